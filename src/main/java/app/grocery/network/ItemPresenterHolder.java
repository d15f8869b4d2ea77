/*
 * Holds a StoresResponseListener as a PresenterHolder. The reference is fixed at construction.
 */
package app.grocery.network;

import app.marker.PresenterHolder;

public class ItemPresenterHolder implements PresenterHolder {
    public ItemPresenterHolder(StoresResponseListener presenter) {
        this.presenter = presenter;
    }

    public final StoresResponseListener presenter;
}

/*
 * Empty PresenterCallback implementation built from a StoresResponseListener.
 */
package app.grocery.network;

import app.marker.PresenterCallback;

public class PresenterCallbackStub implements PresenterCallback {
    public PresenterCallbackStub(StoresResponseListener presenter) {

    }
}

/*
 * Cart listener for the address confirmation dialog: an update only closes the dialog, while a
 * clear closes it and then saves the address and finishes the activity.
 */
package app.address2;

import com.bririno.mapsandnavigation.FindAdressActivity;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class AddressConfirmListener implements CartListener {
    public final FindAdressActivity activity;
    public final ConfirmDialog callback;

    public AddressConfirmListener(FindAdressActivity activity, ConfirmDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCartUpdated() {
        callback.close();
    }

    @Override
    public void onCartCleared() {
        callback.close();
        activity.saveAddressAndFinish();
    }
}

/*
 * Handles a tap on a saved location's delete control. After the shared click debounce it shows a
 * confirmation dialog. On the onCartUpdated path it passes the row position to the owning
 * adapter's callback; both paths close the dialog, and the list itself is not changed here.
 */
package app.savedlocations;

import android.os.SystemClock;
import android.view.View;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class DeleteLocationListener implements View.OnClickListener {

    public final SavedLocationAdapter owner;
    public final int position;

    public DeleteLocationListener(SavedLocationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The owner's lastClickTime is shared with the row and view-more listeners, so any tap
        // within 1500 ms of the last accepted one on any of them is dropped.
        if ((SystemClock.elapsedRealtime() - owner.lastClickTime) < 1500) {
            return;
        }
        owner.lastClickTime = SystemClock.elapsedRealtime();
        ConfirmDialog confirmDialog = new ConfirmDialog(owner.context, 1);

        confirmDialog.showConfirm("Favourite Location Will be Deleted!",
                "Are you Sure You Want to Delete This Saved Location?",
                "",
                new CartListener() {
                    @Override
                    public void onCartUpdated() {


                        owner.callback.onIndexChanged(position);

                        confirmDialog.close();
                    }

                    @Override
                    public void onCartCleared() {
                        confirmDialog.close();
                    }
                });

    }
}

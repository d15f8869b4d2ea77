/*
 * Asks for confirmation before a saved favourite location is removed. A click within 1.5 seconds
 * of the adapter's last recorded click is ignored; otherwise a confirm dialog opens, and its
 * callback decides whether the row position is reported through the adapter's callback.
 */
package app.location;

import android.os.SystemClock;
import android.view.View;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class FavouriteDeleteClickListener implements View.OnClickListener {
    public final LocationAdapter adapter;
    public final int position;

    public FavouriteDeleteClickListener(LocationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated clicks within 1.5 seconds
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1500L) {
            return;
        }
        // lastClickTime lives on the adapter, so this debounce window is shared with the other
        // listeners that read it, such as the select and view-more listeners.
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        ConfirmDialog dialog = new ConfirmDialog(adapter.context, 1);
        String title = "Favourite Location Will be Deleted!";
        // onCartUpdated passes the captured position to onIndexChanged and then closes the dialog;
        // onCartCleared only closes it.
        dialog.showConfirm(title, "Are you Sure You Want to Delete This Saved Location?", "", new CartListener() {
            @Override
            public void onCartUpdated() {
                adapter.callback.onIndexChanged(position);
                dialog.close();
            }

            @Override
            public void onCartCleared() {
                dialog.close();
            }
        });
    }
}

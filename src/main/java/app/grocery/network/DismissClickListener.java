/*
 * Click handler that closes the fragment's searchDialog, which must already exist when the click
 * arrives.
 */
package app.grocery.network;

import android.view.View;

import com.bririno.home.groceries.PickStoreCheckoutFragment;

public class DismissClickListener implements View.OnClickListener {
    public final PickStoreCheckoutFragment fragment;

    public DismissClickListener(PickStoreCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchDialog.dismiss();
    }
}

/*
 * A cart callback for a sub-service tap. On an update it opens the grocery item screen for the
 * service at index, and on a clear it only closes the confirm dialog. The labels and fragments
 * arrays are written at slot 0, so the caller that passed them in sees the label and fragment
 * created here.
 */
package app.orders;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class CategoryFragmentCallback implements CartListener {
    public final SubServicesAdapter owner;
    public final String[] labels;
    public final Fragment[] fragments;
    public final int index;
    public final ConfirmDialog callback;

    public CategoryFragmentCallback(SubServicesAdapter owner, String[] labels, Fragment[] fragments, final int index, final boolean finalIsSearching, ConfirmDialog callback) {
        this.owner = owner;
        this.labels = labels;
        this.fragments = fragments;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onCartUpdated() {

        // The label "Category" becomes the fragment's tag in the add call below.
        labels[0] = "Category";
        ((HomeActivity) owner.context).setBackButtonMode(true);

        fragments[0] = new GroceryItemFragment();
        Log.d("alexm", "hey i am here but not going");
        // Custom animations apply only to operations added after them, so this call must stay
        // before add.
        FragmentTransaction fragmentTransaction = ((HomeActivity) owner.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle bundlegrocery = new Bundle();
        // The service is looked up when the callback fires, so the adapter's list must still hold
        // this index when the cart update arrives.
        bundlegrocery.putString("serviceid", owner.services.get(index).serviceId);
        bundlegrocery.putString("mode", owner.services.get(index).mode);
        bundlegrocery.putString("catid", String.valueOf(owner.services.get(index).categoryId));
        bundlegrocery.putString("serviceName", String.valueOf(owner.services.get(index).serviceName));
        fragments[0].setArguments(bundlegrocery);
        // Using add with a back stack entry keeps the current screen underneath, and back removes
        // the grocery screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(R.id.container, fragments[0], labels[0]);
        fragmentTransaction.commit();
    }

    @Override
    public void onCartCleared() {
        // On a clear the dialog is closed and no navigation happens.
        callback.close();
    }
}

/*
 * With a null or empty store array, it sets the back-pressed state to 1, enables back-button mode
 * and opens GroceryItemFragment. Otherwise it sets the "Select Stores" heading and home flags,
 * refreshes HomeActivity and opens StoresFragment. Either fragment goes over R.id.container with
 * animations and on the back stack, with arguments from the service at owner.position in the
 * owner's adapter. onCartCleared only closes the dialog.
 */
package app.orders;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import org.json.JSONArray;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import androidx.fragment.app.FragmentTransaction;

/**
 * Runs after the confirm dialog from SubServiceStoresResponseListener and carries out the navigation that
 * was paused for it.
 */
public class StoresCallback implements CartListener {
    public final SubServiceStoresResponseListener owner;
    public final JSONArray array;
    public final ConfirmDialog helper;

    /**
     * array may be null, and onCartUpdated treats null the same as an empty array.
     */
    public StoresCallback(SubServiceStoresResponseListener serviceResponseListener3, JSONArray array, ConfirmDialog helper) {
        owner = serviceResponseListener3;
        this.array = array;
        this.helper = helper;
    }

    @Override
    public void onCartUpdated() {
        Fragment fragment;
        // The empty branch leaves the heading and go-home flags as they were, unlike the stores
        // branch.
        if (array == null || array.length() == 0) {
            owner.adapter.prefs.setBackPressedFragment(1);
            ((HomeActivity) owner.adapter.context).setBackButtonMode(true);
            fragment = new GroceryItemFragment();
        } else {
            owner.adapter.prefs.setShowHeadingLayout(true);
            owner.adapter.prefs.editor.putString("heading", "Select Stores");
            owner.adapter.prefs.editor.commit();
            owner.adapter.prefs.setGoToHome(true);
            ((HomeActivity) owner.adapter.context).onResume();
            owner.adapter.prefs.setBackPressedFragment(0);
            ((HomeActivity) owner.adapter.context).setBackButtonMode(true);
            fragment = new StoresFragment();
        }
        Log.d("marens", "hey i am here but not going");
        FragmentTransaction f = ((HomeActivity) owner.adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle args = new Bundle();
        // Preorder values are not written on this path, unlike the direct path in
        // SubServiceStoresResponseListener. The argument keys match that path, read from the service at
        // owner.position.
        args.putString("serviceid", owner.adapter.services.get(owner.position).serviceId);
        args.putString("mode", owner.adapter.services.get(owner.position).mode);
        args.putString("catid", String.valueOf(owner.adapter.services.get(owner.position).categoryId));
        args.putString("serviceName", String.valueOf(owner.adapter.services.get(owner.position).serviceName));
        fragment.setArguments(args);
        f.addToBackStack(null);
        // A null tag adds the fragment untagged, the same as the two-argument add.
        f.add(R.id.container, fragment, null);
        // commit is scheduled rather than run at once, and it throws IllegalStateException if the
        // activity state is already saved.
        f.commit();
    }

    @Override
    public void onCartCleared() {
        // Only the dialog closes here; no navigation happens when the cart is cleared.
        helper.close();
    }
}

/*
 * Continues navigation after the confirm dialog: onCartUpdated opens a store list when opened
 * stores exist, otherwise a grocery item screen, and onCartCleared just closes the dialog. It
 * reaches the categories, session and context through parent.parent and picks the category with
 * parent.position.
 */
package app.orders;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import org.json.JSONArray;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import app.util.AppUtils;

/**
 * Runs once the user answers the ConfirmDialog opened by AllServicesStoresResponseListener. It carries on
 * with the opened_stores array captured from that response.
 */
public class StoreOpenedCallback implements CartListener {
    public final AllServicesStoresResponseListener parent;
    public final JSONArray stores;
    public final ConfirmDialog dialog;

    public StoreOpenedCallback(AllServicesStoresResponseListener parent, JSONArray stores, ConfirmDialog confirmDialog) {
        this.parent = parent;
        this.stores = stores;
        this.dialog = confirmDialog;
    }

    @Override
    public void onCartUpdated() {
        Fragment fragment = null;
        // A null or empty stores array both count as no opened stores; the array itself is only
        // used for this choice and is not passed to the fragment.
        if ((stores == null || stores.length() == 0)) {
            parent.parent.session.setShowHeadingLayout(true);
            parent.parent.session.editor.putString("heading", "Pick From Store");
            parent.parent.session.editor.commit();
            ((HomeActivity) parent.parent.context).onResume();
            parent.parent.session.setBackPressedFragment(1);

            fragment = new GroceryItemFragment();
        } else {
            parent.parent.session.setShowHeadingLayout(false);
            // The heading here is the category's count field.
            parent.parent.session.setHeading(parent.parent.categories.get(parent.position).count);
            ((HomeActivity) parent.parent.context).onResume();
            parent.parent.session.setBackPressedFragment(1);

            fragment = new StoresFragment();
        }
        Log.d("storeflow", "hey i am here but not going");
        FragmentManager fm = ((HomeActivity) parent.parent.context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        // serviceid and catid both carry the category id; mode comes from its address and
        // combinedcat is its area serialized to JSON.
        args.putString("serviceid", String.valueOf(parent.parent.categories.get(parent.position).id));
        args.putString("mode", parent.parent.categories.get(parent.position).address);
        args.putString("catid", String.valueOf(parent.parent.categories.get(parent.position).id));
        args.putString("combinedcat", AppUtils.toJson(parent.parent.categories.get(parent.position).area));
        fragment.setArguments(args);
        ft.addToBackStack(null);
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    public void onCartCleared() {
        // Only the dialog is closed; no navigation or prefs change happens on this path.
        dialog.close();
    }
}

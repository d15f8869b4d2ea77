/*
 * Callback handed to a ConfirmDialog for a category reply. onCartUpdated first writes the heading,
 * the heading-layout flag and the back-pressed value 1 to preferences and calls onResume. It then
 * opens StoresFragment when the reply's stores array has entries, and GroceryItemFragment
 * otherwise. The selected item is read through host.owner.items at host.position, and its fields
 * become the fragment's arguments. onCartCleared only closes the dialog.
 */
package app.orders;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import org.json.JSONArray;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import app.util.AppUtils;

public class CategoryOpenCallback implements CartListener {

    /**
     * Response listener whose owner adapter and position identify the selected category item.
     */
    public final CategoryStoresResponseListener host;
    public final JSONArray stores;
    public final ConfirmDialog callback;

    public CategoryOpenCallback(CategoryStoresResponseListener host, JSONArray storesArr, ConfirmDialog ac) {
        this.host = host;
        stores = storesArr;
        callback = ac;
    }

    @Override
    public void onCartUpdated() {
        Fragment fragment;
        // A null array and an empty array both lead to the grocery-item screen, under the heading
        // "Pick From Store".
        if (stores != null && stores.length() != 0) {
            host.owner.session.setShowHeadingLayout(true);
            host.owner.session.editor.putString("heading", "Stores");
            host.owner.session.editor.commit();
            ((HomeActivity) host.owner.context).onResume();
            host.owner.session.setBackPressedFragment(1);
            fragment = new StoresFragment();
        } else {
            host.owner.session.setShowHeadingLayout(true);
            host.owner.session.editor.putString("heading", "Pick From Store");
            host.owner.session.editor.commit();
            ((HomeActivity) host.owner.context).onResume();
            host.owner.session.setBackPressedFragment(1);
            fragment = new GroceryItemFragment();
        }


        Log.d("devtag", "hey i am here but not going");

        final FragmentTransaction ft = ((HomeActivity) host.owner.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle bundle2 = new Bundle();
        // For category items, serviceid comes from the item's area and catid from its rank, turned
        // into a string.
        bundle2.putString("serviceid", host.owner.items.get(host.position).area);
        bundle2.putString("mode", host.owner.items.get(host.position).flatNo);
        bundle2.putString("catid", String.valueOf(host.owner.items.get(host.position).rank));
        // The serviceName argument carries the category name (address), and combinedcat comes from
        // notes.
        bundle2.putString("serviceName", String.valueOf(host.owner.items.get(host.position).address));
        bundle2.putString("combinedcat", AppUtils.toJson(host.owner.items.get(host.position).notes));
        fragment.setArguments(bundle2);

        // The transaction goes on the back stack, so pressing back brings back the screen being
        // replaced in R.id.container.
        ft.addToBackStack(null);
        ft.replace(R.id.container, fragment);
        ft.commit();

    }

    @Override
    public void onCartCleared() {
        callback.close();
    }
}

/*
 * Callback handed to a ConfirmDialog for an offer row. onCartUpdated sets the heading, go-to-home,
 * back-pressed and back-button state, then opens StoresFragment when the reply listed stores and
 * GroceryItemFragment otherwise, passing the offer's service id, mode, category id, name and
 * categories. onCartCleared only closes the dialog. The offer is reached through
 * parent.host.offers at parent.position, so that list must still hold the index when the callback
 * runs.
 */
package app.orders;

import android.os.Bundle;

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

public class ServiceOpenCallback implements CartListener {
    /**
     * Response listener that created this callback; it supplies the OffersAdapter and the offer's
     * position.
     */
    public final ServiceResponseListener parent;
    public final JSONArray stores;
    public final ConfirmDialog callback;

    public ServiceOpenCallback(ServiceResponseListener parent, JSONArray response, ConfirmDialog ac) {
        this.parent = parent;
        stores = response;
        callback = ac;
    }

    @Override
    public void onCartUpdated() {
        Fragment fragment = null;
        // A null array and an empty array both lead to the grocery screen. There the heading is
        // the offer's serviceName instead of the fixed "Select Stores".
        if (stores != null && stores.length() != 0) {
            parent.host.session.setShowHeadingLayout(true);
            parent.host.session.editor.putString("heading", "Select Stores");
            parent.host.session.editor.commit();
            // The offer flow sets go-to-home and back-pressed value 0, while the category flow
            // uses 1.
            parent.host.session.setGoToHome(true);
            ((HomeActivity) parent.host.context).onResume();
            parent.host.session.setBackPressedFragment(0);
            ((HomeActivity) parent.host.context).setBackButtonMode(true);
            fragment = new StoresFragment();
        } else {
            parent.host.session.setShowHeadingLayout(true);
            parent.host.session.setHeading(parent.host.offers.get(parent.position).serviceName);
            parent.host.session.setGoToHome(true);
            ((HomeActivity) parent.host.context).onResume();
            parent.host.session.setBackPressedFragment(0);
            ((HomeActivity) parent.host.context).setBackButtonMode(true);
            fragment = new GroceryItemFragment();
        }

        // The animations are set on the transaction before replace is added to it.
        final FragmentTransaction ft = ((HomeActivity) parent.host.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle bundle2 = new Bundle();
        bundle2.putString("serviceid", parent.host.offers.get(parent.position).serviceId);
        bundle2.putString("mode", parent.host.offers.get(parent.position).mode);
        bundle2.putString("catid", String.valueOf(parent.host.offers.get(parent.position).categoryId));
        bundle2.putString("serviceName", String.valueOf(parent.host.offers.get(parent.position).serviceName));
        bundle2.putString("combinedcat", AppUtils.toJson(parent.host.offers.get(parent.position).categories));
        // fragment is never null here, because both branches above assign it.
        fragment.setArguments(bundle2);

        ft.addToBackStack(null);
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    public void onCartCleared() {
        callback.close();
    }
}

/*
 * Success callback for a stores request started from a HorizontalTopOfferAdapter offer: it hides
 * the loading indicator, parses the JSON body, and lets the length of the "opened_stores" array
 * choose the next screen. With no open stores, the item list opens under the offer's service name;
 * otherwise the store list opens under the heading "Select Stores". Both screens get the same
 * bundle built from the offer at the stored position. Each is added to the container with a
 * back-stack entry.
 */
package app.orders;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;
import app.util.AppUtils;

/**
 * Handles the open-stores reply for a HorizontalTopOfferAdapter offer and opens its items or the store
 * picker.
 */
public class ServiceOpenResponseListener implements Response.Listener<String> {
    public final int position;
    public final HorizontalTopOfferAdapter owner;

    public ServiceOpenResponseListener(HorizontalTopOfferAdapter topOfferAdapter2, int position) {
        this.owner=topOfferAdapter2;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        Fragment fragment = null;
        String strResponse = response;
        // The indicator is hidden before parsing, so it also goes away when the body is not valid
        // JSON and no screen opens.
        LoadingHelper.hide();

        try {
            JSONObject strrespns = new JSONObject(strResponse);
            org.json.JSONArray stronsenwt;
            // A missing or null "opened_stores" entry means there are no open stores
            if (strrespns.isNull("opened_stores")) {
                stronsenwt = null;
            } else {
                // getJSONArray throws JSONException if the value is present but is not an array,
                // which ends in the catch below with no navigation.
                stronsenwt = strrespns.getJSONArray("opened_stores");
            }
            if ((stronsenwt == null) || (stronsenwt.length() == 0)) {
                owner.session.setShowHeadingLayout(true);
                owner.session.setHeading(owner.offers.get(position).serviceName);
                owner.session.setGoToHome(true);
                ((HomeActivity) owner.context).onResume();
                // Both branches set the back-pressed value to 0, whereas CategoryStoresResponseListener
                // sets 1.
                owner.session.setBackPressedFragment(0);
                ((HomeActivity)owner.context).setBackButtonMode(true);
                fragment = new GroceryItemFragment();
            } else {
                owner.session.setShowHeadingLayout(true);
                owner.session.editor.putString("heading", "Select Stores");
                owner.session.editor.commit();
                owner.session.setGoToHome(true);
                ((HomeActivity)owner.context).onResume();
                owner.session.setBackPressedFragment(0);
                ((HomeActivity)owner.context).setBackButtonMode(true);
                fragment = new StoresFragment();

            }
            // No custom animations are set on this transaction, unlike the ones in
            // ServiceClickListener.
            FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("serviceid", owner.offers.get(position).serviceId);
            bundle.putString("mode", owner.offers.get(position).mode);
            bundle.putString("catid", String.valueOf(owner.offers.get(position).categoryId));
            bundle.putString("serviceName", String.valueOf(owner.offers.get(position).serviceName));
            bundle.putString("combinedcat", AppUtils.toJson(owner.offers.get(position).combinedCategories));
            fragment.setArguments(bundle);
            transaction.addToBackStack(null);
            transaction.add(R.id.container, fragment);
            transaction.commit();
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("aaaaaaa  catchaa  " + e.getMessage());
        }
    }
}

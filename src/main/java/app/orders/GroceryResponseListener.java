/*
 * Handles the server reply for a top-offer tap: it dismisses the loader, parses the reply as a
 * JSON object and picks the next screen by whether any stores are open. With none, it shows
 * GroceryItemFragment headed by the offer's locality; otherwise it shows StoresFragment under a
 * "Select Stores" heading. Both branches first set prefs flags and refresh HomeActivity. The
 * chosen fragment is then added over R.id.container on the back stack, with the offer's fields as
 * arguments. A reply that does not parse is logged, and no navigation happens.
 */
package app.orders;

import app.util.AppUtils;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;
import com.android.volley.Response;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class GroceryResponseListener implements Response.Listener {
    public final TopOfferAdapter owner;
    public final int position;

    public GroceryResponseListener(TopOfferAdapter topOfferAdapter, int position) {
        this.owner = topOfferAdapter;
        this.position = position;
    }

    public void onResponse(Object response) {
        Fragment fragment;
        // The reply is cast to String; any other type throws ClassCastException before the loader
        // is dismissed.
        String responseCategory = (String) response;
        // Dismissed before parsing so the loader closes even when the JSON is malformed.
        LoadingHelper.dismiss();
        try {
            JSONObject obj = new JSONObject(responseCategory);
            // If "opened_stores" is missing or null, it is treated as having no stores.
            JSONArray openedStores = obj.optJSONArray("opened_stores");
            if (openedStores == null || openedStores.length() == 0) {
                owner.prefs.setShowHeadingLayout(true);
                // position must still index offers when the reply arrives; a shorter list throws
                // IndexOutOfBoundsException.
                owner.prefs.setHeading(owner.offers.get(position).locality);
                owner.prefs.setGoToHome(true);
                ((HomeActivity) owner.context).onResume();
                owner.prefs.setBackPressedFragment(0);
                ((HomeActivity) owner.context).setBackButtonMode(true);
                fragment = new GroceryItemFragment();
            } else {
                owner.prefs.setShowHeadingLayout(true);
                owner.prefs.editor.putString("heading", "Select Stores");
                owner.prefs.editor.commit();
                owner.prefs.setGoToHome(true);
                ((HomeActivity) owner.context).onResume();
                owner.prefs.setBackPressedFragment(0);
                ((HomeActivity) owner.context).setBackButtonMode(true);
                fragment = new StoresFragment();
            }
            FragmentManager fManager = ((HomeActivity) owner.context).getSupportFragmentManager();
            FragmentTransaction f = fManager.beginTransaction();
            f.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle args = new Bundle();
            // Both branches get the same arguments: serviceId goes to serviceid, label to mode,
            // categoryId to catid and locality to serviceName.
            args.putString("serviceid", this.owner.offers.get(this.position).serviceId);
            args.putString("mode", this.owner.offers.get(this.position).label);
            args.putString("catid", String.valueOf(this.owner.offers.get(this.position).categoryId));
            args.putString("serviceName", String.valueOf(this.owner.offers.get(this.position).locality));
            args.putString("combinedcat", AppUtils.toJson(this.owner.offers.get(this.position).notes));
            fragment.setArguments(args);
            // Added rather than replaced, so the current screen stays beneath and back returns to
            // it.
            f.addToBackStack(null);
            f.add(R.id.container, fragment);
            // commit schedules the change rather than running it at once.
            f.commit();
        } catch (JSONException ee) {
            ee.printStackTrace();
            PrintStream out = System.out;
            out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(ee).toString());
        }
    }
}

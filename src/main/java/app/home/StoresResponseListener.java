/*
 * Chooses the next screen after the stores lookup for the home fragment's first banner. When the
 * response lists no open stores, it goes straight to the grocery item list for that banner's
 * service; otherwise it opens the store picker. Both paths set the heading and navigation flags in
 * prefs, call the host activity's onResume and back-button mode, then replace the container
 * fragment. The new fragment gets the same five arguments on either path, and the change is added
 * to the back stack.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.prefs.LoadingHelper;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.HomeFragment;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import com.android.volley.Response;

import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class StoresResponseListener implements Response.Listener {
    public final HomeFragment fragment;

    public StoresResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        // The loader is dismissed before parsing, so it closes even when the body is not valid
        // JSON.
        LoadingHelper.dismiss();
        try {
            JSONObject jObj = new JSONObject(json);

            // optJSONArray returns null when "opened_stores" is absent or null, and that takes the
            // no-stores branch.
            JSONArray storeResults = jObj.optJSONArray("opened_stores");

            FragmentManager fm;
            FragmentTransaction ft;

            // An absent array, a JSON null and an empty array all take the grocery branch; one or
            // more stores take the store-picker branch.
            if (storeResults == null || (storeResults != null && storeResults.length() == 0)) {

                fragment.prefs.setShowHeadingLayout(true);
                // The banner list must hold at least one item, and the fragment's context must be
                // a HomeActivity, for the get(0) calls and casts in both branches.
                fragment.prefs.setHeading(fragment.banners.get(0).serviceName);
                fragment.prefs.setGoToHome(true);
                ((HomeActivity) fragment.context).onResume();
                fragment.prefs.setBackPressedFragment(0);
                ((HomeActivity) fragment.context).setBackButtonMode(true);

                GroceryItemFragment nextFrag = new GroceryItemFragment();
                fm = ((HomeActivity) fragment.context).getSupportFragmentManager();
                ft = fm.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("serviceid", fragment.banners.get(0).serviceId);
                bundle.putString("mode", fragment.banners.get(0).serviceMode);
                bundle.putString("catid", String.valueOf(fragment.banners.get(0).categoryId));
                bundle.putString("serviceName", String.valueOf(fragment.banners.get(0).serviceName));
                // combinedCategories is turned into JSON text because it is passed with putString,
                // and the other ids are turned into strings with String.valueOf.
                bundle.putString("combinedcat", AppUtils.toJson(fragment.banners.get(0).combinedCategories));
                nextFrag.setArguments(bundle);
                ft.replace(R.id.container, nextFrag, null);
                // Adding the replacement to the back stack lets back navigation undo it and
                // restore the previous container content.
                ft.addToBackStack(null);
                ft.commit();
            } else {
                fragment.prefs.setShowHeadingLayout(true);
                // This branch writes the fixed heading "Select Stores" through the prefs editor
                // and commits it immediately, instead of using the banner's service name.
                fragment.prefs.editor.putString("heading", "Select Stores");
                fragment.prefs.editor.commit();
                fragment.prefs.setGoToHome(true);
                ((HomeActivity) fragment.context).onResume();
                fragment.prefs.setBackPressedFragment(0);
                ((HomeActivity) fragment.context).setBackButtonMode(true);

                Fragment nextFrag = new StoresFragment();
                fm = ((HomeActivity) fragment.context).getSupportFragmentManager();
                ft = fm.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("serviceid", fragment.banners.get(0).serviceId);
                bundle.putString("mode", fragment.banners.get(0).serviceMode);
                bundle.putString("catid", String.valueOf(fragment.banners.get(0).categoryId));
                bundle.putString("serviceName", String.valueOf(fragment.banners.get(0).serviceName));
                bundle.putString("combinedcat", AppUtils.toJson(fragment.banners.get(0).combinedCategories));
                nextFrag.setArguments(bundle);
                ft.replace(R.id.container, nextFrag, null);
                ft.addToBackStack(null);
                ft.commit();
            }
        } catch (JSONException e) {

            // Parse failures are reported to Crashlytics with the message as a custom key. No
            // fragment transaction is made, so the current screen stays.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());

            e.printStackTrace();
            System.out.println("aaaaaaa  catchaa  " + e);

        }
    }
}

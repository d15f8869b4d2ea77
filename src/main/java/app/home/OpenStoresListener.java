/*
 * Handles a string response listing open stores for the first offer item of NewHomeFragment, then
 * navigates to the next screen. With no opened_stores it shows GroceryItemFragment for that item;
 * otherwise it shows StoresFragment under the heading Select Stores. Both paths set the same
 * preference flags, call the HomeActivity's onResume and back-button mode, then replace the
 * container fragment with a back-stack entry, passing the same argument bundle built from
 * offerItems.get(0). When the JSON fails to parse, the error goes to Crashlytics and no navigation
 * happens.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.prefs.LoadingHelper;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.NewHomeFragment;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import com.android.volley.Response;

import app.util.AppUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class OpenStoresListener
        implements Response.Listener {
    public final NewHomeFragment fragment;

    public OpenStoresListener(final NewHomeFragment param) {
        super();
        this.fragment = param;
    }


    @Override
    public void onResponse(final Object param) {
        final NewHomeFragment fragment = this.fragment;
        // The request must be a string request; the body is parsed here rather than by Volley.
        final String response = (String) param;

        final FragmentTransaction transaction;


        // The indicator is hidden before parsing, so it disappears on both success and parse
        // failure.
        LoadingHelper.hide();

        try {

            final JSONObject jsonObj = new JSONObject(response);
            // optJSONArray returns null for a missing key or a JSON null,
            // so both of those take the no-stores path.
            final JSONArray openStoresObj = jsonObj.optJSONArray("opened_stores");
            // fragment.context must be a HomeActivity; otherwise the cast throws
            // ClassCastException, which the JSONException catch does not handle.
            final FragmentManager fragmentManager = ((HomeActivity) fragment.context).getSupportFragmentManager();

            Fragment fg;
            final Bundle bundle;

            if (openStoresObj == null || openStoresObj.length() == 0) {
                fragment.preferences.setShowHeadingLayout(true);
                // offerItems needs at least one entry, because get(0) throws
                // IndexOutOfBoundsException otherwise; only item 0 is ever used.
                fragment.preferences.setHeading(fragment.offerItems.get(0).serviceName);
                fragment.preferences.setGoToHome(true);
                ((HomeActivity) fragment.context).onResume();
                fragment.preferences.setBackPressedFragment(0);
                ((HomeActivity) fragment.context).setBackButtonMode(true);
                fg = (Fragment) (new GroceryItemFragment());
                transaction = fragmentManager.beginTransaction();
                bundle = new Bundle();
                bundle.putString("serviceid", fragment.offerItems.get(0).serviceId);
                bundle.putString("mode", fragment.offerItems.get(0).serviceMode);
                bundle.putString("catid", String.valueOf(fragment.offerItems.get(0).categoryId));
                bundle.putString("serviceName", String.valueOf(fragment.offerItems.get(0).serviceName));
                // combinedCategories travels as a JSON string produced by AppUtils.toJson, not as
                // a structured value.
                bundle.putString("combinedcat", AppUtils.toJson(fragment.offerItems.get(0).combinedCategories));
                fg.setArguments(bundle);

                transaction.replace(R.id.container, fg, null);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, where commit would throw; the change may then be lost on
                // restore.
                transaction.commitAllowingStateLoss();

            } else {

                fragment.preferences.setShowHeadingLayout(true);
                // On this path the heading goes straight through the editor and is committed,
                // instead of through the setter used on the other path.
                fragment.preferences.editor.putString("heading", "Select Stores");
                fragment.preferences.editor.commit();

                fragment.preferences.setGoToHome(true);
                ((HomeActivity) fragment.context).onResume();
                fragment.preferences.setBackPressedFragment(0);
                ((HomeActivity) fragment.context).setBackButtonMode(true);

                fg = (Fragment) (new StoresFragment());
                transaction = fragmentManager.beginTransaction();

                bundle = new Bundle();
                bundle.putString("serviceid", fragment.offerItems.get(0).serviceId);
                bundle.putString("mode", fragment.offerItems.get(0).serviceMode);
                bundle.putString("catid", String.valueOf(fragment.offerItems.get(0).categoryId));
                bundle.putString("serviceName", String.valueOf(fragment.offerItems.get(0).serviceName));
                bundle.putString("combinedcat", AppUtils.toJson(fragment.offerItems.get(0).combinedCategories));

                fg.setArguments(bundle);

                transaction.replace(R.id.container, fg, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        } catch (JSONException e) {

            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            e.printStackTrace();

            System.out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e).toString());
        }
    }
}

/*
 * Handles the stores lookup response for the service tile at position. It hides the loading
 * indicator, parses the JSON and reads opened_stores. With popupDialog 1 it hands the array to
 * ServiceStoresCallback behind a confirm dialog. Otherwise it opens StoresFragment when stores
 * exist, or GroceryItemFragment when none do. Malformed JSON is caught and logged, and the user
 * stays on the current screen.
 */
package app.home.services;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import app.auth2.ConfirmDialog;
import app.prefs.LoadingHelper;

import com.android.volley.Response;

import app.util.AppUtils;
import androidx.fragment.app.FragmentManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;

public class OpenedStoresResponseListener implements Response.Listener<String> {

    public final ServiceAdapter adapter;
    public final int position;

    public OpenedStoresResponseListener(ServiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {

        // Hidden first, so the spinner shown before the request clears on every response,
        // including one that fails to parse.
        LoadingHelper.hide();

        Log.d("svcdebug","shops"+response);
        try {
            JSONObject js = new JSONObject(response);

            // optJSONArray returns null when the key is absent or null, so such a response takes
            // the no-stores path.
            JSONArray array = js.optJSONArray("opened_stores");

            // With popupDialog 1, navigation is deferred to ServiceStoresCallback until the user
            // confirms.
            if (adapter.services.get(position).popupDialog == 1) {

                ConfirmDialog confirmDialog = new ConfirmDialog(adapter.context, 1);
                confirmDialog.showConfirm(adapter.services.get(position).popupDialogTitle,
                        adapter.services.get(position).popupDialogDescription, "", new ServiceStoresCallback(this, array, confirmDialog));

            } else {

                Fragment fragment;

                // Example: an opened_stores value of [] or a missing key gives
                // GroceryItemFragment, while one or more entries give StoresFragment.
                if (array == null || array.length() == 0) {
                    fragment = new GroceryItemFragment();
                } else {

                    // Heading, go-to-home and back-pressed state are written only on the stores
                    // branch. HomeActivity.onResume is called directly between these writes and
                    // the back-button change.
                    adapter.preferences.setShowHeadingLayout(true);
                    adapter.preferences.editor.putString("heading", "Select Stores");
                    adapter.preferences.editor.commit();
                    adapter.preferences.setGoToHome(true);

                    ((HomeActivity) adapter.context).onResume();

                    adapter.preferences.setBackPressedFragment(0);
                    ((HomeActivity) adapter.context).setBackButtonMode(true);

                    fragment = new StoresFragment();
                }

                FragmentManager manager = ((HomeActivity) adapter.context).getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                Bundle b = new Bundle();
                // These arguments match those that ServiceStoresCallback and GroceryItemCallback
                // build, so either screen gets serviceid and catid set to the same service id.
                b.putString("serviceid", String.valueOf(adapter.services.get(position).id));
                b.putString("mode", adapter.services.get(position).mode);
                b.putString("catid", String.valueOf(adapter.services.get(position).id));
                b.putString("combinedcat", AppUtils.toJson(null));
                fragment.setArguments(b);
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragment);
                transaction.commit();

            }

        } catch (JSONException e) {
            // A parse failure only logs. The loading indicator is already hidden, so nothing more
            // is shown.
            e.printStackTrace();
            System.out.println("aaaaaaa  catchaa  " + e.getMessage());
        }
    }
}

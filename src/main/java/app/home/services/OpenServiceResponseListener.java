/*
 * Handles the store lookup started by an offer tap. It dismisses the loading indicator, parses the
 * body as a JSON object and checks its "opened_stores" array. With no stores it opens
 * GroceryItemFragment headed by the offer's locality; otherwise it opens StoresFragment headed
 * "Select Stores". Both paths set the same heading-visibility, go-home and back-pressed
 * preferences and switch the activity to back-button mode. The chosen fragment is then added over
 * the container, with the tapped offer's fields as arguments.
 */
package app.home.services;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import com.android.volley.Response;

import app.util.AppUtils;
import androidx.fragment.app.FragmentManager;

import app.prefs.LoadingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;

public class OpenServiceResponseListener implements Response.Listener {

    public final OfferAdapter adapter;
    /**
     * Index into adapter.offers captured at tap time; it must still point to the same offer when
     * the response arrives.
     */
    public final int position;

    public OpenServiceResponseListener(OfferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        response = (String) response;
        // Dismissed before parsing, so a malformed body still clears the indicator.
        LoadingHelper.dismiss();
        try {
            JSONObject responObj = new JSONObject((String) response);
            // optJSONArray returns null for a missing key or a JSON null, so an absent
            // "opened_stores" takes the empty-list branch.
            JSONArray stores = responObj.optJSONArray("opened_stores");
            Fragment fragmentToShow0;
            if (stores == null || stores.length() == 0) {
                adapter.prefs.setShowHeadingLayout(true);
                adapter.prefs.setHeading(adapter.offers.get(position).locality);
                adapter.prefs.setGoToHome(true);
                ((HomeActivity) adapter.context).onResume();
                adapter.prefs.setBackPressedFragment(0);
                ((HomeActivity) adapter.context).setBackButtonMode(true);
                fragmentToShow0 = new GroceryItemFragment();
            } else {
                adapter.prefs.setShowHeadingLayout(true);
                // Writes the heading key through the editor directly and commits it synchronously.
                adapter.prefs.editor.putString("heading", "Select Stores");
                adapter.prefs.editor.commit();
                adapter.prefs.setGoToHome(true);
                ((HomeActivity) adapter.context).onResume();
                adapter.prefs.setBackPressedFragment(0);
                ((HomeActivity) adapter.context).setBackButtonMode(true);
                fragmentToShow0 = new StoresFragment();
            }
            Fragment fragmentToShow = fragmentToShow0;
            FragmentManager fragmentManager = ((HomeActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Enter, exit, pop-enter and pop-exit animations, in that order.
            transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle args = new Bundle();
            args.putString("serviceid", adapter.offers.get(position).flatNo);
            args.putString("mode", adapter.offers.get(position).label);
            args.putString("catid", String.valueOf(adapter.offers.get(position).title));
            args.putString("serviceName", String.valueOf(adapter.offers.get(position).locality));
            // notes is serialized to a JSON string so it fits a string argument.
            args.putString("combinedcat", AppUtils.toJson(adapter.offers.get(position).notes));
            fragmentToShow.setArguments(args);
            // The fragment is added, not replaced, with a back-stack entry, so back removes this
            // fragment and reveals the one beneath it.
            transaction.addToBackStack(null);
            transaction.add(R.id.container, fragmentToShow);
            transaction.commit();

        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object ends here: no fragment is shown, and only log
            // output remains.
            System.out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e).toString());
        }
    }
}

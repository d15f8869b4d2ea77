/*
 * Handles the string response fetched for one banner slide: it parses the JSON, then opens
 * StoresFragment when "opened_stores" lists any entry and GroceryItemFragment otherwise. Both
 * paths write owner.prefs (heading, back-navigation flags) and call the hosting HomeActivity's
 * onResume and setBackButtonMode before the fragment is built. The chosen fragment gets the
 * slide's service id, mode, category id, name and combined category as arguments and is added over
 * R.id.container. owner.context must be a HomeActivity for the casts to succeed.
 */
package app.orders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;
import app.util.AppUtils;

public class StoresResponseListener implements Response.Listener {
    public final BannerSliderAdapter owner;
    public final int position;

    public StoresResponseListener(BannerSliderAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        // The cast is outside the try, so the request must deliver a String body.
        String s = (String) response;

        // Dismissed before parsing so a malformed body still closes the loading indicator.
        LoadingHelper.dismiss();
        try {
            JSONObject responseObject = new JSONObject(s);
            // org.json's optJSONArray returns null when the key is absent. A response
            // without "opened_stores" opens GroceryItemFragment.
            JSONArray dataArray = responseObject.optJSONArray("opened_stores");

            Fragment fragment;
            if (dataArray == null || dataArray.length() == 0) {
                owner.prefs.setShowHeadingLayout(true);
                owner.prefs.setHeading(owner.slides.get(position).serviceName);
                owner.prefs.setGoToHome(true);
                ((HomeActivity) owner.context).onResume();
                owner.prefs.setBackPressedFragment(0);
                ((HomeActivity) owner.context).setBackButtonMode(true);
                fragment = new GroceryItemFragment();
            } else {
                owner.prefs.setShowHeadingLayout(true);
                // Here the heading is written through the editor under the key "heading" and
                // committed synchronously.
                owner.prefs.editor.putString("heading", "Select Stores");
                owner.prefs.editor.commit();
                owner.prefs.setGoToHome(true);


                ((HomeActivity) owner.context).onResume();
                owner.prefs.setBackPressedFragment(0);
                ((HomeActivity) owner.context).setBackButtonMode(true);
                fragment = new StoresFragment();
            }


            FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Enter, exit, pop-enter and pop-exit animations, in that order.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle args = new Bundle();

            args.putString("serviceid", owner.slides.get(position).serviceId);
            args.putString("mode", owner.slides.get(position).mode);
            args.putString("catid", String.valueOf(owner.slides.get(position).categoryId));
            args.putString("serviceName", String.valueOf(owner.slides.get(position).serviceName));
            args.putString("combinedcat", AppUtils.toJson(owner.slides.get(position).category));

            fragment.setArguments(args);


            // add keeps the current fragment underneath, and the back stack entry lets Back remove
            // the new one.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();


        } catch (JSONException e) {
            // Only the JSONObject constructor throws here, so a malformed body leaves prefs
            // untouched and opens no fragment.
            e.printStackTrace();

            PrintStream out = System.out;
            out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e).toString());

        }
    }
}

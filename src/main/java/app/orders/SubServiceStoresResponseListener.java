/*
 * Handles the server reply for the sub-service tapped at a given adapter position and opens the
 * next screen. The reply's opened_stores array picks the item list (GroceryItemFragment) when it
 * is empty or missing, and the store picker (StoresFragment) otherwise. Preferences are written
 * before the fragment is added. Services that require confirmation go to ConfirmDialog with a
 * StoresCallback carrying the same array, and this listener stops there.
 */
package app.orders;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ConfirmDialog;
import app.prefs.LoadingHelper;
import com.android.volley.Response;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class SubServiceStoresResponseListener implements Response.Listener {
    public final SubServicesAdapter adapter;
    public final int position;

    public SubServiceStoresResponseListener(SubServicesAdapter subServicesAdapter, int position) {
        this.adapter = subServicesAdapter;
        this.position = position;
    }

    public void onResponse(Object response) {
        String responseCategory = (String) response;
        // The loader is dismissed before parsing, so it closes even when the JSON is malformed.
        LoadingHelper.dismiss();
        try {
            JSONObject obj = new JSONObject(responseCategory);
            // If "opened_stores" is missing or null, it is treated as having no stores.
            JSONArray openedStores = obj.optJSONArray("opened_stores");
            if (this.adapter.services.get(position).requiresConfirm == 1) {
                ConfirmDialog helper = new ConfirmDialog(adapter.context, 1);
                // Because of the return, nothing is written to preferences and no fragment is
                // added here when confirmation is required. StoresCallback receives this listener,
                // the store array and the dialog.
                helper.showConfirm(this.adapter.services.get(position).confirmTitle, this.adapter.services.get(position).confirmMessage, "", new StoresCallback(this, openedStores, helper));
                return;
            }

            // The preorder flag and schedule are saved from the tapped service before either
            // fragment opens.
            adapter.prefs.setPreorder(adapter.services.get(position).preorder);
            adapter.prefs.setPreorderSchedule(adapter.services.get(position).preorderSchedule);
            Fragment fragment;
            if (openedStores == null || openedStores.length() == 0) {
                ((HomeActivity) adapter.context).setBackButtonMode(true);
                fragment = new GroceryItemFragment();
            } else {
                adapter.prefs.setShowHeadingLayout(true);
                // heading goes straight through the prefs editor and is committed synchronously,
                // so it is stored before HomeActivity.onResume is called below.
                adapter.prefs.editor.putString("heading", "Select Stores");
                adapter.prefs.editor.commit();
                adapter.prefs.setGoToHome(true);
                ((HomeActivity) adapter.context).onResume();
                adapter.prefs.setBackPressedFragment(0);
                ((HomeActivity) adapter.context).setBackButtonMode(true);
                fragment = new StoresFragment();
            }
            Log.d("marens", "hey i am here but not going");
            FragmentManager fManager = ((HomeActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction f = fManager.beginTransaction();
            f.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle args = new Bundle();
            args.putString("serviceid", adapter.services.get(position).serviceId);
            args.putString("mode", adapter.services.get(position).mode);
            // categoryId and serviceName pass through String.valueOf, so a null serviceName
            // arrives as the text "null".
            args.putString("catid", String.valueOf(adapter.services.get(position).categoryId));
            args.putString("serviceName", String.valueOf(adapter.services.get(position).serviceName));
            fragment.setArguments(args);
            f.addToBackStack(null);
            f.add(R.id.container, fragment, null);
            f.commit();
        } catch (JSONException e) {
            // A malformed reply is only logged: no fragment opens and the user sees no dialog.
            e.printStackTrace();
            PrintStream out = System.out;
            out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e).toString());
        }
    }
}

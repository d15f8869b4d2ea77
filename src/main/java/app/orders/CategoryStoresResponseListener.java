/*
 * Handles the reply to a CategoryAdapter store lookup and opens the next screen for the tapped
 * row. The JSON body's "opened_stores" array chooses between GroceryItemFragment (null or empty,
 * heading "Pick From Store") and StoresFragment (heading "Stores"). Rows whose type is 1 defer
 * that choice to CategoryOpenCallback behind a ConfirmDialog. Both direct branches write the
 * heading to the session, call HomeActivity.onResume, set the back-pressed marker and add the
 * fragment with the same arguments built from the row.
 */
package app.orders;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ConfirmDialog;
import app.prefs.LoadingHelper;
import app.util.AppUtils;

public class CategoryStoresResponseListener implements Response.Listener<String> {
    /**
     * Index into owner.items, read at reply time to fetch the row's fields.
     */
    public final int position;
    /**
     * owner.context must be a HomeActivity; it is cast to one for onResume and the fragment
     * manager.
     */
    public final CategoryAdapter owner;

    public CategoryStoresResponseListener(CategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        Fragment fragment;
        String strResponse = response;
        // Called before parsing so the loading indicator is hidden even when a JSONException is
        // caught below.
        LoadingHelper.hide();

        try {
            JSONObject strrespns = new JSONObject(strResponse);
            org.json.JSONArray stronsenwt;
            // A missing or null "opened_stores" entry means there are no open stores
            if (strrespns.isNull("opened_stores")) {
                stronsenwt = null;
            } else {
                stronsenwt = strrespns.getJSONArray("opened_stores");
            }
            // For type 1 the dialog shows the row's title and message, and the callback receives
            // the parsed array, which may be null.
            if (owner.items.get(position).type == 1) {
                ConfirmDialog dialog = new ConfirmDialog(owner.context, 1);
                dialog.showConfirm(owner.items.get(position).title, owner.items.get(position).message, "", new CategoryOpenCallback(this, stronsenwt, dialog));
            } else if ((stronsenwt == null) || (stronsenwt.length() == 0)) {
                owner.session.setShowHeadingLayout(true);
                owner.session.editor.putString("heading", "Pick From Store");
                // Committed before onResume runs, so the new heading is stored when HomeActivity
                // resumes.
                owner.session.editor.commit();
                ((HomeActivity) owner.context).onResume();
                owner.session.setBackPressedFragment(1);
                fragment = new GroceryItemFragment();
                Log.d("StoresFlow", "hey i am here but not going");
                FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Order is enter, exit, popEnter, popExit: the new fragment slides in, the old one
                // fades out, and Back reverses it with fade_in and slide_out.
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                // If address is a null object, String.valueOf puts the text
                // "null" in the bundle, not a missing value.
                Bundle bundle = new Bundle();
                bundle.putString("serviceid", owner.items.get(position).area);
                bundle.putString("mode", owner.items.get(position).flatNo);
                bundle.putString("catid", String.valueOf(owner.items.get(position).rank));
                bundle.putString("serviceName", String.valueOf(owner.items.get(position).address));
                bundle.putString("combinedcat", AppUtils.toJson(owner.items.get(position).notes));
                fragment.setArguments(bundle);
                transaction.addToBackStack(null);
                // add keeps the current fragment in the container beneath the new one; with the
                // back-stack entry, Back removes only the added fragment.
                transaction.add(R.id.container, fragment);
                transaction.commit();
            } else {

                owner.session.setShowHeadingLayout(true);
                // Same steps as the empty branch except for the heading text and the fragment
                // class.
                owner.session.editor.putString("heading", "Stores");
                owner.session.editor.commit();
                ((HomeActivity) owner.context).onResume();
                owner.session.setBackPressedFragment(1);
                fragment = new StoresFragment();
                Log.d("StoresFlow", "hey i am here but not going");
                FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                Bundle bundle = new Bundle();
                bundle.putString("serviceid", owner.items.get(position).area);
                bundle.putString("mode", owner.items.get(position).flatNo);
                bundle.putString("catid", String.valueOf(owner.items.get(position).rank));
                bundle.putString("serviceName", String.valueOf(owner.items.get(position).address));
                bundle.putString("combinedcat", AppUtils.toJson(owner.items.get(position).notes));
                fragment.setArguments(bundle);
                transaction.addToBackStack(null);
                transaction.add(R.id.container, fragment);
                transaction.commit();
            }

        } catch (JSONException e) {
            // Malformed JSON or a non-array "opened_stores" lands here, and no screen is opened.
            e.printStackTrace();
            System.out.println("aaaaaaa  catchaa  " + e.getMessage());
        }
    }
}

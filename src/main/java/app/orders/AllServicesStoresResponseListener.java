/*
 * Turns the store-lookup reply for one ServicesAdapter row into navigation. The JSON body's
 * "opened_stores" array picks the screen: with no open store the user goes to GroceryItemFragment
 * under a shown "Pick From Store" heading, otherwise to StoresFragment with the heading layout
 * hidden and the row's count as heading. Before either screen is shown, the shared session is
 * updated and HomeActivity.onResume is called. This direct path runs only when the row's preorder
 * flag is not 1.
 */
package app.orders;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.StoresFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ConfirmDialog;
import app.prefs.LoadingHelper;
import app.util.AppUtils;

/**
 * Handles the store lookup that AllServicesCardClickListener starts for an "S" row whose state is 1.
 */
public class AllServicesStoresResponseListener implements Response.Listener {

    /**
     * Adapter whose categories, session and context are read when the reply arrives; context must
     * be a HomeActivity, since it is cast to one for onResume and the fragment manager.
     */
    public final ServicesAdapter parent;
    /**
     * Index into parent.categories; the entry is looked up at reply time, not when the request was
     * sent.
     */
    public final int position;

    public AllServicesStoresResponseListener(ServicesAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        // Hidden first, so the loading indicator goes away even when parsing fails and the catch
        // below runs.
        LoadingHelper.hide();
        try {
            // The raw Listener receives an Object; the cast relies on the request delivering the
            // body as a String.
            JSONObject data = new JSONObject((String) response);
            JSONArray array=null;
            // A missing or null "opened_stores" leaves array null, as when no store is open.
            if(data.isNull("opened_stores")){
                array=null;
            }else {
                array = data.getJSONArray("opened_stores");
            }
            // When preorder is 1, navigation waits for confirmation and is handled by
            // StoreOpenedCallback with the same array. Otherwise it happens here at once by the
            // same rules.
            if(parent.categories.get(position).preorder==1){
                ConfirmDialog confirmDialog = new ConfirmDialog(parent.context,1);
                confirmDialog.showConfirm(parent.categories.get(position).distance, parent.categories.get(position).locality, "", new StoreOpenedCallback(this,array,confirmDialog));
            } else {

                Fragment fragment = null;
                if ((array == null || array.length() == 0)) {
                    parent.session.setShowHeadingLayout(true);
                    parent.session.editor.putString("heading", "Pick From Store");
                    // The heading is committed before onResume is invoked, so anything onResume
                    // reads from the session already holds the new value.
                    parent.session.editor.commit();
                    ((HomeActivity) parent.context).onResume();
                    parent.session.setBackPressedFragment(1);

                    fragment = new GroceryItemFragment();
                } else {
                    parent.session.setShowHeadingLayout(false);
                    parent.session.setHeading(parent.categories.get(position).count);
                    ((HomeActivity) parent.context).onResume();
                    parent.session.setBackPressedFragment(1);

                    fragment = new StoresFragment();
                }
                Log.d("storeflow", "hey i am here but not going");
                FragmentManager fm = ((HomeActivity) parent.context).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Bundle args = new Bundle();
                // serviceid and catid both carry the row's id, as text.
                args.putString("serviceid", String.valueOf(parent.categories.get(position).id));
                args.putString("mode", parent.categories.get(position).address);
                args.putString("catid", String.valueOf(parent.categories.get(position).id));
                args.putString("combinedcat", AppUtils.toJson(parent.categories.get(position).area));
                fragment.setArguments(args);
                // The back-stack entry lets Back undo the replace and bring the previous fragment
                // back.
                ft.addToBackStack(null);
                ft.replace(R.id.container, fragment);
                ft.commit();
            }
        } catch (JSONException e) {
            // A JSONException, for example when the body is not a JSON object or "opened_stores"
            // is not an array, ends the handling here with no navigation.
            e.printStackTrace();
            System.out.println("aaaaaaa  catchaa  " + e);
        }
    }
}

/*
 * Handles the remove-favourite response. On status_code "200" it empties both lists held by the
 * fragment's SavedLocationAdapter, refreshes the adapter, asks the fragment to load the favourites
 * again and shows a confirmation toast. Otherwise the server message is shown as a toast, and
 * malformed JSON opens an ExceptionDialog.
 */
package app.pickdrop.screens;

import android.widget.Toast;

import com.bririno.pickdrop.fragments.ProfileFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;
import app.savedlocations.SavedLocationAdapter;

public class RemoveFavouriteResponseListener implements com.android.volley.Response.Listener {
    public final ProfileFragment fragment;

    public RemoveFavouriteResponseListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject jSONObject;
        String str=(String)obj;
        // Hidden before parsing, so the indicator is cleared on every path through this method.
        LoadingHelper.hide();

        try {
            jSONObject = new JSONObject(str);
            // message must be present even on success; if it is missing, JSONException is thrown
            // before the status is checked.
            String string = jSONObject.getString("message");
            // optString returns the value as text, so a numeric 200 also matches "200".
            if (jSONObject.optString("status_code").equals("200")) {
                SavedLocationAdapter requestHelper = fragment.adapter;
                requestHelper.savedList.clear();
                requestHelper.displayedList.clear();
                // Both adapter lists are cleared and the adapter notified, so the list shows no
                // entries at this point.
                requestHelper.notifyDataSetChanged();

                fragment.loadFavouriteLocations();
                Toast.makeText(fragment.getContext(), "Location removed from favourites.", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(fragment.getContext(), "" + string, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {

            e.printStackTrace();
            new ExceptionDialog(fragment.context, 2).show(2);
        }

    }
}

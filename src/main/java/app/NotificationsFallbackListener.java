/*
 * Handles a notifications response without reading any notifications from it. A 200 status hides
 * the loader and switches the fragment to its empty state; any other status only hides the loader
 * and leaves the views as they were. An exception while updating the views is printed, and the
 * loader is hidden and the empty state shown.
 */
package app;

import android.view.View;

import com.bririno.NotificationsFragment;

import app.prefs.LoadingHelper;

import com.android.volley.Response;
import org.json.JSONObject;

public class NotificationsFallbackListener implements Response.Listener {

    public final NotificationsFragment fragment;

    public NotificationsFallbackListener(NotificationsFragment fragment){

        this.fragment = fragment;

    }

    @Override
    public void onResponse(Object response) {
        // The cast sits outside the try, so a response that is not a JSONObject throws to the
        // caller instead of reaching the catch.
        JSONObject jsonObject = (JSONObject) response;
        try {
            System.out.println("aaaaaaaaaa  response notifications "+ jsonObject.toString());
            // optString returns an empty string for a missing status_code, which takes the else
            // branch.
            if(jsonObject.optString("status_code").equalsIgnoreCase("200")) {
                LoadingHelper.hide();
                fragment.notification_recycleview.setVisibility(View.GONE);
                fragment.toolbar_clear.setVisibility(View.GONE);
                fragment.relative_nodata.setVisibility(View.VISIBLE);
                LoadingHelper.hide();
            }else{
                LoadingHelper.hide();
            }
        } catch (Exception e) {
            System.out.println("aaaaaaaaaaa  catch  "+ e.getMessage());
            e.printStackTrace();
            LoadingHelper.hide();
            fragment.notification_recycleview.setVisibility(View.GONE);
            fragment.toolbar_clear.setVisibility(View.GONE);
            fragment.relative_nodata.setVisibility(View.VISIBLE);
        }
    }

}

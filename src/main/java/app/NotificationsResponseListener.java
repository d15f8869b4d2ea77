/*
 * Turns a notifications response into entries in the fragment's shared notifications list and
 * switches between the list and the empty state. On a 200 status with a non-empty "notifications"
 * array it looks up three views from the given root view, shows the list and clear button, appends
 * one Notification per entry and notifies the adapter. An empty array or any other status shows
 * the no-data layout; a JSONException shows an ExceptionDialog and hides the list.
 */
package app;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.NotificationsFragment;
import com.bririno.R;

import app.auth2.ExceptionDialog;
import app.model.Notification;
import app.prefs.LoadingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
public class NotificationsResponseListener implements Response.Listener {

    public final NotificationsFragment fragment;
    public final View view;
    public NotificationsResponseListener(NotificationsFragment fragment, View view){
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResponse(Object response) {
        // The cast is outside the try, so a non-JSONObject response throws to the caller instead
        // of reaching the catch blocks.
        JSONObject jsonObject = (JSONObject) response;
        LoadingHelper.hide();
        try {

            System.out.println("aaaaaaaaaa  response notifications "+ jsonObject.toString());
            if(jsonObject.optString("status_code").equalsIgnoreCase("200")) {
                LoadingHelper.hide();
                JSONArray array = jsonObject.getJSONArray("notifications");
                // The view fields are looked up only in this branch, so the other branches use
                // whatever views the fragment already holds.
                if (array.length() != 0) {
                    fragment.notification_recycleview = (RecyclerView) view.findViewById(R.id.notification_recycleview);
                    fragment.relative_nodata = (RelativeLayout) view.findViewById(R.id.relative_nodata);
                    fragment.toolbar_clear = (AppCompatTextView) view.findViewById(R.id.toolbar_clear);
                    fragment.notification_recycleview.setVisibility(View.VISIBLE);
                    fragment.toolbar_clear.setVisibility(View.VISIBLE);
                    fragment.relative_nodata.setVisibility(View.GONE);
                    // Entries are appended to the fragment's existing list; nothing here clears it
                    // first.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject notifyJsonObj = array.getJSONObject(i);
                        Notification notification = new Notification();
                        notification.id = notifyJsonObj.getInt("id");
                        // These reads discard their values but still throw when the key is
                        // missing, so an entry without status, type, to_id or from_id aborts
                        // parsing.
                        notifyJsonObj.getString("status");
                        notification.message = notifyJsonObj.getString("message");
                        notifyJsonObj.getString("type");
                        notification.title = notifyJsonObj.getString("subject");
                        notifyJsonObj.getString("to_id");
                        notifyJsonObj.getString("from_id");
                        fragment.notifications.add(notification);
                    }
                    // Called once after the loop; if an entry fails partway through, the earlier
                    // entries remain in the list but this call is skipped.
                    fragment.adapter.notifyDataSetChanged();
                }else{
                    fragment.toolbar_clear.setVisibility(View.GONE);
                    fragment.relative_nodata.setVisibility(View.VISIBLE);
                    fragment.notification_recycleview.setVisibility(View.GONE);
                }
            } else {
                fragment.relative_nodata.setVisibility(View.VISIBLE);
                fragment.toolbar_clear.setVisibility(View.GONE);
                fragment.notification_recycleview.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new ExceptionDialog(fragment.context, 2).show(2);
            fragment.notification_recycleview.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any other exception is only printed, leaving the views as they were.
            e.printStackTrace();
        }


    }
}

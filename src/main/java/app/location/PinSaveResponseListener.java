/*
 * Handles the save-location response. It hides the loading indicator and logs the body. Once the
 * body parses as JSON with a message field, it saves the activity's postal code as the delivery
 * pincode. The activity then finishes with result code 102 whatever status_code says.
 */
package app.location;

import android.util.Log;

import com.bririno.home.location.PinLocationActivity;

import app.prefs.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PinSaveResponseListener implements com.android.volley.Response.Listener {
    public final PinLocationActivity activity;

    public PinSaveResponseListener(PinLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        LoadingHelper.hide();
        Log.d("Response", body);
        try {
            JSONObject obj = new JSONObject(body);
            obj.getString("message");
            activity.sessionPrefs.editor.putString("delivery_pincode", activity.postalCode);
            activity.sessionPrefs.editor.commit();
            activity.sessionPrefs.setPincode(activity.postalCode);
            if (obj.optString("status_code").equals("200")) {
                activity.setResult(102);
                activity.finish();
            } else {
                activity.setResult(102);
                activity.finish();
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing message field leaves the activity open and the pincode
            // unsaved.
            LoadingHelper.hide();
            e.printStackTrace();
        }
    }
}

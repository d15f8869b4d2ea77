/*
 * Volley JSON request whose only addition is an Authorization header built from the owning
 * activity. When the activity's helper exists, the header is "Bearer " followed by the helper's
 * access token. When it is null, an ExceptionDialog is shown on the activity and the request goes
 * out with no auth header.
 */
package app.dravora.task;

import app.auth2.ExceptionDialog;

import com.bririno.dravora.DravoRaTaskV2Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityTaskRequest extends JsonObjectRequest {

    public final DravoRaTaskV2Activity activity;
    public ActivityTaskRequest(DravoRaTaskV2Activity activity,int method, String url, JSONObject jsonRequest,
                               Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener,
                errorListener);
        this.activity=activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so any headers the parent request would have supplied
        // are not merged in.
        Map<String, String> headers = new HashMap<String, String>();

        if (activity.helper != null) {
            StringBuilder result = new StringBuilder("Bearer ");
            result.append(activity.helper.getAccessToken());
            headers.put("Authorization", result.toString());
        }
        else {
            // The empty map is still returned, so the request proceeds without an Authorization
            // header rather than being stopped here.
            new ExceptionDialog(activity, 1).show(1);
        }
        return headers;
    }
}

/*
 * Builds a Volley JsonObjectRequest whose only header is Authorization. It is read from the
 * activity's session each time Volley asks for headers, so the token current at send time is used.
 */
package app.food.livetrack;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** JSON request of the food live-track screen with the user's Bearer token. */
public class BearerTokenRequest extends JsonObjectRequest {
    public final FoodLiveTrackActivity activity;

    public BearerTokenRequest(FoodLiveTrackActivity activity, int method, String url, JSONObject body,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // A null token appends as the text "null", giving "Bearer null".
        headers.put("Authorization", new StringBuilder("Bearer ").append(activity.session.getAccessToken()).toString());
        return headers;
    }
}

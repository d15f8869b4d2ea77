/*
 * Volley JSON-object request that adds a Bearer Authorization header taken from the
 * SelectLocationActivity's preferences. Responses and errors go to the listeners passed in.
 */
package app.location;

import com.bririno.home.location.SelectLocationActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthorizedJsonRequest extends JsonObjectRequest {

   public final SelectLocationActivity activity;

   public AuthorizedJsonRequest(SelectLocationActivity selectLocationActivity, int method, String url, JSONObject jsonBody, Response.Listener responseListener, Response.ErrorListener errorListener) {
      // the request is sent without a body
      super(method, url, null, responseListener, errorListener);
      this.activity = selectLocationActivity;
   }

   @Override
   public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
      // The token is read each time Volley asks for headers, so a token saved after construction
      // is still used; this one header is the only one returned.
      HashMap<String, String> headers = new HashMap<>();

      StringBuilder builder = new StringBuilder().append("Bearer ");
      headers.put("Authorization", builder.append(this.activity.preferences.getAccessToken()).toString());
      return headers;
   }
}

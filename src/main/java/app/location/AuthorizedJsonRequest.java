package app.location;

import com.bririno.home.location.SelectLocationActivity;

import d.c.c.q_2;
import d.c.c.x.k_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds a bearer Authorization header, taken from the activity's preferences, to every request.
 */
public class AuthorizedJsonRequest extends k_2 {

   public final SelectLocationActivity activity;

   public AuthorizedJsonRequest(SelectLocationActivity selectLocationActivity, int method, String url, JSONObject jsonBody, q_2.b responseListener, q_2.a errorListener) {
      // the request is sent without a body
      super(method, url, null, responseListener, errorListener);
      this.activity = selectLocationActivity;
   }

   @Override
   public Map<String, String> getHeaders() throws d.c.c.a {
      // A fresh map is returned in place of the base request's headers, so only what is put here
      // is sent.
      HashMap<String, String> headers = new HashMap<>();

      StringBuilder builder = d.c.b.a.a.B("Bearer ");
      d.c.b.a.a.X(this.activity.preferences, builder, headers, "Authorization");
      return headers;
   }
}

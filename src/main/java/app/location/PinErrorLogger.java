/*
 * Shared, stateless Volley error listener that writes the error to the Android log under the
 * "ERROR" tag with an "error => " prefix; callers reuse the single INSTANCE.
 */
package app.location;

import com.bririno.home.location.PinLocationActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.regex.Pattern;

public final class PinErrorLogger implements Response.ErrorListener {
   public static final PinErrorLogger INSTANCE = new PinErrorLogger();

   @Override
   public final void onErrorResponse(VolleyError volleyError) {
      Pattern pattern = PinLocationActivity.PINCODE_PATTERN;
      android.util.Log.e("ERROR", new StringBuilder().append("error => ").append(volleyError.toString()).toString());
   }
}

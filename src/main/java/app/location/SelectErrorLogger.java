/*
 * Shared, stateless Volley error listener that logs the error to the Android log under the "ERROR"
 * tag with an "error => " prefix, through its single static INSTANCE.
 */
package app.location;

import com.bririno.home.location.PinLocationActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.regex.Pattern;

public final class SelectErrorLogger implements Response.ErrorListener {
   public static final SelectErrorLogger INSTANCE = new SelectErrorLogger();

   @Override
   public final void onErrorResponse(VolleyError volleyError) {
      Pattern pattern = PinLocationActivity.PINCODE_PATTERN;
      android.util.Log.e("ERROR", new StringBuilder().append("error => ").append(volleyError.toString()).toString());
   }
}

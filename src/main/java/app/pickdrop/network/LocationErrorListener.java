/*
 * A shared Volley error listener that hides the loading indicator and logs the error under the tag
 * ERROR. One instance, created in a static initializer, serves every request it is passed to.
 */
package app.pickdrop.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.prefs.LoadingHelper;

public final class LocationErrorListener implements Response.ErrorListener {
   public static final LocationErrorListener INSTANCE;

   static {
      INSTANCE = new LocationErrorListener();
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      LoadingHelper.hide();
      android.util.Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
   }
}

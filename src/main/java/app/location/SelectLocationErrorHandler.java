/*
 * Volley error listener for SelectLocationActivity: on any failed request it first dismisses the
 * shared loading indicator, then calls the activity's static initSearchAutocomplete with that
 * activity.
 */
package app.location;

import app.prefs.LoadingHelper;

import com.bririno.home.location.SelectLocationActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SelectLocationErrorHandler implements Response.ErrorListener {

   public final SelectLocationActivity activity;

   @Override
   public void onErrorResponse(VolleyError volleyError) {
      LoadingHelper.dismiss();
      SelectLocationActivity.initSearchAutocomplete(this.activity);
   }

   public SelectLocationErrorHandler(SelectLocationActivity selectLocationActivity) {
      this.activity = selectLocationActivity;
   }
}

package app.location;

import app.prefs.LoadingHelper;

import com.bririno.home.location.SelectLocationActivity;

import d.c.c.q_2;
import d.c.c.v_2;

/**
 * On a network error it hides the loading indicator and falls back to the activity's search
 * autocomplete.
 */
public class SelectLocationErrorHandler implements q_2.a {

   public final SelectLocationActivity activity;

   @Override
   public void onErrorResponse(v_2 volleyError) {
      LoadingHelper.dismiss();
      SelectLocationActivity.initSearchAutocomplete(this.activity);
   }

   public SelectLocationErrorHandler(SelectLocationActivity selectLocationActivity) {
      this.activity = selectLocationActivity;
   }
}

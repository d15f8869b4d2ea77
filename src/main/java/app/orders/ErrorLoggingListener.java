package app.orders;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.util.Log;
import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

public class ErrorLoggingListener implements Response.ErrorListener {
  public final TopOfferAdapter owner;

  public ErrorLoggingListener(TopOfferAdapter c) {
    owner = c;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Every network error shows the same exception dialog, variant 2, whatever its cause.
    // The loader is hidden first.
    LoadingHelper.hide();
    new ExceptionDialog(owner.context, 2).show(2);
    Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
  }
}

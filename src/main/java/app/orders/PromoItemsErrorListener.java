package app.orders;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

/**
 * On any Volley error for a HorizontalTopOfferAdapter request, shows error dialog 2 and logs the error
 * under the tag "ERROR". The loader is hidden first.
 */
public class PromoItemsErrorListener implements Response.ErrorListener {

    public final HorizontalTopOfferAdapter parent;

    public PromoItemsErrorListener(HorizontalTopOfferAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();
        new ExceptionDialog(parent.context,2).show(2);
        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}

package app.orders;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.auth2.ExceptionDialog;

/**
 * On any Volley error for a TopOfferAdapter2 request, shows error dialog 2 and logs the error
 * under the tag "ERROR".
 */
public class ServiceErrorListener2 implements Response.ErrorListener {

    public final TopOfferAdapter2 parent;

    public ServiceErrorListener2(TopOfferAdapter2 parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new ExceptionDialog(parent.context,2).show(2);
        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}

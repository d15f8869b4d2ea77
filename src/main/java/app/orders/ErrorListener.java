/*
 * Volley error handler for TopOfferAdapter requests: it dismisses the shared loading indicator,
 * logs the error to standard output and shows a long "Requesting Issue" toast in the adapter's
 * context.
 */
package app.orders;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.prefs.LoadingHelper;

public class ErrorListener implements Response.ErrorListener {
    public final TopOfferAdapter owner;

    public ErrorListener(TopOfferAdapter topOfferAdapter) {
        this.owner = topOfferAdapter;
    }

    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
        System.out.println(new StringBuilder().append("aaaaaaaaaa   ").append(error).toString());
        Toast.makeText(owner.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());
    }
}

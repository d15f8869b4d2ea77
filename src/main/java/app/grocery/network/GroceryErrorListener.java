/*
 * Handles failed Volley requests from GroceryItemFragment: it hides the loading dialog first, then
 * reports the failure according to the VolleyError subclass.
 */
package app.grocery.network;

import es.dmoral.toasty.Toasty;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.groceries.GroceryItemFragment;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

public final class GroceryErrorListener implements Response.ErrorListener {
    public final GroceryItemFragment fragment;

    public GroceryErrorListener(GroceryItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // This call runs for every error type, including unmatched ones, so the loading dialog
        // never stays up after a failure.
        LoadingHelper.hide();

        // Most branches open ExceptionDialog with 2. com.android.volley.NetworkError shows a toast instead, and
        // unmatched errors show nothing.
        if (error instanceof com.android.volley.TimeoutError || error instanceof com.android.volley.NoConnectionError) {
            // In Volley, NoConnectionError is a subclass of NetworkError, so testing for it here
            // sends it to the dialog. Only other NetworkError types reach the toast branch further
            // down.
            new ExceptionDialog(fragment.context, 2).show(2);
        } else if (error instanceof AuthFailureError) {
            LoadingHelper.hide();
            new ExceptionDialog(fragment.context, 2).show(2);
        } else if (error instanceof com.android.volley.ServerError) {
            LoadingHelper.hide();
            new ExceptionDialog(fragment.context, 2).show(2);
        } else if (error instanceof com.android.volley.NetworkError)
            Toasty.error(fragment.context, "Check Internet Connection!!", Toast.LENGTH_SHORT).show();
        else if (error instanceof com.android.volley.ParseError) {
            new ExceptionDialog(fragment.context, 2).show(2);
        }
    }
}

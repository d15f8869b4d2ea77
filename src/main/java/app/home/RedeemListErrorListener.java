/*
 * Error callback for the redeem list screen. It opens an exception dialog in the fragment's host
 * context and shows the Volley error message as a long toast.
 */
package app.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.RedeemListFagment;

import app.auth2.ExceptionDialog;

public class RedeemListErrorListener implements Response.ErrorListener {
    public final RedeemListFagment fragment;

    public RedeemListErrorListener(RedeemListFagment RedeemListFagment) {
        this.fragment = RedeemListFagment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new ExceptionDialog(fragment.hostContext, 2).show(2);
        // The toast uses the application context, not the fragment itself.
        Toast.makeText(this.fragment.getContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }
}

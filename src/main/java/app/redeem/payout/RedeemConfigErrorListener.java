package app.redeem.payout;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.theflow.RedeemFragment;

import app.prefs.LoadingHelper;

/**
 * Shows the Volley error's message as a long toast when the config request fails.
 * The loader is hidden, as on success.
 */
public class RedeemConfigErrorListener implements Response.ErrorListener {
    public final RedeemFragment fragment;

    public RedeemConfigErrorListener(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();
        Toast.makeText(fragment.getContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }
}

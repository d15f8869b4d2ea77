package app.redeem.payout;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.theflow.RedeemFragment;

/**
 * Shows the Volley error's message as a long toast when the config request fails.
 */
public class RedeemConfigErrorListener implements Response.ErrorListener {
    public final RedeemFragment fragment;

    public RedeemConfigErrorListener(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }
}

/*
 * Handles a failed redeem submission. It hides the loader, logs the Volley error under the tag
 * ERROR with an "error => " prefix, and shows a short fixed apology toast through the fragment's
 * context.
 */
package app.redeem.payout;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.theflow.RedeemFragment;
import android.util.Log;

import app.prefs.LoadingHelper;

public class RedeemSubmitErrorListener implements Response.ErrorListener{
    public final RedeemFragment fragment;

    public RedeemSubmitErrorListener(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();
        StringBuilder errorMessage = new StringBuilder().append("error => ");
        Log.e("ERROR", errorMessage.append(error.toString()).toString());
        Toast.makeText(fragment.context, "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
    }
}

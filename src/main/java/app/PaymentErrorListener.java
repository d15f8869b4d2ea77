/*
 * Volley error callback that writes the error's string form to the error log under the tag
 * "ERROR". The constructor keeps no reference to the activity it receives.
 */
package app;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.StartPaymentActivity;


public class PaymentErrorListener implements Response.ErrorListener {

    public PaymentErrorListener(final StartPaymentActivity activity) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {

        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());

    }
}

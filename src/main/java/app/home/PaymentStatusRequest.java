/*
 * Volley string request that posts a payment result on behalf of a summary fragment. The
 * transaction id, payment mode and payment status from the constructor are sent as form
 * parameters, together with a fixed status of "701". The fragment's access token is attached as a
 * Bearer Authorization header. Both overrides read the fragment when Volley builds the request, so
 * it must still be usable at that point.
 */
package app.home;

import android.widget.Toast;

import com.bririno.home.DriveMeSummaryFragmnet;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PaymentStatusRequest extends StringRequest {
    public final DriveMeSummaryFragmnet fragment;
    public final String paymentMode;
    public final String paymentStatus;
    public final String transactionId;

    public PaymentStatusRequest(DriveMeSummaryFragmnet fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String transactionId, String paymentMode, String paymentStatus) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.transactionId = transactionId;
        this.paymentMode = paymentMode;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        String authorization = "Authorization";
        // When prefs are not loaded, the request is still sent, but without an Authorization
        // header, and a toast is shown on the fragment's context.
        if (fragment.prefs != null) {
            StringBuilder auth = new StringBuilder().append("Bearer ");
            // The header value is "Bearer " followed directly by the stored access token.
            headers.put(authorization, auth.append(fragment.prefs.getAccessToken()).toString());
        } else {
            Toast.makeText(fragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("transaction_id", transactionId);
        // This status value is fixed and does not depend on any constructor argument.
        params.put("status", "701");
        params.put("payment_mode", paymentMode);
        params.put("payment_status", paymentStatus);

        // Null values are sent as empty strings
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String str = (String) entry.getValue();
            if (str == null) {
                // Overwriting the value of an existing key is not a structural change to a
                // HashMap, so this put inside the entry loop does not throw
                // ConcurrentModificationException.
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }

}

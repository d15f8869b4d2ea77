package app.pickdrop.network;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.pickdrop.PickDropSummary;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the result of a pick-drop payment.
 *
 * <p>The Authorization header carries the bearer token when the preferences are loaded;
 * otherwise a toast is shown.</p>
 *
 * <p><b>Parameters:</b></p>
 * <ul>
 *   <li><b>transaction_id</b> - From summary.transactionId</li>
 *   <li><b>status</b> - Fixed code 701</li>
 *   <li><b>payment_mode</b> - From summary.paymentMode</li>
 *   <li><b>payment_status</b> - From the paymentStatus constructor argument</li>
 *   <li>Null values are sent as empty strings</li>
 * </ul>
 *
 * @see PickDropPaymentListener
 * @see PickDropPaymentErrorListener
 * @see PickDropSummary
 */
public class PickDropPaymentRequest extends StringRequest {
    public final PickDropSummary summary;
    public final String paymentStatus;

    public PickDropPaymentRequest(PickDropSummary summary, int method, String url, Response.Listener response, Response.ErrorListener error, String status) {
        super(method, url, response, error);
        this.summary = summary;
        this.paymentStatus = status;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Without preferences the request still goes out, with no Authorization header; only the
        // toast signals it.
        if (summary.preferences != null){
            params.put("Authorization", "Bearer " + summary.preferences.getAccessToken());

        } else {
            Toast.makeText(summary.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("transaction_id", String.valueOf(summary.transactionId));
        // The same value is sent on every request, whatever paymentStatus holds.
        params.put("status", "701");
        params.put("payment_mode", summary.paymentMode);
        params.put("payment_status", paymentStatus);

        // Replacing the value of an existing key is not a structural change to a HashMap, so
        // writing inside this loop does not throw ConcurrentModificationException.
        for (Map.Entry<String, String> entry : params.entrySet())
            if (entry.getValue() == null)
                params.put(entry.getKey(), "");
        return params;
    }
}

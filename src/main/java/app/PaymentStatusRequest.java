/*
 * Volley string request that reports an order's payment state, authenticated with the activity's
 * session token when one exists. Volley calls getHeaders and getParams when it sends the request.
 * So the token, the custom_item extra and paymentSuccessful are read at send time, not at
 * construction.
 */
package app;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.StartPaymentActivity;


import java.util.HashMap;
import java.util.Map;

public class PaymentStatusRequest extends StringRequest {

    public final StartPaymentActivity activity;
    public final int orderId;

    public PaymentStatusRequest(StartPaymentActivity activity, int method,
                                String url, Response.Listener responseListener, Response.ErrorListener errorListener,int orderId) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.orderId=orderId;

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Without a session manager the request goes out with no Authorization header. Otherwise
        // it carries "Bearer " followed by the access token.
        if(activity.sessionManager!=null) {
            StringBuilder builder = new StringBuilder().append("Bearer ");
            headers.put("Authorization", builder.append(activity.sessionManager.getAccessToken()).toString());
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(orderId));
        // Any custom_item extra other than "[]" or "null" (in any case) marks the payment partial,
        // whatever paymentSuccessful says. The launching intent must carry this extra. Example:
        // "[]" with paymentSuccessful true sends "paid".
        if(!activity.getIntent().getStringExtra("custom_item").equalsIgnoreCase("[]") && !activity.getIntent().getStringExtra("custom_item").equalsIgnoreCase("null")){
            params.put("payment_status","partial");
        }else{
            if (activity.paymentSuccessful) {
                params.put("payment_status", "paid");
            } else {
                params.put("payment_status", "pending");
            }
        }
        // Swaps null values for empty strings. A put on an existing key is not a structural
        // change, so the loop keeps going.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) params.put(entry.getKey(), "");
        }

        return params;
    }
}

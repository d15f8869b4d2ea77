/*
 * A Volley string request that reports a payment outcome for the checkout fragment's transaction.
 * It sends a bearer token header and form parameters, both built from the fragment's current
 * fields at the moment Volley asks for them.
 */
package app.grocery.network;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.groceries.PickStoreCheckoutFragment;


import java.util.HashMap;
import java.util.Map;

public class PaymentStatusRequest extends StringRequest {

    public final PickStoreCheckoutFragment fragment;
    public final String paymentStatus;

    public PaymentStatusRequest(PickStoreCheckoutFragment pickStoreCheckoutFragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String paymentStatus) {
        super(method, url, responseListener, errorListener);
        this.fragment = pickStoreCheckoutFragment;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        // Without a session manager no Authorization header is added; only a toast is shown and an
        // empty header map is returned.
        if (this.fragment.sessionManager != null) {
            StringBuilder builder = new StringBuilder().append("Bearer ");
            hashMap.put("Authorization", builder.append(this.fragment.sessionManager.getAccessToken()).toString());
        } else {
            Toast.makeText(this.fragment.appContext, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return hashMap;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("transaction_id", String.valueOf(this.fragment.transactionId));
        // status is the fixed "701", while payment_status is the value given to the constructor.
        hashMap.put("status", "701");
        hashMap.put("payment_mode", this.fragment.paymentMode);
        hashMap.put("payment_status", this.paymentStatus);
        // Null values are sent as empty strings
        for (Map.Entry<String, String> next : hashMap.entrySet()) {
            if (next.getValue() == null) {
                hashMap.put(next.getKey(), "");
            }
        }
        return hashMap;
    }
}

/*
 * Builds the Volley string request that reports a payment outcome. It sends the order id, payment
 * status, payment mode and the fragment's saved transaction id as form parameters, with a bearer
 * token header. The first three values are fixed at construction. The transaction id and the token
 * are read from the fragment only when Volley asks for params and headers.
 */
package app.grocery.network;

import com.android.volley.AuthFailureError;
import android.widget.Toast;

import com.bririno.home.groceries.UploadListCheckoutfragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CheckoutPaymentRequest extends StringRequest {
    public final UploadListCheckoutfragment checkoutFragment;
    public final String orderId;
    public final String paymentStatus;
    public final String paymentMode;

    public CheckoutPaymentRequest(UploadListCheckoutfragment checkoutFragment, int method, String url, Response.Listener response, Response.ErrorListener errorListener, String orderId, String paymentStatus, String paymentMode) {
        super(method, url, response, errorListener);
        this.checkoutFragment = checkoutFragment;
        this.paymentMode = paymentMode;
        this.paymentStatus = paymentStatus;
        this.orderId = orderId;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        // Without requestHelper the request goes out with no Authorization header, and only a
        // toast is shown.
        if (checkoutFragment.requestHelper !=null){
            StringBuilder stringBuilder = new StringBuilder("Bearer ");
            params.put("Authorization", stringBuilder.append(checkoutFragment.requestHelper.getAccessToken()).toString());
        }
        else {
            Toast.makeText(checkoutFragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String,String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("payment_status", paymentStatus);
        params.put("payment_mode", paymentMode);
        // apiUrl holds the id saved from the payment-modes response; it stays null if that
        // response was never handled.
        params.put("transaction_id", checkoutFragment.apiUrl);

        // Null values become empty strings because Volley's form encoding rejects nulls. Only
        // values are replaced, not keys, so changing them while iterating does not break the loop.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null){
                params.put(entry.getKey(),"");
            }
        }
        return params;
    }
}

/*
 * Volley success callback that hides the loading indicator through LoadingHelper once a response
 * arrives. The activity passed in is not stored.
 */
package app;

import com.android.volley.Response;
import com.bririno.StartPaymentActivity;

import app.prefs.LoadingHelper;

public class PaymentResponseListener implements Response.Listener {

    public PaymentResponseListener(final StartPaymentActivity activity) {
    }
    @Override
    public void onResponse(Object response) {
        String obj = (String) response;
        LoadingHelper.hide();


    }
}

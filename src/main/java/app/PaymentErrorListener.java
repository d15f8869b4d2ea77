package app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.StartPaymentActivity;

import helper.StringUtils;

public class PaymentErrorListener implements Response.ErrorListener {

    public PaymentErrorListener(final StartPaymentActivity activity) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {

        StringUtils.logError(error, StringUtils.messageBuilder("error => "), "ERROR");

    }
}

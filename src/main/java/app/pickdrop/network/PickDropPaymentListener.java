package app.pickdrop.network;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.pickdrop.PickDropSummary;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.auth2.OrderPlacedDialog;
import app.cart.CartSyncManager;
import app.prefs.LoadingHelper;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server response of the pick-drop payment status request.
 *
 * <p>Hides the loading indicator and re-enables the pay button. When the status code is
 * "200" and the position is 0, the charge, delivery and tax amounts shown as "Rs.X" are
 * read, the purchase is logged and the order placed dialog is shown. Any other status
 * code shows the server message in a toast.</p>
 *
 * @see PickDropPaymentErrorListener
 * @see PickDropPaymentRequest
 * @see PickDropSummary
 */
public class PickDropPaymentListener implements Response.Listener {
    /**
     * Summary screen whose pay button, amount views and payment fields are read and updated here.
     */
    public final PickDropSummary summary;
    public final int position;

    public PickDropPaymentListener(PickDropSummary summary, int position) {
        this.summary = summary;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        String response1 = (String)response;
        LoadingHelper.hide();
        Log.d("Response", response1);
        try {
            // The button is looked up again and re-enabled before parsing, so it is usable again
            // even when the body is not valid JSON.
            summary.btn_paynow_pickdrop = (AppCompatButton)summary.rootView.findViewById(R.id.btn_paynow_pickdrop);
            summary.btn_paynow_pickdrop.setEnabled(true);
            summary.btn_paynow_pickdrop.setFocusable(true);

            JSONObject jsonObject=new JSONObject(response1);
            // getString throws when "message" is absent, which skips both branches below; the
            // button has already been re-enabled by then.
            String message = jsonObject.getString("message");

            // optString gives "" for a missing status_code, so such a response takes the toast
            // branch.
            if(jsonObject.optString("status_code").equals("200")){
                // Purchase logging and the order dialog happen only for position 0; other
                // positions with status 200 just log the response.
                if(position == 0){
                    double carge = 0.0, delivery_fees =0.0, tax =0.0;
                    // Assumes the text starts with "Rs.": "Rs. 120.50" becomes 120.50. Text
                    // without "Rs." leaves the amount at 0.0.
                    if (summary.tvChargesValueSummary.getText().toString().contains("Rs."))
                        carge =Double.parseDouble(summary.tvChargesValueSummary.getText().toString().substring(3).trim());
                    if (summary.tvDeliveryTypeCO.getText().toString().contains("Rs."))
                        delivery_fees = Double.parseDouble(summary.tvDeliveryTypeCO.getText().toString().substring(3).trim());
                    if (summary.tvTaxFeesAmtMyCart.getText().toString().contains("Rs."))
                        tax = Double.parseDouble(summary.tvTaxFeesAmtMyCart.getText().toString().substring(3).trim());

                    AppUtils.logPurchase(summary.context, summary.transactionId, "none", (double) carge, (double) tax, (double) delivery_fees, summary.couponCode, CartSyncManager.cartItems);
                    AppUtils.logCheckout(summary.context, summary.couponCode, summary.paymentMode, (double) carge);
                    summary.paymentSession=new OrderPlacedDialog(summary.context,1);
                    summary.paymentSession.showDialog();
                }

                Log.d("response from api", "onResponse: " + response1);
            } else {
                Toast.makeText(summary.context, ""+message, Toast.LENGTH_LONG).show();

            }


        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            e.printStackTrace();
        }
    }
}

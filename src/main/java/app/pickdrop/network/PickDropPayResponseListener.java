/*
 * Handles the reply to the pick-and-drop pay call. On status 200 it either opens the payment
 * activity with the user's contact details and the amount, or, when startPayment is false, logs
 * purchase and checkout analytics and shows an order-placed dialog. The startPayment flag given at
 * construction picks the branch. Any other status shows the server's message.
 */
package app.pickdrop.network;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.auth2.OrderPlacedDialog;
import app.cart.CartSyncManager;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.bririno.StartPaymentActivity;
import com.bririno.home.pickdrop.PickDropSummary;

import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PickDropPayResponseListener implements Response.Listener {
    /**
     * Set by the caller: true sends a successful reply to the payment activity, false to the
     * order-placed dialog.
     */
    public final boolean startPayment;
    public final PickDropSummary summary;

    @Override
    public void onResponse(Object response) {
        String responseText = ((String)response).toString();
        // The loader is hidden before parsing, so it closes even when the body is not valid JSON.
        LoadingHelper.hide();
        Log.d("Response", responseText);

        try {
            // The pay button is re-enabled before any parsing step can throw, so it is usable
            // again after any reply that reaches the try.
            summary.btn_paynow_pickdrop.setEnabled(true);
            summary.btn_paynow_pickdrop.setFocusable(true);
            JSONObject responseObject = new JSONObject(responseText);
            // getString throws when message is absent, so a reply without it goes to the catch,
            // with no toast and no navigation.
            String message = responseObject.getString("message");
            if (responseObject.optString("status_code").equals("200")) {
                if (startPayment) {
                    Intent paymentIntent = new Intent(summary.context, StartPaymentActivity.class);
                    paymentIntent.putExtra("phone", summary.preferences.getPhonenumber());
                    paymentIntent.putExtra("txnid", summary.transactionId);
                    paymentIntent.putExtra("flag", 10);
                    paymentIntent.putExtra("email", summary.preferences.getEmail());
                    paymentIntent.putExtra("name", summary.preferences.getUserName());
                    paymentIntent.putExtra("amount", summary.tvChargesValueSummary.getText().toString());
                    paymentIntent.putExtra("item", summary.categoryName);
                    // Request code 1 identifies this launch when the result comes back to the
                    // summary's onActivityResult.
                    summary.startActivityForResult(paymentIntent, 1);
                } else {
                    // amounts carrying the "Rs." prefix are parsed after it; others count as zero
                    Double charges = 0.0;
                    // contains finds Rs. anywhere in the text, but substring(3) always drops the
                    // first three characters, so the text must start with Rs. For example, Rs.
                    // 149.00 becomes 149.0. A rest that is not a number throws
                    // NumberFormatException, which no catch here handles.
                    if (summary.tvChargesValueSummary.getText().toString().contains("Rs.")) {
                        String chargesText = summary.tvChargesValueSummary.getText().toString();
                        String chargesValue = chargesText.substring(3);

                        charges = Double.parseDouble(chargesValue.trim());
                    }

                    Double deliveryCharge = 0.0;
                    // Same parsing rule for the delivery charge; text without Rs. counts as 0.0.
                    if (summary.tvDeliveryTypeCO.getText().toString().contains("Rs.")) {
                        String deliveryText = summary.tvDeliveryTypeCO.getText().toString();
                        String deliveryValue = deliveryText.substring(3);
                        deliveryCharge = Double.parseDouble(deliveryValue.trim());
                    }

                    Double taxFees = 0.0;
                    if (summary.tvTaxFeesAmtMyCart.getText().toString().contains("Rs.")) {
                        String taxText = summary.tvTaxFeesAmtMyCart.getText().toString();
                        String taxValue = taxText.substring(3);
                        taxFees = Double.parseDouble(taxValue.trim());
                    }

                    // Charges, tax and delivery are passed in that order, next to the current
                    // CartSyncManager cart items.
                    AppUtils.logPurchase(summary.context,summary.transactionId, "none", charges, taxFees, deliveryCharge, summary.couponCode, CartSyncManager.cartItems);
                    // Checkout is logged after the purchase event, with the coupon, the chosen
                    // payment mode and the charges figure.
                    AppUtils.logCheckout(summary.context,summary.couponCode, summary.paymentMode, charges);
                    // The dialog is stored on the summary, so the screen holds a reference to the
                    // session it shows.
                    summary.paymentSession = new OrderPlacedDialog(summary.context, 1);
                    summary.paymentSession.showDialog();
                }

                Log.d("response from api", "onResponse: " + responseText);
            } else {
                // For any non-200 status, the server's message is shown as is.
                Toast.makeText(summary.context, (CharSequence)("" + message), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. It is recorded to Crashlytics with its message as
            // a custom key and then printed.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            e.printStackTrace();
        }

    }

    public PickDropPayResponseListener(PickDropSummary summary, boolean startPayment) {
        this.summary = summary;
        this.startPayment = startPayment;
    }
}

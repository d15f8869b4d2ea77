/*
 * Handles the checkout reply for FoodCheckoutFragment. On status 200 it reads the charges back
 * from the summary text views, logs the purchase and checkout through AppUtils, shows the
 * order-placed dialog, then empties the stored cart preferences and clears the cart through
 * CartClearer. Any other status shows the server's message.
 */
package app.cart2;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.OrderPlacedDialog;
import app.cart.CartSyncManager;
import app.cart.data.CartClearer;
import app.prefs.LoadingHelper;
import app.util.AppUtils;
import es.dmoral.toasty.Toasty;

public class PaymentResponseListener implements Response.Listener<String> {

    private final FoodCheckoutFragment owner;

    public PaymentResponseListener(FoodCheckoutFragment owner) {
        this.owner = owner;

    }
    @Override
    public void onResponse(String response) {
        // The loader is dismissed and txtCheckout is re-enabled before parsing, so the button is usable
        // again even when the response is malformed.
        LoadingHelper.dismiss();
        Log.d("ondras pay Response", response);
        try {
            owner.binding.txtCheckout.setEnabled(true);
            owner.binding.txtCheckout.setFocusable(true);
            JSONObject object = new JSONObject(response);
            String supportMsg = object.getString("message");
            String successStatus = object.optString("status_code");
            if (successStatus.equals("200")) {

                double codCharges = 0, oldGrandTotal = 0, deliveryFee = 0;
                // A field counts only if its text contains "Rs."; substring(3) drops the first
                // three characters, so "Rs. 25.50" becomes 25.50, and a field without "Rs." stays
                // 0.
                if (owner.binding.tvChargesValueDMSummary.getText().toString().contains("Rs.")) {
                    codCharges = Double.parseDouble(owner.binding.tvChargesValueDMSummary.getText().toString().substring(3).trim());
                }
                if (owner.binding.tvDeliveryCO.getText().toString().contains("Rs.")) {
                    oldGrandTotal = Double.parseDouble(owner.binding.tvDeliveryCO.getText().toString().substring(3).trim());
                }
                if (owner.binding.tvTaxFeesAmtCO.getText().toString().contains("Rs.")) {
                    deliveryFee = Double.parseDouble(owner.binding.tvTaxFeesAmtCO.getText().toString().substring(3).trim());
                }

                // The order and payment are recorded from CartSyncManager.cartItems before any cart
                // data is cleared below.
                AppUtils.logPurchase(owner.context, owner.transactionId, "", codCharges,
                        deliveryFee, oldGrandTotal, owner.couponCode, CartSyncManager.cartItems);

                AppUtils.logCheckout(owner.context, owner.couponCode, owner.paymentMethod, codCharges);

                owner.orderPlacedDialog = new OrderPlacedDialog(owner.context, 5);
                owner.orderPlacedDialog.showDialog();

                // Both cart keys are set to empty strings rather than removed, and each write is
                // committed at once.
                owner.session.editor.putString("cart_stored_key", "");
                owner.session.editor.commit();
                owner.session.editor.putString("cart_key", "");
                owner.session.editor.commit();

                CartClearer.clear(owner.context);
                Log.d("response from api", "onResponse: " + response);
            } else {
                Toasty.info(owner.context,
                        "" + supportMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}

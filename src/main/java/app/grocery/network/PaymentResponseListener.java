/*
 * Handles the Volley response to the checkout request from PickStoreCheckoutFragment. On status
 * code 200 it first clears the stored "aptCode". If the fragment's onlinePayment flag is false, it
 * logs purchase and checkout analytics, shows an OrderPlacedDialog and empties the saved cart. If
 * the flag is set, it starts StartPaymentActivity for a result instead. Other statuses show the
 * server message as a warning toast, and a JSON error shows a generic error toast.
 */
package app.grocery.network;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.StartPaymentActivity;
import com.bririno.home.groceries.PickStoreCheckoutFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.OrderPlacedDialog;
import app.cart.CartManager;
import app.cart.CartSyncManager;
import app.prefs.LoadingHelper;
import app.util.AppUtils;
import es.dmoral.toasty.Toasty;

public class PaymentResponseListener implements Response.Listener {


    public final PickStoreCheckoutFragment fragment;


    public PaymentResponseListener(PickStoreCheckoutFragment pickStoreCheckoutFragment) {
        this.fragment = pickStoreCheckoutFragment;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;

        LoadingHelper.hide();
        Log.d("rowans pay Response", response);
        try {
            // The proceed button is enabled again before parsing, so it becomes usable after any
            // response, including one that is not valid JSON.
            fragment.btnProceedCO.setEnabled(true);
            fragment.btnProceedCO.setFocusable(true);
            JSONObject jsonObject = new JSONObject(response);
            // message is read before the status check, so a response without it falls into the
            // catch and shows the generic error even when the status is 200.
            String message = jsonObject.getString("message");
            // optString turns a numeric 200 into "200", so the status may arrive either as a
            // number or as a string.
            if (jsonObject.optString("status_code").equals("200")) {
                fragment.sessionManager.editor.putString("aptCode", "");
                fragment.sessionManager.editor.commit();
                if (!fragment.onlinePayment) {
                    // Amounts are shown as "Rs. <value>"; anything else counts as zero
                    double deliveryCharges = 0.0d;
                    if (fragment.tvChargesValueDMSummary.getText().toString().contains("Rs.")) {
                        // Only the text after the three-character prefix is parsed, so "Rs. 40.50"
                        // gives " 40.50", which trims to 40.5. That remainder must parse as a
                        // double.
                        deliveryCharges = Double.parseDouble(fragment.tvChargesValueDMSummary.getText().toString().substring(3).trim());
                    }

                    double bagCharge = 0.0d;
                    if (fragment.tvDeliveryTypeCO.getText().toString().contains("Rs.")) {
                        bagCharge = Double.parseDouble(fragment.tvDeliveryTypeCO.getText().toString().substring(3).trim());
                    }

                    double taxFees = 0.0d;
                    if (fragment.tvTaxFeesAmtCO.getText().toString().contains("Rs.")) {
                        taxFees = Double.parseDouble(fragment.tvTaxFeesAmtCO.getText().toString().substring(3).trim());
                    }

                    AppUtils.logPurchase(fragment.appContext, fragment.transactionId, fragment.storesJson, deliveryCharges,taxFees, bagCharge,fragment.couponCode, CartSyncManager.cartItems);
                    AppUtils.logCheckout(fragment.appContext, fragment.couponCode, fragment.paymentMode, deliveryCharges);
                    fragment.loader = new OrderPlacedDialog(fragment.appContext, 1);
                    fragment.loader.showDialog();
                    // Both cart keys are blanked, each committed on its own, before
                    // CartManager.clearCart empties the cart.
                    fragment.sessionManager.editor.putString("cart_stored_key", "");
                    fragment.sessionManager.editor.commit();
                    fragment.sessionManager.editor.putString("cart_key", "");
                    fragment.sessionManager.editor.commit();
                    CartManager.clearCart(fragment.appContext);
                } else {
                    Intent intent = new Intent(fragment.appContext, StartPaymentActivity.class);
                    intent.putExtra("phone", fragment.sessionManager.getPhonenumber());
                    intent.putExtra("txnid", fragment.transactionId);
                    intent.putExtra("flag", 0);
                    intent.putExtra("email", fragment.sessionManager.getEmail());
                    intent.putExtra("name", fragment.sessionManager.getUserName());
                    // The amount extra is the text shown in tvChargesValueDMSummary, passed as it
                    // stands rather than as a parsed number.
                    intent.putExtra("amount", fragment.tvChargesValueDMSummary.getText().toString());
                    intent.putExtra("item", fragment.categoryName);
                    // The payment screen is started from the fragment with request code 1, so its
                    // result comes back to the fragment.
                    fragment.startActivityForResult(intent, 1);
                }

                Log.d("response from api", "onResponse: " + response);
            } else {
                Toasty.warning(fragment.appContext, "" + message, Toast.LENGTH_LONG).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toasty.error(fragment.appContext, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
        }
    }
}

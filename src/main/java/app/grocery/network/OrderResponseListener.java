/*
 * Handles the reply to an order request. It parses the JSON body; on status_code "200" with
 * orderType 0 it logs the purchase and checkout, shows the order-placed dialog and empties both
 * the saved and the local cart. Any other status shows the server message in a toast. The address
 * passed in is only used in the checkout log.
 */
package app.grocery.network;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.home.groceries.PickStoreCheckoutFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.cart.CartManager;
import app.cart.CartSyncManager;
import app.auth2.OrderPlacedDialog;
import app.prefs.LoadingHelper;
import app.util.AppUtils;

public class OrderResponseListener implements Response.Listener {

    public final PickStoreCheckoutFragment fragment;
    public final int orderType;
    public final String address;

    public OrderResponseListener(PickStoreCheckoutFragment fragment, int orderType, String address) {
        this.fragment = fragment;
        this.orderType = orderType;
        this.address = address;
    }


    @Override
    public void onResponse(Object response) {
        LoadingHelper.toggle();
        // The response is cast to String; any other type throws ClassCastException, which the
        // JSONException catch below does not cover.
        Log.d("devlog response", (String) response);
        Log.d("devlog sendtoorder", "" + orderType);
        String response1 = (String) response;
        try {
            // The proceed button is re-enabled before parsing, so it comes back even when the body
            // is not valid JSON.
            fragment.btnProceedCO.setEnabled(true);
            fragment.btnProceedCO.setFocusable(true);
            JSONObject main = new JSONObject(response1);
            // getString throws when message is missing, so such a body ends in the catch even with
            // status 200.
            String message = main.getString("message");
            if (main.optString("status_code").equals("200")) {
                if (orderType == 0) {
                    // Fee texts like "Rs. 45.50" lose their first three characters and parse to
                    // 45.5; text without "Rs." counts as 0.
                    double charges = fragment.tvChargesValueDMSummary.getText().toString().contains("Rs.") ? Double.parseDouble(fragment.tvChargesValueDMSummary.getText().toString().substring(3).trim()) : 0;
                    double delivery = fragment.tvDeliveryTypeCO.getText().toString().contains("Rs.") ? Double.parseDouble(fragment.tvDeliveryTypeCO.getText().toString().substring(3).trim()) : 0;
                    double taxFees = fragment.tvTaxFeesAmtCO.getText().toString().contains("Rs.") ? Double.parseDouble(fragment.tvTaxFeesAmtCO.getText().toString().substring(3).trim()) : 0;
                    // The order is saved from CartSyncManager.cartItems before the cart is cleared
                    // below, so these steps must stay in this order.
                    AppUtils.logPurchase(fragment.appContext,fragment.transactionId, fragment.storesJson, charges, taxFees, delivery, fragment.couponCode, CartSyncManager.cartItems);
                   AppUtils.logCheckout(fragment.appContext,fragment.couponCode,fragment.paymentMode +", "+address,charges);
                    fragment.loader = new OrderPlacedDialog(fragment.appContext, 1);
                    fragment.loader.showDialog();
                    fragment.sessionManager.editor.putString("cart_stored_key", "");
                    fragment.sessionManager.editor.commit();
                    fragment.sessionManager.editor.putString("cart_key", "");
                    fragment.sessionManager.editor.commit();
                    CartManager.clearCart(fragment.appContext);
                }
                Log.d("response from api", "onResponse: " + response1);
            } else {
                // Any status_code other than "200", including a missing one that optString returns
                // as empty, shows the server message.
                Toast.makeText(fragment.appContext, "" + message, Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

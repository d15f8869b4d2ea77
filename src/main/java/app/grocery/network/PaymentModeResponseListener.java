/*
 * Applies the server's payment-mode settings to the PickStoreCheckoutFragment checkout screen. On
 * status 200 it sets paymentMode from the default code and marks that mode's check image. It then
 * loads each mode's icon from endPoint plus the image path, sets the mode labels, stores
 * transaction_id, and shows or hides each mode by its status flag. Indices 0, 1 and 2 of images,
 * payment_modes and payment_mode_status are read as cash on delivery, pay on delivery and online,
 * in that order. Any other status shows a retry toast, and any exception inside the parse is only
 * printed.
 */
package app.grocery.network;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bririno.R;
import com.bririno.home.groceries.PickStoreCheckoutFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentModeResponseListener implements Response.Listener {

    public final PickStoreCheckoutFragment fragment;

    public PaymentModeResponseListener(PickStoreCheckoutFragment fragement){
        this.fragment = fragement;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        Log.d("Response",responseString);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String status = jsonObject.optString("status_code");

            // A missing status_code reads as "" and goes to the toast branch.
            if (status.equals("200")) {
                // optString gives "" when endPoint is absent, so each image URL becomes the bare
                // path from the images array.
                String endpoint=jsonObject.optString("endPoint");
                // getJSONArray throws if any of these three arrays is missing, which skips every
                // view update below.
                JSONArray imagesArray=jsonObject.getJSONArray("images");
                JSONArray payNamesArray=jsonObject.getJSONArray("payment_modes");
                JSONArray payStatusArray=jsonObject.getJSONArray("payment_mode_status");
                // A code other than "0", "1" or "2", including a missing one read as "", leaves
                // paymentMode unchanged and marks no check image.
                String defaultPaymentCode=jsonObject.optString("default_payment_mode");
                if(defaultPaymentCode.equals("0")){
                    // This string is what PickStoreCheckoutRequest later sends as payment_mode.
                    fragment.paymentMode="COD";
                    ((RequestBuilder) Glide.with(fragment.appContext)
                            .load(R.drawable.ic_check)
                            .placeholder(R.drawable.ic_check)).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(fragment.imgCashOnDeliveryCheckCO);
                }
                else if(defaultPaymentCode.equals("1")){
                    fragment.paymentMode="POD";
                    ((RequestBuilder) Glide.with(fragment.appContext)
                            .load(R.drawable.ic_check)
                            .placeholder(R.drawable.ic_check)).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(fragment.imgPayOnDeliveryCheckCO);
                }
                else if(defaultPaymentCode.equals("2")){
                    fragment.paymentMode="Online";
                    ((RequestBuilder) Glide.with(fragment.appContext)
                            .load(R.drawable.ic_check)
                            .placeholder(R.drawable.ic_check)).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(fragment.imgPayOnlineCheckCO);
                }


                ((RequestBuilder) Glide.with(fragment.appContext)
                        .load(endpoint + imagesArray.get(0))
                        .placeholder(R.mipmap.cash)).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(fragment.imgCashOnDeliveryCO);
                ((RequestBuilder) Glide.with(fragment.appContext)
                        .load(endpoint + imagesArray.get(1))
                        .placeholder(R.mipmap.delivery)).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(fragment.imgPayOnDeliveryCO);
                ((RequestBuilder) Glide.with(fragment.appContext)
                        .load(endpoint + imagesArray.get(2))
                        .placeholder(R.mipmap.payu)).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(fragment.imgPayOnlineCO);


                // JSONArray.get throws JSONException when an index is past the end, so
                // payment_modes needs at least three entries or the remaining updates are skipped.
                fragment.tvCashOnDeliveryDMSummary.setText(String.valueOf(payNamesArray.get(0)));
                fragment.tvPayOnDeliveryDMSummary.setText(String.valueOf(payNamesArray.get(1)));
                fragment.tvPayOnlineCO.setText(String.valueOf(payNamesArray.get(2)));

                // Stored for the checkout request's transaction_id parameter; a missing key gives
                // "".
                fragment.transactionId = jsonObject.optString("transaction_id");

                // Each flag is compared as text, so a numeric 0 and the string "0" both hide the
                // mode; any other value shows it. For example, [1,0,1] hides only pay on delivery.
                // This runs after the default is marked, so the default mode can end up hidden.
                if(payStatusArray.get(0).toString().equals("0")){
                    fragment.tvCashOnDeliveryDMSummary.setVisibility(View.GONE);
                    fragment.imgCashOnDeliveryCheckCO.setVisibility(View.GONE);
                    fragment.imgCashOnDeliveryCO.setVisibility(View.GONE);

                }else{
                    fragment.tvCashOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                    fragment.imgCashOnDeliveryCheckCO.setVisibility(View.VISIBLE);
                    fragment.imgCashOnDeliveryCO.setVisibility(View.VISIBLE);
                }
                if(payStatusArray.get(1).toString().equals("0")){
                    fragment.tvPayOnDeliveryDMSummary.setVisibility(View.GONE);
                    fragment.imgPayOnDeliveryCheckCO.setVisibility(View.GONE);
                    fragment.imgPayOnDeliveryCO.setVisibility(View.GONE);

                }else{
                    fragment.tvPayOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                    fragment.imgPayOnDeliveryCheckCO.setVisibility(View.VISIBLE);
                    fragment.imgPayOnDeliveryCO.setVisibility(View.VISIBLE);

                }
                if(payStatusArray.get(2).toString().equals("0")){
                    fragment.tvPayOnlineCO.setVisibility(View.GONE);
                    fragment.imgPayOnlineCheckCO.setVisibility(View.GONE);
                    fragment.imgPayOnlineCO.setVisibility(View.GONE);

                }else{
                    fragment.tvPayOnlineCO.setVisibility(View.VISIBLE);
                    fragment.imgPayOnlineCheckCO.setVisibility(View.VISIBLE);
                    fragment.imgPayOnlineCO.setVisibility(View.VISIBLE);
                }
                Log.d("response from api", "onResponse: " +responseString);

            } else {

                Toast.makeText(fragment.appContext, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Applies the payment-modes reply to the checkout fragment. It picks the default method, loads an
 * icon and a label for each of three modes, stores the transaction id and hides any mode the
 * server marks unavailable. The payment_modes array is read by position: entries 0, 1 and 2 feed
 * the cash-on-delivery, pay-on-delivery and online views. A parse failure is only logged, and
 * views already updated keep their new state.
 */
package app.cart2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bririno.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentModesListener implements Response.Listener {

    public final FoodCheckoutFragment checkout;

    public PaymentModesListener(FoodCheckoutFragment checkoutFragment) {
        this.checkout = checkoutFragment;
    }

    @Override
    public void onResponse(Object responseStr) {
        String response = (String) responseStr;
        Log.d("Response", response);
        try {

            JSONObject result = new JSONObject(response);
            if(result.optString("status_code").equals("200")){
                // endPoint is a prefix joined directly to each mode's image name, with no
                // separator added. For example, an endPoint of /media/ and an image of cod.png
                // load /media/cod.png.
                String imagePath = result.optString("endPoint");
                JSONArray marray=result.getJSONArray("payment_modes");
                String defaultPaymentMode = result.optString("default_payment_mode");
                /*Default payment mode */
                /* 0 (COD) 1 (POD) otherwise (Online)*/
                if (defaultPaymentMode.equals("0")) {
                    // The default is chosen before the visibility checks below. If the default
                    // mode is later hidden, paymentMethod stays set but its check mark is no
                    // longer visible.
                    checkout.paymentMethod = "COD";
                    // Each icon skips Glide's memory cache while allowing disk caching, so it is
                    // loaded again through the disk cache on every call instead of being reused
                    // from memory.
                    Glide.with(checkout.context)
                            .load(R.drawable.check_icon_orange)
                            .placeholder(R.drawable.check_icon_orange)
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(checkout.binding.imgCashOnDeliveryCheckCO);
                } else if(defaultPaymentMode.equals("1")){
                    checkout.paymentMethod = "POD";
                    Glide.with(checkout.context)
                            .load(R.drawable.check_icon_orange)
                            .placeholder(R.drawable.check_icon_orange)
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(checkout.binding.imgPayOnDeliveryCheckCO);

                } else{
                    checkout.paymentMethod ="Online";
                    Glide.with(checkout.context)
                            .load(R.drawable.check_icon_orange)
                            .placeholder(R.drawable.check_icon_orange)
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(checkout.binding.imgPayOnlineCheckCO);
                }
                // getJSONObject throws when the array has fewer than three entries. The catch
                // below then leaves the remaining icons, labels and visibility unchanged.
                Glide.with(checkout.context).load(imagePath+marray.getJSONObject(0).getString("image")).placeholder(R.mipmap.cash)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(checkout.binding.imgCashOnDeliveryCO);
                Glide.with(checkout.context).load(imagePath+marray.getJSONObject(1).getString("image")).placeholder(R.mipmap.delivery)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(checkout.binding.imgPayOnDeliveryCO);
                Glide.with(checkout.context).load(imagePath+marray.getJSONObject(2).getString("image")).placeholder(R.mipmap.payu)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(checkout.binding.imgPayOnlineCO);
                checkout.binding.tvCashOnDeliveryDMSummary.setText(marray.getJSONObject(0).getString("payment_mode"));
                checkout.binding.tvPayOnDeliveryDMSummary.setText(marray.getJSONObject(1).getString("payment_mode"));
                checkout.binding.tvChargesValueDMSummary.setText(marray.getJSONObject(2).getString("payment_mode"));
                // optString returns an empty string when transaction_id is absent, so the previous
                // id is overwritten rather than kept.
                checkout.transactionId = result.optString("transaction_id");

                // A payment_status of 0 hides a mode, and any other value, such as 1, shows it
                // again. Repeated replies can therefore switch a mode off and on.
                if(marray.getJSONObject(0).getString("payment_status").equals("0")){
                    checkout.binding.tvCashOnDeliveryDMSummary.setVisibility(View.GONE);
                    checkout.binding.imgCashOnDeliveryCheckCO.setVisibility(View.GONE);
                    checkout.binding.imgCashOnDeliveryCO.setVisibility(View.GONE);
                    checkout.binding.imgCheck.setVisibility(View.GONE);
                }
                else{
                    checkout.binding.tvCashOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                    checkout.binding.imgCashOnDeliveryCheckCO.setVisibility(View.VISIBLE);
                    checkout.binding.imgCashOnDeliveryCO.setVisibility(View.VISIBLE);
                    checkout.binding.imgCheck.setVisibility(View.GONE);

                }
                if(marray.getJSONObject(1).getString("payment_status").equals("0")){
                    checkout.binding.tvPayOnDeliveryDMSummary.setVisibility(View.GONE);
                    checkout.binding.imgPayOnDeliveryCheckCO.setVisibility(View.GONE);
                    checkout.binding.imgPayOnDeliveryCO.setVisibility(View.GONE);
                }
                else{
                    // Enabling pay on delivery shows its label and check mark and hides tvinfoCO,
                    // while the visibility of its icon is left as it was.
                    checkout.binding.tvPayOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                    checkout.binding.imgPayOnDeliveryCheckCO.setVisibility(View.VISIBLE);
                    checkout.binding.tvinfoCO.setVisibility(View.GONE);
                }
                if(marray.getJSONObject(2).getString("payment_status").equals("0")){
                    checkout.binding.tvChargesValueDMSummary.setVisibility(View.GONE);
                    checkout.binding.imgPayOnlineCheckCO.setVisibility(View.GONE);
                    checkout.binding.imgPayOnlineCO.setVisibility(View.GONE);
                }
                else{
                    checkout.binding.tvChargesValueDMSummary.setVisibility(View.VISIBLE);
                    checkout.binding.imgPayOnlineCheckCO.setVisibility(View.VISIBLE);
                    checkout.binding.imgPayOnlineCO.setVisibility(View.VISIBLE);
                }
                Log.d("response from api", "onResponse: "+response);
            }else{
                // A non-200 status changes no fields and only shows a toast; this listener does
                // not touch the loader.
                Toast.makeText(checkout.context, "Try Again Some Error Occured",Toast.LENGTH_LONG).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

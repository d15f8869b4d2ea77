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
                String imagePath = result.optString("endPoint");
                JSONArray marray=result.getJSONArray("payment_modes");
                String defaultPaymentMode = result.optString("default_payment_mode");
                /*Default payment mode */
                /* 0 (COD) 1 (POD) otherwise (Online)*/
                if (defaultPaymentMode.equals("0")) {
                    checkout.paymentMethod = "COD";
                    Glide.with(checkout.context)
                            .load(R.drawable.check_icon_orange)
                            .k(R.drawable.check_icon_orange)
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_4))
                            .into(checkout.binding.codTick);
                } else if(defaultPaymentMode.equals("1")){
                    checkout.paymentMethod = "POD";
                    Glide.with(checkout.context)
                            .load(R.drawable.check_icon_orange)
                            .k(R.drawable.check_icon_orange)
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_4))
                            .into(checkout.binding.podTick);

                } else{
                    checkout.paymentMethod ="Online";
                    Glide.with(checkout.context)
                            .load(R.drawable.check_icon_orange)
                            .k(R.drawable.check_icon_orange)
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_4))
                            .into(checkout.binding.onlineTick);
                }
                Glide.with(checkout.context).load(imagePath+marray.getJSONObject(0).getString("image")).k(R.mipmap.cash)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_4))
                        .into(checkout.binding.cashImage);
                Glide.with(checkout.context).load(imagePath+marray.getJSONObject(1).getString("image")).k(R.mipmap.delivery)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_4))
                        .into(checkout.binding.deliveryImage);
                Glide.with(checkout.context).load(imagePath+marray.getJSONObject(2).getString("image")).k(R.mipmap.payu)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_4))
                        .into(checkout.binding.payuImage);
                checkout.binding.cashLabel.setText(marray.getJSONObject(0).getString("payment_mode"));
                checkout.binding.deliveryLabel.setText(marray.getJSONObject(1).getString("payment_mode"));
                checkout.binding.payuLabel.setText(marray.getJSONObject(2).getString("payment_mode"));
                checkout.transactionId = result.optString("transaction_id");

                if(marray.getJSONObject(0).getString("payment_status").equals("0")){
                    checkout.binding.cashLabel.setVisibility(View.GONE);
                    checkout.binding.codTick.setVisibility(View.GONE);
                    checkout.binding.cashImage.setVisibility(View.GONE);
                    checkout.binding.cashExtra.setVisibility(View.GONE);
                }
                else{
                    checkout.binding.cashLabel.setVisibility(View.VISIBLE);
                    checkout.binding.codTick.setVisibility(View.VISIBLE);
                    checkout.binding.cashImage.setVisibility(View.GONE);
                    checkout.binding.cashExtra.setVisibility(View.GONE);

                }
                if(marray.getJSONObject(1).getString("payment_status").equals("0")){
                    checkout.binding.deliveryLabel.setVisibility(View.GONE);
                    checkout.binding.podTick.setVisibility(View.GONE);
                    checkout.binding.deliveryImage.setVisibility(View.GONE);
                }
                else{
                    checkout.binding.deliveryLabel.setVisibility(View.VISIBLE);
                    checkout.binding.podTick.setVisibility(View.VISIBLE);
                    checkout.binding.messageText.setVisibility(View.GONE);
                }
                if(marray.getJSONObject(2).getString("payment_status").equals("0")){
                    checkout.binding.payuLabel.setVisibility(View.GONE);
                    checkout.binding.onlineTick.setVisibility(View.GONE);
                    checkout.binding.payuImage.setVisibility(View.GONE);
                }
                else{
                    checkout.binding.payuLabel.setVisibility(View.VISIBLE);
                    checkout.binding.onlineTick.setVisibility(View.VISIBLE);
                    checkout.binding.payuImage.setVisibility(View.GONE);
                }
                Log.d("response from api", "onResponse: "+response);
            }else{
                Toast.makeText(checkout.context, "Try Again Some Error Occured",Toast.LENGTH_LONG).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

package app.cart2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bririno.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ChangeLocationDialog;
import app.auth2.CouponInvalidDialog;
import app.auth2.CouponValidDialog;
import app.prefs.LoadingHelper;

public class CheckoutResponseListener implements Response.Listener {

    public final FoodCheckoutFragment host;
    public final int mode;

    public CheckoutResponseListener(FoodCheckoutFragment checkoutFragment, int mode) {
        this.host = checkoutFragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object responseStr) {
        String response = (String) responseStr;
        LoadingHelper.hide();

        Log.d("Responsecontinue>>>>", response);
        try {
            JSONObject result = new JSONObject(response);
            String message = result.getString("message");
            if(result.optString("status_code").equals("200")) {
                host.binding.totalSellingPriceView.setText("₹ " + result.optString("total_selling_price"));
                host.binding.gstView.setText("₹ " + result.optString("gst"));
                host.binding.deliveryFeeView.setText("₹ " + result.optString("delivery_fee"));
                host.binding.totalView.setText("₹ " + result.optString("total"));
                host.binding.couponDiscountView.setText("₹ " + result.optString("coupon_discount"));
                host.binding.restaurantNameView.setText(result.optString("restaurant_name"));
                host.binding.restaurantAddressView.setText(result.optString("restaurant_address"));
                Glide.with(host.context).load(result.getString("restaurant_image")).into(host.binding.restaurantImage);
                if (mode == 0) {
                    String couponDiscount = result.optString("coupon_discount");
                    if (!couponDiscount.equalsIgnoreCase("0")) {
                        host.binding.couponDiscountView.setVisibility(View.VISIBLE);

                        host.binding.couponRow.setVisibility(View.VISIBLE);
                        host.binding.couponDiscountView.setText("₹ " + couponDiscount);
                        host.binding.couponActionView.setText("Remove");
                        CouponValidDialog couponValidDialog = new CouponValidDialog(host.context,result.getString("coupon_discount"));
                        couponValidDialog.show(1);
                        host.binding.couponApplyView.setText(host.couponCode + " Applied");
                    } else {
                        host.binding.couponDiscountView.setVisibility(View.GONE);
                        host.binding.couponRow.setVisibility(View.GONE);
                        host.binding.couponActionView.setText("View all");
                        CouponInvalidDialog couponInvalidDialog = new CouponInvalidDialog(host.context,0);
                        couponInvalidDialog.show(1);
                        host.binding.couponApplyView.setText("Apply Coupons");
                        host.couponCode = null;
                    }
                }
                host.binding.messageText.setText(result.getString("messege_1"));

                if(result.getString("total").equalsIgnoreCase("0")){
                    host.binding.onlineTick.setVisibility(View.GONE);
                    host.binding.payuImage.setVisibility(View.GONE);
                    host.binding.payuLabel.setVisibility(View.GONE);
                    host.onlinePayment = false;
                    host.paymentMethod = "POD";
                    Glide.with(host.context).load(R.drawable.check_icon_orange).k(R.drawable.check_icon_orange).into(host.binding.podTick);
                }
                else{
                    host.paymentMethod ="Online";
                    host.binding.onlineTick.setVisibility(View.VISIBLE);
                    host.binding.payuImage.setVisibility(View.GONE);
                    host.binding.payuLabel.setVisibility(View.VISIBLE);
                    Glide.with(host.context).load(R.drawable.circleorange).k(R.drawable.circleorange).into(host.binding.podTick);
                    Glide.with(host.context).load(R.drawable.check_icon_orange).k(R.drawable.check_icon_orange).into(host.binding.onlineTick);
                }
            }else if(result.optString("status_code").equalsIgnoreCase("201")){

                new ChangeLocationDialog(host.context,9,new ClickDialogListener(this)).showMessages(result.optString("dialog_messgae"),result.optString("dialog_title"));
            }
            else{
                q.a.a.e_2.d(host.context,""+message,Toast.LENGTH_LONG).show();


            }

        } catch (JSONException e) {
            e.printStackTrace();
            LoadingHelper.hide();
        } catch (Exception e) {
            e.printStackTrace();
            LoadingHelper.hide();
        }
    }
}

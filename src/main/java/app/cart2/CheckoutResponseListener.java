/*
 * Handles the checkout summary reply by writing prices, restaurant details and payment choices
 * into the checkout fragment's views and state. A status_code of 200 fills in the summary. A
 * status_code of 201 opens a location dialog whose action ClickDialogListener routes back to the
 * coupon row. Any other status shows the message as a toast. With mode 0, the reply is also
 * treated as the outcome of applying host.couponCode.
 */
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
import es.dmoral.toasty.Toasty;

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
        // The loader is hidden before parsing, so it closes whatever the reply contains.
        LoadingHelper.hide();

        Log.d("Responsecontinue>>>>", response);
        try {
            JSONObject result = new JSONObject(response);
            // message is read with getString, so a reply without it throws before any view changes
            // and nothing is shown.
            String message = result.getString("message");
            if(result.optString("status_code").equals("200")) {
                host.binding.tvSubAmtCO.setText("₹ " + result.optString("total_selling_price"));
                host.binding.tvTaxFeesAmtCO.setText("₹ " + result.optString("gst"));
                host.binding.tvDeliveryCO.setText("₹ " + result.optString("delivery_fee"));
                host.binding.tvPayOnlineCO.setText("₹ " + result.optString("total"));
                host.binding.tvDiscountAMTCO.setText("₹ " + result.optString("coupon_discount"));
                host.binding.txtRestaurantName.setText(result.optString("restaurant_name"));
                host.binding.txtRestaurantAddresse.setText(result.optString("restaurant_address"));
                // restaurant_image is also required. If it is missing, the exception skips the
                // coupon and payment updates below, while the amounts already written stay on
                // screen.
                Glide.with(host.context).load(result.getString("restaurant_image")).into(host.binding.imgRestaurants);
                if (mode == 0) {
                    String couponDiscount = result.optString("coupon_discount");
                    // A discount of exactly the string 0 counts as no discount: the discount rows
                    // are hidden, the invalid-coupon dialog opens and couponCode is cleared. Any
                    // other value, such as 50, shows the rows, the valid dialog and the Applied
                    // label.
                    if (!couponDiscount.equalsIgnoreCase("0")) {
                        host.binding.tvDiscountAMTCO.setVisibility(View.VISIBLE);

                        host.binding.tvDiscountCO.setVisibility(View.VISIBLE);
                        host.binding.tvDiscountAMTCO.setText("₹ " + couponDiscount);
                        host.binding.txtViewAllCoupon.setText("Remove");
                        CouponValidDialog couponValidDialog = new CouponValidDialog(host.context,result.getString("coupon_discount"));
                        couponValidDialog.show(1);
                        host.binding.txtCoupon.setText(host.couponCode + " Applied");
                    } else {
                        host.binding.tvDiscountAMTCO.setVisibility(View.GONE);
                        host.binding.tvDiscountCO.setVisibility(View.GONE);
                        host.binding.txtViewAllCoupon.setText("View all");
                        CouponInvalidDialog couponInvalidDialog = new CouponInvalidDialog(host.context,0);
                        couponInvalidDialog.show(1);
                        host.binding.txtCoupon.setText("Apply Coupons");
                        host.couponCode = null;
                    }
                }
                host.binding.tvinfoCO.setText(result.getString("messege_1"));

                // A total of 0 leaves nothing to pay online, so the online option is hidden and
                // the method falls back to POD with onlinePayment set to false. Any other total
                // selects Online; onlinePayment is not changed in that branch.
                if(result.getString("total").equalsIgnoreCase("0")){
                    host.binding.imgPayOnlineCheckCO.setVisibility(View.GONE);
                    host.binding.imgPayOnlineCO.setVisibility(View.GONE);
                    host.binding.tvChargesValueDMSummary.setVisibility(View.GONE);
                    host.onlinePayment = false;
                    host.paymentMethod = "POD";
                    Glide.with(host.context).load(R.drawable.check_icon_orange).placeholder(R.drawable.check_icon_orange).into(host.binding.imgPayOnDeliveryCheckCO);
                }
                else{
                    host.paymentMethod ="Online";
                    host.binding.imgPayOnlineCheckCO.setVisibility(View.VISIBLE);
                    host.binding.imgPayOnlineCO.setVisibility(View.VISIBLE);
                    host.binding.tvChargesValueDMSummary.setVisibility(View.VISIBLE);
                    Glide.with(host.context).load(R.drawable.circleorange).placeholder(R.drawable.circleorange).into(host.binding.imgPayOnDeliveryCheckCO);
                    Glide.with(host.context).load(R.drawable.check_icon_orange).placeholder(R.drawable.check_icon_orange).into(host.binding.imgPayOnlineCheckCO);
                }
            }else if(result.optString("status_code").equalsIgnoreCase("201")){

                // Tapping the dialog action triggers the coupon row's click handler through
                // ClickDialogListener.
                new ChangeLocationDialog(host.context,9,new ClickDialogListener(this)).showMessages(result.optString("dialog_messgae"),result.optString("dialog_title"));
            }
            else{
                // Any other status ends here, including a missing status_code, which optString
                // reads as an empty string.
                Toasty.info(host.context,""+message,Toast.LENGTH_LONG).show();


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

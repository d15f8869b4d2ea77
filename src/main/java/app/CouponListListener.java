/*
 * Parses the coupon-list response for AvailableCouponActivity, filling the activity's shared
 * coupons list and selectedCoupon field. A non-200 status shows the no-data layout and the
 * server's message as a toast. A 200 status builds one Coupon per entry in "coupons", logs a
 * select_promotion analytics event for each one, appends an extra entry built from "redeem_points"
 * after the last coupon, and installs a new CouponAdapter on the list. Any JSONException shows an
 * ExceptionDialog instead.
 */
package app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bririno.AvailableCouponActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.auth2.ExceptionDialog;
import app.core.model.Coupon;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
public class CouponListListener implements Response.Listener {

    public final AvailableCouponActivity activity;

    public CouponListListener(AvailableCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Hidden first so the loader goes away on the success, failure and parse-error paths
        // alike; the casts below expect the response to be a String body.
        LoadingHelper.hide();

        // log response
        Log.d("Response", (String) response);

        try {
            // Create new arraylis
            activity.coupons = new ArrayList<Coupon>();

            // get JSONObject from response
            JSONObject jsonObject = new JSONObject((String) response);

            // get message node from the response
            String message = jsonObject.getString("message");

            // check status_code from the response
            boolean success = jsonObject.optString("status_code").equals("200");


            if (!success) {
                // hide main content
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.couponList.setVisibility(View.GONE);

                // show toast
                Toast.makeText(activity, "" + message, Toast.LENGTH_LONG).show();

            } else {
                // show main content
                activity.couponList.setVisibility(View.VISIBLE);

                // get coupons array
                JSONArray couponsArray = jsonObject.getJSONArray("coupons");
                // getJSONObject throws when redeem_points is missing; couponList has already been
                // made visible, but no adapter is set and the error dialog is shown.
                JSONObject redeemarray = jsonObject.getJSONObject("redeem_points");
                Log.d("safiyas", String.valueOf(redeemarray));
                int count = 0;

                // iterate couponsArray
                for (int i = 0; i < couponsArray.length(); i++) {
                    // get couponObject
                    JSONObject couponObject = couponsArray.getJSONObject(i);

                    // initialize new Coupon
                    activity.selectedCoupon = new Coupon();

                    // set coupon values from api
                    activity.selectedCoupon.code = couponObject.getString("code");
                    activity.selectedCoupon.name = couponObject.getString("name");
                    activity.selectedCoupon.description = couponObject.getString("description");
                    activity.selectedCoupon.image = couponObject.getString("coupon_image");

                    // add new coupon to coupon list
                    activity.coupons.add(activity.selectedCoupon);

                    {
                        String creative_name = activity.selectedCoupon.name;
                        String creative_slot = activity.selectedCoupon.description;
                        String promotion_id = activity.selectedCoupon.code;
                        // Analytics failures are caught here so they never abort parsing of the
                        // remaining coupons; the coupon code fills both promotion_id and
                        // promotion_name.
                        try {
                            Bundle params = new Bundle();
                            params.putString("creative_name", creative_name);
                            params.putString("creative_slot", creative_slot);
                            params.putString("promotion_id", promotion_id);
                            params.putString("promotion_name", promotion_id);
                            FirebaseAnalytics.getInstance(activity).logEvent("select_promotion", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // after the last coupon, add the redeem points entry
                    count++;
                    int size = couponsArray.length();
                    // count equals i + 1, so this runs only on the last pass; with 3 coupons the
                    // list ends with 4 items, the redeem entry last. An empty coupons array never
                    // enters the loop, so no redeem entry is added.
                    if(size==count){
                        // initialize new Coupon
                        activity.selectedCoupon = new Coupon();

                        // set coupon values from api
                        activity.selectedCoupon.code = redeemarray.optString("refer_code");
                        activity.selectedCoupon.name = redeemarray.optString("refer_coupon_text");
                        activity.selectedCoupon.description = redeemarray.optString("text");
                        activity.selectedCoupon.image = " ";

                        // add new coupon to coupon list
                        activity.coupons.add(activity.selectedCoupon);
                    }
                }
                Log.d("safiyas",activity.coupons.toString());

                // initialize new CouponAdapter
                activity.couponAdapter = new CouponAdapter(activity, activity.coupons);

                // set arraylist to listview adapter
                activity.couponList.setAdapter(activity.couponAdapter);
            }

        } catch (JSONException e) {
            new ExceptionDialog(activity, 2).show(2);
            e.printStackTrace();
        }
    }
}

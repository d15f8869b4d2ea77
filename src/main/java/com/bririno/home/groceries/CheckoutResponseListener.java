/*
 * Handles the text reply of a Volley string request and pushes its values into fields and views of
 * a PickStoreCheckoutFragment. The reply is parsed as JSON. A status_code of "200" leads to
 * several steps: view binding, amount labels, coupon feedback when mode is 0, an optional bounded
 * date picker, favourite-store texts whose visibility follows flag 1, and a choice between online
 * and on-delivery payment. Any other code only shows the server message. All state lives on the
 * fragment, which AptCodeClearListener and DatePickedListener reach through this object's public
 * fields. Amounts are compared as display strings, with "Rs. 0" meaning zero.
 */
package com.bririno.home.groceries;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bririno.R;

import app.auth2.CouponInvalidDialog;
import app.auth2.CouponValidDialog;
import app.prefs.LoadingHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import es.dmoral.toasty.Toasty;
import app.util.DateFormatter;

public class CheckoutResponseListener implements Response.Listener<String> {

    public final PickStoreCheckoutFragment pickStoreFragment;
    public final View rootView;
    /**
     * Only the value 0 is checked; it makes the reply also report whether the fragment's
     * couponCode was accepted.
     */
    public final int mode;
    /**
     * Only the value 1 is checked; it lets the reply show or hide the favourite-store link and its
     * info text.
     */
    public final int flag;

    public CheckoutResponseListener(PickStoreCheckoutFragment pickStoreFragment, View rootView, int mode, int flag) {
        this.pickStoreFragment = pickStoreFragment;
        this.rootView = rootView;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void onResponse(String response) {
        // Hidden before parsing, so the loading indicator goes away on every outcome, including a
        // reply that is not JSON; the later hide calls repeat this on the error paths.
        LoadingHelper.hide();
        Log.d("Response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws when "message" is missing, which lands in the JSONException handler
            // below and skips the whole update, even for a 200 reply.
            String message = jsonObject.getString("message");
            // optString yields "" for a missing status_code, so such a reply takes the else branch
            // and toasts the message.
            if (jsonObject.optString("status_code").equals("200")) {
                // Views are looked up again from rootView on each successful reply and stored on
                // the fragment, so the later steps and the listeners sharing this object use these
                // references.
                pickStoreFragment.tvSubAmtCO = rootView.findViewById(R.id.tvSubAmtCO);
                pickStoreFragment.tvTaxFeesAmtCO = rootView.findViewById(R.id.tvTaxFeesAmtCO);
                pickStoreFragment.tvDeliveryTypeCO = rootView.findViewById(R.id.tvDeliveryTypeCO);
                pickStoreFragment.tvChargesValueDMSummary = rootView.findViewById(R.id.tvChargesValueDMSummary);
                pickStoreFragment.tvDiscountCO = rootView.findViewById(R.id.tvDiscountCO);
                pickStoreFragment.tvDiscountAMTCO = rootView.findViewById(R.id.tvDiscountAMTCO);
                pickStoreFragment.tvCancellationAMTCO = rootView.findViewById(R.id.tvCancellationAMTCO);
                pickStoreFragment.tvCancellationCO = rootView.findViewById(R.id.tvCancellationCO);
                pickStoreFragment.tvselectfavstore = rootView.findViewById(R.id.tvselectfavstore);
                pickStoreFragment.tvinfoCO = rootView.findViewById(R.id.tvinfoCO);
                pickStoreFragment.tvApartmentFeesCO = rootView.findViewById(R.id.tvApartmentFeesCO);
                pickStoreFragment.tvApartmentFeesAmtCO = rootView.findViewById(R.id.tvApartmentFeesAmtCO);
                pickStoreFragment.ll_apartment_parent = rootView.findViewById(R.id.ll_apartment_parent);
                pickStoreFragment.cardInstructionsCO22 = rootView.findViewById(R.id.cardInstructionsCO22);
                // This block and the next have their own catch, so a failure in one, such as a
                // null view, does not stop the steps after it.
                try {
                    String showApartmentButtonText = jsonObject.optString("show_aparmtnet_button_text");
                    pickStoreFragment.tv_search_apartment.setText(showApartmentButtonText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The remove button is visible only when the session holds a non-empty
                    // aptCode; INVISIBLE keeps its layout space. Its click handler gets this
                    // listener so it can reach the fragment and rootView.
                    if (pickStoreFragment.sessionManager.getStringByKey("aptCode").equalsIgnoreCase("")) {
                        pickStoreFragment.rl_remove_apt_code.setVisibility(View.INVISIBLE);
                    } else {
                        pickStoreFragment.rl_remove_apt_code.setVisibility(View.VISIBLE);
                    }
                    pickStoreFragment.rl_remove_apt_code.setOnClickListener(new AptCodeClearListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // From here on, one try covers every remaining step, so the first exception in any
                // of them stops all later updates and is only logged.
                try {
                    String showApartment = jsonObject.optString("show_apartment_button");
                    if (showApartment.equals("1")) {
                        pickStoreFragment.cardInstructionsCO22.setVisibility(View.VISIBLE);
                    } else {
                        pickStoreFragment.cardInstructionsCO22.setVisibility(View.GONE);
                    }
                    String communityDiscount = jsonObject.optString("community_discount");
                    // A missing community_discount gives "", which differs from "Rs. 0", so the
                    // apartment row is shown in that case too.
                    if (!communityDiscount.equalsIgnoreCase("Rs. 0")) {
                        pickStoreFragment.ll_apartment_parent.setVisibility(View.VISIBLE);
                    } else {
                        pickStoreFragment.ll_apartment_parent.setVisibility(View.GONE);
                    }
                    String subTotal = jsonObject.optString("items_price");
                    pickStoreFragment.tvSubAmtCO.setText(subTotal);
                    String tax = jsonObject.optString("gst");
                    pickStoreFragment.tvTaxFeesAmtCO.setText(tax);
                    String delivery = jsonObject.optString("delivery_fee");
                    pickStoreFragment.tvDeliveryTypeCO.setText(delivery);
                    String grandTotal = jsonObject.optString("grand_total");
                    pickStoreFragment.tvChargesValueDMSummary.setText(grandTotal);
                    String coupon_value = jsonObject.optString("coupon");
                    pickStoreFragment.tvDiscountAMTCO.setText(coupon_value);
                    String apartmentCommunityDiscount = jsonObject.optString("community_discount");
                    pickStoreFragment.tvApartmentFeesAmtCO.setText(apartmentCommunityDiscount);

                    // scheduleOffsetMinutes changes only when the key is present; a non-numeric
                    // value throws NumberFormatException and ends the block.
                    if (jsonObject.has("schedule_time")) {
                        String schedule_time = jsonObject.optString("schedule_time");
                        pickStoreFragment.scheduleOffsetMinutes = Integer.parseInt(schedule_time);
                    }

                    // Coupon feedback is given only in mode 0. The coupon counts as applied when
                    // the reply's amount is anything but "Rs. 0", case ignored. Otherwise the
                    // field and the stored code are cleared and the apply button is shown again. A
                    // missing coupon key yields "", passes the check, and then throws at
                    // getString.
                    if (mode == 0) {
                        if (!jsonObject.optString("coupon").equalsIgnoreCase("Rs. 0")) {
                            CouponValidDialog d = new CouponValidDialog(pickStoreFragment.appContext, jsonObject.getString("coupon"));
                            d.show(1);
                            pickStoreFragment.edCouponMyCart.setText(pickStoreFragment.couponCode + " Applied");
                            pickStoreFragment.btnRemoveDMSummary.setVisibility(View.VISIBLE);
                            pickStoreFragment.btnApplyMyCart.setVisibility(View.GONE);
                        } else {
                            CouponInvalidDialog c = new CouponInvalidDialog(pickStoreFragment.appContext, 0);
                            c.show(1);
                            pickStoreFragment.edCouponMyCart.setText(null);
                            pickStoreFragment.couponCode = null;
                            pickStoreFragment.btnRemoveDMSummary.setVisibility(View.GONE);
                            pickStoreFragment.btnApplyMyCart.setVisibility(View.VISIBLE);
                            pickStoreFragment.btnApplyMyCart.setVisibility(View.VISIBLE);
                        }
                    }

                    // getInt throws when show_calendar is absent or not a number, which skips the
                    // rest of the block, including the favourite-store and payment updates.
                    int show_calendar = jsonObject.getInt("show_calendar");
                    if (show_calendar == 1) {
                        pickStoreFragment.useNativePicker = true;
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        // min and max date
                        pickStoreFragment.minDateJson = jsonObject.getJSONObject("min_date");
                        pickStoreFragment.maxDateJson = jsonObject.getJSONObject("max_date");
                        // preselect the minimum date and time
                        try {
                            // pickDate is written year-month-day without padding, and pickTime as
                            // hour:min:00. For example, month "0", day "7", hour "9" and min "30"
                            // give month 1 in pickDate and pickTime "9:30:00".
                            int one_based_month = Integer.parseInt(pickStoreFragment.minDateJson.getString("month")) + 1;
                            pickStoreFragment.pickDate = Integer.parseInt(pickStoreFragment.minDateJson.getString("year")) + "-" + one_based_month + "-" + Integer.parseInt(pickStoreFragment.minDateJson.getString("day"));
                            pickStoreFragment.pickTime = pickStoreFragment.minDateJson.getString("hour") + ":" + pickStoreFragment.minDateJson.getString("min") + ":00";
                            TimeZone timeZone = TimeZone.getDefault();
                            Calendar cCalendar = new GregorianCalendar(timeZone);
                            DateFormat dateFormatISO = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // The default time zone is used for both parsing and formatting, so
                            // the summary shows the minimum slot as sent. A missing key or parse
                            // error only leaves the summary text unchanged.
                            cCalendar.setTime(dateFormatISO.parse(pickStoreFragment.pickDate + " " + pickStoreFragment.pickTime));
                            String pretty_date = DateFormatter.format(cCalendar, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
                            pickStoreFragment.tvTimeDateDMSummary.setText(pretty_date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog starts on today's date read above, while the min and max set
                        // below bound what can be picked; DatePickedListener receives the choice.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(pickStoreFragment.appContext, R.style.TimePickerTheme,
                                new DatePickedListener(this), year, month,
                                day);
                        datePickerDialog.getDatePicker().setCalendarViewShown(false);
                        try {
                            datePickerDialog.getClass().getDeclaredField("mDatePicker").setAccessible(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            final Calendar calendar1 = Calendar.getInstance();
                            // Calendar.set changes only year, month and day, so each bound is that
                            // day at the current time of day.
                            calendar1.set(Integer.parseInt(pickStoreFragment.minDateJson.getString("year")), Integer.parseInt(pickStoreFragment.minDateJson.getString("month")),
                                    Integer.parseInt(pickStoreFragment.minDateJson.getString("day")));
                            datePickerDialog.getDatePicker().setMinDate(calendar1.getTimeInMillis());
                            final Calendar calendar2 = Calendar.getInstance();
                            calendar2.set(Integer.parseInt(pickStoreFragment.maxDateJson.getString("year")), Integer.parseInt(pickStoreFragment.maxDateJson.getString("month")),
                                    Integer.parseInt(pickStoreFragment.maxDateJson.getString("day")));
                            datePickerDialog.getDatePicker().setMaxDate(calendar2.getTimeInMillis());
                            datePickerDialog.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LoadingHelper.hide();
                            return;
                        }
                    }
                    // The favourite-store strings go into fragment fields named tempDate,
                    // dialogMessage, favStoreInfo and tempTime; tempDate and tempTime also become
                    // the link and info texts.
                    pickStoreFragment.tempDate = jsonObject.optString("fav_store_link_text");
                    pickStoreFragment.dialogMessage = jsonObject.optString("fav_store_confirmation_popup");
                    pickStoreFragment.favStoreInfo = jsonObject.optString("fav_store_info");
                    pickStoreFragment.tempTime = jsonObject.optString("items_confirmation_popup");
                    // store_vicinity must be an integer string. A missing key gives "", and
                    // parseInt then throws, ending the block before the texts below are set.
                    pickStoreFragment.vicinityMeters = Integer.parseInt(jsonObject.optString("store_vicinity"));
                    pickStoreFragment.tvselectfavstore.setText(pickStoreFragment.tempDate);
                    pickStoreFragment.tvinfoCO.setText(pickStoreFragment.tempTime);
                    pickStoreFragment.favStoreFlag = jsonObject.optString("locate_store_link_status");

                    // gift_amount is kept in the fragment's orderId field and shown. Whether it is
                    // visible depends on the fragment's giftWrapFlag, not on the reply.
                    String gift_amount = jsonObject.optString("gift_amount");
                    pickStoreFragment.orderId = gift_amount;
                    pickStoreFragment.tvGiftAmountvalue.setText(pickStoreFragment.orderId);
                    if (pickStoreFragment.giftWrapFlag.equalsIgnoreCase("1")) {
                        pickStoreFragment.tvGiftAmount.setVisibility(View.VISIBLE);
                        pickStoreFragment.tvGiftAmountvalue.setVisibility(View.VISIBLE);
                    } else {
                        pickStoreFragment.tvGiftAmount.setVisibility(View.GONE);
                        pickStoreFragment.tvGiftAmountvalue.setVisibility(View.GONE);
                    }
                    if (flag == 1) {
                        // With flag 1, a locate_store_link_status of "0" hides the link and its
                        // info; any other value, including a missing one, shows them. favStoreFlag
                        // above is set whatever the flag.
                        if (jsonObject.optString("locate_store_link_status").equalsIgnoreCase("0")) {
                            pickStoreFragment.tvselectfavstore.setVisibility(View.GONE);
                            pickStoreFragment.tvselectfavstoreinfo.setVisibility(View.GONE);
                        } else {
                            pickStoreFragment.tvselectfavstore.setVisibility(View.VISIBLE);
                            pickStoreFragment.tvselectfavstoreinfo.setVisibility(View.VISIBLE);
                        }
                    }

                    String google_maps_pinning_status = jsonObject.optString("google_maps_pinning_status");
                    // An absent key is saved as "".
                    pickStoreFragment.sessionManager.saveString("over_all_google_maps_pinning_status", google_maps_pinning_status);

                    // The discount rows appear only for a non-zero coupon amount; getString here
                    // throws for a missing coupon key.
                    if (jsonObject.getString("coupon").equalsIgnoreCase("Rs. 0")) {
                        pickStoreFragment.tvDiscountAMTCO.setVisibility(View.GONE);
                        pickStoreFragment.tvDiscountCO.setVisibility(View.GONE);
                    } else {
                        pickStoreFragment.tvDiscountAMTCO.setVisibility(View.VISIBLE);
                        pickStoreFragment.tvDiscountCO.setVisibility(View.VISIBLE);
                    }
                    // A zero grand total leaves nothing to pay online. The online option is
                    // hidden, and paymentMode becomes "POD" with the on-delivery tick drawn. When
                    // the session promo flag is "1", the payment card and on-delivery choice are
                    // hidden too and the button reads Place Order. Any other total selects
                    // "Online" and moves the tick to the online option.
                    if (jsonObject.getString("grand_total").equalsIgnoreCase("Rs. 0")) {
                        if (pickStoreFragment.sessionManager.getStringByKey("promo").equalsIgnoreCase("1")) {
                            pickStoreFragment.cardPaymentCO.setVisibility(View.GONE);
                            pickStoreFragment.imgPayOnDeliveryCO.setVisibility(View.GONE);
                            pickStoreFragment.imgPayOnDeliveryCheckCO.setVisibility(View.GONE);
                            pickStoreFragment.tvPayOnDeliveryDMSummary.setVisibility(View.GONE);
                            pickStoreFragment.btnProceedCO.setText("Place Order");
                        }
                        pickStoreFragment.imgPayOnlineCheckCO.setVisibility(View.GONE);
                        pickStoreFragment.imgPayOnlineCO.setVisibility(View.GONE);
                        pickStoreFragment.tvPayOnlineCO.setVisibility(View.GONE);
                        pickStoreFragment.onlinePayment = false;
                        pickStoreFragment.paymentMode = "POD";
                        ((RequestBuilder) Glide.with(pickStoreFragment.appContext)
                                .load(R.drawable.ic_check)
                                .placeholder(R.drawable.ic_check))
                                .into(pickStoreFragment.imgPayOnDeliveryCheckCO);
                    } else {
                        pickStoreFragment.paymentMode = "Online";
                        pickStoreFragment.imgPayOnlineCheckCO.setVisibility(View.VISIBLE);
                        pickStoreFragment.imgPayOnlineCO.setVisibility(View.VISIBLE);
                        pickStoreFragment.tvPayOnlineCO.setVisibility(View.VISIBLE);
                        ((RequestBuilder) Glide.with(pickStoreFragment.appContext)
                                .load(R.drawable.ic_check_default)
                                .placeholder(R.drawable.ic_check_default))
                                .into(pickStoreFragment.imgPayOnDeliveryCheckCO);
                        ((RequestBuilder) Glide.with(pickStoreFragment.appContext)
                                .load(R.drawable.ic_check)
                                .placeholder(R.drawable.ic_check))
                                .into(pickStoreFragment.imgPayOnlineCheckCO);
                    }
                    // The cancellation fee is held in the fragment's selectedLocation field. A
                    // non-zero fee is shown with an error toast, and both the cash and
                    // pay-on-delivery options are hidden.
                    pickStoreFragment.selectedLocation = jsonObject.optString("cancellation_fee");
                    if (!pickStoreFragment.selectedLocation.equalsIgnoreCase("Rs. 0")) {
                        pickStoreFragment.tvCancellationAMTCO.setVisibility(View.VISIBLE);
                        pickStoreFragment.tvCancellationCO.setVisibility(View.VISIBLE);
                        pickStoreFragment.tvCancellationAMTCO.setText(pickStoreFragment.selectedLocation);
                        Toasty.error(pickStoreFragment.appContext,
                                "You previous Order Has Some Due Amount",
                                Toast.LENGTH_LONG).show();
                        pickStoreFragment.imgCashOnDeliveryCheckCO.setVisibility(View.GONE);
                        pickStoreFragment.imgCashOnDeliveryCO.setVisibility(View.GONE);
                        pickStoreFragment.tvCashOnDeliveryDMSummary.setVisibility(View.GONE);
                        pickStoreFragment.imgPayOnDeliveryCheckCO.setVisibility(View.GONE);
                        pickStoreFragment.imgPayOnDeliveryCO.setVisibility(View.GONE);
                        pickStoreFragment.tvPayOnDeliveryDMSummary.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any failure in the main block is only logged, and views already updated keep
                    // their new values.
                    e.printStackTrace();
                    LoadingHelper.hide();
                }
            } else {
                // Non-200 replies change no view and only toast the server's message.
                Toasty.info(pickStoreFragment.appContext, "" + message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Reached when the reply is not valid JSON or lacks message; the loader is hidden
            // again.
            e.printStackTrace();
            LoadingHelper.hide();
        } catch (Exception e) {
            e.printStackTrace();
            LoadingHelper.hide();
        }
    }
}

/*
 * Turns a ride-summary JSON response into screen state on the DriveMeSummaryFragmnet: it binds
 * views, copies prices, limits and flags into the fragment's fields, and computes a local fare
 * from TS, B, NK, bike_percentage and formula. A status_code other than "200" stops it before
 * anything changes. When show_calendar is 1 and no coupon applies, it labels the min_date and
 * opens a date picker bounded by min_date and max_date. Payment rows follow grand_total and
 * cancellation_fee, and unless mode is 1 a coupon dialog shows; with no coupon, the local fare
 * replaces the server totals.
 */
package app.home;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.DriveMeSummaryFragmnet;

import app.auth2.CouponInvalidDialog;
import app.auth2.CouponValidDialog;
import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import es.dmoral.toasty.Toasty;
import app.util.DateFormatter;

/**
 * Keeps no state of its own; parsed values go into the fragment's public fields.
 */
public class DriveMeTermsResponseListener implements Response.Listener<String> {
    public final DriveMeSummaryFragmnet fragment;
    public final View view;
    /**
     * Only the value 1 skips the coupon dialog and the local-fare override at the end of
     * onResponse.
     */
    public final int mode;

    public DriveMeTermsResponseListener(DriveMeSummaryFragmnet fragment, View view, int mode) {
        this.fragment = fragment;
        this.view = view;
        this.mode = mode;
    }


    @Override
    public void onResponse(String response) {
        Log.d("Response", response);
        // Hiding first means every exit path, including the early return and the catch, leaves the
        // loading indicator hidden; the later hide calls repeat it.
        LoadingHelper.hide();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // optString gives "" for a missing key, so a response without status_code also returns
            // here with no view or field touched.
            if (!jsonObject.optString("status_code").equals("200")) {
                LoadingHelper.hide();
                return;
            }
            // The first six views come from the passed view and the rest from fragment.rootView;
            // they are looked up again on each response.
            fragment.tvSourceLocAddDMSummary = view.findViewById(R.id.tvSourceLocAddDMSummary);
            fragment.tvDestLocAddDMSummary = view.findViewById(R.id.tvDestLocAddDMSummary);
            fragment.tvTripTypeValueDMSummary = view.findViewById(R.id.tvTripTypeValueDMSummary);

            fragment.tvTotalDistValueDMSummary = view.findViewById(R.id.tvTotalDistValueDMSummary);
            fragment.tvEstimatedTimeValueDMSummary = view.findViewById(R.id.tvEstimatedTimeValueDMSummary);
            fragment.tvChargesValueDMSummary = view.findViewById(R.id.tvChargesValueDMSummary);

            fragment.tvTaxFeesAmtMyCart = fragment.rootView.findViewById(R.id.tvTaxFeesAmtMyCart);

            fragment.tvDeliveryTypeMyCart = fragment.rootView.findViewById(R.id.tvDeliveryTypeMyCart);
            fragment.tvDiscountCO = fragment.rootView.findViewById(R.id.tvDiscountCO);
            fragment.tvDiscountAMTCO = fragment.rootView.findViewById(R.id.tvDiscountAMTCO);
            fragment.tvCancellationAMTCO = fragment.rootView.findViewById(R.id.tvCancellationAMTCO);

            fragment.tvCancellationCO = fragment.rootView.findViewById(R.id.tvCancellationCO);
            fragment.tvinfoCO = fragment.rootView.findViewById(R.id.tvinfoCO);

            fragment.tvSourceLocAddDMSummary.setText(fragment.pickLocation);

            fragment.tvDestLocAddDMSummary.setText(fragment.dropLocation);

            fragment.tvTripTypeValueDMSummary.setText(fragment.tripTypeLabel);
            // All three are assigned before setupHoursPicker is called; missing keys give 0, 0 and
            // NaN.
            fragment.hoursStart = jsonObject.optInt("start_time");
            fragment.hoursEnd = jsonObject.optInt("end_time");
            fragment.hoursStep = jsonObject.optDouble("interval_time");
            fragment.setupHoursPicker();


            fragment.tvTaxFeesAmtMyCart.setText(jsonObject.optString("gst"));
            fragment.tvinfoCO.setText(jsonObject.optString("note"));
            // gst must hold "prefix amount", e.g. "Rs. 18" stores "18". A value without a space
            // is stored whole.
            String[] gstParts = jsonObject.optString("gst").split(" ");
            fragment.paymentRef = gstParts.length > 1 ? gstParts[1] : gstParts[0];
            fragment.tvDeliveryTypeMyCart.setText(jsonObject.optString("delivery_fee"));
            fragment.tvDiscountAMTCO.setText(jsonObject.optString("coupon"));


            // schedule_time is read as an integer; "" or a missing key gives 0, and a decimal is
            // truncated.
            fragment.minutesOffset = jsonObject.optInt("schedule_time");
            // getInt throws JSONException when show_calendar is missing, which jumps to the error
            // dialog. The picker opens only when show_calendar is 1 and coupon equals "Rs. 0",
            // ignoring case.
            if ((jsonObject.getInt("show_calendar") == 1) && jsonObject.getString("coupon").equalsIgnoreCase("Rs. 0")) {

                fragment.useNativePicker = true;
                Calendar currentTimeCalender = Calendar.getInstance();
                // Today's date is the picker's initial selection
                int currentyear = currentTimeCalender.get(Calendar.YEAR);
                int currentmonth = currentTimeCalender.get(Calendar.MONTH);
                int currentday = currentTimeCalender.get(Calendar.DAY_OF_MONTH);

                fragment.theMinObject = jsonObject.getJSONObject("min_date");
                fragment.theMaxObject = jsonObject.getJSONObject("max_date");

                try {
                    // The JSON month is treated as zero-based like Calendar.MONTH, so 1 is added
                    // for the "yyyy-MM-dd" string: a month of "4" becomes "-5-".
                    fragment.pickDate = Integer.parseInt(fragment.theMinObject.getString("year")) + "-"
                            + (Integer.parseInt(fragment.theMinObject.getString("month")) + 1) + "-"
                            + Integer.parseInt(fragment.theMinObject.getString("day"));
                    // Hour and minute are used as given, so "9" and "5" give "9:5:00", which
                    // SimpleDateFormat still parses.
                    fragment.pickTime = fragment.theMinObject.getString("hour") + ":"
                            + fragment.theMinObject.getString("min") + ":00";

                    TimeZone tz = TimeZone.getDefault();

                    Calendar calendar = new GregorianCalendar(tz);

                    Date trialTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fragment.pickDate + " " + fragment.pickTime);
                    calendar.setTime(trialTime);

                    String formatted = DateFormatter.format(calendar, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");


                    // Any parse, number or JSON failure in this block is only printed; the label
                    // keeps its old text and the picker is still built.
                    fragment.tvTimeDateDMSummary.setText(formatted);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // The dialog starts on today's date; a chosen date keeps the min_date time of day,
                // so only the date part of the label changes.
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.context, R.style.TimePickerTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                fragment.pickDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                                try {
                                    fragment.pickTime = fragment.theMinObject.getString("hour") + ":"
                                            + fragment.theMinObject.getString("min") + ":00";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                TimeZone tz = TimeZone.getDefault();

                                Calendar calendar = new GregorianCalendar(tz);

                                try {
                                    // If parsing fails here the calendar keeps the current moment,
                                    // so the label shows now instead of the chosen date.
                                    Date trialTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fragment.pickDate + " " + fragment.pickTime);
                                    calendar.setTime(trialTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                String formatted = DateFormatter.format(calendar, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");

                                fragment.tvTimeDateDMSummary.setText(formatted);
                            }
                        }, currentyear, currentmonth, currentday);
                try {
                    // A missing or inaccessible field is only printed, and the dialog setup goes
                    // on.
                    Field mDatePicker = datePickerDialog.getClass().getDeclaredField("mDatePicker");
                    mDatePicker.setAccessible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                {
                    // Calendar.set takes the raw zero-based month and keeps the current time of
                    // day for both bounds; a missing part throws JSONException before the dialog
                    // is shown.
                    Calendar minDateCal = Calendar.getInstance();
                    minDateCal.set(Integer.parseInt(fragment.theMinObject.getString("year")),
                            Integer.parseInt(fragment.theMinObject.getString("month")),
                            Integer.parseInt(fragment.theMinObject.getString("day")));
                    datePickerDialog.getDatePicker().setMinDate(minDateCal.getTimeInMillis());
                    Calendar maxDateCal = Calendar.getInstance();
                    maxDateCal.set(Integer.parseInt(fragment.theMaxObject.getString("year")),
                            Integer.parseInt(fragment.theMaxObject.getString("month")),
                            Integer.parseInt(fragment.theMaxObject.getString("day")));
                    datePickerDialog.getDatePicker().setMaxDate(maxDateCal.getTimeInMillis());
                    datePickerDialog.show();
                }
            }


            // Discount rows show for any coupon text other than "Rs. 0"; getString throws on a
            // missing coupon.
            if (jsonObject.getString("coupon").equalsIgnoreCase("Rs. 0")) {
                fragment.tvDiscountAMTCO.setVisibility(View.GONE);
                fragment.tvDiscountCO.setVisibility(View.GONE);
            } else {
                fragment.tvDiscountAMTCO.setVisibility(View.VISIBLE);
                fragment.tvDiscountCO.setVisibility(View.VISIBLE);
            }


            fragment.tvTotalDistValueDMSummary.setText(jsonObject.optString("total_distance"));


            Double rate1 = fragment.rate;
            // A whole rate drops its decimals: 2.0 shows "2 hr", while 2.5 goes through "%s" and
            // shows "2.5 hr".
            String ratevalue = rate1 % 1 != 0 ? String.format("%s", fragment.rate) : String.format("%.0f", fragment.rate);

            fragment.tvEstimatedTimeValueDMSummary.setText(ratevalue + " hr");
            fragment.tvChargesValueDMSummary.setText(jsonObject.optString("grand_total"));

            // Any cancellation_fee other than "Rs. 0" counts as an outstanding due below.
            // gst_percentage must be an integer string such as "18"; maxHours is the percent used
            // for the local tax at the end.
            fragment.serviceKey = jsonObject.optString("cancellation_fee");
            fragment.maxHours = Integer.parseInt(jsonObject.optString("gst_percentage"));


            // With a due, cash-on-delivery and pay-on-delivery rows are hidden and the due amount
            // is shown in the cancellation row.
            if (!fragment.serviceKey.equalsIgnoreCase("Rs. 0")) {

                Toasty.error(fragment.context, "You previous Order Has Some Due Amount", Toast.LENGTH_LONG).show();
                fragment.imgCashOnDeliveryCheckDMSummary.setVisibility(View.GONE);
                fragment.imgCashOnDeliveryDMSummary.setVisibility(View.GONE);
                fragment.tvCashOnDeliveryDMSummary.setVisibility(View.GONE);


                fragment.imgpayOnDeliveryCheckDMSummary.setVisibility(View.GONE);
                fragment.imgPayOnDeliveryDMSummary.setVisibility(View.GONE);
                fragment.tvPayOnDeliveryDMSummary.setVisibility(View.GONE);
                fragment.tvCancellationAMTCO.setVisibility(View.VISIBLE);
                fragment.tvCancellationCO.setVisibility(View.VISIBLE);
                fragment.tvCancellationAMTCO.setText(fragment.serviceKey);
            }

            fragment.config.additional_km_charge = jsonObject.optString("delay_price");
            fragment.config.scheduleTime = jsonObject.optString("schedule_time");

            // getString makes formula required, and it must be a decimal string because it is
            // parsed for the fare.
            fragment.config.formula = jsonObject.getString("formula");

            // A missing TS gives "", and parseDouble throws. B keeps its fraction and is 0 when
            // missing. A missing NK becomes NaN and carries into the fare.
            fragment.baseFare = Double.parseDouble(jsonObject.optString("TS"));
            fragment.pickerIndex = jsonObject.optInt("bike_percentage");
            fragment.discountAmount = jsonObject.optDouble("NK");
            fragment.taxAmount = jsonObject.optDouble("B", 0d);
            fragment.sharedDistance = 0d;
            fragment.durationValue = 0d;
            fragment.sharedAmount = 0d;


            // Fare estimate: rate times formula value, plus the vehicle-dependent base, scaled by TS
            fragment.sharedDistance = fragment.rate * Double.parseDouble(fragment.config.formula);
            // bike_percentage is a whole percent: 40 becomes 0.4.
            Double pickerValue = (double) (fragment.pickerIndex) / 100;
            Log.d("dev bike", String.valueOf(pickerValue));
            // Vehicle type "0" scales B plus NK by that fraction; any other integer uses them in
            // full. With rate 2, formula "1.5", B 10, NK 20, bike 40 and TS 1.2: type 0 gives 0.4
            // × 30 + 3 = 15, and 15 × 1.2 = 18; otherwise 33 × 1.2 = 39.6.
            if (Integer.parseInt(fragment.selectedVehicleType) == 0) {

                Double a = pickerValue * (fragment.taxAmount + fragment.discountAmount);
                fragment.cancellationCharge = a;
                fragment.durationValue = (fragment.cancellationCharge + fragment.sharedDistance);
                fragment.sharedAmount = fragment.durationValue * fragment.baseFare;

            } else {

                fragment.durationValue = (fragment.taxAmount + fragment.discountAmount + fragment.sharedDistance);
                fragment.sharedAmount = fragment.durationValue * fragment.baseFare;

            }

            // Trip type 1 rounds up before doubling: 39.6 becomes 40 and then 80.
            if (fragment.tripType == 1) {
                fragment.sharedAmount = Math.ceil((fragment.sharedAmount));
                fragment.sharedAmount = fragment.sharedAmount * 2;
            }

            // The floor of 30 comes after doubling, so 18 on another trip type becomes 30, and a
            // doubled 24 also becomes 30.
            if (fragment.sharedAmount < (double) 30) {
                fragment.sharedAmount = (double) 30;
            }


            // A zero grand_total hides the card, online and pay-on-delivery rows, marks
            // pay-on-delivery checked, and sets the method to "POD" with a "Place Order" button.
            if (jsonObject.getString("grand_total").equalsIgnoreCase("Rs. 0")) {
                fragment.cardPaymentDMSummary.setVisibility(View.GONE);
                fragment.imgPayOnDeliveryDMSummary.setVisibility(View.GONE);
                fragment.imgpayOnDeliveryCheckDMSummary.setVisibility(View.GONE);
                fragment.tvPayOnDeliveryDMSummary.setVisibility(View.GONE);
                fragment.btnPayNowDriveMe.setText("Place Order");
                fragment.imgPayOnlineCheckDMSummary.setVisibility(View.GONE);
                fragment.imgPayOnlineDMSummary.setVisibility(View.GONE);
                fragment.tvPayOnlineDMSummary.setVisibility(View.GONE);
                fragment.isOnlinePayment = false;
                RequestBuilder drawableGlideRequest = (RequestBuilder) Glide.with(fragment.context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default);
                drawableGlideRequest.into(fragment.imgpayOnDeliveryCheckDMSummary);
                fragment.paymentMethod = "POD";
            } else {
                // Otherwise the online check is set and pay-on-delivery unchecked, so "Online" is
                // the starting method.
                RequestBuilder drawableGlideRequest = (RequestBuilder) Glide.with(fragment.context).load(R.drawable.ic_check_default).placeholder(R.drawable.ic_check_default);
                drawableGlideRequest.into(fragment.imgpayOnDeliveryCheckDMSummary);
                RequestBuilder drawableGlideRequest1 = (RequestBuilder) Glide.with(fragment.context).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default);
                drawableGlideRequest1.into(fragment.imgPayOnlineCheckDMSummary);


                // This runs after the due-amount block, so the pay-on-delivery row is re-shown
                // only when no due is outstanding.
                fragment.cardPaymentDMSummary.setVisibility(View.VISIBLE);
                if (fragment.serviceKey.equalsIgnoreCase("Rs. 0")) {
                    fragment.imgPayOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                    fragment.imgpayOnDeliveryCheckDMSummary.setVisibility(View.VISIBLE);
                    fragment.tvPayOnDeliveryDMSummary.setVisibility(View.VISIBLE);
                }
                fragment.btnPayNowDriveMe.setText("Pay Now");
                fragment.paymentMethod = "Online";
                fragment.imgPayOnlineCheckDMSummary.setVisibility(View.VISIBLE);
                fragment.imgPayOnlineDMSummary.setVisibility(View.VISIBLE);
                fragment.tvPayOnlineDMSummary.setVisibility(View.VISIBLE);
            }

            // Mode 1 skips coupon feedback and leaves the server totals shown.
            if (mode != 1) {


                // Any coupon other than "Rs. 0" shows its text in the dialog and marks couponCode
                // as applied.
                if (!jsonObject.optString("coupon").equalsIgnoreCase("Rs. 0")) {
                    new CouponValidDialog(fragment.context, jsonObject.getString("coupon")).show(1);
                    fragment.edt_coupon.setText(fragment.couponCode + " Applied");
                    fragment.btnRemoveDMSummary.setVisibility(View.VISIBLE);
                    fragment.btnApplyDMSummary.setVisibility(View.GONE);
                } else {
                    // Without a coupon the server totals are replaced by the local fare, rounded
                    // up.
                    fragment.edt_coupon.setText(null);
                    new CouponInvalidDialog(fragment.context, 0).show(1);
                    fragment.btnRemoveDMSummary.setVisibility(View.GONE);
                    fragment.btnApplyDMSummary.setVisibility(View.VISIBLE);
                    fragment.tvChargesValueDMSummary.setText("Rs. " + (int) Math.ceil((fragment.sharedAmount)));
                    // 100f makes this float division: a fare of 39.6 rounds up to 40, and 40 / 100
                    // × 18 = 7.2 rounds up to a tax of 8.
                    Double gstPercentage = (double) (((int) Math.ceil((fragment.sharedAmount)) / 100f) * fragment.maxHours);
                    fragment.paymentRef = String.valueOf((int) Math.ceil(gstPercentage));
                    fragment.tvTaxFeesAmtMyCart.setText("Rs. " + fragment.paymentRef);
                    // The remaining row is the unrounded fare minus the tax, rounded up: 39.6 − 8
                    // = 31.6 gives "Rs. 32".
                    fragment.tvDeliveryTypeMyCart.setText("Rs. " + (int) (Math.ceil(fragment.sharedAmount - ((Integer.parseInt(fragment.paymentRef))))));

                }
            }
            LoadingHelper.hide();

        } catch (JSONException e) {
            e.printStackTrace();
            // Views and fields set before the exception keep their new values; the dialog is the
            // only sign of the failure.
            new ExceptionDialog(fragment.context, 2).show(2);
            LoadingHelper.hide();
            e.printStackTrace();

        }

    }
}

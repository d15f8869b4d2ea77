/*
 * Shows the summary of a pick-up-and-drop order and lets the user adjust it, price it and pay for
 * it. The summary covers the pick and drop contacts and addresses, the scheduled time, the fare
 * breakdown, the coupon, an optional subscription and the payment mode. onCreateView binds the
 * views and calls pickpickTimeFix, which reads the fragment arguments, fills the screen and fires
 * the first fare request and the payment-modes request. Editing a location, choosing a coupon or
 * subscription, and returning from payment all come back through onActivityResult with request
 * codes 107, 108, 13, 11 and 1. Those results arrive through shared preferences rather than the
 * Intent, and most of them end in another fetchFareDetails call. The public fields are shared
 * state: pickDate, pickTime, the lat/lng strings, couponCode, plan and weekEnd are read only when
 * the fare request builds its form parameters, and paymentMode, onlinePayment and paymentDone
 * decide what the pay button does next.
 */
package com.bririno.home.pickdrop;

import es.dmoral.toasty.Toasty;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bririno.AvailableCouponActivity;
import com.bririno.R;
import com.bririno.StartPaymentActivity;
import com.bririno.home.HomeActivity;
import com.bririno.home.location.PinLocationActivity;
import com.bririno.home.location.SeePickDropLocationFragment;
import com.bririno.home.location.SelectLocationActivity;
import com.bririno.pickdrop.SubscrptionActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.address.CartListener;
import app.auth2.ChangeLocationDialog;
import app.auth2.ConfirmDialog;
import app.auth2.CouponInvalidDialog;
import app.auth2.CouponValidDialog;
import app.auth2.ExceptionDialog;
import app.auth2.OrderPlacedDialog;
import app.home.BlankFragment;
import app.cart.CartSyncManager;
import app.location.IndexCallback;
import app.pickdrop.network.PaymentModesResponseListener;
import app.pickdrop.network.PickDropPayResponseListener;
import app.pickdrop.network.PickDropPaymentErrorListener;
import app.pickdrop.network.PickDropPaymentListener;
import app.pickdrop.network.PickDropPaymentRequest;
import app.pickdrop.network.PickDropStoreRequest;
import app.pickdrop.network.PickDropSummaryErrorHandler;
import app.pickdrop.network.PickDropSummaryErrorListener;
import app.pickdrop.network.PickDropSummaryErrorLogger;
import app.pickdrop.network.PickDropSummaryRequest;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import app.util.DateFormatter;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public so that the request and listener classes, which are built with this fragment
 * as an argument, can reach them. Views marked with BindView are filled by ButterKnife in
 * onCreateView and released in onDestroyView, and fetchFareDetails re-finds several of them by id.
 */
public class PickDropSummary extends BlankFragment {
    @BindView(R.id.tvDestLocAdd)
    public AppCompatTextView tvDestLocAdd;
    @BindView(R.id.tvDestMobile)
    public AppCompatTextView tvDestMobile;
    @BindView(R.id.tvDestName)
    public AppCompatTextView tvDestName;
    @BindView(R.id.tvSourceLocAdd)
    public AppCompatTextView tvSourceLocAdd;
    @BindView(R.id.tvSourceMobile)
    public AppCompatTextView tvSourceMobile;
    @BindView(R.id.tvSourceName)
    public AppCompatTextView tvSourceName;
    @BindView(R.id.edit_droplocation)
    public AppCompatImageView edit_droplocation;
    @BindView(R.id.edit_sourcelocation)
    public AppCompatImageView edit_sourcelocation;
    @BindView(R.id.tvTimeDatePickDropSummary)
    public AppCompatTextView tvTimeDatePickDropSummary;
    @BindView(R.id.tvChargesValueSummary)
    public AppCompatTextView tvChargesValueSummary;
    @BindView(R.id.tvEstimatedTimeValueSummary)
    public AppCompatTextView tvEstimatedTimeValueSummary;
    @BindView(R.id.tvTotalDistValueSummary)
    public AppCompatTextView tvTotalDistValueSummary;
    /**
     * Its label switches between "Pay Now" and "Place Order" depending on whether the grand total
     * from the fare response is "Rs. 0".
     */
    @BindView(R.id.btn_paynow_pickdrop)
    public AppCompatButton btn_paynow_pickdrop;
    @BindView(R.id.tvAddInstructionsSummary)
    public AppCompatEditText tvAddInstructionsSummary;

    @BindView(R.id.switch_subscribe)
    public Switch switch_subscribe;
    @BindView(R.id.tvCategoryTitle)
    public AppCompatTextView tvCategoryTitle;
    @BindView(R.id.imgCategory)
    public AppCompatImageView imgCategory;
    /**
     * Shows "<coupon> Applied" after a coupon is accepted. Tapping it opens the coupon list, the
     * same as the apply button.
     */
    @BindView(R.id.edtcoupon)
    public AppCompatTextView edtcoupon;
    @BindView(R.id.layout_subscrib)
    public CardView layout_subscrib;

    @BindView(R.id.btnRemoveDMSummary)
    public AppCompatButton btnRemoveDMSummary;
    @BindView(R.id.btnApplyCoupon)
    public AppCompatButton btnApplyCoupon;
    @BindView(R.id.constraint_map)
    public LinearLayout constraint_map;
    @BindView(R.id.tvPayOnline)
    public AppCompatTextView tvPayOnline;
    @BindView(R.id.tvPayOnDelivery)
    public AppCompatTextView tvPayOnDelivery;
    @BindView(R.id.tvCashOnDelivery)
    public AppCompatTextView tvCashOnDelivery;
    @BindView(R.id.imgPayOnlineCheck)
    public AppCompatImageView imgPayOnlineCheck;
    @BindView(R.id.imgPayOnDelivery)
    public AppCompatImageView imgPayOnDelivery;
    @BindView(R.id.imgPayOnline)
    public AppCompatImageView imgPayOnline;
    @BindView(R.id.imgPayOnDeliveryCheck)
    public AppCompatImageView imgPayOnDeliveryCheck;
    @BindView(R.id.cardPayment)
    public CardView cardPayment;
    /**
     * Holds one of "Online", "COD" or "POD". The three selector methods set it, and each fare
     * response resets it to "Online", or to "POD" when the total is zero. order_pickdrop reads it
     * once paymentDone is true.
     */
    public String paymentMode = "Online";

    @BindView(R.id.imgCashOnDeliveryCheck)
    public AppCompatImageView imgCashOnDeliveryCheck;
    @BindView(R.id.imgCashOnDelivery)
    public AppCompatImageView imgCashOnDelivery;
    @BindView(R.id.tvChooseFromApp)
    public AppCompatTextView tvChooseFromApp;
    @BindView(R.id.tvTaxFeesAmtMyCart)
    public AppCompatTextView tvTaxFeesAmtMyCart;
    /**
     * Set from the fare response when show_calendar is 1. Each object holds string fields year,
     * month, day, hour and min, which bound the plain date picker and supply its time of day.
     */
    public JSONObject minDate, maxDate;
    /**
     * Raw "cancellation_fee" text from the fare response. Any value other than "Rs. 0" hides the
     * on-delivery payment choices.
     */
    public String cancellationFee;
    @BindView(R.id.tvDeliveryTypeCO)
    public AppCompatTextView tvDeliveryTypeCO;
    @BindView(R.id.tvDiscountAMTCO)
    public AppCompatTextView tvDiscountAMTCO;

    @BindView(R.id.tvDiscountCO)
    public AppCompatTextView tvDiscountCO;
    @BindView(R.id.tvCancellationCO)
    public AppCompatTextView tvCancellationCO;
    @BindView(R.id.tvCancellationAMTCO)
    public AppCompatTextView tvCancellationAMTCO;
    @BindView(R.id.tv_category_name)
    public AppCompatTextView tv_category_name;
    public AppPrefs preferences;
    public View rootView;
    public Context context;
    public Unbinder unbinder;
    /**
     * Reset to the current time before each picker opens. pickpickTimeFix adds the schedule lead
     * time to it, and request code 11 parses it from the subscription result.
     */
    public Date scheduledDate;
    /**
     * Lead time in minutes added to "now" to get the earliest allowed schedule. pickpickTimeFix
     * overwrites the default of 15 with the "schedule_time" preference.
     */
    public int scheduleMinutes = 15;
    /**
     * Passed to saveFragmentInstanceState before the coupon screen opens.
     */
    public PickDropSummary thisFragment;
    /**
     * Sent as "txnid" to the payment activity and passed to the purchase log after a successful
     * payment.
     */
    public String transactionId = "00000000";
    /**
     * Handed to submitPayment on the first pay tap. The selectors set it, and the zero-total and
     * unpaid-result branches clear it.
     */
    public boolean onlinePayment = true;
    /**
     * While false, the pay button submits the order. Once true, the button either reports a
     * pending status or relaunches the payment screen, depending on paymentMode.
     */
    public boolean paymentDone = false;
    /**
     * Created only when a paid result arrives for request code 1, so it stays null until then;
     * onDestroyView guards its dismissal with a catch.
     */
    public OrderPlacedDialog paymentSession;
    /**
     * Passed to CouponInvalidDialog when a fare response reports no coupon discount.
     */
    public final static int ZERO_VALUE = 0;

    // Shared by the date field and the pay button to ignore rapid repeated taps.
    public long mLastClickTime = 0;
    /**
     * Last SwitchDateTime picker shown. The picker is also found again through its "dateTime" tag,
     * so one instance is reused.
     */
    public SwitchDateTimeDialogFragment dateTimePicker;

    /**
     * Ignores taps within 1500 ms of the last date or pay tap. For example, a pay tap at 10,000 ms
     * followed by a date tap at 11,200 ms gives 1,200 < 1,500, so the picker does not open.
     */
    protected void showDatePicker() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            return;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            try {
                // requesting for time and date

                scheduledDate = Calendar.getInstance().getTime();
                showDateTimePicker("Select date and time", scheduledDate, 1);
            } catch (Exception e) {
                // Any failure while preparing the picker is shown as the generic exception dialog
                // (kind 2) instead of propagating.
                new ExceptionDialog(context, 2).show(2);

            }
        }

    }

    /**
     * Opens the location chooser for the drop side with flag 2. The result comes back under
     * request code 108 and is handled in onActivityResult, which validates the new point against
     * the pick point.
     */
    protected void editDestination() {
        Intent intent = new Intent(context, SelectLocationActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("mode", "CP");
        intent.putExtra("service_id", serviceId);
        intent.putExtra("contact", dropPhone);
        intent.putExtra("name", dropName);
        this.startActivityForResult(intent, 108);
    }

    /**
     * Pick-side counterpart of editDestination: flag 1, the pick contact and name, and request
     * code 107.
     */
    protected void editSource() {
        Intent intent = new Intent(context, SelectLocationActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("mode", "CP");
        intent.putExtra("contact", pickPhone);
        intent.putExtra("name", pickName);
        this.startActivityForResult(intent, 107);

    }

    /**
     * Swaps the map fragment into the host's container and adds it to the back stack, so Back
     * returns to this summary. The context is cast to HomeActivity, so the fragment must be hosted
     * there.
     */
    protected void showMylocation() {

        SeePickDropLocationFragment showMapFrag = new SeePickDropLocationFragment();
        FragmentTransaction transaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in,
                R.anim.slide_out);

        transaction.addToBackStack(null);
        transaction.replace(R.id.container, showMapFrag);
        transaction.commit();
    }

    public PickDropSummary() {
        // Required empty public constructor
    }

    /**
     * Results are read from shared preferences, not from the returned Intent. Any exception from
     * parsing, a missing argument or a malformed lat/lng is printed and recorded in Crashlytics,
     * so a bad result leaves the screen unchanged instead of crashing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1) {
                // The "paid" preference set to "1" means the payment activity completed. Status 1
                // is reported to the server, the purchase and checkout are logged, and the
                // order-placed dialog is shown.
                if (preferences.prefs.getString("paid", "").equalsIgnoreCase("1")) {
                    paymentSession = new OrderPlacedDialog(context, 1);
                    updatePaymentStatus(1, "paid");
                    double grandTOtal = 0.0, cartSGST = 0.0,
                            totalNonPaymentGateway = 0.0;
                    // Amounts are read back from the displayed text by dropping the first three
                    // characters. For example, "Rs. 250" becomes " 250", then 250.0 after trim and
                    // parse. Text without "Rs." leaves the value at 0.0.
                    if (tvChargesValueSummary.getText().toString().contains("Rs.")) {
                        grandTOtal = Double.parseDouble(tvChargesValueSummary.getText().toString().substring(3).trim());

                    }

                    if (tvTaxFeesAmtMyCart.getText().toString().contains("Rs.")) {
                        cartSGST = Double.parseDouble(String.valueOf(tvTaxFeesAmtMyCart.getText().toString().substring(3).trim()));

                    } else {
                        cartSGST = 0.0;
                    }

                    if (tvDeliveryTypeCO.getText().toString().contains("Rs.")) {
                        totalNonPaymentGateway = Double.parseDouble(tvDeliveryTypeCO.getText().toString().substring(3).trim());

                    }
                    app.util.AppUtils.logPurchase(context, transactionId, "none", grandTOtal, cartSGST, totalNonPaymentGateway, couponCode, CartSyncManager.cartItems);
                    app.util.AppUtils.logCheckout(context, couponCode, paymentMode, grandTOtal);
                    paymentSession.showDialog();
                    paymentDone = true;
                    onlinePayment = true;
                } else {
                    paymentMode = "Online";
                    paymentDone = true;
                    onlinePayment = false;

                }
            }

            // The coupon screen stores its choice under "coupon", and "none" means nothing was
            // picked. Otherwise fares are refetched with check 0, which makes the response show
            // the valid or invalid coupon dialog.
            if (requestCode == 13) {
                couponCode = preferences.prefs.getString("coupon", "");
                if (!couponCode.equalsIgnoreCase("none")) {
                    fetchFareDetails(0, 0, rootView);
                }
            }
            // The subscription screen leaves the plan, weekend choice, date and time in
            // preferences. The date and time must join into "yyyy-MM-dd HH:mm:ss", or parse throws
            // and the catch below records it.
            if (requestCode == 11) {
                weekEnd = preferences.prefs.getString("weekend", "");
                plan = preferences.prefs.getString("plan", "");
                pickDate = preferences.prefs.getString("pickDropDate", "");
                pickTime = preferences.prefs.getString("pickDropTime", "");
                String dtStart = pickDate + " " + pickTime;

                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                scheduledDate = format.parse(dtStart);
                TimeZone tzone = TimeZone.getDefault();
                Calendar cal = new GregorianCalendar(tzone);
                cal.setTime(scheduledDate);
                String s = DateFormatter.format(cal, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
                tvTimeDatePickDropSummary.setText("" + s);
                // check 1 refreshes the fare without any coupon dialog. oneTime 0 keeps the
                // subscription's pickDate and pickTime instead of resetting them to now.
                fetchFareDetails(0, 1, rootView);

            }

            // A "find_cancel" value of "0" means a location was confirmed. A missing, empty or
            // literal "null" drop phone falls back to the user's own number, which is also saved
            // as the drop mobile.
            if (requestCode == 108) {
                if (preferences.prefs.getString("find_cancel", "").equalsIgnoreCase("0")) {
                    dropPhone = preferences.getDropMobile();
                    if (dropPhone == null || dropPhone.isEmpty() || dropPhone.equalsIgnoreCase("null")) {
                        dropPhone = preferences.getPhonenumber();
                        preferences.setDropMobile(dropPhone);
                    }
                    dropName = preferences.prefs.getString("drop_name", "");
                    tvDestName.setText(dropName);
                    tvDestMobile.setText(dropPhone);
                    // "findlatlong" is a "lat,lng" string. It is split on the comma and checked
                    // against the unchanged pick point before anything is committed.
                    String newDropLatLng = preferences.prefs.getString("findlatlong", "");

                    // The "vicinity" argument is in metres, with a default of 1000, and
                    // validateLocationDistance converts it to kilometres.
                    validateLocationDistance(context, Double.valueOf(getArguments().getString("vicinity", "1000")), Double.valueOf(pickLatLng.split(",")[0]), Double.valueOf(pickLatLng.split(",")[1]), Double.valueOf(newDropLatLng.split(",")[0]), Double.valueOf(newDropLatLng.split(",")[1]), 108);

                }
            }

            // Mirror of the 108 branch for the pick side. The new pick point from "findlatlong" is
            // checked against the current drop point.
            if (requestCode == 107) {
                if (preferences.prefs.getString("find_cancel", "").equalsIgnoreCase("0")) {
                    pickPhone = preferences.getPickMobile();
                    if (pickPhone == null || pickPhone.isEmpty() || pickPhone.equalsIgnoreCase("null")) {
                        pickPhone = preferences.getPhonenumber();
                        preferences.setPickMobile(pickPhone);
                    }
                    pickName = preferences.prefs.getString("pick_name", "");

                    tvSourceMobile.setText(pickPhone);
                    tvSourceName.setText(pickName);
                    String newPickLatLng = preferences.prefs.getString("findlatlong", "");

                    validateLocationDistance(context, Double.valueOf(getArguments().getString("vicinity", "1000")), Double.valueOf(newPickLatLng.split(",")[0]), Double.valueOf(newPickLatLng.split(",")[1]), Double.valueOf(dropLatLng.split(",")[0]), Double.valueOf(dropLatLng.split(",")[1]), 107);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Computes the distance between the two points and decides whether the newly chosen point is
     * accepted. A distance of zero or less is rejected as the same place; a distance beyond the
     * vicinity opens a dialog that offers to choose again; anything else commits the point and
     * refetches fares. The temporary "find*" keys are removed on every branch, and the distance is
     * returned.
     */
    public final double validateLocationDistance(Context context, Double v, double lat1, double lng1, double lat2, double lng2,
                                                 int requestCode) {

        // Converts metres to kilometres. For example, v = 25000 gives 25.0, so a computed 30.2 km
        // takes the too-far branch.
        Double vicinity_km = v / 1000;
        // Hides any loader left open by the calling screen before a toast or dialog appears.
        LoadingHelper.hide();
        Log.d("alexs vicinity ", vicinity_km.toString());
        ChangeLocationDialog changeLocationDialog = new ChangeLocationDialog(context, requestCode, position -> {
            // The dialog's callback value picks the side to re-pick. 108 reopens the pin screen
            // for the drop point, with flag 0, and any other value reopens it for the pick point.
            // Both results return through onActivityResult, so the check repeats until a point
            // passes.
            if (position == 108) {
                // Redirect to change destination
                Intent intent = new Intent(context, PinLocationActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("service_id", serviceId);
                intent.putExtra("mode", "CP");
                intent.putExtra("contact", dropPhone);
                intent.putExtra("name", dropName);
                this.startActivityForResult(intent, 108);

            } else {
                // Redirect to change source
                Intent intent = new Intent(context, PinLocationActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("service_id", serviceId);
                intent.putExtra("contact", pickPhone);
                intent.putExtra("name", pickName);
                intent.putExtra("mode", "CP");
                this.startActivityForResult(intent, 107);
            }

        });

        // The result is in kilometres, the same unit as vicinity_km.
        Double virtualCalculatedDistanceKMs = app.util.AppUtils.distance(context, lat1, lng1, lat2, lng2);

        // Clearing the temporary keys here means a later result for the same side starts without a
        // stale "findlatlong".
        if (virtualCalculatedDistanceKMs <= 0) {
            preferences.removeKey("findaddressstring");
            preferences.removeKey("findlatlong");
            preferences.removeKey("findflag");
            preferences.removeKey("findAddress");
            Toasty.error(context, "Both Pick and Drop Location Are Same...", Toast.LENGTH_SHORT).show();

        } else if (virtualCalculatedDistanceKMs > vicinity_km) {
            preferences.removeKey("findaddressstring");
            preferences.removeKey("findlatlong");
            preferences.removeKey("findflag");
            preferences.removeKey("findAddress");
            // The dialog text comes from the "toofar" preference; an empty string is shown if it
            // is missing.
            changeLocationDialog.showMessage(preferences.prefs.getString("toofar", ""));
        } else {
            // The values are copied into the stored drop address and lat/lng before the temporary
            // keys are removed, because they are read from those keys. The fields and the label
            // are then refreshed from the stored values.
            if (requestCode == 108) {
                preferences.setDropAddress(preferences.prefs.getString("findaddressstring", ""));
                preferences.setDropLatlang(preferences.prefs.getString("findlatlong", ""));
                dropLatLng = preferences.getDropLatlang();
                dropLocation = preferences.getDropAddress();
                tvDestLocAdd.setText(preferences.getDropAddress());
                preferences.removeKey("findaddressstring");
                preferences.removeKey("findlatlong");
                preferences.removeKey("findflag");
                preferences.removeKey("findAddress");

            }

            // Same commit for the pick side under request code 107, updating pickLatLng,
            // pickLocation and the source address label.
            if (requestCode == 107) {
                preferences.setPickAddress(preferences.prefs.getString("findaddressstring", ""));
                preferences.setPickLatlang(preferences.prefs.getString("findlatlong", ""));
                pickLatLng = preferences.getPickLatlang();
                pickLocation = preferences.getPickAddress();
                tvSourceLocAdd.setText(preferences.getPickAddress());
                preferences.removeKey("findaddressstring");
                preferences.removeKey("findlatlong");
                preferences.removeKey("findflag");
                preferences.removeKey("findAddress");

            }

            // Fetch updated fare details.
            fetchFareDetails(0, 1, rootView);


        }

        return virtualCalculatedDistanceKMs;
    }

    /**
     * pickDate and pickTime are the "yyyy-MM-dd" and "HH:mm:ss" strings sent to the fare API.
     * pickLatLng and dropLatLng are "lat,lng" strings, and couponCode, plan and weekEnd may be
     * null, which the request sends as empty.
     */
    public String pickTime, pickDate, serviceId, pickName, pickLatLng, dropLatLng, categoryName, categoryImage, categoryId, couponCode, instruction, pickLocation, dropLocation, subscription;
    public String pickPhone, dropPhone, dropName, plan, weekEnd;

    /**
     * Needs the views bound and preferences created first, and getArguments() must be non-null.
     * Missing string arguments default to "0", "0.0" or null, and the lat/lng default "0.0,0.0"
     * still splits into two numbers.
     */
    private void pickpickTimeFix() {
        pickTime = getArguments().getString("pickTime", "0");
        pickDate = getArguments().getString("pickDate", "0");
        serviceId = getArguments().getString("serviceid", "0");
        pickName = getArguments().getString("pickname", null);
        getArguments().getString("pickFlat", null);
        getArguments().getString("dropFlat", null);
        dropPhone = getArguments().getString("dropphone", null);
        pickPhone = getArguments().getString("pickphone", null);
        dropName = getArguments().getString("dropname", null);
        pickLatLng = getArguments().getString("picklatlng", "0.0,0.0");
        dropLatLng = getArguments().getString("droplatlng", "0.0,0.0");
        categoryName = getArguments().getString("catname", "0.0");
        categoryImage = getArguments().getString("catimage", "0.0");
        categoryId = getArguments().getString("catid", "0.0");
        pickLocation = getArguments().getString("picklocation", "0.0");
        dropLocation = getArguments().getString("droplocation", "0.0");
        subscription = getArguments().getString("subscription", "0.0");
        instruction = getArguments().getString("instruction", null);
        // The instruction row is shown only when the argument is non-null, non-empty and not the
        // literal string "null".
        if (instruction != null && !instruction.isEmpty() && !instruction.equalsIgnoreCase("null")) {
            tvAddInstructionsSummary.setText("Instruction - " + instruction);
            tvAddInstructionsSummary.setVisibility(View.VISIBLE);

        } else {
            tvAddInstructionsSummary.setVisibility(View.GONE);

        }

        // "schedule_time" must hold a whole number; an empty or non-numeric value makes parseInt
        // throw out of onCreateView.
        scheduleMinutes = Integer.parseInt(preferences.prefs.getString("schedule_time", ""));
        // The subscription card appears only when the "subscription" argument is exactly "1",
        // ignoring case.
        if (subscription.equalsIgnoreCase("1")) {
            layout_subscrib.setVisibility(View.VISIBLE);

        } else {
            layout_subscrib.setVisibility(View.GONE);

        }
        ((HomeActivity) context).setBackButtonMode(true);
        tvDestMobile.setText(dropPhone);
        tvSourceMobile.setText(pickPhone);
        tvSourceName.setText(pickName);
        tvDestName.setText(dropName);
        // As in onActivityResult, a missing drop or pick phone falls back to the user's own
        // number. Here it is only displayed and not saved to preferences.
        if (dropPhone == null || dropPhone.isEmpty() || dropPhone.equalsIgnoreCase("null")) {
            dropPhone = preferences.getPhonenumber();
            tvDestMobile.setText(dropPhone);
        }
        if (pickPhone == null || pickPhone.isEmpty() || pickPhone.equalsIgnoreCase("null")) {
            pickPhone = preferences.getPhonenumber();
            tvSourceMobile.setText(pickPhone);
        }
        // The loader stays up until the fare response hides it, or until onResume or onDestroy do.
        LoadingHelper.show(context);
        // oneTime 1 makes a successful response reset pickDate and pickTime to the current moment,
        // and check 1 suppresses the coupon dialogs. The payment-modes GET below uses a 55-second
        // timeout, 2 retries and no backoff growth.
        fetchFareDetails(1, 1, rootView);
        VolleySingleton.getInstance(context).getRequestQueue().add(new PickDropSummaryRequest(this, Request.Method.GET, "https://backend.example/api/get-payment-images", new PaymentModesResponseListener(this), PickDropSummaryErrorListener.INSTANCE).setRetryPolicy(new DefaultRetryPolicy(55000, 2, 0.0f)));
        tvChooseFromApp.setPaintFlags(tvChooseFromApp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A future argument time is replaced on screen by now plus the lead time, while pickDate
        // and pickTime keep the argument values. Date.setMinutes carries overflow into the hour,
        // so at minute 50 with a lead of 15 the label shows minute 05 of the next hour.
        if (!isPastDateTime(pickDate + " " + pickTime)) {
            scheduledDate = Calendar.getInstance().getTime();
            int pickedMinute = scheduledDate.getMinutes();
            scheduledDate.setMinutes(pickedMinute + Integer.parseInt(preferences.prefs.getString("schedule_time", "")));
            TimeZone tzone = TimeZone.getDefault();
            Calendar cal = new GregorianCalendar(tzone);
            cal.setTime(scheduledDate);
            String s = DateFormatter.format(cal, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
            tvTimeDatePickDropSummary.setText("" + s);
        } else {
            // Kind 4 is the confirm variant. In the listener, onCartUpdated is the accept action,
            // which reopens the picker at now plus the lead time, and onCartCleared only closes
            // the dialog.
            ConfirmDialog confirmDialog = new ConfirmDialog(context, 4);

            confirmDialog.showConfirm("Schedule Time Set as Past Time.", " You have selected Scheduled time as Past Date-Time.",
                    "Please select value more than current date-time", new CartListener() {
                        @Override
                        public void onCartUpdated() {
                            confirmDialog.close();
                            try {
                                scheduledDate = Calendar.getInstance().getTime();
                                int pickedMinute = scheduledDate.getMinutes();
                                scheduledDate.setMinutes(pickedMinute + Integer.parseInt(preferences.prefs.getString("schedule_time", "")));

                                showDateTimePicker("Select date and time", scheduledDate, 1);

                            } catch (Exception e) {
                                new ExceptionDialog(context, 2).show(2);

                            }
                        }

                        @Override
                        public void onCartCleared() {
                            confirmDialog.close();

                        }
                    });

            Toasty.error(context, "You Have Selected Past Order Date time, " +
                    "Please Select Date-Time Value More Than Current Date-Time.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss" and compares it with the argument as plain
     * strings, so the argument must be in the same zero-padded form. With equal date parts,
     * "10:00:00" against "09:59:59" compares greater, so the method returns true, and it also
     * returns true when the two strings are equal.
     */
    public boolean isPastDateTime(String tvTimeDatePickDropHome) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String formattedDate = sdf.format(cal.getTime());
        Log.d("alexs date time", tvTimeDatePickDropHome);
        Log.d("getCurrentDateTime", formattedDate);
        if (formattedDate.compareTo(tvTimeDatePickDropHome) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * The stored context is used for dialogs, toasts, Glide and the Volley queue, and is cast to
     * HomeActivity for fragment transactions.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Set to true by a fare response whose "show_calendar" is 1. It switches showDateTimePicker to
     * a plain date picker bounded by minDate and maxDate, and nothing here sets it back to false.
     */
    public boolean show_calendar;

    /**
     * Runs on every change of the switch. Turning it on opens the subscription screen, whose
     * result arrives as request code 11. Turning it off drops plan and weekEnd, restores the
     * argument date and time, and reprices.
     */
    public void subscribe() {

        if (switch_subscribe.isChecked()) {
            Intent i = new Intent(context, SubscrptionActivity.class);
            this.startActivityForResult(i, 11);

        } else {
            weekEnd = null;
            plan = null;
            pickTime = getArguments().getString("pickTime", "0");
            pickDate = getArguments().getString("pickDate", "0");

            fetchFareDetails(0, 1, rootView);
        }
    }

    /**
     * oneTime 1 resets pickDate and pickTime to now on success, and check 1 skips the coupon
     * dialogs, while check 0 shows them. The form body is built in getParams when Volley sends the
     * request, so it carries the field values at send time, not at call time.
     */
    public void fetchFareDetails(int oneTime, int check, View rootView) {

        // Views are re-found from the passed root view, and inside the response as well, so the
        // callback updates the layout it was created for.
        tvTimeDatePickDropSummary = rootView.findViewById(R.id.tvTimeDatePickDropSummary);
        StringRequest apiRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/api/fare-pickdrop",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        LoadingHelper.hide();
                        // A response arriving after the view is destroyed only hides the loader
                        // and is otherwise dropped.
                        if (getView() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            String category_status = jsonObject.optString("status_code");
                            // status_code is compared as the string "200". Any other value shows
                            // the server's "message" as a toast and leaves the fare fields
                            // unchanged.
                            if (category_status.equals("200")) {
                                tvChargesValueSummary = rootView.findViewById(R.id.tvChargesValueSummary);
                                tvEstimatedTimeValueSummary = rootView.findViewById(R.id.tvEstimatedTimeValueSummary);
                                tvTotalDistValueSummary = rootView.findViewById(R.id.tvTotalDistValueSummary);
                                imgCategory = rootView.findViewById(R.id.imgCategory);
                                tvCategoryTitle = rootView.findViewById(R.id.tvCategoryTitle);
                                tvSourceLocAdd = rootView.findViewById(R.id.tvSourceLocAdd);
                                tvDestLocAdd = rootView.findViewById(R.id.tvDestLocAdd);
                                tvTaxFeesAmtMyCart = rootView.findViewById(R.id.tvTaxFeesAmtMyCart);
                                tvDeliveryTypeCO = rootView.findViewById(R.id.tvDeliveryTypeMyCart);
                                tvDiscountCO = rootView.findViewById(R.id.tvDiscountCO);
                                tvDiscountAMTCO = rootView.findViewById(R.id.tvDiscountAMTCO);
                                tvCancellationAMTCO = rootView.findViewById(R.id.tvCancellationAMTCO);
                                tvCancellationCO = rootView.findViewById(R.id.tvCancellationCO);
                                // Amounts arrive as preformatted text, such as "Rs. 120", and are
                                // displayed unchanged. onActivityResult later parses them back by
                                // dropping the "Rs." prefix.
                                tvChargesValueSummary.setText(jsonObject.getString("grand_total"));
                                tvTaxFeesAmtMyCart.setText(jsonObject.optString("gst"));
                                tvDeliveryTypeCO.setText(jsonObject.optString("delivery_fee"));
                                tvDiscountAMTCO.setText(jsonObject.optString("coupon"));
                                // A "coupon" value of exactly "Rs. 0", ignoring case, hides both
                                // discount rows; any other text shows them.
                                if (jsonObject.getString("coupon").equalsIgnoreCase("Rs. 0")) {
                                    tvDiscountAMTCO.setVisibility(View.GONE);
                                    tvDiscountCO.setVisibility(View.GONE);
                                } else {
                                    tvDiscountAMTCO.setVisibility(View.VISIBLE);
                                    tvDiscountCO.setVisibility(View.VISIBLE);
                                }


                                // With oneTime 1, pickDate and pickTime become the current date
                                // and time. A calendar response below can overwrite them straight
                                // away with min_date.
                                if (oneTime == 1) {
                                    Date userSelectedDate;
                                    userSelectedDate = Calendar.getInstance()
                                            .getTime();
                                    SimpleDateFormat simpleDateFormatDatePickDropHome = new SimpleDateFormat();
                                    simpleDateFormatDatePickDropHome
                                            .applyPattern("yyyy-MM-dd");
                                    pickDate = simpleDateFormatDatePickDropHome
                                            .format(userSelectedDate);

                                    SimpleDateFormat simpleTimeFormatDatePickDropHome = new SimpleDateFormat();
                                    simpleTimeFormatDatePickDropHome
                                            .applyPattern("HH:mm:ss");
                                    pickTime = simpleTimeFormatDatePickDropHome
                                            .format(userSelectedDate);
                                }

                                // In calendar mode the schedule is taken from min_date, and 1 is
                                // added to its month before formatting. For example, month "4" and
                                // day "9" give "-5-9", and the lenient parse accepts single
                                // digits. The time comes from min_date's hour and min with ":00"
                                // appended, and a parse failure leaves the label unchanged.
                                if (jsonObject.getInt("show_calendar") == 1) {
                                    show_calendar = true;
                                    Calendar c = Calendar.getInstance();
                                    int year = c.get(Calendar.YEAR);//year
                                    int month = c.get(Calendar.MONTH);//month
                                    int day = c.get(Calendar.DAY_OF_MONTH);//day

                                    minDate = jsonObject.getJSONObject("min_date");
                                    maxDate = jsonObject.getJSONObject("max_date");

                                    try {
                                        pickDate = Integer.parseInt(minDate.getString("year"))
                                                + "-"
                                                + (Integer
                                                .parseInt(minDate
                                                        .getString("month")) + 1)
                                                + "-"
                                                + Integer.parseInt(minDate
                                                .getString("day"));
                                        pickTime = minDate.getString("hour")
                                                + ":"
                                                + minDate.getString("min")
                                                + ":00";
                                        Log.d("alexs before date ", pickDate + " " + pickTime + " month " + (Integer
                                                .parseInt(minDate
                                                        .getString("month")) +
                                                1));

                                        TimeZone tzone = TimeZone.getDefault();
                                        Calendar cal = new GregorianCalendar(
                                                tzone);
                                        SimpleDateFormat format1 = new SimpleDateFormat(
                                                "yyyy-MM-dd HH:mm:ss");
                                        Date date1 = format1
                                                .parse(pickDate
                                                        + " "
                                                        + pickTime);
                                        Log.d("alexs before date ", date1 + "");

                                        cal.setTime(date1);
                                        String s = DateFormatter.format(
                                                        cal,
                                                        "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
                                        tvTimeDatePickDropSummary.setText(s);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The date dialog opens at once on today's date and cannot be
                                    // cancelled, so the user must confirm a day. The chosen day
                                    // keeps min_date's hour and minute as the time.
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                                            context,
                                            R.style.TimePickerTheme,
                                            new DatePickerDialog.OnDateSetListener() {

                                                @Override
                                                public void onDateSet(
                                                        DatePicker view,
                                                        int year,
                                                        int monthOfYear,
                                                        int dayOfMonth) {

                                                    pickDate = year
                                                            + "-"
                                                            + (monthOfYear + 1)
                                                            + "-"
                                                            + dayOfMonth;
                                                    try {
                                                        pickTime = minDate
                                                                .getString("hour")
                                                                + ":"
                                                                + minDate
                                                                .getString("min")
                                                                + ":00";
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    TimeZone tzone = TimeZone
                                                            .getDefault();
                                                    Calendar cal = new GregorianCalendar(
                                                            tzone);
                                                    try {
                                                        SimpleDateFormat format1 = new SimpleDateFormat(
                                                                "yyyy-MM-dd HH:mm:ss");
                                                        Date date1 = format1
                                                                .parse(pickDate
                                                                        + " "
                                                                        + pickTime);
                                                        cal.setTime(date1);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    String s = DateFormatter.format(
                                                                    cal,
                                                                    "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
                                                    tvTimeDatePickDropSummary.setText(s);
                                                }
                                            }, year, month, day);

                                    try {
                                        datePickerDialog.getClass()
                                                .getDeclaredField("mDatePicker")
                                                .setAccessible(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Calendar.set with year, month and day keeps the current time
                                    // of day. The bounds passed to setMinDate and setMaxDate
                                    // therefore carry the time of day at which the response
                                    // arrived.
                                    Calendar calendaMin = Calendar
                                            .getInstance();
                                    calendaMin
                                            .set(Integer.parseInt(minDate.getString("year")),
                                                    Integer.parseInt(minDate.getString("month")),
                                                    Integer.parseInt(minDate
                                                            .getString("day")));
                                    datePickerDialog.getDatePicker()
                                            .setMinDate(
                                                    calendaMin.getTimeInMillis());
                                    Calendar calendarMax = Calendar
                                            .getInstance();
                                    calendarMax
                                            .set(Integer.parseInt(maxDate
                                                            .getString("year")),
                                                    Integer.parseInt(maxDate
                                                            .getString("month")),
                                                    Integer
                                                            .parseInt(maxDate
                                                                    .getString("day")));
                                    datePickerDialog.getDatePicker()
                                            .setMaxDate(
                                                    calendarMax.getTimeInMillis());

                                    datePickerDialog.setCancelable(false);
                                    datePickerDialog.show();

                                }

                                // A zero grand total hides every payment choice, relabels the
                                // button "Place Order" and forces "POD" with onlinePayment false.
                                // The pay tap then submits the order without any online payment.
                                if (jsonObject
                                        .getString("grand_total")
                                        .equalsIgnoreCase("Rs. 0")) {
                                    imgPayOnline.setVisibility(View.GONE);
                                    cardPayment.setVisibility(View.GONE);
                                    imgPayOnDelivery.setVisibility(View.GONE);
                                    imgPayOnDeliveryCheck.setVisibility(View.GONE);
                                    tvPayOnDelivery.setVisibility(View.GONE);
                                    btn_paynow_pickdrop.setText("Place Order");
                                    imgPayOnlineCheck.setVisibility(View.GONE);
                                    tvPayOnline.setVisibility(View.GONE);
                                    Glide.with(context).load(R.drawable.ic_check)
                                            .error(R.drawable.ic_check_default)
                                            .into(imgPayOnDeliveryCheck);
                                    paymentMode = "POD";
                                    onlinePayment = false;

                                } else {
                                    cardPayment.setVisibility(View.VISIBLE);
                                    imgPayOnDelivery.setVisibility(View.VISIBLE);
                                    imgPayOnDeliveryCheck.setVisibility(View.VISIBLE);
                                    tvPayOnDelivery.setVisibility(View.VISIBLE);
                                    btn_paynow_pickdrop.setText("Pay Now");
                                    Glide.with(context).load(R.drawable.ic_check_default)
                                            .error(R.drawable.ic_check_default)
                                            .into(imgPayOnDeliveryCheck);
                                    Glide.with(context).load(R.drawable.ic_check)
                                            .error(R.drawable.ic_check_default)
                                            .into(imgPayOnlineCheck);
                                    paymentMode = "Online";
                                    imgPayOnline.setVisibility(View.VISIBLE);
                                    imgPayOnlineCheck.setVisibility(View.VISIBLE);
                                    tvPayOnline.setVisibility(View.VISIBLE);
                                }

                                // "time_in_min" gets " min." appended; "total_distance" is shown
                                // exactly as sent.
                                tvEstimatedTimeValueSummary.setText(jsonObject
                                        .getString("time_in_min") + " min.");
                                tvTotalDistValueSummary.setText(jsonObject.getString("total_distance"));
                                Glide.with(context).load(categoryImage).error(R.drawable.ic_home_white).into(imgCategory);
                                tvCategoryTitle.setText(categoryName);
                                tv_category_name.setText("Delivering - " + categoryName);
                                tvSourceLocAdd.setText(pickLocation);
                                tvDestLocAdd.setText(dropLocation);
                                // Only coupon-driven fetches, which pass check 0, announce the
                                // result. A non-zero discount shows the valid dialog and swaps the
                                // apply button for remove, and a zero discount shows the invalid
                                // dialog and swaps them back.
                                if (check != 1) {
                                    if (!jsonObject.optString("coupon").equalsIgnoreCase("Rs. 0")) {

                                        new CouponValidDialog(context, jsonObject.getString("coupon")).show(1);
                                        edtcoupon.setText(couponCode + " Applied");
                                        btnRemoveDMSummary.setVisibility(View.VISIBLE);
                                        btnApplyCoupon.setVisibility(View.GONE);
                                    } else {

                                        new CouponInvalidDialog(context, ZERO_VALUE).show(1);
                                        btnRemoveDMSummary.setVisibility(View.GONE);
                                        btnApplyCoupon.setVisibility(View.VISIBLE);

                                    }
                                }
                                // Any fee other than "Rs. 0" shows a due-amount warning, hides the
                                // cash and pay-on-delivery options and shows the fee row.
                                // paymentMode is not changed here.
                                cancellationFee = jsonObject.optString("cancellation_fee");
                                if (!cancellationFee.equalsIgnoreCase("Rs. 0")) {
                                    Toasty.error(context, "You previous Order Has Some Due Amount", Toast.LENGTH_LONG).show();
                                    imgCashOnDeliveryCheck.setVisibility(View.GONE);
                                    imgCashOnDelivery.setVisibility(View.GONE);
                                    tvCashOnDelivery.setVisibility(View.GONE);
                                    imgPayOnDeliveryCheck.setVisibility(View.GONE);
                                    imgPayOnDelivery.setVisibility(View.GONE);
                                    tvPayOnDelivery.setVisibility(View.GONE);
                                    tvCancellationAMTCO.setVisibility(View.VISIBLE);
                                    tvCancellationCO.setVisibility(View.VISIBLE);
                                    tvCancellationAMTCO.setText(cancellationFee);

                                }


                            } else {
                                Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
                            e.printStackTrace();
                        }


                    }
                }, PickDropSummaryErrorHandler.INSTANCE) {
            // Adds a Bearer token from preferences. Without preferences the request is sent with
            // no Authorization header and a toast is shown.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                if (preferences != null) {
                    StringBuilder apiKey = new StringBuilder();
                    apiKey.append("Bearer ");
                    apiKey.append(preferences.getAccessToken());
                    params.put("Authorization", apiKey.toString());
                } else {
                    Toast.makeText(context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }

                return params;
            }

            // "weight" is always sent empty. "schedule_timestamp" carries the label text, not
            // pickDate or pickTime.
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("from_location", pickLatLng);
                params.put("to_location", dropLatLng);
                params.put("weight", null);
                params.put("pick_date", pickDate);
                params.put("schedule_timestamp",
                        tvTimeDatePickDropSummary.getText().toString());
                params.put("pick_territory_id", preferences.prefs.getString("pickdropterritory", ""));
                params.put("drop_territory_id", preferences.prefs.getString("pickdropterritorydrop", ""));
                params.put("pick_time", pickTime);
                params.put("plan", plan);
                params.put("week_end", weekEnd);
                params.put("coupon", couponCode);
                // Replaces null values with "" so that every key is sent. Changing the value of an
                // existing key is not a structural change to the HashMap, so the iteration
                // continues safely.
                for (Map.Entry<String, String> entry : params.entrySet()) {

                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }

                return params;
            }

        };
        // 55-second timeout, 4 retries and a backoff multiplier of 0, so each retry uses the same
        // timeout.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                55000, 4, 0.0f));
        // Added to queue.
        VolleySingleton.getInstance(context).getRequestQueue().add(apiRequest);

    }

    /**
     * Order matters: binding must come before pickpickTimeFix, which writes to the bound views and
     * reads preferences. Click listeners are attached afterwards, so nothing can fire before the
     * first fare request is queued.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pick_drop_summary_fragment,
                container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Initializing app preferences.
        preferences = new AppPrefs(getContext().getApplicationContext());
        // Falls back to the application context if onAttach has not stored one. That context
        // cannot be cast to HomeActivity.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        thisFragment = this;
        pickpickTimeFix();
        edit_droplocation.setOnClickListener(view -> editDestination());
        edit_sourcelocation.setOnClickListener(view -> editSource());
        constraint_map.setOnClickListener(view -> showMylocation());
        tvTimeDatePickDropSummary.setOnClickListener(view -> showDatePicker());
        btn_paynow_pickdrop.setOnClickListener(view -> order_pickdrop());
        edtcoupon.setOnClickListener(view -> pickup());
        btnApplyCoupon.setOnClickListener(view -> apply());
        switch_subscribe.setOnCheckedChangeListener((button, isChecked) -> subscribe());
        imgCashOnDeliveryCheck.setOnClickListener(view -> cashonDelivery());
        imgPayOnlineCheck.setOnClickListener(view -> onlineImage());
        btnRemoveDMSummary.setOnClickListener(view -> applyRemove());
        imgPayOnDeliveryCheck.setOnClickListener(view -> deliveryImage());
        return rootView;
    }

    /**
     * Status 1 with "paid" is sent after a successful online payment, and status 0 with "pending"
     * for an on-delivery order. The result goes to PickDropPaymentListener with the same status.
     * The request uses a 55-second timeout, 12 retries and no backoff growth.
     */
    public void updatePaymentStatus(int payment_status, String t_id) {
        PickDropPaymentRequest paymentRequest = new PickDropPaymentRequest(this, Request.Method.POST, "https://backend.example/api/update-online-payment-status", new PickDropPaymentListener(this, payment_status), new PickDropPaymentErrorListener(this), t_id);
        int performanceCounter = 55000;
        paymentRequest.setRetryPolicy(new DefaultRetryPolicy(performanceCounter, 12, 0.0f));
        // Added to queue.
        VolleySingleton.getInstance(context).getRequestQueue().add(paymentRequest);

    }

    /**
     * Shares mLastClickTime with showDatePicker but uses a 1000 ms window. The first accepted tap
     * submits the order; once paymentDone is true, non-online modes report a pending status and
     * "Online" opens StartPaymentActivity, whose result returns as request code 1.
     */
    public void order_pickdrop() {


        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        LoadingHelper.show(context);
        // The button is kept enabled and focusable, so the debounce above is the only guard
        // against repeated taps.
        btn_paynow_pickdrop.setEnabled(true);
        btn_paynow_pickdrop.setFocusable(true);
        if (!paymentDone) {
            submitPayment(onlinePayment);
        } else {
            if (!paymentMode.equalsIgnoreCase("Online")) {
                updatePaymentStatus(0, "pending");
            } else {
                LoadingHelper.hide();
                btn_paynow_pickdrop.setEnabled(true);
                btn_paynow_pickdrop.setFocusable(true);
                Intent intent_payment = new Intent(context, StartPaymentActivity.class);
                intent_payment.putExtra("phone", preferences.getPhonenumber());
                intent_payment.putExtra("txnid", transactionId);
                intent_payment.putExtra("flag", 10);
                intent_payment.putExtra("email", preferences.getEmail());
                intent_payment.putExtra("name", preferences.getUserName());
                // The amount is passed as the displayed text, including its "Rs." prefix.
                intent_payment.putExtra("amount", tvChargesValueSummary.getText().toString());
                intent_payment.putExtra("item", categoryName);
                startActivityForResult(intent_payment, 1);

            }

        }
    }

    // code for coupon
    public void pickup() {

        // Both coupon entry points clear the coupon label and open the coupon list for this
        // service. The choice returns as request code 13 through the "coupon" preference.
        getFragmentManager().saveFragmentInstanceState(thisFragment);
        edtcoupon.setText(null);
        Intent intent = new Intent(context, AvailableCouponActivity.class);
        intent.putExtra("service_id", serviceId);
        startActivityForResult(intent, 13);
    }

    // code for coupon
    public void apply() {
        edtcoupon.setText(null);
        getFragmentManager().saveFragmentInstanceState(thisFragment);
        Intent intent = new Intent(context, AvailableCouponActivity.class);
        intent.putExtra("service_id", serviceId);
        startActivityForResult(intent, 13);
    }

    /**
     * Clears the coupon, which getParams then sends as "", shows the removal dialog (kind 4) and
     * reprices with check 1, so no second coupon dialog appears.
     */
    public void applyRemove() {
        edtcoupon.setText(null);
        couponCode = null;
        btnApplyCoupon.setVisibility(View.VISIBLE);
        btnRemoveDMSummary.setVisibility(View.GONE);
        new CouponInvalidDialog(context, 4).show(4);
        fetchFareDetails(0, 1, rootView);
    }

    /**
     * Each of the three selectors sets paymentMode and onlinePayment and loads the check icon into
     * its own image and the default icon into the other two. The icons therefore always mark the
     * last choice.
     */
    public void cashonDelivery() {
        paymentMode = "COD";
        onlinePayment = false;
        Glide.with(context).load(R.drawable.ic_check)
                .error(R.drawable.ic_check_default)
                .into(imgCashOnDeliveryCheck);
        Glide.with(context).load(R.drawable.ic_check_default)
                .error(R.drawable.ic_check_default)
                .into(imgPayOnlineCheck);
        Glide.with(context).load(R.drawable.ic_check_default)
                .error(R.drawable.ic_check_default)
                .into(imgPayOnDeliveryCheck);
    }

    public void onlineImage() {
        paymentMode = "Online";
        onlinePayment = true;
        Glide.with(context).load(R.drawable.ic_check_default)
                .error(R.drawable.ic_check_default)
                .into(imgCashOnDeliveryCheck);
        Glide.with(context).load(R.drawable.ic_check_default)
                .error(R.drawable.ic_check_default)
                .into(imgPayOnDeliveryCheck);
        Glide.with(context).load(R.drawable.ic_check)
                .error(R.drawable.ic_check_default)
                .into(imgPayOnlineCheck);
    }

    public void deliveryImage() {
        paymentMode = "POD";
        onlinePayment = false;
        Glide.with(context).load(R.drawable.ic_check_default)
                .error(R.drawable.ic_check_default)
                .into(imgCashOnDeliveryCheck);
        Glide.with(context).load(R.drawable.ic_check)
                .error(R.drawable.ic_check_default)
                .into(imgPayOnDeliveryCheck);
        Glide.with(context).load(R.drawable.ic_check_default)
                .error(R.drawable.ic_check_default)
                .into(imgPayOnlineCheck);
    }

    /**
     * The flag is handed to PickDropPayResponseListener, which handles the order-store response.
     * The request uses a 55-second timeout and 12 retries.
     */
    public void submitPayment(boolean onlinePayment) {
        PickDropStoreRequest request = new PickDropStoreRequest(this, Request.Method.POST, "https://backend.example/api/pay-pickdrop", new PickDropPayResponseListener(this, onlinePayment), new PickDropSummaryErrorLogger(this));
        int performanceCounter = 55000;
        request.setRetryPolicy(new DefaultRetryPolicy(performanceCounter, 12, 0.0f));
        // Added to queue.
        VolleySingleton.getInstance(context).getRequestQueue().add(request);

    }

    /**
     * When show_calendar is false, shows the date-and-time picker. Its maximum is one month from
     * now, and its minimum and default are the passed date plus scheduleMinutes. When
     * show_calendar is true, shows a date-only picker bounded by the server's min and max dates
     * instead. The passed Date object is modified in place.
     */
    public void showDateTimePicker(final String title, Date date, int what) {
        if (!show_calendar) {

            try {
                SwitchDateTimeDialogFragment dateTimePickerDialog = null;

                // An existing picker with the "dateTime" tag is reused, so the title only applies
                // when a new instance is created.
                if (((HomeActivity) context).getSupportFragmentManager() != null) {
                    dateTimePickerDialog = (SwitchDateTimeDialogFragment) ((HomeActivity) context).getSupportFragmentManager()
                            .findFragmentByTag("dateTime");
                }

                if (dateTimePickerDialog == null) {
                    dateTimePickerDialog = SwitchDateTimeDialogFragment.newInstance(
                            title,
                            getString(android.R.string.ok),
                            getString(android.R.string.cancel));
                }

                TimeZone timeZone = TimeZone.getDefault();

                if (timeZone != null) {
                    dateTimePickerDialog.setTimeZone(timeZone);
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.set(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));
                // Sets a first default and minimum of now plus the lead time. Both are overwritten
                // below with the passed date plus the lead time.
                calendar.add(Calendar.MINUTE, scheduleMinutes);
                Date dateTommorrow = calendar.getTime();
                dateTimePickerDialog.setDefaultDateTime(dateTommorrow);

                Date selectedDate = calendar.getTime();
                dateTimePickerDialog.setMinimumDateTime(selectedDate);

                calendar.setTime(new Date());
                calendar.set(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));
                // add one month to current date
                calendar.add(Calendar.MONTH, 1);
                Date maxDate = calendar.getTime();
                dateTimePickerDialog.setMaximumDateTime(maxDate);

                // 12-hour mode with the AM/PM choice highlighted; the header uses a "MMMM dd"
                // month-and-day format.
                dateTimePickerDialog.set24HoursMode(false);
                dateTimePickerDialog.setHighlightAMPMSelection(true);

                try {
                    SimpleDateFormat simpleDate = new SimpleDateFormat();
                    simpleDate.applyPattern("MMMM dd");
                    dateTimePickerDialog.setSimpleDateMonthAndDayFormat(simpleDate);
                } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                    Log.e("", e.getMessage());
                    new ExceptionDialog(context, 2).show(2);
                }

                dateTimePickerDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
                    @Override
                    public void onNegativeButtonClick(
                            final Date date) {
                    }

                    // Stores the chosen moment as zero-padded English "yyyy-MM-dd" and "HH:mm:ss",
                    // which suits isPastDateTime's string comparison. A past choice opens the
                    // confirm dialog again; otherwise only the label is updated and no new fare
                    // request is made.
                    @Override
                    public void onPositiveButtonClick(
                            final Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                                Locale.ENGLISH);
                        pickDate = sdf.format(date);
                        SimpleDateFormat sdft = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

                        pickTime = sdft.format(date);

                        if (isPastDateTime(pickDate + " " + pickTime)) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(PickDropSummary.this.context, 4);

                            confirmDialog.showConfirm("Schedule Time Set as Past Time.", " You have selected Scheduled time as Past Date-Time.",
                                    "Please select value more than current date-time", new CartListener() {
                                        @Override
                                        public void onCartUpdated() {
                                            confirmDialog.close();
                                            try {
                                                Date currentTime = Calendar.getInstance().getTime();

                                                showDateTimePicker("Select date and time", currentTime, 1);

                                            } catch (Exception e) {
                                                new ExceptionDialog(PickDropSummary.this.context, 2).show(2);
                                            }
                                        }

                                        @Override
                                        public void onCartCleared() {
                                            confirmDialog.close();

                                        }
                                    });

                            Toasty.error(PickDropSummary.this.context, "You Have Selected Past Order Date time, " +
                                    "Please Select Date-Time Value More Than Current Date-Time.", Toast.LENGTH_LONG).show();
                        } else {
                            TimeZone tzone = TimeZone.getDefault();
                            Calendar cal = new GregorianCalendar(tzone);

                            cal.setTime(date);
                            String s = DateFormatter.format(cal, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");

                            tvTimeDatePickDropSummary.setText("" + s);
                        }

                    }

                    @Override
                    public void onNeutralButtonClick(final Date date) {
                    }

                });

                dateTimePicker = dateTimePickerDialog;
                dateTimePickerDialog.startAtCalendarView();
                // Date.setMinutes carries overflow into the hour. For example, minute 50 plus 15
                // gives minute 05 of the next hour, and that moment becomes both the default and
                // the minimum.
                int pickedMinute = date.getMinutes();
                date.setMinutes(pickedMinute + scheduleMinutes);

                dateTimePicker.setDefaultDateTime(date);
                dateTimePicker.setMinimumDateTime(date);

                dateTimePickerDialog.setDefaultMinute(date.getMinutes());
                // The picker is shown only when the host's fragment manager is non-null. Any other
                // failure goes to the catch below and shows the exception dialog.
                if (((HomeActivity) context).getSupportFragmentManager() != null) {
                    dateTimePicker.show(((HomeActivity) context).getSupportFragmentManager(), "dateTime");
                }

            } catch (Exception e) {
                e.printStackTrace();
                new ExceptionDialog(context, 2).show(2);

            }

        } else {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);//year
            int month = c.get(Calendar.MONTH);//month
            int day = c.get(Calendar.DAY_OF_MONTH);//day
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    context,
                    R.style.TimePickerTheme,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            pickDate = year + "-" + (monthOfYear + 1) + "-"
                                    + dayOfMonth;
                            try {
                                pickTime = minDate.getString("hour") + ":"
                                        + minDate.getString("min") + ":00";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            TimeZone tzone = TimeZone.getDefault();
                            Calendar cal = new GregorianCalendar(tzone);
                            try {
                                SimpleDateFormat format1 = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss");
                                Date date1 = format1.parse(pickDate + " "
                                        + pickTime);
                                cal.setTime(date1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String s = DateFormatter.format(cal,
                                    "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
                            tvTimeDatePickDropSummary.setText("" + s);
                        }
                    }, year, month, day);

            try {
                datePickerDialog.getClass().getDeclaredField("mDatePicker").setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Calendar calendaMin = Calendar.getInstance();
                calendaMin.set(Integer.parseInt(minDate.getString("year")),
                        Integer.parseInt(minDate.getString("month")),
                        Integer.parseInt(minDate.getString("day")));
                datePickerDialog.getDatePicker().setMinDate(
                        calendaMin.getTimeInMillis());
                Calendar calendarMax = Calendar.getInstance();
                calendarMax.set(Integer.parseInt(maxDate.getString("year")),
                        Integer.parseInt(maxDate.getString("month")),
                        Integer.parseInt(maxDate.getString("day")));
                datePickerDialog.getDatePicker().setMaxDate(
                        calendarMax.getTimeInMillis());
                datePickerDialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Clears any loader left up when returning from another activity, such as the payment or
     * location screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoadingHelper.hide();
    }

    /**
     * Releases the ButterKnife bindings. paymentSession is created only after a paid result, so it
     * may be null here, and the catch absorbs that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        try {
            paymentSession.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the loader in case a request was still pending when the fragment was destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hide();
    }


    /**
     * Replaces the stored context with the application context, so callbacks that arrive after
     * detach use the application context rather than the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }
}

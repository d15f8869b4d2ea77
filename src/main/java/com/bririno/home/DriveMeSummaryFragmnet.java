/*
 * Shows the summary screen for a driver booking and walks it to a placed order: schedule time,
 * coupon, vehicle category, payment method and the final Pay Now action. onCreateView reads the
 * booking from the fragment arguments, binds the views, starts the terms and payment-image
 * requests, checks the pickup time and wires every click handler. Pay Now first submits the
 * booking, through confirmDriveTrip for service "3" and LoadTasksTask otherwise, then either posts
 * a pending payment status or opens StartPaymentActivity. Results from the coupon, DravoRa and
 * payment screens come back through the returning* flags and AppPrefs values, which onStart reads.
 * The request and listener classes receive this fragment and work on its public fields, so those
 * fields are shared state.
 */
package com.bririno.home;

import com.android.volley.toolbox.Volley;
import app.util.DateFormatter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.AvailableCouponActivity;
import com.bririno.R;
import com.bririno.StartPaymentActivity;
import com.bririno.driveme.PickerLayoutManager;
import com.bririno.dravora.DravoRaTaskV2Activity;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import app.auth2.CouponInvalidDialog;
import app.auth2.ExceptionDialog;
import app.auth2.OrderPlacedDialog;
import app.home.AuthenticatedRequest;
import app.home.BlankFragment;
import app.home.DriveMeErrorListener;
import app.home.DriveMeTermsErrorListener;
import app.home.DriveTripErrorListener;
import app.home.DriveMePaymentRequest;
import app.home.DriveMePaymentResponseListener;
import app.home.DriveMeRequest;
import app.home.DriveMeResponseListener;
import app.home.DriveMeSummaryErrorListener;
import app.home.DriveMeSummaryListener;
import app.home.DriveMeTermsResponseListener;
import app.home.DriveMeSummaryPickerListener;
import app.home.DriveMeSummaryResponseListener;
import app.home.LoadTasksTask;
import app.home.PaymentStatusRequest;
import app.dashboard.items.LocationItem;
import app.orders.DriveMeAdapter;
import app.model.RequestConfig;
import app.picker.PickerAdapter;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.RequestBuilder;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import app.util.AppUtils;
import androidx.recyclerview.widget.LinearSnapHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public because helper classes built with `this` (requests, listeners, LoadTasksTask,
 * the picker listener) read and write them directly.
 */
public class DriveMeSummaryFragmnet extends BlankFragment {

    @BindView(R.id.rv_hours)
    public RecyclerView rvHoursDMSummary;

    @BindView(R.id.tv_destination_loc)
    public AppCompatTextView tvDestLocDMSummary;

    @BindView(R.id.tv_source_loc)
    public AppCompatTextView tvSourceLocAddDMSummary;

    @BindView(R.id.tv_destination_loc_address)
    public AppCompatTextView tvDestLocAddDMSummary;

    @BindView(R.id.tv_trip_type)
    public AppCompatTextView tvTripTypeDMSummary;

    @BindView(R.id.tv_total_distance)
    public AppCompatTextView tvTotalDistDMSummary;

    @BindView(R.id.tv_trip_type_value)
    public AppCompatTextView tvTripTypeValueDMSummary;

    @BindView(R.id.tv_total_dis_value)
    public AppCompatTextView tvTotalDistValueDMSummary;

    @BindView(R.id.tv_est_time_value)
    public AppCompatTextView tvEstimatedTimeValueDMSummary;

    @BindView(R.id.tv_charges_value)
    public AppCompatTextView tvChargesValueDMSummary;

    @BindView(R.id.img_destination)
    public AppCompatImageView imgDestination;

    @BindView(R.id.tv_delivery_my_cart)
    public AppCompatTextView tvDeliveryMyCart;

    @BindView(R.id.tv_dm_delivery_type_my_cart)
    public AppCompatTextView tvDeliveryTypeMyCart;

    @BindView(R.id.tv_customer_name)
    public AppCompatTextView tvCashOnDeliveryDMSummary;

    @BindView(R.id.img_cash_on_delivery)
    public AppCompatImageView imgCashOnDeliveryDMSummary;

    @BindView(R.id.img_cash_on_delivery_check)
    public AppCompatImageView imgCashOnDeliveryCheckDMSummary;

    @BindView(R.id.img_pay_online_check)
    public AppCompatImageView imgPayOnlineCheckDMSummary;

    @BindView(R.id.tv_pay_online)
    public AppCompatTextView tvPayOnlineDMSummary;

    @BindView(R.id.img_pay_online)
    public AppCompatImageView imgPayOnlineDMSummary;

    @BindView(R.id.tv_pay_on_delivery)
    public AppCompatTextView tvPayOnDeliveryDMSummary;

    @BindView(R.id.img_pay_on_delivery)
    public AppCompatImageView imgPayOnDeliveryDMSummary;

    @BindView(R.id.imgpay_on_delivery_check)
    public AppCompatImageView imgpayOnDeliveryCheckDMSummary;

    @BindView(R.id.btn_pay_now_drive_me)
    public AppCompatButton btnPayNowDriveMe;

    @BindView(R.id.card_payment_drive_me)
    public CardView cardPaymentDMSummary;

    /**
     * Declared as a text view, not an editable field: tapping it opens AvailableCouponActivity,
     * and the chosen code comes back through the "coupon" pref in onStart.
     */
    @BindView(R.id.edt_coupon)
    public AppCompatTextView edt_coupon;

    @BindView(R.id.btn_apply)
    public AppCompatButton btnApplyDMSummary;

    @BindView(R.id.btn_remove)
    public AppCompatButton btnRemoveDMSummary;

    @BindView(R.id.rv_drivers)
    public RecyclerView rvDrivesDMSummary;

    @BindView(R.id.tv_time_date)
    public AppCompatTextView tvTimeDateDMSummary;

    @BindView(R.id.btn_add_task_dravora)
    public AppCompatButton btnAddTaskDravoRa;

    @BindView(R.id.tvinfoCO)
    public AppCompatTextView tvinfoCO;

    @BindView(R.id.viewDotted)
    public View viewDotted;

    @BindView(R.id.tvDiscountCO)
    public AppCompatTextView tvDiscountCO;

    @BindView(R.id.tvCancellationCO)
    public AppCompatTextView tvCancellationCO;

    @BindView(R.id.tvDiscountAMOUNT)
    public AppCompatTextView tvDiscountAMTCO;

    @BindView(R.id.tvCancellationAMOUNT)
    public AppCompatTextView tvCancellationAMTCO;

    @BindView(R.id.tvTaxFees)
    public AppCompatTextView tvTaxFeesAmtMyCart;


    /**
     * Created in onCreateView; supplies "schedule_time", "selected_vehicle_type", "coupon", "paid"
     * and the user's phone, email and name.
     */
    public AppPrefs prefs;
    /**
     * Parsed from the "categorylist" argument; it decides the task-style layout in onCreateView
     * and feeds the horizontal driver list.
     */
    public ArrayList<LocationItem> serviceList;
    /**
     * Its result callback ignores the returned ActivityResult; launched screens report back
     * through prefs, which onStart reads using the returning* flags.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    public String categoryId;
    public String categoryName;
    public String serviceId;
    public String categoryListJson;
    /**
     * Together with pickDate this must read as "yyyy-MM-dd HH:mm:ss" once joined by a space,
     * because isPastDateTime and the parse in onCreateView expect that layout.
     */
    public String pickTime;
    public String pickDate;
    /**
     * Holds the parsed pickup time after the schedule_time shift; the second time check in
     * onCreateView formats it again.
     */
    public Date selectedDate;
    public SwitchDateTimeDialogFragment dateTimeDialog;
    /**
     * Shared by the date label and the Pay Now button, so a tap on either inside the throttle
     * window also blocks the other.
     */
    public long lastClickTime = 0;
    /**
     * Sent to the payment-status request and to StartPaymentActivity as "txnid"; it is not
     * assigned anywhere in this class.
     */
    public String txnId;
    public String tripTypeLabel;
    public Double discountAmount = 0.0;
    public Double cancellationCharge = 0.0;
    public Double baseFare = 0.0;
    public Double taxAmount = 0.0;

    public ArrayList<String> stringList;
    public PickerLayoutManager hoursLayoutManager;
    public PickerAdapter hoursAdapter;
    public Double sharedDistance;
    public Double sharedAmount;
    public Double durationValue;
    public int gearType = 0;

    public String selectedVehicleType;

    public String couponCode;
    public int pickerIndex;

    public Context context;

    public int tripType = 0; //0 = one-way, 1 = round-trip
    public View rootView;
    public boolean isOnlinePayment = true;
    public OrderPlacedDialog progressDialog;
    public Unbinder unbinder;
    /**
     * Takes "Online", "COD" or "POD" from the three check images; Pay Now only tests whether it
     * equals "Online".
     */
    public String paymentMethod = "Online"; // by default payment mode
    public String pickLocation;
    public String dropLocation;
    public String pickLatLng;
    public String dropLatLng;
    /**
     * Passed to saveFragmentInstanceState before the DravoRa and coupon screens open.
     */
    public DriveMeSummaryFragmnet selfFragment;
    /**
     * Built fresh in each onCreateView with value "0"; only the helper classes read it.
     */
    public RequestConfig config;
    public Double rate = 2.0;
    public boolean paymentDone = false;
    public String serviceKey;
    public String paymentRef = "0";

    /**
     * Read by the native date picker for the keys "year", "month", "day", "hour" and "min";
     * nothing in this class assigns them.
     */
    public JSONObject theMinObject, theMaxObject;
    public int maxHours = 18;

    /**
     * With 45, a picker opened at 10:00 offers 10:45 as the earliest and default time.
     */
    public int minutesOffset = 45; // lead time in minutes from current time
    public String pendingNote = null;

    /**
     * Each flag is set just before another screen is launched and cleared in onStart, so onStart
     * knows which screen the user came back from. Only one is handled per onStart, checked in the
     * order DravoRa, coupon, payment.
     */
    public boolean returningFromDravoRa = false;
    public boolean returningFromPayment = false;
    public boolean returningFromCoupon = false;

    /**
     * With start 1, end 10 and step 0.5 the picker lists 19 entries, "1.0", "1.5" up to "10.0";
     * steps of 0.5 are exact in binary floating point, so 10.0 is reached without drift.
     */
    public int hoursStart = 1;
    public int hoursEnd = 10;
    public Double hoursStep = 0.5;

    /**
     * Needs context, serviceId and the bound rvHoursDMSummary; onCreateView does not call it, so
     * whoever does must call it after that method has run.
     */
    public void setupHoursPicker() {
        try {
            hoursLayoutManager = new PickerLayoutManager(context,
                    PickerLayoutManager.HORIZONTAL, false);
            ArrayList<String> hoursList = new ArrayList<>();


            for (Double d = (double) hoursStart; d <= hoursEnd; d = d + hoursStep) {
                hoursList.add(String.valueOf(d));
            }

            hoursAdapter = new PickerAdapter(context, hoursList, rvHoursDMSummary);
            // The snap helper makes a fling stop with one entry centred, which PickerLayoutManager
            // treats as the chosen one.
            new LinearSnapHelper().attachToRecyclerView(rvHoursDMSummary);
            rvHoursDMSummary.setLayoutManager(hoursLayoutManager);
            rvHoursDMSummary.setAdapter(hoursAdapter);
            // Set after the adapter is attached; these two fields shape how the side entries
            // shrink and fade.
            hoursLayoutManager.scaleReduction = 0.99F;
            hoursLayoutManager.visibilityRatio = 0.8F;

            // Service "3" starts at index 1, which is "1.5" hours; all other services start at
            // index 0, which is "1.0".
            if (serviceId.equalsIgnoreCase("3"))
                rvHoursDMSummary.smoothScrollToPosition(1);
            else
                rvHoursDMSummary.smoothScrollToPosition(0);

            // Selection changes from the picker go to DriveMeSummaryPickerListener, which receives
            // this fragment.
            hoursLayoutManager.listener = new DriveMeSummaryPickerListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the payment status for txnId; DriveMePaymentResponseListener gets `flag`, so callers
     * choose how the reply is handled (0 for the pending path, 1 after a paid return).
     */
    public final void updatePaymentStatus(int flag, String status, String method, final String txnId) {



        String url = "https://backend.example/api/update-online-payment-status";
        // Method code 1 is Volley's POST constant.
        Request<String> request = new PaymentStatusRequest(this, 1,
                url, new DriveMePaymentResponseListener(this, flag), new DriveMeErrorListener(this), txnId, method, status);
        // Volley applies a 55 s timeout per attempt and up to 12 retries; the 0.0 backoff
        // multiplier keeps every attempt's timeout at 55 s.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 12, 0.0F));
        VolleySingleton.getInstance(this.context).getRequestQueue().add(request);

    }

    /**
     * Posts to the terms endpoint; the reply goes to DriveMeTermsResponseListener with the root
     * view and `flag`, 1 for the initial load and after removing a coupon, 0 after choosing one.
     */
    public final void requestTermsConfirmation(final int flag, View rootView) {
        String url = "https://backend.example/api/conf-terms-one";
        Request<String> request = new DriveMeRequest(this, Request.Method.POST, url,
                new DriveMeTermsResponseListener(this, rootView, flag), new DriveMeTermsErrorListener(this));
        // Zero retries, so a timeout goes straight to DriveMeTermsErrorListener.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0.0F));
        VolleySingleton.getInstance(this.context).getRequestQueue().add(request);
    }

    /**
     * Returns true when now is at or after pickDate, so a time equal to the current second counts
     * as past.
     */
    public boolean isPastDateTime(String pickDate) {
        Calendar cal = Calendar.getInstance();
        //with a specific format
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = dateFormat.format(cal.getTime());
        Log.d("devs date time", pickDate);
        Log.d("getCurrentDateTime", currentDate);
        // Plain string comparison only orders times correctly when both sides are zero-padded
        // "yyyy-MM-dd HH:mm:ss"; for example "… 10:15:00" against "… 10:30:00" gives a negative
        // result, so the 10:30 pick is in the future.
        return currentDate.compareTo(pickDate) >= 0;

    }

    /**
     * Submits the booking for service "3"; DriveMeResponseListener and DriveTripErrorListener
     * handle the outcome.
     */
    public final void confirmDriveTrip() {

        String url = "https://backend.example/api/confirm-drive-trip";

        Request<String> request = new DriveMePaymentRequest(this, Request.Method.POST,
                url, new DriveMeResponseListener(this), new DriveTripErrorListener(this));

        // 55 s timeout with 2 retries at a constant timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 2, 0.0F));
        VolleySingleton.getInstance(this.context).getRequestQueue().add(request);
    }

    /**
     * Picks the branch of showDateTimePicker: false uses the SwitchDateTime dialog, true uses the
     * platform DatePickerDialog driven by theMinObject and theMaxObject.
     */
    public boolean useNativePicker = false;

    /**
     * `date` is changed in place: minutesOffset is added to it before it becomes the dialog's
     * default and minimum, so callers should not reuse the object afterwards. `flag` is not read.
     */
    public void showDateTimePicker(String title, final Date date, final int flag) {


        if (!useNativePicker) {
            try {
                SwitchDateTimeDialogFragment dateDialog = null;
                // Reuses a dialog already registered under the tag "dateTime", which the show call
                // below uses, so reopening does not stack a second instance.
                if (((HomeActivity) this.context).getSupportFragmentManager() != null) {
                    dateDialog = (SwitchDateTimeDialogFragment) ((HomeActivity) this.context).getSupportFragmentManager().findFragmentByTag("dateTime");
                }
                if (dateDialog == null) {
                    dateDialog = SwitchDateTimeDialogFragment.newInstance(title, this.getString(android.R.string.ok), this.getString(android.R.string.cancel));
                }

                TimeZone tz = TimeZone.getDefault();
                if (tz != null)
                    dateDialog.setTimeZone(tz);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.set(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));

                // First default and minimum: now plus minutesOffset. Both are replaced further
                // down by `date` plus the offset.
                calendar.add(Calendar.MINUTE, minutesOffset);
                Date newMinTime = calendar.getTime();


                dateDialog.setDefaultDateTime(newMinTime);
                Date newMaxTime = calendar.getTime();

                dateDialog.setMinimumDateTime(newMaxTime);

                calendar.setTime(new Date());
                calendar.set(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));
                // The upper bound is one calendar month from now, so at 10:00 a pick may go up to
                // 10:00 on the same day next month.
                calendar.add(Calendar.MONTH, 1);


                Date newMaxDate = calendar.getTime();


                dateDialog.setMaximumDateTime(newMaxDate);
                // The dialog shows a 12-hour clock with the AM/PM choice highlighted.
                dateDialog.set24HoursMode(false);
                dateDialog.setHighlightAMPMSelection(true);
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat();
                    dateFormat.applyPattern("MMMM dd");
                    dateDialog.setSimpleDateMonthAndDayFormat(dateFormat);
                } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                    Log.e("", e.getMessage());
                    ExceptionDialog exceptionDialog = new ExceptionDialog(this.context, 2);
                    exceptionDialog.show(2);
                }
                dateDialog.setOnButtonClickListener(new com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
                    @Override
                    public void onPositiveButtonClick(Date date) {
                        // Locale.ENGLISH keeps the digits ASCII, which the string comparison in
                        // isPastDateTime relies on.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        DriveMeSummaryFragmnet.this.pickDate = sdf.format(date);
                        sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                        DriveMeSummaryFragmnet.this.pickTime = sdf.format(date);

                        // Only a future pick updates the label; pickDate and pickTime keep the new
                        // values in both cases.
                        if (!isPastDateTime(DriveMeSummaryFragmnet.this.pickDate + " " + DriveMeSummaryFragmnet.this.pickTime)) {

                            TimeZone tzz = TimeZone.getDefault();
                            Calendar cc = new GregorianCalendar(tzz);
                            cc.setTime(date);
                            final String dateString = DateFormatter.format(cc, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
                            DriveMeSummaryFragmnet.this.tvTimeDateDMSummary.setText(dateString);
                        } else {
                            // Confirming reopens the picker from the current time, with
                            // minutesOffset added again inside showDateTimePicker; dismissing only
                            // closes the dialog.
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context, 4);
                            confirmDialog.showConfirm("Schedule Time Set as Past Time.", " You have selected Scheduled time as Past Date-Time.",
                                    "Please select value more than current date-time",
                                    new CartListener() {
                                        @Override
                                        public void onCartUpdated() {
                                            confirmDialog.close();
                                            try {
                                                Date curDT = Calendar.getInstance().getTime();
                                                showDateTimePicker("Select date and time", curDT, 1);
                                            } catch (Exception e) {
                                                ExceptionDialog exceptionDialog = new ExceptionDialog(context, 2);
                                                exceptionDialog.show(2);
                                            }
                                        }

                                        @Override
                                        public void onCartCleared() {
                                            confirmDialog.close();
                                        }
                                    });

                            es.dmoral.toasty.Toasty.error(DriveMeSummaryFragmnet.this.context, "You Have Selected Past Order Date time, Please Select Date-Time Value More Than Current Date-Time.", Toast.LENGTH_LONG).show();
                        }

                    }

                    // Cancel leaves pickDate, pickTime and the label unchanged.
                    @Override
                    public void onNegativeButtonClick(Date dateObj) {

                    }

                    @Override
                    public void onNeutralButtonClick(Date dateObj) {

                    }


                });
                dateTimeDialog = dateDialog;
                dateTimeDialog.startAtCalendarView();
                // to disable past time selection
                date.setMinutes(date.getMinutes() + minutesOffset);

                dateTimeDialog.setDefaultDateTime(date);
                dateTimeDialog.setMinimumDateTime(date);
                // Only the minute within the hour goes to setDefaultMinute, 15 in the 11:15
                // example.
                int validMinutes = date.getMinutes();
                dateTimeDialog.setDefaultMinute(validMinutes);
                if (((HomeActivity) this.context).getSupportFragmentManager() != null)
                    dateTimeDialog.show(((HomeActivity) this.context).getSupportFragmentManager(), "dateTime");


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This path opens on today's date and takes the time of day from theMinObject, not
            // from user input.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this.context, R.style.TimePickerTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // DatePicker months are zero-based, hence the +1. The parts are not
                    // zero-padded, so March 5 is written "-3-5".
                    DriveMeSummaryFragmnet.this.pickDate = year + "-" + (month + 1) + "-" + day;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        DriveMeSummaryFragmnet.this.pickTime = DriveMeSummaryFragmnet.this.theMinObject.getString("hour") + ":" + DriveMeSummaryFragmnet.this.theMinObject.getString("min") + ":00";

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TimeZone tzz = TimeZone.getDefault();
                    Calendar cc = new GregorianCalendar(tzz);
                    try {
                        // If parsing fails, cc keeps the current time and the label shows that
                        // instead.
                        Date selectedDate = format.parse(DriveMeSummaryFragmnet.this.pickDate + " " + DriveMeSummaryFragmnet.this.pickTime);
                        cc.setTime(selectedDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DriveMeSummaryFragmnet.this.tvTimeDateDMSummary.setText(DateFormatter.format(cc, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%"));

                }
            }, year, month, day);
            try {
                datePickerDialog.getClass().getDeclaredField("mDatePicker").setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Calendar calendarMin = Calendar.getInstance();
            try {
                // The JSON month goes straight into Calendar.set, which reads it as zero-based.
                calendarMin.set(Integer.parseInt(theMinObject.getString("year")), Integer.parseInt(theMinObject.getString("month")),
                        Integer.parseInt(theMinObject.getString("day")));

                datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());

                Calendar calendarMax = Calendar.getInstance();
                calendarMax.set(Integer.parseInt(theMaxObject.getString("year")), Integer.parseInt(theMaxObject.getString("month")),
                        Integer.parseInt(theMaxObject.getString("day")));
                datePickerDialog.getDatePicker().setMaxDate(calendarMax.getTimeInMillis());
                datePickerDialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        this.context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drive_me_summary_fragment, container, false);
        this.rootView = view;
        this.unbinder = ButterKnife.bind(this, view);
        // Falls back to the application context only when onAttach has not set one.
        if (this.context == null) {
            this.context = getActivity().getApplicationContext();
        }
        this.selfFragment = this;
        // Each argument has a string default: "3" for service, "0" or "0.0,0.0" for times and
        // places, and "0.0" for category id and name.
        this.serviceId = getArguments().getString("serviceid", "3");
        this.prefs = new AppPrefs(getContext().getApplicationContext());

        this.config = new RequestConfig();
        this.config.value = "0";

        this.pickTime = getArguments().getString("pickTime", "0");
        this.pickDate = getArguments().getString("pickDate", "0");
        this.pickLocation = getArguments().getString("picklocation", "0");
        this.dropLocation = getArguments().getString("droplocation", "0");
        this.pickLatLng = getArguments().getString("picklatlng", "0.0,0.0");
        this.dropLatLng = getArguments().getString("droplatlng", "0.0,0.0");
        this.categoryName = getArguments().getString("catname", "0.0");
        String categoryImage = getArguments().getString("catimage", "0.0");
        this.categoryId = getArguments().getString("catid", "0.0");
        Double discountPrice = Double.valueOf(getArguments().getString("vicinity", "0.0"));
        this.categoryListJson = getArguments().getString("categorylist", null);
        // "triptype" and "geartype" must be integer strings, or parseInt throws here.
        this.tripType = Integer.parseInt(getArguments().getString("triptype", "0"));
        this.gearType = Integer.parseInt(getArguments().getString("geartype", "0"));
        this.selectedVehicleType = this.prefs.prefs.getString("selected_vehicle_type", "");
        // Converted with the list kind 2 of AppUtils.parseList; a null result skips both the task
        // layout and the index search below.
        this.serviceList = (ArrayList<LocationItem>) AppUtils.parseList(this.categoryListJson, 2);
        ArrayList<LocationItem> locationItems = new ArrayList<>();
        // Task-type services (a non-empty list and service not "3") hide the destination, trip
        // type and distance rows, show the add-task button and relabel the charge "Service
        // Charge".
        if (this.serviceList != null && this.serviceList.size() >= 1 && !this.serviceId.equalsIgnoreCase("3")) {
            tvDestLocAddDMSummary.setVisibility(View.GONE);
            tvinfoCO.setVisibility(View.VISIBLE);
            tvDestLocDMSummary.setVisibility(View.GONE);
            imgDestination.setVisibility(View.GONE);
            viewDotted.setVisibility(View.GONE);
            btnAddTaskDravoRa.setVisibility(View.VISIBLE);
            tvDeliveryMyCart.setText("Service Charge");
            tvTripTypeDMSummary.setVisibility(View.GONE);
            tvTripTypeValueDMSummary.setVisibility(View.GONE);
            tvTotalDistDMSummary.setVisibility(View.GONE);
            tvTotalDistValueDMSummary.setVisibility(View.GONE);
        }
        // Registered here, before the fragment is started, which the Activity Result API requires.
        this.activityLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                ActivityResult result = (ActivityResult) o;
            }
        });
        this.btnAddTaskDravoRa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) DriveMeSummaryFragmnet.this.context).getSupportFragmentManager().saveFragmentInstanceState(selfFragment);
                Intent intent = new Intent(context, DravoRaTaskV2Activity.class);
                // Set before launch so onStart knows to skip coupon and payment handling when this
                // screen returns.
                DriveMeSummaryFragmnet.this.returningFromDravoRa = true;
                activityLauncher.launch(intent, null);
            }
        });
        // Replaced by the horizontal manager set near the end of this method.
        this.rvDrivesDMSummary.setLayoutManager(new LinearLayoutManager(context, 0, false));
        // The loading indicator shown here is also hidden by onResume, which runs right after this
        // method.
        LoadingHelper.show(context);
        requestTermsConfirmation(1, rootView);
        // Stops the second time check below from showing the same past-time dialog and toast
        // again.
        boolean pastWarned = false;
        if (!isPastDateTime(pickDate + " " + pickTime)) {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                String requiredDate = pickDate + " " + pickTime;
                selectedDate = format.parse(requiredDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            TimeZone tzz = TimeZone.getDefault();
            Calendar cc = new GregorianCalendar(tzz);
            // shift the picked time by the configured schedule offset in minutes
            selectedDate.setMinutes(selectedDate.getMinutes() + Integer.parseInt(prefs.prefs.getString("schedule_time", "")));

            cc.setTime(selectedDate);
            final String dateString = DateFormatter.format(cc, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
            tvTimeDateDMSummary.setText(dateString);
        } else {
            // Past pickup: confirming reopens the picker from now plus schedule_time, and the
            // toast repeats the warning.
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, 4);
            confirmDialog.showConfirm("Schedule Time Set as Past Time.", " You have selected Scheduled time as Past Date-Time.",
                    "Please select value more than current date-time",
                    new CartListener() {
                        @Override
                        public void onCartUpdated() {
                            confirmDialog.close();
                            try {
                                selectedDate = Calendar.getInstance().getTime();
                                selectedDate.setMinutes(selectedDate.getMinutes() + Integer.parseInt(prefs.prefs.getString("schedule_time", ""))); //adding x minutes to current date-time, will be used as minimum date for calendar picker
                                showDateTimePicker("Select date and time", selectedDate, 1);
                            } catch (Exception e) {
                                ExceptionDialog exceptionDialog = new ExceptionDialog(context, 2);
                                exceptionDialog.show(2);
                            }
                        }

                        @Override
                        public void onCartCleared() {
                            confirmDialog.close();
                        }
                    });

            es.dmoral.toasty.Toasty.error(context, "You Have Selected Past Order Date time, Please Select Date-Time Value More Than Current Date-Time.", Toast.LENGTH_LONG).show();
            pastWarned = true;
        }
        this.tvTimeDateDMSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps within 1500 ms of the last tap on this label or on Pay Now.
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1500)
                    return;
                lastClickTime = SystemClock.elapsedRealtime();
                try {
                    // The picker always starts from the current time, not from the time already
                    // chosen.
                    selectedDate = Calendar.getInstance().getTime();
                    showDateTimePicker("Select date and time", selectedDate, 1);
                } catch (Exception e) {
                    ExceptionDialog exceptionDialog = new ExceptionDialog(context, 2);
                    exceptionDialog.show(2);
                }
            }
        });
        // Clears the coupon and swaps Remove back to Apply, then asks for terms again with flag 1
        // so the listener can restore the undiscounted figures.
        this.btnRemoveDMSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DriveMeSummaryFragmnet.this.edt_coupon.setText(null);
                DriveMeSummaryFragmnet.this.couponCode = null; // reset
                DriveMeSummaryFragmnet.this.btnApplyDMSummary.setVisibility(View.VISIBLE);
                DriveMeSummaryFragmnet.this.btnRemoveDMSummary.setVisibility(View.GONE);
                CouponInvalidDialog couponInvalidDialog = new CouponInvalidDialog(DriveMeSummaryFragmnet.this.context, 4);
                couponInvalidDialog.show(4);
                requestTermsConfirmation(1, rootView);
            }
        });

        // Repeats the earlier test. A future pickup re-renders the already shifted selectedDate; a
        // past one warns only if the first check did not.
        if (!isPastDateTime(pickDate + " " + pickTime)) {
            TimeZone tzz = TimeZone.getDefault();
            Calendar cc = new GregorianCalendar(tzz);
            cc.setTime(selectedDate);
            final String dateString = DateFormatter.format(cc, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
            tvTimeDateDMSummary.setText(dateString);
        } else if (!pastWarned) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, 4);
            confirmDialog.showConfirm("Schedule Time Set as Past Time.", " You have selected Scheduled time as Past Date-Time.",
                    "Please select value more than current date-time",
                    new CartListener() {
                        @Override
                        public void onCartUpdated() {
                            confirmDialog.close();
                            try {
                                Date curDT = Calendar.getInstance().getTime();
                                curDT.setMinutes(curDT.getMinutes() + Integer.parseInt(prefs.prefs.getString("schedule_time", ""))); //adding x minutes to current date-time, will be used as minimum date for calendar picker
                                showDateTimePicker("Select date and time", curDT, 1);
                            } catch (Exception e) {
                                ExceptionDialog exceptionDialog = new ExceptionDialog(context, 2);
                                exceptionDialog.show(2);
                            }
                        }

                        @Override
                        public void onCartCleared() {
                            confirmDialog.close();
                        }
                    });


            es.dmoral.toasty.Toasty.error(context, "You Have Selected Past Order Date time, Please Select Date-Time Value More Than Current Date-Time.", Toast.LENGTH_LONG).show();
        }

        // Any value other than 1 is labelled "One Way".
        if (this.tripType == 1) {
            this.tripTypeLabel = "Round Trip";
        } else {
            this.tripTypeLabel = "One Way";
        }
        // The coupon field and the Apply button behave the same: both send service_id and set
        // returningFromCoupon before launching.
        edt_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) DriveMeSummaryFragmnet.this.context).getSupportFragmentManager().saveFragmentInstanceState(selfFragment);
                Intent intent = new Intent(DriveMeSummaryFragmnet.this.context, AvailableCouponActivity.class);
                intent.putExtra("service_id", DriveMeSummaryFragmnet.this.serviceId);
                DriveMeSummaryFragmnet.this.returningFromCoupon = true;
                DriveMeSummaryFragmnet.this.activityLauncher.launch(intent, null);
            }
        });

        this.btnApplyDMSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) DriveMeSummaryFragmnet.this.context).getSupportFragmentManager().saveFragmentInstanceState(selfFragment);
                Intent intent = new Intent(DriveMeSummaryFragmnet.this.context, AvailableCouponActivity.class);
                intent.putExtra("service_id", DriveMeSummaryFragmnet.this.serviceId);
                DriveMeSummaryFragmnet.this.returningFromCoupon = true;
                DriveMeSummaryFragmnet.this.activityLauncher.launch(intent, null);
            }
        });
        // GET request whose reply goes to DriveMeSummaryResponseListener; failures go to the
        // shared DriveMeSummaryErrorListener.INSTANCE.
        String url = "https://backend.example/api/get-payment-images";
        Request<String> stringRequest = new AuthenticatedRequest(this, Request.Method.GET,
                url, new DriveMeSummaryResponseListener(this), DriveMeSummaryErrorListener.INSTANCE);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 2, 0.0F));
        VolleySingleton.getInstance(this.context).getRequestQueue().add(stringRequest);


        // The three check images act as one radio group: each tap loads ic_check into the chosen
        // image and ic_check_default into the other two.
        this.imgCashOnDeliveryCheckDMSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DriveMeSummaryFragmnet.this.paymentMethod = "COD";
                DriveMeSummaryFragmnet.this.isOnlinePayment = false;

                RequestBuilder requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(DriveMeSummaryFragmnet.this.context).load(R.drawable.ic_check)
                        .placeholder(R.drawable.ic_check_default);

                requestBuilder.into(imgCashOnDeliveryCheckDMSummary);
                requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(DriveMeSummaryFragmnet.this.context).load(R.drawable.ic_check_default)
                        .placeholder(R.drawable.ic_check_default);
                requestBuilder.into(imgPayOnlineCheckDMSummary);
                requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(DriveMeSummaryFragmnet.this.context).load(R.drawable.ic_check_default)
                        .placeholder(R.drawable.ic_check_default);
                requestBuilder.into(imgpayOnDeliveryCheckDMSummary);
            }
        });
        this.imgPayOnlineCheckDMSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only choice that keeps isOnlinePayment true.
                DriveMeSummaryFragmnet.this.paymentMethod = "Online";
                DriveMeSummaryFragmnet.this.isOnlinePayment = true;

                RequestBuilder requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(DriveMeSummaryFragmnet.this.context).load(R.drawable.ic_check_default)
                        .placeholder(R.drawable.ic_check_default);

                requestBuilder.into(imgCashOnDeliveryCheckDMSummary);
                requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(DriveMeSummaryFragmnet.this.context).load(R.drawable.ic_check)
                        .placeholder(R.drawable.ic_check_default);
                requestBuilder.into(imgPayOnlineCheckDMSummary);
                requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(DriveMeSummaryFragmnet.this.context).load(R.drawable.ic_check_default)
                        .placeholder(R.drawable.ic_check_default);
                requestBuilder.into(imgpayOnDeliveryCheckDMSummary);
            }
        });
        this.imgpayOnDeliveryCheckDMSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // POD, like COD, clears isOnlinePayment.
                DriveMeSummaryFragmnet.this.paymentMethod = "POD";
                DriveMeSummaryFragmnet.this.isOnlinePayment = false;

                RequestBuilder requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(DriveMeSummaryFragmnet.this.context).load(R.drawable.ic_check_default)
                        .placeholder(R.drawable.ic_check_default);
                requestBuilder.into(imgCashOnDeliveryCheckDMSummary);

                requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(DriveMeSummaryFragmnet.this.context).load(R.drawable.ic_check_default)
                        .placeholder(R.drawable.ic_check_default);
                requestBuilder.into(imgPayOnlineCheckDMSummary);

                requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(DriveMeSummaryFragmnet.this.context).load(R.drawable.ic_check)
                        .placeholder(R.drawable.ic_check_default);
                requestBuilder.into(imgpayOnDeliveryCheckDMSummary);
            }
        });
        // One button drives two stages: before paymentDone it submits the booking, after it it
        // settles payment according to paymentMethod.
        this.btnPayNowDriveMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 1000 ms throttle that shares lastClickTime with the date label.
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000)
                    return;
                lastClickTime = SystemClock.elapsedRealtime();

                LoadingHelper.show(DriveMeSummaryFragmnet.this.context);
                DriveMeSummaryFragmnet.this.btnPayNowDriveMe.setClickable(true);
                DriveMeSummaryFragmnet.this.btnPayNowDriveMe.setEnabled(true);
                if (!DriveMeSummaryFragmnet.this.paymentDone) {
                    if (!DriveMeSummaryFragmnet.this.serviceId.equalsIgnoreCase("3")) {
                        // Non-"3" services submit their tasks through LoadTasksTask, which
                        // receives this fragment.
                        new LoadTasksTask(DriveMeSummaryFragmnet.this).execute(new Void[0]);
                    } else {
                        // process single trip booking here
                        confirmDriveTrip();
                    }

                } else if (!DriveMeSummaryFragmnet.this.paymentMethod.equalsIgnoreCase("Online")) {
                    // Any choice other than "Online", COD or POD, is posted as status "pending"
                    // with method "COD" and flag 0.
                    DriveMeSummaryFragmnet.this.updatePaymentStatus(0, "pending", "COD",
                            DriveMeSummaryFragmnet.this.txnId);
                } else {
                    // The loading indicator is hidden before leaving, because the result is
                    // handled later in onStart.
                    LoadingHelper.hide();
                    DriveMeSummaryFragmnet.this.btnPayNowDriveMe.setClickable(true);
                    DriveMeSummaryFragmnet.this.btnPayNowDriveMe.setEnabled(true);

                    // Set before launch so onStart reads the "paid" pref when this screen returns.
                    DriveMeSummaryFragmnet.this.returningFromPayment = true;

                    Intent intent = new Intent(context, StartPaymentActivity.class);
                    intent.putExtra("phone", DriveMeSummaryFragmnet.this.prefs.getPhonenumber());
                    intent.putExtra("txnid", DriveMeSummaryFragmnet.this.txnId);
                    intent.putExtra("flag", 10);
                    intent.putExtra("email", DriveMeSummaryFragmnet.this.prefs.getEmail());
                    intent.putExtra("name", DriveMeSummaryFragmnet.this.prefs.getUserName());
                    // The amount is the text currently shown in the charges view, so it must
                    // already hold the final figure.
                    intent.putExtra("amount", DriveMeSummaryFragmnet.this.tvChargesValueDMSummary.getText().toString());
                    intent.putExtra("item", DriveMeSummaryFragmnet.this.categoryName);
                    DriveMeSummaryFragmnet.this.activityLauncher.launch(intent, null);
                }
            }
        });
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this.context);
        horizontalLayoutManager.setOrientation(0);
        this.rvDrivesDMSummary.setLayoutManager(horizontalLayoutManager);
        int indexObj = 0;
        if (this.serviceList != null) {
            // No break, so the last item whose kind equals categoryId wins; with no match indexObj
            // stays 0.
            for (int i = 0; i < this.serviceList.size(); i++) {
                if (this.serviceList.get(i).kind == Integer.parseInt(this.categoryId)) {
                    indexObj = i;
                }
            }
        }
        try {
            // Rewrites categoryId from the matched item. A null or empty list throws here, and the
            // catch shows an error dialog and a toast instead of crashing.
            this.categoryId = String.valueOf(this.serviceList.get(indexObj).kind);
        } catch (Exception e) {
            ExceptionDialog exceptionDialog = new ExceptionDialog(this.context, 2);
            exceptionDialog.show(2);
            es.dmoral.toasty.Toasty.error(this.context, "We Are Facing Some Issue, Please try Again later", Toast.LENGTH_SHORT, true).show();
        }
        // The adapter starts with indexObj selected and reports taps to DriveMeSummaryListener.
        final DriveMeAdapter adapter = new DriveMeAdapter(this.context, this.serviceList, indexObj, new DriveMeSummaryListener(this));
        app.animation.ScaleInAdapter scaleInAdapter = new app.animation.ScaleInAdapter(adapter, this.rvDrivesDMSummary);
        this.rvDrivesDMSummary.setAdapter(scaleInAdapter);
        this.rvDrivesDMSummary.smoothScrollToPosition(indexObj);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hide();
        try {
            this.progressDialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Swaps the stored activity for the application context, so the field no longer refers to
        // the detached activity.
        this.context = getActivity().getApplicationContext();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        LoadingHelper.hide();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.returningFromDravoRa) {
            this.returningFromDravoRa = false;
        } else if (this.returningFromCoupon) {
            this.returningFromCoupon = false;
            couponCode = this.prefs.prefs.getString("coupon", "");
            // The default "" is not "none", so a missing coupon pref still triggers the terms
            // request with flag 0.
            if (!couponCode.equalsIgnoreCase("none")) {  // request discount values from server unless the coupon is "none"

                Log.d("devs logcat", "i am here in start");
                requestTermsConfirmation(0, rootView);
            }
        } else if (this.returningFromPayment) {
            this.returningFromPayment = false;
            String paidSuccess = this.prefs.prefs.getString("paid", "");
            // "1" marks a paid return: service "3" shows OrderPlacedDialog type 0, other services
            // type 1, then the paid status is posted.
            if (paidSuccess.equalsIgnoreCase("1")) {
                if (serviceId.equalsIgnoreCase("3")) {
                    progressDialog = new OrderPlacedDialog(this.context, 0);
                    progressDialog.showDialog();
                } else {
                    progressDialog = new OrderPlacedDialog(this.context, 1);
                    progressDialog.showDialog();
                }
                this.paymentMethod = "Online";
                updatePaymentStatus(1, "paid", "Online",
                        this.txnId);
                this.paymentDone = true;
                this.isOnlinePayment = true;
            } else {
                // Unpaid return: paymentDone becomes true while paymentMethod stays "Online", so
                // the next Pay Now tap reopens StartPaymentActivity instead of resubmitting the
                // booking.
                this.paymentMethod = "Online";
                this.paymentDone = true;
                this.isOnlinePayment = false;
            }
        } else {
            // A plain start with no flag set clears all three flags.
            this.returningFromDravoRa = false;
            this.returningFromPayment = false;
            this.returningFromCoupon = false;
        }
    }
}

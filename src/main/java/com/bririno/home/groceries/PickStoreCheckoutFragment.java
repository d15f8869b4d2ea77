/*
 * Runs the pick-from-store checkout screen. onCreateView reads the order from the fragment
 * arguments and AppPrefs, binds the views, wires the tap handlers and posts the first
 * continuePickStore request, whose response goes to CheckoutResponseListener. Coupon,
 * delivery-location and favourite-store changes each update shared fields and call
 * continuePickStore again, which builds its form fields from those fields and the stored prefs
 * when Volley sends the request. The proceed button checks paid, paymentMode and a favourite-store
 * distance limit, then calls payPickStore or updatePaymentStatus or opens StartPaymentActivity,
 * and onActivityResult writes location, favourite-store and payment results back into the same
 * fields. The lastClickTime field is one debounce clock shared by most tap handlers and by
 * showDateTimePicker.
 */
package com.bririno.home.groceries;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bririno.AvailableCouponActivity;
import com.bririno.R;
import com.bririno.StartPaymentActivity;
import com.bririno.home.HomeActivity;
import com.bririno.home.location.SelectLocationActivity;

import app.auth2.ChangeLocationDialog;
import app.auth2.ConfirmDialog;
import app.auth2.CouponInvalidDialog;
import app.auth2.OrderPlacedDialog;
import app.home.BlankFragment;
import app.cart.CartManager;
import app.cart.CartSyncManager;
import app.grocery.network.CartErrorLogger;
import app.grocery.network.DismissClickListener;
import app.grocery.network.LocationPickerLauncher;
import app.grocery.network.OrderErrorListener;
import app.grocery.network.OrderResponseListener;
import app.grocery.network.PaymentModeResponseListener;
import app.grocery.network.PaymentResponseListener;
import app.grocery.network.PaymentStatusRequest;
import app.grocery.network.PickStoreBaseRequest;
import app.grocery.network.PickStoreCheckoutRequest;
import app.grocery.network.ResponseErrorListener;
import app.grocery.network.SearchClearClickListener;
import app.grocery.network.StoreListUpdater;
import app.grocery.network.StoreSearchWatcher;
import app.grocery.network.StoreSelectListener;
import app.address.CartListener;
import app.model.ApartmentInfo;
import app.model.CartItem;
import app.model.StoreEntry;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.location2.LocationTracker;
import es.dmoral.toasty.Toasty;
import android.graphics.drawable.ColorDrawable;
import com.android.volley.toolbox.Volley;
import app.util.DateFormatter;
import androidx.core.text.HtmlCompat;

/**
 * The host must be HomeActivity: onCreateView, onDestroyView, showDateTimePicker, the coupon taps
 * and the change-location result all cast appContext or the toolbar lookup to it.
 */
public class PickStoreCheckoutFragment extends BlankFragment {

    /**
     * Used here as the colour of the search dialog's window background; colour 0 is fully
     * transparent.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Created in onCreateView from the application context. Besides its typed getters, its prefs
     * and editor are read and written directly for keys such as aptCode, promo, coupon and paid.
     */
    public AppPrefs sessionManager;
    public View rootView;
    public Unbinder unbinder;
    /**
     * Set to the host activity in onAttach and replaced by the application context in onDetach, so
     * the HomeActivity casts in this class hold only while the fragment is attached.
     */
    public Context appContext;
    /**
     * Decides how request code 18 is handled in onActivityResult: the favourite-store taps set it
     * true before launching in FS mode, and the change-location tap sets it false before launching
     * in CL mode.
     */
    public boolean favStoreSelecting = false;
    /**
     * One debounce clock in elapsedRealtime milliseconds. A handler returns early when less than
     * 1500 ms (1000 ms for proceed) have passed since the last accepted tap, so taps at 20.0 s and
     * 21.2 s accept only the first.
     */
    public long lastClickTime = 0L;
    /**
     * Sent as the vicinity extra in FS mode and divided by 1000 for the proceed-time distance
     * check, which gives a limit of 10.0 with this value.
     */
    public int vicinityMeters = 10000;

    public String serviceId, categoryId, categoryName, couponCode, generalItems, customItems, storesJson, personalizedMessage, giftWrapFlag, pickDate, pickTime;
    public String deliveryAddress, storeId, transactionId, pincode;
    /**
     * Body text of the Adding Favourite Store confirmation shown from onActivityResult.
     */
    public String orderId, dialogMessage = " ";
    public String favStoreAddress = null;
    public String favStoreLocation = null;
    /**
     * Holds Online, COD or POD, as set by the three payment check images; proceed compares it
     * case-insensitively against Online.
     */
    public String paymentMode = "Online";
    /**
     * Kept next to paymentMode and logged with it by AppUtils.logCheckout. After a payment result
     * that is not marked paid, it becomes false while paymentMode goes back to Online.
     */
    public boolean onlinePayment = true;
    /**
     * Once true, proceed skips payPickStore and either posts a status or reopens the payment
     * screen. Every code-1 payment result sets it true, whether or not the paid pref is 1.
     */
    public boolean paid = false;

    public double userLatitude, userLongitude;
    public String deliveryLatLng, latLng, tempDate = null;
    public String addressString, findAddress, fromAddress;
    /**
     * Proceed skips the favourite-store distance check while this holds "0", which is its initial
     * value.
     */
    public String favStoreInfo = null, selectedLocation, favStoreFlag = "0", tempTime = null;
    public SwitchDateTimeDialogFragment scheduleDialog;
    public Date scheduleDate;
    public ArrayList<CartItem> partialItems;
    public ArrayList<StoreEntry> selectedStores;
    /**
     * Passed to saveFragmentInstanceState by the two coupon taps.
     */
    public PickStoreCheckoutFragment selfFragment;
    /**
     * Read only by the native picker path, for its hour, min, year, month and day strings; that
     * path needs both objects to be non-null.
     */
    public JSONObject minDateJson, maxDateJson;
    public String instructions, selectedAptCode = "";
    /**
     * savedAptCode is the aptCode pref as read in onCreateView. previousAptCode is captured by the
     * change-location tap so that the code-18 result can tell whether selectedAptCode changed.
     */
    public String savedAptCode = "", previousAptCode;
    public List<ApartmentInfo> apartments;
    public RecyclerView searchResultsList;
    public TextView noDataText;
    public LinearLayout noDataLayout;
    public ApartmentInfo selectedApartment;
    public ApartmentAdapter apartmentAdapter;
    /**
     * Last term passed to searchApartments; a different term clears the list before its request is
     * sent.
     */
    public String lastSearchTerm = "";
    public boolean couponUpdating = false;

    /**
     * Minutes added to now for the library picker's default and minimum, and added again to the
     * Date that the picker is given; 45 turns 10:00 into 10:45.
     */
    public int scheduleOffsetMinutes = 45;
    /**
     * false selects SwitchDateTimeDialogFragment; true selects the platform DatePickerDialog,
     * bounded by minDateJson and maxDateJson.
     */
    public boolean useNativePicker = false;


    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreateView and are null until
     * it runs.
     */
    @BindView(R.id.cl_fav_icon)
    public ConstraintLayout clFavIcon;

    @BindView(R.id.tv_selectfavStore)
    public AppCompatTextView tvselectfavstore;
    @BindView(R.id.tv_select_favstore_info)
    public AppCompatImageView tvselectfavstoreinfo;
    @BindView(R.id.btn_proceed_checkout)
    public AppCompatButton btnProceedCO;
    @BindView(R.id.img_cod_check_checkout)
    public AppCompatImageView imgCashOnDeliveryCheckCO;
    @BindView(R.id.tv_cod_summary)
    public AppCompatTextView tvCashOnDeliveryDMSummary;
    @BindView(R.id.img_fav_store_del)
    public AppCompatImageView imgFavHomedeleteSelectCO;
    @BindView(R.id.img_payon_store_check)
    public AppCompatImageView imgPayOnDeliveryCheckCO;
    @BindView(R.id.tv_sub_amt)
    public AppCompatTextView tvSubAmtCO;
    @BindView(R.id.tv_apartment_fees_amt)
    public AppCompatTextView tvApartmentFeesAmtCO;
    /**
     * Has no BindView annotation, unlike its neighbours, so ButterKnife does not set it.
     */
    public AppCompatTextView tvApartmentFeesCO;
    @BindView(R.id.tv_tax_fees_amt)
    public AppCompatTextView tvTaxFeesAmtCO;
    @BindView(R.id.tv_discount)
    public AppCompatTextView tvDiscountCO;
    @BindView(R.id.tv_discount_amt)
    public AppCompatTextView tvDiscountAMTCO;
    @BindView(R.id.tv_cancellation)
    public AppCompatTextView tvCancellationCO;
    @BindView(R.id.tv_cancellation_amt)
    public AppCompatTextView tvCancellationAMTCO;
    @BindView(R.id.edittext_instuctions_checkout)
    public AppCompatEditText edInstructionsCO;
    @BindView(R.id.card_instruction_checkout22)
    public ConstraintLayout cardInstructionsCO22;
    @BindView(R.id.btn_apply_my_cart)
    public AppCompatButton btnApplyMyCart;
    @BindView(R.id.tv_pay_online)
    public AppCompatTextView tvPayOnlineCO;
    @BindView(R.id.tv_pay_on_delivery)
    public AppCompatTextView tvPayOnDeliveryDMSummary;
    @BindView(R.id.tv_deliver_type)
    public AppCompatTextView tvDeliveryTypeCO;
    @BindView(R.id.img_pay_on_delivery)
    public AppCompatImageView imgPayOnDeliveryCO;
    @BindView(R.id.img_cod_checkout)
    public AppCompatImageView imgCashOnDeliveryCO;
    @BindView(R.id.img_pay_online_checkout)
    public AppCompatImageView imgPayOnlineCO;
    @BindView(R.id.img_pay_on_delivery_check)
    public AppCompatImageView imgPayOnlineCheckCO;
    @BindView(R.id.btn_remove_coupon_dm_summary)
    public AppCompatButton btnRemoveDMSummary;
    @BindView(R.id.tv_gift_amount)
    public AppCompatTextView tvGiftAmount;
    @BindView(R.id.tv_gift_amount_value)
    public AppCompatTextView tvGiftAmountvalue;
    @BindView(R.id.ed_coupon_myCart)
    public AppCompatTextView edCouponMyCart;
    @BindView(R.id.tv_time_date)
    public AppCompatTextView tvTimeDateDMSummary;
    @BindView(R.id.tv_charges_value_summary)
    public AppCompatTextView tvChargesValueDMSummary;
    @BindView(R.id.tv_fav_home_address)
    public AppCompatTextView tvFavHomeAddressCO;
    @BindView(R.id.tv_home_address)
    public AppCompatTextView tvHomeAddressCO;
    @BindView(R.id.cl_fav_store_address_data)
    public ConstraintLayout clFavStoreAddressDataCO;
    @BindView(R.id.cl_icon_outside)
    public ConstraintLayout clIcon;
    @BindView(R.id.cl_payment)
    public CardView cardPaymentCO;
    @BindView(R.id.card_coupon_mycart)
    public CardView cardCouponMyCart;
    @BindView(R.id.ll_apartment_parent)
    public LinearLayout ll_apartment_parent;
    @BindView(R.id.rl_remove_apt_code)
    public RelativeLayout rl_remove_apt_code;
    @BindView(R.id.tv_search_apartment)
    public AppCompatTextView tv_search_apartment;
    @BindView(R.id.tv_info_checkout)
    public AppCompatTextView tvinfoCO;

    /**
     * A new dialog is built on each tap of tv_search_apartment, and the view fields below point
     * into the newest one.
     */
    public Dialog searchDialog;
    public ImageView closeIcon, closeDialogIcon;
    public AppCompatEditText searchEditText;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appContext = context;
    }

    /**
     * appContext stays non-null after detach but is no longer the activity, so the HomeActivity
     * casts only hold before this runs.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        appContext = getActivity().getApplicationContext();
    }

    /**
     * Dismisses the shared loading indicator and, if a successful payment created it, the
     * order-placed dialog. An exception from the dialog is printed so that teardown continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.dismiss();
        try {
            if (loader != null) {
                loader.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned in onActivityResult after a successful payment and null until then.
     */
    public OrderPlacedDialog loader;


    /**
     * Reverses side effects of onCreateView: clears the stored aptCode when none was stored on
     * entry, and re-enables the toolbar address that onCreateView disabled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isEmpty is evaluated first, so the null checks after it never decide the result;
        // onCreateView gives savedAptCode the pref value with "" as its default.
        if (savedAptCode.isEmpty() || savedAptCode == null || savedAptCode.equalsIgnoreCase(null)) {
            sessionManager.editor.putString("aptCode", "");
            sessionManager.editor.commit();
        }
        TextView toolbarAddress = (AppCompatTextView) ((HomeActivity) appContext).findViewById(R.id.toolbar_address);
        toolbarAddress.setEnabled(true);
        toolbarAddress.setClickable(true);

    }


    /**
     * Work runs in this order: inflate and bind the views, read the arguments and prefs, work out
     * the pickup time, wire the handlers, then show the loader and post the first
     * continuePickStore. The payment check handlers are wired last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.pick_store_checkout_fragment, container, false);
        // Must run before any bound view is touched below; the unbinder field keeps the binding
        // handle.
        unbinder = ButterKnife.bind(this, rootView);
        sessionManager = new AppPrefs(getContext().getApplicationContext());
        // Fallback for a call before onAttach has set appContext.
        if (appContext == null) {
            appContext = getActivity().getApplicationContext();
        }

        // giftWrapFlag goes into the payment-image query here and into each continuePickStore form
        // as is_gift_wrap.
        giftWrapFlag = getArguments().getString("is_gift_wrap", "0");
        // Fetches the payment-mode images. The response goes to PaymentModeResponseListener with
        // this fragment, and failures go to CartErrorLogger.
        PickStoreBaseRequest req = new PickStoreBaseRequest(this, Request.Method.GET,
                "https://api.backend.example/api/get-payment-images?is_gift_wrap=" + giftWrapFlag,
                new PaymentModeResponseListener(this),
                CartErrorLogger.INSTANCE);
        // 55 s timeout and up to 2 retries, so at most 3 attempts; a backoff multiplier of 0 keeps
        // every attempt at 55 s.
        req.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                2,
                0.0F
        ));
        VolleySingleton.getInstance(appContext).getRequestQueue().add(req);

        // The toolbar address stays locked while checkout is open, and onDestroyView unlocks it.
        TextView toolbarAddress = (AppCompatTextView) ((HomeActivity) appContext).findViewById(R.id.toolbar_address);
        toolbarAddress.setEnabled(false);
        toolbarAddress.setClickable(false);

        // Loads the cart lists; continuePickStore later sends CartSyncManager.cartItems as its
        // items field.
        CartSyncManager.loadCartItems(appContext);
        CartManager.loadItems(appContext);
        // Favourite store preset by the caller; null means none has been chosen yet.
        favStoreAddress = getArguments().getString("myfavStore", null);
        favStoreLocation = getArguments().getString("favStoreLoc", null);

        tvselectfavstore.setPaintFlags(tvselectfavstore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // latLng and deliveryLatLng both start as "lat,lng" from the session, so 12.5 and 45.25
        // give "12.5,45.25".
        StringBuilder latLngBuilder = new StringBuilder();
        latLngBuilder.append(sessionManager.getLatitude()).append(",");
        latLng = latLngBuilder.append(sessionManager.getLongitude()).toString();
        addressString = sessionManager.getAddress();
        StringBuilder deliveryLatLngBuilder = new StringBuilder();
        deliveryLatLngBuilder.append(sessionManager.getLatitude()).append(",");
        deliveryLatLng = deliveryLatLngBuilder.append(sessionManager.getLongitude()).toString();
        // The personalized_meesage key read below is sent under the same name as a form field in
        // continuePickStore.
        serviceId = getArguments().getString("serviceid", null);
        categoryId = getArguments().getString("catid", null);
        categoryName = getArguments().getString("catname", null);
        couponCode = getArguments().getString("couponCode", null);
        generalItems = getArguments().getString("generalitem", null);
        customItems = getArguments().getString("customitems", null);
        storesJson = getArguments().getString("stores", null);
        String fromCart = getArguments().getString("updatefromcart", "0");
        String cartid = getArguments().getString("cartid", "0");
        personalizedMessage = getArguments().getString("personalized_meesage", null);
        pickDate = getArguments().getString("pickdate", null);
        // picktime defaults to "0", but both values are recomputed below when pickdate is missing.
        pickTime = getArguments().getString("picktime", "0");


        // Only partialItems keeps a parse result. A non-empty partialItems makes a paid COD or POD
        // order report the partial status.
        AppUtils.parseList(generalItems, 1);
        partialItems = (ArrayList<CartItem>) AppUtils.parseList(customItems, 1);

        // Starts empty; continuePickStore serializes it only when a stores argument was given.
        selectedStores = new ArrayList<>();
        if (storesJson != null) {
            selectedStores = (ArrayList<StoreEntry>) AppUtils.parseList(storesJson, 8);
        }


        // aptCode pref as it was on entry; onDestroyView clears the pref if this was empty.
        savedAptCode = sessionManager.prefs.getString("aptCode", "");
        // Starts at now, and the pickup lead time is added below.
        scheduleDate = Calendar.getInstance().getTime();
        selfFragment = this;
        pincode = sessionManager.getPincode();
        SimpleDateFormat dateFormat = null;
        SimpleDateFormat timeFormat = null;
        // Both patterns use zero-padded fixed-width fields, the same layout isPastDateTime uses,
        // so the strings built from them compare in time order.
        dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern("yyyy-MM-dd");

        timeFormat = new SimpleDateFormat();
        timeFormat.applyPattern("HH:mm:ss");


        // Any promo value other than "0" is treated as a promo already applied, including a
        // missing key that reads as "". The coupon then comes from couponCode and the coupon field
        // is locked.
        if (!sessionManager.prefs.getString("promo", "").equalsIgnoreCase("0")) {
            couponCode = getArguments().getString("couponCode", null);
            edCouponMyCart.setText(couponCode + " Promo Code Applied");
            edCouponMyCart.setClickable(false);
            edCouponMyCart.setEnabled(false);
            ConstraintLayout.LayoutParams pr = (ConstraintLayout.LayoutParams) cardCouponMyCart.getLayoutParams();
            pr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardCouponMyCart.setLayoutParams(pr);
            btnApplyMyCart.setVisibility(View.GONE);
        } else {
            btnRemoveDMSummary.setVisibility(View.GONE);
            btnApplyMyCart.setVisibility(View.VISIBLE);
        }

        // The lead time is the preorder schedule when preorder is 1, otherwise the
        // pick_from_store_schedule_time pref, which must hold an integer string because parseInt
        // rejects the empty default. Date.setMinutes carries overflow into the hour: 10:50 plus 30
        // is setMinutes(80), which becomes 11:20.
        if (sessionManager.getPreorder() == 1) {

            scheduleDate.setMinutes(scheduleDate.getMinutes() + sessionManager.getPreorderSchedule());
        } else {
            if (Integer.parseInt(sessionManager.prefs.getString("pick_from_store_schedule_time", "")) != 0) {
                scheduleDate.setMinutes(scheduleDate.getMinutes() + Integer.parseInt(sessionManager.prefs.getString("pick_from_store_schedule_time", "")));
            } else {
                scheduleDate.setMinutes(scheduleDate.getMinutes());
            }
        }

                        // pickdate and picktime are filled in only when the caller passed no date.
                        // A caller's pickdate is kept with its picktime, even the default "0".
                        if (pickDate == null) {
                            pickDate = dateFormat.format(scheduleDate);
                            pickTime = timeFormat.format(scheduleDate);
                        }
                        // promo exactly "1" also hides the favourite-store option; other values
                        // that are not "0" only lock the coupon.
                        if (sessionManager.prefs.getString("promo", "").equalsIgnoreCase("1")) {
                            tvselectfavstoreinfo.setVisibility(View.GONE);
                            tvselectfavstore.setVisibility(View.GONE);
                        }
                        // store_id is read from prefs only for a store-list checkout; otherwise it
                        // is sent as an empty field.
                        if (storesJson != null) {
                            storeId = sessionManager.prefs.getString("store_id", "");
                        } else {
                            storeId = null;
                        }

                        deliveryAddress = sessionManager.getAddress();


                        // Checks the pickdate and picktime string against now. When it is not
                        // past, the summary shows scheduleDate formatted by DateFormatter, not the
                        // argument values.
                        if (!isPastDateTime(pickDate + " " + pickTime)) {
                            TimeZone mTimeZone = TimeZone.getDefault();
                            Calendar mCalendar = new GregorianCalendar(mTimeZone);
                            mCalendar.setTime(scheduleDate);
                            String dateString = DateFormatter.format(mCalendar,
                                    "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
                            tvTimeDateDMSummary.setText(dateString);
                        } else {
                            // For a past time, confirming recomputes scheduleDate with the same
                            // lead-time rule and opens the picker, which adds
                            // scheduleOffsetMinutes again. With a 30-minute lead at 10:00, the
                            // picker's default and minimum become 11:15.
                            ConfirmDialog confirmDialog = new ConfirmDialog(appContext, 4);
                            confirmDialog.showConfirm("Schedule Time Set as Past Time.", " You have selected Scheduled time as Past Date-Time.",
                                    "Please select value more than current date-time", new CartListener() {
                                        @Override
                                        public void onCartUpdated() {
                                            confirmDialog.close();
                                            try {
                                                scheduleDate = Calendar.getInstance().getTime();
                                                if (sessionManager.getPreorder() == 1) {
                                                    scheduleDate.setMinutes(scheduleDate.getMinutes() + sessionManager.getPreorderSchedule());
                                                } else if (Integer.parseInt(sessionManager.prefs.getString("pick_from_store_schedule_time", "")) != 0) {
                                                    scheduleDate.setMinutes(scheduleDate.getMinutes() + Integer.parseInt(sessionManager.prefs.getString("pick_from_store_schedule_time", "")));
                                                }
                                                showDateTimePicker("Select date and time", scheduleDate, 1);
                                            } catch (Exception e) {
                                            }
                                        }

                                        @Override
                                        public void onCartCleared() {
                                            confirmDialog.close();
                                        }
                                    });
                        }

                        // Opening the picker from the summary starts again from now without the
                        // lead time, so a tap at 10:00 offers 10:45 onward.
                        tvTimeDateDMSummary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    scheduleDate = Calendar.getInstance().getTime();
                                    showDateTimePicker("Select date and time", scheduleDate, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // List shared with the search; searchApartments clears it or replaces it.
                        apartments = new ArrayList<>();

                        tv_search_apartment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // DEFAULT_POSITION is 0, so the window background is fully
                                // transparent and only the full-screen apartment_search_items
                                // layout shows.
                                searchDialog = new Dialog(appContext, R.style.CustomDialog3);
                                searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(DEFAULT_POSITION));
                                searchDialog.setContentView(R.layout.apartment_search_items);
                                searchResultsList = searchDialog.findViewById(R.id.recyclerview_searchitems);
                                noDataText = searchDialog.findViewById(R.id.tv_nodata_text);
                                noDataLayout = searchDialog.findViewById(R.id.ll_nodata_layout);
                                closeIcon = searchDialog.findViewById(R.id.imageview_closes);
                                closeDialogIcon = searchDialog.findViewById(R.id.imageview_closesss_dialog);
                                searchEditText = searchDialog.findViewById(R.id.et_searchitem);

                                searchDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                searchDialog.show();
                                searchDialog.setCancelable(true);
                                // The no-data view stays hidden until a search response reports no
                                // results.
                                noDataLayout.setVisibility(View.GONE);

                                // Closing, clearing and typing are handled by listener classes
                                // that each receive this fragment.
                                closeDialogIcon.setOnClickListener(new DismissClickListener(PickStoreCheckoutFragment.this));
                                closeIcon.setOnClickListener(new SearchClearClickListener(PickStoreCheckoutFragment.this));
                                searchEditText.addTextChangedListener(new StoreSearchWatcher(PickStoreCheckoutFragment.this));
                            }
                        });


                        tvselectfavstore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Same 1500 ms debounce as the other taps. It shares
                                // lastClickTime, so a coupon tap one second earlier also blocks
                                // this tap.
                                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();
                                // Marks the coming code-18 result as a favourite-store pick.
                                favStoreSelecting = true;
                                Intent intent = new Intent(appContext, SelectLocationActivity.class);
                                intent.putExtra("serviceid", serviceId);
                                intent.putExtra("mode", "FS");

                                intent.putExtra("catid", categoryId);
                                intent.putExtra("catname", categoryName);
                                intent.putExtra("vicinity", String.valueOf(vicinityMeters));
                                // Request code 18 sends the result to onActivityResult, where
                                // favStoreSelecting being true selects the favourite-store branch.
                                startActivityForResult(intent, 18);

                            }
                        });


                        // Deleting the favourite store sets both favourite fields to null, so
                        // continuePickStore sends them empty, and shows the select link again
                        // before the refresh with mode 1.
                        imgFavHomedeleteSelectCO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ConfirmDialog confirmDialog = new ConfirmDialog(appContext, 1);
                                confirmDialog.showConfirm("Delete Favourite Store!", " Are You Sure? You want to Delete Favourite Store for this Order.",
                                        "", new CartListener() {
                                            @Override
                                            public void onCartUpdated() {
                                                confirmDialog.close();


                                                clFavStoreAddressDataCO.setVisibility(View.GONE);
                                                tvselectfavstore.setVisibility(View.VISIBLE);
                                                tvselectfavstoreinfo.setVisibility(View.VISIBLE);
                                                favStoreLocation = null;
                                                favStoreAddress = null;
                                                tvFavHomeAddressCO.setText(favStoreAddress);
                                                favStoreSelecting = false;
                                                continuePickStore(1, rootView, 1);
                                            }

                                            @Override
                                            public void onCartCleared() {
                                                confirmDialog.close();
                                            }
                                        });
                            }
                        });

                        // Same launch as the select link: FS mode with the vicinity extra, and the
                        // result comes back under code 18.
                        clFavIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();

                                favStoreSelecting = true;
                                Intent intent = new Intent(appContext, SelectLocationActivity.class);
                                intent.putExtra("serviceid", serviceId);
                                intent.putExtra("mode", "FS");

                                intent.putExtra("catid", categoryId);
                                intent.putExtra("catname", categoryName);
                                intent.putExtra("vicinity", String.valueOf(vicinityMeters));
                                startActivityForResult(intent, 18);
                            }
                        });


                        // Coupon picker result. The code is read from the coupon pref, not from
                        // the result Intent, and the result code is not checked; "none", in any
                        // case, skips the refresh.
                        ActivityResultLauncher<Intent> startForResult = registerForActivityResult(
                                new ActivityResultContracts.StartActivityForResult(),
                                new ActivityResultCallback<ActivityResult>() {
                                    @Override
                                    public void onActivityResult(ActivityResult result) {

                                        couponUpdating = true;
                                        couponUpdating = false;
                                        couponCode = sessionManager.prefs.getString("coupon", "");
                                        if (!couponCode.equalsIgnoreCase("none")) {
                                            continuePickStore(0, rootView, 0);
                                        }
                                    }
                                });

                        // Removing the coupon sets couponCode to null, so continuePickStore sends
                        // an empty coupon field. It swaps the buttons back and shows
                        // CouponInvalidDialog before the refresh.
                        btnRemoveDMSummary.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(final View v) {

                                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                                    return;
                                }

                                lastClickTime = SystemClock.elapsedRealtime();

                                edCouponMyCart.setText(null);
                                couponCode = null;
                                btnApplyMyCart.setVisibility(View.VISIBLE);
                                btnRemoveDMSummary.setVisibility(View.GONE);
                                CouponInvalidDialog loader = new CouponInvalidDialog(appContext, 4);
                                loader.show(4);
                                continuePickStore(0, rootView, 1);

                            }
                        });


                        // Tapping the coupon text and tapping Apply both open
                        // AvailableCouponActivity through startForResult with the service id.
                        edCouponMyCart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();
                                ((HomeActivity) appContext).getSupportFragmentManager().saveFragmentInstanceState(selfFragment);
                                Intent intent = new Intent(appContext, AvailableCouponActivity.class);
                                intent.putExtra("service_id", serviceId);
                                startForResult.launch(intent, null);
                            }
                        });

                        btnApplyMyCart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();

                                ((HomeActivity) appContext).getSupportFragmentManager().saveFragmentInstanceState(selfFragment);
                                Intent intent = new Intent(appContext, AvailableCouponActivity.class);
                                intent.putExtra("service_id", serviceId);
                                startForResult.launch(intent, null);
                            }
                        });

                        // Shows favStoreInfo in a description dialog; favStoreInfo starts null,
                        // which TextView shows as empty text.
                        tvselectfavstoreinfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(appContext, R.style.CustomAlertDialog);
                                LayoutInflater inflater = LayoutInflater.from(appContext);
                                v = inflater.inflate(R.layout.description_dialog, null);
                                builder.setView(v);
                                TextView tvDescription = v.findViewById(R.id.txt_description);
                                TextView tvDescHeader = v.findViewById(R.id.tvdescription);
                                tvDescription.setText(favStoreInfo);
                                tvDescHeader.setText("What is Locate My Favourite Store?");

                                builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                builder.show();
                            }
                        });


                        // Uses the stored coordinates when a latitude is present. Otherwise it
                        // reads LocationTracker right after startUpdates and writes that reading
                        // to the session, and later requests send those values.
                        if (sessionManager.getLatitude() != null && !sessionManager.getLatitude().isEmpty()) {
                            userLatitude = Double.parseDouble(sessionManager.getLatitude());
                            userLongitude = Double.parseDouble(sessionManager.getLongitude());

                        } else {
                            LocationTracker locationObj = new LocationTracker(appContext);
                            locationObj.startUpdates();
                            sessionManager.setLatitude(String.valueOf(locationObj.getLatitude()));
                            sessionManager.setLongitude(String.valueOf(locationObj.getLongitude()));
                            userLatitude = locationObj.getLatitude();
                            userLongitude = locationObj.getLongitude();
                        }
                        tvHomeAddressCO.setText(sessionManager.getAddress());
                        // commit() writes the pref synchronously.
                        sessionManager.editor.putString("donotshowsavecart", "1").commit();


                        // Change-location tap: CL mode without the vicinity extra. previousAptCode
                        // is captured here because the code-18 handler compares it with
                        // selectedAptCode.
                        clIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                                    return;
                                }


                                lastClickTime = SystemClock.elapsedRealtime();

                                favStoreSelecting = false;
                                previousAptCode = selectedAptCode;
                                Intent intent = new Intent(appContext, SelectLocationActivity.class);
                                intent.putExtra("serviceid", serviceId);
                                intent.putExtra("mode", "CL");

                                intent.putExtra("catid", categoryId);
                                intent.putExtra("catname", categoryName);
                                startActivityForResult(intent, 18);

                            }
                        });


                        // Every branch below ends in the same three-way choice. If not paid, it
                        // calls payPickStore. If paid with COD or POD, it posts a partial or
                        // pending status. If paid with Online, it opens StartPaymentActivity again
                        // under code 1.
                        btnProceedCO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                    return;
                                }


                                lastClickTime = SystemClock.elapsedRealtime();
                                // The loader stays up on the request paths and is dismissed on the
                                // paths that open an activity or only show a message.
                                LoadingHelper.show(appContext);
                                btnProceedCO.setEnabled(true);
                                btnProceedCO.setFocusable(true);
                                // With favStoreFlag at "0", the favourite-store distance check is
                                // skipped.
                                if (favStoreFlag.equalsIgnoreCase("0")) {

                                    instructions = edInstructionsCO.getText().toString();

                                    if (!paid) {
                                        Log.d("devlog", "caaled 1");

                                        payPickStore();
                                    } else if (!paymentMode.equalsIgnoreCase("Online")) {

                                        if (partialItems != null && partialItems.size() > 0) {
                                            Log.d("devlog", "caaled 2");
                                            updatePaymentStatus(0, "partial");
                                        } else {
                                            Log.d("devlog", "caaled 3");
                                            updatePaymentStatus(0, "pending");
                                        }
                                    } else {
                                        LoadingHelper.dismiss();
                                        btnProceedCO.setEnabled(true);
                                        btnProceedCO.setFocusable(true);
                                        // amount is the total view's current text, sent as it is
                                        // shown.
                                        Intent intent = new Intent(appContext, StartPaymentActivity.class);
                                        intent.putExtra("phone", sessionManager.getPhonenumber());
                                        intent.putExtra("txnid", transactionId);
                                        intent.putExtra("flag", 0);
                                        intent.putExtra("email", sessionManager.getEmail());
                                        intent.putExtra("name", sessionManager.getUserName());
                                        intent.putExtra("amount", tvChargesValueDMSummary.getText().toString());
                                        intent.putExtra("item", categoryName);

                                        // Request code 1 is handled in onActivityResult, which
                                        // reads the paid pref to decide whether the payment
                                        // succeeded.
                                        startActivityForResult(intent, 1);
                                    }
                                } else {

                                    // A missing favourite store, or one stored as "0,0", also
                                    // skips the distance check.
                                    if (favStoreLocation == null || favStoreLocation.equalsIgnoreCase("0,0")) {
                                        instructions = edInstructionsCO.getText().toString();

                                        if (!paid) {
                                            Log.d("devlog", "caaled 1");


                                            payPickStore();
                                        } else if (!paymentMode.equalsIgnoreCase("Online")) {

                                            if (partialItems != null && partialItems.size() > 0) {
                                                Log.d("devlog", "caaled 2");
                                                updatePaymentStatus(0, "partial");
                                            } else {
                                                Log.d("devlog", "caaled 3");
                                                updatePaymentStatus(0, "pending");
                                            }
                                        } else {
                                            LoadingHelper.dismiss();
                                            btnProceedCO.setEnabled(true);
                                            btnProceedCO.setFocusable(true);
                                            Intent intent = new Intent(appContext, StartPaymentActivity.class);
                                            intent.putExtra("phone", sessionManager.getPhonenumber());
                                            intent.putExtra("txnid", transactionId);
                                            intent.putExtra("flag", 0);
                                            intent.putExtra("email", sessionManager.getEmail());
                                            intent.putExtra("name", sessionManager.getUserName());
                                            intent.putExtra("amount", tvChargesValueDMSummary.getText().toString());
                                            intent.putExtra("item", categoryName);

                                            startActivityForResult(intent, 1);

                                        }
                                    } else {
                                        // vicinityMeters 10000 gives a limit of 10.0, and the
                                        // value from AppUtils.distance is compared against it.
                                        Double valueLimit = vicinityMeters / 1000.0;

                                        LoadingHelper.dismiss();
                                        Log.d("devlog vicinity ", valueLimit.toString());

                                        // Distance between the delivery point and the favourite store
                                        Double value = AppUtils.distance(appContext, userLatitude, userLongitude, Double.valueOf(favStoreLocation.split(",")[0]), Double.valueOf(favStoreLocation.split(",")[1]));

                                        // The line above split favStoreLocation at the comma, so
                                        // "12.5,45.25" gives 12.5 and 45.25. The checks run in
                                        // order: matching address text (any case) or a zero
                                        // distance shows the same-location error, a distance above
                                        // the limit opens ChangeLocationDialog with the
                                        // store_too_far_away text, and only the remaining case
                                        // goes on to checkout.
                                        if (deliveryAddress.equalsIgnoreCase(favStoreAddress)) {
                                            Toasty.error(appContext, "Both Drop and Store Location Are Same...", Toast.LENGTH_SHORT).show();

                                        } else if (value == 0) {
                                            Toasty.error(appContext, "Both Drop and Store Location Are Same...", Toast.LENGTH_SHORT).show();

                                        } else if (value > valueLimit) {
                                            // LocationPickerLauncher receives this fragment and
                                            // the context for the dialog's action.
                                            ChangeLocationDialog locationDialog = new ChangeLocationDialog(appContext, 102, new LocationPickerLauncher(PickStoreCheckoutFragment.this, appContext));
                                            locationDialog.showMessage(sessionManager.prefs.getString("store_too_far_away", ""));
                                        } else {
                                            instructions = edInstructionsCO.getText().toString();

                                            if (!paid) {
                                                Log.d("devlog", "caaled 1");


                                                payPickStore();
                                            } else if (!paymentMode.equalsIgnoreCase("Online")) {

                                                if (partialItems != null && partialItems.size() > 0) {
                                                    Log.d("devlog", "caaled 2");
                                                    updatePaymentStatus(0, "partial");
                                                } else {
                                                    Log.d("devlog", "caaled 3");
                                                    updatePaymentStatus(0, "pending");
                                                }
                                            } else {
                                                LoadingHelper.dismiss();
                                                btnProceedCO.setEnabled(true);
                                                btnProceedCO.setFocusable(true);
                                                Intent intent = new Intent(appContext, StartPaymentActivity.class);
                                                intent.putExtra("phone", sessionManager.getPhonenumber());
                                                intent.putExtra("txnid", transactionId);
                                                intent.putExtra("flag", 0);
                                                intent.putExtra("email", sessionManager.getEmail());
                                                intent.putExtra("name", sessionManager.getUserName());
                                                intent.putExtra("amount", tvChargesValueDMSummary.getText().toString());
                                                intent.putExtra("item", categoryName);

                                                startActivityForResult(intent, 1);

                                            }
                                        }
                                    }


                                }

                            }
                        });


        // Shows the loader before the first refresh; continuePickStore also calls show itself.
        LoadingHelper.show(appContext);
        // The first load uses mode 1 and triggerMode 1, the same pair used when the favourite
        // store is deleted.
        continuePickStore(1, rootView, 1);


        // The three check images work as one choice: each sets paymentMode and onlinePayment,
        // loads ic_check into itself and loads ic_check_default into the other two. This one
        // selects COD.
        imgCashOnDeliveryCheckCO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                paymentMode = "COD";
                onlinePayment = false;
                ((RequestBuilder) Glide.with(appContext).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default)).into(imgCashOnDeliveryCheckCO);
                ((RequestBuilder) Glide.with(appContext).load(R.drawable.ic_check_default).placeholder(R.drawable.ic_check_default)).into(imgPayOnlineCheckCO);
                ((RequestBuilder) Glide.with(appContext).load(R.drawable.ic_check_default).placeholder(R.drawable.ic_check_default)).into(imgPayOnDeliveryCheckCO);

            }
        });

        // Selects Online, the mode the fields start with.
        imgPayOnlineCheckCO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentMode = "Online";
                onlinePayment = true;
                ((RequestBuilder) Glide.with(appContext).load(R.drawable.ic_check_default).placeholder(R.drawable.ic_check_default)).into(imgCashOnDeliveryCheckCO);
                ((RequestBuilder) Glide.with(appContext).load(R.drawable.ic_check_default).placeholder(R.drawable.ic_check_default)).into(imgPayOnDeliveryCheckCO);
                ((RequestBuilder) Glide.with(appContext).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default)).into(imgPayOnlineCheckCO);

            }
        });

        // Selects POD.
        imgPayOnDeliveryCheckCO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                paymentMode = "POD";
                onlinePayment = false;
                ((RequestBuilder) Glide.with(appContext).load(R.drawable.ic_check_default).placeholder(R.drawable.ic_check_default)).into(imgCashOnDeliveryCheckCO);
                ((RequestBuilder) Glide.with(appContext).load(R.drawable.ic_check).placeholder(R.drawable.ic_check_default)).into(imgPayOnDeliveryCheckCO);
                ((RequestBuilder) Glide.with(appContext).load(R.drawable.ic_check_default).placeholder(R.drawable.ic_check_default)).into(imgPayOnlineCheckCO);

            }
        });

        return rootView;

    }

    /**
     * Posts a payment status through PaymentStatusRequest, which receives this fragment and
     * status. flag and status also go to OrderResponseListener. Calls in this class pass (0,
     * partial) or (0, pending) from proceed for a paid COD or POD order, and (1, paid) after a
     * successful online payment.
     */
    public void updatePaymentStatus(int flag, String status) {

        Log.d("devlog", "https://api.backend.example/api/update-online-payment-status trans " + transactionId);
        PaymentStatusRequest req = new PaymentStatusRequest(this, Request.Method.POST, "https://api.backend.example/api/update-online-payment-status",
                new OrderResponseListener(this, flag, status),
                new OrderErrorListener(PickStoreCheckoutFragment.this),
                status);

        // Same 55 s policy with 2 retries as the payment-image request.
        req.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                2,
                0.0F
        ));

        VolleySingleton.getInstance(appContext).getRequestQueue().add(req);

    }


    /**
     * Compares strings rather than dates. Both sides use yyyy-MM-dd HH:mm:ss, whose zero-padded
     * fields sort like the times they encode, so 10:05:00 counts as past when now is 10:20:00 on
     * the same day. Equal strings count as not past, and the input must use the same pattern.
     */
    public boolean isPastDateTime(String str) {


        Calendar c = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String strDate = sdf.format(c.getTime());

        Log.d("devlog date time", str);
        Log.d("getCurrentDateTime", strDate);



        if (strDate.compareTo(str) > 0) {
            return true;
        }
        return false;

    }




    /**
     * mode and triggerMode are only passed on to CheckoutResponseListener with rootView. Callers
     * here pass (1,1) on first load and after a favourite-store delete, (0,0) after a coupon
     * result, and (0,1) after a coupon removal, a location change or a favourite-store
     * confirmation.
     */
    public final void continuePickStore(final int mode, View rootView, final int triggerMode) {

        LoadingHelper.show(appContext);

        // Success goes to CheckoutResponseListener. Failure only hides the loader and logs the
        // error.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.backend.example/api/continue-pickstore", new CheckoutResponseListener(PickStoreCheckoutFragment.this, rootView, triggerMode, mode),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingHelper.hide();
                        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
                    }
                }) {
            // Sends a Bearer token from getAccessToken; without sessionManager, the request goes
            // out with no Authorization header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                if (sessionManager != null) {
                    StringBuilder auth = new StringBuilder("Bearer ");
                    headers.put("Authorization", auth.append(sessionManager.getAccessToken()).toString());
                } else {
                    Toast.makeText(appContext, "App preference failed to load so, " +
                            "Please remind me to fix....", Toast.LENGTH_LONG).show();
                }
                return headers;
            }

            // Volley calls this when it encodes the body, so the values are the field and pref
            // contents at send time, not at the call.
            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();


                JSONArray myStores = new JSONArray();
                // Stores are serialized only for a store-list checkout. Each StoreEntry becomes
                // one object whose latlng is "lat,lng", and an entry that throws is printed and
                // left out.
                if (storesJson != null) {
                    for (int i = 0; i < selectedStores.size(); i++) {
                        JSONObject jObj = new JSONObject();
                        try {
                            jObj.put("name", selectedStores.get(i).name);
                            jObj.put("distance_in_kms", selectedStores.get(i).distanceKms);
                            jObj.put("distance_in_mins", selectedStores.get(i).distanceMins);
                            jObj.put("address", selectedStores.get(i).address);
                            jObj.put("store_image", selectedStores.get(i).image);
                            jObj.put("latlng", selectedStores.get(i).latitude + "," + selectedStores.get(i).longitude);
                            jObj.put("id", selectedStores.get(i).id);
                            jObj.put("store_tied_up", selectedStores.get(i).storeTiedUp);
                            jObj.put("open_now", selectedStores.get(i).openNow);
                            jObj.put("discount", selectedStores.get(i).discount);
                            myStores.put(jObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // An empty array sets store to null, which the loop below turns into "".
                if (myStores.length() > 0) {
                    params.put("store", String.valueOf(myStores));
                } else {
                    params.put("store", null);
                }
                JSONArray myItems = new JSONArray();
                params.put("xid", sessionManager.getUserId());
                // Items come from CartSyncManager.cartItems as id and qty pairs, so two cart lines
                // give a two-element array. An exception ends the loop and keeps the pairs added
                // before it.
                ArrayList<app.cart.CartItem> cartItems = CartSyncManager.cartItems;
                try {
                    for (app.cart.CartItem ci :
                            cartItems) {
                        JSONObject jObj = new JSONObject();
                        jObj.put("id", ci.itemId);
                        jObj.put("qty", ci.qty);
                        myItems.put(jObj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("items", String.valueOf(myItems));
                params.put("pincode", pincode);
                // Read from the session at send time, so after a location change it carries the
                // lat,lng that onActivityResult wrote.
                StringBuilder deliveryLocation = new StringBuilder();
                deliveryLocation.append(sessionManager.getLatitude()).append(",");
                params.put("delivery_location", deliveryLocation.append(sessionManager.getLongitude()).toString());

                params.put("delivery", "hyderabad");


                params.put("favstore_address", favStoreAddress);
                params.put("favstore_location", favStoreLocation);
                params.put("service_id", serviceId);
                params.put("store_id", storeId);
                params.put("coupon", couponCode);
                params.put("personalized_meesage", personalizedMessage);
                params.put("is_gift_wrap", giftWrapFlag);
                // territory_id and selected_apt come straight from prefs; selected_apt is the
                // aptCode that onActivityResult stores before its delayed refresh.
                params.put("territory_id", String.valueOf(sessionManager.prefs.getString("territory", "")));
                params.put("is_gift_wrap", giftWrapFlag);
                params.put("selected_apt", String.valueOf(sessionManager.prefs.getString("aptCode", "")));

                // Replace null values with empty strings
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // put on a key that is already present only replaces its value, so changing
                    // entries while iterating entrySet makes no structural change.
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }
        };
        // No retries: a refresh that times out is not sent again, unlike the payment requests.
        request.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                0,
                0.0F
        ));
        VolleySingleton.getInstance(appContext).getRequestQueue().add(request);
    }


    /**
     * Posts the order through PickStoreCheckoutRequest, which is given this fragment. Success goes
     * to PaymentResponseListener and failure to ResponseErrorListener; proceed calls this while
     * paid is false.
     */
    public final void payPickStore() {


        PickStoreCheckoutRequest req = new PickStoreCheckoutRequest(PickStoreCheckoutFragment.this, Request.Method.POST, "https://api.backend.example/api/pay-pickstore",
                new PaymentResponseListener(PickStoreCheckoutFragment.this), new ResponseErrorListener(PickStoreCheckoutFragment.this));

        // Up to 4 retries, so five attempts of 55 s each.
        req.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                4,
                0.0F
        ));

        VolleySingleton.getInstance(appContext).getRequestQueue().add(req);

    }

    /**
     * Opens a date-time picker titled with message. A valid pick writes pickDate, pickTime and the
     * summary text.
     */
    public void showDateTimePicker(final String message, final Date scheduleDate, final int type) {

        // Shares lastClickTime with the taps, so a call within 1500 ms of the last accepted tap
        // shows nothing. The past-time dialogs call this again and face the same check.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        if (!useNativePicker) {
            try {
                String TAG_DATETIME_FRAGMENT = "dateTime";
                SwitchDateTimeDialogFragment tDialog = null;
                // A picker already registered under the dateTime tag is reused, so repeated opens
                // configure the same fragment.
                if (((HomeActivity) appContext).getSupportFragmentManager() != null) {
                    tDialog = (SwitchDateTimeDialogFragment) ((HomeActivity) appContext).getSupportFragmentManager()
                            .findFragmentByTag(TAG_DATETIME_FRAGMENT);
                }
                if (tDialog == null) {
                    tDialog = SwitchDateTimeDialogFragment
                            .newInstance(message, getString(android.R.string.ok),
                                    getString(android.R.string.cancel));
                }
                final TimeZone currentTz = TimeZone.getDefault();

                if (currentTz != null) {
                    tDialog.setTimeZone(currentTz);
                }
                // Default and minimum are now plus scheduleOffsetMinutes, so 10:00 gives 10:45.
                Calendar cal = Calendar.getInstance();

                cal.setTime(new Date());
                cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY),
                        cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));

                cal.add(Calendar.MINUTE, scheduleOffsetMinutes);

                Date date = cal.getTime();

                tDialog.setDefaultDateTime(date);

                Date todayDate = cal.getTime();
                tDialog.setMinimumDateTime(todayDate);

                // The maximum is one month from now; Calendar.add moves to the last valid day when
                // the next month is shorter.
                cal.setTime(new Date());
                cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY),
                        cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));

                cal.add(Calendar.MONTH, 1);

                Date nextMonthDate = cal.getTime();
                tDialog.setMaximumDateTime(nextMonthDate);
                // 12-hour mode with the AM/PM choice highlighted.
                tDialog.set24HoursMode(false);
                tDialog.setHighlightAMPMSelection(true);

                try {
                    // The header shows the full month name and day; a format the picker rejects is
                    // only logged.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
                    simpleDateFormat.applyPattern("MMMM dd");
                    tDialog.setSimpleDateMonthAndDayFormat(simpleDateFormat);
                } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                    Log.e("", e.getMessage());
                }

                tDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
                    @Override
                    public void onPositiveButtonClick(Date selectedDate) {

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

                        pickDate = sdf.format(selectedDate);

                        SimpleDateFormat sdft = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

                        pickTime = sdft.format(selectedDate);

                        if (!isPastDateTime(pickDate + " " + pickTime)) {
                            TimeZone mTimeZone = TimeZone.getDefault();
                            Calendar mCalendar = new GregorianCalendar(mTimeZone);
                            mCalendar.setTime(selectedDate);
                            String dateString = DateFormatter.format(mCalendar,
                                    "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
                            tvTimeDateDMSummary.setText(dateString);
                        } else {
                            // A past pick leaves pickDate and pickTime at that past value while
                            // the summary keeps its old text. Confirming reopens the picker from
                            // now, and the error toast shows in either case.
                            ConfirmDialog confirmDialog = new ConfirmDialog(appContext, 4);
                            confirmDialog.showConfirm("Schedule Time Set as Past Time.", " You have selected Scheduled time as Past Date-Time.",
                                    "Please select value more than current date-time", new CartListener() {
                                        @Override
                                        public void onCartUpdated() {
                                            confirmDialog.close();
                                            try {
                                                Date date = Calendar.getInstance().getTime();
                                                showDateTimePicker("Select date and time", date, 1);
                                            } catch (Exception e) {
                                            }

                                        }

                                        @Override
                                        public void onCartCleared() {
                                            confirmDialog.close();
                                        }
                                    });
                            Toasty.error(appContext, "You Have Selected Past Order Date time, " +
                                    "Please Select Date-Time Value More Than Current Date-Time.", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Cancel leaves the earlier pickDate, pickTime and summary as they were.
                    @Override
                    public void onNegativeButtonClick(Date date) {

                    }

                    @Override
                    public void onNeutralButtonClick(Date date) {

                    }

                });
                scheduleDialog = tDialog;
                tDialog.startAtCalendarView();
                // This moves the Date passed in. Callers pass the scheduleDate field, so the field
                // itself ends up scheduleOffsetMinutes later. Example: 10:20 becomes 11:05, and
                // that value is then set as the default and minimum date-time, replacing what was set above.
                scheduleDate.setMinutes(scheduleDate.getMinutes() + scheduleOffsetMinutes);
                scheduleDialog.setDefaultDateTime(scheduleDate);
                scheduleDialog.setMinimumDateTime(scheduleDate);
                tDialog.setDefaultMinute(scheduleDate.getMinutes());
                // show is called only when the activity's fragment manager is available.
                if (((HomeActivity) appContext).getSupportFragmentManager() != null) {
                    scheduleDialog.show(((HomeActivity) appContext).getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Native path: the picker opens on today and is bounded by minDateJson and
            // maxDateJson.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datepickerdialog = new DatePickerDialog(appContext, R.style.TimePickerTheme,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int Year, int Month, int Day) {
                            // DatePicker months start at 0, so Month + 1 is written. The fields
                            // are not zero-padded, so Month 2 and Day 5 give year-3-5.
                            pickDate = Year + "-" + (Month + 1) + "-" + Day;
                            try {
                                // The time comes from minDateJson's hour and min, with seconds
                                // fixed at 00.
                                pickTime = minDateJson.getString("hour") + ":" + minDateJson.getString("min") + ":00";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            TimeZone mTimeZone = TimeZone.getDefault();
                            Calendar mCalendar = new GregorianCalendar(mTimeZone);
                            try {
                                // If parsing fails, the error is printed and mCalendar keeps the
                                // current time.
                                mCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pickDate + " " + pickTime));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String dateString = DateFormatter.format(mCalendar,
                                    "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");
                            tvTimeDateDMSummary.setText(dateString);
                        }
                    }, mYear, mMonth, mDay);
            try {
                datepickerdialog.getClass().getDeclaredField("mDatePicker").setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The year, month and day strings go straight into Calendar.set, whose month field is
            // 0-based. The time of day keeps its current value.
            Calendar minDate = Calendar.getInstance();
            try {
                minDate.set(Integer.parseInt(minDateJson.getString("year")),
                        Integer.parseInt(minDateJson.getString("month")),
                        Integer.parseInt(minDateJson.getString("day")));
                datepickerdialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

                Calendar maxDate = Calendar.getInstance();
                maxDate.set(Integer.parseInt(maxDateJson.getString("year")),
                        Integer.parseInt(maxDateJson.getString("month")),
                        Integer.parseInt(maxDateJson.getString("day")));

                datepickerdialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                // The dialog opens only when both JSON objects yield all three fields; a
                // JSONException is printed and nothing opens.
                datepickerdialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Handles three request codes: 18 from SelectLocationActivity, routed by favStoreSelecting; 1
     * from StartPaymentActivity, judged by the paid pref; and 100, which shows the
     * payment_response extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18) {

            if (!favStoreSelecting) {
                favStoreSelecting = false;

                // Writes aptCode only when selectedAptCode differs, ignoring case, from the value
                // captured at the tap.
                if (!previousAptCode.equalsIgnoreCase(selectedAptCode)) {
                    sessionManager.editor.putString("aptCode", selectedAptCode);
                    sessionManager.editor.commit();
                }
                // pincode is updated from delivery_pincode before the address check, so it changes
                // even when no new address comes back.
                pincode = sessionManager.prefs.getString("delivery_pincode", "");

                Log.d("devlog addressstring", sessionManager.prefs.getString("findaddressstring", ""));

                // An empty findaddressstring means no new address, and everything below is
                // skipped, including the refresh.
                if (sessionManager.prefs.getString("findaddressstring", "") != null && !sessionManager.prefs.getString("findaddressstring", "").isEmpty() &&
                        !sessionManager.prefs.getString("findaddressstring", "").equalsIgnoreCase("")) {
                    deliveryAddress = sessionManager.prefs.getString("findaddressstring", "");
                    tvHomeAddressCO.setText(deliveryAddress);

                    TextView toolbarAddress = (TextView) ((Toolbar) getActivity()
                            .findViewById(R.id.toolbar))
                            .findViewById(R.id.toolbar_address);

                    sessionManager.setAddress(deliveryAddress);
                    sessionManager.setPincode(sessionManager.prefs.getString("delivery_pincode", ""));
                    LoadingHelper.show(appContext);
                    ((HomeActivity) appContext).updateUserPincode(sessionManager.getPincode());
                    // Toolbar text is cut to 36 characters plus "...", so a 50-character address
                    // shows 39 characters.
                    if (sessionManager.getAddress().length() > 36)
                        toolbarAddress.setText(deliveryAddress.substring(0, 36) + "...");
                    else {
                        toolbarAddress.setText(deliveryAddress);
                    }

                    sessionManager.setSystemLocation(false);
                    latLng = sessionManager.prefs.getString("findlatlong", "");

                    // findlatlong must be "lat,lng". Both parts are parsed and written to the
                    // session, which delivery_location reads at send time.
                    userLatitude = Double.parseDouble(latLng.split(",")[0]);
                    userLongitude = Double.parseDouble(latLng.split(",")[1]);
                    Log.d("devlog fromlocation ", sessionManager.prefs.getString("findlatlong", ""));
                    sessionManager.setLatitude(latLng.split(",")[0]);
                    sessionManager.setLongitude(latLng.split(",")[1]);

                    addressString = sessionManager.prefs.getString("findaddressstring", "");
                    deliveryLatLng = sessionManager.prefs.getString("findlatlong", "");

                    // The refresh with (0,1) runs 1200 ms later on the looper of the thread that
                    // handles this result.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            continuePickStore(0, rootView, 1);
                        }
                    }, 1200);


                }
            } else {

                // find_cancel "0" leads to the confirmation; any other value leaves the favourite
                // store unchanged.
                if (sessionManager.prefs.getString("find_cancel", "").equalsIgnoreCase("0")) {


                    ConfirmDialog confirmDialog = new ConfirmDialog(appContext, 1);
                    confirmDialog.showConfirm("Adding Favourite Store !", dialogMessage,
                            "", new CartListener() {
                                @Override
                                public void onCartUpdated() {

                                    confirmDialog.close();

                                    // The location is rebuilt from MyfavStoreLat and
                                    // MyfavStoreLng, so 12.5 and 45.25 give "12.5,45.25", the form
                                    // that the proceed check splits.
                                    favStoreLocation = sessionManager.prefs.getString("MyfavStoreLat", "") + "," +
                                            sessionManager.prefs.getString("MyfavStoreLng", "");
                                    favStoreAddress = sessionManager.prefs.getString("MyfavStore", "");
                                    favStoreSelecting = true;
                                    tvFavHomeAddressCO.setText(favStoreAddress);

                                    clFavStoreAddressDataCO.setVisibility(View.VISIBLE);
                                    tvselectfavstore.setVisibility(View.GONE);
                                    tvselectfavstoreinfo.setVisibility(View.GONE);
                                    continuePickStore(0, rootView, 1);

                                }

                                @Override
                                public void onCartCleared() {
                                    confirmDialog.close();
                                }
                            });

                }
            }

        }


        if (requestCode == 1) {
            // The paid pref set to "1" marks a successful payment.
            if (sessionManager.prefs.getString("paid", "").equalsIgnoreCase("1")) {
                double charges = 0.0;
                // Each amount is parsed from the text after its first three characters when the
                // text contains Rs., so "Rs. 120" gives 120.0; text without Rs. leaves 0.0.
                if (tvChargesValueDMSummary.getText().toString().contains("Rs."))
                    charges = Double.parseDouble(tvChargesValueDMSummary.getText().toString().substring(3).trim());

                double delFee = 0.0;
                if (tvDeliveryTypeCO.getText().toString().contains("Rs."))
                    delFee = Double.parseDouble(tvDeliveryTypeCO.getText().toString().substring(3).trim());

                double taxFee = 0.0;
                if (tvTaxFeesAmtCO.getText().toString().contains("Rs."))
                    taxFee = Double.parseDouble(tvTaxFeesAmtCO.getText().toString().substring(3).trim());

                // These calls read the summary amounts and CartSyncManager.cartItems before the
                // stored cart keys and the cart are cleared below.
                AppUtils.logPurchase(appContext, transactionId, storesJson, charges, taxFee, delFee, couponCode, CartSyncManager.cartItems);
                AppUtils.logCheckout(appContext, couponCode, paymentMode + " " + onlinePayment, charges);
                // Kept in loader so that onDestroy can dismiss it.
                loader = new OrderPlacedDialog(appContext, 1);
                loader.showDialog();
                paid = true;
                // Reports paid with flag 1, then clears cart_stored_key, cart_key and the cart.
                updatePaymentStatus(1, "paid");
                sessionManager.editor.putString("cart_stored_key", "");
                sessionManager.editor.commit();
                sessionManager.editor.putString("cart_key", "");
                sessionManager.editor.commit();
                CartManager.clearCart(appContext);
                onlinePayment = true;
            } else {
                // Payment not marked paid: paid becomes true with Online mode, so the next proceed
                // skips payPickStore and opens StartPaymentActivity again with the same
                // transactionId.
                paymentMode = "Online";
                paid = true;
                onlinePayment = false;


            }

        }
        if (requestCode == 100) {

            // The extra is joined to "", so a missing extra shows as "null".
            Toast.makeText(appContext, "" + data.getStringExtra("payment_response"), Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Response listener of searchApartments; StoreListUpdater reads the fragment through it.
     */
    public abstract class SearchResultHandler implements Response.Listener {
        public final PickStoreCheckoutFragment fragment = PickStoreCheckoutFragment.this;
    }

    /**
     * Binds ApartmentInfo rows into apartment_search_adapter items. Its list reference is separate
     * from the fragment's apartments field and changes only through the constructor and
     * setApartments.
     */
    public class ApartmentAdapter extends RecyclerView.Adapter {

        public List<ApartmentInfo> apartments;
        public PickStoreCheckoutFragment fragment = PickStoreCheckoutFragment.this;

        public ApartmentAdapter(List<ApartmentInfo> apartments) {
            this.apartments = apartments;
        }

        /**
         * Swaps the list at once and calls notifyDataSetChanged 500 ms later through a Handler on
         * the calling thread's looper.
         */
        public void setApartments(List<ApartmentInfo> searchedapt) {

            try {
                apartments = searchedapt;

                final Handler handler = new Handler();
                handler.postDelayed(this::notifyDataSetChanged, 500l);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the adapter's own list, which can differ from the fragment's apartments
            // field.
            return apartments.size();
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ApartmentViewHolder viewHolder = (ApartmentViewHolder) holder;

            try {


                // Name and area are decoded as HTML. A bind failure is printed and leaves the
                // row's views unchanged.
                final ApartmentInfo currentapt = apartments.get(position);
                viewHolder.nameText.setText(HtmlCompat.fromHtml(currentapt.name, 256));
                viewHolder.areaText.setText(HtmlCompat.fromHtml(currentapt.area, 256));


                // StoreSelectListener receives this adapter and the row's apartment.
                viewHolder.clickLayout.setOnClickListener(new StoreSelectListener(this, currentapt));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apartment_search_adapter, parent, false);
            return new ApartmentViewHolder(view);
        }

        /**
         * Looks up the three row views once for each created row.
         */
        public class ApartmentViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public TextView areaText;
            public ConstraintLayout clickLayout;

            public ApartmentViewHolder(@NonNull View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.textview_searched_apt_item_name);
                areaText = itemView.findViewById(R.id.textview_searched_area_name);
                clickLayout = itemView.findViewById(R.id.constraint_layout_click);
            }

        }

    }

    /**
     * Posts search_term and rebuilds the apartment list from the results.
     */
    public void searchApartments(String searchKey) {

        // A new term clears the shared list and passes the empty list to the adapter if one
        // exists; a repeated term keeps the list until the response arrives.
        if (!lastSearchTerm.equalsIgnoreCase(searchKey)) {
            apartments.clear();
            if (apartmentAdapter != null)
                apartmentAdapter.setApartments(apartments);
        }
        lastSearchTerm = searchKey;

        String currentUrl = "https://api.backend.example/api/search-apartments";

        StringRequest request = new StringRequest(Request.Method.POST, currentUrl,
                new SearchResultHandler() {

                    @Override
                    public void onResponse(final Object response) {

                        String res = (String) response;
                        System.out.println("aaaaaaaaaa  response idcard " + res);



                        try {
                            // All six top-level keys are required; a missing key throws
                            // JSONException and shows the server-issue toast.
                            JSONObject obj = new JSONObject(res);
                            final String status = obj.getString("status");
                            final String message = obj.getString("message");
                            final String statusCode = obj.getString("status_code");
                            final String errorHeading = obj.getString("error_heading");
                            final String errorText = obj.getString("error_text");
                            final String searchBoxText = obj.getString("search_box_text");

                            // Only status_code "200" shows results. Any other value shows the
                            // no-data view, shows error_heading as a toast and stops.
                            if (statusCode.equals("200"))
                            {
                                searchResultsList.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                            }
                            else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), errorHeading, Toast.LENGTH_SHORT).show();
                                return;
                            }


                            try {
                                // apartments now points to a new list; the adapter keeps the
                                // earlier list until it is given the new one.
                                apartments = new ArrayList<>();
                                JSONArray results = obj.getJSONArray("results");
                                for (int i = 0; i < results.length(); i++) {

                                    {

                                        // Each result must carry every key read here, including
                                        // id, active and city, whose values are thrown away. A
                                        // missing key ends the loop, the inner catch prints it,
                                        // and StoreListUpdater does not run.
                                        JSONObject searchresult = results.getJSONObject(i);

                                        // Overwritten for each result, so after the loop it holds
                                        // the last one parsed.
                                        selectedApartment = new ApartmentInfo();

                                        selectedApartment.name = searchresult.getString("apt_name");
                                        selectedApartment.address = searchresult.getString("address");
                                        searchresult.getString("id");
                                        selectedApartment.aptCode = searchresult.getString("apt_code");
                                        searchresult.getString("active");

                                        selectedApartment.area = searchresult.getString("area");
                                        selectedApartment.pincode = searchresult.getString("pincode");

                                        selectedApartment.latLng = searchresult.getString("lat_lng");
                                        searchresult.getString("city");




                                            apartments.add(selectedApartment);

                                    }
                                }
                                // The list update runs on the UI thread through StoreListUpdater,
                                // which receives this handler and the message.
                                getActivity().runOnUiThread(new StoreListUpdater(this, message));


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), "Please Try After Some Time Server Issue", Toast.LENGTH_SHORT).show();
                            System.out.println(new StringBuilder().append("aaaaaaaaaa   match request faild ").append(e).toString());
                        }

                    }
                }, new Response.ErrorListener() {
            // A transport failure only shows a toast and prints the error; the list keeps its
            // current contents.
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getActivity(), "Response Error", Toast.LENGTH_SHORT).show();
                System.out.println(new StringBuilder().append("aaaaa error ").append(error).toString());


            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token is read from the access_token pref directly, unlike continuePickStore,
                // which uses getAccessToken.
                headers.put("Authorization", "Bearer " + sessionManager.prefs.getString("access_token", ""));
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("search_term", searchKey);

                return params;
            }
        };
        // Up to 4 retries of 55 s each.
        request.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                4,
                0.0F
        ));

        // Queued through getActivity(), so this must run while the fragment is attached.
        VolleySingleton.getInstance(getActivity()).getRequestQueue().add(request);
    }

}

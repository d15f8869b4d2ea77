/*
 * Shows the order summary for a pick-from-store cart and moves the user on to checkout.
 * onCreateView reads the string arguments, syncs the cart, wires the buttons and calls
 * loadSummary. loadSummary posts the store list, cart items, location and coupon to the server,
 * then fills the amount views and the dialog settings (priceConfirmation, personalizedDialog,
 * giftWrap and their texts) from the reply. The continue button later reads those settings to
 * choose between the scheduling dialog, the price confirmation dialog and direct navigation to
 * PickStoreCheckoutFragment. Coupon changes go through AvailableCouponActivity and come back
 * through the "coupon" preference, which triggers a reload with from set to 0 so the coupon result
 * dialog is shown.
 */
package com.bririno.home.groceries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.bririno.AvailableCouponActivity;
import com.bririno.R;
import com.bririno.WrapContentLinearLayoutManager;
import com.bririno.home.HomeActivity;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import app.auth2.CouponInvalidDialog;
import app.auth2.CouponValidDialog;
import app.auth2.DateTimeClickListener;
import app.auth2.DialogDismissClickListener;
import app.auth2.PickStoreCheckoutClickListener;
import app.home.BlankFragment;
import app.home.HomeCallbacks;
import app.cart.CartItem;
import app.cart.CartSyncManager;
import app.dashboard.items.LocationSelection;
import app.grocery.network.SummaryLoadRunnable;
import app.orders.CartAdapter;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.model.StoreEntry;
import app.util.AppUtils;
import app.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

public class   PickStoreSummaryFragment extends BlankFragment {
    /**
     * The views below are bound by ButterKnife in onCreateView. loadSummary looks several of them
     * up again with findViewById on the same root view before writing to them.
     */
    @BindView(R.id.tvSubAmtMyCart)
    public AppCompatTextView tvSubAmtMyCart;
    @BindView(R.id.tvTaxFeesAmtMyCart)
    public AppCompatTextView tvTaxFeesAmtMyCart;
    @BindView(R.id.tvDeliveryTypeMyCart)
    public AppCompatTextView tvDeliveryTypeMyCart;
    @BindView(R.id.tvChargesValueMyCart)
    public AppCompatTextView tvChargesValueMyCart;
    @BindView(R.id.edCouponMyCart)
    public AppCompatTextView edCouponMyCart;
    @BindView(R.id.tvDiscountCO)
    public AppCompatTextView tvDiscountCO;
    @BindView(R.id.tvDiscountAMTCO)
    public AppCompatTextView tvDiscountAMTCO;
    @BindView(R.id.tvCancellationAMTCO)
    public AppCompatTextView tvCancellationAMTCO;
    @BindView(R.id.tvCancellationCO)
    public AppCompatTextView tvCancellationCO;
    @BindView(R.id.tvinfoCO)
    public AppCompatTextView tvinfoCO;
    @BindView(R.id.btnContinueMyCart)
    public AppCompatButton btnContinueMyCart;
    @BindView(R.id.btnApplyMyCart)
    public AppCompatButton btnApplyMyCart;
    @BindView(R.id.btnRemoveDMSummary)
    public AppCompatButton btnRemoveDMSummary;
    @BindView(R.id.recyclerMyCart)
    public RecyclerView recyclerMyCart;
    @BindView(R.id.cardCouponMyCart)
    public CardView cardCouponMyCart;

    /**
     * The inflated layout, kept so the click handlers and the coupon result callback can pass it
     * to loadSummary.
     */
    public View rootView;
    /**
     * couponCode is null until a promo or a picked coupon sets it, and the remove button sets it
     * back to null. storeId is read from preferences only when stores were passed in the
     * arguments.
     */
    public String favStore, favStoreLocation, catId, catName, storeId, couponCode, serviceId;
    public Unbinder unbinder;
    public String storesJson; // The store list in JSON form
    /**
     * Set in onAttach to the host, which the click handlers and onResume cast to HomeActivity.
     * onDetach replaces it with the application context.
     */
    public Context context;
    public ArrayList<StoreEntry> storeList;
    public AppPrefs appPrefs;
    public PickStoreSummaryFragment summaryFragment;
    /**
     * onStart checks and clears this flag; when it is true, onStart reloads the summary with the
     * stored coupon.
     */
    public boolean couponUpdated = false;

    /**
     * One timestamp is shared by the remove, continue, coupon field and apply buttons, so a tap on
     * any of them blocks taps on all four for 1.5 seconds. For example, a tap at 10000 ms of
     * elapsed realtime makes every tap before 11500 ms return at once.
     */
    public long lastClickTime = 0;

    /**
     * A value of 1 makes the continue button show the price confirmation dialog before checkout;
     * any other value skips that dialog. The value is first read from the arguments, and each
     * successful summary reply overwrites it, as it does itemsConfirmationText.
     */
    public int priceConfirmation =1;
    public String itemsConfirmationText = "All our prices are estimated prices. Prices at store are the final price. QuickCart will call you for final price confirmation";

    /**
     * Both come from the arguments with a default of "0" and are passed unchanged to the checkout
     * fragment.
     */
    public String updateFromCart, cartId = "0";
    public CartAdapter cartAdapter;
    public double total = 0;
    /**
     * Server text for a due amount. Any value other than "Rs. 0" makes the cancellation row
     * visible.
     */
    public String cancellationFee ;


    /**
     * personalizedDialog and giftWrap stay 0 until a summary reply sets them. When
     * personalizedDialog is 1 and preorder is on, continue opens the scheduling dialog; giftWrap 1
     * shows its gift wrap checkbox. The texts below are shown only while no reply has replaced
     * them.
     */
    public int personalizedDialog =0;
    public int giftWrap =0;
    public String personalizedDialogTitle ="Personalize Your Delivery";
    public String giftWrapText ="Gift Wrap Delivery";
    public String giftExtraChargesText ="Gift Charges Extra Amount";
    public String orderPopupTitle =" ";

    public ArrayList<LocationSelection> cartItems = new ArrayList<>();

    // Date & time
    public static String pickDate;
    /**
     * pickDate and pickTime are static, so every instance shares them and they outlive this
     * fragment. They go to checkout only on the path through the price confirmation dialog.
     */
    public static String pickTime;


    /**
     * Empty constructor the framework uses when it recreates the fragment; inputs arrive as string
     * arguments instead.
     */
    public PickStoreSummaryFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Storing the host here lets the views and dialogs built in onCreateView use it;
        // onCreateView falls back to the activity's application context only if this is null.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the last child fragment is popped, onResume is called directly so back-button mode
        // is set again. Exceptions are printed, not thrown.
        getChildFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        try {
                            if(getChildFragmentManager().getBackStackEntryCount() == 0)
                                onResume();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pick_store_cart_fragment, container, false);
        // Binding must happen before any bound view is used below. Every argument read after this
        // assumes getArguments() is not null.
        unbinder = ButterKnife.bind(this, rootView);
        favStore = getArguments().getString("myfavStore", null);
        favStoreLocation = getArguments().getString("favStoreLoc", null);
        serviceId = getArguments().getString("serviceid", null);

        // The flag arrives as a string. A value that is not an integer makes parseInt throw out of
        // onCreateView.
        priceConfirmation = Integer.parseInt(getArguments().getString("price_confirmation_dialog", "1"));
        catId = getArguments().getString("catid", null);
        catName = getArguments().getString("catname", null);
        getArguments().getString("generalitem", null);
        getArguments().getString("customitems", null);
        storesJson = getArguments().getString("stores", null);

        // Get the parameter to update View
        updateFromCart = getArguments().getString("updatefromcart", "0");
        cartId = getArguments().getString("cartid", "0");
        storeList = new ArrayList<StoreEntry>();

        appPrefs = new AppPrefs(getContext().getApplicationContext());

        // Sync cart
        CartSyncManager.syncCart(context);
        // syncCart is called before this size check so the check follows the sync. Any exception
        // from the check is printed and ignored.
        try {
            int cartSize = CartSyncManager.getCartSize();

            // With an empty cart, the current "cart_key" preference is copied to
            // "cart_stored_key"; if that key is missing, an empty string is copied.
            if (cartSize <= 0) {

                String key = appPrefs.prefs.getString("cart_key","");
                appPrefs.editor.putString("cart_stored_key", key);
                appPrefs.editor.commit();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The Handler uses the looper of the calling thread, here the main thread. It runs
        // SummaryLoadRunnable with this fragment after 2000 ms, and the local handler is never
        // used to cancel it.
        Handler h = new Handler();
        h.postDelayed(new SummaryLoadRunnable(this), 2000);

        if (storesJson != null) {
            // Without a stores argument the list stays empty, and getParams then sends an empty
            // store array.
            storeList = (ArrayList<StoreEntry>) AppUtils.parseList(storesJson, 8);
        }


        // onAttach normally sets context already; this only covers a null one.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }

        // storeId follows storesJson. It is the stored "store_id" (or an empty string) when stores
        // were passed, otherwise null, which getParams later sends as an empty string.
        if (storesJson != null) {
            storeId = appPrefs.prefs.getString("store_id", "");
        }
        else {
            storeId = null;
        }
        // commit writes synchronously, so both preference changes are stored before the summary
        // request below is built.
        appPrefs.editor.putString("myselectedList"," ");
        appPrefs.editor.commit();

        appPrefs.editor.putString("donotshowsavecart","1");

        appPrefs.editor.commit();

        summaryFragment = this;
        // Removing a coupon clears the field, swaps the buttons and shows CouponInvalidDialog with
        // 4. It then reloads with from 1, so the reply opens no further coupon dialog.
        btnRemoveDMSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1.5 seconds

                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                edCouponMyCart.setText("");
                couponCode = null;
                btnApplyMyCart.setVisibility(View.VISIBLE);
                btnRemoveDMSummary.setVisibility(View.GONE);
                CouponInvalidDialog couponInvalidDialog = new CouponInvalidDialog(context, 4);
                couponInvalidDialog.show(4);
                loadSummary(1, rootView);
            }
        });

        // Cart Recycler
        recyclerMyCart.setHasFixedSize(true);
        recyclerMyCart.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        // The loader stays up until loadSummary's reply or error handler hides it, or onDestroy
        // does.
        LoadingHelper.show(context);
        //Checking if promo code is present
        if (!appPrefs.prefs.getString("promo","").equalsIgnoreCase("0")){
            // Any value of the "promo" preference other than "0" counts as a promo, including the
            // empty default when the preference is missing. The promo code from the arguments then
            // becomes the coupon sent with the first request.
            couponCode = getArguments().getString("offer_code", null);
        }

        // from 1 marks a plain load: the reply updates the amounts but shows no coupon result
        // dialog.
        loadSummary(1, rootView);


        btnContinueMyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1.5 seconds

                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();


                // Check if there are items in the cart to proceed with order placing
                int cartSize = CartSyncManager.getCartSize();

                // Continue first checks that the cart is not empty, then that its size is within
                // the configured total quantity limit. After that it picks one of three paths
                // using the settings from the last summary reply.
                if (cartSize > 0) {
                if (cartSize <= AppPrefs.getTotalQtyRestrictionCount()) {
                    // Scheduling path. It runs only when the stored preorder flag is 1 and the
                    // last reply set personalized_dialog to 1. The dialog's listeners share one
                    // HomeCallbacks that wraps this fragment through SummaryActions.
                    if (appPrefs.getPreorder() == 1 && personalizedDialog == 1) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        HomeCallbacks callbacks = new SummaryActions.SummaryActionHolder(new SummaryActions(PickStoreSummaryFragment.this));
                        confirmDialog.txtCustom3.setText(personalizedDialogTitle);
                        confirmDialog.txtGiftNote.setText(giftExtraChargesText.toString());
                    // giftWrap from the reply decides whether the gift wrap checkbox appears, with
                    // giftWrapText as its label.
                    if(giftWrap == 0){
                        confirmDialog.chkGiftWrap.setVisibility(View.GONE);
                    }
                    else{
                        confirmDialog.chkGiftWrap.setVisibility(View.VISIBLE);
                        confirmDialog.chkGiftWrap.setText(giftWrapText);

                    }
                    Date currentTime = Calendar.getInstance().getTime();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
                    simpleDateFormat.applyPattern("yyyy-MM-dd");
                    SimpleDateFormat simpleTimeFormat = new SimpleDateFormat();
                    simpleTimeFormat.applyPattern("HH:mm:ss");
                    int ff = currentTime.getMinutes();
                    // Earliest pre-order time: now plus the configured schedule offset in minutes
                    Date futureDate = currentTime;
                    // futureDate is the same Date object as currentTime, so both are shifted.
                    // setMinutes normalizes overflow: 10:50 with an offset of 30 becomes 11:20,
                    // and a large offset can roll into the next day.
                    futureDate.setMinutes(ff + new AppPrefs(confirmDialog.context).getPreorderSchedule());
                    final TimeZone tz = TimeZone.getDefault();


                    // The calendar uses the device's default time zone, so the shown earliest time
                    // is local time.
                    GregorianCalendar cal = new GregorianCalendar(tz);
                    cal.setTime(futureDate);

                    String out1 = DateFormatter.format(cal, "%DD% %dd%%MM% %y% | %kk%:%ii%%AA%");


                    confirmDialog.dateTimeView.setText(out1);
                    // The schedule button gets the shifted date as its starting point, and confirm
                    // and cancel get their own listeners. After setCancelable(false), the dialog
                    // can be closed only through these buttons.
                    confirmDialog.btnSchedule.setOnClickListener(new DateTimeClickListener(confirmDialog, futureDate, callbacks));

                    confirmDialog.btnConfirm.setOnClickListener(new PickStoreCheckoutClickListener(confirmDialog, callbacks));

                    confirmDialog.cancel.setOnClickListener(new DialogDismissClickListener(confirmDialog));

                confirmDialog.dialog.show();
                confirmDialog.dialog.setCancelable(false);

                    } else {
                        // Otherwise a ConfirmDialog with 1 is built; priceConfirmation decides
                        // whether it is shown.
                        ConfirmDialog confirmDialog = new ConfirmDialog(context,1);

                        // With price confirmation on, the dialog shows the reply's title and text.
                        // Only onCartUpdated continues to checkout; onCartCleared just closes the
                        // dialog.
                        if(priceConfirmation == 1) {

                        confirmDialog.showConfirm(orderPopupTitle, itemsConfirmationText,"",
                                new CartListener() {
                                    @Override
                                    public void onCartUpdated() {
                                        confirmDialog.close();
                                        // The heading preferences are committed before
                                        // HomeActivity.onResume is called directly, so that call
                                        // runs with the "Checkout" values.
                                        appPrefs.setShowHeadingLayout(true);
                                        appPrefs.editor.putString("heading", "Checkout");
                                        appPrefs.editor.commit();
                                        ((HomeActivity) context).onResume();
                                        appPrefs.setBackPressedFragment(1);

                                        // If cart items exist
                                        Fragment fragment = new PickStoreCheckoutFragment();
                                        // The checkout fragment replaces whatever is in
                                        // R.id.container and is added to the back stack, so back
                                        // returns to this summary. Its bundle repeats the keys
                                        // this fragment read, plus the coupon, pick date and time,
                                        // and AppUtils.toJson(null) for the two item lists.
                                        FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
                                        FragmentTransaction fragmentTransaction = (FragmentTransaction) fragmentManager.beginTransaction();

                                        Bundle bundle = new Bundle();
                                        bundle.putString("myfavStore", favStore);
                                        bundle.putString("favStoreLoc", favStoreLocation);
                                        bundle.putString("couponCode", couponCode);
                                        bundle.putString("pickdate", pickDate);
                                        bundle.putString("picktime", pickTime);
                                        bundle.putString("generalitem", AppUtils.toJson(null));
                                        bundle.putString("customitems", AppUtils.toJson(null));
                                        bundle.putString("serviceid", serviceId);
                                        bundle.putString("catid", catId);
                                        bundle.putString("catname", catName);
                                        bundle.putString("stores", storesJson);
                                        bundle.putString("updatefromcart", String.valueOf(updateFromCart));
                                        bundle.putString("cartid", String.valueOf(cartId));
                                        fragment.setArguments(bundle);
                                        fragmentTransaction.addToBackStack(null);
                                        fragmentTransaction.replace(R.id.container, fragment);
                                        fragmentTransaction.commit();

                                    }

                                    @Override
                                    public void onCartCleared() {
                                        confirmDialog.close();

                                    }
                                });

                    }
                        else {

                            // Without price confirmation, the same navigation runs at once. This
                            // bundle has no pick date, pick time or item list keys.
                            appPrefs.setShowHeadingLayout(true);
                            appPrefs.editor.putString("heading", "Checkout");
                            appPrefs.editor.commit();
                            ((HomeActivity) context).onResume();
                            appPrefs.setBackPressedFragment(1);

                            // If cart items exist
                            Fragment fragment = new PickStoreCheckoutFragment();
                            FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = (FragmentTransaction) fragmentManager.beginTransaction();

                            Bundle bundle = new Bundle();
                            bundle.putString("myfavStore", favStore);
                            bundle.putString("favStoreLoc", favStoreLocation);
                            bundle.putString("couponCode", couponCode);
                            bundle.putString("serviceid", serviceId);
                            bundle.putString("catid", catId);
                            bundle.putString("catname", catName);
                            bundle.putString("stores", storesJson);
                            bundle.putString("updatefromcart", String.valueOf(updateFromCart));
                            bundle.putString("cartid", String.valueOf(cartId));
                            fragment.setArguments(bundle);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.container, fragment);
                            fragmentTransaction.commit();
                        }
                    }
                } else {
                    // Over the quantity limit, a dialog shows the title and message stored in
                    // preferences; both of its callbacks just close it.
                    ConfirmDialog confirmDialog = new ConfirmDialog(context,122);
                    confirmDialog.showConfirm(appPrefs.prefs.getString("total_qty_dialog_title",""), appPrefs.prefs.getString("total_qty_dialog_msg",""),"",
                            new CartListener() {
                                @Override
                                public void onCartUpdated() {
                                    confirmDialog.close();
                                }

                                @Override
                                public void onCartCleared() {
                                    confirmDialog.close();

                                }
                            });
                }
                } else {
                    Toasty.warning(context, "Please add items to place order", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Show the promo code as applied and lock the coupon field
        if (!appPrefs.prefs.getString("promo","").equalsIgnoreCase("0")){
            // A second promo check, made after the listeners exist. It shows the code as applied,
            // disables the coupon field so no other coupon can be picked, and widens the coupon
            // card to full width in place of the apply button. This branch leaves the remove
            // button's visibility unchanged.
            couponCode = getArguments().getString("offer_code", null);
           edCouponMyCart.setText(couponCode + " Promo Code Applied");
            edCouponMyCart.setClickable(false);
            edCouponMyCart.setEnabled(false);
            ConstraintLayout.LayoutParams parms =(ConstraintLayout.LayoutParams) cardCouponMyCart.getLayoutParams();
            parms.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            cardCouponMyCart.setLayoutParams(parms);
            btnApplyMyCart.setVisibility(View.GONE);
        } else {
            // Without a promo, the remove button stays hidden until a reply with from 0 accepts a
            // coupon.
            btnRemoveDMSummary.setVisibility(View.GONE);
            btnApplyMyCart.setVisibility(View.VISIBLE);
        }

        // Registering during view creation happens before the fragment is started, which the
        // Activity Result API requires. The callback runs on every return from
        // AvailableCouponActivity, whatever the result code. It reads the picked coupon from the
        // "coupon" preference, not from the result intent.
        final ActivityResultLauncher<Intent> couponStartForResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // couponUpdated ends false, so onStart does not reload again for this result.
                    couponUpdated = true;
                    couponUpdated = false;
                    couponCode = appPrefs.prefs.getString("coupon", "");
                    // A coupon of "none", in any case, means nothing to apply. Anything else,
                    // including an empty string when the preference is missing, reloads with from
                    // 0 so the coupon result dialog appears.
                    if (!couponCode.equalsIgnoreCase("none"))
                        loadSummary(0, rootView);
                });

        // Tapping the coupon field and tapping apply do the same thing: after the shared debounce,
        // they open AvailableCouponActivity with the service id and wait for the callback above.
        edCouponMyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                FragmentManager fm = ((HomeActivity)context).getSupportFragmentManager();
                fm.saveFragmentInstanceState(summaryFragment);
                // Let the user pick one of the available coupons
                Intent intent = new Intent(context, AvailableCouponActivity.class);
                intent.putExtra("service_id", serviceId);
                couponStartForResult.launch(intent, null);
            }
        });

        // Same behaviour as the coupon field handler above.
        btnApplyMyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                FragmentManager fm = ((HomeActivity)context).getSupportFragmentManager();
                fm.saveFragmentInstanceState(summaryFragment);
                // Let the user pick one of the available coupons
                Intent intent = new Intent(context, AvailableCouponActivity.class);
                intent.putExtra("service_id", serviceId);
                couponStartForResult.launch(intent, null);
            }
        });


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides a loader that is still showing if the fragment is destroyed before the reply
        // arrives.
        LoadingHelper.hide();
    }

    /**
     * Queues the summary POST and returns at once; Volley later calls the listeners on the main
     * thread. A reply with status_code "200" fills the amount views and dialog settings. With from
     * 0 the reply also shows whether the coupon was accepted; with from 1 it does not.
     */
    public final void loadSummary(final int from, View rootView) {
        final StringRequest apiRequest = new StringRequest(Request.Method.POST, "https://store-api.example/api/continue-pickstore", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingHelper.hide();
                Log.d("Response Conitnue",response);
                try {
                    JSONObject cartObject = new JSONObject(response);
                    // A reply without "message" throws JSONException here, before any view
                    // changes. It lands in the catch that hides the loader and shows the error
                    // toast.
                    String message = cartObject.getString("message");
                    //setting Values to the Variables
                    if (cartObject.optString("status_code").equals("200")){

                        // optString gives "200" for both a numeric and a string status, so both
                        // pass the check above. The views are then looked up again from the root
                        // view passed in.
                        tvSubAmtMyCart = rootView.findViewById(R.id.tvSubAmtMyCart);
                        tvTaxFeesAmtMyCart = rootView.findViewById(R.id.tvTaxFeesAmtMyCart);
                        tvDeliveryTypeMyCart = rootView.findViewById(R.id.tvDeliveryTypeMyCart);
                        tvChargesValueMyCart = rootView.findViewById(R.id.tvChargesValueMyCart);
                        tvDiscountCO = rootView.findViewById(R.id.tvDiscountCO);
                        tvDiscountAMTCO = rootView.findViewById(R.id.tvDiscountAMTCO);
                        tvCancellationAMTCO = rootView.findViewById(R.id.tvCancellationAMTCO);
                        tvCancellationCO = rootView.findViewById(R.id.tvCancellationCO);
                        tvinfoCO = rootView.findViewById(R.id.tvinfoCO);

                        if (from == 0) {
                            // The server reports the discount as text, and exactly "Rs. 0" (any
                            // case) counts as an invalid coupon. For example, "Rs. 50" shows
                            // CouponValidDialog with that text and swaps apply for remove.
                            if (!cartObject.optString("coupon").equalsIgnoreCase("Rs. 0"))
                            {
                                CouponValidDialog couponValidDialog = new CouponValidDialog(context, cartObject.getString("coupon"));
                                couponValidDialog.show(1);
                                edCouponMyCart.setText(couponCode+" Applied");
                                btnRemoveDMSummary.setVisibility(View.VISIBLE);
                                btnApplyMyCart.setVisibility(View.GONE);
                            }
                            else {
                                CouponInvalidDialog couponInvalidDialog = new CouponInvalidDialog(context, 0);
                                couponInvalidDialog.show(1);
                                btnRemoveDMSummary.setVisibility(View.GONE);
                                btnApplyMyCart.setVisibility(View.VISIBLE);
                                btnApplyMyCart.setVisibility(View.VISIBLE);
                            }
                        }

                        tvinfoCO.setText(cartObject.optString("items_confirmation_popup"));
                        // If price_confirmation_dialog is missing, optString gives "" and parseInt
                        // throws. The generic catch below prints it, so the remaining fields and
                        // visibility changes are skipped and keep their previous values.
                        priceConfirmation = Integer.parseInt(cartObject.optString("price_confirmation_dialog"));
                        tvSubAmtMyCart.setText(cartObject.optString("items_price"));
                        tvTaxFeesAmtMyCart.setText(cartObject.optString("gst"));
                        tvDeliveryTypeMyCart.setText(cartObject.optString("delivery_fee"));
                        tvChargesValueMyCart.setText(cartObject.optString("grand_total"));
                        tvDiscountAMTCO.setText(cartObject.optString("coupon"));
                        cancellationFee = cartObject.optString("cancellation_fee");
                        itemsConfirmationText = cartObject.optString("items_confirmation_popup");

                        orderPopupTitle = cartObject.optString("order_popup_title");

                        personalizedDialog = cartObject.optInt("personalized_dialog");
                        giftWrap = cartObject.optInt("gift_wrap");
                        personalizedDialogTitle = cartObject.optString("personalized_dialog_title");
                        giftWrapText = cartObject.optString("gift_wrap_text");
                        giftExtraChargesText = cartObject.optString("gift_extra_charges_text");

                        cartObject.optString("gift_amount");

                        // A missing cancellation_fee gives "", which also differs from "Rs. 0", so
                        // the row and the due-amount toast show then too. Once shown, the row is
                        // not hidden again by later replies.
                        if (!cancellationFee.equalsIgnoreCase("Rs. 0")){
                            tvCancellationAMTCO.setVisibility(View.VISIBLE);
                            tvCancellationCO.setVisibility(View.VISIBLE);
                            tvCancellationAMTCO.setText(cancellationFee);
                            Toasty.error(context,"You previous Order Has Some Due Amount",Toast.LENGTH_LONG).show();
                        }

                        // Unlike the optString reads above, getString throws if "coupon" is
                        // absent.
                        if (cartObject.getString("coupon").equalsIgnoreCase("Rs. 0")) {
                            tvDiscountAMTCO.setVisibility(View.GONE);
                            tvDiscountCO.setVisibility(View.GONE);
                        } else {
                            tvDiscountAMTCO.setVisibility(View.VISIBLE);
                            tvDiscountCO.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Replies other than "200" only toast the server's message; the views keep
                        // their previous values.
                        Toast.makeText(context,""+message ,Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    // JSON errors hide the loader again and show a generic toast; other exceptions
                    // are only printed.
                    e.printStackTrace();
                    LoadingHelper.hide();
                   Toast.makeText(context,"Sorry!! You can Not Move Forward. Please Try Again Later",Toast.LENGTH_SHORT).show();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors reach this handler once all retries are used
                // up.
                LoadingHelper.hide();
                Log.e("ERROR", "error => " + error.toString());
                Toast.makeText(context,"Sorry!! You can Not Move Forward. Please Try Again Later",Toast.LENGTH_SHORT).show();
            }

        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The access token is sent as a Bearer Authorization header. With no preferences,
                // no header is added and the request goes without one.
                Map<String, String> headers = new HashMap<>();
                if (appPrefs != null) {
                    StringBuilder builder = new StringBuilder("Bearer ");
                    builder.append(appPrefs.getAccessToken());
                    headers.put("Authorization", builder.toString());
                } else {
                    Toast.makeText(context,"App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }
                return headers;

            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // Get store details
                JSONArray storeData = new JSONArray();
                // Each store in storeList becomes an object with the server's field names. A
                // failure while building one store's object drops only that store. Without
                // storesJson the "store" value is an empty JSON array.
                if (storesJson != null) {
                    for(int i = 0 ; i<storeList.size(); i++ ){
                        JSONObject object = new JSONObject();
                        try {
                            object.put("store_name" , storeList.get(i).name);
                            object.put("distance_in_kms" , storeList.get(i).distanceKms);
                            object.put("distance_in_mins" , storeList.get(i).distanceMins);
                            object.put("shop_address" , storeList.get(i).address);
                            object.put("store_image" , storeList.get(i).image);
                            object.put("lat" , storeList.get(i).latitude);
                            object.put("lng" , storeList.get(i).longitude);
                            object.put("store_id" , storeList.get(i).id);
                            object.put("store_tied_up" , storeList.get(i).storeTiedUp);
                            object.put("open_now" , storeList.get(i).openNow);
                            object.put("discount" , storeList.get(i).discount);
                            storeData.put(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                params.put("store" , String.valueOf(storeData));

                params.put("xid", appPrefs.getUserId());

                // Each cart item is sent as id and quantity. An exception stops the loop, keeping
                // the items added before it.
                JSONArray items = new JSONArray();
                // Volley calls getParams when it builds the body on its own thread, so this reads
                // CartSyncManager.cartItems as they are at send time, not as they were when
                // loadSummary was called.
                ArrayList<CartItem> cartItems = CartSyncManager.cartItems;
                try {
                    for (CartItem item : cartItems) {
                        JSONObject object = new JSONObject();
                        object.put("id" , item.itemId);
                        object.put("qty" , item.qty);
                        items.put(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                params.put("items", String.valueOf(items));
                // delivery_location is "latitude,longitude"; for example, 17.4 and 78.5 give
                // "17.4,78.5".
                StringBuilder builder = new StringBuilder();
                builder.append(appPrefs.getLatitude());
                builder.append(",");
                params.put("delivery_location", builder.append(appPrefs.getLongitude()).toString());
                // delivery is always the same fixed city name.
                params.put("delivery", "hyderabad");

                // coupon, store_id and service_id may be null here; the loop below turns them into
                // empty strings.
                params.put("coupon", couponCode);

                params.put("store_id", storeId);
                params.put("service_id", serviceId);

                // Territory id and selected apartment
                params.put("territory_id", String.valueOf(appPrefs.prefs.getString("territory","")));
                params.put("selected_apt", appPrefs.prefs.getString("aptCode",""));

                // Replacing the value of an existing key is not a structural change to a HashMap,
                // so this loop does not throw ConcurrentModificationException. The replacement is
                // needed because Volley cannot encode a null value into the form body.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }

        };

        // Each attempt has a 55000 ms timeout, with 3 retries. The backoff multiplier of 0 keeps
        // every timeout at 55 s, so up to four attempts take about 220 s before the error listener
        // runs.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                55000,
                3,
                0));
        //Add request to the queue
        VolleySingleton.getInstance(this.context).getRequestQueue().add(apiRequest);
    }

    @Override
    public void onResume() {
        // Puts HomeActivity into back-button mode each time this fragment resumes, including the
        // direct call from the child back-stack listener. This needs context to still be a
        // HomeActivity.
        super.onResume();
        ((HomeActivity)context).setBackButtonMode(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads with from 0 only when couponUpdated is set, using the stored coupon unless it is
        // "none"; either way the flag ends false.
        if (couponUpdated) {
            couponUpdated = false;
            couponCode = appPrefs.prefs.getString("coupon", "");
            if (!couponCode.equalsIgnoreCase("none"))
                loadSummary(0, rootView);
        } else
            couponUpdated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, later users of context, such as a Volley reply that arrives late, get the
        // application context.
        this.context = getActivity().getApplicationContext();
    }

    /**
     * Holders handed to the schedule and checkout dialog listeners (DateTimeSelectionListener,
     * PickStoreCheckoutClickListener, CheckoutNavigationCallback); owner.fragment is this fragment.
     */
    public static class SummaryActions {
        /**
         * The fragment that the dialog listeners act on.
         */
        public final PickStoreSummaryFragment fragment;

        public SummaryActions(PickStoreSummaryFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Implements HomeCallbacks around a SummaryActions. The continue handler builds one and
         * shares it between the schedule and confirm listeners.
         */
        public static class SummaryActionHolder implements HomeCallbacks {
            public final SummaryActions owner;

            public SummaryActionHolder(SummaryActions owner) {
                this.owner = owner;
            }
        }
    }
}

/*
 * Runs the food checkout screen inside HomeActivity. It reads the order details passed in as
 * arguments, binds the checkout layout, fetches the payment modes and asks the server for the
 * priced order through continueFood. The user can then change the coupon, the delivery address and
 * the payment method before paying. The coupon list, the address picker and online payment each
 * run in another activity and return either through the launcher registered in onViewCreated or
 * through onActivityResult, and each return re-runs continueFood or calls payForFood. The request
 * and listener objects receive the fragment itself, so its public fields are open to them, while
 * AppPrefs carries the address, location, coupon and payment outcome between screens.
 */
package app.cart2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.auth2.OrderPlacedDialog;
import app.binding.CheckoutBinding;
import app.location2.LocationTracker;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.R;
import com.bririno.StartPaymentActivity;
import com.bririno.home.HomeActivity;
import com.bririno.home.food.CheckoutCopunsActivity;
import com.bririno.home.location.SelectLocationActivity;
import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import com.bumptech.glide.Glide;
import app.util.DateFormatter;

/**
 * Must be hosted by HomeActivity: onViewCreated, the coupon click, the back button and the address
 * result all cast the context to it, and they would throw ClassCastException under any other
 * activity.
 */
public class FoodCheckoutFragment extends Fragment {

    /**
     * Sent as the "flag" extra when the online payment activity starts.
     */
    public static final int NO_FLAG = 0;
    /**
     * Created in onViewCreated, so it stays null until the view exists; its prefs are read
     * directly for coupon, address and payment results.
     */
    public AppPrefs session;
    /**
     * Built in onCreateView; every click listener and result handler reaches the views through it.
     */
    public CheckoutBinding binding;

    /**
     * Set in onAttach to the host activity and replaced by the application context in onDetach.
     */
    public Context context;

    /**
     * Set by the payment-method listeners and by the payment result; the checkout click picks its
     * path from paymentMethod, not from this flag.
     */
    public boolean onlinePayment;

    /**
     * Holds "Online", "COD" or "POD"; any value other than Online, compared without case, sends
     * checkout straight to payForFood.
     */
    public String paymentMethod = "Online";

    /**
     * The pickup slot, weekend flag, plan and item list come from the fragment arguments in
     * onCreate and stay null when there are no arguments.
     */
    public String pickTime;
    public String pickDate;
    public String transactionId;
    /**
     * Copied from the instructions box on each checkout tap.
     */
    public String instructions;
    public String weekEnd;
    public String plan;
    public String itemsJson;

    /**
     * Shared by the coupon, change-address and checkout clicks, so a tap on one also blocks the
     * others; a coupon tap at 10000 ms makes a checkout tap at 10800 ms return early, since 800 is
     * below 1000.
     */
    public long lastClickTime;

    /**
     * Holds "latitude,longitude" as returned by the address picker.
     */
    public String latLong;


    public String restaurantId;

    /**
     * Starts as the saved address and is replaced when the picker returns a new one.
     */
    public String deliveryAddress;
    public Date currentTime;

    public OrderPlacedDialog orderPlacedDialog;

    public boolean couponBusy;
    /**
     * Read from the "coupon" pref after the coupon screen returns, and set to null when the coupon
     * is removed.
     */
    public String couponCode;

    /**
     * Android needs a public no-argument constructor to recreate the fragment, so the order data
     * arrives through arguments instead.
     */
    public FoodCheckoutFragment() {

    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        // Keeps the context for requests, preferences and HomeActivity casts; it is available from
        // here on, before onCreate runs.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to defaults: plan "no_plan", rest_id "0", week_end "No", an empty
        // pick date and time, and an empty JSON array "[]" for the items.
        if (getArguments() != null) {
            plan = getArguments().getString("plan", "no_plan");
            restaurantId = getArguments().getString("rest_id", "0");
            weekEnd = getArguments().getString("week_end", "No");
            pickDate = getArguments().getString("pick_Date", "");
            pickTime = getArguments().getString("pick_Time", "");
            itemsJson = getArguments().getString("jsonItemsArray", "[]");
            System.out.println("plan>>>" + plan + ">>>" + restaurantId + ">>>" + weekEnd + ">>>" + pickDate + ">>>" + pickTime);
            System.out.println("jsonItemsArray>>>" + itemsJson);
        }


    }


    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument is unused and the root element's
        // layout_ attributes are not resolved against a parent here.
        View root = getLayoutInflater().inflate(R.layout.fragment_food_checkout, null, false);
        // The arguments follow the CheckoutBinding constructor's parameter order; each lookup
        // throws with the resource name when the layout lacks that id, so a renamed id fails as
        // soon as the screen is created.
        binding = new CheckoutBinding((ConstraintLayout) root,
                findRequiredView(root, R.id.cardInstructionsCO),
                findRequiredView(root, R.id.carddesirestore),
                findRequiredView(root, R.id.clAddress),
                findRequiredView(root, R.id.clPaymentDataDMSummary),
                findRequiredView(root, R.id.clRestaurant),
                findRequiredView(root, R.id.contraintparent),
                findRequiredView(root, R.id.edInstructionsCO),
                findRequiredView(root, R.id.eddesirestore),
                findRequiredView(root, R.id.edt_Heading),
                findRequiredView(root, R.id.img_back),
                findRequiredView(root, R.id.imgCashOnDeliveryCO),
                findRequiredView(root, R.id.imgCashOnDeliveryCheckCO),
                findRequiredView(root, R.id.imgCheck),
                findRequiredView(root, R.id.imgPayOnDeliveryCO),
                findRequiredView(root, R.id.imgPayOnDeliveryCheckCO),
                findRequiredView(root, R.id.imgPayOnlineCO),
                findRequiredView(root, R.id.imgPayOnlineCheckCO),
                findRequiredView(root, R.id.imgRestaurants),
                findRequiredView(root, R.id.linearApplyCoupon),
                findRequiredView(root, R.id.linearPricing),
                findRequiredView(root, R.id.linearheader),
                findRequiredView(root, R.id.pay_cash),
                findRequiredView(root, R.id.pay_ondelivery),
                findRequiredView(root, R.id.pay_online),
                findRequiredView(root, R.id.scrollView),
                findRequiredView(root, R.id.tvCancellationAMTCO),
                findRequiredView(root, R.id.tvCancellationCO),
                findRequiredView(root, R.id.tvCashOnDeliveryDMSummary),
                findRequiredView(root, R.id.tvChargesDMSummary),
                findRequiredView(root, R.id.tvChargesValueDMSummary),
                findRequiredView(root, R.id.tvDeliveryCO),
                findRequiredView(root, R.id.tvDeliveryTypeCO),
                findRequiredView(root, R.id.tvDiscountAMTCO),
                findRequiredView(root, R.id.tvDiscountCO),
                findRequiredView(root, R.id.tvGiftAmount),
                findRequiredView(root, R.id.tvGiftAmountvalue),
                findRequiredView(root, R.id.tvPayOnDeliveryDMSummary),
                findRequiredView(root, R.id.tvPayOnlineCO),
                findRequiredView(root, R.id.tvSubAmtCO),
                findRequiredView(root, R.id.tvSubTotalCO),
                findRequiredView(root, R.id.tvTaxFeesAmtCO),
                findRequiredView(root, R.id.tvTaxFeesCO),
                findRequiredView(root, R.id.tvinfoCO),
                findRequiredView(root, R.id.txtChangeDeliveryAddress),
                findRequiredView(root, R.id.txtCheckout),
                findRequiredView(root, R.id.txtCoupon),
                findRequiredView(root, R.id.txtDeliveryAddress),
                findRequiredView(root, R.id.txtOrderDropHeading),
                findRequiredView(root, R.id.txtOrderRestaurantHeading),
                findRequiredView(root, R.id.txtOrderSummaryHeading),
                findRequiredView(root, R.id.txtPaymentMethodHeading),
                findRequiredView(root, R.id.txtRestaurantAddresse),
                findRequiredView(root, R.id.txtRestaurantName),
                findRequiredView(root, R.id.txtViewAllCoupon),
                findRequiredView(root, R.id.viewAddresSaperate),
                findRequiredView(root, R.id.viewCouponsaperate),
                findRequiredView(root, R.id.viewDeliveryAddresSaperate),
                findRequiredView(root, R.id.viewpricingsaperate));
        return binding.getRoot();
    }

    // Looks up a view of the layout and fails with its resource name when it is missing
    private static <T extends View> T findRequiredView(View root, int id) {
        // T is inferred from the parameter the result is passed to, so a view of the wrong class
        // fails with a ClassCastException at the call.
        T found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @SuppressLint({"SetTextI18n", "RestrictedApi"})
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = new AppPrefs(context);
        LoadingHelper.show(context);
        String url1 = "https://backend.example/api/food-get-payment-images";
        // Fetches the payment mode images with a GET request; PaymentModesListener receives this
        // fragment along with the response, and failures go to the shared LoggingErrorListener
        // instance.
        PlainAuthRequest sr1 = new PlainAuthRequest(this,
                Request.Method.GET, url1,
                new PaymentModesListener(this), LoggingErrorListener.instance);
        // A 55000 ms timeout, 2 retries and a backoff multiplier of 0 keep every retry at 55 s,
        // which gives up to three attempts and about 165 s at worst.
        sr1.setRetryPolicy(new DefaultRetryPolicy(
                55000,//socket timeout
                2,
                0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(sr1);


        CartManager.reloadCart(context);
        // Adjusts the host activity for this screen: the container loses its margins, the parent
        // takes the separator colour and the app bar is hidden.
        CoordinatorLayout coordinatorLayout = getActivity().findViewById(R.id.coordinatorParent);
        FrameLayout frameLayout = getActivity().findViewById(R.id.container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        frameLayout.setLayoutParams(params);
        coordinatorLayout.setBackgroundColor(context.getResources().getColor(R.color.food_saperator));
        AppBarLayout app_bar = getActivity().findViewById(R.id.app_bar);
        app_bar.setVisibility(View.GONE);
        // Sets the status bar to the same colour with dark icons; setStatusBarColor only takes
        // effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
        Window window = ((HomeActivity) context).getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.food_saperator));
        // Captures the moment the view is created.
        currentTime = Calendar.getInstance().getTime();
        new SimpleDateFormat().applyPattern("yyyy-MM-dd");
        new SimpleDateFormat().applyPattern("HH:mm:ss");
        deliveryAddress = session.getAddress();

        TimeZone tz = TimeZone.getDefault();
        GregorianCalendar gc = new GregorianCalendar(tz);
        gc.setTime(currentTime);
        DateFormatter.format(gc, "%DD% %dd%, %MM% %y% | %kk%:%ii%%AA%");

        // Handles the coupon screen's return without reading the result code or the intent; the
        // chosen coupon is read from the "coupon" pref instead.
        ActivityResultLauncher<Intent> resultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                couponBusy = true;
                                couponBusy = false;
                                couponCode = session.prefs.getString("coupon", "");
                                // Any value other than "none" counts as a coupon, including the
                                // empty default when the pref is unset, which sets an empty label
                                // and re-prices with flag 0.
                                if (!couponCode.equalsIgnoreCase("none")) {
                                    binding.txtCoupon.setText(couponCode);
                                    continueFood(0);
                                } else {
                                    binding.txtCoupon.setText("Apply Coupon");
                                }

                            }
                        });
        binding.linearApplyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps within 1500 ms of the last guarded tap.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // When the label reads "Remove", the tap removes the coupon: it hides the discount
                // rows, resets both labels and re-prices with flag 1 and a null coupon.
                if (binding.txtViewAllCoupon.getText().toString().equalsIgnoreCase("Remove")) {
                    binding.tvDiscountCO.setVisibility(View.GONE);
                    binding.tvDiscountAMTCO.setVisibility(View.GONE);
                    binding.txtViewAllCoupon.setText("View all");
                    binding.txtCoupon.setText("Apply Coupons");
                    couponCode = null;
                    continueFood(1);
                } else {
                    ((HomeActivity) context).getSupportFragmentManager().saveFragmentInstanceState(FoodCheckoutFragment.this);
                    // Opens the coupon list for this restaurant id; its outcome arrives in the
                    // launcher above.
                    Intent intent = new Intent(context, CheckoutCopunsActivity.class);
                    intent.putExtra("client_id", restaurantId);
                    resultLauncher.launch(intent, null);
                }
            }
        });

        // With no saved latitude, the tracker's current coordinates are stored as strings so that
        // later requests find a location; otherwise the saved strings are parsed as doubles.
        if (session.getLatitude() == null || session.getLatitude().isEmpty()) {
            LocationTracker l = new LocationTracker(context);
            l.startUpdates();
            session.setLatitude(String.valueOf(l.getLatitude()));
            session.setLongitude(String.valueOf(l.getLongitude()));
            double lati = l.getLatitude();
            double longi = l.getLongitude();
        } else {
            double lati = Double.parseDouble(session.getLatitude());
            double longi = Double.parseDouble(session.getLongitude());
        }


        binding.txtDeliveryAddress.setText(session.getAddress());
        binding.txtChangeDeliveryAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Opens the address picker in mode "CL" with request code 18, which
                // onActivityResult handles.
                Intent i = new Intent(context, SelectLocationActivity.class);
                i.putExtra("mode", "CL");
                startActivityForResult(i, 18);
            }
        });

        binding.txtCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Shows the loader before branching; the online branch dismisses it at once
                // because payment continues in another activity.
                LoadingHelper.show(context);
                binding.txtCheckout.setEnabled(true);
                binding.txtCheckout.setFocusable(true);
                // Captured when checkout is tapped, so later edits count only after another tap.
                instructions = binding.edInstructionsCO.getText().toString();
                // COD and POD pay without leaving the screen; only "Online" goes through the
                // payment activity.
                if (!paymentMethod.equalsIgnoreCase("Online")) {
                    Log.d("tracer", "caaled 1");
                    payForFood();
                } else {
                    LoadingHelper.dismiss();
                    binding.txtCheckout.setEnabled(true);
                    binding.txtCheckout.setFocusable(true);

                    // The amount is the displayed online total without the rupee sign, so
                    // "₹245.50" becomes "245.50"; any other characters in the label pass through
                    // unchanged.
                    String amount = binding.tvPayOnlineCO.getText().toString().replaceAll("₹", "");
                    Intent intent = new Intent(context, StartPaymentActivity.class);
                    intent.putExtra("phone", session.getPhonenumber());
                    intent.putExtra("txnid", transactionId);
                    intent.putExtra("flag", NO_FLAG);
                    intent.putExtra("email", session.getEmail());
                    intent.putExtra("name", session.getUserName());
                    intent.putExtra("amount", amount);
                    intent.putExtra("item", "Food");

                    // Request code 1, whose outcome comes back through the "paid" pref in
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                }
            }
        });

        // Sends the first pricing request, with flag 1, before the payment-method listeners below
        // are attached.
        LoadingHelper.show(context);
        continueFood(1);
        // Cash on delivery reacts to a tap on its check image, while the other two methods react
        // to their whole row; each choice sets the method and redraws all three markers, so only
        // the chosen one shows the check icon.
        binding.imgCashOnDeliveryCheckCO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentMethod = "COD";
                onlinePayment = false;
                Glide.with(context).load(R.drawable.check_icon_orange).placeholder(R.drawable.circleorange).into(binding.imgCashOnDeliveryCheckCO);
                Glide.with(context).load(R.drawable.circleorange).placeholder(R.drawable.circleorange).into(binding.imgPayOnlineCheckCO);
                Glide.with(context).load(R.drawable.circleorange).placeholder(R.drawable.circleorange).into(binding.imgPayOnDeliveryCheckCO);
            }
        });

        binding.payOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentMethod = "Online";
                onlinePayment = true;
                Glide.with(context).load(R.drawable.circleorange).placeholder(R.drawable.circleorange).into(binding.imgCashOnDeliveryCheckCO);
                Glide.with(context).load(R.drawable.circleorange).placeholder(R.drawable.circleorange).into(binding.imgPayOnDeliveryCheckCO);
                Glide.with(context).load(R.drawable.check_icon_orange).placeholder(R.drawable.circleorange).into(binding.imgPayOnlineCheckCO);
            }
        });

        binding.payOndelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentMethod = "POD";
                onlinePayment = false;
                Glide.with(context).load(R.drawable.circleorange).placeholder(R.drawable.circleorange).into(binding.imgCashOnDeliveryCheckCO);
                Glide.with(context).load(R.drawable.check_icon_orange).placeholder(R.drawable.circleorange).into(binding.imgPayOnDeliveryCheckCO);
                Glide.with(context).load(R.drawable.circleorange).placeholder(R.drawable.circleorange).into(binding.imgPayOnlineCheckCO);
            }
        });
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) context).onBackPressed();
            }
        });
    }


    public final void continueFood(int flag) {
        // Posts to the continue-food endpoint; the request and both listeners receive this
        // fragment, and the flag goes to CheckoutResponseListener. Callers pass 0 after a coupon
        // is chosen, and 1 on first load, on coupon removal and on an address change.
        CheckoutRequest jsonRequest = new CheckoutRequest(this, Request.Method.POST, "https://backend.example/api/continue-food", new CheckoutResponseListener(this, flag), new ErrorLogListener(this));
        // Zero retries: a pricing call that times out fails after one 55 s attempt and goes to
        // ErrorLogListener.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                55000,//socket timeout
                0,
                0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(jsonRequest);
    }


    /**
     * Places the order; called on checkout for COD or POD, and from the payment result once "paid"
     * is "1".
     */
    public final void payForFood() {
        String url = "https://backend.example/api/pay-food";
        FoodPaymentRequest jsonRequest = new FoodPaymentRequest(this, Request.Method.POST, url, new PaymentResponseListener(this), new SubscriptionErrorListener(this));
        // Four retries with no backoff allow up to five 55 s attempts, about 275 s, before
        // SubscriptionErrorListener runs.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                55000,//socket timeout
                4,
                0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(jsonRequest);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker result; the picker returns its choice through prefs rather than the
        // intent, so neither the result code nor the data is checked.
        if (requestCode == 18) {
            String pc = session.prefs.getString("delivery_pincode", "");
            session.setPincode(session.getPincode());
            Log.d("tracer addressstring", session.prefs.getString("findaddressstring", ""));
            // An empty "findaddressstring" means no address was chosen, and the screen is left
            // unchanged.
            if (session.prefs.getString("findaddressstring", "") == null || session.prefs.getString("findaddressstring", "").isEmpty() || session.prefs.getString("findaddressstring", "").equalsIgnoreCase("")) {
                //Do nothing
            } else {
                deliveryAddress = session.prefs.getString("findaddressstring", "");
                binding.txtDeliveryAddress.setText(deliveryAddress);
                // Saves the new address and pincode, passes the pincode to the host and updates
                // the toolbar's address label.
                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                TextView toolbar_address = toolbar.findViewById(R.id.toolbar_address);
                session.setAddress(deliveryAddress);
                session.setPincode(session.getPincode());
                ((HomeActivity) context).updateUserPincode(session.getPincode());
                // The toolbar text is cut to 36 characters plus "...", so a 50-character address
                // shows as 39 characters.
                if (session.getAddress().length() > 36) {
                    String mAddress = deliveryAddress.substring(0, 36) + "...";
                    toolbar_address.setText(mAddress);
                } else {
                    toolbar_address.setText(deliveryAddress);
                }
                session.setSystemLocation(false);
                // findlatlong must hold "latitude,longitude": the part before the comma becomes
                // the saved latitude and the part after it the longitude; a value without a comma
                // or with non-numeric parts throws here.
                latLong = session.prefs.getString("findlatlong", "");
                double lat = Double.parseDouble(latLong.split(",")[0]);
                double llang = Double.parseDouble(latLong.split(",")[1]);
                session.setLatitude(latLong.split(",")[0]);
                session.setLongitude(latLong.split(",")[1]);

                deliveryAddress = session.prefs.getString("findaddressstring", "");
                latLong = session.prefs.getString("findlatlong", "");

                // Re-prices for the new address 300 ms later on this thread's looper, with the
                // loader shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingHelper.show(context);
                        continueFood(1);
                    }
                }, 300);
            }


        }
        // Online payment result: a "paid" value of "1" places the order as an online payment, and
        // anything else leaves Online selected with onlinePayment false, so the next checkout
        // reopens the payment activity.
        if (requestCode == 1) {
            if (session.prefs.getString("paid", "").equalsIgnoreCase("1")) {
                paymentMethod = "Online";
                onlinePayment = true;
                payForFood();

            } else {
                paymentMethod = "Online";
                onlinePayment = false;
            }


        }

        if (requestCode == 100) {
            // data must not be null here; the empty-string prefix turns a missing
            // "payment_response" extra into the toast text "null".
            String body = "" + data.getStringExtra("payment_response");
            Toast.makeText(context, body, Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, context is the application context, so code still holding this fragment
        // gets a context that outlives the activity, but casts to HomeActivity then fail.
        context = getActivity().getApplicationContext();
    }

}

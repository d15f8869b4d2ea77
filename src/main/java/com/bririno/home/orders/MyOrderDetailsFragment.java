/*
 * Shows one order's details. onCreateView binds the views, hides the scrollable content, shows a
 * full-screen loader and asks the server for the order whose id came in the fragment arguments.
 * handleOrderResponse then fills the views with the service, status, amount, payment state,
 * schedule, addresses, contacts, store items and payment breakdown, and on any outcome it hides
 * the loader. The response also sets orderrecordid, transactionid and customitem, which the
 * pay-now click handler later sends to StartPaymentActivity. When the server reports an invoice
 * link, an InvoiceFragment is added on top of this one in the same container.
 */
package com.bririno.home.orders;

import app.util.DateFormatter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bririno.R;
import com.bririno.StartPaymentActivity;
import com.bririno.home.HomeActivity;

import app.home.BlankFragment;
import app.orders.tracking.DisplayItem;
import app.orders.tracking.OrderDetailsErrorListener;
import app.orders.tracking.OrderDetailsRequest;
import app.orders.tracking.PaymentDetailsAdapter;
import app.model.CartItem;
import app.model.ItemVariant;
import app.savedlocations.OrderDetailAdapter;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one order, opened with an "orderid" argument; every bound view is filled from a
 * single server response.
 */
public class MyOrderDetailsFragment extends BlankFragment {

    /**
     * Set in onAttach to the attaching context, which the code casts to HomeActivity in
     * onCreateView and in the invoice branch; onDetach swaps it for the application context.
     */
    public    Context    context;
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * fields are only usable between those two calls.
     */
    public    Unbinder   unbinder;
    // Widgets
    @BindView(R.id.linear_locationPickDrop) public LinearLayout linear_locationPickDrop;
    /**
     * Shown instead of the pick/drop container for service modes other than CP and M, and holds
     * the single delivery address.
     */
    @BindView(R.id.linear_locationPickStore) public LinearLayout linear_locationPickStore;
    /**
     * Savings row, hidden when the order's coupon_value is exactly the text 0.
     */
    @BindView(R.id.constraint_saved) public ConstraintLayout constraint_saved;
    /**
     * A ListView backed by OrderDetailAdapter; it is filled and shown only for service mode S
     * orders.
     */
    @BindView(R.id.recycler_items) public ListView recycler_items;
    /**
     * Lists the label/value rows from the response's payment_details array, vertically.
     */
    @BindView(R.id.recycler_amountbreakdown) public RecyclerView recycler_amountbreakdown;
    // Parent Layout
    @BindView(R.id.parent_view) public ScrollView parentview;
    /**
     * Despite its id, it shows "Order #" followed by the order's uid.
     */
    @BindView(R.id.tvOrderDateTime) public AppCompatTextView tvOrderDateTime;
    @BindView(R.id.txt_service_name) public AppCompatTextView txt_service_name;
    @BindView(R.id.txt_category_id) public AppCompatTextView txt_category_id;
    @BindView(R.id.img_category) public AppCompatImageView img_category;
    @BindView(R.id.txt_trackstatus) public AppCompatTextView txt_trackstatus;
    //Layout Bottom
    @BindView(R.id.btntotalvalue) public AppCompatTextView btntotalvalue;
    @BindView(R.id.btn_subscription_date) public AppCompatTextView btn_subscription_date;
    @BindView(R.id.txt_subscription) public AppCompatTextView txt_subscription;
    @BindView(R.id.btn_pickcontact) public AppCompatTextView btn_pickcontact;
    @BindView(R.id.btn_dropcontact) public AppCompatTextView btn_dropcontact;
    @BindView(R.id.btn_invoice_or_info) public AppCompatTextView btn_invoice_or_info;
    @BindView(R.id.txtvalue_saved) public AppCompatTextView txtvalue_saved;
    @BindView(R.id.btn_DeliverAddress) public AppCompatTextView btn_DeliverAddress;
    @BindView(R.id.btn_PickAddress) public AppCompatTextView btn_PickAddress;
    @BindView(R.id.btn_DropAddress) public AppCompatTextView btn_DropAddress;
    @BindView(R.id.btn_StoreAddress) public AppCompatTextView btn_StoreAddress;
    @BindView(R.id.btn_StoreLocation) public AppCompatTextView btn_StoreLocation;
    @BindView(R.id.txt_item_details) public AppCompatTextView txt_item_details;
    @BindView(R.id.txt_user_instruction) public AppCompatTextView txt_user_instruction;
    //pay view button
    @BindView(R.id.btn_paid_mo) public AppCompatTextView btnpaidMO;
    @BindView(R.id.btn_paynow_mo) public AppCompatTextView btnPayNowMO;
    @BindView(R.id.btn_due_mo) public AppCompatTextView btnDueMO;
    // Session Manager
    public AppPrefs sessionManager;
    // Order ID
    public String orderid;
    //order record id
    public String orderrecordid;
    //transactionid
    public String transactionid, customitem;

    /**
     * Runs before onCreateView, so context is normally the host activity by the time views are
     * built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Wires up the screen and starts the fetch; the results are applied later in
     * handleOrderResponse.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Obtaining the Fragment View
        View rootView = inflater.inflate(R.layout.my_order_details, container, false);
        // Binding must come first, because every widget field used below is null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this, rootView);
        //Session Manager Class
        sessionManager = new AppPrefs(getContext().getApplicationContext());

        // Obtaining the application context
        if (context == null)
            context = getActivity().getApplicationContext();
        //Show Loading
        LoadingHelper.show(context);
        //get order id
        Bundle bundle = this.getArguments();
         // The arguments must carry the order id under the key "orderid"; it is appended to the
         // request URL as is.
         orderid = bundle.getString("orderid");

        //Set back button true
        sessionManager.setNavBack(false);
        ((HomeActivity) context).setBackButtonMode(true);
        // Fetching the Order Details
        fetchOrderDetails(orderid);

        // Hides the content until a successful response makes it visible again; Volley delivers
        // the response on the main thread after this method returns, so this line runs first even
        // though it follows the fetch.
        parentview.setVisibility(View.GONE);
        // The button only becomes visible when payment_status is neither paid nor partial, which
        // happens after a response has set the ids read here.
        btnPayNowMO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StartPaymentActivity.class);
                intent.putExtra("phone", sessionManager.getPhonenumber());
                intent.putExtra("txnid", transactionid);
                intent.putExtra("flag", 102);
                // orderrecordid is the response's "id" text and must be numeric for this parse.
                intent.putExtra("id", Integer.parseInt(orderrecordid));
                intent.putExtra("custom_item", customitem);
                intent.putExtra("email", sessionManager.getEmail());
                intent.putExtra("name", sessionManager.getUserName());
                // The displayed total, e.g. "Rs. 250", is passed as the amount, not the raw
                // number.
                intent.putExtra("amount", btntotalvalue.getText().toString());
                // The service name shown on screen doubles as the item description for the
                // payment.
                intent.putExtra("item", txt_service_name.getText().toString());
                context.startActivity(intent);
            }
        });

        return rootView;
    }

    /**
     * Releases the ButterKnife bindings; a response that arrives after this is stopped by the
     * getView() check in handleOrderResponse.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Hides the loader in case the fragment is destroyed while the request is still pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hide();
    }

    // Handling the order details response
    private void handleOrderResponse(JSONObject response) {
        // Logging the service response to Android Logger
        Log.d("Volley", "onResponse: " + response.toString());
        // The user may have left the screen before the response arrived.
        if (getView() == null) {
            // The loader must still be hidden here, since none of the view code below runs.
            LoadingHelper.hide();
            return;
        }
        // Only JSONException is caught, so a missing key anywhere below aborts the remaining view
        // updates, and views already filled stay as they are.
        try {
            /**
             * If the order is listed successfully
             */
            if (response.optInt("status_code") == 200) {
                new ArrayList<>();
                // The content is shown as soon as the status is 200, before any field is parsed.
                parentview.setVisibility(View.VISIBLE);
                // Per-order fields come from the orders_details_two object, while image_url,
                // invoice_link_status, invoice_link, items and payment_details are read from the
                // top-level response.
                JSONObject ordersResponse = response.getJSONObject("orders_details_two");
                String id = ordersResponse.getString("id");
                // Kept in a field for the pay-now click handler.
                orderrecordid = ordersResponse.getString("id");
                String uid = ordersResponse.getString("uid");
                String title = ordersResponse.getString("service_name");
                String imagePrefix = response.getString("image_url");
                String categoryimageurl = ordersResponse.getString("categ_image");
                // Plain concatenation of the server's prefix and the category image path, so a
                // prefix "img/" and path "cat.png" give "img/cat.png".
                String imageurl = imagePrefix + categoryimageurl;
                String serviceId = ordersResponse.getString("category_name");
                String BookingType = ordersResponse.getString("service_mode");
                String paymentMode = ordersResponse.getString("payment_mode");
                String paymentStatus = ordersResponse.getString("payment_status");
                // Kept in a field for the pay-now click handler, as is customitem on the next
                // line.
                transactionid = ordersResponse.getString("transaction_id");
                customitem = ordersResponse.getString("custom_item");
                String tranxid = ordersResponse.getString("transaction_id");
                String coupon = ordersResponse.getString("coupon");
                String pickAddr = ordersResponse.getString("from_location");
                String dropAddr = ordersResponse.getString("to_location");
                //user Instructions
                String userinstruction = ordersResponse.getString("user_instructions");
                // The instruction line is hidden when the value is empty or the literal text null
                // (in any letter case), and shown otherwise.
                if (userinstruction.equalsIgnoreCase("")) {
                    txt_user_instruction.setVisibility(View.GONE);
                } else if (userinstruction.equalsIgnoreCase("null")) {
                    txt_user_instruction.setVisibility(View.GONE);
                } else {
                    txt_user_instruction.setVisibility(View.VISIBLE);
                }
                // The text is set even when the view is hidden.
                txt_user_instruction.setText("User instruction: " + userinstruction);
                String amount = ordersResponse.getString("amount");
                String scheduleTimestamp = ordersResponse.getString("status");
                String orderStatus = ordersResponse.getString("order_status_string");

                // Takes the first ten characters, the yyyy-MM-dd part parsed by the subscription
                // branches, so the timestamp must be at least ten characters long.
                String schduleTimeStamp2 = ordersResponse.getString("actual_schedule_timestamp").substring(0, 10);
                String timeStamp2 = ordersResponse.getString("actual_schedule_timestamp").substring(10);

                //setting data to the views
                txt_service_name.setText(title);
                txt_category_id.setText(serviceId);
                tvOrderDateTime.setText("Order #" + uid);
                txt_trackstatus.setText(orderStatus);
                // Adds the "Rs. " prefix that the pay-now handler also sends along.
                btntotalvalue.setText("Rs. " + amount);
                // Glide loads the combined URL into the category icon asynchronously, tied to
                // context.
                Glide.with(context).load(imageurl).into(img_category);

                // Matching is exact and case-sensitive: "paid" shows the paid badge, "partial"
                // shows the due badge, and any other value, including an unexpected one, shows the
                // pay-now button.
                if (paymentStatus.equals("paid")) {
                    //show only paid
                    btnpaidMO.setVisibility(View.VISIBLE);
                    btnDueMO.setVisibility(View.GONE);
                    btnPayNowMO.setVisibility(View.GONE);
                } else if (paymentStatus.equals("partial")) {
                    //show only due
                    btnDueMO.setVisibility(View.VISIBLE);
                    btnpaidMO.setVisibility(View.GONE);
                    btnPayNowMO.setVisibility(View.GONE);
                } else {
                    //show only paynow
                    btnpaidMO.setVisibility(View.GONE);
                    btnDueMO.setVisibility(View.GONE);
                    btnPayNowMO.setVisibility(View.VISIBLE);
                }

                //Savings
                if (!ordersResponse.getString("coupon_value").equalsIgnoreCase("0") ) {
                    txtvalue_saved.setText("Rs." + ordersResponse.getString("coupon_value"));
                } else {
                    constraint_saved.setVisibility(View.GONE);
                }

                // An invoice_link_status of 0 keeps this screen and may show a savings banner; any
                // other value opens the invoice screen on top of it.
                if(response.getString("invoice_link_status").equalsIgnoreCase("0")) {
                    // The banner shows only when a coupon is present (not the literal text null)
                    // and its value is not 0, e.g. "You saved Rs.50 on this order"; otherwise it
                    // is hidden.
                    if (!ordersResponse.getString("coupon").equalsIgnoreCase("null")) {
                        if (!ordersResponse.getString("coupon_value").equalsIgnoreCase("0")) {
                            btn_invoice_or_info.setText("You saved Rs." + ordersResponse.getString("coupon_value") +
                                    " on this order");
                        } else {
                            btn_invoice_or_info.setVisibility(View.GONE);
                        }

                    } else {
                        btn_invoice_or_info.setVisibility(View.GONE);
                    }
                }else {
                    // Opening the invoice
                    FragmentTransaction transaction = ((HomeActivity)context).getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in,R.anim.fade_out, R.anim.fade_in,R.anim.slide_out);
                    Bundle bundle = new Bundle();
                    sessionManager.setShowHeadingLayout(false);
                    // The heading and back-navigation flags are written to the shared preferences
                    // before the invoice fragment is added.
                    sessionManager.setHeading("Invoice");
                    ((HomeActivity) context).onResume();
                    ((HomeActivity) context).setBackButtonMode(true);
                    sessionManager.setBackPressedFragment(1);
                    sessionManager.setGoToHome(true);
                    // The invoice link travels through the preferences, while the bundle carries
                    // only the order uid.
                    sessionManager.saveString("invoice_link", response.getString("invoice_link"));
                    bundle.putString("order_id",uid);

                    Fragment blankFragment = new InvoiceFragment();
                    blankFragment.setArguments(bundle);
                    // Adding to the back stack lets Back remove the invoice and show this fragment
                    // again, since add keeps this one underneath.
                    transaction.addToBackStack(null);
                    transaction.add(R.id.container,blankFragment);
                    // commitAllowingStateLoss lets the commit proceed even if the activity has
                    // already saved its state, where a plain commit would throw.
                    transaction.commitAllowingStateLoss();
                }

                // service_mode is matched case-insensitively: CP shows pick/drop addresses with
                // contacts and a schedule or subscription date, M shows pick/drop addresses
                // without contacts, and every other mode shows the single delivery-address layout.
                if (BookingType.equalsIgnoreCase("CP")) {
                    linear_locationPickDrop.setVisibility(View.VISIBLE);
                    linear_locationPickStore.setVisibility(View.GONE);
                    // CP orders must carry pick_name, pick_phone, drop_name, drop_phone, week_end
                    // and plan, or the JSONException path ends the update here.
                    String Pickcontact = ordersResponse.getString("pick_name");
                    String Pickcotactnumber = ordersResponse.getString("pick_phone");
                    String Dropcontact = ordersResponse.getString("drop_name");
                    String Droptcotactnumber = ordersResponse.getString("drop_phone");
                    String weekend = ordersResponse.getString("week_end");
                    String subscriptionplan = ordersResponse.getString("plan");

                    // week_end selects the wording: the text null means a one-time booking
                    // ("Scheduled At"), 1 means a subscription including weekends, and any other
                    // value a subscription excluding weekends.
                    if (weekend.equalsIgnoreCase("null")) {

                        txt_subscription.setVisibility(View.GONE);
                        String pick_date = ordersResponse.getString("actual_schedule_timestamp");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // The date is parsed at midnight in the default time zone and placed
                            // in a calendar of that same zone, so the day shown matches the text
                            // received.
                            Date date = dateFormat.parse(pick_date.substring(0, 10));
                            TimeZone tz = TimeZone.getDefault();
                            Calendar cal = new GregorianCalendar(tz);
                            cal.setTime(date);
                            // Every date branch in this method formats through DateFormatter with
                            // this same pattern.
                            String updatedate = DateFormatter.format(cal, "%DD% %dd%, %MM% %y%");
                            btn_subscription_date.setText("Scheduled At " + updatedate);
                        } catch (ParseException e) {
                            // A parse failure is only printed, and the date view keeps whatever
                            // text it had.
                            e.printStackTrace();
                        }
                    } else if (weekend.equalsIgnoreCase("1")) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = dateFormat.parse(schduleTimeStamp2);
                            TimeZone tz = TimeZone.getDefault();
                            Calendar cal = new GregorianCalendar(tz);
                            cal.setTime(date);
                            String updatedate = DateFormatter.format(cal, "%DD% %dd%, %MM% %y%");
                            btn_subscription_date.setText("Subscription From " + updatedate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The plan text from the response is shown as is inside the sentence.
                        txt_subscription.setText("Subscription: " + subscriptionplan + " including Weekend");

                    } else {

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = dateFormat.parse(schduleTimeStamp2);
                            TimeZone tz = TimeZone.getDefault();
                            Calendar cal = new GregorianCalendar(tz);
                            cal.setTime(date);
                            String updatedate = DateFormatter.format(cal, "%DD% %dd%, %MM% %y%");
                            btn_subscription_date.setText("Subscription From " + updatedate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        txt_subscription.setText("Subscription: " + subscriptionplan + " excluding Weekend");

                    }

                    btn_PickAddress.setText(pickAddr);
                    btn_DropAddress.setText(dropAddr);

                    // Shown as "name - phone".
                    btn_pickcontact.setText(Pickcontact + " - " + Pickcotactnumber);
                    btn_dropcontact.setText(Dropcontact + " - " + Droptcotactnumber);


                } else if (BookingType.equalsIgnoreCase("M") ) {
                    linear_locationPickDrop.setVisibility(View.VISIBLE);
                    linear_locationPickStore.setVisibility(View.GONE);
                    txt_subscription.setVisibility(View.GONE);
                    String createdatetimestamp = ordersResponse.getString("schedule");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = dateFormat.parse(createdatetimestamp.substring(0, 10));
                        TimeZone tz = TimeZone.getDefault();
                        Calendar cal = new GregorianCalendar(tz);
                        cal.setTime(date);
                        String updatedate = DateFormatter.format(cal, "%DD% %dd%, %MM% %y%");
                        btn_subscription_date.setText("Scheduled At " + updatedate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    btn_PickAddress.setText(pickAddr);
                    btn_DropAddress.setText(dropAddr);

                        // M orders show addresses only, so both contact lines are hidden.
                        btn_pickcontact.setVisibility(View.GONE);
                        btn_dropcontact.setVisibility(View.GONE);

                } else if (BookingType.equalsIgnoreCase("CP")) {
                    String schedule = ordersResponse.getString("actual_schedule_timestamp");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = dateFormat.parse(schedule.substring(0, 10));
                        TimeZone tz = TimeZone.getDefault();
                        Calendar cal = new GregorianCalendar(tz);
                        cal.setTime(date);
                        String updatedate = DateFormatter.format(cal, "%DD% %dd%, %MM% %y%");
                        btn_subscription_date.setText("Scheduled At " + updatedate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    txt_subscription.setVisibility(View.GONE);
                    btn_DeliverAddress.setText(dropAddr);
                    linear_locationPickDrop.setVisibility(View.GONE);
                    linear_locationPickStore.setVisibility(View.VISIBLE);
                } else {
                    String schedule = ordersResponse.getString("actual_schedule_timestamp");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = dateFormat.parse(schedule.substring(0, 10));
                        TimeZone tz = TimeZone.getDefault();
                        Calendar cal = new GregorianCalendar(tz);
                        cal.setTime(date);
                        String updatedate = DateFormatter.format(cal, "%DD% %dd%, %MM% %y%");
                        btn_subscription_date.setText("Scheduled At " + updatedate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    txt_subscription.setVisibility(View.GONE);
                    btn_DeliverAddress.setText(dropAddr);
                    linear_locationPickDrop.setVisibility(View.GONE);
                    linear_locationPickStore.setVisibility(View.VISIBLE);
                }

                //store orders show the ordered items
                if (BookingType.equalsIgnoreCase("S")) {
                    txt_item_details.setVisibility(View.VISIBLE);
                    recycler_items.setVisibility(View.VISIBLE);
                    //order items
                    ArrayList<CartItem> itemArrayList = new ArrayList<>();
                    //adding favstore in value in button
                    String storeAddress = ordersResponse.getString("favstore_address");
                    // The store address is shown only when it is not the literal text null (in any
                    // letter case).
                    if (!storeAddress.equalsIgnoreCase("null")) {
                        btn_StoreLocation.setVisibility(View.VISIBLE);
                        btn_StoreAddress.setVisibility(View.VISIBLE);
                        btn_StoreAddress.setText(storeAddress);
                    } else {
                        btn_StoreLocation.setVisibility(View.GONE);
                        btn_StoreAddress.setVisibility(View.GONE);
                    }
                    // The item list is read from the top-level response, not from
                    // orders_details_two.
                    JSONArray itemArray = response.getJSONArray("items");
                    for (int i = 0; i < itemArray.length(); i++) {
                        CartItem cartItemPoJo = new CartItem();
                        JSONObject orderJsonObject = itemArray.getJSONObject(i);
                        cartItemPoJo.setName(orderJsonObject.getString("name"));
                        cartItemPoJo.setCost(orderJsonObject.getString("cost"));
                        ItemVariant itemvariant = new ItemVariant();
                        itemvariant.setWeight(orderJsonObject.getString("weight"));
                        itemvariant.setDescription(orderJsonObject.getString("weight_desc"));
                        cartItemPoJo.setSelectedVariant(itemvariant);
                        //parsing string to int
                        cartItemPoJo.setQuantity(Integer.parseInt(orderJsonObject.getString("qty")));
                        itemArrayList.add(cartItemPoJo);
                    }

                    // The adapter receives a new list on each response, so repeated responses
                    // replace the items rather than add to them.
                    OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(context, itemArrayList);
                    recycler_items.setAdapter(orderDetailAdapter);
                }
                else {
                    // Non-store orders have no item list, so the heading, list and store-location
                    // views are all hidden.
                    txt_item_details.setVisibility(View.GONE);
                    txt_subscription.setVisibility(View.GONE);
                    String schedule = ordersResponse.getString("actual_schedule_timestamp");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = dateFormat.parse(schedule.substring(0, 10));
                        TimeZone tz = TimeZone.getDefault();
                        Calendar cal = new GregorianCalendar(tz);
                        cal.setTime(date);
                        String updatedate = DateFormatter.format(cal, "%DD% %dd%, %MM% %y%");
                        btn_subscription_date.setText("Scheduled At " + updatedate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    recycler_items.setVisibility(View.GONE);
                    btn_StoreLocation.setVisibility(View.GONE);
                    btn_StoreAddress.setVisibility(View.GONE);

                }

                // Each payment_details entry becomes one label/value row; the server's keys are
                // "key" and "Value", with a capital V.
                ArrayList<DisplayItem> displayItems = new ArrayList<>();
                JSONArray payments = response.getJSONArray("payment_details");
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = payments.getJSONObject(i);
                    DisplayItem displayItem = new DisplayItem();
                    displayItem.setLabel(payment.getString("key"));
                    displayItem.setValue(payment.getString("Value"));
                    displayItems.add(displayItem);
                }
                Log.d("jdoe spaymentlist", displayItems.toString());

                // Orientation 1 is LinearLayoutManager's vertical orientation, and false keeps the
                // rows in their given order.
                recycler_amountbreakdown.setLayoutManager(new LinearLayoutManager(context, 1, false));
                PaymentDetailsAdapter paymentDetailsAdapter = new PaymentDetailsAdapter(context, displayItems);
                recycler_amountbreakdown.setAdapter(paymentDetailsAdapter);


            } else {
                // Any status_code other than 200, or none at all (optInt gives 0), leaves the
                // content hidden and shows this toast.
                Toast.makeText(context, "Order Not Found!!", Toast.LENGTH_SHORT).show();
            }
            // Hiding the Full Screen Loading
            LoadingHelper.hide();
        } catch (JSONException e) {
            // Hiding the Full Screen Loading on Error
            LoadingHelper.hide();
            // The loader is already hidden, but views filled before the failing key keep their
            // values and the content may already be visible.
            e.printStackTrace();
        }
    }

    //Fetching the order deatils from the server
    public void fetchOrderDetails(String orderId) {
        // Request URL
        String url = "https://backend.example/api/v2/my-order-details?order_id=" + orderId;
        // Request a JSON object response from the provided URL.

        Request<JSONObject> jsonObjectRequest = new OrderDetailsRequest(
                this,
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleOrderResponse(response);
                    }
                }, new OrderDetailsErrorListener(this));
        // Timeout of 55000 ms, up to 4 retries, and a backoff multiplier of 0, so each of the up
        // to 5 attempts keeps the same 55-second timeout, about 275 seconds at worst.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0f));
        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * From here on, context is the application context, and a late response is ignored because
     * the view is gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = getActivity().getApplicationContext();
    }

}

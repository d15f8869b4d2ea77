/*
 * Shows the user's food orders in one list under three tabs: open, delivered and subscription.
 * onCreateView binds each required view into a FoodOrdersBinding or throws if one is missing.
 * onViewCreated then adjusts the host activity's chrome, wires the back and tab buttons, and calls
 * loadOrders for the default open tab. loadOrders fetches open and delivered orders in a single
 * authenticated GET, rebuilds both lists and binds an OrderAdapter for whichever tab selectedTab
 * names when the response arrives; the subscription tab sends its own request instead. A shimmer
 * placeholder covers the list while a request is pending.
 */
package app.cart2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.binding.FoodOrdersBinding;
import app.food.cart.list.OrderAdapter;
import app.food.cart.list.SubscribedOrdersAdapter;
import app.food.model.FoodDetailsPage;
import app.food.model.OrderItem;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class OrdersFragment extends Fragment {
    /**
     * Open orders from the latest successful response. The response handler assigns a fresh list
     * before parsing, so an adapter bound earlier keeps its old list.
     */
    public List<FoodDetailsPage> openOrders;
    /**
     * Scratch list that collects one order's items during parsing. After an order takes it through
     * setItems, a new list replaces it, so no two orders share an item list.
     */
    public ArrayList<OrderItem> orderItems;
    /**
     * Holds the host activity from onAttach and the application context after onDetach. Tab
     * styling, toasts, the request queue and the HomeActivity casts all read it.
     */
    public Context context;
    /**
     * Delivered orders from the latest successful response, rebuilt the same way as openOrders.
     */
    public ArrayList<FoodDetailsPage> deliveredOrders;
    /**
     * Adapter currently bound to recyclerMyOrders. It is built with mode 0 for open orders and
     * mode 1 for delivered orders.
     */
    public OrderAdapter adapter;
    public List<FoodDetailsPage> orders = new ArrayList<>();
    public SubscribedOrdersAdapter tabAdapter;
    /**
     * 0 is open, 1 is delivered and 2 is subscription. The loadOrders response reads this value
     * when it arrives, not when the request was sent, so a tab switch during a pending request
     * decides which list gets bound.
     */
    public int selectedTab = 0;
    /**
     * Created in onViewCreated before the first request. The header builder in loadOrders adds the
     * bearer token only when this is set.
     */
    public AppPrefs preferences;
    /**
     * Set at the end of onCreateView. onPause, onViewCreated and the response callbacks
     * dereference it without a null check, so they rely on the view having been created.
     */
    public FoodOrdersBinding binding;

    /**
     * Each static helper below assigns or reads one field of the given fragment and returns the
     * same value. The anonymous response listener uses them to reach the fragment's state.
     */
    public static OrderAdapter setAdapter(OrdersFragment ordersFragment, OrderAdapter orderAdapter) {
        ordersFragment.adapter = orderAdapter;
        return orderAdapter;
    }

    public static FoodOrdersBinding getBinding(OrdersFragment ordersFragment) {
        return ordersFragment.binding;
    }

    public static ArrayList getOrderItems(OrdersFragment ordersFragment) {
        return ordersFragment.orderItems;
    }

    public static ArrayList setOrderItems(OrdersFragment ordersFragment, ArrayList arrayList) {
        ordersFragment.orderItems = arrayList;
        return arrayList;
    }

    public static List getOpenOrders(OrdersFragment ordersFragment) {
        return ordersFragment.openOrders;
    }

    public static List setOpenOrders(OrdersFragment ordersFragment, List list) {
        ordersFragment.openOrders = list;
        return list;
    }

    public static ArrayList getDeliveredOrders(OrdersFragment ordersFragment) {
        return ordersFragment.deliveredOrders;
    }

    public static ArrayList setDeliveredOrders(OrdersFragment ordersFragment, ArrayList arrayList) {
        ordersFragment.deliveredOrders = arrayList;
        return arrayList;
    }

    public static OrderAdapter getAdapter(OrdersFragment ordersFragment) {
        return ordersFragment.adapter;
    }

    /**
     * Highlights the chosen tab with the white rounded background and blue text. This needs
     * context, so call it only while the fragment is attached.
     */
    public void selectTab(AppCompatTextView it) {
        it.setBackgroundDrawable(this.context.getDrawable(R.drawable.btn_rounded_white_bg));
        it.setTextColor(this.context.getResources().getColor(R.color.food_blue_text));
    }

    /**
     * Clears the background and restores orange text. Each tab click handler calls this on the
     * other two tabs, so exactly one tab stays highlighted.
     */
    public void deselectTab(AppCompatTextView it) {
        it.setBackgroundDrawable(null);
        it.setTextColor(this.context.getResources().getColor(R.color.food_orange));
    }

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        // Stored for later callbacks. onViewCreated and the back buttons cast it to HomeActivity,
        // so the host must be that activity.
        this.context = context2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // free cached memory held by the image loader
        Glide.get(getContext()).clearMemory();
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument plays no part. The root must be a
        // ConstraintLayout, or the cast when the binding is built throws.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_food_orders, null, false);
        // missingId is set to each view's ID just before that view is looked up, so a null lookup
        // falls through the nested ifs to the throw with that ID. For example, if imgHome were
        // absent, the chain would stop after imgHeader and the exception would name imgHome.
        int missingId = R.id.edt_Heading;
        AppCompatTextView edt_Heading = (AppCompatTextView) rootView.findViewById(R.id.edt_Heading);
        if (edt_Heading != null) {
            missingId = R.id.img_back;
            AppCompatImageView img_back = (AppCompatImageView) rootView.findViewById(R.id.img_back);
            if (img_back != null) {
                missingId = R.id.imgHeader;
                AppCompatImageView imgHeader = (AppCompatImageView) rootView.findViewById(R.id.imgHeader);
                if (imgHeader != null) {
                    missingId = R.id.imgHome;
                    AppCompatImageView imgHome = (AppCompatImageView) rootView.findViewById(R.id.imgHome);
                    if (imgHome != null) {
                        missingId = R.id.linearNoData;
                        LinearLayout linearNoData = (LinearLayout) rootView.findViewById(R.id.linearNoData);
                        if (linearNoData != null) {
                            missingId = R.id.linearTabs;
                            LinearLayout linearTabs = (LinearLayout) rootView.findViewById(R.id.linearTabs);
                            if (linearTabs != null) {
                                missingId = R.id.linearheader;
                                LinearLayout linearheader = (LinearLayout) rootView.findViewById(R.id.linearheader);
                                if (linearheader != null) {
                                    missingId = R.id.recyclerMyOrders;
                                    RecyclerView recyclerMyOrders = (RecyclerView) rootView.findViewById(R.id.recyclerMyOrders);
                                    if (recyclerMyOrders != null) {
                                        missingId = R.id.relative_pay;
                                        LinearLayout relative_pay = (LinearLayout) rootView.findViewById(R.id.relative_pay);
                                        if (relative_pay != null) {
                                            missingId = R.id.shimmerFrameLayout;
                                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmerFrameLayout);
                                            if (shimmerFrameLayout != null) {
                                                missingId = R.id.txtActive;
                                                AppCompatTextView txtActive = (AppCompatTextView) rootView.findViewById(R.id.txtActive);
                                                if (txtActive != null) {
                                                    missingId = R.id.txtContinue;
                                                    AppCompatTextView txtContinue = (AppCompatTextView) rootView.findViewById(R.id.txtContinue);
                                                    if (txtContinue != null) {
                                                        missingId = R.id.txtDone;
                                                        AppCompatTextView txtDone = (AppCompatTextView) rootView.findViewById(R.id.txtDone);
                                                        if (txtDone != null) {
                                                            missingId = R.id.txtItemsCount;
                                                            AppCompatTextView txtItemsCount = (AppCompatTextView) rootView.findViewById(R.id.txtItemsCount);
                                                            if (txtItemsCount != null) {
                                                                missingId = R.id.txtNoItemMessage;
                                                                AppCompatTextView txtNoItemMessage = (AppCompatTextView) rootView.findViewById(R.id.txtNoItemMessage);
                                                                if (txtNoItemMessage != null) {
                                                                    missingId = R.id.txtNoItemTitle;
                                                                    AppCompatTextView txtNoItemTitle = (AppCompatTextView) rootView.findViewById(R.id.txtNoItemTitle);
                                                                    if (txtNoItemTitle != null) {
                                                                        missingId = R.id.txtPrice;
                                                                        AppCompatTextView txtPrice = (AppCompatTextView) rootView.findViewById(R.id.txtPrice);
                                                                        if (txtPrice != null) {
                                                                            missingId = R.id.txt_subscription;
                                                                            AppCompatTextView txt_subscription = (AppCompatTextView) rootView.findViewById(R.id.txt_subscription);
                                                                            if (txt_subscription != null) {
                                                                                // Reached only when all eighteen lookups succeed.
                                                                                // The binding receives the root and then each view
                                                                                // in the order the constructor expects.
                                                                                this.binding = new FoodOrdersBinding((ConstraintLayout) rootView, edt_Heading, img_back, imgHeader, imgHome, linearNoData, linearTabs, linearheader, recyclerMyOrders, relative_pay, shimmerFrameLayout, txtActive, txtContinue, txtDone, txtItemsCount, txtNoItemMessage, txtNoItemTitle, txtPrice, txt_subscription);
                                                                                return rootView;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message states exactly
        // which ID the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, context is the application context. Code that casts context to
        // HomeActivity or styles tabs must run only while the fragment is attached.
        this.context = getActivity().getApplicationContext();
    }

    @Override
    public void onPause() {
        // Hides the placeholder when the fragment leaves the foreground, even if a request is
        // still pending. The next loadOrders call or subscription tab click starts it again.
        ShimmerFrameLayout shimmerFrameLayout = this.binding.shimmerFrameLayout;
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the loadOrders call at the end of this method, because the request's
        // header builder reads preferences.
        this.preferences = new AppPrefs(this.context);
        // These IDs belong to the host activity's layout. The container must use margin layout
        // params or the cast throws. Zeroing its margins and hiding the app bar leave the area to
        // this screen's own header.
        CoordinatorLayout coordinatorParent = (CoordinatorLayout) getActivity().findViewById(R.id.coordinatorParent);
        FrameLayout container = (FrameLayout) getActivity().findViewById(R.id.container);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        container.setLayoutParams(layoutParams);
        coordinatorParent.setBackgroundColor(this.context.getResources().getColor(R.color.food_saperator));
        ((AppBarLayout) getActivity().findViewById(R.id.app_bar)).setVisibility(View.GONE);
        // light status bar drawn by the window in the separator colour
        Window window = ((HomeActivity) this.context).getWindow();
        window.getDecorView().setSystemUiVisibility(8192);
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(getResources().getColor(R.color.food_saperator));
        // The home icon and the back icon both delegate to the activity's back handling, so they
        // behave the same.
        this.binding.imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) OrdersFragment.this.context).onBackPressed();
            }
        });
        this.binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) OrdersFragment.this.context).onBackPressed();
            }
        });
        // Open tab, index 0. The tab is styled before loadOrders runs, so it is already
        // highlighted while the shimmer shows.
        this.binding.txtActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrdersFragment fragment = OrdersFragment.this;
                fragment.selectedTab = 0;
                fragment.selectTab(fragment.binding.txtActive);
                fragment.deselectTab(fragment.binding.txtDone);
                fragment.deselectTab(fragment.binding.txtSubscription);
                fragment.loadOrders();
            }
        });
        // Delivered tab, index 1. loadOrders is queued before the restyling, but Volley delivers
        // the response later on the main thread. By then selectedTab is 1 and the tab is
        // highlighted.
        this.binding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrdersFragment fragment = OrdersFragment.this;
                fragment.selectedTab = 1;
                fragment.loadOrders();
                fragment.deselectTab(fragment.binding.txtActive);
                fragment.selectTab(fragment.binding.txtDone);
                fragment.deselectTab(fragment.binding.txtSubscription);
            }
        });
        // Subscription tab, index 2. It sets up the shimmer itself instead of calling loadOrders,
        // and it passes the fragment to its request and listeners.
        this.binding.txtSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrdersFragment fragment = OrdersFragment.this;
                fragment.selectedTab = 2;
                fragment.binding.recyclerMyOrders.setVisibility(View.INVISIBLE);
                fragment.binding.shimmerFrameLayout.startShimmer();
                fragment.binding.shimmerFrameLayout.setVisibility(View.VISIBLE);
                // subscription orders come from their own request
                Request<String> request = new AuthenticatedRequest(fragment, Request.Method.GET, "https://orders-api.example/api/food-subscription-orders",
                        new SubscriptionOrdersListener(fragment), new SubscriptionOrdersErrorListener(fragment));
                // Each attempt times out after 55000 ms, with at most 2 retries. A backoff
                // multiplier of 0 keeps the timeout from growing, so an unanswered request takes
                // up to three 55-second attempts, about 165 seconds, before the error listener
                // runs.
                request.setRetryPolicy(new DefaultRetryPolicy(55000, 2, 0.0f));
                // Queued on the same shared queue as loadOrders, keyed by the fragment's current
                // context.
                VolleySingleton.getInstance(fragment.context).getRequestQueue().add(request);
                fragment.deselectTab(fragment.binding.txtActive);
                fragment.deselectTab(fragment.binding.txtDone);
                fragment.selectTab(fragment.binding.txtSubscription);
            }
        });
        // Initial load for the open tab, since selectedTab starts at 0.
        loadOrders();
    }

    /**
     * Shows the shimmer, queues an authenticated GET for both order lists and binds the result
     * when it arrives. Every response branch below hides the shimmer again.
     */
    public final void loadOrders() {
        RecyclerView recyclerView = this.binding.recyclerMyOrders;
        recyclerView.setVisibility(View.INVISIBLE);
        ShimmerFrameLayout shimmerFrameLayout = this.binding.shimmerFrameLayout;
        shimmerFrameLayout.startShimmer();
        this.binding.shimmerFrameLayout.setVisibility(View.VISIBLE);
        Request<String> request = new StringRequest(Request.Method.GET, "https://orders-api.example/api/food-orders", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // optString returns an empty string when status_code is absent, so a missing
                    // code takes the failure path with a toast instead of throwing. A numeric 200
                    // also matches, because optString turns it into "200".
                    if (responseJson.optString("status_code").equals("200")) {
                        OrdersFragment.this.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                        ShimmerFrameLayout shimmerFrameLayout = OrdersFragment.this.binding.shimmerFrameLayout;
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        // All three lists are reset before parsing, so repeated loads and tab
                        // switches never append to earlier results.
                        OrdersFragment.setOrderItems(OrdersFragment.this, new ArrayList());
                        OrdersFragment.setOpenOrders(OrdersFragment.this, new ArrayList());
                        OrdersFragment.setDeliveredOrders(OrdersFragment.this, new ArrayList());
                        // Both arrays must be present even when empty, because getJSONArray throws
                        // when a key is missing.
                        JSONArray openOrdersJson = responseJson.getJSONArray("open_orders");
                        JSONArray deliveredOrdersJson = responseJson.getJSONArray("delivered_orders");
                        // invoice_link_status must be a numeric string; a parseInt failure lands
                        // in the generic catch. Both invoice values are passed to every
                        // OrderAdapter built from this response.
                        int invoiceLinkStatus = Integer.parseInt(responseJson.getString("invoice_link_status"));
                        String invoiceLink = responseJson.getString("invoice_link");
                        System.out.println("invoice_ststus>>" + invoiceLinkStatus + ">>" + invoiceLink);
                        if (openOrdersJson.length() > 0) {
                            for (int i = 0; i < openOrdersJson.length(); i++) {
                                // Any missing key makes getString or getInt throw. That abandons
                                // the rest of the response in the JSONException catch.
                                JSONObject orderJson = openOrdersJson.getJSONObject(i);
                                FoodDetailsPage order = new FoodDetailsPage();
                                // Server keys go into setters with different names, for example
                                // uid into setIconUrl, rating into setTitle and amount into
                                // setVisibility. The delivered loop repeats the same pairs, so a
                                // change to one mapping must be made in both loops.
                                order.setIconUrl(orderJson.getString("uid"));
                                order.setId(orderJson.getInt("id"));
                                order.setTitle(orderJson.getString("rating"));
                                order.setOfferText(orderJson.getString("payment_mode"));
                                order.setSubtitle(orderJson.getString("actual_schedule_timestamp"));
                                // getInt also accepts a numeric string, so "120" is stored as 120.
                                order.setVisibility(orderJson.getInt("amount"));
                                order.setBadgeText(orderJson.getString("payment_status"));
                                order.setUpdatedAt(orderJson.getString("status"));
                                order.setUrl(orderJson.getString("delivery_fee"));
                                order.setLatLng(orderJson.getString("coupon_value"));
                                order.setLinkUrl(orderJson.getString("gst"));
                                order.setMonthText(orderJson.getString("to_location"));
                                order.setPriceText(orderJson.getString("city"));
                                order.setRatingText(orderJson.getString("rest_name"));
                                order.setCreatedAt(orderJson.getString("user_instructions"));
                                // The value is not stored, but a missing order_status_string still
                                // throws and fails the parse.
                                orderJson.getString("order_status_string");
                                JSONArray itemsJson = orderJson.getJSONArray("order_items");
                                // Images build up in a list that runs in parallel with the items,
                                // so position j in extras matches item j in the order's items.
                                ArrayList<Object> images = new ArrayList<>();
                                for (int j = 0; j < itemsJson.length(); j++) {
                                    JSONObject itemJson = itemsJson.getJSONObject(j);
                                    OrderItem item = new OrderItem();
                                    itemJson.getInt("id");
                                    item.setName(itemJson.getString("item_name"));
                                    item.setQty(itemJson.getInt("qty"));
                                    item.setPrice(itemJson.getInt("selling_price"));
                                    images.add(itemJson.getString("image"));
                                    OrdersFragment.getOrderItems(OrdersFragment.this).add(item);
                                }
                                order.setExtras(images);
                                // The order keeps this list object. Replacing orderItems two lines
                                // down stops the next order from adding to it.
                                order.setItems(OrdersFragment.getOrderItems(OrdersFragment.this));
                                OrdersFragment.getOpenOrders(OrdersFragment.this).add(order);
                                OrdersFragment.setOrderItems(OrdersFragment.this, new ArrayList<>());
                            }
                        }
                        OrdersFragment ordersFragment2 = OrdersFragment.this;
                        // Only the open tab is bound here. With another tab selected, the open
                        // list is still parsed but stays unbound.
                        if (ordersFragment2.selectedTab == 0) {
                            if (OrdersFragment.getOpenOrders(ordersFragment2).size() > 0) {
                                OrdersFragment ordersFragment3 = OrdersFragment.this;
                                // Mode 0 marks the list as open orders.
                                OrdersFragment.setAdapter(ordersFragment3, new OrderAdapter(ordersFragment3.context, OrdersFragment.getOpenOrders(ordersFragment3), 0, invoiceLinkStatus, invoiceLink));
                                OrdersFragment.this.binding.recyclerMyOrders.setAdapter(OrdersFragment.getAdapter(OrdersFragment.this));
                                OrdersFragment.this.binding.linearNoData.setVisibility(View.GONE);
                                OrdersFragment.this.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                            } else {
                                OrdersFragment.this.binding.recyclerMyOrders.setVisibility(View.GONE);
                                OrdersFragment.this.binding.linearNoData.setVisibility(View.VISIBLE);
                                // The empty-state title and message come from the response, so
                                // both keys must be present whenever the list is empty.
                                OrdersFragment.this.binding.txtNoItemTitle.setText(responseJson.getString("no_orders_title"));
                                OrdersFragment.this.binding.txtNoItemMessage.setText(responseJson.getString("no_orders_message"));
                            }
                        }
                        // Delivered orders are parsed on every tab, but they are bound below only
                        // when selectedTab is 1.
                        for (int i = 0; i < deliveredOrdersJson.length(); i++) {
                            JSONObject orderJson = deliveredOrdersJson.getJSONObject(i);
                            FoodDetailsPage order = new FoodDetailsPage();
                            order.setIconUrl(orderJson.getString("uid"));
                            order.setId(orderJson.getInt("id"));
                            order.setTitle(orderJson.getString("rating"));
                            order.setOfferText(orderJson.getString("payment_mode"));
                            order.setSubtitle(orderJson.getString("actual_schedule_timestamp"));
                            order.setVisibility(orderJson.getInt("amount"));
                            order.setUrl(orderJson.getString("delivery_fee"));
                            order.setLinkUrl(orderJson.getString("gst"));
                            order.setBadgeText(orderJson.getString("payment_status"));
                            order.setUpdatedAt(orderJson.getString("status"));
                            order.setPriceText(orderJson.getString("city"));
                            order.setRatingText(orderJson.getString("rest_name"));
                            order.setMonthText(orderJson.getString("to_location"));
                            order.setCreatedAt(orderJson.getString("user_instructions"));
                            order.setLatLng(orderJson.getString("coupon_value"));
                            orderJson.getString("order_status_string");
                            JSONArray itemsJson = orderJson.getJSONArray("order_items");
                            ArrayList<Object> images = new ArrayList<>();
                            for (int j = 0; j < itemsJson.length(); j++) {
                                JSONObject itemJson = itemsJson.getJSONObject(j);
                                OrderItem item = new OrderItem();
                                itemJson.getInt("id");
                                item.setName(itemJson.getString("item_name"));
                                item.setQty(itemJson.getInt("qty"));
                                item.setPrice(itemJson.getInt("selling_price"));
                                images.add(itemJson.getString("image"));
                                OrdersFragment.getOrderItems(OrdersFragment.this).add(item);
                            }
                            order.setExtras(images);
                            order.setItems(OrdersFragment.getOrderItems(OrdersFragment.this));
                            OrdersFragment.getDeliveredOrders(OrdersFragment.this).add(order);
                            OrdersFragment.setOrderItems(OrdersFragment.this, new ArrayList<>());
                        }
                        OrdersFragment ordersFragment4 = OrdersFragment.this;
                        if (ordersFragment4.selectedTab == 1) {
                            if (OrdersFragment.getDeliveredOrders(ordersFragment4).size() > 0) {
                                OrdersFragment.this.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                                OrdersFragment ordersFragment5 = OrdersFragment.this;
                                // Mode 1 marks the list as delivered orders.
                                OrdersFragment.setAdapter(ordersFragment5, new OrderAdapter(ordersFragment5.context, OrdersFragment.getDeliveredOrders(ordersFragment5), 1, invoiceLinkStatus, invoiceLink));
                                OrdersFragment.this.binding.recyclerMyOrders.setAdapter(OrdersFragment.getAdapter(OrdersFragment.this));
                                OrdersFragment.this.binding.linearNoData.setVisibility(View.GONE);
                                return;
                            }
                            OrdersFragment.this.binding.recyclerMyOrders.setVisibility(View.GONE);
                            OrdersFragment.this.binding.linearNoData.setVisibility(View.VISIBLE);
                            OrdersFragment.this.binding.txtNoItemTitle.setText(responseJson.getString("no_orders_title"));
                            OrdersFragment.this.binding.txtNoItemMessage.setText(responseJson.getString("no_orders_message"));
                            return;
                        }
                        // Reached for tabs 0 and 2. Tab 0 was handled above, and tab 2 binds
                        // nothing from this response.
                        return;
                    }
                    // Non-200 status: hides the shimmer and shows a toast, and leaves any adapter
                    // bound earlier on screen.
                    OrdersFragment.this.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                    ShimmerFrameLayout shimmerFrameLayout2 = OrdersFragment.this.binding.shimmerFrameLayout;
                    shimmerFrameLayout2.stopShimmer();
                    shimmerFrameLayout2.setVisibility(View.GONE);
                    Toast.makeText(OrdersFragment.this.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    OrdersFragment.this.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                    ShimmerFrameLayout shimmerFrameLayout3 = OrdersFragment.this.binding.shimmerFrameLayout;
                    shimmerFrameLayout3.stopShimmer();
                    shimmerFrameLayout3.setVisibility(View.GONE);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    OrdersFragment.this.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                    ShimmerFrameLayout shimmerFrameLayout4 = OrdersFragment.this.binding.shimmerFrameLayout;
                    shimmerFrameLayout4.stopShimmer();
                    shimmerFrameLayout4.setVisibility(View.GONE);
                }
            }
        }, new FoodOrdersErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley builds the headers when it sends the request, so the access token is read
                // at send time and sent as "Bearer " followed by the token.
                HashMap<String, String> hashMap = new HashMap<>();
                if (OrdersFragment.this.preferences != null) {
                    StringBuilder builder = new StringBuilder().append("Bearer ");
                    hashMap.put("Authorization", builder.append(OrdersFragment.this.preferences.getAccessToken()).toString());
                } else {
                    Toast.makeText(OrdersFragment.this.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
                }
                return hashMap;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                // replace null values with empty strings
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue() == null) {
                        hashMap.put(entry.getKey(), "");
                    }
                }
                return hashMap;
            }
        };
        // Same retry policy as the subscription request: at most three attempts of 55 seconds
        // each.
        request.setRetryPolicy(new DefaultRetryPolicy(55000, 2, 0.0f));
        // The request runs on VolleySingleton's shared queue. Its listener runs on the main
        // thread, where it updates the views.
        VolleySingleton.getInstance(this.context).getRequestQueue().add(request);
    }
}

/*
 * Lists orders in one RecyclerView under an Active tab and a Past tab, and swaps in an empty-state
 * panel when the chosen list has no entries. onCreateView binds the views, builds the tabs, wires
 * the shop button and then creates the two empty order lists. onViewCreated then queues a GET
 * request on the shared Volley queue, and its response and error listeners both receive this
 * fragment. The tab listener reads activeOrders and pastOrders, so those lists must exist before
 * any tab event. The bound views are valid only between onCreateView and onDestroyView, when the
 * Unbinder clears them.
 */
package com.bririno.home.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import app.home.BlankFragment;
import app.orders.OrderListAdapter;
import app.orders.MyOrdersAdapter;
import app.model.OrderItem;
import app.order.OpenOrderItem;
import app.core.model.OrderHelper;
import app.orders.tracking.OrdersRequest;
import app.orders.tracking.OrdersResponseListener;
import app.orders.tracking.OrdersErrorListener;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyOrdersFragment extends BlankFragment implements ExpandableListView.OnGroupExpandListener,
        ExpandableListView.OnGroupCollapseListener {

    @BindView(R.id.tabLayoutMyOrders)
    public TabLayout tabLayoutMyOrders;
    @BindView(R.id.recyclerMyOrders)
    public RecyclerView recyclerMyOrders;
    @BindView(R.id.btnShopNow)
    public AppCompatButton btnShopNow;
    @BindView(R.id.clno_orders)
    public ConstraintLayout clno_orders;
    @BindView(R.id.tvCartEmptyMsg)
    public AppCompatTextView tvCartEmptyMsg;

    public Unbinder unbinder;

    public OrderListAdapter ordersAdapter;
    public Context context;

    public AppPrefs sessionManager;

    public ArrayList<Object> unusedItems;
    /**
     * Nothing in this class adds to these two lists; they are created empty in onCreateView and
     * are only read by the tab listener.
     */
    public ArrayList<OpenOrderItem> activeOrders;
    public ArrayList<OrderItem> pastOrders;
    public OrderHelper orderHelper;

    public MyOrdersFragment() {
      /*
       * Required empty public constructor
       * */
    }

    /**
     * Restores wrap_content height when a group collapses. The cast requires recyclerMyOrders to
     * sit directly inside a LinearLayout; any other parent throws a ClassCastException.
     */
    @Override
    public void onGroupCollapse(int groupPosition) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams ) recyclerMyOrders.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        recyclerMyOrders.setLayoutParams(params);
        recyclerMyOrders.refreshDrawableState();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams ) recyclerMyOrders.getLayoutParams();
        // Pins the height at the current measured pixel height. For example, a list drawn 600 px
        // tall stays exactly 600 px instead of growing as the group expands.
        params.height = 1 * recyclerMyOrders.getHeight();
        recyclerMyOrders.setLayoutParams(params);
        recyclerMyOrders.refreshDrawableState();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myorders_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);
        sessionManager = new AppPrefs(getContext().getApplicationContext());


        // Falls back to the application context only when onAttach did not store one.
        if (context == null)
            context = getActivity().getApplicationContext();

        ((HomeActivity) context).setBackButtonMode(false);
        sessionManager.setNavBack(Boolean.TRUE);

        // The order of these tabs fixes the positions the listener tests: Active is position 0 and
        // Past is position 1. Any position other than 0 is treated as Past.
        TabLayout.Tab activeTab = tabLayoutMyOrders.newTab();
        activeTab.setText("Active");
        tabLayoutMyOrders.addTab(activeTab);
        TabLayout.Tab pastTab = tabLayoutMyOrders.newTab();
        pastTab.setText("Past");
        tabLayoutMyOrders.addTab(pastTab);

        recyclerMyOrders.setLayoutManager(new LinearLayoutManager(getContext()));

        // The strip is hidden from the start, but the listener below still reacts to programmatic
        // selection.
        tabLayoutMyOrders.setVisibility(View.GONE);
        // Set after both tabs are added, so TabLayout's automatic selection of the first added tab
        // never reaches this listener.
        tabLayoutMyOrders.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {
                    // Each selection builds a new adapter, so switching tabs re-reads the current
                    // list contents. An empty list hides the RecyclerView and shows clno_orders in
                    // its place.
                    if (activeOrders.size() > 0) {
                        ordersAdapter = new OrderListAdapter(context, activeOrders);
                        recyclerMyOrders.setAdapter(ordersAdapter);
                        recyclerMyOrders.setVisibility(View.VISIBLE);
                        clno_orders.setVisibility(View.GONE);
                    } else {
                        recyclerMyOrders.setVisibility(View.GONE);
                        clno_orders.setVisibility(View.VISIBLE);
                    }
                } else{
                    if (pastOrders.size()>0)
                    {
                    MyOrdersAdapter ordersAdapter2 = new MyOrdersAdapter(context, pastOrders);
                    recyclerMyOrders.setAdapter(ordersAdapter2);
                    recyclerMyOrders.setVisibility(View.VISIBLE);
                    clno_orders.setVisibility(View.GONE);
                    }
                    else {
                        recyclerMyOrders.setVisibility(View.GONE);
                        clno_orders.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });


        btnShopNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeActivity.class);
                // CLEAR_TOP finishes any activities above an existing HomeActivity in the task, so
                // the user returns to it rather than stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
        // Created before onCreateView returns, so they exist before onViewCreated starts the
        // request or any tab event reads them.
        activeOrders =new ArrayList<>();
        pastOrders = new ArrayList<>();
        orderHelper = new OrderHelper();

        return view;
    }

    public void fetchOrders()
    {
        Request<JSONObject> ordersRequest = new OrdersRequest(this, Request.Method.GET, "https://backend.example/api/v2/my-orders2"
                , null, new OrdersResponseListener(this), new OrdersErrorListener(this));
        // Uses a 55000 ms timeout and up to 4 retries, or 5 attempts in all. The backoff
        // multiplier of 0 keeps every retry at 55 s instead of growing it, so the worst case is
        // about 275 s before the error listener runs.
        ordersRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        // Queued on the app-wide Volley queue. The call returns at once, and results arrive later
        // through the two listeners.
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(ordersRequest);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the five bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading indicator when the fragment is destroyed, whatever state the request
        // is in.
        LoadingHelper.hide();


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Replaces the stored host context with the application context of the activity.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts loading only once the view and its bindings exist, so each newly created view
        // triggers a fresh request.
        fetchOrders();

    }
}

/*
 * Lists the user's drives in one RecyclerView, split into active and past. After the view exists,
 * loadOrders queues a GET through the Volley queue and hands this fragment to the request and to
 * its response and error listeners. The tab listener reads the two lists, which onCreateView
 * creates empty. It swaps the RecyclerView adapter or shows the empty-state panel, depending on
 * the chosen tab and the list size. The group expand and collapse callbacks resize the
 * RecyclerView, and onDestroy hides whatever LoadingHelper is showing.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import app.model.Order;
import app.model.PastDriveItem;
import app.orders.PastDrivesAdapter;
import app.orders.OrdersAdapter;
import app.orders.tracking.DrivesErrorListener;
import app.orders.tracking.DrivesRequest;
import app.orders.tracking.DrivesResponseListener;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyDrivesFragment extends Fragment implements ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {
    /**
     * Rebuilt on every selection of the first tab, so it reflects activeOrders only as it stood at
     * that moment.
     */
    public OrdersAdapter activeOrdersAdapter;
    public List<Order> activeOrders;
    @BindView(R.id.btnShopNow)
    public AppCompatButton btnShopNow;
    @BindView(R.id.clno_orders)
    public ConstraintLayout clno_orders;
    public Context context;
    @BindView(R.id.recyclerMyOrders)
    public RecyclerView recyclerMyOrders;
    public AppPrefs preferences;
    public List<PastDriveItem> pastOrders;
    @BindView(R.id.tvCartEmptyMsg)
    public AppCompatTextView tvCartEmptyMsg;
    @BindView(R.id.tabLayoutMyOrders)
    public TabLayout tabLayoutMyOrders;
    public Unbinder unbinder;
    public OrdersAdapter ordersAdapter;

    /**
     * Passes this fragment to DrivesRequest and to both listeners, so response handling works on
     * this instance's fields.
     */
    public void loadOrders() {
        Request<JSONObject> orderHistoryV2Request = new DrivesRequest(this, Request.Method.GET, "https://backend.example/api/v2/my-drives2", null, new DrivesResponseListener(this), new DrivesErrorListener(this));
        // Volley policy: a 55000 ms timeout and up to 4 retries. The backoff multiplier of 0 keeps
        // every retry at 55000 ms, so the worst case is five attempts, about 275 seconds.
        orderHistoryV2Request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
        VolleySingleton.getInstance(getContext()).getRequestQueue().add(orderHistoryV2Request);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mydrives_fragment, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        this.preferences = new AppPrefs(getContext().getApplicationContext());
        // onAttach normally sets context earlier, so this fallback runs only when it is still
        // null.
        if (this.context == null) {
            this.context = getActivity().getApplicationContext();
        }
        ((HomeActivity) this.context).setBackButtonMode(false);
        this.preferences.setNavBack(Boolean.TRUE);
        TabLayout tabLayout = this.tabLayoutMyOrders;
        TabLayout.Tab activeTab = tabLayout.newTab();
        activeTab.setText("Active");
        tabLayout.addTab(activeTab);
        TabLayout tabLayout2 = this.tabLayoutMyOrders;
        TabLayout.Tab pastTab = tabLayout2.newTab();
        pastTab.setText("Past");
        tabLayout2.addTab(pastTab);
        // Both tabs are created but the tab strip is hidden, so the user has no way here to pick a
        // tab.
        this.tabLayoutMyOrders.setVisibility(View.GONE);
        this.recyclerMyOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener is set after the tabs are added, so any selection made during addTab does
        // not reach it. It reads activeOrders and pastOrders, which are only created further down
        // in this method.
        this.tabLayoutMyOrders.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Shows the active drives for the first tab, the past ones otherwise
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: on the first tab with three active drives, a new OrdersAdapter over
                // those three is shown and the empty panel is hidden. With zero, the list is
                // hidden and clno_orders is shown. Past drives follow the same rule.
                if (tab.getPosition() == 0) {
                    if (MyDrivesFragment.this.activeOrders.size() > 0) {
                        MyDrivesFragment myActiveOrdersFragment = MyDrivesFragment.this;
                        myActiveOrdersFragment.activeOrdersAdapter = new OrdersAdapter(myActiveOrdersFragment.context, MyDrivesFragment.this.activeOrders);
                        MyDrivesFragment myActiveOrdersFragment2 = MyDrivesFragment.this;
                        myActiveOrdersFragment2.recyclerMyOrders.setAdapter(myActiveOrdersFragment2.activeOrdersAdapter);
                        MyDrivesFragment.this.recyclerMyOrders.setVisibility(View.VISIBLE);
                        MyDrivesFragment.this.clno_orders.setVisibility(View.GONE);
                        return;
                    }
                    MyDrivesFragment.this.recyclerMyOrders.setVisibility(View.GONE);
                    MyDrivesFragment.this.clno_orders.setVisibility(View.VISIBLE);
                    return;
                } else if (MyDrivesFragment.this.pastOrders.size() > 0) {
                    MyDrivesFragment myActiveOrdersFragment3 = MyDrivesFragment.this;
                    // Unlike the first tab, the past adapter is not kept in a field; it is created
                    // anew on each selection.
                    MyDrivesFragment.this.recyclerMyOrders.setAdapter(new PastDrivesAdapter(myActiveOrdersFragment3.context, myActiveOrdersFragment3.pastOrders));
                    MyDrivesFragment.this.recyclerMyOrders.setVisibility(View.VISIBLE);
                    MyDrivesFragment.this.clno_orders.setVisibility(View.GONE);
                    return;
                } else {
                    MyDrivesFragment.this.recyclerMyOrders.setVisibility(View.GONE);
                    MyDrivesFragment.this.clno_orders.setVisibility(View.VISIBLE);
                    return;
                }
            }
        });
        this.btnShopNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyDrivesFragment.this.context, HomeActivity.class);
                intent.addFlags(67108864);
                MyDrivesFragment.this.context.startActivity(intent);
            }
        });
        // Created empty here, before onViewCreated calls loadOrders, so both lists exist before
        // any response or tab selection touches them.
        this.activeOrders = new ArrayList();
        this.pastOrders = new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs once per view creation, so coming back with a new view issues a fresh request.
        loadOrders();
    }

    @Override
    public void onGroupExpand(int i) {
        // The cast requires the RecyclerView's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.recyclerMyOrders.getLayoutParams();
        // Multiplying by 1 keeps the current measured height, so the RecyclerView is pinned to a
        // fixed pixel size while a group is expanded.
        layoutParams.height = this.recyclerMyOrders.getHeight() * 1;
        this.recyclerMyOrders.setLayoutParams(layoutParams);
        this.recyclerMyOrders.refreshDrawableState();
    }

    @Override
    public void onGroupCollapse(int i) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.recyclerMyOrders.getLayoutParams();
        // Replaces the pinned pixel height with the -2 layout constant, which undoes
        // onGroupExpand.
        layoutParams.height = -2;
        this.recyclerMyOrders.setLayoutParams(layoutParams);
        this.recyclerMyOrders.refreshDrawableState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides whatever LoadingHelper shows, so it does not outlive this fragment.
        LoadingHelper.hide();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = getActivity().getApplicationContext();
    }
}

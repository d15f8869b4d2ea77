/*
 * Parses the orders response into OpenOrderItem and OrderItem objects on MyOrdersFragment and
 * shows the open ones through an OrderListAdapter. On status_code 200, it sets the empty-list text
 * from my-orders_text and appends each open_orders entry to activeOrders. It then toggles between
 * the list and the no-orders view before reading delivered_orders into pastOrders. A non-200
 * status changes no views. The loader is dismissed after success, after a non-200 status, and
 * after any exception raised inside the try.
 */
package app.orders.tracking;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.orders.MyOrdersFragment;

import app.model.OrderItem;
import app.order.OpenOrderItem;
import app.orders.OrderListAdapter;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrdersResponseListener implements Response.Listener {
    public final MyOrdersFragment fragment;

    public OrdersResponseListener(MyOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        Log.d("Volley", new StringBuilder().append("onResponse: ").append(object.toString()).toString());
        try {
            // optInt yields 0 for a missing or non-numeric status_code, so such a body skips all
            // view changes and only dismisses the loader.
            if (object.optInt("status_code") == 200) {
                fragment.unusedItems = new ArrayList<>();
                fragment.tabLayoutMyOrders.setVisibility(View.VISIBLE);
                // Both arrays are read before any item is parsed, so a missing delivered_orders
                // key aborts the whole response even when open orders are present.
                JSONArray openOrders = object.getJSONArray("open_orders");
                JSONArray deliveredOrders = object.getJSONArray("delivered_orders");
                // If the fragment's view is gone, getView() returns null and the resulting
                // exception falls to the catch below, which still dismisses the loader.
                fragment.tvCartEmptyMsg = (AppCompatTextView) fragment.getView().findViewById(R.id.tvCartEmptyMsg);
                fragment.tvCartEmptyMsg.setText(object.getString("my-orders_text"));
                Log.d("jdoe", String.valueOf(openOrders.length()));
                // An empty open_orders shows the no-orders view here; the size check further down
                // decides again using the fragment's whole activeOrders list.
                if (openOrders.length() <= 0) {
                    fragment.clno_orders.setVisibility(View.VISIBLE);
                    fragment.recyclerMyOrders.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < openOrders.length(); i++) {
                        JSONObject item = openOrders.getJSONObject(i);
                        OpenOrderItem order = new OpenOrderItem();
                        order.uid = item.getString("uid");
                        order.id = item.getInt("id");
                        order.customItem = item.getString("custom_item");
                        order.categoryName = item.getString("category_name");
                        order.paymentMode = item.getString("payment_mode");
                        // The image URL joins the response-level image_url prefix and the item's
                        // categ_image with no separator; for example, "/img/" and "a.png" give
                        // "/img/a.png".
                        order.imageUrl = object.getString("image_url") + item.getString("categ_image");
                        // createdAt is filled from delivered_at, not from a creation-time key.
                        order.createdAt = item.getString("delivered_at");
                        order.serviceName = item.getString("service_name");
                        order.amount = item.getString("amount");
                        order.paymentStatus = item.getString("payment_status");
                        order.createdAt = item.getString("delivered_at");
                        order.transactionId = item.getString("transaction_id");
                        order.ratingStatus = item.getInt("rating_status");
                        order.status = item.getString("status");
                        order.orderStatusString = item.getString("order_status_string");
                        order.cancellationRequested = item.getInt("cancellation_requested");
                        // Result unused; a missing or non-numeric id still aborts parsing.
                        String.valueOf(item.getInt("id"));
                        // Orders are appended, so activeOrders keeps entries from earlier
                        // responses as well.
                        fragment.activeOrders.add(order);
                        fragment.unusedItems = new ArrayList<>();
                    }
                }
                // The decision uses activeOrders.size(), so entries kept from an earlier response
                // can leave the list visible even when this open_orders is empty.
                if (fragment.activeOrders.size() > 0) {
                    fragment.ordersAdapter = new OrderListAdapter(fragment.context, fragment.activeOrders);
                    fragment.recyclerMyOrders.setAdapter(fragment.ordersAdapter);
                    fragment.recyclerMyOrders.setVisibility(View.VISIBLE);
                    fragment.clno_orders.setVisibility(View.GONE);
                } else {
                    fragment.recyclerMyOrders.setVisibility(View.GONE);
                    fragment.clno_orders.setVisibility(View.VISIBLE);
                }
                // Delivered orders are parsed after the adapter is set and go only to pastOrders,
                // with rating_user_status added to the open-order fields. A bad entry here throws
                // after the open list is already shown.
                for (int i = 0; i < deliveredOrders.length(); i++) {
                    JSONObject item = deliveredOrders.getJSONObject(i);
                    OrderItem order = new OrderItem();
                    order.uid = item.getString("uid");
                    order.id = item.getInt("id");
                    order.customItem = item.getString("custom_item");
                    order.categoryName = item.getString("category_name");
                    order.paymentMode = item.getString("payment_mode");
                    order.imageUrl = object.getString("image_url") + item.getString("categ_image");
                    order.createdAt = item.getString("delivered_at");
                    order.serviceName = item.getString("service_name");
                    order.amount = item.getString("amount");
                    order.paymentStatus = item.getString("payment_status");
                    order.createdAt = item.getString("delivered_at");
                    order.transactionId = item.getString("transaction_id");
                    order.ratingStatus = item.getInt("rating_status");
                    order.ratingUserStatus = item.getString("rating_user_status");
                    order.status = item.getString("status");
                    order.orderStatusString = item.getString("order_status_string");
                    order.cancellationRequested = item.getInt("cancellation_requested");
                    String.valueOf(item.getInt("id"));
                    fragment.pastOrders.add(order);
                    fragment.unusedItems = new ArrayList<>();
                }
            }
            LoadingHelper.dismiss();
        } catch (Exception e) {
            LoadingHelper.dismiss();
            e.printStackTrace();
        }
    }
}

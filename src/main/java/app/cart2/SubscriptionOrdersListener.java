/*
 * Handles the string response of a Volley request for subscription orders on behalf of an
 * OrdersFragment. On status_code "200" it hides the shimmer placeholder and rebuilds host.orders
 * from the subscription_orders array, giving each order its own OrderItem list and image URLs.
 * Only when host.selectedTab is 2 does it then bind a SubscribedOrdersAdapter, or show the no-data
 * panel with server-supplied text. Any other status shows a toast, and parse failures just stop
 * the shimmer. The listener writes straight into the host's public fields and view binding.
 */
package app.cart2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.food.cart.list.SubscribedOrdersAdapter;
import app.food.model.FoodDetailsPage;
import app.food.model.OrderItem;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionOrdersListener implements Response.Listener {
    public final OrdersFragment host;
    public SubscriptionOrdersListener(OrdersFragment host) {this.host = host;}
    @Override public void onResponse(Object res) {
        String t = (String) res;
        Log.d("Response", t);
        try {
            JSONObject jsonObject = new JSONObject(t);
            // optString returns an empty string when the key is absent, so a missing status falls
            // to the toast branch; the code is compared as text, not as a number.
            String status = jsonObject.optString("status_code"); // 200
            if (status.equals("200")) {
                host.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                host.binding.shimmerFrameLayout.stopShimmer();
                host.binding.shimmerFrameLayout.setVisibility(View.GONE);
                // Fresh lists on every success response; if a later lookup throws, host.orders
                // keeps only the orders parsed before the failure.
                host.orderItems = new ArrayList<>();
                host.orders = new ArrayList<>();

                JSONArray active_pending_orders = jsonObject.getJSONArray("subscription_orders");
                String invoice_ststus_s = jsonObject.getString("invoice_link_status");
                String invoice_link = jsonObject.getString("invoice_link");

                // A non-numeric invoice_link_status throws NumberFormatException, which lands in
                // the generic catch below and skips the adapter update.
                int invoice_ststus = Integer.parseInt(invoice_ststus_s);
                System.out.println("invoice_ststus>>" + invoice_ststus + ">>" + invoice_link);

                if (active_pending_orders.length() > 0) {
                    for (int i = 0; i < active_pending_orders.length(); i++) {
                        JSONObject jsonObject1 = active_pending_orders.getJSONObject(i);
                        FoodDetailsPage order = new FoodDetailsPage();
                        // Each JSON value goes into a FoodDetailsPage field whose name differs
                        // from its key (order id in iconUrl, total in visibility, the three counts
                        // in status, sortOrder and type); code reading these orders must use the
                        // same mapping, and getInt truncates a fractional total, e.g. 199.5
                        // becomes 199.
                        order.iconUrl = jsonObject1.getString("subscription_order_id");
                        order.offerText = jsonObject1.getString("payment_mode");
                        order.priceText = jsonObject1.getString("city");
                        order.ratingText = jsonObject1.getString("rest_name");
                        order.monthText = jsonObject1.getString("to_location");
                        order.subtitle = jsonObject1.getString("startdate");
                        order.imageUrl = jsonObject1.getString("enddate");
                        order.badgeText = jsonObject1.getString("payment_status");
                        order.visibility = jsonObject1.getInt("total_amount");
                        order.status = jsonObject1.getInt("active_orders_count");
                        order.sortOrder = jsonObject1.getInt("pending_orders_count");
                        order.type = jsonObject1.getInt("done_orders_count");
                        // The value is discarded, but the lookup still throws JSONException when
                        // plan is missing, which aborts the whole parse.
                        jsonObject1.getString("plan");
                        order.createdAt = jsonObject1.getString("user_instructions");
                        order.latLng = jsonObject1.getString("single_order_coupon_value");
                        order.url = jsonObject1.getString("single_order_delivery_fee");
                        order.linkUrl = jsonObject1.getString("single_order_gst");
                        JSONArray items_array = jsonObject1.getJSONArray("single_order_items");

                        ArrayList<Object> extrasList = new ArrayList<>();
                        for (int j = 0; j < items_array.length(); j++) {
                            JSONObject jsonObject2 = items_array.getJSONObject(j);
                            OrderItem orderItem = new OrderItem();
                            // As with plan, only the presence of id is enforced.
                            jsonObject2.getInt("id");
                            orderItem.name = jsonObject2.getString("item_name");
                            orderItem.qty = jsonObject2.getInt("qty");
                            orderItem.price = jsonObject2.getInt("selling_price");
                            String image = jsonObject2.getString("image");
                            // Image URLs are kept in order.extras parallel to order.items, so
                            // index j in both refers to the same item.
                            extrasList.add(image);
                            host.orderItems.add(orderItem);
                        }
                        order.extras = extrasList;
                        order.items = host.orderItems;
                        host.orders.add(order);
                        // Replacing the list after handing it to the order gives each order its
                        // own items; without it every order would share one growing list.
                        host.orderItems = new ArrayList<>();
                    }
                }

                // Orders are parsed whatever the tab, but the list is only bound while tab index 2
                // is selected.
                if (host.selectedTab == 2) {
                    host.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                    if (host.orders.size() > 0) {
                        host.tabAdapter = new SubscribedOrdersAdapter(host.context, host.orders, 0, invoice_ststus, invoice_link);
                        host.binding.recyclerMyOrders.setAdapter(host.tabAdapter);
                        host.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                        host.binding.linearNoData.setVisibility(View.GONE);

                    } else {
                        host.binding.recyclerMyOrders.setVisibility(View.GONE);
                        host.binding.linearNoData.setVisibility(View.VISIBLE);

                        // These keys are read only when no orders were parsed; if either is
                        // missing, the JSONException catch leaves the panel visible with its
                        // previous text.
                        host.binding.txtNoItemTitle.setText(jsonObject.getString("no_orders_title"));
                        host.binding.txtNoItemMessage.setText(jsonObject.getString("no_orders_message"));
                    }

                }


            } else {
                host.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
                host.binding.shimmerFrameLayout.stopShimmer();
                host.binding.shimmerFrameLayout.setVisibility(View.GONE);
                // A non-200 status leaves host.orders as it was before this response.
                Toast.makeText(host.context, "Try Again Some Error Occured",
                        Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            // Both catch blocks only restore the list and stop the shimmer; no message is shown
            // and the no-data panel is not touched.
            e.printStackTrace();
            host.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
            host.binding.shimmerFrameLayout.stopShimmer();
            host.binding.shimmerFrameLayout.setVisibility(View.GONE);
        }
        catch (Exception e) {
            e.printStackTrace();
            host.binding.recyclerMyOrders.setVisibility(View.VISIBLE);
            host.binding.shimmerFrameLayout.stopShimmer();
            host.binding.shimmerFrameLayout.setVisibility(View.GONE);
        }
    }
}

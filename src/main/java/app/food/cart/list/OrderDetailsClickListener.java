/*
 * Opens FoodOrderDetailsFragment for one order on top of HomeActivity's container. It flattens the
 * FoodDetailsPage fields and the items list into one JSON object and wraps it in a single-element
 * array. That array goes to the fragment as the "details" string argument, together with the
 * adapter's listMode and from. The adapter's context must be a HomeActivity, or the cast fails.
 */
package app.food.cart.list;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cart2.FoodOrderDetailsFragment;
import app.food.model.FoodDetailsPage;
import app.food.model.OrderItem;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class OrderDetailsClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    /**
     * Used only to read the date text already shown in the row, so the scheduled time is whatever
     * the bind wrote there.
     */
    public final OrderAdapter.OrderViewHolder holder;
    public final FoodDetailsPage orderItem;

    public OrderDetailsClickListener(OrderAdapter adapter, OrderAdapter.OrderViewHolder holder, FoodDetailsPage orderItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        Fragment products = new FoodOrderDetailsFragment();
        FragmentManager fm = ((HomeActivity) adapter.context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The four animations are for enter, exit, pop-enter and pop-exit, so Back reverses the
        // slide.
        ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.slide_out);
        JSONArray detailsArray = new JSONArray();
        JSONObject detailsObject = new JSONObject();
        // An exception from any put, or a null items list in the loop, is caught. The partly
        // filled object is still sent, so later keys such as "items" can be missing.
        try {
            // Labels are added here, so an iconUrl of "123" is sent as "Order id: #123".
            detailsObject.put("schedule_time", "Scheduled on: " + holder.dateTimeText.getText().toString());
            detailsObject.put("order_id", "Order id: #" + orderItem.iconUrl);
            detailsObject.put("user_instructions", orderItem.createdAt);
            detailsObject.put("address", orderItem.monthText);
            detailsObject.put("payment_mode", orderItem.offerText);
            detailsObject.put("payment_status", orderItem.badgeText);
            detailsObject.put("total", orderItem.visibility);
            detailsObject.put("rest_name", orderItem.ratingText);
            detailsObject.put("rest_address", orderItem.priceText);
            detailsObject.put("delivery_fee", orderItem.url);
            detailsObject.put("dicount_fee", orderItem.latLng);
            detailsObject.put("taxes", orderItem.linkUrl);
            detailsObject.put("subscription", 0);

            JSONArray itemsArray = new JSONArray();
            for (OrderItem item : orderItem.items) {
                JSONObject itemObject = new JSONObject();
                itemObject.put("name", item.name);
                itemObject.put("qty", item.qty);
                itemObject.put("price", item.price);
                itemsArray.put(itemObject);
            }
            detailsObject.put("items",itemsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The array always holds exactly one object, even when filling it failed.
        detailsArray.put(detailsObject);
        ft.addToBackStack(null);
        Bundle args = new Bundle();
        Log.d("janes foodorder", detailsArray.toString());
        args.putString("details", detailsArray.toString());
        // listMode is sent as a string, and from (the invoice link) is sent as "web_link".
        args.putString("link_status", String.valueOf(adapter.listMode));
        args.putString("web_link", adapter.from);
        products.setArguments(args);
        // The fragment is added over the list rather than replacing it, so the list stays
        // underneath and the back stack entry removes the details on Back.
        ft.add(R.id.container, products,
                "order_details");
        ft.commit();
    }
}

/*
 * Opens the details screen for one subscribed order. It gathers the order's fields, plus two texts
 * already shown in the row, into one JSON object and wraps it in a one-element array. That string,
 * with the adapter's link status and web link, goes to a FoodOrderDetailsFragment added over the
 * home container. The listener is created per bind with the holder and order. Its date texts are
 * therefore the ones SubscribedOrdersAdapter.onBindViewHolder left in the row's labels.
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

public class SubscribedOrderClickListener implements View.OnClickListener {

    public final SubscribedOrdersAdapter adapter;
    public final SubscribedOrdersAdapter.SubscribedOrderHolder holder;
    public final FoodDetailsPage order;

    public SubscribedOrderClickListener(SubscribedOrdersAdapter adapter, SubscribedOrdersAdapter.SubscribedOrderHolder holder, FoodDetailsPage order) {
        this.adapter = adapter;
        this.holder = holder;
        this.order = order;

    }

    @Override
    public void onClick(View view) {
        final Fragment fragment = new FoodOrderDetailsFragment();
        FragmentManager fragmentManager = ((HomeActivity) adapter.context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            // The schedule and end date are read from the row's labels, not the model, so they
            // carry display text. end_Date therefore includes the "Expires on: " prefix. If date
            // parsing failed at bind time, they hold whatever text the views last had.
            object.put("schedule_time","Scheduled on: "+holder.dateTimeLabel.getText().toString());
            object.put("end_Date",holder.expiryLabel.getText().toString());
            // Each key takes a differently named model field, matching what the row shows. For
            // example, order_id comes from iconUrl and total from visibility.
            object.put("order_id","Order id: #"+order.iconUrl);
            object.put("user_instructions",order.createdAt);
            object.put("rest_name",order.ratingText);
            object.put("rest_address",order.priceText);
            object.put("address",order.monthText);
            object.put("payment_mode",order.offerText);
            object.put("payment_status",order.badgeText);
            object.put("active",order.status);
            object.put("pending",order.sortOrder);
            object.put("done",order.type);
            object.put("total",order.visibility);
            object.put("delivery_fee",order.url);
            object.put("dicount_fee",order.latLng);
            object.put("taxes",order.linkUrl);
            // subscription is fixed at 1 for every order opened from this list.
            object.put("subscription",1);
            JSONArray itemArray = new JSONArray();
            // Each OrderItem becomes an object with name, qty and price. If items is null, the
            // loop throws, the catch logs it, and the partly filled object is still sent.
            for (OrderItem item: order.items) {
                JSONObject itemObject = new JSONObject();
                itemObject.put("name",item.name);
                itemObject.put("qty",item.qty);
                itemObject.put("price",item.price);
                itemArray.put(itemObject);
            }
            object.put("items",itemArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The object is added even after a failed put, so the array always holds exactly one
        // entry.
        array.put(object);
        // With a null back-stack name, back pops this details fragment.
        fragmentTransaction.addToBackStack(null);

        Bundle bundle = new Bundle();
        Log.d("robins foodorder", array.toString());
        bundle.putString("details", array.toString());
        // linkStatus is sent as a string, so 1 becomes "1".
        bundle.putString("link_status", String.valueOf(adapter.linkStatus));
        bundle.putString("web_link", adapter.webLink);

        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.container, fragment, "order_details");
        fragmentTransaction.commit();
    }

}

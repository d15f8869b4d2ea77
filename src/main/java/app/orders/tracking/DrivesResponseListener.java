/*
 * Turns the drives response into Order and PastDriveItem objects held by MyDrivesFragment and
 * shows the active ones in its RecyclerView. On status_code 200, onResponse reads active_drives
 * and past_drives and sets the empty-list text. It then appends one object per array entry to the
 * fragment's activeOrders and pastOrders lists and switches between the list and the no-orders
 * view. A non-200 status shows the no-orders view. The loader is dismissed on success, on a
 * non-200 status, on a destroyed view and on a JSONException.
 */
package app.orders.tracking;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.orders.MyDrivesFragment;

import app.model.Order;
import app.model.PastDriveItem;
import app.orders.OrdersAdapter;
import app.prefs.LoadingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrivesResponseListener implements Response.Listener {
    public final MyDrivesFragment fragment;

    public DrivesResponseListener(MyDrivesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the parsed body as Object; a JsonObjectRequest such as DrivesRequest
        // delivers a JSONObject, which is what this cast relies on.
        JSONObject object = (JSONObject) response;
        Log.d("Volley", new StringBuilder().append("onResponse: ").append(object.toString()).toString());
        try {
            // optInt returns 0 when status_code is missing or not a number, so such a body takes
            // the else branch like any other non-200 code.
            if (object.optInt("status_code") == 200) {
                fragment.tabLayoutMyOrders.setVisibility(View.VISIBLE);
                // getJSONArray throws if either key is missing, which jumps to the catch; the tab
                // layout has already been made visible by then.
                JSONArray activeDrives = object.getJSONArray("active_drives");
                JSONArray pastDrives = object.getJSONArray("past_drives");
                // A destroyed view leaves nothing to fill, so the loader is dismissed and the
                // response is dropped.
                if (fragment.getView() == null) {
                    LoadingHelper.dismiss();
                    return;
                }
                // The text view is looked up in the current fragment view and stored on the
                // fragment before its text is set from my-drives_text, a key that must be present
                // or parsing stops here.
                fragment.tvCartEmptyMsg = (AppCompatTextView) fragment.getView().findViewById(R.id.tvCartEmptyMsg);
                fragment.tvCartEmptyMsg.setText(object.getString("my-drives_text"));
                // Each entry must carry every key read below. The first missing or mistyped key
                // throws JSONException, and entries parsed before it stay in activeOrders.
                for (int i = 0; i < activeDrives.length(); i++) {
                    JSONObject item = activeDrives.getJSONObject(i);
                    Order drive = new Order();
                    drive.amount = item.getString("amount");
                    drive.createdAt = item.getString("created_at");
                    // Schedule and location values are read but not kept; a missing key still aborts parsing.
                    item.getString("d_schedule_date");
                    item.getString("d_schedule_time");
                    item.getString("d_from_location");
                    drive.vehicleModel = item.getString("vehicle_model");
                    drive.id = item.getInt("id");
                    item.getInt("cancellation_requested");
                    drive.transactionId = item.getString("transaction_id");
                    drive.orderId = item.getString("order_id");
                    drive.status = item.getString("status");
                    drive.deliveryPersonId = item.getString("delivery_person_id");
                    drive.ratingStatus = item.getInt("rating_status");
                    drive.paymentStatus = item.getString("payment_status");
                    drive.paymentMode = item.getString("payment_mode");
                    item.getString("d_to_location");
                    drive.status = item.getString("status");
                    // The image URL is the response-level image_url prefix joined directly to the
                    // item's categ_image with no separator added; for example, "/img/" and
                    // "car.png" give "/img/car.png".
                    drive.imageUrl = object.getString("image_url") + item.getString("categ_image");
                    drive.orderStatusString = item.getString("order_status_string");
                    drive.cancellationRequested = item.getInt("cancellation_requested");
                    drive.serviceName = item.getString("service_name");
                    // Entries are appended, not replacing earlier ones, so the list keeps whatever
                    // the fragment already held before this response.
                    fragment.activeOrders.add(drive);
                }
                // Past drives use the same keys plus rating_user_status and go to pastOrders,
                // which this method does not attach to any adapter.
                for (int i = 0; i < pastDrives.length(); i++) {
                    JSONObject item = pastDrives.getJSONObject(i);
                    PastDriveItem drive = new PastDriveItem();
                    drive.amount = item.getString("amount");
                    drive.createdAt = item.getString("created_at");
                    item.getString("d_schedule_date");
                    item.getString("d_schedule_time");
                    item.getString("d_from_location");
                    drive.vehicleModel = item.getString("vehicle_model");
                    drive.id = item.getInt("id");
                    item.getInt("cancellation_requested");
                    drive.transactionId = item.getString("transaction_id");
                    drive.orderId = item.getString("order_id");
                    drive.status = item.getString("status");
                    drive.deliveryPersonId = item.getString("delivery_person_id");
                    drive.ratingStatus = item.getInt("rating_status");
                    drive.ratingUserStatus = item.getString("rating_user_status");
                    drive.paymentStatus = item.getString("payment_status");
                    drive.paymentMode = item.getString("payment_mode");
                    item.getString("d_to_location");
                    drive.status = item.getString("status");
                    drive.imageUrl = object.getString("image_url") + item.getString("categ_image");
                    drive.orderStatusString = item.getString("order_status_string");
                    drive.cancellationRequested = item.getInt("cancellation_requested");
                    drive.serviceName = item.getString("service_name");
                    fragment.pastOrders.add(drive);
                }
                // With at least one active drive, the list is shown and the no-orders view hidden;
                // with none, the reverse.
                if (fragment.activeOrders.size() > 0) {
                    fragment.activeOrdersAdapter = new OrdersAdapter(fragment.getContext(), fragment.activeOrders);
                    fragment.recyclerMyOrders.setAdapter(fragment.activeOrdersAdapter);
                    fragment.clno_orders.setVisibility(View.GONE);
                    fragment.recyclerMyOrders.setVisibility(View.VISIBLE);
                    fragment.tabLayoutMyOrders.setVisibility(View.VISIBLE);
                } else {
                    fragment.clno_orders.setVisibility(View.VISIBLE);
                    fragment.recyclerMyOrders.setVisibility(View.GONE);
                }
                // This check repeats the decision and sets ordersAdapter, built from
                // fragment.context, as the adapter, so ordersAdapter rather than
                // activeOrdersAdapter is the one left on recyclerMyOrders.
                if (fragment.activeOrders.size() > 0) {
                    fragment.ordersAdapter = new OrdersAdapter(fragment.context, fragment.activeOrders);
                    fragment.recyclerMyOrders.setAdapter(fragment.ordersAdapter);
                    fragment.recyclerMyOrders.setVisibility(View.VISIBLE);
                    fragment.clno_orders.setVisibility(View.GONE);
                } else {
                    fragment.recyclerMyOrders.setVisibility(View.GONE);
                    fragment.clno_orders.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-200 status leaves the tab layout as it was and shows only the no-orders
                // view.
                fragment.clno_orders.setVisibility(View.VISIBLE);
                fragment.recyclerMyOrders.setVisibility(View.GONE);
            }
            LoadingHelper.dismiss();
        } catch (JSONException e) {
            LoadingHelper.dismiss();
            e.printStackTrace();
        }
    }
}

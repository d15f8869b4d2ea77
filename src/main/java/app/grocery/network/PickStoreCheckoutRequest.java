/*
 * Builds the form body of the pick-from-store checkout order for PickStoreCheckoutFragment, with
 * the same Bearer header scheme as PickStoreBaseRequest. getParams sends the selected stores and
 * cart items as JSON array strings, along with the locations, addresses and user details from
 * sessionManager, and the fragment's payment, coupon, schedule and gift settings. It adds the
 * custom items from CartManager.items and a payment_status that depends on them. While building,
 * it writes serviceId, categoryId and partialItems back onto the fragment. Null values are
 * replaced with "" at the end.
 */
package app.grocery.network;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.groceries.PickStoreCheckoutFragment;

import app.cart.CartItem;
import app.cart.CartManager;
import app.cart.CartSyncManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickStoreCheckoutRequest extends StringRequest {

    public final PickStoreCheckoutFragment fragment;

    public PickStoreCheckoutRequest(PickStoreCheckoutFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        if (fragment.sessionManager != null) {
            headers.put("Authorization", new StringBuilder().append("Bearer ").append(fragment.sessionManager.getAccessToken()).toString());
        } else {
            Toast.makeText(fragment.appContext, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
            return headers;
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> Params = new HashMap<>();

        JSONArray StoreArray = new JSONArray();

        // storesJson only gates this loop; the entries come from selectedStores. No stores gives a
        // null store value, which the final loop turns into "".
        if (fragment.storesJson != null) {
            for (int i = 0; i < fragment.selectedStores.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("name", fragment.selectedStores.get(i).name);
                    object.put("distance_in_kms", fragment.selectedStores.get(i).distanceKms);
                    object.put("distance_in_mins", fragment.selectedStores.get(i).distanceMins);
                    object.put("address", fragment.selectedStores.get(i).address);
                    object.put("store_image", fragment.selectedStores.get(i).image);
                    object.put("latlng", fragment.selectedStores.get(i).latitude + "," + fragment.selectedStores.get(i).longitude);
                    object.put("id", fragment.selectedStores.get(i).id);
                    object.put("store_tied_up", fragment.selectedStores.get(i).storeTiedUp);
                    object.put("open_now", fragment.selectedStores.get(i).openNow);
                    object.put("discount", fragment.selectedStores.get(i).discount);
                    StoreArray.put(object);
                } catch (Exception e) {
                    // A store whose fields fail to serialize is skipped; the rest are still sent.
                    e.printStackTrace();

                }
            }
        }

        if (StoreArray.length() > 0)
            Params.put("store", String.valueOf(StoreArray));
        else
            Params.put("store", null);

        JSONArray itemsArray = new JSONArray();
        try {
            for (CartItem ci : CartSyncManager.cartItems) {
                // Cart items with an itemId of 0 or below are left out of the items array.
                if (ci.itemId > 0) {
                    JSONObject object = new JSONObject();
                    // These are overwritten on each pass, so service_id and category_id come from
                    // the last included cart item. For example, service ids 3 then 5 send "5".
                    fragment.serviceId = String.valueOf(ci.serviceId);
                    fragment.categoryId = String.valueOf(ci.categoryId);
                    object.put("id", ci.itemId);
                    object.put("qty", ci.qty);
                    itemsArray.put(object);
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, but items already added are still sent.
            e.printStackTrace();
        }

        Params.put("items", String.valueOf(itemsArray));
        Params.put("delivery_location", fragment.deliveryLatLng);
        Params.put("from_location", fragment.userLatitude + "," + fragment.userLongitude);
        Params.put("base_location", fragment.sessionManager.getCurrentLatitude() + "," + fragment.sessionManager.getCurrentLongitude());
        Params.put("base_pincode", fragment.sessionManager.getCurrentPincode());
        Params.put("pincode", fragment.sessionManager.getPincode());
        Params.put("to_location", fragment.deliveryLatLng);
        Params.put("from_address", fragment.fromAddress);
        Params.put("territory_id", fragment.sessionManager.prefs.getString("territory", ""));
        Params.put("to_address", fragment.addressString);
        Params.put("service_id", fragment.serviceId);
        Params.put("transaction_id", fragment.transactionId);
        Params.put("category_id", fragment.categoryId);
        Params.put("type", fragment.categoryName);
        Params.put("delivery", fragment.addressString);
        Params.put("xid", fragment.sessionManager.getUserId());
        Params.put("user_instructions", fragment.instructions);
        Params.put("coupon", fragment.couponCode);
        Params.put("payment_mode", fragment.paymentMode);
        Params.put("favstore_address", fragment.favStoreAddress);
        Params.put("favstore_location", fragment.favStoreLocation);
        Params.put("pick_date", fragment.pickDate);
        Params.put("pick_time", fragment.pickTime);

        Params.put("personalized_meesage", fragment.personalizedMessage);
        Params.put("is_gift_wrap", fragment.giftWrapFlag);
        Params.put("store_id", fragment.storeId);
        // The schedule is sent as the text shown in the summary TextView, not as a parsed time.
        Params.put("schedule_timestamp", fragment.tvTimeDateDMSummary.getText().toString());
        Params.put("pick_name", fragment.sessionManager.getUserName());
        Params.put("pick_phone", fragment.sessionManager.getPhonenumber());
        Params.put("drop_phone", fragment.sessionManager.getPhonenumber());
        Params.put("drop_name", fragment.sessionManager.getUserName());
        Params.put("pick_flat", fragment.sessionManager.getPickFlat());
        Params.put("drop_flat", fragment.sessionManager.getDropFlat());
        JSONArray customArray = new JSONArray();
        // The fragment keeps a reference to CartManager.items itself.
        fragment.partialItems = CartManager.items;

        if (fragment.partialItems != null && fragment.partialItems.size() > 0) {
            for (int i = 0; i < fragment.partialItems.size(); i++) {


                JSONObject object = new JSONObject();
                try {
                    Log.d("mirela", "customitem " + fragment.partialItems.get(i).selectedVariant.id);
                    // Only items whose selected variant id is 0 and whose mrp is "0" count as
                    // custom items; they are sent with cost "0".
                    if (((fragment.partialItems.get(i).selectedVariant.id) == 0) && (fragment.partialItems.get(i).mrp.equalsIgnoreCase("0"))) {
                        object.put("id", fragment.partialItems.get(i).selectedVariant.id);
                        object.put("qty", fragment.partialItems.get(i).quantity);
                        object.put("info", fragment.partialItems.get(i).info);
                        object.put("cost", "0");
                        object.put("name", fragment.partialItems.get(i).name);
                        object.put("weight", fragment.partialItems.get(i).selectedVariant.weight);
                        object.put("weight_desc", fragment.partialItems.get(i).selectedVariant.weightType);
                        customArray.put(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
        Params.put("custom_item", String.valueOf(customArray));
        // An empty JSONArray prints as "[]", so any custom item makes the status "partial".
        if (!String.valueOf(customArray).equalsIgnoreCase("[]")) {
            Params.put("payment_status", "partial");
        } else {
            // Both branches send "pending", so onlinePayment has no effect on this value.
            if (fragment.onlinePayment) {
                Params.put("payment_status", "pending");
            } else {
                Params.put("payment_status", "pending");
            }
        }
        Params.put("selected_apt", fragment.sessionManager.prefs.getString("aptCode", ""));
        // Replace null values with empty strings
        for (Map.Entry<String, String> entry : Params.entrySet()) {
            if (entry.getValue() == null)
                Params.put(entry.getKey(), "");
        }
        return Params;
    }
}

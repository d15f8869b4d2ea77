/*
 * Keeps the cart as static, process-wide state and keeps it in step with local storage and the
 * server. reloadCart and syncCartToServer read every stored row on a background thread into
 * cartEntries. Then, on the main thread, they rebuild cartJson from the rows whose quantity is
 * positive, and syncCartToServer also posts that list. sendCartUpdate and resendCart send the same
 * POST form but differ in which reply listener they use and which array they send. getCartSize and
 * getCartJson return stale or empty values until a background load has finished.
 */
package app.cart2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cart.data.RoomCartDao;
import app.dashboard.items.LocationLabel;
import app.food.model.FoodBestSellers;
import app.food.model.ParcelableItemSpec;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.dravora.task.AppDatabaseHolder;
import com.android.volley.toolbox.Volley;

public class CartManager {

    /**
     * Rows read from the local cart table; within this class the list is replaced as a whole by
     * each load, not edited in place.
     */
    public static ArrayList<ParcelableItemSpec> cartEntries = new ArrayList<>();
    public static ArrayList<FoodBestSellers> cartItems = new ArrayList<>();
    public static ArrayList<LocationLabel> pendingAddons = new ArrayList<>();
    /**
     * JSON item list last built from cartEntries. resendCart sends whatever is held here at the
     * moment Volley builds the request body.
     */
    public static JSONArray cartJson = new JSONArray();
    /**
     * Restaurant that CartEntryInserter stamps on new cart rows; it is 0 until something assigns
     * it.
     */
    public static int restaurantId;

    public static String lastMessage;
    public static String lastUrl;
    public static int retryCount;
    public static int pendingCount;


    public static String emptyCartTitle = "Hey wait... You forgot to add items to me";
    public static String emptyCartMessage = "We found that you have not added any items in cart. Please go back to add items.";

    /**
     * Clears both lists at once, so getCartSize reports 0 from the call until the background read
     * completes, and cartItems is left empty afterwards.
     */
    public static void reloadCart(Context context) {
        cartItems = new ArrayList<>();
        cartEntries = new ArrayList<>();
        class SaveTask extends AsyncTask<Void, Void, ArrayList<ParcelableItemSpec>> {
            @Override
            public ArrayList<ParcelableItemSpec> doInBackground(Void... voids) {
                // Runs on the AsyncTask worker thread. The DAO result is cast to ArrayList and
                // published to cartEntries before onPostExecute runs on the main thread.
                ArrayList<ParcelableItemSpec> cart = (ArrayList<ParcelableItemSpec>) ((RoomCartDao) AppDatabaseHolder.getInstance(context).database.cartDao()).getAllCarts();
                cartEntries = cart;
                return cart;
            }

            @Override
            public void onPostExecute(ArrayList<ParcelableItemSpec> cart) {
                super.onPostExecute(cart);
                cartJson = new JSONArray();
                try {
                    for (ParcelableItemSpec cartItem : cart) {
                        JSONObject cartItemJsonobj = new JSONObject();
                        // Row fields map to server keys as follows: title to sku, width to qty,
                        // index to id, caption to price and height to rest_id.
                        cartItemJsonobj.put("sku", cartItem.title);
                        cartItemJsonobj.put("qty", cartItem.width);
                        cartItemJsonobj.put("id", cartItem.index);
                        cartItemJsonobj.put("price", cartItem.caption);
                        cartItemJsonobj.put("rest_id",cartItem.height);
                        // Only rows with a quantity above zero are sent. A row with width 0 stays
                        // in cartEntries and counts in getCartSize, but it is absent from
                        // cartJson.
                        if(cartItem.width>0) {
                            cartJson.put(cartItemJsonobj);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        SaveTask st = new SaveTask();
        st.execute();
    }
    /**
     * Counts all stored rows, including those with zero quantity, and returns 0 when the list is
     * null.
     */
    public static int getCartSize() {
        return cartEntries != null ? cartEntries.size() : 0;
    }

    public static JSONArray getCartJson() {
        return cartJson;
    }

    public static int getRestaurantId(){
        Log.d("alexs rest_id",restaurantId+"");
        return restaurantId;
    }

    /**
     * Posts the array passed in as item_list, together with subscription 0 and the user id.
     * Replies go to CartRefreshResponseListener.instance; on failure the error is logged and the
     * loader is hidden.
     */
    public static void sendCartUpdate(Context context, JSONArray cartJson) {
        AppPrefs session = new AppPrefs(context);

        RequestQueue queue = VolleySingleton.getInstance(context).getRequestQueue();

        Request<String> stringJsonRequest = new StringRequest(Request.Method.POST, "https://backend.example/api/update-food-cart",
                CartRefreshResponseListener.instance,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        LoadingHelper.hide();
                        Log.d("ERROR", "error => " + error.toString());
                    }
                }) {

            // Volley builds headers and params when the request is sent, so the token and user id
            // are read from preferences at that time.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + session.getAccessToken());
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Here cartJson names the method parameter, which shadows the static field of the
                // same name.
                Log.d("alexs FoodCart",cartJson.toString());
                params.put("item_list", cartJson.toString());
                params.put("subscription", "0");
                params.put("xid", session.getUserId());
                return params;
            }
        };
        // The first attempt times out after 100000 ms and up to 2 retries follow, so a slow server
        // can get up to three attempts before the error listener runs.
        stringJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringJsonRequest);
    }
    /**
     * Reads the stored rows like reloadCart, but keeps cartItems until the read finishes. It then
     * empties cartItems and posts the rebuilt list to the server.
     */
    public static void syncCartToServer(Context context) {

        class SaveTask extends AsyncTask<Void, Void, ArrayList<ParcelableItemSpec>> {
            @Override
            public ArrayList<ParcelableItemSpec> doInBackground(Void... voids) {
                ArrayList<ParcelableItemSpec> cart = (ArrayList<ParcelableItemSpec>) ((RoomCartDao) AppDatabaseHolder.getInstance(context).database.cartDao()).getAllCarts();
                cartEntries = cart;
                return cart;
            }

            @Override
            public void onPostExecute(ArrayList<ParcelableItemSpec> cart) {
                super.onPostExecute(cart);

                try {
                    cartJson = new JSONArray();

                    for (ParcelableItemSpec cartItem : cart) {
                        JSONObject cartItemJsonobj = new JSONObject();
                        cartItemJsonobj.put("sku", cartItem.title);
                        cartItemJsonobj.put("qty", cartItem.width);
                        cartItemJsonobj.put("id", cartItem.index);
                        cartItemJsonobj.put("price", cartItem.caption);
                        cartItemJsonobj.put("rest_id", cartItem.height);
                        if(cartItem.width > 0) {
                            cartJson.put(cartItemJsonobj);
                        }
                    }
                    cartItems = new ArrayList<FoodBestSellers>();

                    // Both branches post the list, so an empty cart is also reported to the
                    // server. The empty case also resets cartEntries, so getCartSize returns 0.
                    if(!cartJson.toString().equalsIgnoreCase("[]")){
                        sendCartUpdate(context, cartJson);
                    }else {
                        sendCartUpdate(context, cartJson);
                        cartEntries = new ArrayList<>();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        SaveTask st = new SaveTask();
        st.execute();
    }
    /**
     * Posts the static cartJson as it stands when Volley builds the body, and CartResponseListener
     * handles the reply. For the list to match storage, reloadCart or syncCartToServer must have
     * finished first.
     */
    public static void resendCart(Context context) {
        AppPrefs session = new AppPrefs(context);

        RequestQueue queue = VolleySingleton.getInstance(context).getRequestQueue();

        Request<String> stringJsonRequest = new StringRequest(Request.Method.POST, "https://backend.example/api/update-food-cart",
        new CartResponseListener(context),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        LoadingHelper.hide();
                        Log.d("ERROR", "error => " + error.toString());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders(){
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + session.getAccessToken());
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                Log.d("alexs FoodCart",cartJson.toString());
                params.put("item_list", cartJson.toString());
                params.put("subscription", "0");
                params.put("xid", session.getUserId());
                return params;
            }
        };
        stringJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringJsonRequest);
    }

}

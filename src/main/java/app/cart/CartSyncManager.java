/*
 * Keeps the cart in static fields shared across the app and pushes it to the server. loadCartItems
 * and syncCart both read every cart row from the local database on a background AsyncTask and
 * rebuild cartJsonArray on the main thread. loadCartItems also saves that text in cartJson, while
 * syncCart sends it to update-cart-items through updateCart when there is at least one row.
 * getCartTotal and getCartSize work on whatever list the last read left in cartItems, so they
 * report an empty cart until a read has finished.
 */
package app.cart;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.dashboard.items.LocationSelection;
import app.dravora.task.AppDatabaseHolder;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.toolbox.Volley;

public class CartSyncManager {


    public static ArrayList<LocationSelection> pendingItems=new ArrayList<>();
    /**
     * cartCount and cartVersion are set to 0 by updateCart before each upload; nothing else in
     * this class changes them.
     */
    public static int cartCount = 0;
    public static String cartTotal = "0";
    public static String cartPrice = "0";
    public static int cartVersion = 0;
    public static String cartJson;
    /**
     * Null until the first background read; both tasks assign it from their worker thread.
     */
    public static ArrayList<CartItem> cartItems;
    public static JSONArray cartJsonArray = new JSONArray();
    public static ArrayList<app.model.CartItem> cartEntries = new ArrayList<>();
    public static boolean syncing = false;

    public CartSyncManager() {
    }

    public static int getCartSize() {
        if (cartItems != null) {
            return cartItems.size();
        }
        return 0;
    }

    public static void loadCartItems(Context context){
        class LoadCartItemsTask extends AsyncTask<Void, Void, ArrayList<CartItem>> {
            @Override
            public ArrayList<CartItem> doInBackground(Void... voids) {
                // The casts throw ClassCastException unless the DAO is CartDaoImpl and the
                // list it returns is an ArrayList.
                return cartItems= (ArrayList<CartItem>) ((CartDaoImpl) AppDatabaseHolder.getInstance(context).database.cartItemDao()).getAllItems();
            }

            @Override
            public void onPostExecute(ArrayList<CartItem> list) {
                super.onPostExecute(list);

                // A fresh array each time, so rows deleted since the last read drop out; if list
                // is null the loop's exception is caught, the array stays empty and cartJson keeps
                // its old value.
                cartJsonArray=new JSONArray();
                try {
                    for(CartItem item:list){
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("sku",item.sku);
                        jsonObject.put("item_id",item.itemId);
                        jsonObject.put("qty",item.qty);
                        cartJsonArray.put(jsonObject);
                    }
                    Log.d("jdoe jsonArray sku", cartJsonArray.toString()+" json");
                    cartJson=cartJsonArray.toString();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        new LoadCartItemsTask().execute();
    }

    public static double getCartTotal(){
        double total=0;
        ArrayList<CartItem> items=cartItems;
        if(items!=null){
            // Sums qty times price over rows that have a sku; other rows are skipped. Example: qty
            // 2 at 49.5 plus qty 1 at 10 gives 109.0. The price goes through String.valueOf and
            // back through parseDouble.
            for(int i=0;i<items.size();i++){
                if(items.get(i).sku!=null){
                    String itemPrice=String.valueOf(items.get(i).price);
                    Log.d("jdoe","itemprice in cart "+items.get(i).price);
                    double q=items.get(i).qty;
                    double p=Double.parseDouble(itemPrice);
                    total+=q*p;

                }
            }
        }
        return total;
    }

    public static void syncCart(Context context){
        class SyncCartTask extends AsyncTask<Void, Void, ArrayList<CartItem>> {
            @Override
            public ArrayList<CartItem> doInBackground(Void... voids) {
                return cartItems= (ArrayList<CartItem>) ((CartDaoImpl) AppDatabaseHolder.getInstance(context).database.cartItemDao()).getAllItems();
            }

            @Override
            public void onPostExecute(ArrayList<CartItem> list) {
                super.onPostExecute(list);
                cartJsonArray=new JSONArray();
                try {
                    for(CartItem item:list){
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("sku",item.sku);
                        jsonObject.put("qty",item.qty);
                        jsonObject.put("item_id",item.itemId);
                        cartJsonArray.put(jsonObject);
                    }
                    // An empty cart serialises to "[]", which skips the upload and only clears
                    // pendingItems.
                    if(!cartJsonArray.toString().equalsIgnoreCase("[]")) {
                        updateCart(context, cartJsonArray.toString());
                    }else{
                        pendingItems=new ArrayList<>();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        new SyncCartTask().execute();
    }


    /**
     * Only loadCartItems sets cartJson, so after syncCart alone this returns the older text or
     * "[]".
     */
    public static String getCartJson() {
        if(cartJson!=null){
            return cartJson;
        }
        return "[]";
    }

    /**
     * The sku argument is the whole JSON array text, such as [{"sku":"A1","qty":2,"item_id":7}],
     * sent as the data_sku form field with the user id as xid.
     */
    public static void updateCart(Context context, String sku){

        CartManager.loadItems(context);
        // The counters are zeroed before the request is queued; the reply goes, with these prefs,
        // to CartResponseHandler.
        cartCount =0;
        cartVersion=0;
        AppPrefs prefs=new AppPrefs(context);
        RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();

        String url="https://shop.example/api/update-cart-items";



        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new CartResponseHandler(prefs,context),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the loading indicator is hidden and the error is logged; no
                        // retry happens beyond the policy set below.
                        error.printStackTrace();
                        LoadingHelper.dismiss();
                        Log.e("ERROR", "error => " + error.toString());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // The token is read from prefs when Volley builds the request headers, not when
                // updateCart is called.
                headers.put("Authorization", "Bearer " + prefs.getAccessToken());
                Log.d("TAG", "getHeaders");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();

                Log.d("jdoe updatecart", sku);
                MyData.put("data_sku", sku);
                MyData.put("xid",prefs.getUserId());

                return MyData;
            }
        };

        // 100 s first timeout, two retries, default backoff. The timeout doubles each retry:
        // 100 s, then 200 s, then 400 s, over up to three attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }
}

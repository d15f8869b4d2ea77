/*
 * Asks the server for a cart key and stores it in the app preferences, together with three
 * empty-cart texts. doInBackground only builds and enqueues a Volley POST. The header and
 * parameter builders and the response callbacks run later and read the fragment's preferences,
 * context and ids at that time. When the local cart is empty, the previous key is first copied to
 * cart_stored_key before it is replaced.
 */
package app.productdetails.cart;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.cart.CartSyncManager;
import app.prefs.VolleySingleton;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.groceries.Products.ProductDetailsFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;

public class FetchCartKeyTask extends AsyncTask {

  public final ProductDetailsFragment fragment;

  public FetchCartKeyTask(ProductDetailsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  protected Object doInBackground(final Object[] params) {
    Request<String> jsonRequest = new StringRequest(Request.Method.POST,
        "https://api.shop.example/api/cart-key", new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        Log.d("Response", response);
        try {
          JSONObject jsonObject = new JSONObject(response);
          // getString throws JSONException when a field is missing. The keys committed before that
          // point stay saved, and the later ones are left unchanged.
          fragment.prefsHelper.editor.putString("empty_cart_title", jsonObject.getString("empty_cart_title"));
          fragment.prefsHelper.editor.commit();
          fragment.prefsHelper.editor.putString("empty_cart_msg", jsonObject.getString("empty_cart_message"));
          fragment.prefsHelper.editor.commit();
          fragment.prefsHelper.editor.putString("empty_cart_msg2", jsonObject.getString("empty_cart_message2"));
          fragment.prefsHelper.editor.commit();
          // An empty cart gets a new key and keeps the old one under cart_stored_key; a non-empty
          // cart only has its key replaced.
          if (CartSyncManager.getCartSize() <= 0) {
            // remember the previous key before replacing it
            fragment.prefsHelper.editor.putString("cart_stored_key",
                fragment.prefsHelper.prefs.getString("cart_key", ""));
            fragment.prefsHelper.editor.commit();
            fragment.prefsHelper.editor.putString("cart_key", jsonObject.getString("cart_key"));
            fragment.prefsHelper.editor.commit();
          } else {
            fragment.prefsHelper.editor.putString("cart_key", jsonObject.getString("cart_key"));
            fragment.prefsHelper.editor.commit();
          }
        } catch (JSONException e) {
          // Only a malformed or incomplete response shows the error toast; any other exception is
          // just printed.
          e.printStackTrace();
          Toasty.error(fragment.context, "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.i("ERROR", "error => " + error.toString());
        // A network or server failure shows the same message as a bad response.
        Toast.makeText(fragment.context, "Sorry!! You can Not Move Forward. Please Try Again Later",
            Toast.LENGTH_SHORT).show();
      }
    }) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        String key = "Authorization";
        // Without preferences, the request goes out with no Authorization header.
        if (fragment.prefsHelper != null) {
          String valueToAdd = "Bearer " + fragment.prefsHelper.getAccessToken();
          headers.put(key, valueToAdd);
        } else {
          Toast.makeText(fragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return headers;
      }

      @Override
      public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // store_id is sent only when it is set.
        if (fragment.storeId != null) {
          params.put("store_id", fragment.storeId);
        }
        Log.d("tobys cart key param", "service_id " + fragment.serviceId + "category_id " + fragment.categoryId);
        params.put("service_id", fragment.serviceId);
        params.put("category_id", fragment.categoryId);
        // Null service or category ids are sent as empty strings. Replacing the value of an
        // existing key is not a structural change, so this loop does not throw
        // ConcurrentModificationException.
        for (Map.Entry<String, String> entry : params.entrySet()) {
          if (entry.getValue() == null) {
            params.put(entry.getKey(), "");
          }
        }
        return params;
      }
    };
    // 55-second timeout with zero retries and no backoff, so the POST is attempted once.
    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 0, 0.0F));
    VolleySingleton.getInstance(fragment.context).getRequestQueue().add(jsonRequest);
    // Returns at once; the task ends long before the request does.
    return null;
  }
}

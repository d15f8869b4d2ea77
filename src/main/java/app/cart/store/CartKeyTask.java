package app.cart.store;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import app.cart.CartSyncManager;
import app.prefs.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;

/**
 * Fetches the cart key and the empty cart texts for the store shown by the fragment
 * and stores them in the app preferences.
 *
 * @see IntermediateStoreFragment
 * @see CartSyncManager
 */
public class CartKeyTask extends AsyncTask {

  /** Reference to the fragment that initiated this task */
  public final IntermediateStoreFragment fragment;

  /**
   * Constructs a new CartKeyTask with the specified fragment reference.
   *
   * @param fragment The IntermediateStoreFragment that needs cart initialization
   */
  public CartKeyTask(IntermediateStoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object doInBackground(Object[] objects) {

    // Create API request to fetch cart key and store-specific configuration
    final Request<String> getCartKeyRequest = new StringRequest(
        Request.Method.POST,
        "https://shop.example/api/cart-key",
        new Response.Listener() {
          @Override
          public void onResponse(Object response) {
            String response1 = (String) response;
            Log.d("Response", response1);
            try {
              JSONObject jObj = new JSONObject(response1);

              // Store empty cart messages and titles for user feedback
              fragment.getPrefs().editor.putString("empty_cart_title", jObj.getString("empty_cart_title"));
              fragment.getPrefs().editor.commit();
              fragment.getPrefs().editor.putString("empty_cart_msg", jObj.getString("empty_cart_message"));
              fragment.getPrefs().editor.commit();
              fragment.getPrefs().editor.putString("empty_cart_msg2", jObj.getString("empty_cart_message2"));
              fragment.getPrefs().editor.commit();

              // Handle cart key management based on current cart state
              if (CartSyncManager.getCartSize() > 0) {
                // Cart has items - only replace the cart key
                fragment.getPrefs().editor.putString("cart_key", jObj.getString("cart_key"));
                fragment.getPrefs().editor.commit();
              } else {
                // Empty cart - keep the current cart key as stored key, then replace it
                fragment.getPrefs().editor.putString("cart_stored_key", fragment.getPrefs().prefs.getString("cart_key", ""));
                fragment.getPrefs().editor.commit();
                fragment.getPrefs().editor.putString("cart_key", jObj.getString("cart_key"));
                fragment.getPrefs().editor.commit();
              }

            } catch (JSONException e) {
              e.printStackTrace();
              // Show user-friendly error message
              Toasty.error(fragment.getStoreContext(), "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
              e.printStackTrace();
              Toasty.error(fragment.getStoreContext(), "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
            }
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            Log.d("ERROR", "error => " + error.toString());
            // Show user-friendly error message for network/server issues
            Toast.makeText(fragment.getStoreContext(), "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
          }
        }) {

      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // When prefs is null the request is still sent, without an Authorization header.
        if (fragment.getPrefs() != null){
          params.put("Authorization", "Bearer " + fragment.getPrefs().getAccessToken());
        } else {
          Log.w("CartKeyTask", "App preferences not loaded; sending request without Authorization header");
        }

        return params;
      }

      @Override
      public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();

        // Add store ID if available for store-specific cart configuration
        if (fragment.getStoreId() != null)
          params.put("store_id", fragment.getStoreId());

        // Add service and category context for proper cart key generation
        params.put("service_id", fragment.getServiceId());
        params.put("category_id", fragment.getCategoryId());

        // Ensure all parameters have non-null values to prevent API errors
        for (Map.Entry<String, String> entry : params.entrySet())
          if (entry.getValue() == null)
            params.put(entry.getKey(), "");

        return params;
      }
    };

    // 55 second timeout, no retries
    int timeoutPeriod = 55000;
    // With zero retries, the 0.0 backoff multiplier has no effect.
    getCartKeyRequest.setRetryPolicy(new DefaultRetryPolicy(
        timeoutPeriod,
        0,
        0.0F));

    VolleySingleton.getInstance(fragment.getStoreContext()).getRequestQueue()
        .add(getCartKeyRequest);
    return null;
  }
}

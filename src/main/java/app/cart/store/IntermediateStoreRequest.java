package app.cart.store;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import app.cart.CartSyncManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the store, service and category of the fragment together with
 * the current cart contents and the user id.
 *
 * @see IntermediateStoreFragment
 * @see CartSyncManager
 */
public class IntermediateStoreRequest extends StringRequest {

  /** Reference to the parent fragment for context and preferences */
  public final IntermediateStoreFragment fragment;

  /** Service identifier sent as service_id */
  public final String serviceId;

  /**
   * Constructs a new IntermediateStore request.
   *
   * @param context The IntermediateStoreFragment initiating the request
   * @param method HTTP method
   * @param url API endpoint URL
   * @param response Response handler for successful operations
   * @param error Error handler for network and server issues
   * @param serviceId Service identifier
   */
  public IntermediateStoreRequest(IntermediateStoreFragment context, int method, String url, Response.Listener response, Response.ErrorListener error, String serviceId) {
    super(method, url, response, error);
    this.fragment = context;
    this.serviceId = serviceId;
  }

  /**
   * Builds the request parameters: store_id (when set), service_id, category_id,
   * the cart contents as items and the user id as xid.
   *
   * @return Map of request parameters
   */
  @Override
  public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();

    // store_id is left out entirely when null, rather than sent empty.
    if (fragment.getStoreId() != null)
      params.put("store_id", String.valueOf(fragment.getStoreId()));

    Log.d("devnote","service id "+serviceId+" cat id= "+fragment.getCategoryId());

    // String.valueOf on a null String gives the text "null", so a missing service id is sent as
    // "null", not as "".
    params.put("service_id", String.valueOf(serviceId));
    params.put("category_id", String.valueOf(fragment.getCategoryId()));

    Log.d("devnote interim param", CartSyncManager.getCartJson());
    // The cart JSON is sent as one form field; the logged value comes from a separate call.
    params.put("items", CartSyncManager.getCartJson());

    params.put("xid",fragment.getPrefs().getUserId());

    return params;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> params = new HashMap<>();
    // fragment.getPrefs() is not null-checked here, so it must be set before Volley asks for the
    // headers.
    params.put("Authorization", "Bearer " + fragment.getPrefs().getAccessToken());
    Log.d("TAG", "getHeaders: [token hidden]");
    return params;
  }
}

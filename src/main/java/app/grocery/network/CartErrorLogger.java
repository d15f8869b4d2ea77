/*
 * Stateless Volley error listener, shared through one instance, that logs each failure's
 * description under the "ERROR" tag.
 */
package app.grocery.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CartErrorLogger implements Response.ErrorListener {
    /**
     * Created once in the static block. It holds no state, so one object can serve every request.
     */
    public static final CartErrorLogger INSTANCE;

    static {
        CartErrorLogger newInstance;
        newInstance = new CartErrorLogger();
        INSTANCE = newInstance;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("ERROR", new StringBuilder("error => ").append(volleyError.toString()).toString());
    }

}

package app.grocery.network;

import app.util.StringUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stateless Volley error listener shared through a single instance. It only logs the error with an
 * "error => " prefix.
 */
public final class CartErrorLogger implements Response.ErrorListener {
    public static final CartErrorLogger INSTANCE;

    static {
        CartErrorLogger newInstance;
        newInstance = new CartErrorLogger();
        INSTANCE = newInstance;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringUtils.appendAndLog(volleyError, new StringBuilder("error => "), "ERROR");
    }

}

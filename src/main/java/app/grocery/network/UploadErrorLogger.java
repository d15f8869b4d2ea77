package app.grocery.network;

import app.util.StringUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shared single instance that logs Volley failures with an "error => " prefix and does nothing
 * else.
 */
public final class UploadErrorLogger implements Response.ErrorListener {
    public static final UploadErrorLogger INSTANCE;

    static {
        UploadErrorLogger newInstance;
        newInstance = new UploadErrorLogger();
        INSTANCE = newInstance;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringUtils.appendAndLog(volleyError, new StringBuilder("error => "), "ERROR");
    }
}

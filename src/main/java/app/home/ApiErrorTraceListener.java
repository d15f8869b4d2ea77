package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.HomeActivity;

/**
 * Shared stateless instance: passes the message with tag "api_error_response" to n0(error).d, then
 * prints the stack trace.
 */
public final class ApiErrorTraceListener implements Response.ErrorListener {
    public static final ApiErrorTraceListener INSTANCE = new ApiErrorTraceListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = HomeActivity.UPDATE_MODE;
        d.c.b.a.a.n0(error).d("api_error_response", error.getMessage());
        error.printStackTrace();
    }
}

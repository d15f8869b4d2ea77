package app.home;

import d.c.c.Response;
import d.c.c.VolleyError;

/**
 * One shared instance; each failed request's message is passed on under app_catch_exception
 */
public final class ExceptionErrorListener implements Response.ErrorListener {
    public static final ExceptionErrorListener INSTANCE = new ExceptionErrorListener();

    @Override
    public final void onErrorResponse(VolleyError exception) {
        d.c.b.a.a.n0(exception).d("app_catch_exception", exception.getMessage());
    }
}

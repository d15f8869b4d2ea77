package app.home;

import android.util.Log;

import com.bririno.home.NewHomeFragment;

import d.c.c.Response;
import d.c.c.VolleyError;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

/**
 * Handles any failure of a home request. The error and its message are reported, the loading
 * indicator is dismissed and error dialog type 2 is shown.
 */
public final class NewHomeErrorListener2 implements Response.ErrorListener {

    public final NewHomeFragment fragment;

    public NewHomeErrorListener2(NewHomeFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NewHomeFragment fragment = this.fragment;
        d.j.c.l.d_2.a().c(volleyError);
        d.j.c.l.d_2.a().d("api_error_response", volleyError.getMessage());
        LoadingHelper.dismiss();
        new ExceptionDialog(fragment.context, 2).show(2);
        Log.e("ERROR", "error => " + volleyError.toString());
    }
}

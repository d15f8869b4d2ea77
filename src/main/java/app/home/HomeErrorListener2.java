package app.home;

import android.util.Log;

import com.bririno.home.HomeFragment;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import d.c.c.q_2;
import d.c.c.v_2;
import d.j.c.l.d_2;

/**
 * Network-error handler for the home screen. It reports the error to d_2, closes the loading
 * indicator, shows error dialog variant 2 and logs the error.
 */
public final class HomeErrorListener2 implements q_2.a {
    public final HomeFragment fragment;

    public HomeErrorListener2(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onErrorResponse(v_2 volleyError) {


        d_2.a().c(volleyError);
        d_2.a().d("api_error_response", volleyError.getMessage());
        LoadingHelper.dismiss();
        new ExceptionDialog(this.fragment.context, 2).show(2);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error => ");
        stringBuilder.append(volleyError.toString());
        Log.e("ERROR", stringBuilder.toString());
    }
}

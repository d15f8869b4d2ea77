package app.home;

import app.prefs.LoadingHelper;

import com.bririno.home.HomeFragment;

import d.c.c.Response;
import d.c.c.VolleyError;

/**
 * The fragment is not kept. This listener only dismisses the loading indicator and reports the
 * error.
 */
public class HomeErrorListener4 implements Response.ErrorListener {
    public HomeErrorListener4(HomeFragment homeFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
        d.j.c.l.d_2.a().c(error);
        d.j.c.l.d_2.a().d("api_error_response", error.getMessage());
        System.out.println("aaaaaaaaaa   " + error);
        System.out.println(error.getMessage());
    }
}

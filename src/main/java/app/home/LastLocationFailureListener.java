package app.home;

import android.util.Log;

import com.bririno.home.HomeActivity;

import d.j.a.c.p.f_2;
import d.j.c.l.d_2;

public class LastLocationFailureListener implements f_2 {

    /**
     * The activity argument is not stored. This listener only reports and logs the failed location
     * lookup.
     */
    public LastLocationFailureListener(HomeActivity activity) {
    }

    @Override
    public void onFailure(Exception e) {

        d_2.a().c(e);
        d_2.a().d("app_catch_exception", e.getMessage());
        Log.w("Home Activity", "getLastLocation:onFailure", e);
    }
}

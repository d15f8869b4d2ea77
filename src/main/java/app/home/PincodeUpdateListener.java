/*
 * Success callback that ignores the response body and saves the pincode captured at construction
 * into the activity's preferences under the "pincode" key.
 */
package app.home;

import android.util.Log;

import com.android.volley.Response;
import com.bririno.home.HomeActivity;

import app.prefs.AppPrefs;

public final class PincodeUpdateListener implements Response.Listener {
    public final HomeActivity activity;
    public final String pincode;

    @Override
    public final void onResponse(Object response) {
        Log.d("mirelas pincode", "update user details pincode " + pincode);
        AppPrefs prefs = activity.preferences;
        prefs.editor.putString("pincode", pincode);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        prefs.editor.apply();
    }

    public PincodeUpdateListener(HomeActivity activity, String pincode) {
        this.activity = activity;
        this.pincode = pincode;
    }
}

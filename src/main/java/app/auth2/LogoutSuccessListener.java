/*
 * Handles the logout reply from the server. A status_code of 200 opens SplashScreen, resets the
 * stored prefs and finishes the current Activity and its affinity; any other code shows
 * ExceptionDialog with code 1.
 */
package app.auth2;

import android.app.Activity;
import android.content.Intent;

import com.bririno.SplashScreen;

import org.json.JSONObject;

import app.prefs.AppPrefs;

public class LogoutSuccessListener implements com.android.volley.Response.Listener {
    public final LogoutDialog owner;

    public LogoutSuccessListener(LogoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        try {
            // The reply must be JSON with status, message and status_code; a missing key or bad
            // JSON throws, is printed, and nothing else happens.
            JSONObject jObj = new JSONObject(response);
            String status = jObj.getString("status");
            String message = jObj.getString("message");
            if (jObj.getInt("status_code") == 200) {
                Intent i = new Intent(this.owner.context, SplashScreen.class);
                this.owner.context.startActivity(i);
                AppPrefs prefs = new AppPrefs(this.owner.context);
                prefs.setFirst(true);
                prefs.clearAll();
                ((Activity) this.owner.context).finish();
                ((Activity) this.owner.context).finishAffinity();
                return;
            }
            new ExceptionDialog(this.owner.context, 1).show(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

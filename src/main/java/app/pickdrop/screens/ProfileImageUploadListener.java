/*
 * Handles the raw NetworkResponse from the profile image upload. The body bytes are decoded and
 * parsed as JSON. On status_code 200 both edit dialogs are cancelled and the fragment reloads the
 * user profile. Any other code shows the server message as a Toasty error, and malformed JSON
 * opens an ExceptionDialog.
 */
package app.pickdrop.screens;

import es.dmoral.toasty.Toasty;

import android.util.Log;
import android.widget.Toast;

import com.bririno.pickdrop.fragments.ProfileFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;

public final class ProfileImageUploadListener implements com.android.volley.Response.Listener {
    public final ProfileFragment fragment;

    public ProfileImageUploadListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        ProfileFragment fragment = this.fragment;
        com.android.volley.NetworkResponse networkResponse = (com.android.volley.NetworkResponse) obj;
        // new String(bytes) uses the platform default charset, which is UTF-8 on Android.
        String str = new String(networkResponse.data);
        Log.d("jordans profile response", str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            // getInt throws if status_code is missing or not numeric. Once converted to a String,
            // only the integer 200 equals "200".
            String valueOf = String.valueOf(jSONObject.getInt("status_code"));
            String string = jSONObject.getString("message");
            if (valueOf.equalsIgnoreCase("200")) {
                fragment.editNameEmailDialog.cancel();
                fragment.editPasswordDialog.cancel();
                fragment.loadUserProfile();
                Log.i("jordans upload image", string);
                // Returning here skips the error toast below.
                return;
            }
            Toasty.error(fragment.context, string, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
            new ExceptionDialog(fragment.context, 2).show(2);
        }
    }
}

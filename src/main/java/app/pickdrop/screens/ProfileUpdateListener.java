/*
 * Handles the raw NetworkResponse of a profile update the same way the image-upload handler does,
 * without its logging. The body is decoded and parsed as JSON. Status_code 200 cancels both edit
 * dialogs and reloads the profile, any other code shows the message in a Toasty error, and
 * malformed JSON opens an ExceptionDialog.
 */
package app.pickdrop.screens;

import android.widget.Toast;
import es.dmoral.toasty.Toasty;

import com.bririno.pickdrop.fragments.ProfileFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;

public final class ProfileUpdateListener implements com.android.volley.Response.Listener {

    public final ProfileFragment fragment;

    public ProfileUpdateListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        ProfileFragment fragment = this.fragment;
        com.android.volley.NetworkResponse networkResponse = (com.android.volley.NetworkResponse) obj;
        // The body bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String str = new String(networkResponse.data);
        try {
            JSONObject jSONObject = new JSONObject(str);
            String valueOf = String.valueOf(jSONObject.getInt("status_code"));
            // message is read before the status check, so a success response without it is handled
            // as malformed JSON.
            String string = jSONObject.getString("message");
            if (valueOf.equalsIgnoreCase("200")) {
                fragment.editNameEmailDialog.cancel();
                fragment.editPasswordDialog.cancel();
                fragment.loadUserProfile();
                // Returning here skips the error toast for the success case.
                return;
            }
            Toasty.error(fragment.context, string, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            new ExceptionDialog(fragment.context, 2).show(2);
            e.printStackTrace();
        }
    }
}

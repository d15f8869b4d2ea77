package app.pickdrop.screens;

import android.util.Log;

import com.bririno.pickdrop.fragments.ProfileFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;

/**
 * Handles the reply to a profile image upload. As with the profile update, only status_code 200
 * counts, and success reloads the profile.
 */
public final class ProfileImageUploadListener implements d.c.c.q_2.b {
    public final ProfileFragment fragment;

    public ProfileImageUploadListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        ProfileFragment fragment = this.fragment;
        d.c.c.l_2 networkResponse = (d.c.c.l_2) obj;
        String str = new String(networkResponse.b);
        Log.d("jordans profile response", str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            String valueOf = String.valueOf(jSONObject.getInt("status_code"));
            String string = jSONObject.getString("message");
            if (valueOf.equalsIgnoreCase("200")) {
                // Both edit dialogs are cancelled on success, even though this is an image upload.
                fragment.editNameEmailDialog.cancel();
                fragment.editPasswordDialog.cancel();
                fragment.loadUserProfile();
                Log.i("jordans upload image", string);
                return;
            }
            // Any other code shows the server's message.
            q.a.a.e_2.b(fragment.context, string, 1).show();
        } catch (JSONException e) {
            e.printStackTrace();
            new ExceptionDialog(fragment.context, 2).show(2);
        }
    }
}

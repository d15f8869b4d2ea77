/*
 * Builds the profile update request. It sends a Bearer token header taken from the fragment's
 * sessionPrefs, plus form parameters read straight from the fragment's input views when Volley
 * asks for them. Which fields are sent depends on the fragment's editing flag and dialogMode;
 * EditProfileClickListener sets these to true and 1 before showing its dialog.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import java.util.HashMap;
import java.util.Map;

import app.BaseRequest;

public class ProfileUpdateRequest extends BaseRequest {
    public final ProfileFragment fragment;

    public ProfileUpdateRequest(ProfileFragment profileFragment, int i, String str, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.fragment = profileFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder builder = new StringBuilder().append("Bearer ");
        // A null access token produces the header text "Bearer null".
        hashMap.put("Authorization", builder.append(fragment.sessionPrefs.getAccessToken()).toString());
        return hashMap;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        ProfileFragment fragment = this.fragment;
        // When editing is false the map stays empty and no parameters are sent.
        if (fragment.editing) {
            // Mode 2 sends name, email, current and new password and city from the password
            // dialog's inputs. Any other mode, such as 1, sends name, city and email from the
            // single-field inputs.
            if (fragment.dialogMode == 2) {
                // Text values are trimmed, so " Ann " is sent as "Ann"; the spinner's city value
                // is sent as it is.
                hashMap.put("name", fragment.passNameText.getText().toString().trim());
                hashMap.put("email", fragment.passEmailText.getText().toString().trim());
                hashMap.put("current_password", fragment.currentPasswordText.getText().toString().trim());
                hashMap.put("password", fragment.newPasswordText.getText().toString().trim());
                // getSelectedItem returns null when the spinner has no selection, and toString on
                // null throws NullPointerException.
                hashMap.put("city", fragment.citySpinner.getSelectedItem().toString());
            } else {
                hashMap.put("name", fragment.fullNameInput.getText().toString().trim());
                hashMap.put("city", this.fragment.citySpinner.getSelectedItem().toString());
                hashMap.put("email", this.fragment.emailInput.getText().toString().trim());
            }

        }
        return hashMap;
    }
}

/*
 * Handles a failed profile update by opening an ExceptionDialog in the fragment's context and
 * printing the Volley error's stack trace. The dialog opens before the error is inspected, so
 * timeouts, missing connections and server errors with a body all lead to the same dialog.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import app.auth2.ExceptionDialog;

public class ProfileUpdateErrorListener implements com.android.volley.Response.ErrorListener {
    public final ProfileFragment fragment;

    public ProfileUpdateErrorListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        new ExceptionDialog(fragment.context, 2).show(2);
        com.android.volley.NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse == null) {
            if (!volleyError.getClass().equals(com.android.volley.TimeoutError.class)) {
                volleyError.getClass().equals(com.android.volley.NoConnectionError.class);
            }
        } else {
            new String(networkResponse.data);
        }
        volleyError.printStackTrace();
    }
}

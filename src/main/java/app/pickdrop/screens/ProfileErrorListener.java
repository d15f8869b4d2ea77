/*
 * Handles a failed profile request by opening an ExceptionDialog in the fragment's context and
 * printing the Volley error's stack trace. The dialog opens first, for every kind of error,
 * whether or not a network response came back.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import app.auth2.ExceptionDialog;

public class ProfileErrorListener implements com.android.volley.Response.ErrorListener {
    public final ProfileFragment fragment;

    public ProfileErrorListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // Shown before the error is inspected, so timeouts, lost connections and server errors all
        // get the same dialog.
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

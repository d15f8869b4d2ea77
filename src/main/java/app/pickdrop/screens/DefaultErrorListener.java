/*
 * Handles a failed Volley request for the profile screen by hiding the shared loading indicator
 * and then opening an ExceptionDialog in the fragment's context, whatever the error was.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

public class DefaultErrorListener implements com.android.volley.Response.ErrorListener {
    public final ProfileFragment fragment;

    public DefaultErrorListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        LoadingHelper.hide();
        new ExceptionDialog(fragment.context, 2).show(2);
    }
}

package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import app.auth2.ExceptionDialog;

/**
 * Every error shows the exception dialog before anything else, whatever its type or response, and
 * the stack trace is printed last.
 */
public class ProfileErrorListener implements d.c.c.q_2.a {
    public final ProfileFragment fragment;

    public ProfileErrorListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onErrorResponse(d.c.c.v_2 volleyError) {
        new ExceptionDialog(fragment.context, 2).show(2);
        d.c.c.l_2 networkResponse = volleyError.a;
        if (networkResponse == null) {
            if (!volleyError.getClass().equals(d.c.c.u_2.class)) {
                volleyError.getClass().equals(d.c.c.m_2.class);
            }
        } else {
            new String(networkResponse.b);
        }
        volleyError.printStackTrace();
    }
}

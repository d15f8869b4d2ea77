package app.auth2;

import app.prefs.LoadingHelper;

public class LogoutErrorListener implements d.c.c.q_2.a {
    public final LogoutDialog owner;

    public LogoutErrorListener(LogoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(d.c.c.v_2 error) {
        error.printStackTrace();
        LoadingHelper.hideLoader();
        new ExceptionDialog(this.owner.context, 1).show(1);
    }
}

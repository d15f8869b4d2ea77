package app.location;

import com.bririno.home.location.PinLocationActivity;

public class PinErrorListener implements d.c.c.q_2.a {
    public PinErrorListener(PinLocationActivity ignored) {
    }

    @Override
    public void onErrorResponse(d.c.c.v_2 error) {
        // Logs the error only. The loading indicator is not hidden here.
        d.c.b.a.a.V(error, d.c.b.a.a.C("error => "), "ERROR");
    }
}

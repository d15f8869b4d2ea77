package app.location;

import com.bririno.home.location.PinLocationActivity;

import d.c.c.q_2;
import d.c.c.v_2;

import java.util.regex.Pattern;

/**
 * Holds no state, so one shared instance serves every request. It only logs the error.
 */
public final class SelectErrorLogger implements q_2.a {
   public static final SelectErrorLogger instance = new SelectErrorLogger();

   @Override
   public final void onErrorResponse(v_2 volleyError) {
      Pattern pattern = PinLocationActivity.PINCODE_PATTERN;
      d.c.b.a.a.V(volleyError, d.c.b.a.a.C("error => "), "ERROR");
   }
}

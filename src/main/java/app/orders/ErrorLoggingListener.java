package app.orders;

import app.auth2.ExceptionDialog;
import d.c.b.a.StringUtils;

public class ErrorLoggingListener implements d.c.c.q_2.a {
  public final TopOfferAdapter owner;

  public ErrorLoggingListener(TopOfferAdapter c) {
    owner = c;
  }

  @Override
  public void onErrorResponse(d.c.c.v_2 error) {
    // Every network error shows the same exception dialog, variant 2, whatever its cause.
    new ExceptionDialog(owner.context, 2).show(2);
    StringUtils.V(error, new StringBuilder().append("error => "), "ERROR");
  }
}

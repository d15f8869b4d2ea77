package app.orders;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
  public final CartAdapter host;

  public DialogDismissListener(CartAdapter host) {
    this.host = host;
  }

  @Override
  public void onClick(View view) {
    // Dismisses whatever dialog currently sits in dialog, which ItemDialogClickListener
    // replaces on each open.
    host.dialog.dismiss();
  }
}

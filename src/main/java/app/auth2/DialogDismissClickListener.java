/*
 * Click listener that closes the ConfirmDialog given at construction, whichever view was clicked.
 */
package app.auth2;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {

	public final ConfirmDialog dialogHolder;

	public DialogDismissClickListener(final ConfirmDialog prefsDialog) {
		this.dialogHolder = prefsDialog;
	}

	@Override
	public void onClick(final View v) {
		this.dialogHolder.close();
	}
}

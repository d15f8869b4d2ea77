/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the constructor
 * argument is accepted but not kept.
 */
package app.home;

import android.content.DialogInterface;

import com.bririno.home.HomeActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(HomeActivity.HomeActivityClickListener homeActivityClickListener) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

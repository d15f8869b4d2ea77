/*
 * Dialog button handler that only closes the dialog it was clicked in; the constructor ignores its
 * argument.
 */
package app.auth;

import android.content.DialogInterface;

import com.bririno.auth.SignUpActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener{

    public DismissDialogListener(SignUpActivity.SignUpClickListener signUpActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

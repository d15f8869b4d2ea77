/*
 * Shows a sign-in prompt whose title and description come from the "sign_text" and
 * "sign_description" preferences. Confirm sets the first-run flag, removes the "guest" key, starts
 * SignInActivity and finishes the host. The host is cast to HomeActivity, so the context must be
 * one; cancel only closes the dialog.
 */
package app.auth2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;
import com.bririno.auth.SignInActivity;
import com.bririno.home.HomeActivity;
import app.prefs.AppPrefs;

public class SignInDialog {
    public AppCompatTextView titleView, descriptionView, confirmButton, cancelButton;
    public Context context;
    public Dialog dialog;

    /**
     * Any failure while building the dialog is printed and swallowed. In that case the view fields
     * stay null and show cannot run.
     */
    public SignInDialog(Context context) {
        try {
            this.context = context;
            dialog = new Dialog(this.context, R.style.CustomDialog3);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.signin_dialog);
            titleView = dialog.findViewById(R.id.tvconfirmdialogtitle);
            descriptionView = dialog.findViewById(R.id.tvconfirmtext1);
            AppCompatTextView description2View = dialog.findViewById(R.id.tvconfirmtext2);
            confirmButton = dialog.findViewById(R.id.tv_confirm);
            cancelButton = dialog.findViewById(R.id.tv_cancel);
            AppCompatImageView imgIconOrderPlaced = dialog.findViewById(R.id.imgIconOrderPlaced);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RelativeLayout relativeLayout = dialog.findViewById(R.id.relative_layout);
            View parent = (View) relativeLayout.getParent();
            parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog is shown non-cancelable, so only the two buttons close it. Missing text keys give
     * empty strings.
     */
    public void show() {
        titleView.setText(new AppPrefs(context).prefs.getString("sign_text", ""));
        descriptionView.setText(new AppPrefs(context).prefs.getString("sign_description", ""));

        confirmButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the host finishes, so it is not left open
                        // on a finishing activity.
                        dialog.dismiss();
                        new AppPrefs(context).setFirst(true);
                        new AppPrefs(context).removeKey("guest");
                        context.startActivity(new Intent(context, SignInActivity.class));
                        ((HomeActivity) context).finish();
                    }
                });

        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelability is set back to true after closing; the next show turns it
                        // off again.
                        dialog.dismiss();
                        dialog.cancel();
                        dialog.setCancelable(true);
                    }
                });

        dialog.show();
        dialog.setCancelable(false);
    }

}

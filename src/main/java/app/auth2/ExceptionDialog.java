/*
 * Shows a titleless, transparent error dialog whose texts and confirm-button visibility depend on
 * an error code. Code 10 shows a fixed apology without a confirm button, code 22 shows a fixed
 * network message, and any other code shows the "exception_title" and "exception_message"
 * preferences. Confirm restarts the app at SplashScreen and finishes the current activity's
 * affinity, and for code 1 it also clears preferences; cancel only closes the dialog. The dialog
 * opens non-cancelable, so these buttons are the only way to close it.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;
import com.bririno.SplashScreen;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import app.prefs.AppPrefs;

public class ExceptionDialog {
    public Dialog dialog;
    public Context context;
    public AppCompatTextView titleView, messageView, confirmButton, cancelButton;
    public AppPrefs preferences;

    /**
     * The errorCode given here only sets the initial confirm-button visibility. show sets it again
     * for every code except 22, which keeps whatever this constructor chose; for example,
     * constructing with 10 and showing 22 leaves the button hidden.
     */
    public ExceptionDialog(Context context, int errorCode) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exception);
        AppCompatTextView noButton = dialog.findViewById(R.id.tv_no);
        preferences = new AppPrefs(this.context);
        titleView = dialog.findViewById(R.id.tvconfirmdialogtitle);
        messageView = dialog.findViewById(R.id.tvconfirmtext1);
        AppCompatTextView message2View = dialog.findViewById(R.id.tvconfirmtext2);
        confirmButton = dialog.findViewById(R.id.tv_confirm);
        cancelButton = dialog.findViewById(R.id.tv_cancel);
        AppCompatImageView imageView = dialog.findViewById(R.id.imgIconOrderPlaced);

        if (errorCode == 10) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
        }

        // The window background is transparent, and so is the parent of relative_layout, so only
        // the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout parent = dialog.findViewById(R.id.relative_layout);
        View parentView = (View) parent.getParent();
        parentView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Both listeners are rebuilt on each call and capture this call's errorCode, so the confirm
     * action follows the most recently shown code.
     */
    public void show(final int errorCode) {
        if (errorCode == 10) {
            confirmButton.setVisibility(View.GONE);
            titleView.setText("Sorry for the inconvenience!");
            messageView.setText("Please try again later.");
        } else if (errorCode == 22) {
            titleView.setText("Sorry, But Your Internet is Down!");
            messageView.setText("Please Check with Your Network Provider and Try Again Later");
        } else {
            // Missing keys fall back to empty strings, which leaves the texts blank.
            titleView.setText(preferences.prefs.getString("exception_title", ""));
            messageView.setText(preferences.prefs.getString("exception_message", ""));
            confirmButton.setVisibility(View.VISIBLE);
        }

        confirmButton.setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // Code 1 also sets the first-run flag and clears stored preferences before
                        // the activities finish. For both branches, the context must be an
                        // Activity for the casts to work.
                        if (errorCode == 1) {
                            Intent intent = new Intent(context, SplashScreen.class);
                            context.startActivity(intent);
                            AppPrefs appPrefs = new AppPrefs(context);
                            appPrefs.setFirst(true);
                            appPrefs.clearAll();
                            ((Activity) context).finish();
                            ((Activity) context).finishAffinity();
                        } else {
                            Intent intent = new Intent(context, SplashScreen.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                            ((Activity) context).finishAffinity();
                        }
                    }
                });

        cancelButton.setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // Cancelability is restored after closing; the next show switches it off
                        // again.
                        dialog.dismiss();
                        dialog.cancel();
                        dialog.setCancelable(true);
                    }
                });

        // Any failure while showing is printed and swallowed, and the dialog stays closed.
        try {
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}

/*
 * Builds, but does not show, a dialog with a referral type and a reason passed in by the caller,
 * who shows it through the public dialog field. The window and the layout's outer container are
 * made transparent. An outside touch cancels the dialog, and the close icon gets a
 * DialogDismissListener built on this instance.
 */
package app.auth2;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.prefs.AppPrefs;

public class ReferralStatusDialog {

    public Dialog dialog;
    public AppCompatTextView referralTypeText;
    public AppCompatTextView reasonText;
    public CircularImageView closeButton;

    public Context context;

    public ReferralStatusDialog(final Context context,String referral_type, String reason) {
        this.context = context;
        new AppPrefs(context);
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_display_referralstatus);
        // A zero color is fully transparent, so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.relative_layout);
        View parent = (View) relativeLayout.getParent();
        parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        referralTypeText = (AppCompatTextView) dialog.findViewById(R.id.tv_referral_type);
        reasonText = (AppCompatTextView) dialog.findViewById(R.id.tv_reason);
        closeButton = (CircularImageView) dialog.findViewById(R.id.imageview_cross);


        // Tapping outside the content cancels the dialog, so the close icon is not the only way
        // out.
        dialog.setCanceledOnTouchOutside(true);

        // Each text is set in its own try, so a failure on the first still lets the second be
        // filled and the close listener attached.
        try {
            referralTypeText.setText(referral_type);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            reasonText.setText(reason);
        }catch (Exception e){
            e.printStackTrace();
        }

        closeButton.setOnClickListener(new DialogDismissListener(this));

    }
}

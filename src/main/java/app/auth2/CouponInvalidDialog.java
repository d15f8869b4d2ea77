/*
 * Builds a titleless, transparent coupon-failure dialog whose title, message and image are set by
 * a type code passed to one of two constructors. One constructor reports a redeem limit that
 * includes an amount. The other reports a coupon that was not applied or was removed, and loads an
 * emoji image with Glide. show opens the dialog as cancelable, and tapping the message text
 * dismisses it through dismissDialog.
 */
package app.auth2;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;


public class CouponInvalidDialog {
    public Context context;
    public Dialog dialog;
    public AppCompatTextView messageView, titleView;
    public AppCompatImageView imageView;

    /**
     * Type 1 words the limit as "can not Redeem more than", and any other type as "can only Redeem
     * upto". With an amount of 500, the text ends in "than 500" or "upto 500". Both cases use the
     * title "Amount Exceeded".
     */
    public CouponInvalidDialog(Context context, int type, int amount) {
        this.context = context;
        dialog = new Dialog(this.context,  R.style.CustomDialog3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_coupon_invalid);

        messageView = dialog.findViewById(R.id.tventercorrectcoupon);
        imageView = dialog.findViewById(R.id.imgTryAgain);
        titleView = dialog.findViewById(R.id.tvCouponInvalid);
        if (type == 1) {
            messageView.setText("You can not Redeem more than " + amount);
            titleView.setText("Amount Exceeded");
        } else {
            messageView.setText("You can only Redeem upto " + amount);
            titleView.setText("Amount Exceeded");
        }
        // The window background is transparent, and so is the parent of relative_layout, so only
        // the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout parentRelativeLayout = dialog.findViewById(R.id.relative_layout);
        View parentView = (View) parentRelativeLayout.getParent();
        parentView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        // The message text also serves as the close control.
        messageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Any failure while dismissing is printed rather than thrown. Cancelling is then switched off,
     * and show switches it back on.
     */
    private void dismissDialog() {
        try {
            dialog.dismiss();
            dialog.setCancelable(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the dialog and then allows the back key to cancel it. Any error while showing is
     * printed and swallowed.
     */
    public void show(int code) {
        try {
            dialog.show();
            dialog.setCancelable(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Type 0 gives "Not Applied" with a sad face, and type 4 gives "Coupon Removed!" with a
     * smiley. Any other type keeps the layout's own texts and image.
     */
    public CouponInvalidDialog(Context context, int type) {
        this.context = context;
        dialog = new Dialog(this.context,  R.style.CustomDialog3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_coupon_invalid);

        messageView = dialog.findViewById(R.id.tventercorrectcoupon);
        imageView = dialog.findViewById(R.id.imgTryAgain);
        titleView = dialog.findViewById(R.id.tvCouponInvalid);

        if (type == 0) {
            messageView.setText("Add Another Coupon");
            titleView.setText("Not Applied");
            com.bumptech.glide.Glide.with(this.context).load(R.drawable.ic_sad_emoji_face).into(imageView);
        } else if (type == 4) {
            messageView.setText("Add Another Coupon");
            titleView.setText("Coupon Removed!");
            com.bumptech.glide.Glide.with(this.context).load(R.drawable.ic_smiley).into(imageView);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relative_layout);
        View parentView = (View) relativeLayout.getParent();
        parentView.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));

        messageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
    }

}

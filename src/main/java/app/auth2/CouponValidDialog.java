/*
 * Shows a titleless coupon-success dialog with the saved amount and dims the screen behind it. The
 * dialog closes either when its text is tapped, through CouponValidDismissListener, or four
 * seconds after show.
 */
package app.auth2;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;


public class CouponValidDialog {
    public AppCompatTextView savedAmountView;
    public Context context;
    public Dialog dialog;

    public CouponValidDialog(Context context, String coupondiscount) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_coupon_valid);
        savedAmountView = dialog.findViewById(R.id.tv100Saved);
        AppCompatTextView messageView = dialog.findViewById(R.id.tvUhOhMsg);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View parentView = (View) ((RelativeLayout) dialog.findViewById(R.id.relative_layout)).getParent();
        parentView.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
        // The discount string is inserted exactly as given, so "50" shows as "₹ 50 Saved".
        savedAmountView.setText("₹ " + coupondiscount + " Saved");
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, which darkens the content behind
        // the dialog by dimAmount 0.4.
        wlp.dimAmount = 0.4f;
        wlp.flags |= 2;
        window.setAttributes(wlp);
        savedAmountView.setOnClickListener(new CouponValidDismissListener(this));
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so show must run on a thread
     * that has one, normally the main thread. The delayed dismiss runs after 4000 ms whether or
     * not a tap has already closed the dialog.
     */
    public void show(int coupondiscount) {
        dialog.show();
        dialog.setCancelable(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                dialog.setCancelable(false);
            }
        }, 4000);
    }

}

/*
 * Builds and shows confirm-style dialogs over a transparent window. The one-argument constructor
 * inflates the personalization popup and fills the scheduling views that DateTimeClickListener and
 * DateTimeSelectionListener use. The two-argument constructor picks a confirm layout and button
 * setup from a message type. showConfirm and showWithType then fill the texts, wire the buttons to
 * a CartListener and show the dialog as non-cancelable, and close reverses that.
 */
package app.auth2;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.address.CartListener;

public class ConfirmDialog {
    public Context context;
    public Dialog dialog;
    public AppCompatTextView yes, no, cancel, tvNo;
    public AppCompatTextView txtTitle, txtGiftNote;
    public AppCompatTextView txtCustom1, txtCustom2, txtCustom3, dateTimeView;
    public AppCompatEditText edtMessage;
    public CheckBox chkGiftWrap;
    public AppCompatButton btnConfirm;
    public AppCompatButton btnSchedule;
    public AppCompatImageView imgIcon;
    /**
     * Elapsed-realtime millis of the last accepted date-time click, 0 until the first one;
     * DateTimeClickListener drops clicks that come less than 1500 ms after it.
     */
    public long mLastClickTime;

    /**
     * Only this layout's views are looked up, so txtTitle, txtCustom1, txtCustom2, yes, no and
     * tvNo stay null; showConfirm and showWithType need an instance from the two-argument
     * constructor.
     */
    public ConfirmDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.CustomDialog3);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.personalization_popup);

        edtMessage = this.dialog.findViewById(R.id.edt_message);
        cancel = this.dialog.findViewById(R.id.txt_cancel);
        dateTimeView = this.dialog.findViewById(R.id.tcdatetime);
        txtCustom3 = this.dialog.findViewById(R.id.txt_delivery);
        chkGiftWrap = this.dialog.findViewById(R.id.chk_giftwrap);
        btnConfirm = this.dialog.findViewById(R.id.btn_confirm);
        btnSchedule = this.dialog.findViewById(R.id.btn_schedule);
        txtGiftNote = this.dialog.findViewById(R.id.txt_gift_note);

        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = this.dialog.findViewById(R.id.relative_layout);
        View parent = (View) relativeLayout.getParent();
        parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Dismisses the dialog and makes it cancelable again, undoing the setCancelable(false) of both
     * show methods; the button handlers call it before notifying the CartListener.
     */
    public void close() {
        dialog.dismiss();
        dialog.cancel();
        dialog.setCancelable(true);
    }

    /**
     * Binds yes to onCartUpdated and no to onCartCleared, each calling close first.
     */
    public void showConfirm(String title, String msg1, String msg2, final CartListener function) {
        txtTitle.setText(title);
        txtCustom1.setText(msg1);
        txtCustom2.setText(msg2);
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                close();
                function.onCartUpdated();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                close();
                function.onCartCleared();
            }
        });
        dialog.show();
        // Set after show so back presses and outside touches can't close the dialog; the user must
        // pick a button.
        dialog.setCancelable(false);
    }

    /**
     * Same as showConfirm except that no is bound only for type 13; for other types it keeps any
     * listener it already had. Type 13 needs tvNo, which exists only when the constructor got
     * msg_type 3 or 13.
     */
    public void showWithType(int type, String title, String msg1, String msg2, final CartListener cartListener) {
        txtTitle.setText(title);
        txtCustom1.setText(msg1);
        txtCustom2.setText(msg2);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                cartListener.onCartUpdated();
            }
        });
        if (type == 13) {
            // For type 13 the clear action moves to tvNo and leaves the dialog open, no only
            // closes it, and the second message line is removed with GONE.
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cartListener.onCartCleared();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            txtCustom2.setVisibility(View.GONE);
        }

        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * msg_type picks the layout and button setup: 3 and 13 use the save-cart layout with its extra
     * tvNo, any other value the general confirm layout, and 7, 3, 4, 8, 122 and 222 then change
     * labels, visibility or the icon.
     */
    public ConfirmDialog(final Context context, int msg_type) {
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.CustomDialog3);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (msg_type == 3 || msg_type == 13) {
            this.dialog.setContentView(R.layout.save_cart_dialog);
            tvNo = this.dialog.findViewById(R.id.tv_no);
            Window window = this.dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            RelativeLayout relativeLayout = this.dialog.findViewById(R.id.relative_layout);
            View parent = (View) relativeLayout.getParent();
            parent.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
        } else {
            this.dialog.setContentView(R.layout.all_confirm_dialog);
            Window window = this.dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            RelativeLayout relativeLayout2 = this.dialog.findViewById(R.id.relative_layout);
            View parent2 = (View) relativeLayout2.getParent();
            parent2.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
        }
        txtTitle = this.dialog.findViewById(R.id.tvconfirmdialogtitle);
        txtCustom1 = this.dialog.findViewById(R.id.tvconfirmtext1);
        txtCustom2 = this.dialog.findViewById(R.id.tvconfirmtext2);
        yes = this.dialog.findViewById(R.id.tv_confirm);//tv_confirm
        no = this.dialog.findViewById(R.id.tv_cancel);
        imgIcon = this.dialog.findViewById(R.id.imgIconOrderPlaced);
        if (msg_type == 7) {
            // INVISIBLE keeps the no button's space in the layout, unlike GONE for type 122, which
            // frees it.
            no.setVisibility(View.INVISIBLE);
            yes.setText("Shop More");
            imgIcon.setImageResource(R.drawable.updated_logo);
        } else if (msg_type == 3) {
            imgIcon.setVisibility(View.GONE);
            // The context must be a HomeActivity or this cast throws. The tap pops the whole
            // framework fragment back stack, dismisses the dialog and starts HomeActivity with
            // CLEAR_TOP.
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) ConfirmDialog.this.context).getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Intent intent = new Intent(ConfirmDialog.this.context, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dialog.dismiss();
                    ConfirmDialog.this.context.startActivity(intent);
                }
            });
        } else if (msg_type == 4) {
            yes.setText("Schedule Time");
        } else if (msg_type == 8) {
            yes.setText("Enter Address");
            no.setText("Confirm Address");
        } else if (msg_type == 122) {
            yes.setText("Sure!");
            no.setVisibility(View.GONE);
        } else if (msg_type == 222) {
            yes.setText("Sure!");
        }

    }
}

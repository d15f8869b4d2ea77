/*
 * Builds a titleless, transparent confirmation dialog about emptying the cart and fills its three
 * texts from stored string keys each time it is shown. The confirm and cancel buttons get
 * EmptyCartConfirmListener and EmptyCartCancelListener, which close the dialog and then call
 * onCartUpdated or onCartCleared on the given CartListener. The dialog is shown non-cancelable, so
 * only those two buttons close it.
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

import app.address.CartListener;
import app.prefs.AppPrefs;

public class EmptyCartDialog {
    public Context context;
    public Dialog dialog;
    public AppCompatTextView  titleView, messageView, message2View, confirmButton, cancelButton;
    public AppCompatImageView imageView;

    public EmptyCartDialog(final Context context) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.empty_cart_dialog);
        titleView = dialog.findViewById(R.id.tvconfirmdialogtitle);
        messageView = dialog.findViewById(R.id.tvconfirmtext1);
        message2View = dialog.findViewById(R.id.tvconfirmtext2);
        confirmButton = dialog.findViewById(R.id.tv_confirm);
        cancelButton = dialog.findViewById(R.id.tv_cancel);
        imageView = dialog.findViewById(R.id.imgIconOrderPlaced);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout parentRelativeLayout = dialog.findViewById(R.id.relative_layout);
        View parentView = (View) parentRelativeLayout.getParent();
        parentView.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));

        // The icon view is hidden for this prompt.
        imageView.setVisibility(View.GONE);
    }

    /**
     * Both listeners are rebuilt on every call, so each show reports to the callback passed that
     * time and replaces any earlier one.
     */
    public void show(final CartListener callback) {
        titleView.setText(AppPrefs.getString("empty_cart_title"));
        messageView.setText(AppPrefs.getString("empty_cart_msg"));
        message2View.setText(AppPrefs.getString("empty_cart_msg2"));

        confirmButton.setOnClickListener(new EmptyCartConfirmListener(this, callback));
        cancelButton.setOnClickListener(new EmptyCartCancelListener(this, callback));
        dialog.show();
        dialog.setCancelable(false);
    }

    /** The food cart's prompt: as show(), with the food texts FoodStoreMenuFragment stores. */
    public void showEmptyCart(final CartListener callback) {
        show(callback);
        // These writes must come after show, which first sets the generic cart texts. Setting them
        // while the dialog is already visible still updates the views on screen.
        titleView.setText(AppPrefs.getString("empty_food_cart_title"));
        messageView.setText(AppPrefs.getString("empty_food_cart_msg"));
        message2View.setText(AppPrefs.getString("empty_food_cart_msg2"));
    }

}

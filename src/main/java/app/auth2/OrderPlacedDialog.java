/*
 * Builds the order-confirmation dialog in its constructor. The constructor inflates the layout,
 * makes the window and outer container transparent, restyles the dialog for type 5 and wires two
 * text actions. Both actions dismiss the dialog, pop the whole framework fragment back stack and
 * relaunch HomeActivity with FLAG_ACTIVITY_CLEAR_TOP. The orders action also adds an "open" extra
 * chosen by type, and the context must be a HomeActivity for these casts. Callers open and close
 * the dialog through showDialog and dismissDialog.
 */
package app.auth2;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bririno.R;
import com.bririno.home.HomeActivity;

public class OrderPlacedDialog {

    public Dialog dialog;
    public Context context;
    public AppCompatImageView statusIcon;
    public AppCompatTextView continueShoppingText;
    public AppCompatTextView orderPlacedText;
    public AppCompatTextView goToOrdersText;
    public AppCompatTextView trackOrderText;
    public ConstraintLayout rootLayout;

    /**
     * type sets both the look and the orders destination: 1 opens "orders"; 5 applies the orange
     * styling and opens "foodorder"; any other value keeps the layout's default look and opens
     * "mydrives".
     */
    public OrderPlacedDialog(final Context context, final int type) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.CustomDialog3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_placed);
        continueShoppingText = (AppCompatTextView) dialog.findViewById(R.id.tvContinueShoppingTitle);
        statusIcon = (AppCompatImageView) dialog.findViewById(R.id.imgIconOrderPlaced);
        orderPlacedText = (AppCompatTextView) dialog.findViewById(R.id.tvOrderPlacedTitle);
        goToOrdersText = (AppCompatTextView) dialog.findViewById(R.id.tvGoToOrdersTitle);
        trackOrderText = (AppCompatTextView) dialog.findViewById(R.id.tvOrderTrackTitle);
        rootLayout = (ConstraintLayout) dialog.findViewById(R.id.clparent);
        // A zero color is fully transparent; with the parent made transparent below, only the
        // layout's own backgrounds are drawn, without a rectangular frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.relative_layout);
        View parent = (View) relativeLayout.getParent();
        parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        if (type == 5) {
            com.bumptech.glide.Glide.with(context).load(R.drawable.check_icon_orange).into(statusIcon);
            orderPlacedText.setTextColor(context.getResources().getColor(R.color.food_DarkBlue));
            trackOrderText.setTextColor(context.getResources().getColor(R.color.food_textGreyDark));
            continueShoppingText.setTextColor(context.getResources().getColor(R.color.food_orange));
            goToOrdersText.setTextColor(context.getResources().getColor(R.color.food_textGreyDark));
            // setPaddingRelative takes raw pixels, not dp, so the visible padding changes with
            // screen density.
            continueShoppingText.setPaddingRelative(50, 50, 50, 50);
            continueShoppingText.setBackground(context.getResources().getDrawable(R.drawable.btn_rounded_orange_border_transparent));
            rootLayout.setBackground(context.getResources().getDrawable(R.drawable.btn_rounded_grey_light));
        }
        // Returns home: the framework back stack, not the support one, is popped up to and
        // including its bottom entry, and CLEAR_TOP closes any activities above an existing
        // HomeActivity in the task.
        continueShoppingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                ((HomeActivity) context).getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Intent intent = new Intent(context, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });

        goToOrdersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                ((HomeActivity) context).setBackButtonMode(false);
                // Each branch pops the same stack and relaunches home the same way, and only the
                // "open" extra differs, so a type other than 1 or 5, for example 3, lands on
                // "mydrives".
                if (type == 1) {
                    ((HomeActivity) context).getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("open", "orders");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);


                } else if(type == 5){
                    ((HomeActivity) context).getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Intent intent1 = new Intent(context, HomeActivity.class);
                    intent1.putExtra("open", "foodorder");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }else{
                    ((HomeActivity) context).getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Intent intent1 = new Intent(context, HomeActivity.class);
                    intent1.putExtra("open", "mydrives");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }


            }
        });
    }

    /**
     * Dismisses first; the non-cancelable flag set afterwards only matters if the same Dialog is
     * shown again.
     */
    public void dismissDialog() {
        dialog.dismiss();
        dialog.setCancelable(false);
    }

    /**
     * After showing, back presses and outside touches no longer cancel the dialog, leaving the
     * text actions or a dismissDialog call as the ways to close it.
     */
    public void showDialog() {
        dialog.show();
        dialog.setCancelable(false);
    }
}

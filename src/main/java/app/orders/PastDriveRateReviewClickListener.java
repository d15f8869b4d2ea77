/*
 * Handles the rate-and-review button of a past order. An order with ratingStatus 0 opens
 * RateReviewFragment, added over the container with the order id, record id and delivery person
 * id. Any other status shows a bottom sheet saying the order is already rated.
 */
package app.orders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.RateReviewFragment;

import app.model.PastDriveItem;

public class PastDriveRateReviewClickListener implements View.OnClickListener {
    /**
     * Its context must be a HomeActivity for the fragment branch, and it is the dialog's context
     * in the other branch.
     */
    public final PastDrivesAdapter fragmentActivity;
    public final PastDriveItem orderItem;


    public PastDriveRateReviewClickListener(PastDrivesAdapter fragmentActivity, PastDriveItem orderItem) {
        this.fragmentActivity = fragmentActivity;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        // status 0: the order has not been rated yet
        if(orderItem.ratingStatus==0) {
            Fragment menuFragment = new RateReviewFragment();
            FragmentTransaction fragmentTransaction = ((HomeActivity) fragmentActivity.context)
                    .getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderItem.orderId);
            // id goes in as an int, unlike the string ids beside it, so the reader must use
            // getInt.
            bundle.putInt("id", orderItem.id);
            bundle.putString("to_id", orderItem.deliveryPersonId);
            menuFragment.setArguments(bundle);
            fragmentTransaction.addToBackStack(null);
            // Tag "rte" identifies this fragment for findFragmentByTag.
            fragmentTransaction.add(R.id.container, menuFragment, "rte");
            fragmentTransaction.commit();

        }else{
            // Theme 0 makes BottomSheetDialog pick its default bottom sheet theme from the
            // context.
            final BottomSheetDialog progressDialog=new BottomSheetDialog(fragmentActivity.context, 0);
            progressDialog.setContentView(R.layout.call_driver_dialog);
            // These lookups must follow setContentView, or they would find no views and return
            // null.
            Button closeBtn= (Button) progressDialog.findViewById(R.id.btn_close);
            ImageView close= (ImageView) progressDialog.findViewById(R.id.img_close);
            Button delboy= (Button) progressDialog.findViewById(R.id.btn_call_delivery);
            TextView txt_alert= (TextView) progressDialog.findViewById(R.id.txt_alert);
            txt_alert.setText("Thank You For Your Time, But You Have Already Rated This Order.");
            // The close and call buttons of the shared layout are hidden, leaving the close icon
            // as the on-screen control that dismisses the sheet.
            closeBtn.setVisibility(View.GONE);
            delboy.setVisibility(View.GONE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressDialog.dismiss();
                }
            });
            progressDialog.show();
        }
    }
}

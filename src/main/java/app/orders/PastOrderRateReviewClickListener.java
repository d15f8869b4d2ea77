/*
 * Handles the rate-and-review control on a past order. An order whose ratingStatus is 0 opens
 * RateReviewFragment on top of the current screen; any other value shows a bottom sheet saying the
 * order is already rated. Both branches use the adapter's context, and the fragment branch casts
 * it to HomeActivity.
 */
package app.orders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.RateReviewFragment;

import app.model.OrderItem;

public class PastOrderRateReviewClickListener implements View.OnClickListener {

    public final OrderItem order;
    public final MyOrdersAdapter owner;

    public PastOrderRateReviewClickListener(MyOrdersAdapter myOrdersAdapter, OrderItem item) {
        owner = myOrdersAdapter;
        order = item;
    }

    @Override
    public void onClick(View view) {
        // Only 0 counts as not yet rated; any other value, for example 1, goes to the dialog
        // branch.
        if (order.ratingStatus == 0) {
            Fragment fragment = new RateReviewFragment();
            FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle bundle = new Bundle();
            bundle.putString("orderid", order.uid);
            bundle.putInt("id", order.id);
            // to_id is put explicitly as null, so the key exists in the arguments with no value.
            bundle.putString("to_id", null);
            fragment.setArguments(bundle);
            fragmentTransaction.addToBackStack(null);
            // add rather than replace keeps the current fragment in the container underneath, and
            // the back-stack entry lets Back remove the rating screen.
            fragmentTransaction.add(R.id.container, fragment, "rte");
            fragmentTransaction.commit();
        } else {
            BottomSheetDialog callDriver = new BottomSheetDialog(owner.context, 0);

            callDriver.setContentView(R.layout.call_driver_dialog);
            Button close = (Button) callDriver.findViewById(R.id.btn_close);
            ImageView closei = (ImageView) callDriver.findViewById(R.id.img_close);
            Button call = (Button) callDriver.findViewById(R.id.btn_call_delivery);
            TextView text = (TextView) callDriver.findViewById(R.id.txt_alert);
            text.setText("Thank You For Your Time, But You Have Already Rated This Order.");
            // The sheet reuses the call-driver layout with both buttons hidden, so the close image
            // is its only control and it dismisses the sheet.
            close.setVisibility(View.GONE);
            call.setVisibility(View.GONE);
            closei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDriver.dismiss();
                }
            });
            callDriver.show();
        }
    }
}

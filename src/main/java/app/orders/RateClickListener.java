/*
 * Handles the rate button of an order row in OrdersAdapter. An order with ratingStatus 0 opens
 * RateReviewFragment over R.id.container, passing the order number, row id and delivery person id
 * as arguments. Any other status reuses the call-driver bottom sheet as a notice that the order is
 * already rated, with its buttons hidden.
 */
package app.orders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.RateReviewFragment;

import app.model.Order;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class RateClickListener implements View.OnClickListener {
    public final OrdersAdapter parent;
    public final Order order;

    public RateClickListener(OrdersAdapter parent, Order order) {
        this.parent = parent;
        this.order = order;
    }

    public void onClick(View view) {
        // Only 0 counts as unrated; any other value, not just 1, leads to the notice.
        if (order.ratingStatus == 0) {
            Fragment rateReviewFragment = new RateReviewFragment();
            HomeActivity home = (HomeActivity) parent.context;
            FragmentManager fragmentManager = home.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle args = new Bundle();
            args.putString("orderid", order.orderId);
            args.putInt("id", order.id);
            args.putString("to_id", order.deliveryPersonId);
            rateReviewFragment.setArguments(args);
            transaction.addToBackStack(null);
            // The fragment is added under the tag "rte", so it can be looked up with
            // findFragmentByTag.
            transaction.add(R.id.container, rateReviewFragment, "rte");
            transaction.commit();
        } else {
            final BottomSheetDialog dialog = new BottomSheetDialog(parent.context, 0);
            dialog.setContentView((int) R.layout.call_driver_dialog);
            Button btnCall = (Button) dialog.findViewById(R.id.btn_close);
            ImageView imgCancel = (ImageView) dialog.findViewById(R.id.img_close);
            Button btnCallDelivery = (Button) dialog.findViewById(R.id.btn_call_delivery);
            ((TextView) dialog.findViewById(R.id.txt_alert))
                    .setText("Thank You For Your Time, But You Have Already Rated This Order.");
            // Both layout buttons are hidden, so img_close, wired below, is the dialog's only
            // control.
            btnCall.setVisibility(View.GONE);
            btnCallDelivery.setVisibility(View.GONE);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}

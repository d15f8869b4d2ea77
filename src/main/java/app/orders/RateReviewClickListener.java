/*
 * Handles the rate button on an order row. An order with ratingStatus 0 opens the rating screen,
 * and any other status shows a bottom sheet saying the order was already rated. The rating screen
 * gets the order's uid, numeric id and a null to_id, and is added over the current screen with a
 * back stack entry. The notice sheet reuses the call-driver layout with its cancel and call
 * buttons hidden, leaving only the text and the close icon.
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

import app.order.OpenOrderItem;

public class RateReviewClickListener implements View.OnClickListener {
  public final OrderListAdapter parent;
  public final OpenOrderItem order;

  public RateReviewClickListener(OrderListAdapter e, OpenOrderItem k_) {
    parent = e;
    order = k_;
  }

  @Override
  public void onClick(View v) {

        if (order.ratingStatus == 0){

          Fragment fragment = new RateReviewFragment();
          FragmentManager fm = ((HomeActivity) parent.context).getSupportFragmentManager();
          FragmentTransaction fragmentTransaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

          Bundle bundlegrocery = new Bundle();
          bundlegrocery.putString("orderid", order.uid);
          bundlegrocery.putInt("id",order.id);
          // to_id is put explicitly as null, so the key exists in the bundle but holds no value.
          bundlegrocery.putString("to_id", null);
          fragment.setArguments(bundlegrocery);
          fragmentTransaction.addToBackStack(null);
          // Using add instead of replace keeps the current screen alive underneath, and the "rte"
          // tag identifies the rating fragment in the manager.
          fragmentTransaction.add(R.id.container, fragment, "rte");
          fragmentTransaction.commit();

        } else {

          BottomSheetDialog alertDialog = new BottomSheetDialog(parent.context, 0);
          alertDialog.setContentView(R.layout.call_driver_dialog);
          Button buttonCancelOrder = (Button) alertDialog.findViewById(R.id.btn_close);
          ImageView imageClose = (ImageView) alertDialog.findViewById(R.id.img_close);
          Button buttonCallNow = (Button) alertDialog.findViewById(R.id.btn_call_delivery);
          TextView textViewContent = (TextView)alertDialog.findViewById(R.id.txt_alert);
          textViewContent.setText("Thank You For Your Time, But You Have Already Rated This Order.");
          buttonCancelOrder.setVisibility(View.GONE);
          buttonCallNow.setVisibility(View.GONE);

          // With both buttons hidden, the close icon is the only control in the layout that
          // dismisses the sheet. The anonymous listener captures alertDialog because it is
          // effectively final.
          imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              alertDialog.dismiss();
            }
          });
          alertDialog.show();
        }
  }
}

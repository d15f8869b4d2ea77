/*
 * Opens a bottom sheet with an order-status list for one row of MyOrdersAdapter and has the
 * adapter fill that list through loadTracking with the row's uid. setCancelable(false) blocks
 * back-press and outside taps, so the close icon and close button listeners, each given the
 * dialog, are the ways out.
 */
package app.orders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

    public class TrackOrderClickListener implements View.OnClickListener {
        public final MyOrdersAdapter holder;
        public final int position;

        public TrackOrderClickListener(MyOrdersAdapter holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            String wordId = holder.orders.get(position).uid;
            String orderUserName = holder.orders.get(position).city;
            int orderId = holder.orders.get(position).id;
            BottomSheetDialog dialog = new BottomSheetDialog(holder.context, 0);
            dialog.setContentView(R.layout.past_orders_live_track_design);
            dialog.setCancelable(false);
            Button btn_close = dialog.findViewById(R.id.btn_close);
            RecyclerView recyclerview_order_status_details_list = dialog.findViewById(R.id.recyclerview_order_status_details_list);
            ImageView img_close = dialog.findViewById(R.id.img_close);
            img_close.setOnClickListener(new BottomSheetDismissListener(holder, dialog));
            dialog.show();

            btn_close.setOnClickListener(new BottomSheetCloseListener(holder, dialog));

            try {

                // Runs after show(), so the sheet is visible before tracking data loads; any
                // exception is printed and the sheet stays open.
                holder.loadTracking(wordId, recyclerview_order_status_details_list);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

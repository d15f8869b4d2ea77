/*
 * Opens a bottom-sheet dialog for one row of PastDrivesAdapter's order list and starts loading
 * that order's tracking details into the dialog's RecyclerView. The adapter and row index are
 * fixed at construction, so a click reads whatever order sits at that index in adapter.orders when
 * it happens.
 */
package app.orders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

public class PastDriveTrackClickListener implements View.OnClickListener {
    final PastDrivesAdapter adapter;
    final int position;

    public PastDriveTrackClickListener(PastDrivesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String orderId = adapter.orders.get(position).orderId;
        String status = adapter.orders.get(position).status;
        String activeLevel = adapter.orders.get(position).trackStatus;
        BottomSheetDialog dialog = new BottomSheetDialog(adapter.context, 0);
        dialog.setContentView(R.layout.past_orders_live_track_design);
        // With cancelling turned off, back presses and outside touches do not dismiss the sheet;
        // only the two close controls given a CancelDialogListener are wired here.
        dialog.setCancelable(false);
        Button btnClose = dialog.findViewById(R.id.btn_close);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview_order_status_details_list);
        ImageView cancel = dialog.findViewById(R.id.img_close);
        cancel.setOnClickListener(new CancelDialogListener(adapter,dialog));

        dialog.show();
        btnClose.setOnClickListener(new CancelDialogListener(adapter,dialog));
        // The dialog is already showing, so any exception from loading is printed and swallowed
        // and the sheet stays open.
        try {
            adapter.loadTrackingDetails(orderId, recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

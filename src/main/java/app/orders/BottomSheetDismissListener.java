package app.orders;

import android.view.View;

/**
 * Dismisses the given dialog on any click. The adapter argument is not kept.
 */
public class BottomSheetDismissListener implements View.OnClickListener{

    public final d.j.a.d.r.c dialog;

    public BottomSheetDismissListener(MyOrdersAdapter ordersAdapter, d.j.a.d.r.c dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

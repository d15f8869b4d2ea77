package app.orders;

import android.view.View;

/**
 * Dismisses the given dialog on any click. The MyOrdersAdapter argument is ignored.
 */
public class BottomSheetCloseListener implements View.OnClickListener{

    public final d.j.a.d.r.c dialog;

    public BottomSheetCloseListener(MyOrdersAdapter myOrdersAdapter, d.j.a.d.r.c dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

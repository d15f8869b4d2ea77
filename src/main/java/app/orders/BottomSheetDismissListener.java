/*
 * Click handler that dismisses its given bottom sheet dialog on any tap; only the dialog is
 * stored, not the adapter.
 */
package app.orders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

public class BottomSheetDismissListener implements View.OnClickListener{

    public final BottomSheetDialog dialog;

    public BottomSheetDismissListener(MyOrdersAdapter ordersAdapter, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

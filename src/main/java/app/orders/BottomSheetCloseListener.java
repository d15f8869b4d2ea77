/*
 * Click handler that dismisses the bottom sheet dialog it was built with; the adapter argument is
 * not kept.
 */
package app.orders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

public class BottomSheetCloseListener implements View.OnClickListener{

    public final BottomSheetDialog dialog;

    public BottomSheetCloseListener(MyOrdersAdapter myOrdersAdapter, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Click listener that dismisses the dialog held by the ReferralStatusDialog passed to its
 * constructor.
 */
package app.auth2;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final ReferralStatusDialog owner;

    public DialogDismissListener(ReferralStatusDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dialog.dismiss();
    }
}

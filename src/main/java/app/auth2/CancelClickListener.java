/*
 * Click listener that dismisses the owning LogoutDialog's dialog; LogoutDialog sets it on its
 * cancel view.
 */
package app.auth2;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final LogoutDialog owner;

    public CancelClickListener(LogoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dialog.dismiss();
    }
}

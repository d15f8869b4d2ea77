/*
 * Closes the activity's community dialog on click; the dialog must already exist on the activity,
 * or the call throws NullPointerException.
 */
package app.location;

import android.view.View;

import com.bririno.home.location.SelectLocationActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final SelectLocationActivity activity;

    public DismissDialogClickListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View it) {
        this.activity.communityDialog.dismiss();
    }
}

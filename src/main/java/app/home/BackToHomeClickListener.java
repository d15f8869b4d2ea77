/*
 * Handles a dialog button press by closing the dialog and returning to HomeActivity, building the
 * intent from the fragment's context.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.bririno.home.HomeActivity;
import com.bririno.home.MapsFramgment;

public class BackToHomeClickListener implements DialogInterface.OnClickListener {
    public final MapsFramgment mapsFragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent i = new Intent(mapsFragment.context, HomeActivity.class);
        // CLEAR_TOP brings an existing HomeActivity forward and finishes the activities above it
        // rather than stacking a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mapsFragment.startActivity(i);
    }

    public BackToHomeClickListener(MapsFramgment mapsFragment) {
        this.mapsFragment = mapsFragment;
    }
}

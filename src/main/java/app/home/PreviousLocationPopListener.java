/*
 * Outside mode "FS", an index change sends RESULT_OK with request code 17 and extra count 1
 * straight to the target fragment's onActivityResult, then pops the back stack through
 * HomeActivity, so the result arrives before the pop. In "FS" mode it does nothing.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;

import com.bririno.home.HomeActivity;
import com.bririno.home.PreviousLocationFragment;

import app.address.IndexListener;

public class PreviousLocationPopListener implements IndexListener {

    public final PreviousLocationFragment fragment;

    public PreviousLocationPopListener(PreviousLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        if (!fragment.mode.equalsIgnoreCase("FS")) {
            fragment.getTargetFragment().onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("count", 1));
            ((HomeActivity) fragment.context).getSupportFragmentManager().popBackStack();
        }


    }
}

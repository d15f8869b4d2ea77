/*
 * When the previous-location fragment is not in "FS" mode, any index change sends a result to the
 * fragment's target and pops the back stack. The index value itself is ignored.
 */
package app.home;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.address.IndexListener;
import com.bririno.home.HomeActivity;
import com.bririno.home.PreviousLocationFragment;

public class PreviousLocationBackStackListener implements IndexListener {
    public final PreviousLocationFragment fragment;

    public PreviousLocationBackStackListener(PreviousLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int n) {
        if (!fragment.mode.equalsIgnoreCase("FS")) {
            Fragment targetFragment = fragment.getTargetFragment();
            Intent intent = new Intent();
            intent.putExtra("count", 1);
            // Delivers request code 17 with result -1 (the value of `RESULT_OK`) and count 1
            // directly to the target. A null target fragment throws here, before the pop.
            targetFragment.onActivityResult(17, -1, intent);
            ((HomeActivity)fragment.context).getSupportFragmentManager().popBackStack();
        }
    }
}

/*
 * View click listener that dismisses the home fragment's alertDialog, read from the fragment at
 * click time.
 */
package app.home;

import android.view.View;

import com.bririno.home.HomeFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public DismissClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.alertDialog.dismiss();
    }
}

/*
 * Click handler that calls dismiss() on what the fragment's hostActivity field holds. The clicked
 * view is ignored.
 */
package app.home;

import android.view.View;

import com.bririno.home.NewHomeFragment;

public final class PromoDismissClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public PromoDismissClickListener(NewHomeFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        fragment.hostActivity.dismiss();
    }
}

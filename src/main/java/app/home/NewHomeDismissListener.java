/*
 * A click listener that dismisses the fragment's hostActivity object whenever its view is clicked.
 * It holds no state beyond the fragment reference.
 */
package app.home;

import android.view.View;

import com.bririno.home.NewHomeFragment;

public final class NewHomeDismissListener implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public NewHomeDismissListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hostActivity.dismiss();
    }
}

/*
 * Opens the live tracking screen for the tapped order in the activity's container. The fragment
 * replaces the current one, and the change goes on the back stack so Back returns to the order
 * list. adapter.context must be a HomeActivity, because it is cast both for the back-button mode
 * and for the fragment manager.
 */
package app.orders;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.detail.LiveTrackFragment;

public class OpenFragmentClickListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    public final int position;

    public OpenFragmentClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((HomeActivity) adapter.context).setBackButtonMode(true);
        // The order's uid is read at tap time, so the position must still be valid in
        // adapter.orders.
        LiveTrackFragment fragment = new LiveTrackFragment(adapter.orders.get(position).uid);
        FragmentManager fm = ((HomeActivity) adapter.context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.slide_out);
        ft.addToBackStack(null);
        ft.replace(R.id.container, fragment, "tag");
        ft.commit();
    }
}

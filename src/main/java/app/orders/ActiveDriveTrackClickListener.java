/*
 * Opens live tracking for the active drive at a list position. It replaces the HomeActivity
 * container with a LiveTrackFragment built from that order's orderId and records the change on the
 * back stack.
 */
package app.orders;

import android.view.View;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.detail.LiveTrackFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class ActiveDriveTrackClickListener implements View.OnClickListener {
    public final OrdersAdapter parent;
    public final int position;

    public ActiveDriveTrackClickListener(OrdersAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public void onClick(View view) {
        // The order is looked up at tap time, so position must still be a valid index into
        // parent.orders when the user taps.
        LiveTrackFragment fragment = new LiveTrackFragment(this.parent.orders.get(position).orderId);
        HomeActivity home = (HomeActivity) this.parent.context;
        FragmentManager fManager = home.getSupportFragmentManager();
        FragmentTransaction f = fManager.beginTransaction();
        f.addToBackStack(null);
        f.replace(R.id.container, fragment, "tag");
        f.commit();
    }
}

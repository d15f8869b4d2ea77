/*
 * Opens MyOrderDetailsFragment for one past order when its details button is tapped, passing the
 * order id as "orderid" and replacing the container's content with a back-stack entry so Back
 * returns to the list.
 */
package app.orders;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.orders.MyOrderDetailsFragment;

import app.model.PastDriveItem;

public class PastDriveDetailsClickListener implements View.OnClickListener {
    /**
     * Its context must be a HomeActivity, since onClick casts it to reach the fragment manager.
     */
    public final PastDrivesAdapter fragmentActivity;
    public final PastDriveItem orderItem;


    public PastDriveDetailsClickListener(PastDrivesAdapter fragmentActivity, PastDriveItem orderItem) {
        this.fragmentActivity = fragmentActivity;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        Fragment menuFragment = new MyOrderDetailsFragment();
        FragmentTransaction fragmentTransaction = ((HomeActivity)fragmentActivity.context)
                .getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in,  // enter
                R.anim.fade_out,  // exit
                R.anim.fade_in,   // popEnter
                R.anim.slide_out  // popExit
        );
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("orderid",orderItem.orderId);
        menuFragment.setArguments(bundle);
        // replace removes what is in the container; the tag "tag" lets the fragment be found later
        // with findFragmentByTag.
        fragmentTransaction.replace(R.id.container, menuFragment, "tag");
        fragmentTransaction.commit();

    }
}

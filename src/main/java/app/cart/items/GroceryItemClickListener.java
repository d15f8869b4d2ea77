package app.cart.items;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;

/**
 * Click listener for category items.
 *
 * <p>Taps within 1.5 seconds of the previous one are ignored. Only mode "S" opens a
 * screen: it hides the heading layout, sets the heading to the category name and
 * opens GroceryItemFragment with the serviceid, mode, catid and serviceName arguments,
 * using slide and fade animations and the back stack.</p>
 *
 * @see CategoryAdapter
 * @see GroceryItemFragment
 */
public class GroceryItemClickListener implements View.OnClickListener {
  public final CategoryAdapter adapter;
  public final int position;

  public GroceryItemClickListener(CategoryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // adapter.itemId holds the last accepted tap time in elapsedRealtime milliseconds and is
    // shared by all items of the adapter. With taps at 10000 and 11200 ms, the second is ignored;
    // a tap at 11600 ms passes.
    if (SystemClock.elapsedRealtime() - this.adapter.itemId < 1500L)
      return;
    // Set before the mode check, so taps on modes that do nothing also start a new 1.5 second
    // window.
    this.adapter.itemId = SystemClock.elapsedRealtime();
    // Modes "CP", "M", "C" and "R" with at most one subcategory take no action here
    if (adapter.items.get(position).flatNo.equalsIgnoreCase("CP")) {
    } else if (adapter.items.get(position).flatNo.equalsIgnoreCase("M")) {
    } else if (adapter.items.get(position).flatNo.equalsIgnoreCase("C")) {
    } else if (adapter.items.get(position).flatNo.equalsIgnoreCase("S")) {
        CategoryAdapter adapter = this.adapter;
        int position = this.position;

                adapter.preferences.setShowHeadingLayout(false);
                adapter.preferences.setHeading(adapter.items.get(position).address);
                ((HomeActivity) adapter.context).onResume();
                adapter.preferences.setBackPressedFragment(1);
                GroceryItemFragment groceryItemFragment = new GroceryItemFragment();
                FragmentTransaction fragmentTransaction = ((HomeActivity) adapter.context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in,
                        R.anim.slide_out);
                Bundle bundle = new Bundle();
                bundle.putString("serviceid", String.valueOf(adapter.items.get(position).area));
                bundle.putString("mode", adapter.items.get(position).flatNo);
                bundle.putString("catid", String.valueOf(adapter.items.get(position).rank));
                bundle.putString("serviceName", String.valueOf(adapter.items.get(position).address));
                groceryItemFragment.setArguments(bundle);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container, groceryItemFragment, null);
                // commit() throws IllegalStateException if it is called after the activity has
                // saved its state.
                fragmentTransaction.commit();
    } else if (adapter.items.get(position).flatNo.equalsIgnoreCase("R") && adapter.items.get(position).subCategories.size() <= 1) {
    }
  }

}

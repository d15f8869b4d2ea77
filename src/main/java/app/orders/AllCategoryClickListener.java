/*
 * Handles a tap on an item of SubServicesAdapter: when the adapter holds at least one category, it
 * sets the heading, home and back-button flags in the adapter's shared prefs and refreshes
 * HomeActivity. It then passes the stored position and a new AllCategoryFragment to
 * SubServicesAdapter.showServiceFragment.
 */
package app.orders;

import app.util.AppUtils;
import android.view.View;

import com.bririno.home.AllCategoryFragment;
import com.bririno.home.HomeActivity;

public class AllCategoryClickListener implements View.OnClickListener {
    public final SubServicesAdapter adapter;
    public final int position;

    public AllCategoryClickListener(SubServicesAdapter subServicesAdapter, int position) {
        this.adapter = subServicesAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        // With an empty category list the tap does nothing at all.
        if (adapter.categories.size() > 0) {
            AppUtils.toJson(adapter.categories);
            adapter.prefs.setShowHeadingLayout(true);
            adapter.prefs.editor.putString("heading", "All Category");
            adapter.prefs.editor.commit();
            adapter.prefs.setGoToHome(true);
            ((HomeActivity) adapter.context).onResume();
            adapter.prefs.setBackPressedFragment(0);
            ((HomeActivity) adapter.context).setBackButtonMode(true);
            SubServicesAdapter.showServiceFragment(adapter, new AllCategoryFragment(), true, position);
        }
    }
}

/*
 * Click handler for the search clear icon: it hides the keyboard, empties the search box and the
 * shared apartments list, hides the close icon and no-data view, and pushes the empty list to the
 * adapter when one exists.
 */
package app.grocery.network;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bririno.home.groceries.PickStoreCheckoutFragment;

public class SearchClearClickListener implements View.OnClickListener {

    public final PickStoreCheckoutFragment fragment;

    public SearchClearClickListener(PickStoreCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The focus check avoids calling getWindowToken on a null view when nothing has focus.
        if (fragment.getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        fragment.searchEditText.setText("");
        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.closeIcon.setVisibility(View.GONE);
        fragment.apartments.clear();
        if (fragment.apartmentAdapter != null)
            fragment.apartmentAdapter.setApartments(fragment.apartments);
        if (fragment.apartmentAdapter != null)
            fragment.apartmentAdapter.notifyDataSetChanged();
    }
}

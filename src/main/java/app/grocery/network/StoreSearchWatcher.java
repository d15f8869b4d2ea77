/*
 * Text watcher on the store search box that decides on each edit whether to clear results or start
 * a search through the fragment's searchApartments. Android calls beforeTextChanged, onTextChanged
 * and then afterTextChanged, so the close-icon visibility set by the first two is overridden by
 * afterTextChanged. afterTextChanged runs two separate if chains on the same text: one handles the
 * literal word "null" and lengths of 3 or more, the other splits empty, one-to-two-character and
 * longer text. Only the last branch of the second chain searches.
 */
package app.grocery.network;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.bririno.home.groceries.PickStoreCheckoutFragment;

import java.util.Scanner;

public class StoreSearchWatcher implements TextWatcher {

    public final PickStoreCheckoutFragment fragment;


    public StoreSearchWatcher(PickStoreCheckoutFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int i, int j, int k) {
        fragment.searchEditText.setCursorVisible(true);
        fragment. closeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int j, int k) {
        // The icon shows only for two or more characters, but afterTextChanged runs next and sets
        // it again.
        if (s.length() > 1)
            fragment.closeIcon.setVisibility(View.VISIBLE);
        else
            fragment.closeIcon.setVisibility(View.GONE);

    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            fragment.searchEditText.setCursorVisible(true);
            fragment. closeIcon.setVisibility(View.VISIBLE);
            String str = editable.toString();
            Log.d("devlog search text ", str);
            // The literal text "null" clears results like an empty box; since it has four
            // characters, the second chain below still searches for it.
            if (str.equalsIgnoreCase("null")) {
                fragment. searchResultsList.removeAllViews();
                fragment. searchEditText.clearFocus();
                fragment. closeIcon.setVisibility(View.GONE);
                fragment. searchResultsList.setVisibility(View.GONE);
                fragment.noDataLayout.setVisibility(View.GONE);
                if (fragment.apartmentAdapter != null)
                    fragment.apartmentAdapter.notifyDataSetChanged();
                fragment. searchResultsList.setVisibility(View.VISIBLE);
                if (fragment.apartments != null) {
                    if (fragment.apartmentAdapter != null) {
                        fragment.apartments.clear();
                        fragment.apartmentAdapter.setApartments(fragment.apartments);
                    }

                }
            } else if (str.length() >= 3) {
                // Shown and then hidden at once, so the net effect for 3 or more characters is a
                // hidden results list.
                fragment.  searchResultsList.setVisibility(View.VISIBLE);
                fragment.  searchResultsList.setVisibility(View.GONE);

            }
            // Second chain, independent of the first: "" clears everything, "ab" clears results
            // and drops focus, "abc" reaches the search branch.
            if (str.length() <= 0) {
                fragment.    noDataLayout.setVisibility(View.GONE);
                fragment.  closeIcon.setVisibility(View.GONE);
                fragment.  searchEditText.clearFocus();
                fragment.  apartments.clear();
                fragment.  searchResultsList.setVisibility(View.GONE);
                if (fragment.  apartmentAdapter != null)
                    fragment.  apartmentAdapter.notifyDataSetChanged();
                // Hidden and then shown again, so the list ends visible but backed by the empty
                // apartments list.
                fragment.  searchResultsList.setVisibility(View.VISIBLE);
                if (fragment.  apartmentAdapter != null)
                    fragment.  apartmentAdapter.setApartments(fragment.  apartments);

            } else if (str.length() < 3) {
                fragment.  searchEditText.clearFocus();
                fragment.  searchResultsList.setVisibility(View.GONE);
                fragment.    noDataLayout.setVisibility(View.GONE);
                fragment.  closeIcon.setVisibility(View.GONE);
                if (fragment.  apartmentAdapter != null)
                    fragment.  apartmentAdapter.notifyDataSetChanged();
                fragment.  searchResultsList.setVisibility(View.VISIBLE);
                fragment.  searchResultsList.removeAllViews();
                if (fragment.apartments != null) {
                    if (fragment.  apartmentAdapter != null) {
                        fragment.  apartments.clear();
                        fragment.  apartmentAdapter.setApartments(fragment.  apartments);
                    }

                }
            } else {
                fragment.  searchResultsList.setVisibility(View.VISIBLE);
                // Old results are cleared and pushed to the adapter before searching, so nothing
                // from the previous query stays in the list.
                fragment.  apartments.clear();
                if (fragment.  apartmentAdapter != null) {
                    Log.d("devlog ", "refreshed");

                    fragment.apartmentAdapter.setApartments(fragment.apartments);
                }
                fragment.  searchResultsList.setVisibility(View.GONE);
                // Scanner splits on whitespace, so text of only spaces, such as three spaces, has
                // no token and starts no search; try-with-resources closes the scanner.
                try (Scanner scanner = new Scanner(str)) {
                    if (scanner.hasNext()) {
                        fragment.    closeIcon.setVisibility(View.VISIBLE);
                        fragment.    noDataLayout.setVisibility(View.GONE);
                        Log.d("devlog", "3");
                        fragment. searchApartments(str);
                    } else {
                        while (scanner.hasNext()) {
                            if (scanner.next().length() > 1) {
                                fragment.    closeIcon.setVisibility(View.VISIBLE);
                                fragment.   noDataLayout.setVisibility(View.GONE);
                                Log.d("devlog", "2");
                                fragment.  searchApartments(str);
                            }
                        }
                    }
                } catch (Exception it) {
                    it.printStackTrace();
                }
            }
        } catch (Exception it) {
            it.printStackTrace();
        }

    }
}

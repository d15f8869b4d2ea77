/*
 * Drives the apartment search field on the select-location screen. beforeTextChanged and
 * onTextChanged show the cursor and set the close icon as the text changes, and afterTextChanged
 * uses the text to decide what the result list shows. Text that is empty or shorter than three
 * characters clears the shared apartment list and refreshes its adapter; text of three or more
 * characters clears old results and calls searchApartments. Exceptions in afterTextChanged are
 * printed and not passed on to the text widget.
 */
package app.location;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.bririno.home.location.SelectLocationActivity;

import java.util.Scanner;

public class SearchTextWatcher implements TextWatcher {
    public final SelectLocationActivity activity;

    public SearchTextWatcher(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            activity.searchItemEditText.setCursorVisible(true);
            activity.closeImage.setVisibility(View.VISIBLE);
            String text = editable.toString();
            Log.d("robins search text ", text);
            // The literal "null", in any letter case, is handled like cleared input. Because it
            // has four characters, the second chain below then also runs a search for it.
            if (text.equalsIgnoreCase("null")) {
                activity.searchResultsRecycler.removeAllViews();
                activity.searchItemEditText.clearFocus();
                activity.closeImage.setVisibility(View.GONE);
                activity.searchResultsRecycler.setVisibility(View.GONE);
                activity.noDataLayout.setVisibility(View.GONE);
                if (activity.apartmentAdapter != null) {
                    activity.apartmentAdapter.notifyDataSetChanged();
                }
                activity.searchResultsRecycler.setVisibility(View.VISIBLE);
                if (activity.apartments != null && activity.apartmentAdapter != null) {
                    activity.apartments.clear();
                    activity.apartmentAdapter.updateItems(activity.apartments);
                }
            } else if (text.length() >= 3) {
                activity.searchResultsRecycler.setVisibility(View.VISIBLE);
                activity.searchResultsRecycler.setVisibility(View.GONE);
            }
            // This chain runs independently of the one above: "ab" passes the first chain
            // untouched and lands in the under-three branch, while "abcd" reaches the search
            // branch.
            if (text.length() <= 0) {
                activity.noDataLayout.setVisibility(View.GONE);
                activity.closeImage.setVisibility(View.GONE);
                activity.searchItemEditText.clearFocus();
                // Unlike the other clearing branches, this clear has no null check, so a null list
                // throws here and the outer catch prints it.
                activity.apartments.clear();
                activity.searchResultsRecycler.setVisibility(View.GONE);

                if (activity.apartmentAdapter != null) {
                    activity.apartmentAdapter.notifyDataSetChanged();
                }
                activity.searchResultsRecycler.setVisibility(View.VISIBLE);
                if (activity.apartmentAdapter != null) {
                    activity.apartmentAdapter.updateItems(activity.apartments);
                }
            } else if (text.length() < 3) {
                activity.searchItemEditText.clearFocus();
                activity.searchResultsRecycler.setVisibility(View.GONE);
                activity.noDataLayout.setVisibility(View.GONE);
                activity.closeImage.setVisibility(View.GONE);
                if (activity.apartmentAdapter != null) {
                    activity.apartmentAdapter.notifyDataSetChanged();
                }
                activity.searchResultsRecycler.setVisibility(View.VISIBLE);
                // removeAllViews drops the recycler's child views directly, in addition to
                // emptying the adapter's list.
                activity.searchResultsRecycler.removeAllViews();
                if (activity.apartments != null && activity.apartmentAdapter != null) {
                    activity.apartments.clear();
                    activity.apartmentAdapter.updateItems(activity.apartments);
                }
            } else {

                activity.searchResultsRecycler.setVisibility(View.VISIBLE);
                activity.apartments.clear();
                if (activity.apartmentAdapter != null) {
                    Log.d("robins ", "refreshed");
                    activity.apartmentAdapter.updateItems(activity.apartments);
                }
                activity.searchResultsRecycler.setVisibility(View.GONE);
                // Scanner splits the text on whitespace. "   " has no token and runs no search,
                // while "ab c" has a token, and the whole text "ab c" goes to searchApartments.
                try (Scanner scanner = new Scanner(text)) {
                    if (!scanner.hasNext()) {
                        while (scanner.hasNext()) {
                            if (scanner.next().length() > 1) {
                                activity.closeImage.setVisibility(View.VISIBLE);
                                activity.noDataLayout.setVisibility(View.GONE);
                                Log.d("robins", "2");
                                activity.searchApartments(text);
                            }
                        }
                    } else {
                        activity.closeImage.setVisibility(View.VISIBLE);
                        activity.noDataLayout.setVisibility(View.GONE);
                        Log.d("robins", "3");
                        activity.searchApartments(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.searchItemEditText.setCursorVisible(true);
        activity.closeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android calls beforeTextChanged, then onTextChanged, then afterTextChanged, so the state
        // afterTextChanged leaves decides whether the icon ends up shown.
        if (s.length() > 1) {
            activity.closeImage.setVisibility(View.VISIBLE);
        } else {
            activity.closeImage.setVisibility(View.GONE);
        }
    }
}

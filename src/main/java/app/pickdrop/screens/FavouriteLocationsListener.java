/*
 * Turns the favourite-locations JSON response into the profile screen's saved-location list. On
 * status_code 200 it builds an AddressItem for each entry in favourite_locations. Every entry is
 * appended to the fragment's addressList, and at most the first three also go into a newly created
 * savedAddresses list. A SavedLocationAdapter is then built over both lists, with viewMoreText and
 * a FavouriteClickListener, and set on savedAddressList. The saved-addresses card is shown, or
 * hidden when the array is empty. Any other status shows the server message as a toast, and
 * malformed JSON opens an ExceptionDialog.
 */
package app.pickdrop.screens;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;
import com.bririno.pickdrop.fragments.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.AddressItem;
import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;
import app.savedlocations.SavedLocationAdapter;

public final class FavouriteLocationsListener implements com.android.volley.Response.Listener {
    public final ProfileFragment fragment;

    public FavouriteLocationsListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onResponse(Object response) {
        ProfileFragment fragment = this.fragment;
        JSONObject obj = (JSONObject) response;
        try {
            // The loading indicator is hidden before any parsing, so it is cleared on every path,
            // including the JSON error path.
            LoadingHelper.hide();
            // optInt returns 0 when status_code is absent or not numeric, and that case falls
            // through to the message toast.
            if (obj.optInt("status_code") == 200) {
                // savedAddresses is replaced on each response, but addressList below is only
                // appended to, so whatever it already held is kept.
                fragment.savedAddresses = new ArrayList<>();
                JSONArray locationsresponse = obj.getJSONArray("favourite_locations");
                if (locationsresponse.length() > 0) {
                    for (int i = 0; i < locationsresponse.length(); i++) {
                        JSONObject o = locationsresponse.getJSONObject(i);
                        AddressItem item = new AddressItem();
                        item.type = o.getString("location_type");
                        item.name = o.getString("name");
                        item.location = o.getString("location");
                        // The type match ignores case, so "Home" and "HOME" both get the home
                        // icon. "office" gets the post-office icon, and everything else, "others"
                        // included, gets the generic location icon.
                        if (o.getString("location_type").equalsIgnoreCase("home")) {
                            item.iconRes = R.drawable.ic_home_white;
                        } else if (o.getString("location_type").equalsIgnoreCase("office")) {
                            item.iconRes = R.drawable.ic_baseline_local_post_office_24;
                        } else if (o.getString("location_type").equalsIgnoreCase("others")) {
                            item.iconRes = R.drawable.ic_location_white;
                        } else {
                            item.iconRes = R.drawable.ic_location_white;
                        }
                        // getInt throws JSONException if id is missing or not numeric, which
                        // aborts the whole parse and opens the exception dialog.
                        item.id = o.getInt("id");
                        fragment.addressList.add(item);
                    }
                    // Only the first three locations go into the shown list
                    for (int i = 0; i < 3; i++) {
                        try {
                            // This check keeps i inside the array when it holds fewer than three
                            // entries. For a 2-entry array, i = 2 skips this body but still
                            // reaches the visibility call below.
                            if (locationsresponse.length() > i) {
                                JSONObject o = locationsresponse.getJSONObject(i);
                                AddressItem item = new AddressItem();
                                item.type = o.getString("location_type");
                                item.name = o.getString("name");
                                item.location = o.getString("location");
                                if (o.getString("location_type").equalsIgnoreCase("home")) {
                                    item.iconRes = R.drawable.ic_home_white;
                                } else if (o.getString("location_type").equalsIgnoreCase("office")) {
                                    item.iconRes = R.drawable.ic_baseline_local_post_office_24;
                                } else if (o.getString("location_type").equalsIgnoreCase("others")) {
                                    item.iconRes = R.drawable.ic_location_white;
                                } else {
                                    item.iconRes = R.drawable.ic_location_white;
                                }
                                item.id = o.getInt("id");
                                fragment.savedAddresses.add(item);
                                Context context = fragment.context;
                                List<AddressItem> addressList = fragment.addressList;
                                ArrayList<AddressItem> arrayList = fragment.savedAddresses;
                                AppCompatTextView appCompatTextView = fragment.viewMoreText;
                                // The adapter is rebuilt and reattached after each saved item is
                                // added, so the adapter left in place is the one built after the
                                // last of up to three items.
                                fragment.adapter = new SavedLocationAdapter(context, addressList, arrayList, "0", "0", "0,0",
                                        "0,0", "0,0", appCompatTextView, "0", "0", "0", "0",
                                        "0", "P", null, new FavouriteClickListener(fragment));

                                fragment.savedAddressList.setAdapter(fragment.adapter);

                            }
                        } catch (IndexOutOfBoundsException ignored) {
                            // Only IndexOutOfBoundsException is caught here; continue skips the
                            // visibility call for that pass.
                            continue;
                        }
                        // Reached on every pass that did not throw, so the card becomes visible
                        // even when there are fewer than three locations.
                        fragment.savedAddressesCard.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty favourite_locations array hides the card, and no adapter is set in
                    // that case.
                    fragment.savedAddressesCard.setVisibility(View.GONE);
                }
            } else {
                // getString throws when message is absent, which sends control to the exception
                // dialog instead of showing a toast.
                Toast.makeText(fragment.context, "" + obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new ExceptionDialog(fragment.context, 2).show(2);
        }
    }
}

/*
 * Fills the previous-locations screen from one response holding "recent_locations" and
 * "favourite_locations". Each recent and favourite entry becomes an AddressItem appended to the
 * fragment's full lists. The first three of each are built again into the short lists the cards
 * show, and the fragment's static setup methods redraw a card after each added item. A card is
 * hidden when its array is empty, a non-200 status toasts the message, and a JSON error just hides
 * the loader.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import app.model.AddressItem;
import app.prefs.LoadingHelper;

import com.bririno.R;
import com.bririno.home.PreviousLocationFragment;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviousLocationResponseListener implements Response.Listener {
    public final PreviousLocationFragment previousFragment;


    public PreviousLocationResponseListener(PreviousLocationFragment previousFragment){
        this.previousFragment = previousFragment;
    }


    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject= (JSONObject) response;
        try {
            LoadingHelper.dismiss();
            // optInt gives 0 when the key is absent, so a missing status is treated like a failure
            // and the server message is toasted.
            if (jsonObject.optInt("status_code") == 200) {

                // Both arrays are required: if either key is missing, getJSONArray throws and only
                // the loader is hidden.
                JSONArray favourites = jsonObject.getJSONArray("favourite_locations");
                JSONArray recent_locations = jsonObject.getJSONArray("recent_locations");

                // The short card lists and placeSuggestions are recreated on each response, while
                // recentAddresses and savedAddresses are only appended to here.
                previousFragment.recentAddressItems = new ArrayList<>();

                previousFragment.placeSuggestions = new ArrayList<>();
                if (recent_locations.length() > 0) {
                    for (int i = 0; i < recent_locations.length(); i++) {
                        JSONObject jsonLoc = recent_locations.getJSONObject(i);
                        AddressItem addressItem = new AddressItem();
                        // Recent entries are read without nickname, type or id, so each one gets
                        // "Other", the plain location icon and id 0.
                        addressItem.nickName = "Other";
                        addressItem.name = jsonLoc.getString("name");
                        addressItem.location = jsonLoc.getString("location");
                        addressItem.iconRes = R.drawable.ic_location_white;
                        addressItem.id = 0;
                        previousFragment.recentAddresses.add(addressItem);
                    }
                    // savedAddresses receives the recents first, and the favourites are appended
                    // to it below.
                    previousFragment.savedAddresses.addAll(previousFragment.recentAddresses);
                    // Only the first three recents go to the card. Five recents give five entries
                    // in recentAddresses but three in recentAddressItems, and one recent gives one
                    // item and one redraw.
                    for (int i = 0; i < 3; i++) {
                        try {
                            if (recent_locations.length() > i) {
                                JSONObject jsonLoc = recent_locations.getJSONObject(i);
                                AddressItem addressItem = new AddressItem();
                                addressItem.nickName = "Other";
                                addressItem.name = jsonLoc.getString("name");
                                addressItem.location = jsonLoc.getString("location");
                                addressItem.iconRes = R.drawable.ic_location_white;
                                addressItem.id = 0;
                                previousFragment.recentAddressItems.add(addressItem);
                                // Called after each added item, so with three recents the card is
                                // set up three times, the last time with all three.
                                PreviousLocationFragment.setupRecentAddresses(previousFragment);

                            }
                        } catch (IndexOutOfBoundsException e) {

                        }
                    }
                } else {
                    //No recent addresses
                    previousFragment.cardRecentAddresses.setVisibility(View.GONE);
                }
                previousFragment.savedAddressItems = new ArrayList<>();
                if (favourites.length() > 0) {
                    for (int i = 0; i < favourites.length(); i++) {

                        JSONObject jsonLoc = favourites.getJSONObject(i);
                        AddressItem addressItem = new AddressItem();
                        addressItem.nickName = jsonLoc.getString("nick_name");
                        addressItem.name = jsonLoc.getString("name");
                        addressItem.location = jsonLoc.getString("location");
                        // Types "home" and "office", ignoring case, get their own icons. "others"
                        // and any other value use the plain location icon.
                        if (jsonLoc.getString("location_type").equalsIgnoreCase("home")) {
                            addressItem.iconRes = R.drawable.ic_home_white;
                        } else if (jsonLoc.getString("location_type").equalsIgnoreCase("office")) {
                            addressItem.iconRes = R.drawable.ic_baseline_office_fav;
                        } else if(jsonLoc.getString("location_type").equalsIgnoreCase("others")){
                            addressItem.iconRes = R.drawable.ic_location_white;
                        } else {
                            addressItem.iconRes = R.drawable.ic_location_white;
                        }
                        // Favourites carry the server's id, unlike recents, which use 0.
                        addressItem.id = jsonLoc.getInt("id");
                        previousFragment.savedAddresses.add(addressItem);

                    }
                    // savedAddresses now holds the recents added above followed by every
                    // favourite, and all of them are copied into placeSuggestions. With no
                    // favourites, placeSuggestions stays empty.
                    previousFragment.placeSuggestions.addAll(previousFragment.savedAddresses);
                    for (int i = 0; i < 3; i++) {
                        try {
                            if (favourites.length() > i) {

                                JSONObject jsonLoc = favourites.getJSONObject(i);
                                AddressItem addressItem = new AddressItem();
                                addressItem.nickName = jsonLoc.getString("nick_name");
                                addressItem.name = jsonLoc.getString("name");
                                addressItem.location = jsonLoc.getString("location");
                                if (jsonLoc.getString("location_type").equalsIgnoreCase("home")) {
                                    addressItem.iconRes = R.drawable.ic_home_white;
                                } else if (jsonLoc.getString("location_type").equalsIgnoreCase("office")) {
                                    addressItem.iconRes = R.drawable.ic_baseline_office_fav;
                                } else if(jsonLoc.getString("location_type").equalsIgnoreCase("others")){
                                    addressItem.iconRes = R.drawable.ic_location_white;
                                } else {
                                    addressItem.iconRes = R.drawable.ic_location_white;
                                }
                                addressItem.id = jsonLoc.getInt("id");
                                previousFragment.savedAddressItems.add(addressItem);
                                // Redrawn after each added item, as for the recent card, this time
                                // with the fragment's root view.
                                PreviousLocationFragment.setupSavedAddresses(previousFragment,previousFragment.rootView);

                            }
                        } catch (IndexOutOfBoundsException e) {

                        }
                    }
                } else {
                    previousFragment.cardSavedAddresses.setVisibility(View.GONE);
                }
                // LoadingHelper.dismiss was already called at the start. The non-200 branch and
                // the JSON error path also call hide.
                LoadingHelper.hide();
            } else {
                LoadingHelper.hide();
                Toast.makeText(previousFragment.context, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            LoadingHelper.hide();
            e.printStackTrace();
        }
    }
}

/*
 * Handles the Volley response that lists a user's favourite and recent locations for the location
 * picker. It fills the activity's address and preview lists and resizes their recycler views.
 * onResponse hides the loader, then, on status_code 200, turns each recent entry into an
 * AddressItem of type Other and each favourite into one typed and given an icon by location_type,
 * calling the activity's static init methods to bind them. Every path, whether success, another
 * status or a JSON error, ends by calling initSearchAutocomplete.
 */
package app.location;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bririno.R;
import com.bririno.home.location.SelectLocationActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.AddressItem;
import com.android.volley.Response;
import app.prefs.LoadingHelper;

public class SelectLocationResponseHandler implements Response.Listener {

    /**
     * Activity whose public list and view fields this handler writes directly.
     */
    public final SelectLocationActivity activity;

    public SelectLocationResponseHandler(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object responseObject) {
        // The response must be a JSONObject; any other type makes the cast throw
        // ClassCastException.
        JSONObject response = (JSONObject) responseObject;
        try {
            LoadingHelper.hideLoader();
            Log.d("location favs", "" + response.toString());
            // optInt gives 0 when status_code is absent or not a number, so such a response takes
            // the else branch.
            if (response.optInt("status_code") == 200) {

                // getJSONArray throws JSONException when either key is missing or is not an array,
                // which jumps to the catch before any list is touched.
                JSONArray favouriteLocations = response.getJSONArray("favourite_locations");
                JSONArray recentLocations = response.getJSONArray("recent_locations");


                // Only the backup and suggestion lists are replaced. recentAddressList and
                // savedAddressList are appended to below, so they keep whatever they held before
                // this response.
                activity.recentAddressBackup = new ArrayList<>();
                activity.placeSuggestions = new ArrayList<>();
                if (recentLocations.length() > 0) {

                    for (int i = 0; i < recentLocations.length(); i++) {
                        JSONObject acc = recentLocations.getJSONObject(i);
                        AddressItem item = new AddressItem();
                        // Recent entries carry no type or id from the server, so each one gets
                        // type Other, id 0 and the watch icon.
                        item.type = "Other";
                        // getString throws JSONException on a missing field, which ends the parse
                        // with the earlier items already added.
                        item.flatNo = acc.getString("flat_no");
                        item.name = acc.getString("name");
                        item.location = acc.getString("location");
                        item.iconRes = R.drawable.img_watch;
                        item.id = 0;
                        activity.recentAddressList.add(item);
                    }

                    // The saved list receives the recent entries first and the favourites after
                    // them; for example, 2 recents and 1 favourite give 3 items, with the recents
                    // at positions 0 and 1.
                    activity.savedAddressList.addAll(activity.recentAddressList);
                    // Only the first three entries go into the preview list
                    for (int i = 0; i < 3; i++) {

                        try {
                            // The length check limits the preview to the smaller of 3 and the list
                            // length, so with 2 recents the third pass adds nothing.
                            // initRecentAddresses runs after each add, so the view is rebound up
                            // to three times.
                            if (recentLocations.length() > i) {
                                JSONObject acc = recentLocations.getJSONObject(i);
                                AddressItem item = new AddressItem();
                                item.type = "Other";
                                item.flatNo = acc.getString("flat_no");
                                item.name = acc.getString("name");
                                item.location = acc.getString("location");
                                item.iconRes = R.drawable.img_watch;
                                item.id = 0;
                                activity.recentAddressBackup.add(item);
                                SelectLocationActivity.initRecentAddresses(activity);
                            }
                        } catch (IndexOutOfBoundsException ioob) {
                            LoadingHelper.hideLoader();
                        }
                    }

                } else {
                    activity.tvrecent_searches.setVisibility(View.GONE);
                    activity.tvViewMoreRecent.setVisibility(View.GONE);
                }


                // The favourites backup is replaced, while savedAddressList already holds the
                // recent entries added above.
                activity.savedAddressBackup = new ArrayList<>();
                if (favouriteLocations.length() > 0) {

                    for (int i = 0; i < favouriteLocations.length(); i++) {


                        JSONObject acc = favouriteLocations.getJSONObject(i);
                        AddressItem item = new AddressItem();
                        item.type = acc.getString("location_type");
                        item.name = acc.getString("name");
                        item.flatNo = acc.getString("flat_no");
                        item.location = acc.getString("location");


                        // The icon is chosen ignoring case: home and office get their own icons,
                        // while others and every other value share the location icon.
                        if (acc.getString("location_type").equalsIgnoreCase("home")) {
                            item.iconRes = R.drawable.ic_home_white;
                        } else if (acc.getString("location_type").equalsIgnoreCase("office")) {
                            item.iconRes = R.drawable.ic_baseline_office_fav;
                        } else if (acc.getString("location_type").equalsIgnoreCase("others")) {
                            item.iconRes = R.drawable.ic_location_white;
                        } else {
                            item.iconRes = R.drawable.ic_location_white;
                        }
                        // Favourites keep their server id, unlike recent entries, which use 0.
                        item.id = acc.getInt("id");
                        activity.savedAddressList.add(item);
                    }

                    // placeSuggestions is filled only here, so with no favourites it stays empty
                    // even when recent entries exist.
                    activity.placeSuggestions.addAll(activity.savedAddressList);


                    // Only the first three entries go into the preview list
                    for (int i = 0; i < 3; i++) {
                        try {


                            // The same three-item preview as for recents; initSavedAddresses
                            // rebinds after each favourite added.
                            if (favouriteLocations.length() > i) {
                                JSONObject acc = favouriteLocations.getJSONObject(i);
                                AddressItem item = new AddressItem();
                                item.type = acc.getString("location_type");
                                item.name = acc.getString("name");
                                item.flatNo = acc.getString("flat_no");
                                item.location = acc.getString("location");


                                if (acc.getString("location_type").equalsIgnoreCase("home")) {
                                    item.iconRes = R.drawable.ic_home_white;
                                } else if (acc.getString("location_type").equalsIgnoreCase("office")) {
                                    item.iconRes = R.drawable.ic_baseline_office_fav;
                                } else if (acc.getString("location_type").equalsIgnoreCase("others")) {
                                    item.iconRes = R.drawable.ic_location_white;
                                } else {
                                    item.iconRes = R.drawable.ic_location_white;
                                }
                                item.id = acc.getInt("id");

                                activity.savedAddressBackup.add(item);
                                SelectLocationActivity.initSavedAddresses(activity);
                            }
                        } catch (IndexOutOfBoundsException ioob) {
                        }


                    }

                } else {
                    // With no favourites, the saved-address heading and its view-more link are
                    // hidden.
                    activity.tvsaved_address.setVisibility(View.GONE);
                    activity.tvViewMore.setVisibility(View.GONE);


                }


                // With more than three recents, the list gets a fixed height of 200dp converted to
                // pixels and rounded by adding 0.5 before truncation; at density 2.0, 200 * 2.0 +
                // 0.5 = 400.5 becomes 400.
                if (recentLocations.length() > 3) {

                    ViewGroup.LayoutParams layoutParams = activity.recyclerRecentAddresses.getLayoutParams();
                    layoutParams.height = (int) (200 * activity.getResources().getDisplayMetrics().density + 0.5f);
                    activity.recyclerRecentAddresses.setLayoutParams(layoutParams);
                }

                // The same fixed height applies when there are more than three favourites, counted
                // from the response rather than from savedAddressList.
                if (favouriteLocations.length() > 3) {

                    ViewGroup.LayoutParams layoutParams = activity.recyclerSavedAddress.getLayoutParams();
                    layoutParams.height = (int) (200 * activity.getResources().getDisplayMetrics().density + 0.5f);
                    activity.recyclerSavedAddress.setLayoutParams(layoutParams);

                }

                // On this path autocomplete is set up only after both lists are filled.
                SelectLocationActivity.initSearchAutocomplete(activity);

            } else {
                SelectLocationActivity.initSearchAutocomplete(activity);
                // getString throws if message is absent; the catch then calls
                // initSearchAutocomplete a second time.
                Toast.makeText(activity.context, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // On a JSON error the loader is hidden and autocomplete is still set up, and items
            // already added to the lists stay.
            LoadingHelper.hideLoader();
            SelectLocationActivity.initSearchAutocomplete(activity);
            e.printStackTrace();
        }
    }

}

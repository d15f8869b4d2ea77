/*
 * Parses a string response listing locations and fills the fragment's city spinner with them. The
 * address currently shown in tvAddressValueProfile goes in first, followed by each location from
 * the response that is not already in servingLocationList. A new ArrayAdapter over that list is
 * then set on citySpinner. A status of "Error" or malformed JSON only hides the loading indicator
 * and prints to standard output.
 */
package app.pickdrop.screens;

import android.widget.ArrayAdapter;

import com.bririno.pickdrop.fragments.ProfileFragment;

import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;

public class LocationsResponseListener implements com.android.volley.Response.Listener {
    public final ProfileFragment fragment;

    public LocationsResponseListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        // The user may have left the screen before the response arrived; its views are unbound.
        if (fragment.tvAddressValueProfile == null) {
            LoadingHelper.hide();
            return;
        }

        try {
            // A body that is not a JSON object throws here and lands in the catch.
            JSONObject response = new JSONObject(str);

            System.out.println("aaaaaaaaaa   sucess "+str);

            System.out.println("aaaaaaaaaaaa   ststus  "+response.getString("status"));

            // Only a status of exactly "Error" counts as failure. That path prints and
            // calls LoadingHelper.hide.
            if (response.getString("status").equals("Error")) {
                LoadingHelper.hide();
                String status = response.getString("status");
                String msg = response.getString("message");

                System.out.println("aaaaaaaaaaa  error  "+status + "   msg "+msg);

            } else {

                // Parse the response data


                String status = response.getString("status");
                // status_code and message are not used, but getString throws when either is
                // missing, which sends the response to the catch.
                String statusCode = response.getString("status_code");
                String message = response.getString("message");
                JSONArray locationsArray = response.getJSONArray("locations");
                // The list is not cleared here, and the shown address is added without a duplicate
                // check. Later entries are skipped if already present, so with an empty list,
                // shown "A" and response ["A","B"], the result is ["A","B"].
                fragment.servingLocationList.add(fragment.tvAddressValueProfile.getText().toString().trim());
                // Iterate over the locations array and add each location to the servingLocationList
                for (int i = 0; i < locationsArray.length(); i++) {
                    String location = locationsArray.getString(i);
                    // contains uses String.equals, so matching is case-sensitive and untrimmed:
                    // "b" and "B " both differ from "B".
                    if (!fragment.servingLocationList.contains(location)) {
                        fragment.servingLocationList.add(location);
                    }
                }

                // Update the spinner with the new data
                ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.context, android.R.layout.simple_spinner_item, fragment.servingLocationList);
                // The adapter wraps servingLocationList itself rather than a copy, so the spinner
                // reads that same list.
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                fragment.citySpinner.setAdapter(adapter);

                LoadingHelper.hide();
            }
        } catch (JSONException e) {

            LoadingHelper.hide();
            PrintStream out = System.out;
            out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e).toString());

        }

    }
}

/*
 * Parses a territory-check response for HomeFragment and decides whether the user's position falls
 * inside a served territory. It builds a ChangeLocationDialog into resultHolders[0] and saves the
 * too-far text in prefs. Status 204 shows the message chosen by mode; status 200 scans the
 * territories for the first one within the server distance; any other status shows a retry toast.
 * On a match the territory id is saved under three preference keys, foundFlags[0] is set and the
 * dashboard is loaded; otherwise the message for the mode is shown.
 */
package app.home;

import android.content.SharedPreferences.Editor;
import android.util.Log;
import android.widget.Toast;

import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

import com.bririno.home.HomeFragment;

import com.android.volley.Response;

import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TerritoryCheckListener implements Response.Listener {
    public final HomeFragment fragment;

    /**
     * One-element holder shared with the creator; index 0 receives the dialog built for this
     * response.
     */
    public final ChangeLocationDialog[] resultHolders;

    /**
     * Picks the message shown when no territory fits: 1 for pick, 2 for drop, any other value for
     * too far.
     */
    public final int mode;

    /**
     * One-element holder; index 0 becomes true on a match and false after each territory out of
     * range, and is left untouched for 204 or an empty list.
     */
    public final boolean[] foundFlags;

    public TerritoryCheckListener(
            HomeFragment fragment, ChangeLocationDialog[] resultHolders, int mode, boolean[] foundFlags) {
        super();
        this.fragment = fragment;
        this.resultHolders = resultHolders;
        this.mode = mode;
        this.foundFlags = foundFlags;
    }

    @Override
    public final void onResponse(final Object response) {
        final HomeFragment fragment = this.fragment;
        final ChangeLocationDialog[] resultHolders = this.resultHolders;
        final int mode = this.mode;
        final boolean[] foundFlags = this.foundFlags;

        final String responseText = (String) response;
        Log.d("Response", responseText);

        final JSONObject jsonObject;
        final String picDropNotService;
        final String dropNotService;
        final String tooFarAway;
        final String custom_text;
        final Double distance;
        final JSONArray jsonArray;
        JSONObject jsonObject2;
        Double lat, lng;
        Double dist_disrance;
        AppPrefs prefs2;

        try {
            jsonObject = new JSONObject(responseText);
            // The value is not used, but getString throws JSONException when message is missing,
            // which sends the whole response to the error dialog.
            jsonObject.getString("message");
            resultHolders[0] = new ChangeLocationDialog(
                    fragment.context, 7, jsonObject.getInt("change_location_button_status"));

            // A location mode of 0 swaps the server's pick message for the GPS prompt.
            picDropNotService = (fragment.getLocationMode(fragment.context) == 0
                            && fragment.getLocationMode(fragment.context) != 3)
                    ? "GPS is Not Enable, Please Enable Location With 'High Accuracy'"
                    : jsonObject.getString("pick_not_in_territory");

            dropNotService = jsonObject.getString("drop_not_in_territory");
            tooFarAway = jsonObject.getString("pick_and_drop_too_far_away");
            custom_text = jsonObject.getString("custom_text");

            AppPrefs prefs = fragment.prefs;
            Editor ed = prefs.editor;
            // toofar is saved before the status branch, so it is stored for every response that
            // parses this far.
            ed.putString("toofar", tooFarAway);
            ed.commit();

            // A 204 shows only the message for the mode; the toast below is for other status
            // codes.
            if (String.valueOf(jsonObject.optString("status_code")).equals("204")) {
                if (mode == 1) {
                    resultHolders[0].showMessages(picDropNotService, custom_text);
                } else if (mode == 2) {
                    resultHolders[0].showMessages(dropNotService, custom_text);
                } else {
                    resultHolders[0].showMessages(tooFarAway, custom_text);
                }
            } else if (String.valueOf(jsonObject.optString("status_code")).equals("200")) {
                // The server distance is divided by 1000 before comparison: a distance of 2500
                // gives 2.5, and a territory whose AppUtils.distance result is 2.4 matches.
                distance = Double.parseDouble(jsonObject.optString("distance")) / 1000;

                jsonArray = jsonObject.getJSONArray("territories");
                Log.d("meera", String.valueOf(jsonArray));

                // getJSONArray throws rather than returning null, so in practice only the length
                // test decides here; an empty list shows the message for the mode.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject2 = jsonArray.getJSONObject(i);

                        lat = Double.parseDouble(jsonObject2.getString("lat"));
                        lng = Double.parseDouble(jsonObject2.getString("lng"));
                        // status is read only so that a territory lacking it stops parsing with
                        // JSONException.
                        jsonObject2.getString("status");

                        dist_disrance = AppUtils.distance(fragment.context, fragment.latitude,
                                fragment.longitude, lat, lng);

                        Log.d("meeras", " distance " + dist_disrance + " id " + jsonObject2.getInt("id"));

                        // The loop condition is false for every i the for loop reaches, so the
                        // body runs once per territory.
                        do {

                            // The first territory within range wins, and later ones are not
                            // checked.
                            if (dist_disrance <= distance) {
                                foundFlags[0] = true;

                                prefs2 = fragment.prefs;
                                // The same id is saved under territory, pickdropterritory and
                                // drivemeterritory, each with its own commit.
                                prefs2.editor.putString("territory", String.valueOf(jsonObject2.getInt("id")));
                                prefs2.editor.commit();

                                AppPrefs prefer = fragment.prefs;
                                Editor pref_ed = prefer.editor;
                                pref_ed.putString("pickdropterritory", String.valueOf(jsonObject2.getInt("id")));
                                pref_ed.commit();

                                AppPrefs pref11 = fragment.prefs;
                                Editor editor11 = pref11.editor;
                                editor11.putString("drivemeterritory", String.valueOf(jsonObject2.getInt("id")));
                                editor11.commit();

                                // Users whose guest preference is 1 get loadDashboard; all others
                                // get fetchDashboard.
                                if (fragment.prefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                                    fragment.loadDashboard(fragment.rootView);
                                } else {
                                    fragment.fetchDashboard(fragment.rootView);
                                }
                                break;
                            } else {
                                // The flag is reset after each miss, so after the loop it shows
                                // whether any territory matched.
                                foundFlags[0] = false;
                            }
                        } while (jsonArray.length() <= i);

                        if (foundFlags[0]) {
                            break;
                        }
                    }

                    if (!foundFlags[0]) {
                        // setNavBack(true) runs only when territories were listed but none
                        // matched; the empty-list path does not set it.
                        fragment.prefs.setNavBack(true);
                        if (mode == 1) {
                            resultHolders[0].showMessages(picDropNotService, custom_text);
                        } else if (mode == 2) {
                            resultHolders[0].showMessages(dropNotService, custom_text);
                        } else {
                            resultHolders[0].showMessages(tooFarAway, custom_text);
                        }
                    }
                } else if (mode == 1) {
                    resultHolders[0].showMessages(picDropNotService, custom_text);
                } else if (mode == 2) {
                    resultHolders[0].showMessages(dropNotService, custom_text);
                } else {
                    resultHolders[0].showMessages(tooFarAway, custom_text);
                }

                Log.d("response from api", "onResponse: " + responseText);
            } else {
                // Covers any status other than 200 or 204, including a missing status_code, which
                // optString turns into an empty string.
                Toast.makeText(fragment.context, "Try Again Some Error Occured",
                        Toast.LENGTH_LONG).show();
            }

            LoadingHelper.hide();
        } catch (JSONException e) {
            e.printStackTrace();
            LoadingHelper.hide();
            // A JSON failure at any step shows the ExceptionDialog, possibly after some prefs have
            // already been committed.
            new ExceptionDialog(fragment.context, 2).show(2);
        }


        LoadingHelper.hide();

    }
}

/*
 * Checks whether the device location falls inside a serviced territory. After the shared messages
 * are parsed, status 204 shows the out-of-territory dialog at once. Status 200 walks the returned
 * territories in order, measuring the distance from the fragment's latitude and longitude to each.
 * The first territory within the allowed range becomes the stored territory and loads the guest or
 * regular dashboard. When none is in range, the nav-back flag is set and the dialog shows the
 * message chosen by getLocationMode; an empty list shows the dialog without setting the flag.
 * Results reach the caller through two one-element arrays.
 */
package app.home;

import android.util.Log;
import android.widget.Toast;

import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import com.bririno.home.NewHomeFragment;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.AppUtils;

public final class TerritoryResponseListener implements Response.Listener<String> {
    public final NewHomeFragment fragment;
    /**
     * One-element slot shared with the caller; index 0 receives the dialog built for each parsed
     * response.
     */
    public final ChangeLocationDialog[] changeLocationDialogs;
    public final int getLocationMode;
    /**
     * One-element result slot shared with the caller; on status 200 with territories, index 0 ends
     * true only if one was in range, while the other paths leave it unchanged.
     */
    public final boolean[] isTerritoryMatches;

    public TerritoryResponseListener(NewHomeFragment newHomeFragment, ChangeLocationDialog[] changeLocationDialogArr, int i, boolean[] zArr) {
        this.fragment = newHomeFragment;
        this.changeLocationDialogs = changeLocationDialogArr;
        this.getLocationMode = i;
        this.isTerritoryMatches = zArr;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("Response", response);
        try {
            JSONObject jObj = new JSONObject(response);
            jObj.getString("message");
            ChangeLocationDialog[] changeLocationDialogArr = this.changeLocationDialogs;
            // Built before the status is checked, so changeLocationDialogs[0] is replaced even
            // when the dialog is never shown.
            ChangeLocationDialog changeLocationDialog = new ChangeLocationDialog(this.fragment.context, 7, jObj.getInt("change_location_button_status"));
            changeLocationDialogArr[0] = changeLocationDialog;
            // Chooses the GPS prompt only when locationMode returns 0; any other value, 3
            // included, takes the server's pickup message.
            String string = this.fragment.locationMode(this.fragment.context) == 0 && this.fragment.locationMode(this.fragment.context) != 3 ? "GPS is Not Enable, Please Enable Location With 'High Accuracy'" : jObj.getString("pick_not_in_territory");
            String string2 = jObj.getString("drop_not_in_territory");
            String string3 = jObj.getString("pick_and_drop_too_far_away");
            String string4 = jObj.getString("custom_text");
            // Saved and committed before branching, so the too-far text is stored whatever the
            // status turns out to be.
            this.fragment.preferences.editor.putString("toofar", string3);
            this.fragment.preferences.editor.commit();
            // optString gives "" for a missing status_code, which matches neither 204 nor 200 and
            // falls through to the toast.
            if (jObj.optString("status_code").equals("204")) {
                if (this.getLocationMode == 1) {
                    changeLocationDialog.showMessages(string, string4);
                } else if (this.getLocationMode == 2) {
                    changeLocationDialog.showMessages(string2, string4);
                } else {
                    changeLocationDialog.showMessages(string3, string4);
                }
            } else if (jObj.optString("status_code").equals("200")) {
                // Allowed distance, given in metres, compared in kilometres
                Double valueOf = Double.parseDouble(jObj.optString("distance")) / 1000.0d;
                JSONArray jSONArray = jObj.getJSONArray("territories");
                Log.d("jordan", String.valueOf(jSONArray));
                // An empty territories array skips the search and goes straight to the dialog
                // below, without setting the nav-back flag.
                if (jSONArray != null && jSONArray.length() > 0) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        Double latitude = Double.parseDouble(jSONObject.getString("lat"));
                        Double longitude = Double.parseDouble(jSONObject.getString("lng"));
                        jSONObject.getString("status");
                        // Computed for each territory in array order from the fragment's current
                        // coordinates to that territory's lat and lng.
                        Double distanceBetween = AppUtils.distance(this.fragment.context, this.fragment.latitude, this.fragment.longitude, latitude, longitude);
                        Log.d("jordans", " distance " + distanceBetween + " id " + jSONObject.getInt("id"));
                        // The limit and the computed distance are compared as plain numbers; with
                        // distance "2500" the limit is 2.5, so a territory at 1.8 matches and one
                        // at 3.1 does not.
                        if (distanceBetween <= valueOf) {
                            // The first territory in range wins: its id is saved under three keys,
                            // the dashboard loads once, and the check below breaks the loop.
                            this.isTerritoryMatches[0] = true;
                            String territoryId = String.valueOf(jSONObject.getInt("id"));
                            this.fragment.preferences.editor.putString("territory", territoryId);
                            this.fragment.preferences.editor.commit();
                            territoryId = String.valueOf(jSONObject.getInt("id"));
                            this.fragment.preferences.editor.putString("pickdropterritory", territoryId);
                            this.fragment.preferences.editor.commit();
                            territoryId = String.valueOf(jSONObject.getInt("id"));
                            this.fragment.preferences.editor.putString("drivemeterritory", territoryId);
                            this.fragment.preferences.editor.commit();
                            if (this.fragment.preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                                this.fragment.loadGuestDashboard(this.fragment.rootView);
                            } else {
                                this.fragment.loadDashboard(this.fragment.rootView);
                            }
                        } else {
                            // Each miss writes false, so after the loop the slot reflects only
                            // this response's search.
                            this.isTerritoryMatches[0] = false;
                        }
                        if (this.isTerritoryMatches[0]) {
                            break;
                        }
                    }
                    // Reached only when every territory missed; the nav-back flag is set before
                    // the dialog is shown.
                    if (!this.isTerritoryMatches[0]) {
                        this.fragment.preferences.setNavBack(Boolean.TRUE);
                        if (this.getLocationMode == 1) {
                            changeLocationDialog.showMessages(string, string4);
                        } else if (this.getLocationMode == 2) {
                            changeLocationDialog.showMessages(string2, string4);
                        } else {
                            changeLocationDialog.showMessages(string3, string4);
                        }
                    }
                } else if (this.getLocationMode == 1) {
                    changeLocationDialog.showMessages(string, string4);
                } else if (this.getLocationMode == 2) {
                    changeLocationDialog.showMessages(string2, string4);
                } else {
                    changeLocationDialog.showMessages(string3, string4);
                }
                Log.d("response from api", "onResponse: " + response);
            } else {
                // Any status other than 204 or 200 only shows a generic toast.
                Toast.makeText(this.fragment.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }
            // The loader is hidden here and again after the try, so normal completion hides it
            // twice.
            LoadingHelper.hide();
        } catch (JSONException e) {
            e.printStackTrace();
            LoadingHelper.hide();
            new ExceptionDialog(this.fragment.context, 2).show(2);
        }
        LoadingHelper.hide();
    }
}

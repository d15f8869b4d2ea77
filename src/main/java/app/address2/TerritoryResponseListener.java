/*
 * Handles the JSON reply of a territory lookup for the address being entered in
 * FindAdressActivity. It reads the three message texts, stores the far-away text under "toofar",
 * then branches on status_code. On 204 it shows a not-in-territory message through the
 * ChangeLocationDialog. On 200 it searches the returned territories for one whose coordinates lie
 * within the reply's distance of the activity's latitude and longitude. A matching territory has
 * its id stored by booking mode, and the address fields are then saved at once or confirmed
 * through a ConfirmDialog. The outcome goes into territoryFound[0], and the loading indicator is
 * dismissed after handling and on JSONException.
 */
package app.address2;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.mapsandnavigation.FindAdressActivity;

import app.auth2.ChangeLocationDialog;
import app.auth2.ConfirmDialog;
import app.prefs.LoadingHelper;

import app.util.AppUtils;

import es.dmoral.toasty.Toasty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TerritoryResponseListener implements Response.Listener {
    public final FindAdressActivity activity;
    /**
     * Which side is checked: 1 selects the pickup message, 0 the drop message, and anything else
     * the far-away message.
     */
    public final int type;
    public final ChangeLocationDialog callback;
    /**
     * One-element array shared with whoever created this listener; element 0 receives whether a
     * territory in range was found.
     */
    public final boolean[] territoryFound;

    public TerritoryResponseListener(FindAdressActivity activity, final int type,
                                     ChangeLocationDialog callback,
                                     boolean[] territoryFound) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
        this.territoryFound = territoryFound;
    }

    @Override
    public void onResponse(final Object rawResponse) {
        final FindAdressActivity activity = this.activity;
        final int type = this.type;
        final ChangeLocationDialog callback = this.callback;
        final boolean[] territoryFound = this.territoryFound;
        final String response = (String) rawResponse;

        Log.d("Response", response);
        try {
            JSONObject jObj = new JSONObject(response);
            // getString throws if any of these four keys is missing, so such a reply goes straight
            // to the catch without showing any message.
            String message = jObj.getString("message");
            String pick_not_in_territory = jObj.getString("pick_not_in_territory");
            String drop_not_in_territory = jObj.getString("drop_not_in_territory");
            String too_far_away = jObj.getString("pick_and_drop_too_far_away");
            // Stored before the status check, so "toofar" is updated for every reply that parses
            // this far.
            activity.prefManager.editor.putString("toofar", too_far_away);
            activity.prefManager.editor.commit();
            // On 204, type picks the message: 1 shows the pickup text, 0 the drop text, anything
            // else the far-away text. The 200 test below is chained, so a 204 skips its error toast.
            if (jObj.optString("status_code").equals("204")) {
                if (type == 1)
                    callback.showMessage(pick_not_in_territory);
                else if (type == 0)
                    callback.showMessage(drop_not_in_territory);
                else
                    callback.showMessage(too_far_away);
            }
            else if (jObj.optString("status_code").equals("200")) {
                // The distance field is divided by 1000 before the comparison; for example, "2500"
                // gives 2.5.
                Double available_distance = Double.parseDouble(jObj.optString("distance")) / 1000;
                JSONArray jsonArray = jObj.getJSONArray("territories");

                Log.d("safiya", String.valueOf(jsonArray));
                if (jsonArray != null || jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Double territoryLat = Double.parseDouble(object.getString("lat"));
                        Double territoryLong = Double.parseDouble(object.getString("lng"));
                        String territoryStatus = object.getString("status");
                        Double distance = AppUtils.distance(activity.context,
                                activity.latitude, activity.longitude,
                                territoryLat, territoryLong);
                        Log.d("safiyas", "distance" + distance);
                        // Runs once per territory: territoryFound[0] becomes whether distance is
                        // at most available_distance. For example, 1.8 against 2.5 sets it true,
                        // and 3.0 sets it false.
                        do {
                            if (distance <= available_distance) {
                                territoryFound[0] = true;
                                break;
                            }
                            territoryFound[0] = false;
                        } while (jsonArray.length() <= i);
                        if (territoryFound[0]) {
                            // Booking mode picks the preference key for the territory id: CP
                            // writes pickdropterritory, M or R write drivemeterritory, and other
                            // modes write neither.
                            if (activity.mode.equalsIgnoreCase("CP")) {
                                String territory_id = String.valueOf(object.getInt("id"));
                                activity.prefManager.editor.putString("pickdropterritory", territory_id);
                                activity.prefManager.editor.commit();
                            }
                            if (activity.mode.equalsIgnoreCase("M") || activity.mode.equalsIgnoreCase("R")) {
                                String territory_id_for_drive_me = String.valueOf(object.getInt("id"));
                                activity.prefManager.editor.putString("drivemeterritory", territory_id_for_drive_me);
                                activity.prefManager.editor.commit();
                            }

                            // Field text is trimmed and copied onto the activity before
                            // validation, and it stays there whichever branch follows.
                            activity.floor = activity.tvFloor.getText().toString().trim();
                            activity.area = activity.tvarea.getText().toString().trim();
                            activity.street = activity.tvstreet.getText().toString().trim();
                            activity.pincode = activity.tvpincode.getText().toString().trim();

                            // Area is checked before street, so only one error toast appears even
                            // when both are empty.
                            if (activity.area.isEmpty()) {
                                Toasty.error(activity.context, "Enter Area, City or Country", Toast.LENGTH_LONG).show();
                            }
                            else if (activity.street.isEmpty()) {
                                Toasty.error(activity.context, "Enter Street or Address Info", Toast.LENGTH_LONG).show();
                            }
                            else {
                                ConfirmDialog dialog = new ConfirmDialog(activity.context, 8);
                                // Area and street are known to be non-empty here, so the pincode
                                // alone decides: a present pincode saves and finishes at once, and
                                // an empty one asks for confirmation.
                                if (activity.pincode != null && !activity.area.isEmpty()
                                        && !activity.street.isEmpty() && !activity.pincode.isEmpty()) {
                                    activity.saveAddressAndFinish();
                                }
                                else {
                                    Toasty.error(activity.context, "Enter Street or Address Info", Toast.LENGTH_LONG).show();
                                    String floor = activity.floor;
                                    // The summary joins floor, street, area and pincode, dropping
                                    // an empty floor or pincode: floor "2", street "Main Road",
                                    // area "Westside" and no pincode give "2, Main Road,
                                    // Westside".
                                    dialog.showConfirm("Are you Sure?", "You have selected this Address - ",
                                            (floor == null || floor.equalsIgnoreCase("") ? "" : floor + ", ") +
                                                    activity.street + ", " + activity.area +
                                                    (activity.pincode == null || activity.pincode.equalsIgnoreCase("") ?
                                                            "" : ", " + activity.pincode),
                                            new AddressConfirmListener(activity, dialog)
                                    );
                                }
                            }
                            // Stops at the first territory in range; later territories are not
                            // examined.
                            break;
                        }
                    }
                    // No territory in range. Here type 0 selects the drop text, and any other type
                    // falls through to the far-away text.
                    if (!territoryFound[0]) {
                        if (type == 1)
                            callback.showMessage(pick_not_in_territory);
                        else if (type == 0)
                            callback.showMessage(drop_not_in_territory);
                        else
                            callback.showMessage(too_far_away);
                    }
                }
                else {
                    if (type == 1)
                        callback.showMessage(pick_not_in_territory);
                    else if (type == 0)
                        callback.showMessage(drop_not_in_territory);
                    else
                        callback.showMessage(too_far_away);
                }
                Log.d("response from api", "onResponse: " + response);
            }
            else {
                // Any status other than 200 or 204 gets a generic retry toast.
                Toast.makeText(activity.context, "Try Again Some Error Occured", Toast.LENGTH_SHORT).show();
            }
            // Dismissed after every handled status, and also in the catch below for malformed
            // JSON.
            LoadingHelper.dismiss();
        } catch (JSONException e) {
            LoadingHelper.dismiss();
            e.printStackTrace();
        }
    }
}

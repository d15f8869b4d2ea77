/*
 * Handles a territory-list response for PinLocationActivity and decides whether the pinned point
 * falls inside any territory. On status 200 it walks the territories in order, measures the
 * distance from the activity's latitude and longitude to each with AppUtils.distance, and stops at
 * the first one within the allowed distance. A match stores that territory's id for the current
 * mode, then runs the same street and flat checks as the pin handler before submitting or asking
 * for confirmation. When nothing matches, it shows the message chosen by type. The outcome is also
 * written to territoryFlags[0], an array shared with whoever built the handler.
 */
package app.location;

import android.util.Log;
import android.widget.Toast;

import app.auth2.ChangeLocationDialog;
import app.auth2.ConfirmDialog;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.util.AppUtils;

import com.bririno.home.location.PinLocationActivity;

import com.android.volley.Response;
import es.dmoral.toasty.Toasty;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PinTerritoryResponseHandler implements Response.Listener {
    public final PinLocationActivity activity;
    public final int type;
    public final ChangeLocationDialog callback;
    /**
     * Only index 0 is used: true after an in-range territory, false after an out-of-range one; an
     * empty list leaves it as the caller set it.
     */
    public final boolean[] territoryFlags;

    @Override
    public final void onResponse(Object obj) {
        PinLocationActivity pinLocationActivity = this.activity;
        int type = this.type;
        ChangeLocationDialog changeLocationDialog = this.callback;
        boolean[] territoryFlags = this.territoryFlags;
        String response = (String) obj;
        Objects.requireNonNull(pinLocationActivity);
        Log.d("Response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.getString("message");
            // These texts are required. A missing key throws, and the catch block dismisses loading
            // and shows an error.
            String pickNotInTerritory = jsonObject.getString("pick_not_in_territory");
            String dropNotInTerritory = jsonObject.getString("drop_not_in_territory");
            String tooFar = jsonObject.getString("pick_and_drop_too_far_away");
            AppPrefs appPrefs = pinLocationActivity.sessionPrefs;
            appPrefs.editor.putString("toofar", tooFar);
            appPrefs.editor.commit();
            // status_code is read as a string, and a missing one gives "". For the message, type 1
            // picks the pickup text, 0 or 2 (both drop, as in PinLocationActivity) the drop text and
            // any other value the too-far text.
            if (jsonObject.optString("status_code").equals("204")) {
                if (type == 1) {
                    changeLocationDialog.showMessage(pickNotInTerritory);
                } else if (type == 0 || type == 2) {
                    changeLocationDialog.showMessage(dropNotInTerritory);
                } else {
                    changeLocationDialog.showMessage(tooFar);
                }
            } else if (jsonObject.optString("status_code").equals("200")) {
                // the allowed distance comes in metres
                Double maxDistance = Double.parseDouble(jsonObject.optString("distance")) / 1000.0;
                JSONArray territories = jsonObject.getJSONArray("territories");
                Log.d("tester", String.valueOf(territories));
                // An empty territory list goes straight to the type message at the end.
                if (territories != null && territories.length() > 0) {
                    int index = 0;
                    while (index < territories.length()) {
                        // Each territory must carry lat, lng, status and, on a match, id; a
                        // missing key throws into the catch block.
                        JSONObject territory = territories.getJSONObject(index);
                        // lat and lng arrive as strings; status is required but not stored.
                        Double territoryLat = Double.parseDouble(territory.getString("lat"));
                        Double territoryLng = Double.parseDouble(territory.getString("lng"));
                        territory.getString("status");
                        // maxDistance is in kilometres, e.g. a "5000" distance gives 5.0, so a
                        // measured 3.2 against that limit is a match.
                        Double distance = AppUtils.distance(pinLocationActivity.context, pinLocationActivity.latitude, pinLocationActivity.longitude, territoryLat, territoryLng);
                        Log.d("testers", "distance" + distance);
                        // The loop body runs once per territory: index is below the length here,
                        // so the while condition is false, and the flag ends up as distance <=
                        // maxDistance.
                        do {
                            if (distance <= maxDistance) {
                                territoryFlags[0] = true;
                                break;
                            }
                            territoryFlags[0] = false;
                        } while (territories.length() <= index);
                        // Out of range: try the next territory.
                        if (!territoryFlags[0]) {
                            index++;
                            continue;
                        }
                        // The matching territory's id is stored under pickdropterritory for mode
                        // CP and under drivemeterritory for modes M or R.
                        if (pinLocationActivity.mode.equalsIgnoreCase("CP")) {
                            AppPrefs appPrefs2 = pinLocationActivity.sessionPrefs;
                            appPrefs2.editor.putString("pickdropterritory", String.valueOf(territory.getInt("id")));
                            appPrefs2.editor.commit();
                        }
                        if (pinLocationActivity.mode.equalsIgnoreCase("M") || pinLocationActivity.mode.equalsIgnoreCase("R")) {
                            AppPrefs appPrefs3 = pinLocationActivity.sessionPrefs;
                            appPrefs3.editor.putString("drivemeterritory", String.valueOf(territory.getInt("id")));
                            appPrefs3.editor.commit();
                        }
                        pinLocationActivity.flatFloor = pinLocationActivity.tvFloor.getText().toString().trim();
                        String trim = pinLocationActivity.tvstreet.getText().toString().trim();
                        pinLocationActivity.street = trim;
                        // A failed field check still ends the loop below with the flag true, so
                        // the territory message is not shown.
                        if (trim.isEmpty()) {
                            Toasty.error(pinLocationActivity.context, "Enter Street or Address Info", Toast.LENGTH_LONG).show();
                        } else if (pinLocationActivity.flatFloor.isEmpty() && !pinLocationActivity.mode.equalsIgnoreCase("FS")) {
                            Toasty.error(pinLocationActivity.context, "Enter House/Flat Number", Toast.LENGTH_LONG).show();
                        } else if (pinLocationActivity.flatFloor.isEmpty() && pinLocationActivity.mode.equalsIgnoreCase("FS")) {
                            Toasty.error(pinLocationActivity.context, "Enter Shop/Store Number", Toast.LENGTH_LONG).show();
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog(pinLocationActivity.context, 8);
                            // A non-empty postal code submits at once; otherwise the user confirms
                            // the assembled address.
                            if (pinLocationActivity.postalCode != null && !pinLocationActivity.street.isEmpty() && !pinLocationActivity.postalCode.isEmpty()) {
                                pinLocationActivity.submitAddress();
                            } else {
                                // For example flat "12" and street "Main Street" give "12, Main
                                // Street" when isValidPincode rejects that text, and gain ", "
                                // plus the postal code when it accepts it.
                                String address = !pinLocationActivity.isValidPincode(pinLocationActivity.flatFloor + ", " + pinLocationActivity.street) ? pinLocationActivity.flatFloor + ", " + pinLocationActivity.street : pinLocationActivity.flatFloor + ", " + pinLocationActivity.street + ", " + pinLocationActivity.postalCode;
                                String flatFloor = pinLocationActivity.flatFloor;
                                // Both || tests pass on their first operand, so address is always
                                // shown; the confirmation goes to PinDeleteDialogListener.
                                confirmDialog.showConfirm("Are you Sure?", "You have selected this Address - ",
                                        (flatFloor != null || !flatFloor.equalsIgnoreCase("")) && (address != null || !pinLocationActivity.postalCode.equalsIgnoreCase(""))
                                        ? address : "", new PinDeleteDialogListener(pinLocationActivity, confirmDialog));
                            }
                        }
                        // Stops at the first match; later territories are not measured.
                        break;
                    }
                    // Reached after every territory was out of range; here type 0 gets the too-far
                    // text, unlike the empty-list branch below, where 0 gets the drop text.
                    if (!territoryFlags[0]) {
                        if (type == 1) {
                            changeLocationDialog.showMessage(pickNotInTerritory);
                        } else if (type == 2) {
                            changeLocationDialog.showMessage(dropNotInTerritory);
                        } else {
                            changeLocationDialog.showMessage(tooFar);
                        }
                    }
                } else if (type == 1) {
                    changeLocationDialog.showMessage(pickNotInTerritory);
                } else if (type == 0 || type == 2) {
                    changeLocationDialog.showMessage(dropNotInTerritory);
                } else {
                    changeLocationDialog.showMessage(tooFar);
                }
                Log.d("response from api", "onResponse: " + response);
            } else {
                // Any other status code shows a short retry toast.
                Toast.makeText(pinLocationActivity.context, "Try Again Some Error Occured", Toast.LENGTH_SHORT).show();
            }
            // Dismissed after every parsed outcome, including the validation toasts.
            LoadingHelper.dismiss();
        } catch (JSONException e) {
            LoadingHelper.dismiss();
            Toast.makeText(pinLocationActivity.context, "Try Again Some Error Occured", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The flag array is kept by reference, so writes made here are visible to the caller.
     */
    public PinTerritoryResponseHandler(PinLocationActivity pinLocationActivity, int type, ChangeLocationDialog changeLocationDialog, boolean[] territoryFlags) {
        this.activity = pinLocationActivity;
        this.type = type;
        this.callback = changeLocationDialog;
        this.territoryFlags = territoryFlags;
    }
}

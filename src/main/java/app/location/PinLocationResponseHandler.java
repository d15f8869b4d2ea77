/*
 * Handles the response to a pin-location territory check for PinLocationActivity. After saving the
 * too-far text in session prefs, it branches on status_code: 204 shows an out-of-territory message
 * chosen by type, and 200 records the zone id for the current mode, then validates the address
 * fields before submitting or asking for confirmation. 409 either shows the message or calls
 * fetchTerritories, and anything else shows a toast. A malformed body shows an ExceptionDialog.
 * The loading indicator is dismissed after the body parses and after it fails to parse.
 */
package app.location;

import android.util.Log;
import android.widget.Toast;

import app.auth2.ChangeLocationDialog;
import app.auth2.ConfirmDialog;
import app.auth2.ExceptionDialog;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

import com.bririno.home.location.PinLocationActivity;

import com.android.volley.Response;
import es.dmoral.toasty.Toasty;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class PinLocationResponseHandler implements Response.Listener {
    public final PinLocationActivity activity;
    /**
     * Selects the message: 1 the pickup text, 2 the drop text, any other value the too-far text.
     */
    public final int type;
    public final ChangeLocationDialog callback;

    @Override
    public final void onResponse(Object obj) {
        PinLocationActivity pinLocationActivity = this.activity;
        int type = this.type;
        ChangeLocationDialog changeLocationDialog = this.callback;
        String response = (String) obj;
        // A null activity throws here, before any parsing.
        Objects.requireNonNull(pinLocationActivity);
        Log.d("Pin Location Response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.getString("message");
            String pickNotInTerritory = jsonObject.getString("pick_not_in_territory");
            String dropNotInTerritory = jsonObject.getString("drop_not_in_territory");
            String tooFar = jsonObject.getString("pick_and_drop_too_far_away");
            String customText = jsonObject.getString("custom_text");
            AppPrefs appPrefs = pinLocationActivity.sessionPrefs;
            // Saved before the status is checked, so every parsed reply overwrites the stored
            // toofar text.
            appPrefs.editor.putString("toofar", tooFar);
            appPrefs.editor.commit();
            // status_code is compared as a string, so a numeric 204 matches "204" and a missing
            // code gives "".
            if (jsonObject.optString("status_code").equals("204")) {
                if (type == 1) {
                    changeLocationDialog.showMessages(pickNotInTerritory, customText);
                } else if (type == 2) {
                    changeLocationDialog.showMessages(dropNotInTerritory, customText);
                } else {
                    changeLocationDialog.showMessages(tooFar, customText);
                }
            } else if (jsonObject.optString("status_code").equals("200")) {

                // Mode CP stores zone_id under pickdropterritory and modes M or R under
                // drivemeterritory; other modes store none. A missing zone_id throws into the
                // catch block.
                if (pinLocationActivity.mode.equalsIgnoreCase("CP")) {
                    AppPrefs appPrefs2 = pinLocationActivity.sessionPrefs;
                    appPrefs2.editor.putString("pickdropterritory", String.valueOf(jsonObject.getInt("zone_id")));
                    appPrefs2.editor.commit();
                }

                if (pinLocationActivity.mode.equalsIgnoreCase("M") || pinLocationActivity.mode.equalsIgnoreCase("R")) {
                    AppPrefs appPrefs3 = pinLocationActivity.sessionPrefs;
                    appPrefs3.editor.putString("drivemeterritory", String.valueOf(jsonObject.getInt("zone_id")));
                    appPrefs3.editor.commit();
                }

                // Both fields are trimmed and stored on the activity before they are checked.
                pinLocationActivity.flatFloor = pinLocationActivity.tvFloor.getText().toString().trim();
                String trim = pinLocationActivity.tvstreet.getText().toString().trim();
                pinLocationActivity.street = trim;

                // Street is checked first; an empty flat field then asks for a Shop/Store number
                // in mode FS and a House/Flat number otherwise.
                if (trim.isEmpty()) {
                    Toasty.error(pinLocationActivity.context, "Enter Street or Address Info", Toast.LENGTH_LONG).show();
                } else if (pinLocationActivity.flatFloor.isEmpty() && !pinLocationActivity.mode.equalsIgnoreCase("FS")) {
                    Toasty.error(pinLocationActivity.context, "Enter House/Flat Number", Toast.LENGTH_LONG).show();

                } else if (pinLocationActivity.flatFloor.isEmpty() && pinLocationActivity.mode.equalsIgnoreCase("FS")) {
                    Toasty.error(pinLocationActivity.context, "Enter Shop/Store Number", Toast.LENGTH_LONG).show();

                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(pinLocationActivity.context, 8);
                    // With a non-empty postal code the address is submitted at once, and the
                    // dialog built above is never shown.
                    if (pinLocationActivity.postalCode != null && !pinLocationActivity.street.isEmpty() && !pinLocationActivity.postalCode.isEmpty()) {
                        pinLocationActivity.submitAddress();
                    } else {
                        // If isValidPincode rejects "flatFloor, street", that string is the
                        // address, e.g. "12, Main Street"; if it accepts it, ", " and the postal
                        // code are appended.
                        String address = !pinLocationActivity.isValidPincode(pinLocationActivity.flatFloor + ", " + pinLocationActivity.street) ? pinLocationActivity.flatFloor + ", " + pinLocationActivity.street : pinLocationActivity.flatFloor + ", " + pinLocationActivity.street + ", " + pinLocationActivity.postalCode;
                        String flatFloor = pinLocationActivity.flatFloor;
                        // The first operand of each || already holds, since flatFloor comes from
                        // trim() and address from concatenation, so address is always the text
                        // shown.
                        confirmDialog.showConfirm("Are you Sure?", "You have selected this Address - ",
                                (flatFloor != null || !flatFloor.equalsIgnoreCase(""))
                                && (address != null || !pinLocationActivity.postalCode.equalsIgnoreCase("")) ? address : "",
                                new PinExitDialogListener(pinLocationActivity, confirmDialog));
                    }
                }
            } else if (jsonObject.optString("status_code").equals("409")) {
                // With 409, a stored check status of "2" shows the out-of-territory message. Any
                // other value, including a missing one (""), re-checks against the territory list
                // for the same type.
                if (pinLocationActivity.sessionPrefs.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("2")) {
                    if (type == 1) {
                        changeLocationDialog.showMessages(pickNotInTerritory, customText);
                    } else if (type == 2) {
                        changeLocationDialog.showMessages(dropNotInTerritory, customText);
                    } else {
                        changeLocationDialog.showMessages(tooFar, customText);
                    }
                } else {
                    pinLocationActivity.fetchTerritories(type);
                }
            } else {
                // Any other status, or a missing one, shows a generic retry toast.
                Toast.makeText(pinLocationActivity.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure shows an ExceptionDialog; loading is still dismissed below.
            new ExceptionDialog(pinLocationActivity.context, 2).show(2);
        }
        LoadingHelper.dismiss();
    }

    public PinLocationResponseHandler(PinLocationActivity pinLocationActivity, int type, ChangeLocationDialog changeLocationDialog) {
        this.activity = pinLocationActivity;
        this.type = type;
        this.callback = changeLocationDialog;
    }
}

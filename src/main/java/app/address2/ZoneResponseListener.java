/*
 * Handles the JSON reply of a zone lookup for the address in FindAdressActivity. Like the
 * territory handler, it stores the far-away text under "toofar" and shows a not-in-territory
 * message on 204. On 200 the zone_id is stored by booking mode, and the address is saved or
 * confirmed without any distance check. On 409 it either shows the message or falls back to
 * activity.fetchTerritories with the same type, depending on a stored preference. The loading
 * indicator is dismissed after both normal handling and a JSONException.
 */
package app.address2;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.mapsandnavigation.FindAdressActivity;

import app.auth2.ChangeLocationDialog;
import app.auth2.ConfirmDialog;
import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZoneResponseListener implements Response.Listener {

    public final FindAdressActivity activity;
    /**
     * 1 selects the pickup message, 0 the drop message, and anything else the far-away message;
     * the value is also passed on to fetchTerritories.
     */
    public final int type;
    public final ChangeLocationDialog callback;

    public ZoneResponseListener(FindAdressActivity activity, final int type,
                                ChangeLocationDialog callback) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onResponse(final Object obj) {
        String response = (String) obj;
        Log.d("Response", response);
        try {
            JSONObject jObj = new JSONObject(response);
            // If any of these four keys is missing, JSONException skips all status handling and an
            // ExceptionDialog is shown.
            String message = jObj.getString("message");
            String pick_not_in_territory = jObj.getString("pick_not_in_territory");
            String drop_not_in_territory = jObj.getString("drop_not_in_territory");
            String too_far_away = jObj.getString("pick_and_drop_too_far_away");
            activity.prefManager.editor.putString("toofar", too_far_away);
            activity.prefManager.editor.commit();

            // On 204, type picks the message: 1 shows the pickup text, 0 the drop text, anything
            // else the far-away text.
            if (jObj.optString("status_code").equals("204")) {
                if (type == 1)
                    callback.showMessage(pick_not_in_territory);
                else if (type == 0)
                    callback.showMessage(drop_not_in_territory);
                else
                    callback.showMessage(too_far_away);
            } else {
                if (jObj.optString("status_code").equals("200")) {
                    // zone_id goes to pickdropterritory in CP mode and to drivemeterritory in M or
                    // R mode; getInt throws if it is absent.
                    if (activity.mode.equalsIgnoreCase("CP")) {
                        String territory_id = String.valueOf(jObj.getInt("zone_id"));
                        activity.prefManager.editor.putString("pickdropterritory", territory_id);
                        activity.prefManager.editor.commit();
                    }
                    if (activity.mode.equalsIgnoreCase("M") || activity.mode.equalsIgnoreCase("R")) {
                        String territory_id_for_drive_me = String.valueOf(jObj.getInt("zone_id"));
                        activity.prefManager.editor.putString("drivemeterritory", territory_id_for_drive_me);
                        activity.prefManager.editor.commit();
                    }

                    // Trimmed field values are copied onto the activity before validation.
                    activity.floor = activity.tvFloor.getText().toString().trim();
                    activity.area = activity.tvarea.getText().toString().trim();
                    activity.street = activity.tvstreet.getText().toString().trim();
                    activity.pincode = activity.tvpincode.getText().toString().trim();

                    if (activity.area.isEmpty()){
                        Toasty.error(activity.context, "Enter Area, City or Country", Toast.LENGTH_LONG).show();
                    }
                    else if (activity.street.isEmpty()){
                        Toasty.error(activity.context, "Enter Street or Address Info", Toast.LENGTH_LONG).show();
                    }
                    else {
                        ConfirmDialog dialog = new ConfirmDialog(activity.context, 8);
                        // Area and street are non-empty by now, so only an empty pincode reaches
                        // the confirmation dialog; otherwise the address is saved directly.
                        if (activity.pincode == null || activity.area.isEmpty()
                                || activity.street.isEmpty() || activity.pincode.isEmpty()){
                            String floor = activity.floor;
                            dialog.showConfirm("Are you Sure?", "You have selected this Address - ",
                                    (floor == null || floor.equalsIgnoreCase("") ? "" : floor + ", ") +
                                            activity.street + ", " + activity.area +
                                            (activity.pincode == null || activity.pincode.equalsIgnoreCase("") ?
                                                    "" : ", " + activity.pincode),
                                    new AddressConfirmListener(activity, dialog));
                        }
                        else {
                            activity.saveAddressAndFinish();
                        }
                    }

                } else if (jObj.optString("status_code").equals("409")){
                    // Reads the stored pincode_check_territory_status. Only "2", compared ignoring
                    // case, shows the message instead of retrying by territory.
                    boolean isCallZone = activity.prefManager.prefs.
                            getString("pincode_check_territory_status","").
                            equalsIgnoreCase("2");

                    if (isCallZone) {
                        if (type == 1)
                            callback.showMessage(pick_not_in_territory);
                        else if (type == 0)
                            callback.showMessage(drop_not_in_territory);
                        else
                            callback.showMessage(too_far_away);
                    }
                    else {
                        // Otherwise the check falls back to the activity's territory lookup for
                        // the same type instead of showing a message.
                        activity.fetchTerritories(type);
                    }
                }
                else {
                    Toast.makeText(activity.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed or incomplete JSON shows an ExceptionDialog, constructed and shown with 2,
            // instead of any status message.
            ExceptionDialog dialog = new ExceptionDialog(activity.context, 2);
            dialog.show(2);
        }
        // Runs after both the normal path and the catch, so the loader closes whatever the status.
        LoadingHelper.dismiss();
    }
}

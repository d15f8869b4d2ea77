/*
 * Handles the server's reply to a territory check for a chosen pick or drop location. It parses
 * the JSON and branches on its status_code. A rejection clears the pick and/or drop selection on
 * PreviousLocationFragment and shows the matching message through ChangeLocationDialog. A success
 * stores a zone id, address or coordinates in the fragment's prefs according to the fragment's
 * mode string, and may then navigate. The constructor captures the request's parameters so this
 * callback knows which location was checked and what to save.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.PreviousLocationFragment;
import com.bririno.dravora.DravoRaTaskV2Fragmnet;

import java.util.Objects;

import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class PincodeCheckResponseListener implements Response.Listener {
    public final PreviousLocationFragment previousLocationFragment;
    /**
     * Request mode: rejection replies clear fields only when this is not 1. With 1, a 204 copies
     * the pick territory into the drop key instead.
     */
    public final int mode;
    /**
     * In rejection branches, 1 means pick, 2 means drop and any other value means both; in the
     * zone-saving branches, 1 means pick and every other value means drop.
     */
    public final int locationType;
    public final ChangeLocationDialog territoryCallback;
    /**
     * The coordinates sent with the request, saved as text in the SL and D modes; String.valueOf
     * turns a null Double into the text "null".
     */
    public final Double latitude;
    public final Double longitude;
    /**
     * Saved to prefs only in the D mode.
     */
    public final String pincode;

    @Override
    public final void onResponse(Object o) {
        PreviousLocationFragment previousLocationFragment = this.previousLocationFragment;
        int mode = this.mode;
        int locationType = this.locationType;
        ChangeLocationDialog territoryCallback = this.territoryCallback;
        Double latitude = this.latitude;
        Double longitude = this.longitude;
        String pincode = this.pincode;
        // The reply must be a String; any other type throws ClassCastException, which the
        // JSONException handler below does not catch.
        String response = (String) o;
        // Fails with NullPointerException before any UI or prefs work if no fragment was supplied.
        Objects.requireNonNull(previousLocationFragment);
        Log.d("Response", response);
        // Hides the progress indicator as soon as any reply arrives, before parsing.
        LoadingHelper.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            // getString throws JSONException when the key is absent, so a reply without "message"
            // skips every branch and ends in the error dialog.
            object.getString("message");
            // All three messages are required on every reply, success included; a 200 reply
            // missing any of them also ends in the error dialog.
            String picktoofar = object.getString("pick_not_in_territory");
            String droptoofar = object.getString("drop_not_in_territory");
            String pickdroptoofar = object.getString("pick_and_drop_too_far_away");
            // The combined too-far message is persisted with a synchronous commit on every
            // parsable reply, whatever its status.
            previousLocationFragment.prefs.editor.putString("toofar", pickdroptoofar);
            previousLocationFragment.prefs.editor.commit();
            // Looks the pick field up again from rootView so the clears below act on the view
            // currently shown.
            previousLocationFragment.edtlocationsearch = previousLocationFragment.rootView.findViewById(R.id.edtlocationsearch);
            // Status codes are compared as text; optString returns "" when the key is missing, so
            // such a reply falls through to the last else branch.
            if (object.optString("status_code").equals("204")) {
                if (mode != 1) {
                    // Pick rejected: empties the pick field, zeroes its coordinates and clears
                    // adapter selection 1, the index this class uses for pick.
                    if (locationType == 1) {
                        previousLocationFragment.edtlocationsearch.setText(null);
                        previousLocationFragment.pickLng = 0.0;
                        previousLocationFragment.pickLat = 0.0;
                        previousLocationFragment.addressAdapter.clearSelection(1);
                        territoryCallback.showMessage(picktoofar);
                    } else if (locationType == 2) {

                        // Drop rejected: only the drop side is reset, using adapter selection 0
                        // for drop.
                        previousLocationFragment.dropLng = 0.0;
                        previousLocationFragment.dropLat = 0.0;
                        previousLocationFragment.edtlocationdropsearch.setText(null);
                        previousLocationFragment.addressAdapter.clearSelection(0);
                        territoryCallback.showMessage(droptoofar);
                    } else {
                        // Any other locationType, for example 3, resets both sides and shows the
                        // combined message.
                        previousLocationFragment.edtlocationsearch.setText(null);
                        previousLocationFragment.pickLng = 0.0;
                        previousLocationFragment.pickLat = 0.0;
                        previousLocationFragment.addressAdapter.clearSelection(1);

                        previousLocationFragment.dropLng = 0.0;
                        previousLocationFragment.dropLat = 0.0;
                        previousLocationFragment.edtlocationdropsearch.setText(null);
                        previousLocationFragment.addressAdapter.clearSelection(0);
                        territoryCallback.showMessage(pickdroptoofar);
                    }
                } else {
                    // With mode 1, the drop territory is set equal to the pick territory. For
                    // example, a stored drivemeterritory of "7" makes drivemeterritorydrop "7"; an
                    // absent key stores "".
                    if (previousLocationFragment.mode.equalsIgnoreCase("M")) {
                        previousLocationFragment.prefs.editor.putString("drivemeterritorydrop", previousLocationFragment.prefs.prefs.getString("drivemeterritory", ""));
                        previousLocationFragment.prefs.editor.commit();
                    } else if (previousLocationFragment.mode.equalsIgnoreCase("CP")) {
                        previousLocationFragment.prefs.editor.putString("pickdropterritorydrop", previousLocationFragment.prefs.prefs.getString("pickdropterritory", ""));
                        previousLocationFragment.prefs.editor.commit();
                    }
                }
            } else if (object.optString("status_code").equals("200")) {
                // vicinity_range is required on success; Double.valueOf throws
                // NumberFormatException for non-numeric text, and this handler does not catch that
                // exception.
                previousLocationFragment.vicinityRange = Double.valueOf(object.getString("vicinity_range"));
                // SL mode saves the checked address and the request coordinates, then hands the
                // result back to the target fragment and leaves.
                if (previousLocationFragment.mode.equalsIgnoreCase("SL")) {

                    try {
                        previousLocationFragment.prefs.setAddress(previousLocationFragment.sourceAddress);
                        previousLocationFragment.prefs.editor.putString("latitude", String.valueOf(latitude));
                        previousLocationFragment.prefs.editor.commit();
                        previousLocationFragment.prefs.editor.putString("longitude", String.valueOf(longitude));
                        previousLocationFragment.prefs.editor.commit();

                        // Calls the target fragment's onActivityResult directly with request code
                        // 17 and extra count=1, then pops this fragment off HomeActivity's back
                        // stack.
                        previousLocationFragment.getTargetFragment().onActivityResult(17,
                                Activity.RESULT_OK, new Intent().putExtra("count", 1));
                        ((HomeActivity) previousLocationFragment.context).getSupportFragmentManager().popBackStack();

                    } catch (Exception e) {
                        // Failures here, such as a missing target fragment or a context that is
                        // not a HomeActivity, are only printed, so the user stays on this screen.
                        e.printStackTrace();
                    }
                } else {
                    // FS mode saves the favourite store's address and pick coordinates, then
                    // checks the distance from the saved home coordinates against vicinityRange.
                    if (previousLocationFragment.mode.equalsIgnoreCase("FS")) {
                        try {
                            previousLocationFragment.prefs.editor.putString("MyfavStore", previousLocationFragment.sourceAddress);
                            previousLocationFragment.prefs.editor.commit();
                            previousLocationFragment.prefs.editor.putString("MyfavStoreLat", String.valueOf(previousLocationFragment.pickLat));
                            previousLocationFragment.prefs.editor.commit();
                            previousLocationFragment.prefs.editor.putString("MyfavStoreLng", String.valueOf(previousLocationFragment.pickLng));
                            previousLocationFragment.prefs.editor.commit();

                            // Coordinates saved in prefs are parsed with Double.valueOf; text that
                            // is not a number throws, and the inner catch only prints it.
                            previousLocationFragment.validateDistanceAndProceed(previousLocationFragment.context, previousLocationFragment.vicinityRange, previousLocationFragment.pickLat, previousLocationFragment.pickLng, Double.valueOf(previousLocationFragment.prefs.getLatitude()), Double.valueOf(previousLocationFragment.prefs.getLongitude()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (previousLocationFragment.mode.equalsIgnoreCase("D")) {
                        // D mode switches the app's current location: it sets both change-location
                        // flags, then saves the pincode, address and request coordinates.
                        try {
                            previousLocationFragment.prefs.setChangeLocation(true);
                            previousLocationFragment.prefs.setChangeLocationFrag(true);
                            previousLocationFragment.prefs.editor.putString("pincode", pincode);
                            // This write uses asynchronous apply, while the writes after it use
                            // commit.
                            previousLocationFragment.prefs.editor.apply();

                            previousLocationFragment.prefs.setAddress(previousLocationFragment.sourceAddress);
                            previousLocationFragment.prefs.editor.putString("latitude", String.valueOf(latitude));
                            previousLocationFragment.prefs.editor.commit();
                            previousLocationFragment.prefs.editor.putString("longitude", String.valueOf(longitude));
                            previousLocationFragment.prefs.editor.commit();
                            ((HomeActivity) previousLocationFragment.context).onRestart();
                            ((HomeActivity) previousLocationFragment.context).setBackButtonMode(false);
                            ((HomeActivity) previousLocationFragment.context).getSupportFragmentManager().popBackStack();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (previousLocationFragment.mode.equalsIgnoreCase("CP")) {

                        if (locationType == 1) {
                            previousLocationFragment.prefs.editor.putString("pickdropterritory", String.valueOf(object.getInt("zone_id")));
                            previousLocationFragment.prefs.editor.commit();
                        } else {
                            previousLocationFragment.prefs.editor.putString("pickdropterritorydrop", String.valueOf(object.getInt("zone_id")));
                            previousLocationFragment.prefs.editor.commit();
                        }
                    }
                    // These checks are separate ifs, but the mode literals differ, so at most one
                    // of the CP, M and R branches runs for a given mode.
                    if (previousLocationFragment.mode.equalsIgnoreCase("M")) {

                        if (locationType == 1) {
                            previousLocationFragment.prefs.editor.putString("drivemeterritory", String.valueOf(object.getInt("zone_id")));
                            previousLocationFragment.prefs.editor.commit();
                        } else {
                            previousLocationFragment.prefs.editor.putString("drivemeterritorydrop", String.valueOf(object.getInt("zone_id")));
                            previousLocationFragment.prefs.editor.commit();
                        }
                    }
                    // R mode saves the zone under the same keys as M, then opens a
                    // DravoRaTaskV2Fragmnet summary.
                    if (previousLocationFragment.mode.equalsIgnoreCase("R")) {

                        if (locationType == 1) {
                            previousLocationFragment.prefs.editor.putString("drivemeterritory", String.valueOf(object.getInt("zone_id")));
                            previousLocationFragment.prefs.editor.commit();
                        } else {
                            previousLocationFragment.prefs.editor.putString("drivemeterritorydrop", String.valueOf(object.getInt("zone_id")));
                            previousLocationFragment.prefs.editor.commit();
                        }
                        previousLocationFragment.openPickSummary(new DravoRaTaskV2Fragmnet(), true);
                    }
                }
            } else if (object.optString("status_code").equals("409")) {
                // A 409 reply counts as a rejection only when the saved
                // pincode_check_territory_status is "2". In that case mode 1 does nothing.
                if (previousLocationFragment.prefs.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("2")) {
                    if (mode != 1) {
                        if (locationType == 1) {
                            previousLocationFragment.edtlocationsearch.setText(null);
                            previousLocationFragment.pickLng = 0.0;
                            previousLocationFragment.pickLat = 0.0;
                            previousLocationFragment.addressAdapter.clearSelection(1);
                            territoryCallback.showMessage(picktoofar);
                        } else if (locationType == 2) {

                            previousLocationFragment.dropLng = 0.0;
                            previousLocationFragment.dropLat = 0.0;
                            previousLocationFragment.edtlocationdropsearch.setText(null);
                            previousLocationFragment.addressAdapter.clearSelection(0);
                            territoryCallback.showMessage(droptoofar);
                        } else {
                            previousLocationFragment.edtlocationsearch.setText(null);
                            previousLocationFragment.pickLng = 0.0;
                            previousLocationFragment.pickLat = 0.0;
                            previousLocationFragment.addressAdapter.clearSelection(1);

                            previousLocationFragment.dropLng = 0.0;
                            previousLocationFragment.dropLat = 0.0;
                            previousLocationFragment.edtlocationdropsearch.setText(null);
                            previousLocationFragment.addressAdapter.clearSelection(0);
                            territoryCallback.showMessage(pickdroptoofar);
                        }
                    }
                } else {
                    // Otherwise a 409 copies the pick territory into the drop key, just as a 204
                    // does with mode 1.
                    if (previousLocationFragment.mode.equalsIgnoreCase("M")) {
                        previousLocationFragment.prefs.editor.putString("drivemeterritorydrop", previousLocationFragment.prefs.prefs.getString("drivemeterritory", ""));
                        previousLocationFragment.prefs.editor.commit();
                    } else if (previousLocationFragment.mode.equalsIgnoreCase("CP")) {
                        previousLocationFragment.prefs.editor.putString("pickdropterritorydrop", previousLocationFragment.prefs.prefs.getString("pickdropterritory", ""));
                        previousLocationFragment.prefs.editor.commit();
                    }
                }
            } else {
                // Any other status, including a missing one, clears fields when mode is not 1;
                // with mode 1 nothing changes.
                if (mode != 1) {
                    if (locationType == 1) {
                        previousLocationFragment.edtlocationsearch.setText(null);
                        previousLocationFragment.pickLng = 0.0;
                        previousLocationFragment.pickLat = 0.0;
                        previousLocationFragment.addressAdapter.clearSelection(1);
                        territoryCallback.showMessage(picktoofar);
                    } else if (locationType == 2) {

                        previousLocationFragment.dropLng = 0.0;
                        previousLocationFragment.dropLat = 0.0;
                        previousLocationFragment.edtlocationdropsearch.setText(null);
                        previousLocationFragment.addressAdapter.clearSelection(0);
                        territoryCallback.showMessage(droptoofar);
                    } else {
                        previousLocationFragment.edtlocationsearch.setText(null);
                        previousLocationFragment.pickLng = 0.0;
                        previousLocationFragment.pickLat = 0.0;
                        previousLocationFragment.addressAdapter.clearSelection(1);

                        previousLocationFragment.dropLng = 0.0;
                        previousLocationFragment.dropLat = 0.0;
                        previousLocationFragment.edtlocationdropsearch.setText(null);
                        previousLocationFragment.addressAdapter.clearSelection(0);
                        territoryCallback.showMessage(pickdroptoofar);
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures print the trace and show ExceptionDialog with argument 2 on the
            // fragment's context.
            e.printStackTrace();
            new ExceptionDialog(previousLocationFragment.context, 2).show(2);
        }
        // The indicator is dismissed again after every branch has run.
        LoadingHelper.dismiss();

    }

    /**
     * Captures the request's parameters so the asynchronous reply can be matched to the location
     * that was checked.
     */
    public PincodeCheckResponseListener(PreviousLocationFragment previousLocationFragment, int mode, int locationType, ChangeLocationDialog territoryCallback, Double latitude, Double longitude, String pincode) {
        this.previousLocationFragment = previousLocationFragment;
        this.mode = mode;
        this.locationType = locationType;
        this.territoryCallback = territoryCallback;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pincode = pincode;
    }
}

/*
 * Checks a chosen pick or drop point against the service territories the server returns and acts
 * on the result for the saved-locations fragment. The reply's status_code picks the path. 204
 * clears the point and shows a not-in-territory text, 200 walks the territories until one covers
 * the point, and anything else shows a toast. On a match, the fragment's mode decides what is
 * saved to preferences and where navigation goes. With no match, the same clearing as for 204
 * runs. The caller's foundFlag array receives the result in place.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.bririno.home.HomeActivity;
import com.bririno.home.PreviousLocationFragment;
import com.bririno.dravora.DravoRaTaskV2Fragmnet;

import app.util.AppUtils;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceTerritoryResponseListener implements Response.Listener {
    public final PreviousLocationFragment fragment;
    /**
     * 1 checks the pick point and 2 the drop point. Any other value clears both points and shows
     * the too-far text. Distance is measured from the drop point only for 2.
     */
    public final int locationType;
    public final ChangeLocationDialog messageCallback;
    /**
     * A one-element array shared with the caller. Index 0 is overwritten for each territory
     * checked, so after a non-empty loop it is true only if the loop stopped on a match.
     */
    public final boolean[] foundFlag;
    public final String serviceName;

    @Override
    public final void onResponse(Object o) {
        PreviousLocationFragment fragment = this.fragment;
        int locationType = this.locationType;
        ChangeLocationDialog messageCallback = this.messageCallback;
        boolean[] foundFlag = this.foundFlag;
        String serviceName = this.serviceName;
        String response = (String) o;
        // A null fragment throws NullPointerException here, before the loader is dismissed or
        // anything is parsed.
        Objects.requireNonNull(fragment);
        Log.d("Response", response);
        LoadingHelper.dismiss();
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // The value is discarded, but getString still requires message. A reply that lacks it,
            // or any of the three texts below, goes straight to the ExceptionDialog handler.
            jsonResponse.getString("message");
            String pickMessage = jsonResponse.getString("pick_not_in_territory");
            String dropMessage = jsonResponse.getString("drop_not_in_territory");
            String tooFarMessage = jsonResponse.getString("pick_and_drop_too_far_away");

            // The text saved under toofar depends on the mode. FS stores store_too_far_away, which
            // must then be present, and every other mode stores pick_and_drop_too_far_away. It is
            // committed before the status is checked, so a 204 reply still updates it.
            if (fragment.mode.equalsIgnoreCase("FS")) {
                fragment.prefs.editor.putString("toofar", jsonResponse.getString("store_too_far_away"));
                fragment.prefs.editor.commit();
            } else {
                fragment.prefs.editor.putString("toofar", tooFarMessage);
                fragment.prefs.editor.commit();
            }

            // status_code is compared as text through optString, so a numeric 204 and a string
            // "204" both match. A missing key yields an empty string, which matches neither code
            // and leads to the toast.
            if (jsonResponse.optString("status_code").equals("204")) {
                // For type 1, the pick search box is blanked, pickLat and pickLng are set to 0.0,
                // adapter selection 1 is cleared and pickMessage is shown. Type 2 does the same
                // for the drop fields with selection 0 and dropMessage.
                if (locationType == 1) {
                    fragment.edtlocationsearch.setText(null);
                    fragment.pickLng = 0.0;
                    fragment.pickLat = 0.0;
                    fragment.addressAdapter.clearSelection(1);
                    messageCallback.showMessage(pickMessage);
                } else if (locationType == 2) {
                    fragment.dropLng = 0.0;
                    fragment.dropLat = 0.0;
                    fragment.edtlocationdropsearch.setText(null);
                    fragment.addressAdapter.clearSelection(0);
                    messageCallback.showMessage(dropMessage);
                } else {
                    fragment.edtlocationsearch.setText(null);
                    fragment.pickLng = 0.0;
                    fragment.pickLat = 0.0;
                    fragment.addressAdapter.clearSelection(1);
                    fragment.dropLng = 0.0;
                    fragment.dropLat = 0.0;
                    fragment.edtlocationdropsearch.setText(null);
                    fragment.addressAdapter.clearSelection(0);
                    messageCallback.showMessage(tooFarMessage);
                }
            }

            // Any status other than 200 and 204 (handled above) reaches the toast in the else
            // branch.
            if (jsonResponse.optString("status_code").equals("200")) {
                // territories must be a JSON array. A missing key throws and ends in the
                // ExceptionDialog handler.
                JSONArray territories = jsonResponse.getJSONArray("territories");
                Log.d("tracer", String.valueOf(territories));
                if (territories == null && territories.length() <= 0) {
                    if (locationType == 1) {
                        fragment.edtlocationsearch.setText(null);
                        fragment.pickLng = 0.0;
                        fragment.pickLat = 0.0;
                        fragment.addressAdapter.clearSelection(1);
                        messageCallback.showMessage(pickMessage);
                    } else if (locationType == 2) {
                        fragment.dropLng = 0.0;
                        fragment.dropLat = 0.0;
                        fragment.edtlocationdropsearch.setText(null);
                        fragment.addressAdapter.clearSelection(0);
                        messageCallback.showMessage(dropMessage);
                    } else {
                        fragment.edtlocationsearch.setText(null);
                        fragment.pickLng = 0.0;
                        fragment.pickLat = 0.0;
                        fragment.addressAdapter.clearSelection(1);
                        fragment.dropLng = 0.0;
                        fragment.dropLat = 0.0;
                        fragment.edtlocationdropsearch.setText(null);
                        fragment.addressAdapter.clearSelection(0);
                        messageCallback.showMessage(tooFarMessage);
                    }
                } else {
                    // Stop at the first territory whose vicinity radius covers the chosen point
                    for (int i = 0; i < territories.length(); i++) {
                        JSONObject territory = territories.getJSONObject(i);
                        double vicinityRadius;
                        try {
                            // The radius is divided by 1000 before the comparison, so "7500" gives
                            // 7.5. If the key is missing or not a number, 7000.0 is used as it is,
                            // without the division.
                            vicinityRadius = Double.parseDouble(territory.getString("vicinity_radius")) / 1000;
                        } catch (Exception e) {
                            vicinityRadius = 7000.0;
                        }
                        // lat and lng must be present and parse as doubles. The outer catch
                        // handles only JSONException, so a NumberFormatException here is not
                        // handled by this method.
                        double lat = Double.parseDouble(territory.getString("lat"));
                        double lng = Double.parseDouble(territory.getString("lng"));
                        // The value is not used, but a territory without status still throws
                        // JSONException and ends the whole check.
                        territory.getString("status");
                        // Distance is measured from the drop coordinates for locationType 2 and
                        // from the pickup coordinates otherwise.
                        double distance = locationType == 2
                                ? AppUtils.distance(fragment.context, fragment.dropLat, fragment.dropLng, lat, lng)
                                : AppUtils.distance(fragment.context, fragment.pickLat, fragment.pickLng, lat, lng);
                        Log.d("tracers", "distance" + distance);
                        // With a radius of 7.5, a distance of 6.2 from AppUtils.distance sets
                        // foundFlag[0] to true, and the loop stops after acting on this territory.
                        // A distance of 8.0 sets it to false and the loop moves on.
                        if (distance <= vicinityRadius) {
                            foundFlag[0] = true;
                        } else {
                            foundFlag[0] = false;
                        }
                        if (foundFlag[0]) {
                            Log.d("tracers", "distance111 service " + serviceName);
                            // The mode is matched without regard to case. A mode that matches none
                            // of SL, FS, D, CP, M or R saves nothing, but still ends the loop as a
                            // match.
                            if (fragment.mode.equalsIgnoreCase("SL")) {
                                try {
                                    // SL saves the address and the pick point as latitude and
                                    // longitude, sends the target fragment request code 17 with
                                    // RESULT_OK and count 1, then pops the back stack. An
                                    // exception, such as a null target fragment, is printed, and
                                    // any preferences already written stay written.
                                    fragment.prefs.setAddress(fragment.sourceAddress);
                                    fragment.prefs.editor.putString("latitude", String.valueOf(fragment.pickLat));
                                    fragment.prefs.editor.commit();
                                    fragment.prefs.editor.putString("longitude", String.valueOf(fragment.pickLng));
                                    fragment.prefs.editor.commit();
                                    Intent selectedIntent = new Intent();
                                    selectedIntent.putExtra("count", 1);
                                    fragment.getTargetFragment().onActivityResult(17, Activity.RESULT_OK, selectedIntent);
                                    ((HomeActivity) fragment.context).getSupportFragmentManager().popBackStack();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            } else if (fragment.mode.equalsIgnoreCase("FS")) {
                                try {
                                    // FS stores the pick point as the favourite store, under
                                    // MyfavStore, MyfavStoreLat and MyfavStoreLng, then returns
                                    // the same result 17.
                                    fragment.prefs.editor.putString("MyfavStore", fragment.sourceAddress);
                                    fragment.prefs.editor.commit();
                                    fragment.prefs.editor.putString("MyfavStoreLat", String.valueOf(fragment.pickLat));
                                    fragment.prefs.editor.commit();
                                    fragment.prefs.editor.putString("MyfavStoreLng", String.valueOf(fragment.pickLng));
                                    fragment.prefs.editor.commit();
                                    Intent selectedIntent = new Intent();
                                    selectedIntent.putExtra("count", 1);
                                    fragment.getTargetFragment().onActivityResult(17, Activity.RESULT_OK, selectedIntent);
                                    ((HomeActivity) fragment.context).getSupportFragmentManager().popBackStack();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            } else if (fragment.mode.equalsIgnoreCase("D")) {
                                try {
                                    // D sets both change-location flags, saves the pincode,
                                    // address and pick point, then calls the activity's onRestart
                                    // directly, turns back-button mode off and pops the back
                                    // stack.
                                    fragment.prefs.setChangeLocation(true);
                                    fragment.prefs.setChangeLocationFrag(true);
                                    fragment.prefs.setPincode(fragment.postalCode);
                                    fragment.prefs.setAddress(fragment.sourceAddress);
                                    fragment.prefs.editor.putString("latitude", String.valueOf(fragment.pickLat));
                                    fragment.prefs.editor.commit();
                                    fragment.prefs.editor.putString("longitude", String.valueOf(fragment.pickLng));
                                    fragment.prefs.editor.commit();
                                    ((HomeActivity) fragment.context).onRestart();
                                    ((HomeActivity) fragment.context).setBackButtonMode(false);
                                    ((HomeActivity) fragment.context).getSupportFragmentManager().popBackStack();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            } else {
                                // For CP, the territory id goes under pickdropterritory when
                                // locationType is 1 and under pickdropterritorydrop for any other
                                // type.
                                if (fragment.mode.equalsIgnoreCase("CP")) {
                                    if (locationType == 1) {
                                        fragment.prefs.editor.putString("pickdropterritory", String.valueOf(territory.getInt("id")));
                                        fragment.prefs.editor.commit();
                                    } else {
                                        fragment.prefs.editor.putString("pickdropterritorydrop", String.valueOf(territory.getInt("id")));
                                        fragment.prefs.editor.commit();
                                    }
                                }
                                if (fragment.mode.equalsIgnoreCase("M")) {
                                    if (locationType == 1) {
                                        fragment.prefs.editor.putString("drivemeterritory", String.valueOf(territory.getInt("id")));
                                        fragment.prefs.editor.commit();
                                    } else {
                                        fragment.prefs.editor.putString("drivemeterritorydrop", String.valueOf(territory.getInt("id")));
                                        fragment.prefs.editor.commit();
                                    }
                                }
                                // R writes the same drivemeterritory keys as M, then opens a new
                                // DravoRaTaskV2Fragmnet through openPickSummary.
                                if (fragment.mode.equalsIgnoreCase("R")) {
                                    if (locationType == 1) {
                                        fragment.prefs.editor.putString("drivemeterritory", String.valueOf(territory.getInt("id")));
                                        fragment.prefs.editor.commit();
                                    } else {
                                        fragment.prefs.editor.putString("drivemeterritorydrop", String.valueOf(territory.getInt("id")));
                                        fragment.prefs.editor.commit();
                                    }
                                    fragment.openPickSummary(new DravoRaTaskV2Fragmnet(), true);
                                }
                            }
                        }
                        // Breaking here keeps the first territory that covers the point, so the
                        // order of the reply decides which id is stored.
                        if (foundFlag[0]) {
                            break;
                        }
                    }
                    // With an empty territories array the loop never runs, and the value the
                    // caller passed in foundFlag[0] alone decides whether the clearing below
                    // happens.
                    if (!foundFlag[0]) {
                        if (locationType == 1) {
                            fragment.edtlocationsearch.setText(null);
                            fragment.pickLng = 0.0;
                            fragment.pickLat = 0.0;
                            fragment.addressAdapter.clearSelection(1);
                            messageCallback.showMessage(pickMessage);
                        } else if (locationType == 2) {
                            fragment.dropLng = 0.0;
                            fragment.dropLat = 0.0;
                            fragment.edtlocationdropsearch.setText(null);
                            fragment.addressAdapter.clearSelection(0);
                            messageCallback.showMessage(dropMessage);
                        } else {
                            fragment.edtlocationsearch.setText(null);
                            fragment.pickLng = 0.0;
                            fragment.pickLat = 0.0;
                            fragment.addressAdapter.clearSelection(1);
                            fragment.dropLng = 0.0;
                            fragment.dropLat = 0.0;
                            fragment.edtlocationdropsearch.setText(null);
                            fragment.addressAdapter.clearSelection(0);
                            messageCallback.showMessage(tooFarMessage);
                        }
                    }
                }
                Log.d("response from api", "onResponse: " + response);
            } else if (!jsonResponse.optString("status_code").equals("204")) {
                Toast.makeText(fragment.context, "Try Again Some Error Occured", Toast.LENGTH_SHORT).show();
            }
            LoadingHelper.dismiss();
        } catch (JSONException e2) {
            // A malformed reply or a missing required key shows ExceptionDialog variant 2 without
            // clearing the chosen point.
            new ExceptionDialog(fragment.context, 2).show(2);
            LoadingHelper.dismiss();
            e2.printStackTrace();
        }
    }

    /**
     * The caller's array itself is kept, not a copy, so what onResponse writes to it is visible to
     * the caller.
     */
    public ServiceTerritoryResponseListener(PreviousLocationFragment fragment, int locationType, ChangeLocationDialog messageCallback, boolean[] foundFlag, String serviceName) {
        this.fragment = fragment;
        this.locationType = locationType;
        this.messageCallback = messageCallback;
        this.foundFlag = foundFlag;
        this.serviceName = serviceName;
    }
}

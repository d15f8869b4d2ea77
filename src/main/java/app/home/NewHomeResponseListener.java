/*
 * Processes the server's location-check reply for the new home screen. It first parses the shared
 * fields (change-location button status, cache hash, cache flag, pincode and the three
 * out-of-territory messages) and saves several of them to preferences. It then branches on
 * status_code. A 204 shows the out-of-territory dialog. A 200 or 412 stores zone_id as the active
 * territory and loads the guest or regular dashboard. A 409 either shows the dialog or hands off
 * to a territory lookup, and any other code may open a full-screen server-down page. The dialog
 * built here is handed back to the caller through a one-element array.
 */
package app.home;

import android.content.Intent;
import android.util.Log;

import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

import com.bririno.home.NewHomeFragment;
import com.bririno.home.ServerDownActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewHomeResponseListener implements Response.Listener<String> {
    public final NewHomeFragment fragment;
    /**
     * One-element array shared with the caller so the dialog created in onResponse is reachable
     * outside this listener; index 0 is replaced on every parsed response.
     */
    public final ChangeLocationDialog[] changeLocationDialogs;
    /**
     * Chooses the dialog text: 1 shows the pickup message, 2 the drop message, and any other value
     * the too-far message.
     */
    public final int getLocationMode;

    public NewHomeResponseListener(NewHomeFragment newHomeFragment, ChangeLocationDialog[] changeLocationDialogArr, int i) {
        this.fragment = newHomeFragment;
        this.changeLocationDialogs = changeLocationDialogArr;
        this.getLocationMode = i;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("jordans Response", response);
        End:
        {
            try {
                JSONObject jObj = new JSONObject(response);
                jObj.getString("message");
                // The dialog is built before the status is checked, so changeLocationDialogs[0] is
                // replaced even on paths that never show it.
                ChangeLocationDialog changeLocationDialog = new ChangeLocationDialog(this.fragment.context, 7, jObj.getInt("change_location_button_status"));
                this.changeLocationDialogs[0] = changeLocationDialog;
                NewHomeFragment newHomeFragment = this.fragment;
                // Read before the commit below, so cachedPincode holds what getCacheHash returned
                // before this response's cache_hash is written.
                newHomeFragment.cachedPincode = newHomeFragment.preferences.getCacheHash();
                AppPrefs appPrefs = this.fragment.preferences;
                String cacheHash = jObj.getString("cache_hash");
                appPrefs.editor.putString("cachehash", cacheHash);
                // commit() writes synchronously, so the new hash is stored before the following
                // lines run.
                appPrefs.editor.commit();
                jObj.getString("cache_hash");
                this.fragment.forceRefresh = jObj.getString("cache_enabled");
                this.fragment.preferences.setPincode(jObj.getString("pincode"));
                String string;
                // Chooses the GPS prompt only when locationMode returns 0; any other value, 3
                // included, takes the server's pickup message.
                if (this.fragment.locationMode(this.fragment.context) == 0 && this.fragment.locationMode(this.fragment.context) != 3) {
                    string = "GPS is Not Enable, Please Enable Location With 'High Accuracy'";
                } else {
                    string = jObj.getString("pick_not_in_territory");
                }
                // These reads use getString, so a response missing any message key fails before
                // any branch runs and shows the exception dialog.
                String string2 = jObj.getString("drop_not_in_territory");
                String string3 = jObj.getString("pick_and_drop_too_far_away");
                String string4 = jObj.getString("custom_text");
                // Each put is committed on its own, so "toofar" is already saved even if reading
                // vicinity_range then throws.
                this.fragment.preferences.editor.putString("toofar", string3);
                this.fragment.preferences.editor.commit();
                this.fragment.preferences.editor.putString("vicinityrange", jObj.getString("vicinity_range"));
                this.fragment.preferences.editor.commit();
                // optString returns "" for a missing status_code, which matches none of the codes
                // and falls through to the full-screen check.
                if (jObj.optString("status_code").equals("204")) {
                    // Errors while showing the dialog are only printed, so execution continues and
                    // the loader is still hidden.
                    try {
                        if (this.getLocationMode == 1) {
                            changeLocationDialog.showMessages(string, string4);
                        } else if (this.getLocationMode == 2) {
                            changeLocationDialog.showMessages(string2, string4);
                        } else {
                            changeLocationDialog.showMessages(string3, string4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (jObj.optString("status_code").equals("200")) {
                    // The same zone_id is saved under territory, pickdropterritory and
                    // drivemeterritory, each committed separately; a non-numeric zone_id throws
                    // before any of them is written.
                    String optString = String.valueOf(jObj.getInt("zone_id"));
                    this.fragment.preferences.editor.putString("territory", optString);
                    this.fragment.preferences.editor.commit();
                    optString = String.valueOf(jObj.getInt("zone_id"));
                    this.fragment.preferences.editor.putString("pickdropterritory", optString);
                    this.fragment.preferences.editor.commit();
                    optString = String.valueOf(jObj.getInt("zone_id"));
                    this.fragment.preferences.editor.putString("drivemeterritory", optString);
                    this.fragment.preferences.editor.commit();
                    // A stored guest flag of "1" picks the guest dashboard; a missing flag reads
                    // as "" and loads the regular dashboard.
                    if (this.fragment.preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                        this.fragment.loadGuestDashboard(this.fragment.rootView);
                    } else {
                        this.fragment.loadDashboard(this.fragment.rootView);
                    }
                    // The promo dialog opens only when promoCount is 1 and cachedFieldG is "1" or
                    // "2"; any other value shows nothing.
                    if (this.fragment.promoCount == 1) {
                        if (this.fragment.cachedFieldG.equalsIgnoreCase("1")) {
                            this.fragment.showPromoDialog();
                        } else if (this.fragment.cachedFieldG.equalsIgnoreCase("2")) {
                            this.fragment.showPromoDialog();
                        } else {
                            this.fragment.cachedFieldG.equalsIgnoreCase("0");
                        }
                    }
                } else if (jObj.optString("status_code").equals("409")) {
                    // A stored territory status of "2" shows the out-of-territory dialog at once;
                    // any other value hands the same location mode to requestTerritories.
                    if (this.fragment.preferences.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("2")) {
                        if (this.getLocationMode == 1) {
                            changeLocationDialog.showMessages(string, string4);
                        } else if (this.getLocationMode == 2) {
                            changeLocationDialog.showMessages(string2, string4);
                        } else {
                            changeLocationDialog.showMessages(string3, string4);
                        }
                    } else {
                        this.fragment.requestTerritories(this.getLocationMode);
                    }
                } else if (jObj.optString("status_code").equals("412")) {
                    String optString = String.valueOf(jObj.getInt("zone_id"));
                    this.fragment.preferences.editor.putString("territory", optString);
                    this.fragment.preferences.editor.commit();
                    optString = String.valueOf(jObj.getInt("zone_id"));
                    this.fragment.preferences.editor.putString("pickdropterritory", optString);
                    this.fragment.preferences.editor.commit();
                    optString = String.valueOf(jObj.getInt("zone_id"));
                    this.fragment.preferences.editor.putString("drivemeterritory", optString);
                    this.fragment.preferences.editor.commit();
                    if (this.fragment.preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                        this.fragment.loadGuestDashboard(this.fragment.rootView);
                    } else {
                        this.fragment.loadDashboard(this.fragment.rootView);
                    }
                    try {
                        if (this.fragment.promoCount == 1) {
                            if (this.fragment.cachedFieldG.equalsIgnoreCase("1")) {
                                this.fragment.showPromoDialog();
                            } else if (this.fragment.cachedFieldG.equalsIgnoreCase("2")) {
                                this.fragment.showPromoDialog();
                            } else {
                                this.fragment.cachedFieldG.equalsIgnoreCase("0");
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (jObj.getString("full_screen_error_status").equalsIgnoreCase("1")) {
                    try {
                        // Passes the server's image, size and message to ServerDownActivity, then
                        // finishes the host activity so it leaves the back stack.
                        Intent intent = new Intent(this.fragment.context, ServerDownActivity.class);
                        intent.putExtra("image", jObj.getString("full_screen_error_image"));
                        intent.putExtra("full_screen_size", jObj.getString("full_screen_size"));
                        intent.putExtra("text", jObj.getString("full_screen_error_message"));
                        this.fragment.startActivity(intent);
                        this.fragment.requireActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
                new ExceptionDialog(this.fragment.context, 2).show(2);
                break End;
            }
            // Runs after any branch that completes; with the next line the loader is hidden twice
            // on normal completion and once after a parse failure.
            LoadingHelper.hide();
        }
        LoadingHelper.hide();
    }
}

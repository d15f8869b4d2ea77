/*
 * Handles the server's serviceability reply for a chosen location. It parses the JSON, stores the
 * cache, pincode and territory values in the fragment's prefs, and then does one of four things:
 * opens the server-down screen, loads or fetches the dashboard, re-fetches territories, or shows a
 * change-location dialog whose message depends on `checkType`. The dialog is written into the
 * caller's array, so the caller sees the same instance.
 */
package app.home;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.auth2.ChangeLocationDialog;
import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;
import com.android.volley.Response;
import com.bririno.home.HomeActivity;
import com.bririno.home.HomeFragment;
import com.bririno.home.ServerDownActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationCheckResponseListener implements Response.Listener {
    public final HomeFragment homeFragment;
    /**
     * Slot 0 is replaced with a fresh dialog on every response that parses; the array must have at
     * least one slot.
     */
    public final ChangeLocationDialog[] changeLocationDialogs;
    // 1 = pickup, 2 = drop, otherwise pickup and drop too far apart
    public final int checkType;

    public LocationCheckResponseListener(HomeFragment homeFragment, ChangeLocationDialog[] changeLocationDialogs, int checkType) {
        this.homeFragment = homeFragment;
        this.changeLocationDialogs = changeLocationDialogs;
        this.checkType = checkType;
    }

    @Override
    public void onResponse(Object object) {
        HomeFragment homeFragment = this.homeFragment;
        ChangeLocationDialog[] changeLocationDialogArray = changeLocationDialogs;
        int n = checkType;
        // Assumes the request delivers a String body. Any other type throws `ClassCastException`,
        // which the JSON catch below does not handle.
        String string = (String) object;
        Objects.requireNonNull(homeFragment);
        Log.d("ollies Response", string);
        try {
            JSONObject jsonObject = new JSONObject(string);
            // The value is discarded; the call only enforces that "message" exists. A missing key
            // throws `JSONException`, which skips every later step and shows exception dialog 2.
            jsonObject.getString("message");
            changeLocationDialogArray[0] = new ChangeLocationDialog(homeFragment.context, 7, jsonObject.getInt("change_location_button_status"));
            // The hash saved from the previous reply is copied onto the fragment before this
            // reply's `cache_hash` replaces it in prefs.
            homeFragment.cachedPincode = homeFragment.prefs.getCacheHash();
            homeFragment.prefs.editor.putString("cachehash", jsonObject.getString("cache_hash"));
            homeFragment.prefs.editor.commit();
            jsonObject.getString("cache_hash");
            homeFragment.cacheFlag = jsonObject.getString("cache_enabled");
            homeFragment.prefs.setPincode(jsonObject.getString("pincode"));
            // On "1" the server-down screen starts, the host finishes and the steps below are
            // skipped.
            if (jsonObject.getString("full_screen_error_status").equalsIgnoreCase("1")) {
                Intent intent = new Intent(homeFragment.context, ServerDownActivity.class);
                intent.putExtra("image", jsonObject.getString("full_screen_error_image"));
                intent.putExtra("full_screen_size", jsonObject.getString("full_screen_size"));
                intent.putExtra("text", jsonObject.getString("full_screen_error_message"));
                homeFragment.startActivity(intent);
                // The cast fails if the context is some other activity. The catch keeps the loader
                // hide and the early return running.
                try {
                    ((HomeActivity)homeFragment.context).finish();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                LoadingHelper.hide();
                return;
            }
            // When `getLocationMode` returns 0, the pickup message becomes a fixed GPS warning;
            // any other mode uses the server's `pick_not_in_territory` text.
            String pick_not_in_territory = homeFragment.getLocationMode(homeFragment.context) == 0 && homeFragment.getLocationMode(homeFragment.context) != 3 ? "GPS is Not Enable, Please Enable Location With 'High Accuracy'" : jsonObject.getString("pick_not_in_territory");
            String drop_not_in_territory = jsonObject.getString("drop_not_in_territory");
            String pick_and_drop_too_far_away = jsonObject.getString("pick_and_drop_too_far_away");
            String custom_text = jsonObject.getString("custom_text");
            // These are stored whatever the status code turns out to be.
            homeFragment.prefs.editor.putString("toofar", pick_and_drop_too_far_away);
            homeFragment.prefs.editor.commit();
            homeFragment.prefs.editor.putString("vicinityrange", jsonObject.getString("vicinity_range"));
            homeFragment.prefs.editor.commit();
            // `optString` yields "" for a missing code, so that case reaches the generic toast
            // rather than throwing.
            if (!jsonObject.optString("status_code").equals("204")) {
                if (jsonObject.optString("status_code").equals("200")) {
                    // On 200 the same `zone_id` is saved under three keys. A non-numeric `zone_id`
                    // throws and ends in the exception dialog.
                    homeFragment.prefs.editor.putString("territory", String.valueOf(jsonObject.getInt("zone_id")));
                    homeFragment.prefs.editor.commit();
                    homeFragment.prefs.editor.putString("pickdropterritory", String.valueOf(jsonObject.getInt("zone_id")));
                    homeFragment.prefs.editor.commit();
                    homeFragment.prefs.editor.putString("drivemeterritory", String.valueOf(jsonObject.getInt("zone_id")));
                    homeFragment.prefs.editor.commit();
                    // Guest users, marked by "1", get `loadDashboard`; everyone else goes through
                    // `fetchDashboard`.
                    if (homeFragment.prefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                        homeFragment.loadDashboard(homeFragment.rootView);
                    } else {
                        homeFragment.fetchDashboard(homeFragment.rootView);
                    }
                } else if (jsonObject.optString("status_code").equals("409")) {
                    // On 409 the dialog is shown only when `pincode_check_territory_status` is
                    // "2"; otherwise territories are fetched again for the same `checkType`.
                    if (homeFragment.prefs.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("2")) {
                        if (n == 1) {
                            changeLocationDialogArray[0].showMessages(pick_not_in_territory, custom_text);
                        } else if (n == 2) {
                            changeLocationDialogArray[0].showMessages(drop_not_in_territory, custom_text);
                        } else {
                            changeLocationDialogArray[0].showMessages(pick_and_drop_too_far_away, custom_text);
                        }
                    } else {
                        homeFragment.fetchTerritories(n);
                    }
                } else {
                    Toast.makeText(homeFragment.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
                }
            } else {
                // On 204, `checkType` picks the text: 1 gives pickup, 2 gives drop, and any other
                // value gives the too-far message. A failure while showing it is caught, so the
                // loader still hides.
                try {
                    if (n == 1) {
                        changeLocationDialogArray[0].showMessages(pick_not_in_territory, custom_text);
                    } else if (n == 2) {
                        changeLocationDialogArray[0].showMessages(drop_not_in_territory, custom_text);
                    } else {
                        changeLocationDialogArray[0].showMessages(pick_and_drop_too_far_away, custom_text);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            LoadingHelper.hide();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            new ExceptionDialog(homeFragment.context, 2).show(2);
        }
        // Runs after the catch as well, so the loader also hides on a JSON failure; on success
        // `hide` is simply called twice.
        LoadingHelper.hide();
    }
}

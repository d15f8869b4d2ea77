/*
 * Handles the terms response for the settings screen, mirroring the privacy handler except that
 * the text comes from the capitalised Terms object. On status_code "200", Terms.value is shown in
 * a non-cancelable AlertDialog stored in the fragment's dialogHelper, with an Ok button handled by
 * a DismissDialogListener. Other statuses show a retry toast, and malformed JSON opens an
 * ExceptionDialog. The loading indicator is hidden at the end whatever the status.
 */
package app.pickdrop.screens;

import android.util.Log;
import android.widget.Toast;


import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

public final class TermsResponseListener implements com.android.volley.Response.Listener {
    public final SettingsFragment owner;

    public TermsResponseListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        Log.d("Response", str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The value is discarded, but a missing message key still throws and leads to the
            // exception dialog.
            jSONObject.getString("message");
            if (jSONObject.optString("status_code").equals("200")) {
                // The key is case-sensitive, so a response keyed "terms" throws JSONException and
                // opens the exception dialog.
                String string = jSONObject.getJSONObject("Terms").getString("value");
                SettingsFragment policyDialogFragment = owner;
                policyDialogFragment.dialogHelper = new androidx.appcompat.app.AlertDialog.Builder(policyDialogFragment.getActivity());
                // With cancelable false, back presses and outside taps leave the dialog open; only
                // its button acts on it.
                owner.dialogHelper.setCancelable(false);
                owner.dialogHelper.setMessage(string);
                DismissDialogListener dismissListener = new DismissDialogListener(owner);
                owner.dialogHelper.setPositiveButton("Ok", dismissListener);
                LoadingHelper.hide();
                owner.dialogHelper.show();
                Log.d("response from api", "onResponse: " + str);
            } else {
                Toast.makeText(owner.getActivity(), "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            new ExceptionDialog(owner.getContext(), 2).show(2);
            e.printStackTrace();
        }
        // This final hide covers the toast and exception paths as well as success.
        LoadingHelper.hide();
    }
}

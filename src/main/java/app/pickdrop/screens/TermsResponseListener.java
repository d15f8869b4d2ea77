package app.pickdrop.screens;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

/**
 * Shows the terms text from the reply in a dialog when status_code is "200".
 */
public final class TermsResponseListener implements com.android.volley.Response.Listener {
    public final PolicyDialogFragment.TermsDialogHandler handler;

    public TermsResponseListener(PolicyDialogFragment.TermsDialogHandler termsDialogHandler) {
        this.handler = termsDialogHandler;
    }

    @Override
    public final void onResponse(Object obj) {
        PolicyDialogFragment.TermsDialogHandler termsHandler = this.handler;
        String str = (String) obj;
        Log.d("Response", str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A reply without message throws here and shows the exception dialog, even when the
            // code is 200.
            jSONObject.getString("message");
            // optString turns a numeric 200 into "200", so number and string both match. A missing
            // code gives an empty string and takes the toast branch.
            if (jSONObject.optString("status_code").equals("200")) {
                String string = jSONObject.getJSONObject("Terms").getString("value");
                PolicyDialogFragment policyDialogFragment = termsHandler.owner;
                // A new dialog builder replaces dialogHelper on each reply, so an earlier builder
                // is never reused.
                policyDialogFragment.dialogHelper = new androidx.appcompat.app.AlertDialog.Builder(policyDialogFragment.getActivity());
                AlertController.b params = termsHandler.owner.dialogHelper.a;
                params.m = false;
                params.f = string;
                DismissDialogListener dismissListener = new DismissDialogListener(termsHandler);
                AlertController.b params2 = termsHandler.owner.dialogHelper.a;
                params2.g = "Ok";
                params2.h = dismissListener;
                LoadingHelper.hide();
                termsHandler.owner.dialogHelper.e();
                Log.d("response from api", "onResponse: " + str);
            } else {
                Toast.makeText(termsHandler.owner.getActivity(), "Try Again Some Error Occured", 1).show();
            }
        } catch (JSONException e) {
            new ExceptionDialog(termsHandler.owner.getContext(), 2).show(2);
            e.printStackTrace();
        }
        // This runs after every branch, including the toast and exception paths.
        LoadingHelper.hide();
    }
}

/*
 * Handles the privacy-policy reply. On status 200 it shows the policy text in a non-cancelable
 * AlertDialog with an Ok button handled by DialogDismissListener. Any other status shows a toast.
 * Parse failures are sent to Firebase Crashlytics and show the user nothing.
 */
package app.home;

import android.util.Log;
import android.widget.Toast;

import com.bririno.home.HomeActivity.HomeActivityClickListener;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;
import com.android.volley.Response;
import androidx.appcompat.app.AlertDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class PrivacyResponseListener implements Response.Listener {
    public final HomeActivityClickListener listener;

    @Override
    public final void onResponse(Object o) {
        HomeActivityClickListener homeActivityClickListener = this.listener;
        String string = (String) o;
        // Fails with NullPointerException if no click listener was supplied.
        Objects.requireNonNull(homeActivityClickListener);
        LoadingHelper.dismiss();
        Log.d("Response", string);
        try {
            JSONObject jsonObject = new JSONObject(string);
            // The message key is required; without it getString throws and control goes to the
            // Crashlytics handler.
            jsonObject.getString("message");
            if (jsonObject.optString("status_code").equals("200")) {
                // The text comes from privacy.value; a missing object or key throws JSONException,
                // so neither the dialog nor the toast appears.
                String privacypolicy_text = jsonObject.getJSONObject("privacy").getString("value");
                AlertDialog.Builder builder = new AlertDialog.Builder(homeActivityClickListener.homeActivity.context);
                builder.setMessage(privacypolicy_text);
                // The builder is kept on the activity's actionModeCallback field, and the calls
                // that follow configure and show it through that field.
                homeActivityClickListener.homeActivity.actionModeCallback = builder;
                homeActivityClickListener.homeActivity.actionModeCallback.setCancelable(false);
                homeActivityClickListener.homeActivity.actionModeCallback.setPositiveButton("Ok", new DialogDismissListener(homeActivityClickListener));
                homeActivityClickListener.homeActivity.actionModeCallback.show();
                Log.d("response from api", "onResponse: " + string);
            } else {
                // Every status other than "200", including a missing status_code read by optString
                // as "", gets this toast.
                Toast.makeText(homeActivityClickListener.homeActivity.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Records the exception and also stores its message under the custom key
            // app_catch_exception.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
            e.printStackTrace();
        }
        LoadingHelper.dismiss();

    }

    public PrivacyResponseListener(HomeActivityClickListener homeActivityClickListener) {
        this.listener = homeActivityClickListener;
    }
}

package app.home;

import android.util.Log;
import android.widget.Toast;

import com.bririno.home.HomeActivityClickListener;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;
import app.util.StringUtils;
import com.android.volley.Response;
import g.b.k.i_2;

/**
 * Shows the privacy text from the reply in a dialog when status_code is "200", and otherwise a
 * toast.
 */
public final class PrivacyResponseListener implements Response.Listener {
    public final HomeActivityClickListener listener;

    @Override
    public final void onResponse(Object o) {
        HomeActivityClickListener homeActivityClickListener = this.listener;
        String string = (String) o;
        Objects.requireNonNull(homeActivityClickListener);
        LoadingHelper.dismiss();
        Log.d("Response", string);
        try {
            JSONObject jsonObject = new JSONObject(string);
            // Throws when "message" is absent. The error is then only reported and logged, with
            // neither dialog nor toast.
            jsonObject.getString("message");
            if (jsonObject.optString("status_code").equals("200")) {
                // Needs a "privacy" object with a "value" string. If either is missing, the reply
                // takes the catch path.
                String privacypolicy_text = jsonObject.getJSONObject("privacy").getString("value");
                i_2.a builder = new i_2.a(homeActivityClickListener.homeActivity.context);
                builder.a.f = privacypolicy_text;
                homeActivityClickListener.homeActivity.actionModeCallback = builder;
                homeActivityClickListener.homeActivity.actionModeCallback.a.m = false;
                homeActivityClickListener.homeActivity.actionModeCallback.a.g = "Ok";
                homeActivityClickListener.homeActivity.actionModeCallback.a.h = new DialogDismissListener(homeActivityClickListener);
                homeActivityClickListener.homeActivity.actionModeCallback.e();
                Log.d("response from api", "onResponse: " + string);
            } else {
                Toast.makeText(homeActivityClickListener.homeActivity.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            StringUtils.reportException(e).d("app_catch_exception", e.getMessage());
            e.printStackTrace();
        }
        // Runs after both the dialog path and the parse-failure path.
        LoadingHelper.dismiss();

    }

    public PrivacyResponseListener(HomeActivityClickListener homeActivityClickListener) {
        this.listener = homeActivityClickListener;
    }
}

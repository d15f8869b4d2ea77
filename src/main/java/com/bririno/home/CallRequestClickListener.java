/*
 * Handles the confirm tap in the call-back dialog. It closes the dialog, shows a loading indicator
 * and resets the fragment's call-back and help labels to the texts the fragment holds. It then
 * queues a GET request that carries the stored latitude and longitude. The response goes to a
 * listener built from the fragment and the anchor view, and failures go to an error handler built
 * from the fragment.
 */
package com.bririno.home;

import android.app.Dialog;
import android.view.View;

import app.home.NewHomeCallBackListener;
import app.home.NewHomeCallBackRequest;
import app.home.NewHomeErrorHandler;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import org.json.JSONObject;

public class CallRequestClickListener implements View.OnClickListener {
    /**
     * Supplies both the fragment whose labels and preferences are used and the anchor view passed
     * to the response listener.
     */
    public final HelpClickListener helpListener;
    public final Dialog dialog;

    public CallRequestClickListener(HelpClickListener helpListener, Dialog dialog) {
        this.helpListener = helpListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the loader appears, so the loader is not drawn behind a
        // still-open dialog.
        dialog.dismiss();
        LoadingHelper.show(helpListener.fragment.getContext());
        helpListener.fragment.tvCallBack.setText(helpListener.fragment.callBackText);
        helpListener.fragment.tvNeedHelp.setText(helpListener.fragment.needHelpText);
        NewHomeFragment fragment = helpListener.fragment;
        View anchor = helpListener.anchor;
        // request a call back for the user's current location
        StringBuilder url = new StringBuilder().append("https://backend.example/api/get-call?current_location=");
        // The URL ends as "current_location=lat,lng"; for example, a latitude of 12.5 and a
        // longitude of 77.6 give "current_location=12.5,77.6".
        url.append(fragment.preferences.getLatitude()).append(",");
        String requestUrl = url.append(fragment.preferences.getLongitude()).toString();
        NewHomeCallBackListener responseListener = new NewHomeCallBackListener(fragment, anchor);
        NewHomeErrorHandler errorHandler = new NewHomeErrorHandler(fragment);
        Request<JSONObject> callRequest = new NewHomeCallBackRequest(fragment, Request.Method.GET, requestUrl, null, responseListener, errorHandler);
        // Each attempt waits 55000 ms, with up to 4 retries; a backoff multiplier of 0 keeps every
        // retry at the same 55 s timeout.
        callRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        // Requests go through the one shared queue from VolleySingleton, keyed by the fragment's
        // context.
        VolleySingleton.getInstance(fragment.context).getRequestQueue().add(callRequest);
    }
}

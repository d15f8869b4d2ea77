/*
 * Runs when the user confirms the dialog. It closes the dialog, shows a loading indicator, swaps
 * two HomeFragment texts and queues an authenticated GET that carries the stored coordinates. The
 * reply goes to HomeCallBackListener and failures go to HomeErrorHandler, both built around the
 * same fragment.
 */
package com.bririno.home;

import android.app.Dialog;
import android.view.View;

import app.home.AuthenticatedHomeRequest;
import app.home.HomeCallBackListener;
import app.home.HomeErrorHandler;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONObject;

/**
 * Confirms the callback request: updates the header texts and sends the request to the server.
 */
public class ConfirmCallListener implements View.OnClickListener{

    /**
     * Supplies the fragment, and the view that the response handler receives.
     */
    public final CallRequestListener listener;
    public final Dialog dialog;

    public ConfirmCallListener(final CallRequestListener listener, final Dialog dialog){
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first, so only the loading indicator stays on screen.
        dialog.dismiss();

        LoadingHelper.showLoading(listener.fragment.getContext());

        listener.fragment.tvCallBack.setText(listener.fragment.locationText);
        listener.fragment.tvNeedHelp.setText(listener.fragment.headerText);

        // For latitude 12.5 and longitude 77.25, the query ends in current_location=12.5,77.25.
        final StringBuilder urlBuilder = new StringBuilder().append("https://backend.example/api/get-call?current_location=");
        urlBuilder.append(listener.fragment.prefs.getLatitude()).append(",");
        final String getUrl = urlBuilder.append(listener.fragment.prefs.getLongitude()).toString();
        final View v1 = listener.view;
        final HomeCallBackListener getCallListener = new HomeCallBackListener(listener.fragment,v1);
        final HomeErrorHandler connectionErrorHandler = new HomeErrorHandler(listener.fragment);

        final Request<JSONObject> catRequest = new AuthenticatedHomeRequest(listener.fragment, Request.Method.GET,
            getUrl, null,
            getCallListener, connectionErrorHandler);

        // 55 s timeout, 4 retries, no backoff.
        catRequest.setRetryPolicy(new DefaultRetryPolicy(55000,
            4,
            0.0F));
        // With a zero backoff multiplier, every retry keeps the 55000 ms timeout. Up to five
        // attempts may therefore take about 275 s before HomeErrorHandler is called.
        VolleySingleton.getInstance(listener.fragment.context).getRequestQueue().add(catRequest);
    }
}

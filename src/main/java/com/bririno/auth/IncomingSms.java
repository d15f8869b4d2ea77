/*
 * Receives the Play services SMS_RETRIEVED broadcast. On status 0 it takes the consent intent from
 * the extras and launches it through smsConsentLauncher of the activity held by its SmsListener.
 * listener must be an SmsListener set before any broadcast arrives, as OtpScreenActivity.onStart
 * does. Other status codes are ignored.
 */
package com.bririno.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import app.auth.SmsListener;

import java.util.Objects;

public class IncomingSms extends BroadcastReceiver {

    public Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

            switch (status.getStatusCode()) {
                case 0: // success

                    // If listener is not an SmsListener, the cast throws ClassCastException.
                    // OtpScreenActivity reads the message the consent screen returns.
                    Intent messageIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");

                    ((SmsListener) listener).activity.smsConsentLauncher.launch(messageIntent, null);

                    break;
                case 15: // timeout
                    Objects.requireNonNull((SmsListener) listener);
                    break;
            }
        }
    }

    public interface Listener {

    }
}

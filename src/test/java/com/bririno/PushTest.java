/*
 * Signs a user in, starts the app and checks the backend's push-token records: the token
 * FirebaseInstanceId returns must be stored for the user's id, and must also reach the
 * promotions-page source. It then hands the FCM messaging service a RECEIVE intent directly, as a
 * delivered message would arrive, and reads the notification Robolectric's NotificationManager
 * shadow recorded, down to its picture and its tap intent. A second test sends a message carrying
 * only data extras and expects no notification.
 */
package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.RideStandIn;

/** The home uploads the device's push token; a pushed message shows a notification whose tap opens the home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {

    @Test
    public void tokenIsUploadedAndAPushShowsANotificationOpeningHome() throws Exception {
        String[] me = RidesTest.signedIn("9876500041", "Nila");
        AppRunner.start();
        String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();
        boolean stored = false;
        boolean promotions = false;
        // Each flag is OR-ed over every stored record, so the two facts may come from different
        // records: one whose user_id equals the signed-in id (me[0]), one whose source is
        // promotions-page.
        for (JsonObject t : RideStandIn.pushTokens(AppRunner.backend())) {
            boolean same = token.equals(t.get("firebase_token").getAsString());
            stored |= same && t.has("user_id") && me[0].equals(t.get("user_id").getAsString());
            promotions |= same && t.has("source") && "promotions-page".equals(t.get("source").getAsString());
        }
        assertTrue("send-firebase-token stored the token for the user", stored);
        assertTrue("promotions-page received the token", promotions);

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("from", "1234567890");
        push.putExtra("gcm.notification.title", "Order delivered");
        push.putExtra("gcm.notification.body", "Your parcel reached Indiranagar.");
        push.putExtra("picture", AppRunner.backend().url() + "/assets.example/img/promo.png");
        // startCommand(0, 1) passes no flags and start id 1 to the service's onStartCommand;
        // settle then lets the resulting work finish before the notification manager is read.
        Robolectric.buildService(com.bririno.fcm.FirebaseMessagingService.class, push).create().startCommand(0, 1);
        AppRunner.settle();

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification: its title and body come from the gcm.notification extras, and
        // the picture extra gives it a picture style.
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Order delivered", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your parcel reached Indiranagar.", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue("picture style", n.extras.containsKey(Notification.EXTRA_PICTURE));
        // The content intent's saved intent shows where a tap leads: HomeActivity, carrying the
        // title as an extra.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.bririno.home.HomeActivity", tap.getComponent().getClassName());
        assertEquals("Order delivered", tap.getStringExtra("title"));
    }

    /** A data-only push (no notification part) is taken without a crash and shows no notification. */
    @Test
    public void dataOnlyPushShowsNothing() {
        // No sign-in or app start here. Only the service runs, and without gcm.notification extras
        // the message has no notification part to show.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("from", "1234567890");
        push.putExtra("moredata", "refresh");
        Robolectric.buildService(com.bririno.fcm.FirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}

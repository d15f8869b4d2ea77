/*
 * Receives Firebase Cloud Messaging pushes and turns each one that has a notification payload into
 * a system notification. onMessageReceived copies the tag, title and body into a Bundle. That
 * bundle is sent synchronously to in-app receivers as a local "notification" broadcast, and it is
 * also attached to the intent that opens HomeActivity on tap. The notification uses a big-text
 * style, switched to a big-picture style when the data map has a non-empty "picture" URL. The
 * "default" channel is created on Android O and later before the notification is posted. A token
 * refresh calls prepareTokenUpdate.
 */
package com.bririno.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import com.google.firebase.messaging.RemoteMessage;
import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    /**
     * Count of notifications shown by this service instance, passed to setNumber as the badge
     * count; it is an instance field, so it starts again at 0 when the service is recreated.
     */
    public int notificationId = 0;

    @Override
    public void onNewToken(String s) {
        prepareTokenUpdate();
        Log.e("token", "sendRegistrationToServer");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getNotification();
        Map<String,String> params = remoteMessage.getData();
        Log.d("FROM", remoteMessage.getFrom());
        // Data-only messages (no notification block) stop here after the sender is logged, so
        // nothing is broadcast and nothing is shown.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("id", remoteMessage.getNotification().getTag());
        bundle.putString("title", remoteMessage.getNotification().getTitle());
        bundle.putString("message", remoteMessage.getNotification().getBody());
        Log.d("FCM_DATA",String.valueOf(remoteMessage.getData().get("moredata")));
        Intent intent = new Intent(this,HomeActivity.class);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so tapping any posted notification opens HomeActivity with the latest message's
        // bundle.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentBroadCast = new Intent("notification");
        intentBroadCast.putExtra("bundle",bundle);
        LocalBroadcastManager mManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // sendBroadcastSync runs every receiver registered for the "notification" action on this
        // thread before it returns, so in-app listeners get the message before the system
        // notification is built.
        mManager.sendBroadcastSync(intentBroadCast);

        // The channel id "default" must match the channel created below, or the notification will
        // not appear on Android O and later.
        Builder builder = new Builder(getApplicationContext(),"default");
        builder.setContentTitle(remoteMessage.getNotification().getTitle());
        builder.setContentText(remoteMessage.getNotification().getBody());
        builder.setAutoCancel(true);
        BigTextStyle style = new BigTextStyle();
        style.bigText(remoteMessage.getNotification().getBody());
        builder.setStyle(style);
        builder.setSound(RingtoneManager.getDefaultUri(2));

        builder.setContentIntent(pendingIntent);
        builder.setContentInfo("Hello");
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.orange_withoutbg));
        builder.setLights(Color.GREEN, 1000, 300);
        // Pre-increment, so the first message shows a count of 1, the second 2, and so on.
        builder.setNumber(++ notificationId);
        builder.setSmallIcon(R.mipmap.orange_withoutbg);
        builder.setColor(getResources().getColor(R.color.orange));

        try {
            String picture_url = params.get("picture");
            // The picture is downloaded only when the "picture" data key is present and not empty;
            // otherwise the big-text style set above stays.
            if(picture_url != null && !("".equals( picture_url )))
            {
                URL url = new URL(picture_url);
                Bitmap pictureBitmap;
                // try-with-resources closes the connection's stream once the bitmap is decoded,
                // even if decoding throws.
                try (InputStream in = url.openConnection().getInputStream()) {
                    pictureBitmap = BitmapFactory.decodeStream(in);
                }

                BigPictureStyle style1 = new BigPictureStyle();
                style1.bigPicture(pictureBitmap);
                style1.setSummaryText(remoteMessage.getNotification().getBody());
                // The big-picture style replaces the big-text style, and the body moves into the
                // summary line under the image.
                builder.setStyle(style1);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so the channel is created only there;
        // older versions use the builder's own sound and light settings.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("default","FCM",NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Firebase Cloud Messaging");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100,200,300,400,500});
            manager.createNotificationChannel(channel);
        }
        // The fixed id 0 means each new message replaces the previous notification instead of
        // adding another one.
        manager.notify(0,builder.build());

    }

    public final void prepareTokenUpdate() {

    }
}

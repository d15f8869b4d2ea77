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

import d.j.c.u.s_2;

import g.i.e.i_2;
import g.i.e.j_2;
import g.i.e.k_2;
import g.s.a.a;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

/**
 * Each incoming push becomes a local "notification" broadcast and a system notification that opens
 * HomeActivity.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    /**
     * notify() below always uses id 0, so each new message replaces the one already shown.
     */
    public int notificationId = 0;

    @Override
    public void g(String s) {
        prepareTokenUpdate();
        Log.e("token", "sendRegistrationToServer");
    }

    @Override
    public void e(s_2 remoteMessage) {
        remoteMessage.C();
        Map<String,String> params = remoteMessage.r();
        Log.d("FROM", remoteMessage.a.getString("from"));

        Bundle bundle = new Bundle();
        bundle.putString("id", remoteMessage.C().c);
        bundle.putString("title", remoteMessage.C().a);
        bundle.putString("message", remoteMessage.C().b);
        Log.d("FCM_DATA",String.valueOf(remoteMessage.r().get("moredata")));
        Intent intent = new Intent(this,HomeActivity.class);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, carrying the extras of the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // The broadcast carries the same bundle as the tap intent.
        Intent intentBroadCast = new Intent("notification");
        intentBroadCast.putExtra("bundle",bundle);
        a mManager = a.b(getApplicationContext());
        if(mManager.d(intentBroadCast))
            mManager.a();

        k_2 builder = new k_2(getApplicationContext(),"default");
        builder.e(remoteMessage.C().a);
        builder.d(remoteMessage.C().b);
        builder.c(true);
        j_2 style = new j_2();
        style.d(remoteMessage.C().b);
        builder.j(style);
        builder.i(RingtoneManager.getDefaultUri(2));

        builder.g_4 = pendingIntent;
        builder.i = k_2.b("Hello");
        builder.g(BitmapFactory.decodeResource(getResources(), R.mipmap.orange_withoutbg));
        builder.h(Color.GREEN, 1000, 300);
        builder.j = ++ notificationId;
        builder.t.icon = R.mipmap.orange_withoutbg;
        builder.p = getResources().getColor(R.color.orange);

        try {
            String picture_url = params.get("picture");
            // A picture is fetched only for a non-empty "picture" value, and the download blocks
            // this callback until it ends.
            if(picture_url != null && !("".equals( picture_url )))
            {
                URL url = new URL(picture_url);
                Bitmap pictureBitmap = BitmapFactory.decodeStream( url.openConnection().getInputStream());

                i_2 style1 = new i_2();
                style1.d = pictureBitmap;
                style1.b =  k_2.b(remoteMessage.C().b);
                style1.c = true;
                builder.j(style1);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26+ the builder's "default" channel must exist before notify. Creating it again
        // keeps the settings of the existing channel.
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
        manager.notify(0,builder.a());

    }

    public final void prepareTokenUpdate() {

    }
}

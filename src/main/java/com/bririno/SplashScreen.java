package com.bririno;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.SplashErrorListener;
import app.SplashResponseListener;
import app.core.StoresScreen;
import app.VersionCheckRequest;
import app.auth2.ExceptionDialog;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import b0.b.h.h_2;

import com.google.firebase.iid.FirebaseInstanceId;

import d.c.c.f_2;
import d.h.d0_2;
import d.h.k_2;
import d.h.u_2;

import g.b.k.i_2;
import g.b.k.j_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/**
 * When online, it records the installed version name, starts StoresScreen on its own thread and
 * runs SDK setup. When offline, it only shows ExceptionDialog with 22.
 */
public class SplashScreen extends j_2 {
    public String appVersion;
    public i_2 dialog;
    public AppPrefs prefs;
    public String playstoreVersion;
    public String instanceToken = "";
    public String storeVersion;

    /**
     * Fetches the page at url off the main thread and extracts the version text. A non-empty
     * result is stored as playstore_version_name and then triggers fetchPromotions.
     */
    public class PlayStoreVersionTask extends AsyncTask<Void, Void, String> {
        public String url = "";
        public final Callback callback;

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // A null result comes from an IOException or from a page without a matching element.
            // An empty result leaves the stored value unchanged and skips fetchPromotions.
            if (str != null && !str.isEmpty()) {
                SplashScreen.this.playstoreVersion = str;
                SplashScreen.this.prefs.editor.putString("playstore_version_name", str);
                SplashScreen.this.prefs.editor.commit();
                SplashScreen.fetchPromotions(SplashScreen.this);
            }
            Log.d("update", " playstore App version " + str);
        }

        @Override
        public String doInBackground(Void... voidArr) {
            // This stays null if the fetch throws IOException or if nothing matches. Unchecked
            // exceptions are not caught here.
            String str = null;
            try {
                b0.b.f.c connection = (b0.b.f.c) d.r.b.f.b.p(this.url);
                b0.b.f.c.c_2 requestConfig = (b0.b.f.c.c_2) connection.a_4;
                Objects.requireNonNull(requestConfig);
                d.r.b.f.b.Y(true, "Timeout milliseconds must be 0 (infinite) or greater");
                requestConfig.e = 20000;
                d.r.b.f.b.i0("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6", "User agent must not be null");
                ((b0.b.f.c.b) connection.a_4).f("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                d.r.b.f.b.i0("http://www.google.com", "Referrer must not be null");
                ((b0.b.f.c.b) connection.a_4).f("Referer", "http://www.google.com");

                b0.b.h.f_2 doc = connection.b();
                Log.d("version page document",doc.v());
                // the last text node under each "Current Version" element is the store's version name
                for (h_2 element : d.r.b.f.b.n(new b0.b.j.d_2.m_2("Current Version"), doc)) {
                    element.S();
                    // str is overwritten across every match, so the returned value comes from the
                    // final matching element.
                    Iterator<h_2> it = element.S().iterator();
                    while (it.hasNext()) {
                        str = it.next().T();
                    }
                }
                System.out.println(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return str;
        }


        public PlayStoreVersionTask(String str, Callback callback) {
            this.url = str;
            this.callback = callback;
        }
    }

    public abstract class Callback {
    }

    /**
     * Returns the activity's prefs, which stays null until onCreate has run.
     */
    public static AppPrefs getPrefs(SplashScreen splashScreen) {

        return splashScreen.prefs;
    }

    /**
     * Sends the installed versionName and versionCode to the promotions endpoint. If the package
     * lookup fails, null and 0 are sent instead.
     */
    public static void fetchPromotions(SplashScreen splashScreen) {
        Objects.requireNonNull(splashScreen);
        String str = null;
        int i = 0;
        try {
            PackageInfo packageInfo = splashScreen.getApplicationContext().getPackageManager().getPackageInfo(splashScreen.getApplicationContext().getPackageName(), 0);
            str = packageInfo.versionName;
            i = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This flag is set before the request is queued, whatever the request's outcome.
        splashScreen.prefs.setFirstLocation(true);
        VersionCheckRequest versionCheckRequest = new VersionCheckRequest(splashScreen, 1, "https://backend.example/api/promotions-page", new SplashResponseListener(splashScreen), new SplashErrorListener(splashScreen), str, i);
        versionCheckRequest.setRetryPolicy(new f_2(6000, 3, 0.0f));
        VolleySingleton.getInstance(splashScreen).getRequestQueue().a(versionCheckRequest);
    }
    /**
     * Shows str in a dialog with one button that opens this app's store listing.
     */
    public void showForceUpdateDialog(String str) {

        try {
            i_2.a builder = new i_2.a(this, R.style.PromoDialog);
            View inflate = getLayoutInflater().inflate(R.layout.force_update_dialog, null);
            builder.d(inflate);
            TextView textView = (AppCompatTextView)  inflate.findViewById(R.id.tvOrderPlacedTitle);
            TextView textView2 = (AppCompatTextView) inflate.findViewById(R.id.tv_confirm);
            textView.setText(str);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String packageName = SplashScreen.this.getApplicationContext().getPackageName();
                    try {
                        SplashScreen.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        SplashScreen.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });

            i_2 alertDialog = builder.a();
            this.dialog =alertDialog;
            // Back presses and outside taps cannot dismiss this dialog, and the button does not
            // close it either.
            alertDialog.setCancelable(false);
            this.dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // For request code 30, any result other than RESULT_OK (-1), cancellation included, shows
        // the toast.
        if (i == 30 && i2 != -1) {
            Toast.makeText(this, "You have Cancelled App Update.", 0).show();
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);

        getWindow().getDecorView().setSystemUiVisibility(8448);
        getWindow().setStatusBarColor(g.i.f.a.b(this, R.color.orange));
        prefs=new AppPrefs(this);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network. In that case none of
        // the setup below runs, and the stored currentVersion is not refreshed.
        if (activeNetworkInfo!=null && activeNetworkInfo.isConnected()){
            try {
                String str=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                this.prefs.editor.putString("currentVersion",str);
                this.prefs.editor.commit();
                System.out.println(str);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The version name is written before this thread starts.
            new Thread(new StoresScreen(this)).start();
            HashSet<u_2> loggingBehaviors = k_2.a_4;
            String settingsTag = d0_2.a_4;
            if (!d.h.i0.e0.i.a.b(d0_2.class)) {
                try {
                    d0_2.d_5.b = Boolean.TRUE;
                    d0_2.d_5.d = System.currentTimeMillis();
                    if (d0_2.b.get()) {
                        d0_2.k(d0_2.d_5);
                    } else {
                        d0_2.e();
                    }
                } catch (Throwable e) {
                    // Any Throwable from this block is handed to d.h.i0.e0.i.a.a instead of
                    // escaping onCreate.
                    d.h.i0.e0.i.a.a(e, d0_2.class);
                }
            }
            k_2.p = Boolean.TRUE;
            d.j.c.l.d_2.a();
            this.instanceToken = FirebaseInstanceId.f().i();
        }
        else {
            new ExceptionDialog(this, 1).show(22);
        }
    }
}

/*
 * Startup screen that checks for a network before doing other work. When connected, onCreate saves
 * the installed version name, starts a StoresScreen thread, initializes the Facebook SDK and
 * Crashlytics, and reads the Firebase instance token; with no network it shows an ExceptionDialog
 * instead. PlayStoreVersionTask scrapes a store page in the background for a version string, saves
 * it and then calls fetchPromotions. fetchPromotions posts the installed version name and code to
 * the promotions endpoint, with SplashResponseListener and SplashErrorListener handling the reply.
 * showForceUpdateDialog presents a dialog that sends the user to the app's store listing.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.facebook.FacebookSdk;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class SplashScreen extends AppCompatActivity {
    public String appVersion;
    public AlertDialog dialog;
    public AppPrefs prefs;
    public String playstoreVersion;
    /**
     * Stays empty when onCreate finds no network, because the token is read only on the connected
     * path.
     */
    public String instanceToken = "";
    public String storeVersion;

    /**
     * AsyncTask runs doInBackground off the main thread and onPostExecute on it, so the prefs
     * write and fetchPromotions happen on the main thread.
     */
    public class PlayStoreVersionTask extends AsyncTask<Void, Void, String> {
        public String url = "";
        public final Callback callback;

        @Override
        public void onPostExecute(String version) {
            super.onPostExecute(version);
            // A null result, from an IOException or from no matching element, or an empty string
            // skips both the save and fetchPromotions; only the log line runs.
            if (version != null && !version.isEmpty()) {
                SplashScreen.this.playstoreVersion = version;
                SplashScreen.this.prefs.editor.putString("playstore_version_name", version);
                SplashScreen.this.prefs.editor.commit();
                SplashScreen.fetchPromotions(SplashScreen.this);
            }
            Log.d("update", " playstore App version " + version);
        }

        @Override
        public String doInBackground(Void... voidArr) {
            String version = null;
            try {
                // A 20000 ms timeout applies to the fetch; a failure is caught below and leaves
                // version null.
                Document doc = Jsoup.connect(this.url)
                        .timeout(20000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                Log.d("version page document",doc.outerHtml());
                // the last text node under each "Current Version" element is the store's version name
                for (Element element : doc.getElementsContainingOwnText("Current Version")) {
                    element.siblingElements();
                    // version is overwritten across every match, so the returned value comes from
                    // the final matching element.
                    Iterator<Element> it = element.siblingElements().iterator();
                    while (it.hasNext()) {
                        version = it.next().text();
                    }
                }
                System.out.println(version);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return version;
        }


        public PlayStoreVersionTask(String url, Callback callback) {
            this.url = url;
            this.callback = callback;
        }
    }

    public abstract class Callback {
    }

    /**
     * Static accessor that returns the given activity's prefs field as it is.
     */
    public static AppPrefs getPrefs(SplashScreen splashScreen) {

        return splashScreen.prefs;
    }

    /**
     * If the package lookup fails, the request is still sent with a null name and a version code
     * of 0. The first-location flag is stored before the request is queued.
     */
    public static void fetchPromotions(SplashScreen splashScreen) {
        Objects.requireNonNull(splashScreen);
        String versionName = null;
        int versionCode = 0;
        try {
            PackageInfo packageInfo = splashScreen.getApplicationContext().getPackageManager().getPackageInfo(splashScreen.getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        splashScreen.prefs.setFirstLocation(true);
        VersionCheckRequest versionCheckRequest = new VersionCheckRequest(splashScreen, Request.Method.POST, "https://backend.example/api/promotions-page", new SplashResponseListener(splashScreen), new SplashErrorListener(splashScreen), versionName, versionCode);
        // 6 s per attempt, up to 3 retries and no backoff allow at most four attempts of 6 s each.
        versionCheckRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 3, 0.0f));
        VolleySingleton.getInstance(splashScreen).getRequestQueue().add(versionCheckRequest);
    }
    /**
     * Shows message in a dialog with one button that opens this app's store listing.
     */
    public void showForceUpdateDialog(String message) {

        // Any exception while building or showing the dialog is printed and not passed on to the
        // caller.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PromoDialog);
            View inflate = getLayoutInflater().inflate(R.layout.force_update_dialog, null);
            builder.setView(inflate);
            TextView textView = (AppCompatTextView)  inflate.findViewById(R.id.tvOrderPlacedTitle);
            TextView textView2 = (AppCompatTextView) inflate.findViewById(R.id.tv_confirm);
            textView.setText(message);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String packageName = SplashScreen.this.getApplicationContext().getPackageName();
                    try {
                        // The market: scheme is tried first; if no app handles it,
                        // ActivityNotFoundException triggers the web store page for the same
                        // package id.
                        SplashScreen.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        SplashScreen.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });

            AlertDialog alertDialog = builder.create();
            this.dialog =alertDialog;
            // With setCancelable(false), back presses and outside taps do not dismiss the dialog,
            // so the store button is its only action.
            alertDialog.setCancelable(false);
            this.dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 30, any result other than RESULT_OK, cancellation included, shows
        // the toast.
        if (requestCode == 30 && resultCode != RESULT_OK) {
            Toast.makeText(this, "You have Cancelled App Update.", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);

        getWindow().getDecorView().setSystemUiVisibility(8448);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.orange));
        prefs=new AppPrefs(this);
        // getActiveNetworkInfo returns null when there is no active network, and this check treats
        // that the same as disconnected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo!=null && activeNetworkInfo.isConnected()){
            try {
                // Saved under "currentVersion", a key separate from the "playstore_version_name"
                // key the background task writes.
                String str=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                this.prefs.editor.putString("currentVersion",str);
                this.prefs.editor.commit();
                System.out.println(str);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // StoresScreen runs on a new plain thread rather than the main thread, with this
            // activity passed to it.
            new Thread(new StoresScreen(this)).start();
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
            FirebaseCrashlytics.getInstance();
            this.instanceToken = FirebaseInstanceId.getInstance().getToken();
        }
        else {
            // Without a connection none of the version, thread or SDK setup above runs, and only
            // this dialog is shown.
            new ExceptionDialog(this, 1).show(22);
        }
    }
}

/*
 * Builds the settings screen: it inflates the layout, shows the app version, and wires taps on the
 * store link, the terms and privacy texts, and two image toggles. Terms and privacy each show the
 * loader and queue a GET on the shared Volley queue, handing success to TermsResponseListener or
 * PrivacyResponseListener and, on error, hiding the loader and logging. The first toggle is
 * handled by NotificationSwitchClickListener; the second opens the system location settings and
 * flips its own tag and icon.
 */
package app.pickdrop.screens;

import static android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;

import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.util.AppUtils;

public class SettingsFragment extends Fragment {
    /**
     * Set in onCreateView, where it is used once to read whether the GPS provider is on.
     */
    public LocationManager locationManager;
    public TextView txt_termsconditions, txt_gotoplaystore, txt_privacypolicy, txt_version;
    public static final int STATE_OFF = 0;
    public ImageView switch1, switch2;
    public AlertDialog.Builder dialogHelper;

    public SettingsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.settings_fragment, container, false);

        switch1 = (ImageView) view.findViewById(R.id.switch1);
        txt_version = (TextView) view.findViewById(R.id.txt_version);
        switch2 = (ImageView) view.findViewById(R.id.switch2);
        txt_termsconditions = (TextView) view.findViewById(R.id.txttc);
        txt_gotoplaystore = (TextView) view.findViewById(R.id.tvgotoplaystore);
        txt_privacypolicy = (TextView) view.findViewById(R.id.txt_privacypolicy);


        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        txt_gotoplaystore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market link first; if no app handles it,
                // ActivityNotFoundException falls back to the web page for the same package name.
                String appPackageName = getContext().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        try {
            // versionName is shown with a V prefix, e.g. 2.3 gives V2.3; if the package lookup
            // fails the label keeps its layout text and the stack trace is printed.
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = pInfo.versionName;
            txt_version.setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        txt_termsconditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The loader is shown before the request. The error listener below hides it and logs the
                // error.
                LoadingHelper.show(getActivity());

                // Every tap uses the app's shared request queue.
                RequestQueue requestQueue = VolleySingleton.getInstance(getActivity()).getRequestQueue();
                String url = "https://stackroger.com/api/get-terms2";
                // Success goes to TermsResponseListener with this fragment; only the error path
                // here hides the loader.
                StringRequest request = new StringRequest(Request.Method.GET, url, new TermsResponseListener(SettingsFragment.this), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingHelper.hide();
                        Log.e("ERROR","error => "+error.toString());
                    }
                }) {};
                // The request runs asynchronously, so the click returns at once with the loader
                // still showing.
                requestQueue.add(request);
            }
        });

        txt_privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as terms, with PrivacyResponseListener handling the reply.
                LoadingHelper.show(getActivity());

                RequestQueue requestQueue = VolleySingleton.getInstance(getActivity()).getRequestQueue();
                String url = "https://stackroger.com/api/get-privacy2";
                StringRequest request = new StringRequest(Request.Method.GET, url, new PrivacyResponseListener(SettingsFragment.this), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingHelper.hide();
                        Log.e("ERROR","error => "+error.toString());
                    }
                }) {};
                requestQueue.add(request);
            }
        });

        // The first toggle's behavior lives in NotificationSwitchClickListener, which gets this
        // fragment.
        switch1.setOnClickListener(new NotificationSwitchClickListener(this));

        switch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switch2 must carry a tag before the first tap, since getTag() is dereferenced;
                // tags "0" and "1" alternate.
                String tag = switch2.getTag().toString();

                if(tag.equals("0"))
                {
                    // Both branches open the location settings; the icon and tag flip on the tap
                    // itself, not from the GPS state the user leaves behind, e.g. tag "0" becomes
                    // ic_check_default with tag "1".
                    Intent intent = new Intent(ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);

                    switch2.setImageResource(R.drawable.ic_check_default);
                    switch2.setTag("1");
                }
                else
                {
                    Intent intent = new Intent(ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);

                    switch2.setImageResource(R.drawable.ic_check);
                    switch2.setTag("0");

                }
            }
        });

        // Every touch on the root view goes to the shared ConsumeTouchListener instance.
        view.setOnTouchListener(ConsumeTouchListener.INSTANCE);

        return view;
    }
}

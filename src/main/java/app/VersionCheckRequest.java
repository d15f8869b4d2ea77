/*
 * Volley string request from the splash screen that reports the installed version name, version
 * code, store version name and messaging token, with no extra headers. getParams reads
 * playstoreVersion and instanceToken from the splash screen when Volley builds the body. So values
 * set after construction are still sent.
 */
package app;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.SplashScreen;

import java.util.HashMap;
import java.util.Map;

public class VersionCheckRequest extends StringRequest {

    public final SplashScreen splashScreen;
    public final String currentApkVersion;
    public final int currentVersionCode;


    public VersionCheckRequest(SplashScreen splashScreen, int method,
                               String url, Response.Listener responseListener, Response.ErrorListener errorListener,
                               String currentApkVersion, int currentVersionCode) {
        super(method, url, responseListener, errorListener);
        this.splashScreen = splashScreen;
        this.currentApkVersion = currentApkVersion;
        this.currentVersionCode = currentVersionCode;

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("current_apk_version", currentApkVersion);
        params.put("playstore_version_name", splashScreen.playstoreVersion);
        // play_store_version_code is always null here, and the loop below sends it as an empty
        // string. A null version name, store version or token is sent the same way.
        params.put("play_store_version_code", null);
        params.put("current_version_code", String.valueOf(currentVersionCode));
        params.put("firebase_token", splashScreen.instanceToken);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) params.put(entry.getKey(), "");
        }

        return params;
    }
}

/*
 * Sign-in screen that takes a mobile number and posts it to the sign-up OTP endpoint, and also
 * offers a guest entry into HomeActivity. onCreate binds the views, routes the keyboard Send
 * action to the send button, and shows or hides the guest link from a stored preference. A send
 * tap is debounced, then 600 ms later the connection is checked before sendOTPToMobileNumber shows
 * the loader and queues the Volley request. onDestroy dismisses that loader.
 */
package com.bririno.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.auth.SignInErrorListener;
import app.auth.SignInFallbackErrorListener;
import app.auth.SignInRequest;
import app.auth.SignInResponseListener;
import app.auth.ResetPasswordOtpResponseListener;
import app.auth.SignInRetryRequest;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;

import es.dmoral.toasty.Toasty;
public class SignInActivity extends AppCompatActivity {

    @BindView(R.id.edMobileSignIn)
    public AppCompatEditText edMobileSignIn;
    @BindView(R.id.tvGuestUser)
    public AppCompatTextView tvGuestUser;
    @BindView(R.id.btnSendOTP)
    public Button btnSendOTP;
    /**
     * Set at construction to the activity itself, so anonymous listeners can use it where their
     * own this is the listener.
     */
    public Context context = this;
    /**
     * Captured from the input on each accepted tap, before the delayed send, and kept on the
     * activity that the request and its listeners receive.
     */
    public String mobileNumber;
    /**
     * Starting at 0 lets the first tap through, since elapsed realtime counts from boot.
     */
    public long lastClickTime = 0;

    /**
     * Shows the loader and queues a POST for a reset-password OTP. Results go to
     * ResetPasswordOtpResponseListener and failures to SignInFallbackErrorListener, both built
     * with this activity.
     */
    public static void sendResetPasswordOtp(final SignInActivity activity) {
        LoadingHelper.show(activity);
        Request<String> jsonObjReq = new SignInRetryRequest(
                activity,
                Request.Method.POST,
                "https://backend.example/api/auth/reset-password-send-otp",
                new ResetPasswordOtpResponseListener(activity),
                new SignInFallbackErrorListener(activity));

        int socketTimeout = 55000;
        // Backoff multiplier 0 keeps every attempt at 55000 ms, and 4 retries allow five attempts,
        // about 275 s, before the error listener runs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0.0f);
        jsonObjReq.setRetryPolicy(policy);

        VolleySingleton.getInstance(activity).getRequestQueue().add(jsonObjReq);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        ButterKnife.bind(this, getWindow().getDecorView());

        // Reapply the toast configuration with icon tinting and queueing enabled
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        edMobileSignIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Send is handled. It hides the keyboard and goes through the button, so the
                // same debounce and delay apply, and returning true consumes the action. Other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm =
                            (InputMethodManager) v.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    btnSendOTP.callOnClick();
                    return true;
                }
                return false;
            }
        });

        AppPrefs appPrefs = new AppPrefs(SignInActivity.this);
        // A missing key yields an empty string, so only a stored "0" hides the guest link.
        String isGuest = appPrefs.prefs.getString("guest_login", "");

        if (isGuest.equalsIgnoreCase("0"))
            tvGuestUser.setVisibility(View.GONE);
        else
            tvGuestUser.setVisibility(View.VISIBLE);

        tvGuestUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppPrefs appPrefs = new AppPrefs(SignInActivity.this);
                // commit writes synchronously, so the flag is stored before HomeActivity starts.
                appPrefs.editor.putString("guest", "1");
                appPrefs.editor.commit();
                startActivity(new Intent(
                        SignInActivity.this,
                        HomeActivity.class));
            }
        });

        btnSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within 1.5 seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                // Updated only for accepted taps. Taps at 10000, 11200 and 11600 ms give gaps of
                // 1200 (ignored) and then 1600 (accepted).
                lastClickTime = SystemClock.elapsedRealtime();

                mobileNumber = edMobileSignIn.getText().toString();

                try {
                    // The Handler uses this thread's looper, so run() executes on the UI thread
                    // 600 ms later. The catch covers only the scheduling, not exceptions thrown
                    // inside run().
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (NetworkUtils.isConnected(context)) {
                                sendOTPToMobileNumber(SignInActivity.this);
                            } else {
                                // No loader has been shown on this path, so there is nothing to
                                // hide.
                                Toasty.info(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 600);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the sign-up screen, this method shows the loader itself before queueing.
     */
    private void sendOTPToMobileNumber(final SignInActivity activity) {
        LoadingHelper.show(activity);

        Request<String> jsonObjReq = new SignInRequest(
                activity,
                Request.Method.POST,
                "https://backend.example/api/auth/sign-up-send-otp",
                new SignInResponseListener(activity),
                new SignInErrorListener(activity));

        int socketTimeout = 55000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0.0f);
        jsonObjReq.setRetryPolicy(policy);

        VolleySingleton.getInstance(activity).getRequestQueue().add(jsonObjReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loader still showing so it does not outlive this activity.
        LoadingHelper.dismiss();
    }
}

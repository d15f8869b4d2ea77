/*
 * Verifies a phone number by one-time code. The screen shows the number, a 60-second countdown and
 * a six-digit pin field, and it submits the code to the sign-up endpoint. Codes can also arrive on
 * their own: onStart registers an IncomingSms whose SmsListener points back here, and the receiver
 * launches the Play services consent screen through smsConsentLauncher. The returned message is
 * scanned for six digits, which are written into the pin view and submitted. Resend and submit
 * both wait 600 ms, check connectivity, show LoadingHelper and queue a Volley request whose
 * listeners handle the reply.
 */
package com.bririno.auth;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.bririno.R;

import app.auth.LoginRequest;
import app.auth.OtpCheckErrorListener;
import app.auth.OtpCheckListener;
import app.auth.OtpErrorListener;
import app.auth.OtpRequest;
import app.auth.OtpResponseListener;
import app.auth.OtpVerifyErrorListener;
import app.auth.OtpVerifyListener;
import app.auth.SmsListener;
import app.auth.VerifyOtpRequest;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import androidx.appcompat.app.AppCompatActivity;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import es.dmoral.toasty.Toasty;
public class OtpScreenActivity extends AppCompatActivity {

    /**
     * Group 0 of a Matcher is the whole match, that is, the six digits found.
     */
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.tvnumbertext)
    public AppCompatTextView tvnumbertext;
    @BindView(R.id.tvChangetext)
    public AppCompatTextView tvChangetext;
    @BindView(R.id.pinview)
    public PinView pinView;
    @BindView(R.id.tvResendText)
    public AppCompatTextView tvResendText;
    @BindView(R.id.btnSubmitOTP)
    public Button btnSubmitOTP;
    @BindView(R.id.timerText)
    public AppCompatTextView timerText;
    @BindView(R.id.layOTPMsg)
    public ConstraintLayout layOTPMsg;
    /**
     * elapsedRealtime in milliseconds of the last accepted submit tap. Taps within 1500 ms of it
     * are dropped.
     */
    public long lastClickTime = 0;
    public Context context = this;
    public String mobile, otp;
    /**
     * A new receiver is registered in each onStart and unregistered in onStop.
     */
    public IncomingSms smsReceiver;
    public AppPrefs sessionManager;
    public String flag;
    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * activity is started. IncomingSms launches the consent screen through it.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> smsConsentLauncher;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_screen);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        // Fills the @BindView fields through OtpScreenActivity_ViewBinding. They are null before
        // this call, so all view access below must stay after it.
        ButterKnife.bind(this, getWindow().getDecorView());
        layOTPMsg.setVisibility(View.GONE);
        mobile = getIntent().getStringExtra("mobile");
        flag = getIntent().getStringExtra("flag");
        sessionManager = new AppPrefs(this);


        // On RESULT_OK, reads the SMS text and takes the first six consecutive digits, so "Code
        // 482913 is valid" gives "482913" and "1234567" gives "123456". A message without six
        // digits leaves the pin view untouched.
        smsConsentLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (result.getResultCode() == RESULT_OK && data != null) {

                    String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    String regex = "(|^)\\d{6}";
                    String limitedmessage = message;
                    java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(limitedmessage);
                    if (matcher.find()) {
                        pinView.setText(matcher.group(DEFAULT_INDEX));
                        // Submits through the button's own click handler, so the 1.5-second guard
                        // and the 600 ms delay apply here as well.
                        btnSubmitOTP.callOnClick();
                    }

                }
            }
        });
        tvChangetext.setPaintFlags(tvChangetext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvnumbertext.setText("" + mobile);


        tvChangetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the number returns to SignInActivity and finishes this screen.
                Intent i = new Intent(OtpScreenActivity.this, SignInActivity.class);
                startActivity(i);
                finish();
            }
        });
        // Sets global Toasty options: tinted icons and queued toasts.
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
        // Starts the SMS User Consent listener. A null sender accepts messages from any number,
        // and the result arrives as the SMS_RETRIEVED broadcast.
        startSmsRetriever();
        /* Timer for CountDown */
        countDownTimer = new CountDownTimer(60000, 1000) {
            // Integer division shows whole seconds left, so 45 300 ms reads "00:45".
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.format(java.util.Locale.US, "00:%02d", millisUntilFinished / 1000));
            }

            // Reveals the resend block once the 60 seconds have run out.
            public void onFinish() {
                timerText.setText("00:00");
                layOTPMsg.setVisibility(View.VISIBLE);
            }
        }.start();

        tvResendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Hides the resend block at once. It reappears only if the device is offline
                    // when the delayed request runs.
                    layOTPMsg.setVisibility(View.GONE);
                    // Handler() binds to the calling thread's looper, here the main thread, so the
                    // runnable runs on the UI thread 600 ms later.
                    final android.os.Handler handler = new android.os.Handler();
                    final Runnable runnable = new Runnable() {
                        public void run() {
                            if (NetworkUtils.isConnected(context)) {
                                LoadingHelper.show(OtpScreenActivity.this);
                                Request<String> stringRequest = null;

                                // Resend calls the reset-password OTP endpoint, and
                                // OtpResponseListener and OtpErrorListener handle the reply.
                                stringRequest = new OtpRequest(OtpScreenActivity.this,
                                        Request.Method.POST, "https://backend.example/api/auth/reset-password-send-otp",
                                        new OtpResponseListener(OtpScreenActivity.this),
                                        new OtpErrorListener(OtpScreenActivity.this));

                                // A 55-second timeout, up to 4 retries and a backoff multiplier of
                                // 0, so every attempt keeps the 55 s timeout. One request can take
                                // up to 5 × 55 = 275 s before it fails.
                                stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));

                                VolleySingleton.getInstance(OtpScreenActivity.this).getRequestQueue().add(stringRequest);
                            } else {
                                layOTPMsg.setVisibility(View.VISIBLE);
                                Toasty.info(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                            }
                        }
                    };
                    handler.postDelayed(runnable, 600);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });

        // The keyboard's Send action hides the keyboard and submits as a button tap would. Other
        // actions return false and keep their default handling.
        pinView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    btnSubmitOTP.callOnClick();
                    return true;
                }
                return false;
            }
        });

        btnSubmitOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated taps within 1.5 seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or
                // lengthen the guard.
                lastClickTime = SystemClock.elapsedRealtime();
                // The code is captured and trimmed at tap time, not when the delayed request runs.
                otp = pinView.getText().toString().trim();

                try {
                    final android.os.Handler handler = new android.os.Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            if (NetworkUtils.isConnected(context)) {
                                LoadingHelper.show(OtpScreenActivity.this);
                                Request<String> stringRequest =
                                        new VerifyOtpRequest(OtpScreenActivity.this, Request.Method.POST, "https://backend.example/api/auth/sign-up",
                                                new OtpCheckListener(OtpScreenActivity.this),
                                                new OtpCheckErrorListener(OtpScreenActivity.this));

                                stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));

                                VolleySingleton.getInstance(OtpScreenActivity.this).getRequestQueue().add(stringRequest);
                            } else {
                                // An offline submit only shows a toast, yet the tap still counts
                                // toward the 1.5-second guard.
                                Toasty.info(OtpScreenActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                            }
                        }
                    };
                    handler.postDelayed(r, 600);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Starts listening through the SMS User Consent API. Matching messages come back as the
     * broadcast that IncomingSms handles.
     */
    public final void startSmsRetriever() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        com.google.android.gms.tasks.OnSuccessListener successListener = new com.google.android.gms.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
            }
        };
        task.addOnSuccessListener(successListener);
        task.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Reads the installed version name, which stays null if the package lookup fails, and shows
     * LoadingHelper. It then queues a LoginRequest carrying that version with the same 55-second,
     * four-retry policy.
     */
    public static void sendLoginRequest(OtpScreenActivity loginActivity) {

        String versionName = null;
        try {
            versionName = loginActivity.getApplicationContext().getPackageManager().getPackageInfo(loginActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LoadingHelper.show(loginActivity);
        Request<String> stringRequest =
                new LoginRequest(loginActivity, Request.Method.POST, "https://backend.example/api/auth/login",
                        new OtpVerifyListener(loginActivity),
                        new OtpVerifyErrorListener(loginActivity), versionName);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));

        VolleySingleton.getInstance(loginActivity).getRequestQueue().add(stringRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The SmsListener gives IncomingSms a path back to this activity's smsConsentLauncher.
        // This registration must be paired with the unregisterReceiver in onStop.
        smsReceiver = new IncomingSms();
        smsReceiver.listener = new SmsListener(this);
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the receiver registered in onStart, so SMS broadcasts are not handled while the
        // screen is stopped.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching views after destruction. The loader
        // is dismissed in case a request is still showing it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LoadingHelper.dismiss();
    }

}

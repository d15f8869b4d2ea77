/*
 * Registration screen reached with a mobile number in the launching intent. It shows that number
 * read-only, loads the city list and submits the name, email, city and referral code to the
 * self-details endpoint. onCreate queues the city request at once and wires a terms link that
 * fetches the terms text. It also wires a send button that checks the city choice, shows the
 * loader, waits 600 ms and checks the connection before sendSignUpOTPToMobileNumber queues the
 * POST. Every request uses a 55000 ms timeout with 4 retries and no backoff, through the shared
 * Volley queue.
 */
package com.bririno.auth;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bririno.R;

import app.auth.CityListResponseListener;
import app.auth.NoOpResponseListener;
import app.auth.SignUpErrorListener;
import app.auth.CityListErrorListener;
import app.auth.SignUpErrorLogger;
import app.auth.SignUpRequest;
import app.auth.CityListRequest;
import app.auth.SignUpResponseListener;
import app.auth.RegistrationResponseListener;
import app.auth.SignUpRetryRequest;
import app.auth.SignUpResponseListener;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import app.network.NetworkUtils;


import com.android.volley.toolbox.Volley;

import es.dmoral.toasty.Toasty;
import java.util.ArrayList;
import java.util.List;

public class SignUpActivity extends AppCompatActivity {

    @BindView(R.id.spnrCitySignUp)
    public android.widget.Spinner spinnerCity;
    @BindView(R.id.tvNameSignUp)
    public AppCompatEditText tvNameSignUp;
    @BindView(R.id.tvEmailSignUp)
    public AppCompatEditText tvEmailSignUp;
    @BindView(R.id.edMobileSignUp)
    public AppCompatEditText edMobileSignUp;
    @BindView(R.id.tvreferralcode)
    public AppCompatEditText tvreferralcode;

    @BindView(R.id.btnSendOTP)
    public AppCompatButton btnSendOTP;
    @BindView(R.id.tvTermsConditions)
    public AppCompatTextView tvTermsConditions;

    /**
     * Set to the activity itself at construction, for use inside anonymous listeners.
     */
    public Context context = this;
    public AppPrefs session;
    public List<String> cities;
    /**
     * city, name, email and referralCode are filled by the send handler, while mobile comes from
     * the launching intent.
     */
    public String city, name, email, mobile, referralCode;
    public AlertDialog.Builder alertBuilder;

    /**
     * The terms-text click listener; SignUpResponseListener reaches the activity through it.
     */
    public abstract class SignUpClickListener implements View.OnClickListener {
        /**
         * Set when each listener is constructed, capturing the enclosing activity instance.
         */
        public final SignUpActivity activity = SignUpActivity.this;
    }

    /**
     * Builds a GET URL with the session's user id as xid, so user id 42 gives ...?xid=42. It needs
     * session, which onCreate sets. No loader is shown, responses go to NoOpResponseListener and
     * errors to SignUpErrorLogger.
     */
    public static void sendHittingApiRequest(final SignUpActivity activity){
        StringBuilder builder = new StringBuilder().append("https://backend.example/api/hitting-api?xid=");
        String url = builder.append(activity.session.getUserId()).toString();
        Request<String> jsonObjReq = new SignUpRetryRequest(
                activity,
                Request.Method.GET,
                url,
                new NoOpResponseListener(activity),
                new SignUpErrorLogger(activity));

        int socketTimeout = 55000;
        // Backoff 0 keeps every attempt at 55000 ms, and 4 retries allow up to five attempts.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0.0f);
        jsonObjReq.setRetryPolicy(policy);

        VolleySingleton.getInstance(activity).getRequestQueue().add(jsonObjReq);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        ButterKnife.bind(this, getWindow().getDecorView());

        session = new AppPrefs(SignUpActivity.this);
        // The number is shown but disabled so it cannot be edited here. A missing extra leaves
        // mobile null and the field empty.
        mobile = getIntent().getStringExtra("mobile");
        getIntent().getStringExtra("otp");
        edMobileSignUp.setText(mobile);
        edMobileSignUp.setEnabled(false);

        // Reapply the toast configuration with icon tinting and queueing enabled
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        // Created before the city request is queued, so the list exists whenever a response
        // arrives.
        cities = new ArrayList<>();

        Request<String> jsonObjReq = new CityListRequest(
                this,
                Request.Method.GET,
                "https://backend.example/api/get-serving-locations",
                new CityListResponseListener(this),
                new CityListErrorListener(this));

        int socketTimeout = 55000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0.0f);
        jsonObjReq.setRetryPolicy(policy);

        VolleySingleton.getInstance(this).getRequestQueue().add(jsonObjReq);

        tvTermsConditions.setOnClickListener(new SignUpClickListener() {
            @Override
            public void onClick(View v) {
                // The loader is shown before the request, and the error path below hides it.
                LoadingHelper.show(SignUpActivity.this);
                // Inside this listener, this is the click listener, not the activity. Errors are
                // logged and hide the loader.
                StringRequest request = new StringRequest(Request.Method.GET,
                        "https://backend.example/api/get-terms2",
                        new SignUpResponseListener(this),
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                LoadingHelper.hide();
                                Log.e("ERROR", "error => " + error.toString());
                            }
                        }
                ) {
                };

                VolleySingleton.getInstance(SignUpActivity.this).getRequestQueue().add(request);
            }
        });

        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1,
                                       int pos, long arg3) {
                // Child 0 is the view showing the current selection, and recoloring it on each
                // selection keeps the chosen city in the light grey text color.
                TextView textView = (TextView) adapter.getChildAt(0);
                textView.setTextColor(getResources().getColor(R.color.colorTxtGreyLight));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {}
        });

        btnSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The catch covers failures while reading the inputs, such as a null selected
                    // item when the spinner holds no entries.
                    city = spinnerCity.getSelectedItem().toString();
                    // The referral code is kept untrimmed, while name and email are trimmed.
                    referralCode = tvreferralcode.getText().toString();
                    name = tvNameSignUp.getText().toString().trim();
                    email = tvEmailSignUp.getText().toString().trim();

                    // A case-insensitive match on the placeholder entry stops here with a toast,
                    // before any loader or request.
                    if (city.equalsIgnoreCase("Select City")) {
                        Toasty.info(context, "Please Select City", Toast.LENGTH_SHORT).show();
                    } else {
                        // Shown before the 600 ms delay, so the offline branch must hide it again.
                        LoadingHelper.show(SignUpActivity.this.context);
                        // Runs on the main thread 600 ms later, and the connection is checked only
                        // then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (NetworkUtils.isConnected(context)) {
                                    sendSignUpOTPToMobileNumber(SignUpActivity.this);
                                } else {
                                    LoadingHelper.hide();
                                    Toasty.info(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 600);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expects the caller to have shown the loader already. The activity passed in carries the
     * fields filled by the send handler.
     */
    private void sendSignUpOTPToMobileNumber(final SignUpActivity activity) {
        Request<String> jsonObjReq = new SignUpRequest(
                activity,
                Request.Method.POST,
                "https://backend.example/api/auth/self-details",
                new RegistrationResponseListener(activity),
                new SignUpErrorListener(activity));

        int socketTimeout = 55000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 0.0f);
        jsonObjReq.setRetryPolicy(policy);

        VolleySingleton.getInstance(activity).getRequestQueue().add(jsonObjReq);
    }
}

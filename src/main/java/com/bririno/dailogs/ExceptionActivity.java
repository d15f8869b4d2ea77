/*
 * Shows a full-screen error notice whose wording depends on an integer code passed in the
 * launching intent. onCreate reads the code, styles the status bar, looks up the dialog views and
 * fills the title and message. Codes 10 and 22 use fixed text, and any other code takes its text
 * from values stored in app preferences. The confirm button appears for every code except 10, and
 * its click handling goes to an ExceptionActionListener that receives the same code.
 */
package com.bririno.dailogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bririno.R;

import app.auth2.ExceptionActionListener;
import app.prefs.AppPrefs;

public class ExceptionActivity extends AppCompatActivity {

    public int errorCode;
    public AppCompatTextView tvdialogtitle;
    public AppCompatTextView tvconfirmtxt1;
    public AppCompatTextView tvconfirm;
    public Context context;
    public AppPrefs preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception);
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; a missing "flag" key reads as 0, which falls to the preferences branch below.
        errorCode = getIntent().getExtras().getInt("flag");
        // LAYOUT_STABLE together with LIGHT_STATUS_BAR draws dark status-bar icons, which stay
        // readable over the colour set on the next line.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        context = this;
        preferences = new AppPrefs(ExceptionActivity.this);
        AppCompatTextView tvnotnow = findViewById(R.id.tv_no);
        tvdialogtitle = findViewById(R.id.tvconfirmdialogtitle);
        tvconfirmtxt1 = findViewById(R.id.tvconfirmtext1);
        AppCompatTextView tvconfirmtxt2 = findViewById(R.id.tvconfirmtext2);
        tvconfirm = findViewById(R.id.tv_confirm);
        AppCompatTextView tvcancel = findViewById(R.id.tv_cancel);
        AppCompatImageView imgIcon= findViewById(R.id.imgIconOrderPlaced);


        // Code 10 means the user has nothing to confirm, so the action button is removed from the
        // layout rather than just hidden.
        if(errorCode==10){
            tvconfirm.setVisibility(View.GONE);
        }else{
            tvconfirm.setVisibility(View.VISIBLE);
        }
        if (errorCode==10) {

            tvconfirm.setVisibility(View.GONE);
            tvdialogtitle.setText("Sorry for the inconvenience!");
            tvconfirmtxt1.setText("Please try again later.");

        }else if(errorCode==22){
            tvdialogtitle.setText("Sorry, But Your Internet is Down!");
            tvconfirmtxt1.setText("Please Check with Your Network Provider and Try Again Later");

        } else {
            // The title and message are read from the preferences keys "exception_title" and
            // "exception_message"; if either key is absent the text view is set to an empty
            // string.
            tvdialogtitle.setText(preferences.prefs.getString("exception_title", ""));
            tvconfirmtxt1.setText(preferences.prefs.getString("exception_message", ""));
            tvconfirm.setVisibility(View.VISIBLE);
        }
        // The listener gets the error code so it can choose its action per code; with code 10 the
        // button is GONE, so this listener is never reached.
        tvconfirm.setOnClickListener(new ExceptionActionListener(ExceptionActivity.this, errorCode));

    }
}

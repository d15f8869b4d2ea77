/*
 * Explains in three steps how the user's preferred stores are used, with a bottom panel that the
 * question icon opens and the close label hides. onCreate binds the views, fills the step texts as
 * HTML, and wires the click listeners. The panel's visibility is the only state the listeners
 * change.
 */
package com.bririno;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
public class SelectedStoresActivity extends Activity {
    public LinearLayout bottomView;
    public TextView closeButton;
    public TextView confirmButton;
    public ImageView questionIcon;
    public TextView step1View;
    public TextView step2View;
    public TextView step3View;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window flags and orange status bar are set before the layout is inflated, in the
        // same way as the other activities.
        getWindow().getDecorView().setSystemUiVisibility(8448);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.orange));
        setContentView(R.layout.activity_selected_stores);
        // Each cast assumes the layout declares these ids with these widget types; any other type
        // throws ClassCastException here.
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        TextView textView = (TextView) findViewById(R.id.tv_reorder);
        step1View = (TextView) findViewById(R.id.step1);
        step2View = (TextView) findViewById(R.id.step2);
        step3View = (TextView) findViewById(R.id.step3);
        closeButton = (TextView) findViewById(R.id.tv_close);
        bottomView = (LinearLayout) findViewById(R.id.bottom_view);
        questionIcon = (ImageView) findViewById(R.id.imag_question);
        // Html.fromHtml turns the font tags into styled spans, so each step shows its label and
        // its body in separate colours within one TextView.
        step1View.setText(Html.fromHtml("<font color=#000>Step1:</font> <font color=#29000000>After you selec 3 stores based your preference</font>"));
        step2View.setText(Html.fromHtml("<font color=#000>Step2:</font> <font color=#29000000>We will send our pickup team based on your preference, if we don'tfind your order at first preference then team will go to second and third priority</font>"));
        step3View.setText(Html.fromHtml("<font color=#000>Step3:</font> <font color=#29000000>Once we find all your items , we will request for final bill from the store based on order list</font>"));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        questionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VISIBLE shows the panel; GONE in the close handler also removes it from layout,
                // so it takes no space while closed.
                bottomView.setVisibility(View.VISIBLE);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomView.setVisibility(View.GONE);
            }
        });

    }
}

/*
 * Shows a notice screen with an image loaded by URL and a text message, both taken from intent
 * extras. The image box is sized from the "full_screen_size" extra. The back key does not return
 * to the previous screen. Instead, after 2 seconds it finishes every activity in the task and
 * kills the process.
 */
package com.bririno.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bririno.R;

public class ServerDownActivity extends AppCompatActivity {
    @BindView(R.id.img_notserving)
    public AppCompatImageView img_notserving;
    @BindView(R.id.tv_notserving)
    public AppCompatTextView tv_notserving;


    public ServerDownActivity() {
        new Handler();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen stays visible during the 2000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finishAffinity closes this task's activities, and killProcess then ends the app
                // process.
                finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_down);
        ButterKnife.bind(this,getWindow().getDecorView());


        // The launching intent must carry this extra, because a null value throws here. The match
        // ignores case, so "l" also counts as L. Values other than L, M or S keep the size set in
        // the layout.
        if(getIntent().getStringExtra("full_screen_size").equalsIgnoreCase("L")){
            img_notserving.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            img_notserving.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            img_notserving.setScaleType(ImageView.ScaleType.FIT_XY);

        }else  if(getIntent().getStringExtra("full_screen_size").equalsIgnoreCase("M")){
            // Sizes are in pixels: M gives a 750 × 750 box and S gives 600 wide by 650 high.
            // FIT_XY stretches the image to fill the box exactly, ignoring its aspect ratio.
            img_notserving.getLayoutParams().height = 750;
            img_notserving.getLayoutParams().width =  750;
            img_notserving.setScaleType(ImageView.ScaleType.FIT_XY);

        }else  if(getIntent().getStringExtra("full_screen_size").equalsIgnoreCase("S")){
            img_notserving.getLayoutParams().height = 650;
            img_notserving.getLayoutParams().width = 600;
            img_notserving.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // Gets the request manager tied to this activity, so the image load follows the activity's
        // lifecycle.
        Glide.get(this).getRequestManagerRetriever().get(this).load(getIntent().getStringExtra("image")).into(img_notserving);
        tv_notserving.setText(getIntent().getStringExtra("text"));

    }


}

/*
 * Sets up the intro slider screen by inflating the liquid-swipe layout and giving its LiquidPager
 * an IntroPagerAdapter that uses the activity's support fragment manager.
 */
package com.bririno.intro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bririno.R;
import com.cuberto.liquid_swipe.LiquidPager;

import app.intro.IntroPagerAdapter;

public final class IntroSliderActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_liquid);
        // This lookup must come after setContentView, because findViewById returns null until the
        // layout is inflated.
        LiquidPager pager = (LiquidPager) findViewById(R.id.pager);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        pager.setAdapter(new IntroPagerAdapter(supportFragmentManager));
    }
}

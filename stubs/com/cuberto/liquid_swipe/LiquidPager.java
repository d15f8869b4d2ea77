/*
 * Stand-in for com.cuberto.liquid_swipe.LiquidPager (Cuberto liquid-swipe), which no registry here serves:
 * Android's own ViewPager (pages slide instead of the liquid reveal).
 */
package com.cuberto.liquid_swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LiquidPager extends ViewPager {
    public LiquidPager(Context context) {
        super(context);
    }

    public LiquidPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

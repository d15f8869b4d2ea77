package com.bririno;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose supportsPredictiveItemAnimations always reports false. The notifications list uses it with one
 * column.
 */
public class NpaGridLayoutManager extends GridLayoutManager {
    public NpaGridLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    public NpaGridLayoutManager(Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

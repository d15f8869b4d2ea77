/*
 * Scales each visible child of a RecyclerView by its distance from the list's center after every
 * scroll, so the item nearest the middle draws largest. Each scroll method first lets
 * LinearLayoutManager scroll and then rescales the children now attached.
 */
package com.bririno.dravora;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {

    protected CenterZoomLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public int scrollHorizontallyBy(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // In any other orientation, no scroll is consumed and the children's scale is left
        // unchanged.
        if (getOrientation() == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(d, recycler, state);
            float mid = getWidth() / 2.0f;
            float d0 = 0.0f;
            // d1 caps the distance that counts. With a width of 1000, mid is 500 and d1 is 450: a
            // child centered at 500 gets scale 1.5, one 225 away gets 1.5 − 0.65·0.5 = 1.175, and
            // any child 450 or more away gets 0.85.
            float d1 = 0.9f * mid;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Decorated edges include item decorations, so the center includes any offsets
                // they add.
                float childMid = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f;
                float d2 = Math.min(d1, Math.abs(mid - childMid));
                float scale = 1.5f + (((d2 - d0) * -0.65f) / (d1 - d0));
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == VERTICAL) {
            final int scrolled = super.scrollVerticallyBy(d, recycler, state);
            float mid = getHeight() / 2.0f;
            float d0 = 0.0f;
            float d1 = 0.9f * mid;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMid = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.0f;
                float d2 = Math.min(d1, Math.abs(mid - childMid));
                // The vertical range is narrower: scale falls from 1.0 at the center to about 0.85
                // at distance d1 or beyond.
                float scale = 1.0f + (((d2 - d0) * -0.14999998f) / (d1 - d0));
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }
}

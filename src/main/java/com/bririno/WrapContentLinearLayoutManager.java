/*
 * A vertical, non-reversed LinearLayoutManager whose layout pass survives an
 * IndexOutOfBoundsException from the base class: the exception is printed and that pass ends
 * early.
 */
package com.bririno;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is caught; other exceptions still propagate.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }

    }
}

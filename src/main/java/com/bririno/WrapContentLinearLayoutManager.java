package com.bririno;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(VERTICAL, false);
    }

    @Override
    public void v0(RecyclerView.v_2 recycler, RecyclerView.a0_2 state) {
            try {
                super.v0(recycler, state);
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }

    }
}

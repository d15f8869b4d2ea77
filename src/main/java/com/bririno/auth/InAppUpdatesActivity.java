package com.bririno.auth;

import android.os.Bundle;

import com.bririno.R;

import app.auth2.AppUpdateBottomSheet;

import g.b.k.j_2;
import g.n.d.l_2;

import java.util.Objects;

public class InAppUpdatesActivity extends j_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_updates);
        Objects.requireNonNull(getSupportActionBar()).f();
        l_2 bottomSheetDialogFragment = new AppUpdateBottomSheet();
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "bottom_sheet");
        bottomSheetDialogFragment.setCancelable(false);
    }


}

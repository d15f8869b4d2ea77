/*
 * Shows a host screen with its action bar hidden and at once displays an AppUpdateBottomSheet.
 * setCancelable(false) makes the sheet impossible to dismiss by back press or by touching outside
 * it.
 */
package com.bririno.auth;

import android.os.Bundle;

import com.bririno.R;

import app.auth2.AppUpdateBottomSheet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

public class InAppUpdatesActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_updates);
        Objects.requireNonNull(getSupportActionBar()).hide();
        DialogFragment bottomSheetDialogFragment = new AppUpdateBottomSheet();
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "bottom_sheet");
        bottomSheetDialogFragment.setCancelable(false);
    }


}

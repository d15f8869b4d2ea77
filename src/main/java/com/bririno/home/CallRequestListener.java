/*
 * Handles a click for HomeFragment. Guest sessions, marked by the stored "guest" preference equal
 * to "1", get the sign-in dialog instead. Other users need the fine-location permission; when it
 * is granted, a confirmation dialog is built, and its confirm button hands over to
 * ConfirmCallListener, which reads back both fields of this listener.
 */
package com.bririno.home;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;

import app.auth2.SignInDialog;

public class CallRequestListener implements View.OnClickListener {

    /**
     * Supplies the context, the preferences and the header views used here and by
     * ConfirmCallListener.
     */
    public final HomeFragment fragment;
    /**
     * ConfirmCallListener passes this view on to HomeCallBackListener.
     */
    public final View view;

    public CallRequestListener(final HomeFragment fragment, final View view){
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        // The match ignores case, and a missing preference falls back to the empty string, so it
        // counts as not a guest.
        if(fragment.prefs.prefs.getString("guest", "").equalsIgnoreCase("1"))
        {
            SignInDialog signInDialog=new SignInDialog(fragment.context);
            signInDialog.show();
        }
        else{
        // The check uses this process's own pid and uid. When the permission is denied, the click
        // does nothing at all.
        boolean isPermissionGranted = (fragment.context.checkPermission
            (
                Manifest.permission.ACCESS_FINE_LOCATION,
                android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED);

        if(isPermissionGranted) {
                    /* We have a dialog that must launch BEFORE the call is made. */
            final Dialog dialog = new Dialog(fragment.context,R.style.PromoDialog);
            dialog.setContentView(R.layout.dialog_confirm_callback);
            final AppCompatTextView confirmButton = (AppCompatTextView) dialog.findViewById(R.id.tv_confirm);
            final AppCompatTextView cancelButton = (AppCompatTextView) dialog.findViewById(R.id.tv_cancel);
            dialog.setCancelable(true);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            confirmButton.setOnClickListener(new ConfirmCallListener(CallRequestListener.this, dialog));
            // The attributes are read before the size change and applied again after show().
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.show();
            dialog.getWindow().setAttributes(lp);
        }
        }
    }

}

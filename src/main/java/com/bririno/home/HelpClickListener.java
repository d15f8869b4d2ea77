/*
 * Reacts to a tap on the help control. Guest users get a sign-in dialog. Other users get a
 * confirm-call-back dialog, but only when fine location permission is granted; otherwise the tap
 * does nothing. The dialog's confirm button hands this listener to CallRequestClickListener, which
 * reads its fragment and anchor, and the cancel button only dismisses the dialog.
 */
package com.bririno.home;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;

import app.auth2.SignInDialog;

public class HelpClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;
    public final View anchor;

    public HelpClickListener(NewHomeFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        // A missing "guest" key reads as "", so only a stored value of "1" (in any case) counts as
        // a guest.
        if (fragment.preferences.prefs.getString("guest", "").equalsIgnoreCase("1")) {
            new SignInDialog(fragment.context).show();
        } else {
            // the call back dialog is only offered once fine location is granted
            if (fragment.context.checkPermission("android.permission.ACCESS_FINE_LOCATION", Process.myPid(),
                    Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                AppCompatTextView tvconfirm;
                AppCompatTextView tv_cancel;
                Dialog dialogs = new Dialog(fragment.context, R.style.PromoDialog);
                dialogs.setContentView(R.layout.dialog_confirm_callback);
                tvconfirm = (AppCompatTextView) dialogs.findViewById(R.id.tv_confirm);
                tv_cancel = (AppCompatTextView) dialogs.findViewById(R.id.tv_cancel);
                dialogs.setCancelable(true);
                // The listeners below capture this final alias, so cancel and confirm both dismiss
                // this same dialog.
                final Dialog finalDialog = dialogs;
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalDialog.dismiss();
                    }
                });
                tvconfirm.setOnClickListener(new CallRequestClickListener(HelpClickListener.this,finalDialog));
                // These window attributes are read before the size is changed and are written back
                // after show().
                WindowManager.LayoutParams layoutParams = dialogs.getWindow().getAttributes();

                // Both dimensions wrap the content, so the dialog is sized by its layout rather
                // than filling the screen.
                dialogs.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogs.show();
                dialogs.getWindow().setAttributes(layoutParams);
            }
        }
    }
}

/*
 * Binds and clears SignInActivity's three view fields. The constructor looks up each id in the
 * given root view and casts it, throwing if a view is missing or has another type, and unbind sets
 * the fields back to null.
 */
package com.bririno.auth;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class SignInActivity_ViewBinding implements Unbinder {
    public SignInActivity target;

    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;

        target.btnSendOTP = Utils.castView(Utils.findRequiredView(source, R.id.btnSendOTP, "field 'btnSendOTP'"), R.id.btnSendOTP, "field 'btnSendOTP'", Button.class);
        target.edMobileSignIn = Utils.castView(Utils.findRequiredView(source, R.id.edMobileSignIn, "field 'edMobileSignIn'"), R.id.edMobileSignIn, "field 'edMobileSignIn'", AppCompatEditText.class);
        target.tvGuestUser = Utils.castView(Utils.findRequiredView(source, R.id.tvGuestUser, "field 'tvGuestUser'"), R.id.tvGuestUser, "field 'tvGuestUser'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSendOTP = null;
        target.edMobileSignIn = null;
        target.tvGuestUser = null;
    }
}

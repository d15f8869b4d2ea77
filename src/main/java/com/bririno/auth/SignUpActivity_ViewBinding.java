/*
 * Binds and clears SignUpActivity's seven view fields. The constructor finds each id in the given
 * root view and casts it to the field's type, throwing if a view is absent or has another type. So
 * a layout that drops or retypes one of these ids fails as soon as the activity binds. unbind
 * nulls the same fields so the views are no longer held.
 */
package com.bririno.auth;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    public SignUpActivity target;

    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        this.target = target;

        // Cast to a plain Spinner, matching the field's declared type.
        target.spinnerCity = Utils.castView(Utils.findRequiredView(source, R.id.spnrCitySignUp, "field 'spinnerCity'"), R.id.spnrCitySignUp, "field 'spinnerCity'", Spinner.class);
        target.tvNameSignUp = Utils.castView(Utils.findRequiredView(source, R.id.tvNameSignUp, "field 'tvNameSignUp'"), R.id.tvNameSignUp, "field 'tvNameSignUp'", AppCompatEditText.class);
        target.tvEmailSignUp = Utils.castView(Utils.findRequiredView(source, R.id.tvEmailSignUp, "field 'tvEmailSignUp'"), R.id.tvEmailSignUp, "field 'tvEmailSignUp'", AppCompatEditText.class);
        target.edMobileSignUp = Utils.castView(Utils.findRequiredView(source, R.id.edMobileSignUp, "field 'edMobileSignUp'"), R.id.edMobileSignUp, "field 'edMobileSignUp'", AppCompatEditText.class);
        target.tvreferralcode = Utils.castView(Utils.findRequiredView(source, R.id.tvreferralcode, "field 'tvreferralcode'"), R.id.tvreferralcode, "field 'tvreferralcode'", AppCompatEditText.class);
        target.btnSendOTP = Utils.castView(Utils.findRequiredView(source, R.id.btnSendOTP, "field 'btnSendOTP'"), R.id.btnSendOTP, "field 'btnSendOTP'", AppCompatButton.class);
        target.tvTermsConditions = Utils.castView(Utils.findRequiredView(source, R.id.tvTermsConditions, "field 'tvTermsConditions'"), R.id.tvTermsConditions, "field 'tvTermsConditions'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        // target is cleared first, so a second call throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinnerCity = null;
        target.tvNameSignUp = null;
        target.tvEmailSignUp = null;
        target.edMobileSignUp = null;
        target.tvreferralcode = null;
        target.btnSendOTP = null;
        target.tvTermsConditions = null;
    }
}

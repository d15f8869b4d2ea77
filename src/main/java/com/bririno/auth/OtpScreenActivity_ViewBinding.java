/*
 * Connects OtpScreenActivity's seven @BindView fields to views found by id in a source view, and
 * clears them on unbind. ButterKnife.bind in OtpScreenActivity builds this class with the window's
 * decor view as the source. Each lookup fails when the id is missing or the view has another type.
 */
package com.bririno.auth;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.chaos.view.PinView;
import com.bririno.R;

import butterknife.internal.Utils;
public class OtpScreenActivity_ViewBinding implements Unbinder {
    public OtpScreenActivity activity;

    /**
     * findRequiredView throws when an id is absent from source, and castView throws when the found
     * view is not of the expected class. The message names the field in both cases.
     */
    public OtpScreenActivity_ViewBinding(OtpScreenActivity target, View source) {
        this.activity = target;

        target.btnSubmitOTP = Utils.castView(Utils.findRequiredView(source, R.id.btnSubmitOTP, "field 'btnSubmitOTP'"), R.id.btnSubmitOTP, "field 'btnSubmitOTP'", Button.class);
        target.tvResendText = Utils.castView(Utils.findRequiredView(source, R.id.tvResendText, "field 'tvResendText'"), R.id.tvResendText, "field 'tvResendText'", AppCompatTextView.class);
        target.tvnumbertext = Utils.castView(Utils.findRequiredView(source, R.id.tvnumbertext, "field 'tvnumbertext'"), R.id.tvnumbertext, "field 'tvnumbertext'", AppCompatTextView.class);
        target.tvChangetext = Utils.castView(Utils.findRequiredView(source, R.id.tvChangetext, "field 'tvChangetext'"), R.id.tvChangetext, "field 'tvChangetext'", AppCompatTextView.class);
        target.pinView = Utils.castView(Utils.findRequiredView(source, R.id.pinview, "field 'pinView'"), R.id.pinview, "field 'pinView'", PinView.class);
        target.timerText = Utils.castView(Utils.findRequiredView(source, R.id.timerText, "field 'timerText'"), R.id.timerText, "field 'timerText'", AppCompatTextView.class);
        target.layOTPMsg = Utils.castView(Utils.findRequiredView(source, R.id.layOTPMsg, "field 'layOTPMsg'"), R.id.layOTPMsg, "field 'layOTPMsg'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OtpScreenActivity target = this.activity;
        // unbind works only once: it clears activity, so a second call finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.btnSubmitOTP = null;
        target.tvResendText = null;
        target.tvnumbertext = null;
        target.tvChangetext = null;
        target.pinView = null;
        target.timerText = null;
        target.layOTPMsg = null;

    }
}

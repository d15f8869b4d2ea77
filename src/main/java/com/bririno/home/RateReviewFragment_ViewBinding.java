/*
 * Copies the four views of RateReviewFragment out of a root view into the fragment's public
 * fields, and clears them again on unbind.
 */
package com.bririno.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class RateReviewFragment_ViewBinding implements Unbinder {
    public RateReviewFragment target;

    public RateReviewFragment_ViewBinding(RateReviewFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view has a different type. The quoted field name is used in those error messages.
        target.tvorderid = Utils.castView(Utils.findRequiredView(source, R.id.tvorderid, "field 'tvorderid'"), R.id.tvorderid, "field 'tvorderid'", TextView.class);
        target.tvrating = Utils.castView(Utils.findRequiredView(source, R.id.tvrating, "field 'tvrating'"), R.id.tvrating, "field 'tvrating'", RatingBar.class);
        target.edt_review = Utils.castView(Utils.findRequiredView(source, R.id.edt_review, "field 'edt_review'"), R.id.edt_review, "field 'edt_review'", EditText.class);
        target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", Button.class);
    }


    @Override
    public void unbind() {
        RateReviewFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvorderid = null;
        target.tvrating = null;
        target.edt_review = null;
        target.submit = null;
    }
}

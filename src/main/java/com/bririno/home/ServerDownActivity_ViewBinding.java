/*
 * Copies the notice image and text views from a root view into ServerDownActivity, and nulls them
 * on unbind.
 */
package com.bririno.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class ServerDownActivity_ViewBinding implements Unbinder {
    public ServerDownActivity target;

    public ServerDownActivity_ViewBinding(ServerDownActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the AppCompat type named.
        target.img_notserving = Utils.castView(Utils.findRequiredView(source, R.id.img_notserving, "field 'img_notserving'"), R.id.img_notserving, "field 'img_notserving'", AppCompatImageView.class);
        target.tv_notserving = Utils.castView(Utils.findRequiredView(source, R.id.tv_notserving, "field 'tv_notserving'"), R.id.tv_notserving, "field 'tv_notserving'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        ServerDownActivity target = this.target;
        // A repeated unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_notserving = null;
        target.tv_notserving = null;

    }
}

/*
 * Binds NotificationsFragment's views through ButterKnife's Utils helpers and keeps the fragment
 * in target until unbind(). The field-name strings passed to Utils describe the field in the
 * errors those helpers raise.
 */
package com.bririno;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
/**
 * Fills the fragment's three view fields by id and nulls them again in unbind(). Each instance serves
 * exactly one binding.
 */
public class NotificationsFragment_ViewBinding implements Unbinder {

    public NotificationsFragment target;

    public NotificationsFragment_ViewBinding(NotificationsFragment notificationsFragment, View view) {
        this.target=notificationsFragment;
        // A missing id or a view of the wrong class makes the Utils calls fail during
        // construction, before any later field is assigned.
        notificationsFragment.notification_recycleview= Utils.castView(Utils.findRequiredView(view,R.id.notification_recycleview,"field 'notification_recycleview'"),R.id.notification_recycleview,"field 'notification_recycleview'", RecyclerView.class);
        notificationsFragment.toolbar_clear=Utils.castView(Utils.findRequiredView(view,R.id.toolbar_clear,"field 'toolbar_clear'"),R.id.toolbar_clear,"field 'toolbar_clear'", AppCompatTextView.class);
        notificationsFragment.relative_nodata=Utils.castView(Utils.findRequiredView(view,R.id.relative_nodata,"field 'relative_nodata'"),R.id.relative_nodata,"field 'relative_nodata'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NotificationsFragment notificationsFragment=target;
        if (notificationsFragment!=null){
            // Clearing target first makes a second unbind() skip this branch and reach the
            // exception below.
            target=null;
            notificationsFragment.notification_recycleview=null;
            notificationsFragment.toolbar_clear=null;
            notificationsFragment.relative_nodata=null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

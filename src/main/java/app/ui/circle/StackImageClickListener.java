/*
 * Forwards a view click to the StackImageView's current stack-image listener, if one is set.
 */
package app.ui.circle;

import android.view.View;

import app.com.stackimageview.customviews.StackImageView;
import app.ui.listener.OnStackImageClickListener;

public class StackImageClickListener implements View.OnClickListener {

    public final StackImageView stackImageView;

    public StackImageClickListener(StackImageView stackImageView) {
        this.stackImageView = stackImageView;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after construction still receives clicks.
        OnStackImageClickListener listener = stackImageView.onStackImageClickListener;
        if (listener != null) {
            listener.onStackImageClick();
        }
    }
}

/*
 * Animated adapter whose items grow from 60% to full size on both axes, played together with the
 * base class's fade-in.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScaleInAdapter<T extends RecyclerView.ViewHolder> extends AnimatedAdapter<T> {

    public final float initialScale;

    public ScaleInAdapter(RecyclerView.Adapter<T> delegate, RecyclerView recyclerView) {
        super(delegate, recyclerView);
        initialScale = 0.6f;
    }

    @Override
    public Animator[] createAnimators(View v) {
        // Both axes share the same start value, so the item keeps its proportions while it grows.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", initialScale, 1.f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", initialScale, 1.f);
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}

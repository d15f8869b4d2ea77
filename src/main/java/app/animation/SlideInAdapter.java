/*
 * Animated adapter whose items rise into place from below while they fade in.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SlideInAdapter<T extends RecyclerView.ViewHolder> extends AnimatedAdapter<T> {


    public SlideInAdapter(RecyclerView.Adapter<T> delegate, RecyclerView recyclerView) {
        super(delegate, recyclerView);
    }

    @Override
    public Animator[] createAnimators(View v) {
        // The item starts half the RecyclerView's measured height below its spot, so a list 1200
        // px tall gives 600 px. Before the list is measured that height is 0, and the item only
        // fades.
        Animator slideInAnimator = ObjectAnimator.ofFloat(v, "translationY", recyclerView.getMeasuredHeight() >> 1
                , 0.f);
        return new Animator[]{slideInAnimator};
    }
}

/*
 * Runs the second stage of a fly animation when an earlier animator ends. It moves
 * holder.flyingView from its current position toward holder.targetView, then runs a 200 ms scale
 * step. After that it recycles the bitmap and detaches the view. The optional holder.listener is
 * told when the first animator starts and when the whole sequence finishes.
 */
package app.prefs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

public class FlyAnimationListener implements Animator.AnimatorListener {
   public final FlyAnimation holder;
    /**
     * Inset subtracted once from half the source size and twice from the target size when
     * computing the landing point.
     */
    public final float offset ;

    public FlyAnimationListener(FlyAnimation holder, float offset) {
        this.holder = holder;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (holder.listener != null) {
            holder.listener.onAnimationStart(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {

        final int[] sourceLocation = new int[2];
        final int[] targetLocation = new int[2];
        // Screen positions give the gap between the flying view and the target. Adding that gap to
        // the current getX/getY converts the target into the flying view's parent coordinates.
        holder.flyingView.getLocationOnScreen(sourceLocation);
        holder. targetView.getLocationOnScreen(targetLocation);
       final float translationY = holder.flyingView.getY();
        final float translationX = holder.flyingView.getX();
        // Example: sourceWidth 100, offset 10, x 50, target screen x 300, targetWidth 60, flying
        // screen x 80. That gives 50 - 10 + (50 + 300 - (20 + 80)) = 290.
        Animator translationX_animator = ObjectAnimator.ofFloat(holder.flyingView, View.X, translationX, .5f * holder.sourceWidth - offset + (translationX + targetLocation[0] - ((holder.targetWidth - offset * 2) / 2 + sourceLocation[0])));

        translationX_animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float x) {
                // Ease-out curve equal to 1 - (1 - x)^2. For example, x = 0.5 gives 0.75, so
                // horizontal motion runs ahead of the linear vertical motion and the path curves.
                return (float) (-Math.pow(x - 1, 2) + 1);
            }
        });

        Animator translationY_animator = ObjectAnimator.ofFloat(holder.flyingView, View.Y, translationY, .5f * holder.sourceHeight - offset + (translationY + targetLocation[1] - ((holder.targetHeight - offset * 2) / 2 + sourceLocation[1])));
        translationY_animator.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX_animator, translationY_animator);
        // Both axes share holder.duration, which defaults to 1000 ms.
        animatorSet.setDuration(holder.duration);

        AnimatorSet animatorSet1 = new AnimatorSet();
        // Scaling from 1f to 1f leaves the size unchanged, so this set acts as a 200 ms pause
        // before cleanup.
        ObjectAnimator scaleDown1 = ObjectAnimator.ofFloat(holder.flyingView, View.SCALE_Y, 1f, 1f);
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(holder.flyingView, View.SCALE_X, 1f, 1f);
        int durationOf = 200;
        animatorSet1.setDuration(durationOf);
        animatorSet1.playTogether(scaleDown2, scaleDown1);

        AnimatorSet animatorSetAll = new AnimatorSet();
        // The flight runs first, then the scale set. The end callback below fires only after both
        // have finished.
        animatorSetAll.playSequentially(animatorSet, animatorSet1);

        animatorSetAll.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (holder.listener != null) {
                    // The outer listener receives animatorSetAll here, not the animator that
                    // triggered this stage.
                    holder.listener.onAnimationEnd(animator);
                }
                // holder.bitmap and holder.flyingView must still be non-null at this point. Both
                // are cleared afterwards, so this holder cannot drive a second flight without new
                // ones.
                holder.bitmap.recycle();
                holder.bitmap = null;
                // The view is removed only if it is still attached to a parent.
                if (holder.flyingView.getParent() != null) {
                    ((ViewGroup) holder.flyingView.getParent()).removeView(holder.flyingView);
                }
                holder.flyingView = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSetAll.start();

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}

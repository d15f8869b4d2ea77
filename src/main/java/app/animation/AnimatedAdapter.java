/*
 * Wraps another RecyclerView adapter and plays an entry animation on each item view bound at a
 * position higher than any animated before. Each adapter call is forwarded to the delegate.
 * onBindViewHolder also ends any set still running on a recycled view, joins the subclass's
 * createAnimators output with a fade-in, and starts the result after a staggered delay. Timing and
 * progress live in a per-adapter AnimationState, which the bind step reads and updates. The layout
 * manager must be a LinearLayoutManager or a subclass such as GridLayoutManager, because the bind
 * step casts to it.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.util.SparseArray;

public abstract class AnimatedAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public RecyclerView.Adapter<T> delegate;
    public AnimationState state;
    public RecyclerView recyclerView;

    public AnimatedAdapter(RecyclerView.Adapter<T> delegate, RecyclerView recyclerView) {
        this.delegate = delegate;
        this.state = new AnimationState(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        delegate.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(T t, int position) {
        delegate.onBindViewHolder(t, position);
        // end any animation still running on this item view
        int hashCode = t.itemView.hashCode();
        // Animators are keyed by the item view's hash code, so a recycled view rebound to a new
        // position finds the set started for its previous binding. Ending that set snaps the view
        // to its final values before a new set may begin.
        Animator running = state.animators.get(hashCode);
        if (running != null) {
            running.end();
            state.animators.remove(hashCode);
        }

        View v = t.itemView;
        Animator[] animators = createAnimators(v);
        Animator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha",
                0.f, 1.f);
        int i;
        // The chain holds the subclass animators followed by the alpha fade in the last slot, and
        // all of them play together.
        Animator[] animatorsChain = new Animator[animators.length + 1];
        i = 0;
        for (Animator animator : animators) {
            animatorsChain[i++] = animator;
        }
        animatorsChain[animatorsChain.length - 1] = alphaAnimator;
        if (state.enabled) {
            // Only positions beyond the highest one animated so far are animated, so scrolling
            // back to earlier items shows them without animation; lastPosition is never lowered
            // here.
            if (position > state.lastPosition) {
                // The first animated bind fixes firstPosition and startTime, and these anchor
                // every later cascade delay.
                if (state.firstPosition == -1) {
                    state.firstPosition = position;
                }

                if (state.startTime == -1) {
                    state.startTime = SystemClock.uptimeMillis();
                }
                // The view is hidden up front because during the set's start delay it would
                // otherwise show at full opacity until the fade begins.
                v.setAlpha(0.0F);
                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animatorsChain);

                int maxPosition = -1;
                final LinearLayoutManager layoutManager = (LinearLayoutManager) state.recyclerView.getLayoutManager();
                // The last completely visible item, or -1 (NO_POSITION) when there is none.
                maxPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // Together with maxPosition this gives how many items the screen shows.
                // maxPosition is first raised to lastPosition so that items already animated count
                // as shown.
                int firstVisiblePosition = ((LinearLayoutManager) state.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                maxPosition = Math.max(maxPosition, state.lastPosition);
                int delay;
                // This chooses between two delays. When the position lies further past
                // firstPosition than the visible span holds, as after scrolling, a short fixed
                // step is used. Otherwise a cascade timed from startTime is used.
                if (maxPosition - firstVisiblePosition + 1 < position - 1 - state.firstPosition) {
                    delay = state.stepDelay; //simple case
                    if (state.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        int dx = ((GridLayoutManager) state.recyclerView.getLayoutManager()).getSpanCount();
                        // In a grid, items are staggered by column: with 3 spans and stepDelay 50,
                        // position 20 gets 50 + (20 % 3) * 50 = 150 ms.
                        delay += (position % dx) * state.stepDelay;
                        Log.d("GAB", "Delay[" + position + "]=" + "*" + maxPosition + "|" + firstVisiblePosition + "|");
                    }
                } else {
                    // Cascade example: firstPosition 0, position 3 and stepDelay 50 give 150. With
                    // baseDelay 100 and 40 ms elapsed since startTime, the delay is 100 + 150 - 40
                    // = 210 ms, clamped to 0 once that moment has passed.
                    delay = (position - state.firstPosition) * state.stepDelay;
                    delay = Math.max(0, (int) (-SystemClock.uptimeMillis() +
                            state.startTime + state.baseDelay + delay));
                }

                Log.d("GAB", "Delay[" + position + "]=" + delay + "|" + maxPosition + "|" + firstVisiblePosition + "|");

                animatorSet.setStartDelay(delay);
                // The set's duration overrides the duration of each child animator.
                animatorSet.setDuration(state.duration);
                animatorSet.start();
                // The set is stored so that a later rebind of this same view can end it.
                state.animators.put(v.hashCode(), animatorSet);
                state.lastPosition = position;
            }
        }
    }

    /**
     * Subclasses return the animators for one item view; these run together with the fade, which
     * the base class adds itself. An empty array gives a plain fade.
     */
    public abstract Animator[] createAnimators(View v);

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        delegate.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(T holder) {
        return delegate.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(T holder) {
        delegate.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {
        delegate.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(T holder) {
        delegate.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered on both this adapter and the delegate, so notifications raised
        // through either one reach the RecyclerView.
        super.registerAdapterDataObserver(observer);
        delegate.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        delegate.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        delegate.unregisterAdapterDataObserver(observer);
    }

    /**
     * Animation bookkeeping of one adapter: positions already animated, the running animators by
     * item view hash, and the timing. -1 means unset for firstPosition, lastPosition and startTime.
     */
    public static class AnimationState {
        public final RecyclerView recyclerView;
        public final SparseArray<Animator> animators = new SparseArray<>();
        /**
         * Setting enabled to false stops new sets from starting, though rebinding still ends a set
         * already running on the view.
         */
        public boolean enabled = true;
        /**
         * All times are in milliseconds: duration applies to each set, baseDelay comes before the
         * first cascade item, and stepDelay separates items.
         */
        public int duration = 300;
        public int baseDelay = 100;
        public int stepDelay = 50;
        /**
         * This value comes from uptimeMillis, the same clock the cascade delay is computed
         * against.
         */
        public long startTime = -1;
        public int firstPosition = -1;
        public int lastPosition = -1;

        public AnimationState(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }
}

/*
 * A RecyclerView lays its items out in one line and keeps the item nearest its middle snapped to
 * that middle. It can also shrink the other children by how far they sit from the middle.
 * setOrientation builds the per-axis ChildMeasurer and the LinearLayoutManager that the other
 * methods rely on. The first child attached while idle triggers a single snap. Touches are only
 * passed through to the centered child. When updateSelection runs, it reads the centered item's
 * adapter position, filters a fragment's restaurant list by that item's category, and reports a
 * change of selection through two static position fields shared by every instance.
 */
package com.bririno.home.food.new_corousol_slider;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.FoodStoreFragment;
import app.food.cart.list.RestaurantListAdapter;
import app.cart2.CategorySection;
import app.food.model.FoodCategorywiseRestaurants;
import app.subscription.snap.SnapCallback;
import app.subscription.snap.SnapLayoutListener;
import app.subscription.snap.SnapScrollListener;

import app.animation.ScaleInAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import app.food.model.UserProfile;

public class SnappingRecyclerView extends RecyclerView {

    public SnapCallback filterCallback;
    public boolean centered, fastScrolling = false, dragging = false;
    public int scrollState = SCROLL_STATE_IDLE;
    public ChildMeasurer helper;
    public long lastTouchTime = 0;
    public Handler handler = new Handler();
    public OnViewSelectedListener viewSelectedListener;
    /**
     * Static, so every SnappingRecyclerView shares these; updateSelection writes both and compares
     * them to decide whether to notify.
     */
    public static int selectedPosition, currentPosition;
    public boolean scaleItems = false;
    public Orientation orientation = Orientation.HORIZONTAL;

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setHasFixedSize(true);
        setOrientation(orientation);
        // setOrientation must run here, before these listeners and any measuring, because helper
        // is null until it does.
        getViewTreeObserver().addOnGlobalLayoutListener(new SnapLayoutListener(this));
        addOnScrollListener(new SnapScrollListener(this));
    }

    public interface OnViewSelectedListener {
        void onSelected(View view, int position);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token clears every pending callback and message, so nothing posted to this
        // handler runs once the view has left the window.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Gives the midpoint in the view's own coordinates, the same space as a child's getX/getY; a
     * 1080 px wide horizontal view gives 540.
     */
    private int getCenterLocation() {
        if (orientation == Orientation.VERTICAL)
            return getMeasuredHeight() / 2;
        else
            return getMeasuredWidth() / 2;
    }

    public static View centerViewOf(SnappingRecyclerView view) {
        return view.getCenterView();
    }

    private View getCenterView() {
        return findChildNear(getCenterLocation());
    }

    public final void snapToView(final View view) {
        if (view == null) return;
        // Any running fling or smooth scroll is stopped first, so the new relative scroll starts
        // from where the content actually is.
        stopScroll();
        // For example, a child centered at 700 in a 1080 px view gives 700 - 540 = 160, and
        // scrolling by 160 brings that child to the middle.
        int change = (int) helper.getCenter(view) - getCenterLocation();
        if (change != 0) {
            if (orientation == Orientation.VERTICAL)
                super.smoothScrollBy(0, change);
            else
                super.smoothScrollBy(change, 0);
        }
    }

    public final View findChildNear(int center) {
        if (getChildCount() <= 0) {
            return null;
        }
        View winner = null;
        // A child can win only if its center lies within 9999 px of the target. With no children
        // the method returns null, and on a tie the lower child index is kept because the
        // comparison is strict.
        int minDiff = 9999;
        for (int x = 0; x < getChildCount(); x++) {
            View child = getChildAt(x);
            int diff = (int) helper.getCenter(child) - center;
            if (Math.abs(diff) < Math.abs(minDiff)) {
                minDiff = diff;
                winner = child;
            }
        }
        return winner;
    }

    public final void scaleChildren() {
        for (int x = 0; x < getChildCount(); x++) {
            View child = getChildAt(x);
            // Margins are reapplied to every child whether or not scaling is on.
            setMarginsForChild(child);
            if (scaleItems) {
                System.out.println("childIndex>>" + x);

                float distance = getNormalizedDistance(child);
                // For example, in a 1080 px view a child 300 px wide centered at 900 has distance
                // 360 / (540 + 300) ≈ 0.43, giving a scale of about 0.7; the centered child keeps
                // 1.0.
                float factor = 1f - .7f * distance;
                child.setScaleX(factor);
                child.setScaleY(factor);
            }
        }
    }

    public final float getNormalizedDistance(View child) {
        float center = getCenterLocation();
        float childCenter = helper.getCenter(child);
        // Taking max minus min gives the absolute gap whichever side of the middle the child lies
        // on.
        float difference = Math.max(center, childCenter) - Math.min(center, childCenter);
        float distance = center + helper.getSize(child);
        return difference / distance;
    }

    private void setMarginsForChild(View child) {
        int count = getLayoutManager().getItemCount();
        int index = getChildAdapterPosition(child);
        int top = 0, bottom = 0;
        int start = 0, end = 0;

        if (orientation == Orientation.VERTICAL) {
            // The first item gets a leading gap of half the view, and the last item a trailing
            // one, so either end item can still be scrolled to the middle.
            if (index == 0) top = getCenterLocation();
            if (index == count - 1) bottom = getCenterLocation();
        } else {
            if (index == 0) start = getCenterLocation();
            if (index == count - 1) end = getCenterLocation();
        }
        if (orientation == Orientation.HORIZONTAL) {
            ((MarginLayoutParams) child.getLayoutParams()).setMarginStart(start);
            ((MarginLayoutParams) child.getLayoutParams()).setMarginEnd(end);

        }
        // In right-to-left layout the leading edge is on the right, so start and end change places
        // when written as left and right margins.
        if (child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            ((MarginLayoutParams) child.getLayoutParams()).setMargins(end, top, start, bottom);
        } else {
            ((MarginLayoutParams) child.getLayoutParams()).setMargins(start, top, end, bottom);
        }
        // Layout is requested only when the child is not already in a layout pass.
        if (!child.isInLayout()) child.requestLayout();
    }

    public int getScrollOffset() {
        if (orientation == Orientation.VERTICAL) {
            return computeVerticalScrollOffset();
        } else {
            return computeHorizontalScrollOffset();
        }
    }

    /*----------------- Available methods --------------------*/

    public void setOnViewSelectedListener(OnViewSelectedListener listener) {
        viewSelectedListener = listener;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        helper = new ChildMeasurer(orientation);
        // The enum's 0 and 1 are passed straight in as the layout manager's horizontal and
        // vertical orientation, never reversed.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), this.orientation.intValue(), false);
        setLayoutManager(manager);
    }

    @Override
    public void scrollToPosition(int position) {
        if (getChildCount() <= 0) {
            // With nothing attached yet there is nothing to measure, so RecyclerView's own jump to
            // the position is used.
            super.scrollToPosition(position);
            return;
        }
        helper.getSize(getChildAt(0));
        int size = helper.getSize(getChildAt(0));
        // smoothScrollBy is relative, so this moves from the centered item to the position by
        // whole multiples of the first attached child's size.
        int change = size * (position - getChildAdapterPosition(getCenterView()));
        if (orientation == Orientation.VERTICAL) {
            super.smoothScrollBy(0, change);
        } else {
            super.smoothScrollBy(change, 0);
        }
    }

    /*----------------- Forwarded methods --------------------*/

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Because centered stays true afterwards, only the first attachment that happens while
        // idle snaps and scales; later attachments do neither.
        if (!centered && scrollState == SCROLL_STATE_IDLE) {
            centered = true;
            snapToView(getCenterView());
            scaleChildren();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float touchCoord = orientation == Orientation.VERTICAL ? event.getY() : event.getX();
        View near = findChildNear((int) touchCoord);
        // Touches landing nearer a side child than the centered one are taken by this view itself,
        // so only the centered child receives touches.
        if (near != getCenterView()) return true;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        long now = System.currentTimeMillis();
        // Two touch events less than 5 ms apart during a drag mark the gesture as a fast scroll.
        if (dragging && scrollState == SCROLL_STATE_DRAGGING && now - lastTouchTime < 5)
            fastScrolling = true;
        lastTouchTime = now;
        float touchCoord = orientation == Orientation.VERTICAL ? event.getY() : event.getX();
        View near = findChildNear((int) touchCoord);
        if (!fastScrolling && event.getAction() == MotionEvent.ACTION_UP) {
            // When not fast scrolling, a finger lifted over a side child is reported as handled
            // and passed on to nothing.
            if (near != getCenterView()) return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /*----------------- Helper classes --------------------*/

    public enum Orientation {
        HORIZONTAL(0),
        VERTICAL(1);
        public int value;

        Orientation(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }

    public int getSelectedPosition() {
        System.out.println("selectedpostion" + selectedPosition);
        return selectedPosition;
    }

    public void updateSelection() {
        View center = getCenterView();
        int position = currentPosition = getChildAdapterPosition(center);
        if (filterCallback != null) {
            // filter the restaurant list by the category now in the center
            CategorySection callback = (CategorySection) filterCallback;
            callback.fragment.category = ((FoodCategorywiseRestaurants) callback.items.get(position)).category;
            // The match is case-insensitive; "All" skips filtering and shows every restaurant.
            if (callback.fragment.category.equalsIgnoreCase("All")) {
                FoodStoreFragment fragment = callback.fragment;
                fragment.binding.nonVegSwitch.setChecked(false);
                callback.fragment.showAllRestaurants();
            } else {
                callback.fragment.binding.nonVegSwitch.setChecked(false);
                callback.fragment.filterrest = new ArrayList<>();
                for (int x = 0; x < callback.fragment.restaurants.size(); x++) {
                    // avatar holds the restaurant's cuisines_array string.
                    String[] categories = callback.fragment.restaurants.get(x).avatar.split(",");
                    new ArrayList<>();
                    for (String category : Arrays.asList(categories)) {
                        System.out.println(category);
                        // Quotes and square brackets are stripped from each comma-separated token
                        // but spaces are not trimmed, so "['Pizza','Burgers']" yields Pizza and
                        // Burgers, while a token with a leading space cannot match.
                        if (category.replaceAll("'", "").replaceAll("\\[", "").replaceAll("\\]", "").equalsIgnoreCase(callback.fragment.category)) {
                            // A new UserProfile copies the twelve listed fields. A restaurant
                            // whose tokens match more than once is added once per match.
                            UserProfile item = new UserProfile();
                            item.id = callback.fragment.restaurants.get(x).id;
                            item.name = callback.fragment.restaurants.get(x).name;
                            item.email = callback.fragment.restaurants.get(x).email;
                            item.phone = callback.fragment.restaurants.get(x).phone;
                            item.address = callback.fragment.restaurants.get(x).address;
                            item.city = callback.fragment.restaurants.get(x).city;
                            item.state = callback.fragment.restaurants.get(x).state;
                            item.country = callback.fragment.restaurants.get(x).country;
                            item.zip = callback.fragment.restaurants.get(x).zip;
                            item.age = callback.fragment.restaurants.get(x).age;
                            item.rank = callback.fragment.restaurants.get(x).rank;
                            item.avatar = callback.fragment.restaurants.get(x).avatar;
                            callback.fragment.filterrest.add(item);
                        }
                        System.out.println("FilteredLists>>>>" + callback.fragment.filterrest.size());
                        // This runs once per token, so the layout manager and wrapped adapter are
                        // rebuilt after each token from the list filtered so far. If there are no
                        // restaurants, the recycler and the no-data view are left as they were.
                        LinearLayoutManager manager = new LinearLayoutManager(callback.fragment.context, LinearLayoutManager.VERTICAL, false);
                        callback.fragment.binding.restaurantsRecycler.setLayoutManager(manager);
                        FoodStoreFragment fragment = callback.fragment;
                        RecyclerView.Adapter adapter = new RestaurantListAdapter(fragment.context, fragment.filterrest);
                        adapter.notifyDataSetChanged();
                        RecyclerView restaurantList = callback.fragment.binding.restaurantsRecycler;
                        ScaleInAdapter wrapped = new ScaleInAdapter<>(adapter, restaurantList);
                        callback.fragment.binding.restaurantsRecycler.setAdapter(wrapped);
                        callback.fragment.binding.noDataLayout.setVisibility(callback.fragment.filterrest.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }

        // The listener fires only when the centered position differs from the stored one, after
        // the filtering above; selectedPosition is then updated so repeated calls at rest stay
        // silent.
        if (viewSelectedListener != null && currentPosition != selectedPosition) {
            viewSelectedListener.onSelected(center, currentPosition);
        }
        selectedPosition = currentPosition;
    }

    //inner class for measuring children views
    public static class ChildMeasurer {

        public Orientation orientation;

        public ChildMeasurer(Orientation orientation) {
            this.orientation = orientation;
        }

        public int getSize(View child) {
            if (orientation == Orientation.VERTICAL)
                return child.getHeight();
            else
                return child.getWidth();
        }

        /**
         * getX/getY include translation but not scale, and with the default pivot, scaling leaves
         * the center unchanged. Half the size uses integer division, so a child at x 120 that is
         * 301 px wide has its center at 270.
         */
        public float getCenter(View child) {
            float position;
            if (orientation == Orientation.VERTICAL)
                position = child.getY();
            else
                position = child.getX();
            position += getSize(child) / 2;
            return position;
        }
    }
}

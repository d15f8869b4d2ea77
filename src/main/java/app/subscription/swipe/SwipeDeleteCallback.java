/*
 * Implements a left-swipe underlay on a RecyclerView. While a row is swiped, onChildDraw builds a
 * cached button list for that position (one orange Delete button), limits the row's offset to 200
 * pixels per button and paints the buttons in the exposed strip. onSwiped makes the swiped row's
 * buttons current and queues the previously open row to be closed. A touch listener on the
 * RecyclerView sends touches inside the open row to a gesture detector, whose tap handler asks for
 * confirmation with a RemoveItemCallback, while touches elsewhere close the row. swipedPosition,
 * buttonCache, buttonGroups and recoverQueue are the state these paths share, and subclasses must
 * also be SlotRecycler.
 */
package app.subscription.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.auth2.ConfirmDialog;
import app.cart2.CartFragment;
import app.cart2.SlotRecycler;
import app.cart2.ViewWrapper;
import app.food.cart.list.CartAdapter;
import app.food.cart.list.RemoveItemCallback;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public abstract class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Adapter position of the open row; any negative value means none and makes the touch listener
     * ignore events.
     */
    public int swipedPosition = -1;
    public float swipeThreshold = 0.5f;
    public Map<Integer, List<SwipeButton>> buttonCache;
    public Queue<Integer> recoverQueue;
    public RecyclerView recyclerView;

    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override public boolean onSingleTapConfirmed(MotionEvent e) {
            // Hit-tests the tap against the rect each current button was last drawn in; the first
            // match opens one dialog and the loop stops.
            for (SwipeButton button : buttonGroups) {
                float x = e.getX();
                float y = e.getY();
                RectF rect = button.rect;
                if (rect != null && rect.contains(x, y)) {
                    // ask for confirmation before removing the tapped item from the cart
                    CartFragment fragment = ((ViewWrapper) button.action).recycler.owner;
                    // The button's action must be a ViewWrapper whose recycler owner is the
                    // CartFragment holding the adapter; button.position is the row the button was
                    // last drawn for.
                    CartAdapter cartAdapter = fragment.cartAdapter;
                    ConstraintLayout rootLayout = fragment.binding.rootLayout;
                    new ConfirmDialog(cartAdapter.context, 1)
                            .showConfirm("Are you Sure?", "You want Delete This Item From Cart.", "",
                                    new RemoveItemCallback(cartAdapter, button.position));
                    break;
                }
            }
            // The tap is reported as consumed even when no button was hit.
            return true;
        }
    };

    public GestureDetector gestureDetector;
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent e) {
            try {
            if (swipedPosition < 0){
                return false;
            }

            Point point = new Point((int) e.getRawX(), (int) e.getRawY());

            RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPosition);
            // If the open row is not laid out, the lookup yields null, and the resulting exception
            // is caught with the state left as it was.
            View swipedItem = swipedViewHolder.itemView;
            Rect rect = new Rect();
            swipedItem.getGlobalVisibleRect(rect);
            if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_MOVE) {
                // Only the vertical band of the open row is compared, using raw coordinates
                // against the row's global visible rect, so a touch anywhere across that band
                // reaches the gesture detector.
                if (rect.top < point.y && rect.bottom > point.y)
                    gestureDetector.onTouchEvent(e);
                else {
                    // A touch above or below the open row closes it: the position is queued,
                    // swipedPosition is cleared and the row is rebound at once.
                    recoverQueue.add(swipedPosition);
                    swipedPosition = -1;
                    recoverItems();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            // Returning false lets the RecyclerView and ItemTouchHelper still process every touch.
            return false;
        }
    };

    public SwipeDeleteCallback(Context context, RecyclerView recyclerView) {
        // no drag directions, swipe to the left only
        super(0, 4);

        try {
        this.recyclerView = recyclerView;
        // buttonGroups must exist before the first onSwiped, which may call clear on it.
        this.buttonGroups = new ArrayList<>();
        this.gestureDetector = new GestureDetector(context, gestureListener);
        this.recyclerView.setOnTouchListener(touchListener);
        buttonCache = new HashMap<>();
        // Rejecting duplicates means each position is notified at most once per drain; adding 3
        // twice before recoverItems yields one notifyItemChanged(3).
        recoverQueue = new LinkedList<Integer>() {

            @Override public boolean add(Integer e) {
                if (contains(e)) return false;
                else return super.add(e);
            }
        };
    } catch (Exception e) {
        e.printStackTrace();
    }

        try {
        // Attaching here registers this callback with the RecyclerView, so constructing the object
        // is enough to enable swiping.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * The swiped row keeps its buttons for the tap hit-test; the row swiped before it is queued to
     * be closed.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // The first swipe queues -1, which recoverItems skips.
        if (swipedPosition != position) {
            recoverQueue.add(swipedPosition);
        }
        swipedPosition = position;
        // The buttons drawn for this position become the tap targets; without a cached entry the
        // current list is emptied, so taps hit nothing.
        if (buttonCache.containsKey(swipedPosition)) {
            buttonGroups = buttonCache.get(swipedPosition);
        } else {
            buttonGroups.clear();
        }
        // Clearing drops map entries only; buttonGroups still refers to the promoted list, and
        // other rows get fresh buttons on their next draw.
        buttonCache.clear();
        // One button gives 0.5 × 1 × 200 = 100, and an emptied list gives 0.
        swipeThreshold = 0.5f * buttonGroups.size() * 200;
        recoverItems();
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Returns the value last computed in onSwiped, or 0.5 before any swipe.
        return swipeThreshold;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        try {
        int position = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;

        // A negative adapter position such as NO_POSITION resets the open row and skips drawing,
        // including the super call.
        if (position < 0) {
            swipedPosition = position;
            return;
        }

        // 1 is the swipe action state
        if (actionState == 1) {
            // Only leftward offsets get buttons; a rightward offset is drawn unchanged.
            if (dX < 0) {
                List<SwipeButton> buttons;

                // One button list per adapter position, built once; the cast requires this object
                // to be a SlotRecycler.
                if (!buttonCache.containsKey(position)) {
                    buttons = new ArrayList<>();
                    buttons.add(new SwipeButton("Delete", 0, Color.parseColor("#FF9502"),
                            new ViewWrapper((SlotRecycler) this)));
                    buttonCache.put(position, buttons);
                } else {
                    buttons = buttonCache.get(position);
                }

                // Maps the full row width onto 200 pixels per button: with width 1000 and one
                // button, dX -500 gives -100 and dX -1000 gives -200.
                float translationX_scaled = dX * buttons.size() * 200 / itemView.getWidth();
                try {
                float right = itemView.getRight();
                // Splits the exposed strip evenly and fills it right to left from the row's right
                // edge; an offset of -100 with one button draws a button 100 pixels wide.
                float dButtonWidth = (-1 * translationX_scaled) / buttons.size();
                for (SwipeButton button : buttons) {
                    float left = right - dButtonWidth;
                    button.draw (c,
                            new RectF(
                                    left,
                                    itemView.getTop(),
                                    right,
                                    itemView.getBottom()),
                            position
                    );
                    right = left;
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The row is drawn at the scaled offset, so it uncovers exactly the strip the
                // buttons occupy.
                translationX = translationX_scaled;
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drains the queue completely and rebinds each non-negative position with notifyItemChanged,
     * which is how open rows are closed here; callers synchronize on this object.
     */
    public final synchronized void recoverItems() {
        try {
            while (!recoverQueue.isEmpty()) {
                int pos = recoverQueue.poll();
                if (pos > -1) {
                    recyclerView.getAdapter().notifyItemChanged(pos);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Buttons of the open row, read by the tap handler.
     */
    public List<SwipeButton> buttonGroups;

    public static class SwipeButton {
        public String text;
        public int color;
        /**
         * rect stays null and position 0 until draw runs, and the tap handler skips buttons with
         * no rect.
         */
        public RectF rect;
        public int position;
        public UnderlayAction action;

        public SwipeButton(String text, int textSize, int color, UnderlayAction action) {
            this.text = text;
            this.color = color;
            this.action = action;
        }

        public void draw (Canvas canvas, RectF rect, int pos) {
            try {
            Paint p = new Paint();
            p.setColor(color);
            canvas.drawRect(rect, p);
            // Draw label
            p.setColor(Color.WHITE);
            p.setTextSize(40);

            Rect r = new Rect();
            float cHeight = rect.height();
            float cWidth = rect.width();
            p.setTextAlign(Paint.Align.LEFT);
            p.getTextBounds(text, 0, text.length(), r);
            // Centres the label: x is half the free width less the text bounds' left offset, and y
            // shifts the baseline by r.bottom so the glyphs sit at mid-height.
            float x = cWidth / 2f - r.width() / 2f - r.left;
            float y = cHeight / 2f + r.height() / 2f - r.bottom;
            canvas.drawText(text, rect.left + x, rect.top + y, p);
            // The stored rect and position give the tap handler its hit area and target row; both
            // come from the child's bounds in RecyclerView coordinates, the same space as the
            // event's getX and getY.
            this.rect = rect;
            this.position = pos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

    /**
     * The tap handler casts a button's action to ViewWrapper.
     */
    public interface UnderlayAction {
    }
}

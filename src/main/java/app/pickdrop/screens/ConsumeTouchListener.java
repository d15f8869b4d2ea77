/*
 * A shared touch listener that returns true for every touch event, so the view it is attached to
 * consumes each touch and its own touch handling never sees them.
 */
package app.pickdrop.screens;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = SettingsFragment.STATE_OFF;
        return true;
    }
}

/*
 * Touch listener that tries to open the soft keyboard for one EditText. Each press or drag calls
 * showKeyboard, which focuses the field and forces the input method open after a short delay
 * posted to a Handler on the calling thread. lastTapTime is the only state kept between touches.
 */
package app.util;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardTouchListener implements View.OnTouchListener {

    public long lastTapTime = 0;
    public InputMethodManager inputMethod;
    public EditText editText;

    public KeyboardTouchListener(InputMethodManager imm, EditText editText) {
        this.inputMethod = imm;
        this.editText = editText;
    }

    /**
     * Posting after 25 ms runs the focus and show steps after the current touch event has been
     * handled. Any exception is swallowed, including one from building a Handler on a thread
     * without a Looper.
     */
    public final void showKeyboard(final InputMethodManager imm) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.setSelected(true);
                    editText.requestFocusFromTouch();
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            }, 25);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                // second touch within 30 ms of the remembered one
                if (lastTapTime != 0 && currentTime - lastTapTime < 30) {
                    this.editText.setSelected(false);
                    showKeyboard(inputMethod);
                    return true;
                }
                // lastTapTime alternates between 0 and a timestamp. Taps at 1000 and 1500 ms store
                // 1000 and then reset it to 0, so only every other tap is remembered. A tap 20 ms
                // after a stored one returns early and leaves the stored time in place.
                if (lastTapTime == 0) {
                    lastTapTime = currentTime;
                } else {
                    lastTapTime = 0;
                }
                showKeyboard(inputMethod);
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                this.editText.setSelected(false);
                showKeyboard(inputMethod);
            }
        } catch (Exception e) {
        }
        return false;
    }
}

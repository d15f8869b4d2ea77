/*
 * Hides the keyboard using the focused view's window token. With nothing focused it uses a new
 * View's token, and it does nothing without the input service.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity.
 */
public class KeyboardHelper {

    public void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow((focus == null ? new View(activity) : focus).getWindowToken(), 0);
        }
    }
}

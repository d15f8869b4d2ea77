/*
 * Stand-in for the Toasty library (es.dmoral.toasty), which no registry here serves: only the members the app
 * calls. Each kind of message is a plain android.widget.Toast whose text carries the kind's mark.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

/**
 * Builds each toast as a plain Toast whose text starts with a mark character for its kind, and
 * cancels the previous toast when queueing is off.
 */
public final class Toasty {
    private static Typeface typeface;
    private static int textSize = 16;
    private static boolean tintIcon = true;
    private static boolean allowQueue = true;
    private static Toast lastToast;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, "", message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return info(context, message, duration, true);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, withIcon ? "\u2139 " : "", message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return success(context, message, duration, true);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, withIcon ? "\u2714 " : "", message, duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return warning(context, message, duration, true);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, withIcon ? "\u26a0 " : "", message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return error(context, message, duration, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, withIcon ? "\u2716 " : "", message, duration);
    }

    private static Toast make(Context context, String mark, CharSequence message, int duration) {
        if (!allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        // Config stores typeface, text size and icon tint, but this stub never reads them, whereas
        // the library styles the toast text and tints an icon drawable with them.
        lastToast = Toast.makeText(context, mark + message, duration);
        return lastToast;
    }

    /** The look of every later toast: typeface, text size, icon tint and whether toasts queue. */
    public static final class Config {
        private Typeface typeface = Toasty.typeface;
        private int textSize = Toasty.textSize;
        private boolean tintIcon = Toasty.tintIcon;
        private boolean allowQueue = Toasty.allowQueue;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public static void reset() {
            Toasty.typeface = null;
            Toasty.textSize = 16;
            Toasty.tintIcon = true;
            Toasty.allowQueue = true;
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.typeface = typeface;
            Toasty.textSize = textSize;
            Toasty.tintIcon = tintIcon;
            Toasty.allowQueue = allowQueue;
        }
    }
}

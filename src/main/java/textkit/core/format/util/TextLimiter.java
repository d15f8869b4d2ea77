package textkit.core.format.util;

/** Cuts a text to at most maxChars characters. */
public final class TextLimiter {

    private TextLimiter() {
    }

    public static String limit(String s, int maxChars) {
        if (s == null || s.length() <= maxChars) {
            return s;
        }
        return s.substring(0, maxChars);
    }
}

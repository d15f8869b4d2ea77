/*
 * Pairs a one-element attribute array with the index of its animation-duration entry, which is 0.
 */
package app.ui.expandable;

public final class ExpandableTextViewAttrs {
    public static final int ExpandableTextView_animation_duration;
    public static final int[] ExpandableTextView;

    static {
        ExpandableTextView_animation_duration = 0;
        ExpandableTextView = new int[]{2130968643};
    }
}

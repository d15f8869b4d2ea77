package browser.internal.core;

/** id ids of the app's generated R, under the names this code uses. */
public final class ViewIds {
    public static final int image = com.bririno.R.id.image;
    public static final int text = com.bririno.R.id.text;

    private ViewIds() {
    }
}

package sdk.ui.res.ids;

/** style ids of the app's generated R, under the names this code uses. */
public final class StyleIds {
    public static final int WindowTransparent = com.bririno.R.style.WindowTransparent;

    private StyleIds() {
    }
}

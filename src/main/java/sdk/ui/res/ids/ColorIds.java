package sdk.ui.res.ids;

/** color ids of the app's generated R, under the names this code uses. */
public final class ColorIds {
    public static final int pwe_loader_color = com.bririno.R.color.pwe_loader_color;

    private ColorIds() {
    }
}

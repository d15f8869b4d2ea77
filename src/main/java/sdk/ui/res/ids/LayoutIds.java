package sdk.ui.res.ids;

/** layout ids of the app's generated R, under the names this code uses. */
public final class LayoutIds {
    public static final int custom_progress_bar_layout = com.bririno.R.layout.custom_progress_bar_layout;

    private LayoutIds() {
    }
}

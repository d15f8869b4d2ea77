package sdk.ui.res.ids;

/** id ids of the app's generated R, under the names this code uses. */
public final class ViewIds {
    public static final int progress_pwe_general = com.bririno.R.id.progress_pwe_general;

    private ViewIds() {
    }
}

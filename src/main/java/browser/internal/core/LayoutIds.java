package browser.internal.core;

/** layout ids of the app's generated R, under the names this code uses. */
public final class LayoutIds {
    public static final int cb_layout_package_list = com.bririno.R.layout.cb_layout_package_list;

    private LayoutIds() {
    }
}

package app.res.strings;

/** drawable ids of the app's generated R, under the names this code uses. */
public final class DrawableIds {
    public static final int pwe_android_tv_text_button = com.bririno.R.drawable.pwe_android_tv_text_button;
    public static final int pwe_custom_card_background = com.bririno.R.drawable.pwe_custom_card_background;
    public static final int pwe_selected_item_background = com.bririno.R.drawable.pwe_selected_item_background;

    private DrawableIds() {
    }
}

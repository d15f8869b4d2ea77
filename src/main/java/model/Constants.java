package model;

/**
 * Amounts and images shared by the payment adapters. The amounts are set by the checkout screen:
 * BASE_AMOUNT is what is already payable, MAX_AMOUNT the most the payment may reach (0 until set,
 * so nothing extra can be added before the checkout sets them). The images are Android's own
 * drawables.
 */
public class Constants {
    public static double BASE_AMOUNT = 0;
    public static double MAX_AMOUNT = 0;
    /** Padding around logos, in px. */
    public static final int IMAGE_PADDING = 8;
    public static final int DEFAULT_IMAGE = android.R.drawable.ic_menu_gallery;
    public static final int PLACEHOLDER_ID = android.R.drawable.ic_menu_gallery;
    public static final int CARD_TYPE_DEFAULT_IMAGE = android.R.drawable.ic_menu_gallery;
    public static final int COUPON_IMAGE_PLACEHOLDER = android.R.drawable.ic_menu_gallery;
    public static final int EMI_BANK_PLACEHOLDER = android.R.drawable.ic_menu_gallery;
    public static final int DEBIT_ATM_SELECTED_IMAGE = android.R.drawable.radiobutton_on_background;
    public static final int DEBIT_ATM_UNSELECTED_IMAGE = android.R.drawable.radiobutton_off_background;
    public static final int SELECT_ICON_DRAWABLE = android.R.drawable.checkbox_on_background;

    private Constants() {
    }
}

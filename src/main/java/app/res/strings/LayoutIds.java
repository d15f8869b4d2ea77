package app.res.strings;

/** layout ids of the app's generated R, under the names this code uses. */
public final class LayoutIds {
    public static final int pwe_item_cancellation_reason = com.bririno.R.layout.pwe_item_cancellation_reason;
    public static final int pwe_item_coupon = com.bririno.R.layout.pwe_item_coupon;
    public static final int pwe_item_debit_atm = com.bririno.R.layout.pwe_item_debit_atm;
    public static final int pwe_item_discount_code = com.bririno.R.layout.pwe_item_discount_code;
    public static final int pwe_item_emi_bank = com.bririno.R.layout.pwe_item_emi_bank;
    public static final int pwe_item_emi_plan = com.bririno.R.layout.pwe_item_emi_plan;

    private LayoutIds() {
    }
}

package app.res.strings;

/** id ids of the app's generated R, under the names this code uses. */
public final class ViewIds {
    public static final int btn_apply_discount_coupon_code = com.bririno.R.id.btn_apply_discount_coupon_code;
    public static final int image_emi_bank = com.bririno.R.id.image_emi_bank;
    public static final int img_coupon = com.bririno.R.id.img_coupon;
    public static final int img_debit_atm_pin = com.bririno.R.id.img_debit_atm_pin;
    public static final int linear_coupon_data_holder = com.bririno.R.id.linear_coupon_data_holder;
    public static final int linear_debit_atm_root = com.bririno.R.id.linear_debit_atm_root;
    public static final int linear_root_cancellation_resoans = com.bririno.R.id.linear_root_cancellation_resoans;
    public static final int linear_single_plan_holder = com.bririno.R.id.linear_single_plan_holder;
    public static final int rb_cn_reason = com.bririno.R.id.rb_cn_reason;
    public static final int text_coupon_price = com.bririno.R.id.text_coupon_price;
    public static final int text_coupon_view = com.bririno.R.id.text_coupon_view;
    public static final int text_coupons_brand_name = com.bririno.R.id.text_coupons_brand_name;
    public static final int text_coupons_offer_title = com.bririno.R.id.text_coupons_offer_title;
    public static final int text_debit_atm_pin_bank = com.bririno.R.id.text_debit_atm_pin_bank;
    public static final int text_discount_code = com.bririno.R.id.text_discount_code;
    public static final int text_discount_description = com.bririno.R.id.text_discount_description;
    public static final int text_discount_title = com.bririno.R.id.text_discount_title;
    public static final int text_emi_bank_name = com.bririno.R.id.text_emi_bank_name;
    public static final int txt_cn_reason = com.bririno.R.id.txt_cn_reason;
    public static final int txt_emi_instalment = com.bririno.R.id.txt_emi_instalment;
    public static final int txt_emi_plan = com.bririno.R.id.txt_emi_plan;
    public static final int txt_emi_total_cost = com.bririno.R.id.txt_emi_total_cost;

    private ViewIds() {
    }
}

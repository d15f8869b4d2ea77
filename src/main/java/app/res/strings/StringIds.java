/*
 * Holds integer ids for string resources as public static final fields, read by other code as
 * StringIds followed by the field name. Every field except rupees is set from a literal, which
 * makes it a compile-time constant that javac copies into each class that reads it. The static
 * block assigns rupees once, so readers load that value from this class when it is initialized.
 * The class has no other state and no methods, and it cannot be instantiated.
 */
package app.res.strings;

/**
 * String resource ids.<br>
 * All ids are compile time constants except {@link #rupees}, which is set in the static initializer.
 */
public final class StringIds {

	/**
	 * A blank final, so the compiler requires exactly one assignment before static initialization
	 * ends, and the static block below makes it. Because it is not a constant expression, it
	 * cannot be used as a switch case label or an annotation element value, unlike the other
	 * fields.
	 */
	public static final int rupees;

	/**
	 * Values rise strictly from here to the end of the list, in the same order as the names, so no
	 * two fields share a value. This first run is 27 consecutive ids, 2131886109 through
	 * 2131886135. Because these constants are inlined, a changed value here reaches callers only
	 * after they are recompiled.
	 */
	public static final int abc_action_bar_home_description = 2131886109;
    public static final int abc_action_bar_up_description = 2131886110;
    public static final int abc_action_menu_overflow_description = 2131886111;
    public static final int abc_action_mode_done = 2131886112;
    public static final int abc_activity_chooser_view_see_all = 2131886113;
    public static final int abc_activitychooserview_choose_application = 2131886114;
    public static final int abc_capital_off = 2131886115;
    public static final int abc_capital_on = 2131886116;
    public static final int abc_menu_alt_shortcut_label = 2131886117;
    public static final int abc_menu_ctrl_shortcut_label = 2131886118;
    public static final int abc_menu_delete_shortcut_label = 2131886119;
    public static final int abc_menu_enter_shortcut_label = 2131886120;
    public static final int abc_menu_function_shortcut_label = 2131886121;
    public static final int abc_menu_meta_shortcut_label = 2131886122;
    public static final int abc_menu_shift_shortcut_label = 2131886123;
    public static final int abc_menu_space_shortcut_label = 2131886124;
    public static final int abc_menu_sym_shortcut_label = 2131886125;
    public static final int abc_prepend_shortcut_label = 2131886126;
    public static final int abc_search_hint = 2131886127;
    public static final int abc_searchview_description_clear = 2131886128;
    public static final int abc_searchview_description_query = 2131886129;
    public static final int abc_searchview_description_search = 2131886130;
    public static final int abc_searchview_description_submit = 2131886131;
    public static final int abc_searchview_description_voice = 2131886132;
    public static final int abc_shareactionprovider_share_with = 2131886133;
    public static final int abc_shareactionprovider_share_with_application = 2131886134;
    public static final int abc_toolbar_collapse_description = 2131886135;
    /**
     * The sequence jumps from 2131886135 to 2131886149 here, so the 13 values in between have no
     * name in this class. Similar gaps recur below, for example from 2131886188 to 2131886295.
     */
    public static final int app_name = 2131886149;
    public static final int appbar_scrolling_view_behavior = 2131886154;
    public static final int bottom_sheet_behavior = 2131886172;
    public static final int cancel_reason_header = 2131886188;
    public static final int character_counter_content_description = 2131886295;
    public static final int character_counter_overflowed_content_description = 2131886296;
    public static final int character_counter_pattern = 2131886297;
    public static final int chip_text = 2131886298;
    public static final int clear_text_end_icon_content_description = 2131886304;
    /**
     * Eighteen consecutive ids follow, 2131886332 through 2131886349, ending at
     * common_signin_button_text_long.
     */
    public static final int common_google_play_services_enable_button = 2131886332;
    public static final int common_google_play_services_enable_text = 2131886333;
    public static final int common_google_play_services_enable_title = 2131886334;
    public static final int common_google_play_services_install_button = 2131886335;
    public static final int common_google_play_services_install_text = 2131886336;
    public static final int common_google_play_services_install_title = 2131886337;
    public static final int common_google_play_services_notification_channel_name = 2131886338;
    public static final int common_google_play_services_notification_ticker = 2131886339;
    public static final int common_google_play_services_unknown_issue = 2131886340;
    public static final int common_google_play_services_unsupported_text = 2131886341;
    public static final int common_google_play_services_update_button = 2131886342;
    public static final int common_google_play_services_update_text = 2131886343;
    public static final int common_google_play_services_update_title = 2131886344;
    public static final int common_google_play_services_updating_text = 2131886345;
    public static final int common_google_play_services_wear_update_text = 2131886346;
    public static final int common_open_on_phone = 2131886347;
    public static final int common_signin_button_text = 2131886348;
    public static final int common_signin_button_text_long = 2131886349;
    public static final int error_icon_content_description = 2131886437;
    public static final int exposed_dropdown_menu_content_description = 2131886446;
    public static final int fab_transformation_scrim_behavior = 2131886447;
    public static final int fab_transformation_sheet_behavior = 2131886448;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886468;
    public static final int icon_content_description = 2131886480;
    public static final int item_view_role_description = 2131886492;
    public static final int material_slider_range_end = 2131886586;
    public static final int material_slider_range_start = 2131886587;
    public static final int menu_search = 2131886629;
    /**
     * Thirty-five consecutive ids run from 2131886647 to 2131886681, ending at
     * mtrl_picker_toggle_to_year_selection, with no gap between them.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886647;
    public static final int mtrl_chip_close_icon_content_description = 2131886648;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886649;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886650;
    public static final int mtrl_picker_a11y_next_month = 2131886651;
    public static final int mtrl_picker_a11y_prev_month = 2131886652;
    public static final int mtrl_picker_announce_current_selection = 2131886653;
    public static final int mtrl_picker_cancel = 2131886654;
    public static final int mtrl_picker_confirm = 2131886655;
    public static final int mtrl_picker_date_header_selected = 2131886656;
    public static final int mtrl_picker_date_header_title = 2131886657;
    public static final int mtrl_picker_date_header_unselected = 2131886658;
    public static final int mtrl_picker_day_of_week_column_header = 2131886659;
    public static final int mtrl_picker_invalid_format = 2131886660;
    public static final int mtrl_picker_invalid_format_example = 2131886661;
    public static final int mtrl_picker_invalid_format_use = 2131886662;
    public static final int mtrl_picker_invalid_range = 2131886663;
    public static final int mtrl_picker_navigate_to_year_description = 2131886664;
    public static final int mtrl_picker_out_of_range = 2131886665;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886666;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886667;
    public static final int mtrl_picker_range_header_selected = 2131886668;
    public static final int mtrl_picker_range_header_title = 2131886669;
    public static final int mtrl_picker_range_header_unselected = 2131886670;
    public static final int mtrl_picker_save = 2131886671;
    public static final int mtrl_picker_text_input_date_hint = 2131886672;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886673;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886674;
    public static final int mtrl_picker_text_input_day_abbr = 2131886675;
    public static final int mtrl_picker_text_input_month_abbr = 2131886676;
    public static final int mtrl_picker_text_input_year_abbr = 2131886677;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886678;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886679;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886680;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886681;
    public static final int password_toggle_content_description = 2131886724;

    /**
     * This run continues directly from password_toggle_content_description, going from 2131886724
     * to 2131886725, and three more consecutive ids follow through 2131886728.
     */
    public static final int path_password_eye = 2131886725;
    public static final int path_password_eye_mask_strike_through = 2131886726;
    public static final int path_password_eye_mask_visible = 2131886727;
    public static final int path_password_strike_through = 2131886728;
    /**
     * rupees is assigned in the static block and takes 2131886825. That value lies between pwe_at
     * at 2131886792 and search_menu_title at 2131886837, so it fits the same alphabetical,
     * ascending order and matches no other field.
     */
    public static final int pwe_at = 2131886792;
    public static final int search_menu_title = 2131886837;

    /**
     * This is the last and largest id, 2131886856.
     */
    public static final int status_bar_notification_info_overflow = 2131886856;

	static {
		// Runs when the class is initialized, before any other class can read rupees. Without this
		// assignment the blank final would stay unassigned and the class would not compile.
		rupees = 2131886825;
    }

    /**
     * Private and empty, so only this class could construct itself, and it never does. Together
     * with the final modifier, this leaves the class as a holder of static fields only.
     */
    private StringIds() {}
}

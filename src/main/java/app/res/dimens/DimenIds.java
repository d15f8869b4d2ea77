/*
 * Holds int identifiers for dimension-like values, one public static final field per name, in a
 * single holder class with no methods. Most fields get their number directly in the declaration,
 * which makes them compile-time constants. A smaller set is declared blank and assigned in the
 * static block at the end. Nothing in this class reads the values, so the only shared state is the
 * fixed set of fields that other code refers to by name. No call order applies, except that
 * reading any blank-final field first runs the static block.
 */
package app.res.dimens;

/**
 * Being final, the class cannot be subclassed, so a field name here always refers to this
 * declaration. Every member is static, so callers read the fields through the class name and never
 * need an instance.
 */
public final class DimenIds {
    /**
     * An int initializer like this one is a constant expression. The Java compiler therefore
     * copies 2131165844 into any other class that reads this field. If the number changes here,
     * those classes keep the old number until they are recompiled against the new one.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    public static final int abc_action_bar_default_height_material = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    public static final int abc_action_bar_elevation_material = 2131165849;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    /**
     * The numbers rise with the alphabetical order of the names, one step per field in this run.
     * For example, abc_action_bar_overflow_padding_start_material is 2131165852 and the next
     * field, abc_action_bar_stacked_max_height, is 2131165853. A new field that keeps this pattern
     * has to go at its alphabetical slot.
     */
    public static final int abc_action_bar_stacked_max_height = 2131165853;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165854;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    public static final int abc_action_button_min_height_material = 2131165857;
    public static final int abc_action_button_min_width_material = 2131165858;
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    public static final int abc_alert_dialog_button_dimen = 2131165861;
    public static final int abc_button_inset_horizontal_material = 2131165862;
    public static final int abc_button_inset_vertical_material = 2131165863;
    public static final int abc_button_padding_horizontal_material = 2131165864;
    public static final int abc_button_padding_vertical_material = 2131165865;
    public static final int abc_cascading_menus_min_smallest_width = 2131165866;
    public static final int abc_config_prefDialogWidth = 2131165867;
    public static final int abc_control_corner_material = 2131165868;
    public static final int abc_control_inset_material = 2131165869;
    public static final int abc_control_padding_material = 2131165870;
    public static final int abc_dialog_corner_radius_material = 2131165871;
    public static final int abc_dialog_fixed_height_major = 2131165872;
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    public static final int abc_dialog_fixed_width_major = 2131165874;
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    public static final int abc_dialog_min_width_major = 2131165878;
    public static final int abc_dialog_min_width_minor = 2131165879;
    public static final int abc_dialog_padding_material = 2131165880;
    public static final int abc_dialog_padding_top_material = 2131165881;
    public static final int abc_dialog_title_divider_material = 2131165882;
    /**
     * The int is an identifier like its neighbours. The alpha fraction that the name suggests is
     * not stored anywhere in this class.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    public static final int abc_dropdownitem_icon_width = 2131165885;
    public static final int abc_dropdownitem_text_padding_left = 2131165886;
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    public static final int abc_list_item_height_large_material = 2131165892;
    public static final int abc_list_item_height_material = 2131165893;
    public static final int abc_list_item_height_small_material = 2131165894;
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    public static final int abc_search_view_preferred_height = 2131165898;
    public static final int abc_search_view_preferred_width = 2131165899;
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    /**
     * The numbers jump from 2131165902 on the previous line to 2131165906 here. No field in this
     * class has 2131165903 to 2131165905, so code that holds one of those numbers cannot map it
     * back to a name through this class.
     */
    public static final int abc_switch_padding = 2131165906;
    public static final int abc_text_size_body_1_material = 2131165907;
    public static final int abc_text_size_body_2_material = 2131165908;
    public static final int abc_text_size_button_material = 2131165909;
    public static final int abc_text_size_caption_material = 2131165910;
    public static final int abc_text_size_display_1_material = 2131165911;
    public static final int abc_text_size_display_2_material = 2131165912;
    public static final int abc_text_size_display_3_material = 2131165913;
    public static final int abc_text_size_display_4_material = 2131165914;
    public static final int abc_text_size_headline_material = 2131165915;
    public static final int abc_text_size_large_material = 2131165916;
    public static final int abc_text_size_medium_material = 2131165917;
    public static final int abc_text_size_menu_header_material = 2131165918;
    public static final int abc_text_size_menu_material = 2131165919;
    public static final int abc_text_size_small_material = 2131165920;
    public static final int abc_text_size_subhead_material = 2131165921;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165922;
    public static final int abc_text_size_title_material = 2131165923;
    public static final int abc_text_size_title_material_toolbar = 2131165924;
    /**
     * Names without the abc_ prefix still sit in plain alphabetical order, which is why this field
     * comes right after the abc_ run. Its number 2131165925 also continues the rising sequence.
     */
    public static final int action_bar_size = 2131165925;
    /**
     * The numbers skip from 2131165925 to 2131165930, and the next field skips again to
     * 2131165938. Gaps like these appear between several groups in the file.
     */
    public static final int appcompat_dialog_background_inset = 2131165930;
    public static final int cardview_compat_inset_shadow = 2131165938;
    public static final int cardview_default_elevation = 2131165939;
    public static final int cardview_default_radius = 2131165940;
    public static final int compat_button_inset_horizontal_material = 2131165974;
    public static final int compat_button_inset_vertical_material = 2131165975;
    public static final int compat_button_padding_horizontal_material = 2131165976;
    public static final int compat_button_padding_vertical_material = 2131165977;
    public static final int compat_control_corner_material = 2131165978;
    public static final int compat_notification_large_icon_max_height = 2131165979;
    public static final int compat_notification_large_icon_max_width = 2131165980;
    /**
     * The next field's number is 2131166000, assigned in the static block. So the sequence runs
     * 2131165988 here, then 2131166000, then 2131166001 on the line after.
     */
    public static final int default_dimension = 2131165988;
    /**
     * A blank final with no initializer is not a compile-time constant. Other classes read it from
     * this class at run time instead of copying its number, and that read first triggers the
     * static block. It also cannot be used as a case label in a switch, because case labels need
     * constant expressions.
     */
    public static final int design_appbar_elevation;
    public static final int design_bottom_navigation_active_item_max_width = 2131166001;
    public static final int design_bottom_navigation_active_item_min_width = 2131166002;
    public static final int design_bottom_navigation_active_text_size = 2131166003;
    public static final int design_bottom_navigation_elevation = 2131166004;
    public static final int design_bottom_navigation_height = 2131166005;
    public static final int design_bottom_navigation_icon_size = 2131166006;
    public static final int design_bottom_navigation_item_max_width = 2131166007;
    public static final int design_bottom_navigation_item_min_width = 2131166008;
    public static final int design_bottom_navigation_margin = 2131166009;
    public static final int design_bottom_navigation_shadow_height = 2131166010;
    public static final int design_bottom_navigation_text_size = 2131166011;
    public static final int design_bottom_sheet_elevation = 2131166012;
    public static final int design_bottom_sheet_modal_elevation = 2131166013;
    /**
     * This blank final gets 2131166014 in the static block, which fills the slot between
     * 2131166013 on the line above and 2131166015 on the line below. The rising order therefore
     * holds for blank finals too.
     */
    public static final int design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = 2131166015;
    public static final int design_fab_elevation = 2131166016;
    public static final int design_fab_image_size = 2131166017;
    /**
     * This field and the next one are both blank finals, set to 2131166018 and 2131166019 at class
     * initialization. They sit between 2131166017 and 2131166020.
     */
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_hovered_focused = 2131166020;
    public static final int design_fab_translation_z_pressed = 2131166021;
    public static final int design_navigation_elevation = 2131166022;
    public static final int design_navigation_icon_padding = 2131166023;
    public static final int design_navigation_icon_size;
    public static final int design_navigation_item_horizontal_padding = 2131166025;
    public static final int design_navigation_item_icon_padding = 2131166026;
    public static final int design_navigation_max_width = 2131166027;
    public static final int design_navigation_padding_bottom = 2131166028;
    public static final int design_navigation_separator_vertical_padding;
    public static final int design_snackbar_action_inline_max_width = 2131166030;
    /**
     * Like the other alpha-named fields, this holds only an identifier number, not a fraction.
     */
    public static final int design_snackbar_action_text_color_alpha = 2131166031;
    public static final int design_snackbar_background_corner_radius = 2131166032;
    public static final int design_snackbar_elevation = 2131166033;
    public static final int design_snackbar_extra_spacing_horizontal = 2131166034;
    public static final int design_snackbar_max_width = 2131166035;
    public static final int design_snackbar_min_width = 2131166036;
    public static final int design_snackbar_padding_horizontal = 2131166037;
    /**
     * Two adjacent blank finals, taking 2131166038 and 2131166039 from the static block.
     */
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = 2131166040;
    public static final int design_tab_max_width = 2131166041;
    public static final int design_tab_scrollable_min_width;
    public static final int design_tab_text_size = 2131166043;
    public static final int design_tab_text_size_2line;
    public static final int design_textinput_caption_translate_y;
    /**
     * The numbers jump from 2131166045 (the last design_ field, set in the static block) to
     * 2131166092. Nothing in this class carries the numbers in between.
     */
    public static final int disabled_alpha_material_dark = 2131166092;
    public static final int disabled_alpha_material_light = 2131166093;
    public static final int fastscroll_default_thickness = 2131166097;
    public static final int fastscroll_margin = 2131166098;
    public static final int fastscroll_minimum_range = 2131166099;
    public static final int highlight_alpha_material_colored = 2131166112;
    public static final int highlight_alpha_material_dark = 2131166113;
    public static final int highlight_alpha_material_light = 2131166114;
    public static final int hint_alpha_material_dark = 2131166115;
    public static final int hint_alpha_material_light = 2131166116;
    public static final int hint_pressed_alpha_material_dark = 2131166117;
    public static final int hint_pressed_alpha_material_light = 2131166118;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166121;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166122;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166123;
    /**
     * After 2131166123 on the line above, the sequence resumes at 2131166127.
     */
    public static final int material_emphasis_disabled = 2131166127;
    public static final int material_emphasis_high_type = 2131166128;
    public static final int material_emphasis_medium = 2131166129;
    public static final int material_text_view_test_line_height = 2131166130;
    public static final int material_text_view_test_line_height_override = 2131166131;
    /**
     * A large gap, from 2131166131 on the previous line to 2131166189 here. A field inserted
     * alphabetically between these names would need a number from that unused range to keep the
     * order.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166189;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166190;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166191;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166192;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166193;
    /**
     * This is the first of a run of blank finals among the badge fields. They are set to
     * 2131166194 through 2131166197 and 2131166199 in the static block. The constant
     * mtrl_badge_text_size at 2131166198 falls between them.
     */
    public static final int mtrl_badge_horizontal_edge_offset;
    public static final int mtrl_badge_long_text_horizontal_padding;
    public static final int mtrl_badge_radius;
    public static final int mtrl_badge_text_horizontal_edge_offset;
    public static final int mtrl_badge_text_size = 2131166198;
    public static final int mtrl_badge_with_text_radius;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166200;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166201;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166202;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166203;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166204;
    public static final int mtrl_bottomappbar_height = 2131166205;
    public static final int mtrl_btn_corner_radius = 2131166206;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166207;
    public static final int mtrl_btn_disabled_elevation = 2131166208;
    public static final int mtrl_btn_disabled_z = 2131166209;
    public static final int mtrl_btn_elevation = 2131166210;
    public static final int mtrl_btn_focused_z = 2131166211;
    public static final int mtrl_btn_hovered_z = 2131166212;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166213;
    public static final int mtrl_btn_icon_padding = 2131166214;
    public static final int mtrl_btn_inset = 2131166215;
    public static final int mtrl_btn_letter_spacing = 2131166216;
    public static final int mtrl_btn_padding_bottom = 2131166217;
    public static final int mtrl_btn_padding_left = 2131166218;
    public static final int mtrl_btn_padding_right = 2131166219;
    public static final int mtrl_btn_padding_top = 2131166220;
    public static final int mtrl_btn_pressed_z = 2131166221;
    public static final int mtrl_btn_stroke_size = 2131166222;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166223;
    public static final int mtrl_btn_text_btn_padding_left = 2131166224;
    public static final int mtrl_btn_text_btn_padding_right = 2131166225;
    public static final int mtrl_btn_text_size = 2131166226;
    public static final int mtrl_btn_z = 2131166227;
    public static final int mtrl_calendar_action_height = 2131166228;
    public static final int mtrl_calendar_action_padding = 2131166229;
    /**
     * In this calendar run, constant and blank-final fields interleave. For example, 2131166230
     * and 2131166231 come from the static block, then 2131166232 is given directly on the line
     * after. Moving a field between the two kinds keeps its number but changes whether readers in
     * other classes inline it.
     */
    public static final int mtrl_calendar_bottom_padding;
    public static final int mtrl_calendar_content_padding;
    public static final int mtrl_calendar_day_corner = 2131166232;
    public static final int mtrl_calendar_day_height;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166234;
    public static final int mtrl_calendar_day_today_stroke = 2131166235;
    public static final int mtrl_calendar_day_vertical_padding = 2131166236;
    public static final int mtrl_calendar_day_width;
    public static final int mtrl_calendar_days_of_week_height;
    public static final int mtrl_calendar_dialog_background_inset;
    public static final int mtrl_calendar_header_content_padding = 2131166240;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166241;
    public static final int mtrl_calendar_header_divider_thickness = 2131166242;
    public static final int mtrl_calendar_header_height = 2131166243;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166244;
    public static final int mtrl_calendar_header_selection_line_height = 2131166245;
    public static final int mtrl_calendar_header_text_padding = 2131166246;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166247;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166248;
    public static final int mtrl_calendar_landscape_header_width = 2131166249;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166250;
    public static final int mtrl_calendar_month_horizontal_padding;
    public static final int mtrl_calendar_month_vertical_padding;
    public static final int mtrl_calendar_navigation_bottom_padding;
    public static final int mtrl_calendar_navigation_height;
    public static final int mtrl_calendar_navigation_top_padding;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166256;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166257;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166258;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166259;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166260;
    public static final int mtrl_calendar_text_input_padding_top = 2131166261;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166262;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166263;
    public static final int mtrl_calendar_year_corner = 2131166264;
    public static final int mtrl_calendar_year_height = 2131166265;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166266;
    public static final int mtrl_calendar_year_vertical_padding = 2131166267;
    public static final int mtrl_calendar_year_width = 2131166268;
    public static final int mtrl_card_checked_icon_margin = 2131166269;
    public static final int mtrl_card_checked_icon_size = 2131166270;
    public static final int mtrl_card_corner_radius = 2131166271;
    public static final int mtrl_card_dragged_z = 2131166272;
    public static final int mtrl_card_elevation = 2131166273;
    public static final int mtrl_card_spacing = 2131166274;
    public static final int mtrl_chip_pressed_translation_z = 2131166275;
    public static final int mtrl_chip_text_size = 2131166276;
    /**
     * Blank final, set to 2131166277. It is followed by another blank final set to 2131166278,
     * then a constant at 2131166279.
     */
    public static final int mtrl_edittext_rectangle_top_offset;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166279;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    public static final int mtrl_extended_fab_bottom_padding = 2131166281;
    public static final int mtrl_extended_fab_corner_radius = 2131166282;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166283;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166284;
    public static final int mtrl_extended_fab_elevation = 2131166285;
    public static final int mtrl_extended_fab_end_padding = 2131166286;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166287;
    public static final int mtrl_extended_fab_icon_size = 2131166288;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166289;
    public static final int mtrl_extended_fab_min_height = 2131166290;
    public static final int mtrl_extended_fab_min_width = 2131166291;
    public static final int mtrl_extended_fab_start_padding = 2131166292;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166293;
    public static final int mtrl_extended_fab_top_padding = 2131166294;
    public static final int mtrl_extended_fab_translation_z_base = 2131166295;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166296;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166297;
    public static final int mtrl_fab_elevation = 2131166298;
    public static final int mtrl_fab_min_touch_target = 2131166299;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166300;
    public static final int mtrl_fab_translation_z_pressed = 2131166301;
    public static final int mtrl_high_ripple_default_alpha = 2131166302;
    public static final int mtrl_high_ripple_focused_alpha = 2131166303;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166304;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166305;
    public static final int mtrl_large_touch_target = 2131166306;
    public static final int mtrl_low_ripple_default_alpha = 2131166307;
    public static final int mtrl_low_ripple_focused_alpha = 2131166308;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166309;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166310;
    /**
     * Blank final, set to 2131166311 in the static block, between the constants 2131166310 and
     * 2131166312.
     */
    public static final int mtrl_min_touch_target_size;
    public static final int mtrl_navigation_elevation = 2131166312;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166313;
    public static final int mtrl_navigation_item_icon_padding = 2131166314;
    public static final int mtrl_navigation_item_icon_size = 2131166315;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166316;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166317;
    public static final int mtrl_shape_corner_size_large_component = 2131166318;
    public static final int mtrl_shape_corner_size_medium_component = 2131166319;
    public static final int mtrl_shape_corner_size_small_component;
    public static final int mtrl_slider_halo_radius = 2131166321;
    public static final int mtrl_slider_label_padding = 2131166322;
    public static final int mtrl_slider_label_radius = 2131166323;
    public static final int mtrl_slider_label_square_side = 2131166324;
    public static final int mtrl_slider_thumb_elevation = 2131166325;
    public static final int mtrl_slider_thumb_radius = 2131166326;
    public static final int mtrl_slider_track_height = 2131166327;
    public static final int mtrl_slider_track_side_padding = 2131166328;
    public static final int mtrl_slider_track_top = 2131166329;
    public static final int mtrl_slider_widget_height = 2131166330;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166331;
    public static final int mtrl_snackbar_background_corner_radius;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166333;
    public static final int mtrl_snackbar_margin = 2131166334;
    public static final int mtrl_switch_thumb_elevation = 2131166335;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166336;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166337;
    /**
     * Four consecutive blank finals, set to 2131166338 through 2131166341 at class initialization.
     * They sit just before the constant 2131166342 on the end-icon margin line.
     */
    public static final int mtrl_textinput_box_label_cutout_padding;
    public static final int mtrl_textinput_box_stroke_width_default;
    public static final int mtrl_textinput_box_stroke_width_focused;
    public static final int mtrl_textinput_counter_margin_start;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166342;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166343;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166344;
    public static final int mtrl_toolbar_default_height = 2131166345;
    public static final int mtrl_tooltip_arrowSize = 2131166346;
    public static final int mtrl_tooltip_cornerSize = 2131166347;
    public static final int mtrl_tooltip_minHeight = 2131166348;
    public static final int mtrl_tooltip_minWidth = 2131166349;
    public static final int mtrl_tooltip_padding = 2131166350;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166351;
    public static final int notification_action_icon_size = 2131166352;
    public static final int notification_action_text_size = 2131166353;
    public static final int notification_big_circle_margin = 2131166354;
    public static final int notification_content_margin_start = 2131166355;
    public static final int notification_large_icon_height = 2131166356;
    public static final int notification_large_icon_width = 2131166357;
    public static final int notification_main_column_padding_top = 2131166358;
    public static final int notification_media_narrow_margin = 2131166359;
    public static final int notification_right_icon_size = 2131166360;
    public static final int notification_right_side_padding_top = 2131166361;
    public static final int notification_small_icon_background_padding = 2131166362;
    public static final int notification_small_icon_size_as_large = 2131166363;
    public static final int notification_subtext_size = 2131166364;
    public static final int notification_top_pad = 2131166365;
    public static final int notification_top_pad_large_text = 2131166366;
    /**
     * The numbers jump from 2131166366 to 2131166423 here, and then to 2131166436 on the next
     * line. The test_ prefix does not change how this field behaves. It is a compile-time constant
     * like its neighbours.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166423;
    public static final int tooltip_corner_radius = 2131166436;
    public static final int tooltip_horizontal_padding = 2131166437;
    public static final int tooltip_margin = 2131166438;
    public static final int tooltip_precise_anchor_extra_offset = 2131166439;
    public static final int tooltip_precise_anchor_threshold = 2131166440;
    public static final int tooltip_vertical_padding = 2131166441;
    public static final int tooltip_y_offset_non_touch = 2131166442;
    /**
     * This is the last declared field and holds the highest number in the class, 2131166443.
     */
    public static final int tooltip_y_offset_touch = 2131166443;

    // Assigned at class initialization rather than as compile-time constants.
    static {
        // Static initializers run once, when the class is first initialized, so these numbers are
        // fixed before any code can read them. The Java compiler requires each blank final to be
        // assigned exactly once here. Leaving one out, or assigning one twice, fails compilation.
        // Each line stands alone, so the order of the assignments does not change any result.
        design_appbar_elevation = 2131166000;
        design_bottom_sheet_peek_height_min = 2131166014;
        design_fab_size_mini = 2131166018;
        design_fab_size_normal = 2131166019;
        design_navigation_icon_size = 2131166024;
        design_navigation_separator_vertical_padding = 2131166029;
        design_snackbar_padding_vertical = 2131166038;
        design_snackbar_padding_vertical_2lines = 2131166039;
        design_tab_scrollable_min_width = 2131166042;
        design_tab_text_size_2line = 2131166044;
        design_textinput_caption_translate_y = 2131166045;
        // The badge assignments skip 2131166198. That number belongs to the constant
        // mtrl_badge_text_size in the field list.
        mtrl_badge_horizontal_edge_offset = 2131166194;
        mtrl_badge_long_text_horizontal_padding = 2131166195;
        mtrl_badge_radius = 2131166196;
        mtrl_badge_text_horizontal_edge_offset = 2131166197;
        mtrl_badge_with_text_radius = 2131166199;
        // These calendar values are not contiguous: 2131166230 to 2131166233 leave out 2131166232,
        // which is a constant in the field list. The block then resumes at 2131166237 after the
        // constants 2131166234 to 2131166236.
        mtrl_calendar_bottom_padding = 2131166230;
        mtrl_calendar_content_padding = 2131166231;
        mtrl_calendar_day_height = 2131166233;
        mtrl_calendar_day_width = 2131166237;
        mtrl_calendar_days_of_week_height = 2131166238;
        mtrl_calendar_dialog_background_inset = 2131166239;
        mtrl_calendar_month_horizontal_padding = 2131166251;
        mtrl_calendar_month_vertical_padding = 2131166252;
        mtrl_calendar_navigation_bottom_padding = 2131166253;
        mtrl_calendar_navigation_height = 2131166254;
        mtrl_calendar_navigation_top_padding = 2131166255;
        mtrl_edittext_rectangle_top_offset = 2131166277;
        mtrl_exposed_dropdown_menu_popup_elevation = 2131166278;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166280;
        // The only blank final among the touch-target and ripple fields. Its number sits between
        // the constants mtrl_low_ripple_pressed_alpha and mtrl_navigation_elevation.
        mtrl_min_touch_target_size = 2131166311;
        mtrl_shape_corner_size_small_component = 2131166320;
        mtrl_snackbar_background_corner_radius = 2131166332;
        mtrl_textinput_box_label_cutout_padding = 2131166338;
        mtrl_textinput_box_stroke_width_default = 2131166339;
        mtrl_textinput_box_stroke_width_focused = 2131166340;
        // This is the final assignment. After it, every field declared without an initializer
        // holds its number for the rest of the program's run.
        mtrl_textinput_counter_margin_start = 2131166341;
    }
}

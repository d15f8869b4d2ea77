/*
 * Maps names to fixed int identifiers, one public static final int per name, with no methods and
 * no mutable state. Fields with an inline value are compile-time constants that are copied into
 * callers when they compile. The 44 fields assigned in the static block are read from the field at
 * run time instead. Values rise by one through every abc_ name, from 2131230726 to 2131230804.
 * After that the class picks up shorter runs with gaps between them, so a value between two
 * constants may have no field here.
 */
package app.resources;

public final class DrawableIds {
  /**
   * This is the first field of the run, set to 2131230726 in the static block. It is one below the
   * inline abc_action_bar_item_background_material, so the one-step order runs through inline and
   * static-block fields alike.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;

  public static final int abc_action_bar_item_background_material = 2131230727;

  public static final int abc_btn_borderless_material;

  public static final int abc_btn_check_material;

  public static final int abc_btn_check_material_anim;

  /**
   * The numeric suffixes do not track the values. The _000 field is 2131230731 and the _015 field
   * is 2131230732, so an identifier cannot be computed from its suffix.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;

  public static final int abc_btn_colored_material;

  public static final int abc_btn_default_mtrl_shape;

  public static final int abc_btn_radio_material;

  public static final int abc_btn_radio_material_anim;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230737;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230738;

  /**
   * The same holds here: _00001 and _00012 are adjacent values, 2131230739 and 2131230740.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230739;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230740;

  public static final int abc_cab_background_internal_bg;

  public static final int abc_cab_background_top_material;

  public static final int abc_cab_background_top_mtrl_alpha;

  public static final int abc_control_background_material = 2131230744;

  public static final int abc_dialog_material_background;

  public static final int abc_edit_text_material;

  public static final int abc_ic_ab_back_material = 2131230747;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230748;

  public static final int abc_ic_clear_material = 2131230749;

  public static final int abc_ic_commit_search_api_mtrl_alpha;

  public static final int abc_ic_go_search_api_material = 2131230751;

  public static final int abc_ic_menu_copy_mtrl_am_alpha;

  public static final int abc_ic_menu_cut_mtrl_alpha;

  public static final int abc_ic_menu_overflow_material = 2131230754;

  public static final int abc_ic_menu_paste_mtrl_am_alpha;

  public static final int abc_ic_menu_selectall_mtrl_alpha;

  public static final int abc_ic_menu_share_mtrl_alpha;

  public static final int abc_ic_search_api_material = 2131230758;

  public static final int abc_ic_voice_search_api_material = 2131230759;

  public static final int abc_item_background_holo_dark = 2131230760;

  public static final int abc_item_background_holo_light = 2131230761;

  public static final int abc_list_divider_material = 2131230762;

  public static final int abc_list_divider_mtrl_alpha;

  public static final int abc_list_focused_holo = 2131230764;

  public static final int abc_list_longpressed_holo = 2131230765;

  public static final int abc_list_pressed_holo_dark = 2131230766;

  public static final int abc_list_pressed_holo_light = 2131230767;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230768;

  public static final int abc_list_selector_background_transition_holo_light = 2131230769;

  public static final int abc_list_selector_disabled_holo_dark = 2131230770;

  public static final int abc_list_selector_disabled_holo_light = 2131230771;

  public static final int abc_list_selector_holo_dark = 2131230772;

  public static final int abc_list_selector_holo_light = 2131230773;

  /**
   * The five fields from here through abc_ratingbar_small_material are all blank finals, holding
   * 2131230774 to 2131230778. They are followed by the inline abc_scrubber_ values, 2131230779 to
   * 2131230783.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult;

  public static final int abc_popup_background_mtrl_mult;

  public static final int abc_ratingbar_indicator_material;

  public static final int abc_ratingbar_material;

  public static final int abc_ratingbar_small_material;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230779;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230780;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230781;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230782;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230783;

  /**
   * From here to abc_textfield_search_material, only abc_tab_indicator_mtrl_alpha (2131230794) is
   * assigned inline. The other nineteen take values from 2131230784 to 2131230803 in the static
   * block, so none of them is a constant expression usable as a switch case label.
   */
  public static final int abc_seekbar_thumb_material;

  public static final int abc_seekbar_tick_mark_material;

  public static final int abc_seekbar_track_material;

  public static final int abc_spinner_mtrl_am_alpha;

  public static final int abc_spinner_textfield_background_material;

  public static final int abc_star_black_48dp;

  public static final int abc_star_half_black_48dp;

  public static final int abc_switch_thumb_material;

  public static final int abc_switch_track_mtrl_alpha;

  public static final int abc_tab_indicator_material;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230794;

  public static final int abc_text_cursor_material;

  public static final int abc_text_select_handle_left_mtrl;

  public static final int abc_text_select_handle_middle_mtrl;

  public static final int abc_text_select_handle_right_mtrl;

  public static final int abc_textfield_activated_mtrl_alpha;

  public static final int abc_textfield_default_mtrl_alpha;

  public static final int abc_textfield_search_activated_mtrl_alpha;

  public static final int abc_textfield_search_default_mtrl_alpha;

  public static final int abc_textfield_search_material;

  /**
   * This is the last value of the abc_ run, 2131230804, and it is assigned inline.
   */
  public static final int abc_vector_test = 2131230804;

  /**
   * Values jump from 2131230804 to 2131230837, leaving 32 values with no field here. The btn_
   * fields then have a further gap of three values between 2131230840 and 2131230844.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230837;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230838;

  public static final int btn_checkbox_unchecked_mtrl = 2131230839;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230840;

  public static final int btn_radio_off_mtrl = 2131230844;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230845;

  public static final int btn_radio_on_mtrl = 2131230846;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230847;

  /**
   * The value is 2131231292, and notification_bg below is 2131231294, so 2131231293 has no field
   * in this class. From notification_bg on, the values run by one up to 2131231304.
   */
  public static final int notification_action_background = 2131231292;

  public static final int notification_bg = 2131231294;

  public static final int notification_bg_low = 2131231295;

  public static final int notification_bg_low_normal = 2131231296;

  public static final int notification_bg_low_pressed = 2131231297;

  public static final int notification_bg_normal = 2131231298;

  public static final int notification_bg_normal_pressed = 2131231299;

  public static final int notification_icon_background = 2131231300;

  public static final int notification_template_icon_bg = 2131231301;

  public static final int notification_template_icon_low_bg = 2131231302;

  public static final int notification_tile_bg = 2131231303;

  public static final int notify_panel_notification_icon_bg = 2131231304;

  /**
   * The last run has two inline values, 2131231474 and 2131231475, which come after a jump of 170
   * from 2131231304.
   */
  public static final int tooltip_frame_dark = 2131231474;

  public static final int tooltip_frame_light = 2131231475;

  static {
    abc_ab_share_pack_mtrl_alpha = 2131230726;
    abc_btn_borderless_material = 2131230728;
    abc_btn_check_material = 2131230729;
    abc_btn_check_material_anim = 2131230730;
    abc_btn_colored_material = 2131230733;
    abc_btn_default_mtrl_shape = 2131230734;
    abc_btn_radio_material = 2131230735;
    abc_btn_radio_material_anim = 2131230736;
    abc_cab_background_internal_bg = 2131230741;
    abc_cab_background_top_material = 2131230742;
    abc_cab_background_top_mtrl_alpha = 2131230743;
    abc_dialog_material_background = 2131230745;
    abc_edit_text_material = 2131230746;
    abc_ic_commit_search_api_mtrl_alpha = 2131230750;
    abc_ic_menu_copy_mtrl_am_alpha = 2131230752;
    abc_ic_menu_cut_mtrl_alpha = 2131230753;
    abc_ic_menu_paste_mtrl_am_alpha = 2131230755;
    abc_ic_menu_selectall_mtrl_alpha = 2131230756;
    abc_ic_menu_share_mtrl_alpha = 2131230757;
    abc_list_divider_mtrl_alpha = 2131230763;
    abc_menu_hardkey_panel_mtrl_mult = 2131230774;
    abc_popup_background_mtrl_mult = 2131230775;
    abc_ratingbar_indicator_material = 2131230776;
    abc_ratingbar_material = 2131230777;
    abc_ratingbar_small_material = 2131230778;
    abc_seekbar_thumb_material = 2131230784;
    abc_seekbar_tick_mark_material = 2131230785;
    abc_seekbar_track_material = 2131230786;
    abc_spinner_mtrl_am_alpha = 2131230787;
    abc_spinner_textfield_background_material = 2131230788;
    abc_star_black_48dp = 2131230789;
    abc_star_half_black_48dp = 2131230790;
    abc_switch_thumb_material = 2131230791;
    abc_switch_track_mtrl_alpha = 2131230792;
    abc_tab_indicator_material = 2131230793;
    abc_text_cursor_material = 2131230795;
    abc_text_select_handle_left_mtrl = 2131230796;
    abc_text_select_handle_middle_mtrl = 2131230797;
    abc_text_select_handle_right_mtrl = 2131230798;
    abc_textfield_activated_mtrl_alpha = 2131230799;
    abc_textfield_default_mtrl_alpha = 2131230800;
    abc_textfield_search_activated_mtrl_alpha = 2131230801;
    abc_textfield_search_default_mtrl_alpha = 2131230802;
    abc_textfield_search_material = 2131230803;
  }
}

/*
 * Maps names to fixed int identifiers, one public static final int per name, with no methods and
 * no mutable state. Most fields carry their value in the declaration, so they are compile-time
 * constants that the compiler copies into every class that reads them. Fifteen are blank finals
 * that get their value in the static block at the end. Reads of those go through the field at run
 * time, and the first such read initializes the class. Within a run of names the values rise by
 * one in declaration order, but the class holds only some runs, so a value lying between two
 * constants may have no field here.
 */
package app.resources;

public final class DimenIds {
  /**
   * A run starts here. Each field below, whether assigned inline or in the static block, is one
   * more than the field above it, up to abc_text_size_title_material_toolbar at 2131165924. That
   * makes 81 fields for 81 consecutive values.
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
   * This is a blank final that gets 2131165853 in the static block. It sits between 2131165852
   * above and abc_action_bar_stacked_tab_max_width at 2131165854. Because it is not assigned a
   * constant expression in the declaration, it cannot be used as a switch case label, unlike its
   * inline neighbours.
   */
  public static final int abc_action_bar_stacked_max_height;

  public static final int abc_action_bar_stacked_tab_max_width;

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

  /**
   * This field and abc_config_prefDialogWidth are blank finals. The static block gives them
   * 2131165866 and 2131165867, which fills the space between 2131165865 above and 2131165868
   * below.
   */
  public static final int abc_cascading_menus_min_smallest_width;

  public static final int abc_config_prefDialogWidth;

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

  public static final int abc_disabled_alpha_material_dark = 2131165883;

  public static final int abc_disabled_alpha_material_light = 2131165884;

  /**
   * Both dropdown fields here take their values, 2131165885 and 2131165886, from the static block.
   * The inline abc_dropdownitem_text_padding_right then continues the run at 2131165887.
   */
  public static final int abc_dropdownitem_icon_width;

  public static final int abc_dropdownitem_text_padding_left;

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

  /**
   * Both search view fields get 2131165898 and 2131165899 in the static block. They fall between
   * the inline 2131165897 above and 2131165900 below.
   */
  public static final int abc_search_view_preferred_height;

  public static final int abc_search_view_preferred_width;

  public static final int abc_seekbar_track_background_height_material = 2131165900;

  public static final int abc_seekbar_track_progress_height_material = 2131165901;

  public static final int abc_select_dialog_padding_start_material = 2131165902;

  /**
   * The three abc_star_ fields take 2131165903 to 2131165905 from the static block. Each blank
   * final must be assigned exactly once, so dropping one of those assignments, or repeating one,
   * is a compile error.
   */
  public static final int abc_star_big;

  public static final int abc_star_medium;

  public static final int abc_star_small;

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
   * A new run begins here. Values jump from 2131165924 to 2131165974, so the 49 values in between
   * have no field in this class.
   */
  public static final int compat_button_inset_horizontal_material = 2131165974;

  public static final int compat_button_inset_vertical_material = 2131165975;

  public static final int compat_button_padding_horizontal_material = 2131165976;

  public static final int compat_button_padding_vertical_material = 2131165977;

  public static final int compat_control_corner_material = 2131165978;

  public static final int compat_notification_large_icon_max_height = 2131165979;

  public static final int compat_notification_large_icon_max_width = 2131165980;

  /**
   * Values jump again, from 2131165980 to 2131166092. The alpha fields form two short runs, with
   * another skip from 2131166093 to 2131166112, and end at 2131166118.
   */
  public static final int disabled_alpha_material_dark = 2131166092;

  public static final int disabled_alpha_material_light = 2131166093;

  public static final int highlight_alpha_material_colored = 2131166112;

  public static final int highlight_alpha_material_dark = 2131166113;

  public static final int highlight_alpha_material_light = 2131166114;

  public static final int hint_alpha_material_dark = 2131166115;

  public static final int hint_alpha_material_light = 2131166116;

  public static final int hint_pressed_alpha_material_dark = 2131166117;

  public static final int hint_pressed_alpha_material_light = 2131166118;

  /**
   * The notification fields run without gaps from 2131166352 to 2131166366, fifteen fields in all,
   * each assigned inline.
   */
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
   * The tooltip run covers 2131166436 to 2131166443 and mixes both kinds of field. Four of its
   * eight fields are set in the static block.
   */
  public static final int tooltip_corner_radius = 2131166436;

  public static final int tooltip_horizontal_padding = 2131166437;

  public static final int tooltip_margin = 2131166438;

  public static final int tooltip_precise_anchor_extra_offset;

  public static final int tooltip_precise_anchor_threshold;

  public static final int tooltip_vertical_padding = 2131166441;

  public static final int tooltip_y_offset_non_touch;

  public static final int tooltip_y_offset_touch;

  static {
    // This block runs once, when the class is initialized, and gives each blank final its only
    // value. The values follow the same one-step order as the declarations above, so an inline
    // field and a static-block field never share a value.
    abc_action_bar_stacked_max_height = 2131165853;
    abc_action_bar_stacked_tab_max_width = 2131165854;
    abc_cascading_menus_min_smallest_width = 2131165866;
    abc_config_prefDialogWidth = 2131165867;
    abc_dropdownitem_icon_width = 2131165885;
    abc_dropdownitem_text_padding_left = 2131165886;
    abc_search_view_preferred_height = 2131165898;
    abc_search_view_preferred_width = 2131165899;
    abc_star_big = 2131165903;
    abc_star_medium = 2131165904;
    abc_star_small = 2131165905;
    tooltip_precise_anchor_extra_offset = 2131166439;
    tooltip_precise_anchor_threshold = 2131166440;
    tooltip_y_offset_non_touch = 2131166442;
    tooltip_y_offset_touch = 2131166443;
  }
}

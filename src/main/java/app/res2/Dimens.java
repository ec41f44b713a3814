/*
 * Gives fixed int values to a long list of names in one final class, whose only members are static
 * final int fields. Callers read a field by name to get its number. Most fields are constant
 * variables set inline, so a class that reads one keeps the value it was compiled with. The rest
 * are blank finals set by the static block at the end, so each read of those goes through this
 * class at run time, and the first such read runs that block. In declaration order the values
 * rise, and each blank final's value falls into the gap its inline neighbours leave, so together
 * they form one ascending sequence.
 */
package app.res2;

/**
 * Declared final, so it cannot be subclassed. It declares no methods, and every field is static,
 * so an instance would hold no state.
 */
public final class Dimens {
  /**
   * First and lowest value in the sequence. From here the values rise by one per field within each
   * unbroken run.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070002;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f070003;

  public static final int abc_action_bar_default_height_material = 0x7f070004;

  public static final int abc_action_bar_default_padding_end_material = 0x7f070005;

  public static final int abc_action_bar_default_padding_start_material = 0x7f070006;

  public static final int abc_action_bar_elevation_material = 0x7f070007;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070008;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f070009;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000a;

  public static final int abc_action_bar_stacked_max_height = 0x7f07000b;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000c;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000d;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000e;

  public static final int abc_action_button_min_height_material = 0x7f07000f;

  public static final int abc_action_button_min_width_material = 0x7f070010;

  public static final int abc_action_button_min_width_overflow_material = 0x7f070011;

  public static final int abc_alert_dialog_button_bar_height = 0x7f070012;

  public static final int abc_alert_dialog_button_dimen = 0x7f070013;

  public static final int abc_button_inset_horizontal_material = 0x7f070014;

  public static final int abc_button_inset_vertical_material = 0x7f070015;

  public static final int abc_button_padding_horizontal_material = 0x7f070016;

  public static final int abc_button_padding_vertical_material = 0x7f070017;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f070018;

  public static final int abc_config_prefDialogWidth = 0x7f070019;

  public static final int abc_control_corner_material = 0x7f07001a;

  public static final int abc_control_inset_material = 0x7f07001b;

  public static final int abc_control_padding_material = 0x7f07001c;

  public static final int abc_dialog_corner_radius_material = 0x7f07001d;

  public static final int abc_dialog_fixed_height_major = 0x7f07001e;

  public static final int abc_dialog_fixed_height_minor = 0x7f07001f;

  public static final int abc_dialog_fixed_width_major = 0x7f070020;

  public static final int abc_dialog_fixed_width_minor = 0x7f070021;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070022;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f070023;

  public static final int abc_dialog_min_width_major = 0x7f070024;

  public static final int abc_dialog_min_width_minor = 0x7f070025;

  public static final int abc_dialog_padding_material = 0x7f070026;

  public static final int abc_dialog_padding_top_material = 0x7f070027;

  public static final int abc_dialog_title_divider_material = 0x7f070028;

  public static final int abc_disabled_alpha_material_dark = 0x7f070029;

  public static final int abc_disabled_alpha_material_light = 0x7f07002a;

  public static final int abc_dropdownitem_icon_width = 0x7f07002b;

  public static final int abc_dropdownitem_text_padding_left = 0x7f07002c;

  public static final int abc_dropdownitem_text_padding_right = 0x7f07002d;

  public static final int abc_edit_text_inset_bottom_material = 0x7f07002e;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f07002f;

  public static final int abc_edit_text_inset_top_material = 0x7f070030;

  public static final int abc_floating_window_z = 0x7f070031;

  public static final int abc_list_item_height_large_material = 0x7f070032;

  public static final int abc_list_item_height_material = 0x7f070033;

  public static final int abc_list_item_height_small_material = 0x7f070034;

  public static final int abc_list_item_padding_horizontal_material = 0x7f070035;

  public static final int abc_panel_menu_list_width = 0x7f070036;

  public static final int abc_progress_bar_height_material = 0x7f070037;

  public static final int abc_search_view_preferred_height = 0x7f070038;

  public static final int abc_search_view_preferred_width = 0x7f070039;

  public static final int abc_seekbar_track_background_height_material = 0x7f07003a;

  public static final int abc_seekbar_track_progress_height_material = 0x7f07003b;

  public static final int abc_select_dialog_padding_start_material = 0x7f07003c;

  public static final int abc_switch_padding = 0x7f07003d;

  public static final int abc_text_size_body_1_material = 0x7f07003e;

  public static final int abc_text_size_body_2_material = 0x7f07003f;

  public static final int abc_text_size_button_material = 0x7f070040;

  public static final int abc_text_size_caption_material = 0x7f070041;

  public static final int abc_text_size_display_1_material = 0x7f070042;

  public static final int abc_text_size_display_2_material = 0x7f070043;

  public static final int abc_text_size_display_3_material = 0x7f070044;

  public static final int abc_text_size_display_4_material = 0x7f070045;

  public static final int abc_text_size_headline_material = 0x7f070046;

  public static final int abc_text_size_large_material = 0x7f070047;

  public static final int abc_text_size_medium_material = 0x7f070048;

  public static final int abc_text_size_menu_header_material = 0x7f070049;

  public static final int abc_text_size_menu_material = 0x7f07004a;

  public static final int abc_text_size_small_material = 0x7f07004b;

  public static final int abc_text_size_subhead_material = 0x7f07004c;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004d;

  public static final int abc_text_size_title_material = 0x7f07004e;

  public static final int abc_text_size_title_material_toolbar = 0x7f07004f;

  /**
   * Continues the run straight after abc_text_size_title_material_toolbar, which ends the abc_
   * prefix at 0x7f07004f, so this takes 0x7f070050.
   */
  public static final int action_bar_size = 0x7f070050;

  public static final int appcompat_dialog_background_inset = 0x7f070051;

  /**
   * The sequence jumps from 0x7f070051 to 0x7f07005b here, which skips nine values (0x52 through
   * 0x5a) that no field here holds. Code must not assume the numbers are contiguous.
   */
  public static final int cardview_compat_inset_shadow = 0x7f07005b;

  public static final int cardview_default_elevation = 0x7f07005c;

  public static final int cardview_default_radius = 0x7f07005d;

  public static final int compat_button_inset_horizontal_material = 0x7f07005e;

  public static final int compat_button_inset_vertical_material = 0x7f07005f;

  public static final int compat_button_padding_horizontal_material = 0x7f070060;

  public static final int compat_button_padding_vertical_material = 0x7f070061;

  public static final int compat_control_corner_material = 0x7f070062;

  public static final int compat_notification_large_icon_max_height = 0x7f070063;

  public static final int compat_notification_large_icon_max_width = 0x7f070064;

  /**
   * Inline constant 0x7f070065. The next three fields are blank finals whose values, 0x66 to 0x68,
   * come from the static block and fill the space up to 0x7f070069.
   */
  public static final int default_dimension = 0x7f070065;

  /**
   * Blank final with no initializer. Its value, 0x7f070066, is set in the static block. Java
   * requires that block to assign it exactly once, so removing that assignment stops the class
   * from compiling.
   */
  public static final int design_appbar_elevation;

  public static final int design_bottom_navigation_active_item_max_width;

  public static final int design_bottom_navigation_active_item_min_width;

  /**
   * Back to an inline constant at 0x7f070069, which directly follows
   * design_bottom_navigation_active_item_min_width's 0x7f070068 from the static block.
   */
  public static final int design_bottom_navigation_active_text_size = 0x7f070069;

  public static final int design_bottom_navigation_elevation = 0x7f07006a;

  /**
   * Starts six blank finals in a row, through design_bottom_navigation_shadow_height. The static
   * block gives them 0x7f07006b to 0x7f070070, one apart, between the inline 0x6a and 0x71.
   */
  public static final int design_bottom_navigation_height;

  public static final int design_bottom_navigation_icon_size;

  public static final int design_bottom_navigation_item_max_width;

  public static final int design_bottom_navigation_item_min_width;

  public static final int design_bottom_navigation_margin;

  public static final int design_bottom_navigation_shadow_height;

  /**
   * Inline again at 0x7f070071, right after the last of the six statically assigned values,
   * 0x7f070070.
   */
  public static final int design_bottom_navigation_text_size = 0x7f070071;

  public static final int design_bottom_sheet_elevation = 0x7f070072;

  public static final int design_bottom_sheet_modal_elevation = 0x7f070073;

  /**
   * A lone blank final between two inline neighbours. It gets 0x7f070074, between
   * design_bottom_sheet_modal_elevation (0x73) and design_fab_border_width (0x75).
   */
  public static final int design_bottom_sheet_peek_height_min;

  public static final int design_fab_border_width = 0x7f070075;

  public static final int design_fab_elevation = 0x7f070076;

  public static final int design_fab_image_size = 0x7f070077;

  /**
   * This and design_fab_size_normal are blank finals taking 0x7f070078 and 0x7f070079, between
   * design_fab_image_size (0x77) and design_fab_translation_z_hovered_focused (0x7a).
   */
  public static final int design_fab_size_mini;

  public static final int design_fab_size_normal;

  public static final int design_fab_translation_z_hovered_focused = 0x7f07007a;

  public static final int design_fab_translation_z_pressed = 0x7f07007b;

  public static final int design_navigation_elevation = 0x7f07007c;

  public static final int design_navigation_icon_padding = 0x7f07007d;

  /**
   * Blank final, given 0x7f07007e in the static block. That fills the one-value gap between
   * design_navigation_icon_padding (0x7d) and design_navigation_item_horizontal_padding (0x7f).
   */
  public static final int design_navigation_icon_size;

  public static final int design_navigation_item_horizontal_padding = 0x7f07007f;

  public static final int design_navigation_item_icon_padding = 0x7f070080;

  public static final int design_navigation_max_width = 0x7f070081;

  public static final int design_navigation_padding_bottom = 0x7f070082;

  /**
   * Blank final set to 0x7f070083. The inline fields on either side hold 0x82 and 0x84.
   */
  public static final int design_navigation_separator_vertical_padding;

  public static final int design_snackbar_action_inline_max_width = 0x7f070084;

  public static final int design_snackbar_action_text_color_alpha = 0x7f070085;

  public static final int design_snackbar_background_corner_radius = 0x7f070086;

  public static final int design_snackbar_elevation = 0x7f070087;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7f070088;

  public static final int design_snackbar_max_width = 0x7f070089;

  public static final int design_snackbar_min_width = 0x7f07008a;

  public static final int design_snackbar_padding_horizontal = 0x7f07008b;

  /**
   * This and the next field are blank finals, set to 0x7f07008c and 0x7f07008d, between
   * design_snackbar_padding_horizontal (0x8b) and design_snackbar_text_size (0x8e).
   */
  public static final int design_snackbar_padding_vertical;

  public static final int design_snackbar_padding_vertical_2lines;

  public static final int design_snackbar_text_size = 0x7f07008e;

  public static final int design_tab_max_width = 0x7f07008f;

  /**
   * Blank final 0x7f070090, between design_tab_max_width (0x8f) and design_tab_text_size (0x91).
   */
  public static final int design_tab_scrollable_min_width;

  public static final int design_tab_text_size = 0x7f070091;

  /**
   * This and design_textinput_caption_translate_y are blank finals at 0x7f070092 and 0x7f070093.
   * The latter is the highest design_ value.
   */
  public static final int design_tab_text_size_2line;

  public static final int design_textinput_caption_translate_y;

  /**
   * Jumps from the design_ run's top value, 0x7f070093, to 0x7f0700b2, which skips thirty values
   * (0x94 through 0xb1).
   */
  public static final int disabled_alpha_material_dark = 0x7f0700b2;

  public static final int disabled_alpha_material_light = 0x7f0700b3;

  /**
   * Skips seven values, 0xb4 through 0xba, after disabled_alpha_material_light, and resumes at
   * 0x7f0700bb.
   */
  public static final int fastscroll_default_thickness = 0x7f0700bb;

  public static final int fastscroll_margin = 0x7f0700bc;

  public static final int fastscroll_minimum_range = 0x7f0700bd;

  /**
   * After fastscroll_minimum_range at 0xbd, this resumes at 0xc0, which leaves 0xbe and 0xbf
   * unassigned here.
   */
  public static final int highlight_alpha_material_colored = 0x7f0700c0;

  public static final int highlight_alpha_material_dark = 0x7f0700c1;

  public static final int highlight_alpha_material_light = 0x7f0700c2;

  public static final int hint_alpha_material_dark = 0x7f0700c3;

  public static final int hint_alpha_material_light = 0x7f0700c4;

  public static final int hint_pressed_alpha_material_dark = 0x7f0700c5;

  public static final int hint_pressed_alpha_material_light = 0x7f0700c6;

  /**
   * Skips five values, 0xc7 through 0xcb, after hint_pressed_alpha_material_light (0xc6).
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700cc;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700cd;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700ce;

  /**
   * The widest jump so far: from item_touch_helper_swipe_escape_velocity at 0x7f0700ce to
   * 0x7f07012e, which skips 95 values.
   */
  public static final int material_emphasis_disabled = 0x7f07012e;

  public static final int material_emphasis_high_type = 0x7f07012f;

  public static final int material_emphasis_medium = 0x7f070130;

  public static final int material_text_view_test_line_height = 0x7f070131;

  public static final int material_text_view_test_line_height_override = 0x7f070132;

  /**
   * Starts the mtrl_ names at 0x7f070133, directly after
   * material_text_view_test_line_height_override at 0x132.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070133;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7f070134;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7f070135;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7f070136;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070137;

  /**
   * Starts four blank finals, through mtrl_badge_text_horizontal_edge_offset. The static block
   * sets them to 0x7f070138 to 0x7f07013b, one apart.
   */
  public static final int mtrl_badge_horizontal_edge_offset;

  public static final int mtrl_badge_long_text_horizontal_padding;

  public static final int mtrl_badge_radius;

  public static final int mtrl_badge_text_horizontal_edge_offset;

  /**
   * Inline at 0x7f07013c. It is surrounded by blank finals on both sides, so both of its
   * neighbours get their values only when the static block runs.
   */
  public static final int mtrl_badge_text_size = 0x7f07013c;

  /**
   * Starts three blank finals, through mtrl_bottomappbar_fab_bottom_margin, set to 0x7f07013d,
   * 0x7f07013e and 0x7f07013f. The inline run resumes at 0x140.
   */
  public static final int mtrl_badge_with_text_radius;

  /**
   * Its camel-case spelling differs from the snake_case names around it. It still takes its place
   * in the ascending order, at 0x7f07013e.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode;

  public static final int mtrl_bottomappbar_fab_bottom_margin;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070140;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070141;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070142;

  public static final int mtrl_bottomappbar_height = 0x7f070143;

  public static final int mtrl_btn_corner_radius = 0x7f070144;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7f070145;

  public static final int mtrl_btn_disabled_elevation = 0x7f070146;

  public static final int mtrl_btn_disabled_z = 0x7f070147;

  public static final int mtrl_btn_elevation = 0x7f070148;

  public static final int mtrl_btn_focused_z = 0x7f070149;

  public static final int mtrl_btn_hovered_z = 0x7f07014a;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7f07014b;

  public static final int mtrl_btn_icon_padding = 0x7f07014c;

  public static final int mtrl_btn_inset = 0x7f07014d;

  public static final int mtrl_btn_letter_spacing = 0x7f07014e;

  public static final int mtrl_btn_padding_bottom = 0x7f07014f;

  public static final int mtrl_btn_padding_left = 0x7f070150;

  public static final int mtrl_btn_padding_right = 0x7f070151;

  public static final int mtrl_btn_padding_top = 0x7f070152;

  public static final int mtrl_btn_pressed_z = 0x7f070153;

  public static final int mtrl_btn_stroke_size = 0x7f070154;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7f070155;

  public static final int mtrl_btn_text_btn_padding_left = 0x7f070156;

  public static final int mtrl_btn_text_btn_padding_right = 0x7f070157;

  public static final int mtrl_btn_text_size = 0x7f070158;

  public static final int mtrl_btn_z = 0x7f070159;

  public static final int mtrl_calendar_action_height = 0x7f07015a;

  public static final int mtrl_calendar_action_padding = 0x7f07015b;

  /**
   * This and mtrl_calendar_content_padding are blank finals at 0x7f07015c and 0x7f07015d, after
   * mtrl_calendar_action_padding (0x15b).
   */
  public static final int mtrl_calendar_bottom_padding;

  public static final int mtrl_calendar_content_padding;

  public static final int mtrl_calendar_day_corner = 0x7f07015e;

  /**
   * Blank final 0x7f07015f, between mtrl_calendar_day_corner (0x15e) and
   * mtrl_calendar_day_horizontal_padding (0x160).
   */
  public static final int mtrl_calendar_day_height;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7f070160;

  public static final int mtrl_calendar_day_today_stroke = 0x7f070161;

  public static final int mtrl_calendar_day_vertical_padding = 0x7f070162;

  /**
   * Starts three blank finals, through mtrl_calendar_dialog_background_inset, with values 0x163 to
   * 0x165, between 0x162 and the inline 0x166.
   */
  public static final int mtrl_calendar_day_width;

  public static final int mtrl_calendar_days_of_week_height;

  public static final int mtrl_calendar_dialog_background_inset;

  public static final int mtrl_calendar_header_content_padding = 0x7f070166;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070167;

  public static final int mtrl_calendar_header_divider_thickness = 0x7f070168;

  public static final int mtrl_calendar_header_height = 0x7f070169;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7f07016a;

  public static final int mtrl_calendar_header_selection_line_height = 0x7f07016b;

  public static final int mtrl_calendar_header_text_padding = 0x7f07016c;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07016d;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07016e;

  public static final int mtrl_calendar_landscape_header_width = 0x7f07016f;

  /**
   * Starts the longest blank-final run in the calendar group: six fields, through
   * mtrl_calendar_navigation_top_padding, set to 0x7f070170 to 0x7f070175.
   */
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis;

  public static final int mtrl_calendar_month_horizontal_padding;

  public static final int mtrl_calendar_month_vertical_padding;

  public static final int mtrl_calendar_navigation_bottom_padding;

  public static final int mtrl_calendar_navigation_height;

  public static final int mtrl_calendar_navigation_top_padding;

  /**
   * Inline at 0x7f070176, directly after the six statically assigned calendar values.
   */
  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070176;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070177;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070178;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070179;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07017a;

  public static final int mtrl_calendar_text_input_padding_top = 0x7f07017b;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7f07017c;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07017d;

  public static final int mtrl_calendar_year_corner = 0x7f07017e;

  public static final int mtrl_calendar_year_height = 0x7f07017f;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7f070180;

  public static final int mtrl_calendar_year_vertical_padding = 0x7f070181;

  public static final int mtrl_calendar_year_width = 0x7f070182;

  /**
   * This and mtrl_card_checked_icon_size are blank finals at 0x183 and 0x184, after
   * mtrl_calendar_year_width (0x182).
   */
  public static final int mtrl_card_checked_icon_margin;

  public static final int mtrl_card_checked_icon_size;

  public static final int mtrl_card_corner_radius = 0x7f070185;

  public static final int mtrl_card_dragged_z = 0x7f070186;

  public static final int mtrl_card_elevation = 0x7f070187;

  public static final int mtrl_card_spacing = 0x7f070188;

  public static final int mtrl_chip_pressed_translation_z = 0x7f070189;

  public static final int mtrl_chip_text_size = 0x7f07018a;

  /**
   * This and the next field are blank finals (0x18b, 0x18c).
   * mtrl_exposed_dropdown_menu_popup_vertical_padding below is another one (0x18e), split off by
   * the inline 0x18d.
   */
  public static final int mtrl_edittext_rectangle_top_offset;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07018d;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;

  public static final int mtrl_extended_fab_bottom_padding = 0x7f07018f;

  public static final int mtrl_extended_fab_corner_radius = 0x7f070190;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7f070191;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070192;

  public static final int mtrl_extended_fab_elevation = 0x7f070193;

  public static final int mtrl_extended_fab_end_padding = 0x7f070194;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7f070195;

  public static final int mtrl_extended_fab_icon_size = 0x7f070196;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070197;

  public static final int mtrl_extended_fab_min_height = 0x7f070198;

  public static final int mtrl_extended_fab_min_width = 0x7f070199;

  public static final int mtrl_extended_fab_start_padding = 0x7f07019a;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7f07019b;

  public static final int mtrl_extended_fab_top_padding = 0x7f07019c;

  public static final int mtrl_extended_fab_translation_z_base = 0x7f07019d;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07019e;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07019f;

  public static final int mtrl_fab_elevation = 0x7f0701a0;

  /**
   * Blank final 0x7f0701a1, between mtrl_fab_elevation (0x1a0) and
   * mtrl_fab_translation_z_hovered_focused (0x1a2).
   */
  public static final int mtrl_fab_min_touch_target;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0701a2;

  public static final int mtrl_fab_translation_z_pressed = 0x7f0701a3;

  public static final int mtrl_high_ripple_default_alpha = 0x7f0701a4;

  public static final int mtrl_high_ripple_focused_alpha = 0x7f0701a5;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7f0701a6;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7f0701a7;

  public static final int mtrl_large_touch_target = 0x7f0701a8;

  public static final int mtrl_low_ripple_default_alpha = 0x7f0701a9;

  public static final int mtrl_low_ripple_focused_alpha = 0x7f0701aa;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7f0701ab;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7f0701ac;

  /**
   * Blank final 0x7f0701ad, which closes the gap after mtrl_low_ripple_pressed_alpha (0x1ac).
   */
  public static final int mtrl_min_touch_target_size;

  public static final int mtrl_navigation_elevation = 0x7f0701ae;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7f0701af;

  public static final int mtrl_navigation_item_icon_padding = 0x7f0701b0;

  public static final int mtrl_navigation_item_icon_size = 0x7f0701b1;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0701b2;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0701b3;

  public static final int mtrl_shape_corner_size_large_component = 0x7f0701b4;

  public static final int mtrl_shape_corner_size_medium_component = 0x7f0701b5;

  /**
   * Blank final 0x7f0701b6. It is the only one of the three corner-size fields not set inline.
   */
  public static final int mtrl_shape_corner_size_small_component;

  public static final int mtrl_slider_halo_radius = 0x7f0701b7;

  /**
   * Blank final 0x7f0701b8, between mtrl_slider_halo_radius (0x1b7) and mtrl_slider_label_radius
   * (0x1b9).
   */
  public static final int mtrl_slider_label_padding;

  public static final int mtrl_slider_label_radius = 0x7f0701b9;

  public static final int mtrl_slider_label_square_side = 0x7f0701ba;

  public static final int mtrl_slider_thumb_elevation = 0x7f0701bb;

  public static final int mtrl_slider_thumb_radius = 0x7f0701bc;

  public static final int mtrl_slider_track_height = 0x7f0701bd;

  /**
   * Starts three blank finals, through mtrl_slider_widget_height, set to 0x1be to 0x1c0.
   */
  public static final int mtrl_slider_track_side_padding;

  public static final int mtrl_slider_track_top;

  public static final int mtrl_slider_widget_height;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0701c1;

  /**
   * Blank final 0x7f0701c2, between the two snackbar alpha constants at 0x1c1 and 0x1c3.
   */
  public static final int mtrl_snackbar_background_corner_radius;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0701c3;

  public static final int mtrl_snackbar_margin = 0x7f0701c4;

  /**
   * Blank final 0x7f0701c5, between mtrl_snackbar_margin (0x1c4) and the text-input group (0x1c6).
   */
  public static final int mtrl_switch_thumb_elevation;

  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0701c6;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7f0701c7;

  /**
   * Starts four blank finals, through mtrl_textinput_counter_margin_start, set to 0x1c8 to 0x1cb.
   */
  public static final int mtrl_textinput_box_label_cutout_padding;

  public static final int mtrl_textinput_box_stroke_width_default;

  public static final int mtrl_textinput_box_stroke_width_focused;

  public static final int mtrl_textinput_counter_margin_start;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7f0701cc;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0701cd;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7f0701ce;

  public static final int mtrl_toolbar_default_height = 0x7f0701cf;

  /**
   * Blank final 0x7f0701d0, which fills the one-value gap between mtrl_toolbar_default_height
   * (0x1cf) and mtrl_tooltip_cornerSize (0x1d1).
   */
  public static final int mtrl_tooltip_arrowSize;

  public static final int mtrl_tooltip_cornerSize = 0x7f0701d1;

  public static final int mtrl_tooltip_minHeight = 0x7f0701d2;

  public static final int mtrl_tooltip_minWidth = 0x7f0701d3;

  public static final int mtrl_tooltip_padding = 0x7f0701d4;

  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0701d5;

  /**
   * Starts an unbroken inline run of fifteen notification_ values, 0x1d6 to 0x1e4, with no blank
   * finals among them.
   */
  public static final int notification_action_icon_size = 0x7f0701d6;

  public static final int notification_action_text_size = 0x7f0701d7;

  public static final int notification_big_circle_margin = 0x7f0701d8;

  public static final int notification_content_margin_start = 0x7f0701d9;

  public static final int notification_large_icon_height = 0x7f0701da;

  public static final int notification_large_icon_width = 0x7f0701db;

  public static final int notification_main_column_padding_top = 0x7f0701dc;

  public static final int notification_media_narrow_margin = 0x7f0701dd;

  public static final int notification_right_icon_size = 0x7f0701de;

  public static final int notification_right_side_padding_top = 0x7f0701df;

  public static final int notification_small_icon_background_padding = 0x7f0701e0;

  public static final int notification_small_icon_size_as_large = 0x7f0701e1;

  public static final int notification_subtext_size = 0x7f0701e2;

  public static final int notification_top_pad = 0x7f0701e3;

  public static final int notification_top_pad_large_text = 0x7f0701e4;

  /**
   * Skips 31 values, 0x1e5 through 0x203, after notification_top_pad_large_text.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f070204;

  /**
   * Skips fourteen values, 0x205 through 0x212, after test_mtrl_calendar_day_cornerSize.
   */
  public static final int tooltip_corner_radius = 0x7f070213;

  public static final int tooltip_horizontal_padding = 0x7f070214;

  public static final int tooltip_margin = 0x7f070215;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f070216;

  public static final int tooltip_precise_anchor_threshold = 0x7f070217;

  public static final int tooltip_vertical_padding = 0x7f070218;

  public static final int tooltip_y_offset_non_touch = 0x7f070219;

  /**
   * Last field and highest value here, 0x7f07021a. It ends the contiguous tooltip run that began
   * at 0x213.
   */
  public static final int tooltip_y_offset_touch = 0x7f07021a;

  // These are assigned here rather than inline, so they are not compile-time constants.
  static {
    // Java runs this block once, when the class is initialized, in textual order. A read of any
    // field below from elsewhere triggers that initialization first. Because these fields are not
    // constant variables, they cannot serve as switch case labels or annotation element values.
    design_appbar_elevation = 0x7f070066;
    design_bottom_navigation_active_item_max_width = 0x7f070067;
    design_bottom_navigation_active_item_min_width = 0x7f070068;
    design_bottom_navigation_height = 0x7f07006b;
    design_bottom_navigation_icon_size = 0x7f07006c;
    design_bottom_navigation_item_max_width = 0x7f07006d;
    design_bottom_navigation_item_min_width = 0x7f07006e;
    design_bottom_navigation_margin = 0x7f07006f;
    design_bottom_navigation_shadow_height = 0x7f070070;
    // 0x7f070074 sits between design_bottom_sheet_modal_elevation (0x73) and
    // design_fab_border_width (0x75), so the combined sequence stays ascending.
    design_bottom_sheet_peek_height_min = 0x7f070074;
    // These two assignments give consecutive values, 0x78 and 0x79, matching the two adjacent
    // blank declarations for the fab sizes.
    design_fab_size_mini = 0x7f070078;
    design_fab_size_normal = 0x7f070079;
    design_navigation_icon_size = 0x7f07007e;
    design_navigation_separator_vertical_padding = 0x7f070083;
    // Both snackbar vertical paddings are set here, to 0x8c and 0x8d, in the same order as their
    // declarations.
    design_snackbar_padding_vertical = 0x7f07008c;
    design_snackbar_padding_vertical_2lines = 0x7f07008d;
    design_tab_scrollable_min_width = 0x7f070090;
    design_tab_text_size_2line = 0x7f070092;
    // Highest value assigned for the design_ names, 0x7f070093. The inline sequence picks up again
    // only at 0x7f0700b2.
    design_textinput_caption_translate_y = 0x7f070093;
    // The mtrl_ assignments start here. They keep the declaration order, so each value can be
    // checked against the inline field declared just before its target.
    mtrl_badge_horizontal_edge_offset = 0x7f070138;
    mtrl_badge_long_text_horizontal_padding = 0x7f070139;
    mtrl_badge_radius = 0x7f07013a;
    mtrl_badge_text_horizontal_edge_offset = 0x7f07013b;
    mtrl_badge_with_text_radius = 0x7f07013d;
    mtrl_bottomappbar_fabOffsetEndMode = 0x7f07013e;
    // 0x7f07013f is directly followed by mtrl_bottomappbar_fab_cradle_margin's inline 0x7f070140.
    mtrl_bottomappbar_fab_bottom_margin = 0x7f07013f;
    mtrl_calendar_bottom_padding = 0x7f07015c;
    mtrl_calendar_content_padding = 0x7f07015d;
    mtrl_calendar_day_height = 0x7f07015f;
    mtrl_calendar_day_width = 0x7f070163;
    mtrl_calendar_days_of_week_height = 0x7f070164;
    mtrl_calendar_dialog_background_inset = 0x7f070165;
    // Six consecutive values, 0x170 through 0x175, one for each of the six blank calendar fields
    // declared together.
    mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070170;
    mtrl_calendar_month_horizontal_padding = 0x7f070171;
    mtrl_calendar_month_vertical_padding = 0x7f070172;
    mtrl_calendar_navigation_bottom_padding = 0x7f070173;
    mtrl_calendar_navigation_height = 0x7f070174;
    mtrl_calendar_navigation_top_padding = 0x7f070175;
    mtrl_card_checked_icon_margin = 0x7f070183;
    mtrl_card_checked_icon_size = 0x7f070184;
    mtrl_edittext_rectangle_top_offset = 0x7f07018b;
    mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07018c;
    mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07018e;
    mtrl_fab_min_touch_target = 0x7f0701a1;
    mtrl_min_touch_target_size = 0x7f0701ad;
    // 0x7f0701b6 lies between mtrl_shape_corner_size_medium_component (0x1b5) and
    // mtrl_slider_halo_radius (0x1b7).
    mtrl_shape_corner_size_small_component = 0x7f0701b6;
    mtrl_slider_label_padding = 0x7f0701b8;
    mtrl_slider_track_side_padding = 0x7f0701be;
    mtrl_slider_track_top = 0x7f0701bf;
    mtrl_slider_widget_height = 0x7f0701c0;
    mtrl_snackbar_background_corner_radius = 0x7f0701c2;
    mtrl_switch_thumb_elevation = 0x7f0701c5;
    // The four text-input values, 0x1c8 to 0x1cb, run up to mtrl_textinput_end_icon_margin_start's
    // inline 0x1cc.
    mtrl_textinput_box_label_cutout_padding = 0x7f0701c8;
    mtrl_textinput_box_stroke_width_default = 0x7f0701c9;
    mtrl_textinput_box_stroke_width_focused = 0x7f0701ca;
    mtrl_textinput_counter_margin_start = 0x7f0701cb;
    // Last assignment, 0x7f0701d0, between mtrl_toolbar_default_height (0x1cf) and
    // mtrl_tooltip_cornerSize (0x1d1). After this line every blank final has been set.
    mtrl_tooltip_arrowSize = 0x7f0701d0;
  }
}

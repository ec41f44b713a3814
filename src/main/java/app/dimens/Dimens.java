/*
 * Maps names to fixed int values held in public static final fields of a single class that has no
 * methods; callers read a field such as Dimens.tooltip_margin to get its number. Most fields get
 * their value in the declaration and are compile-time constants. The rest are declared blank and
 * assigned once in the static initializer at the end, which runs before any of them can be read.
 * Read in declaration order, the values rise strictly, and the static block's values fill the
 * holes the initialized fields leave, so no number is used twice. No field can change after class
 * initialization, so no call order matters.
 */
package app.dimens;

/**
 * Declared final so it cannot be subclassed. Every member is static, so code reads the fields
 * through the class name. An instance, which the implicit public constructor still allows, carries
 * no state of its own.
 */
public final class Dimens {

	/**
	 * The abc_ group starts the sequence at 2131165186 and runs without holes through
	 * abc_text_size_title_material_toolbar at 2131165263, one higher per field; for example
	 * abc_action_bar_default_height_material is 2131165186 + 2 = 2131165188. Each of these
	 * initializers is a constant expression, so javac copies the number into every class that
	 * reads it. Changing a value here takes effect in those callers only after they are
	 * recompiled.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165186;
	public static final int abc_action_bar_content_inset_with_nav = 2131165187;
	public static final int abc_action_bar_default_height_material = 2131165188;
	public static final int abc_action_bar_default_padding_end_material = 2131165189;
	public static final int abc_action_bar_default_padding_start_material = 2131165190;
	public static final int abc_action_bar_elevation_material = 2131165191;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165192;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165193;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165194;
	public static final int abc_action_bar_stacked_max_height = 2131165195;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165196;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165197;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165198;
	public static final int abc_action_button_min_height_material = 2131165199;
	public static final int abc_action_button_min_width_material = 2131165200;
	public static final int abc_action_button_min_width_overflow_material = 2131165201;
	public static final int abc_alert_dialog_button_bar_height = 2131165202;
	public static final int abc_alert_dialog_button_dimen = 2131165203;
	public static final int abc_button_inset_horizontal_material = 2131165204;
	public static final int abc_button_inset_vertical_material = 2131165205;
	public static final int abc_button_padding_horizontal_material = 2131165206;
	public static final int abc_button_padding_vertical_material = 2131165207;
	public static final int abc_cascading_menus_min_smallest_width = 2131165208;
	public static final int abc_config_prefDialogWidth = 2131165209;
	public static final int abc_control_corner_material = 2131165210;
	public static final int abc_control_inset_material = 2131165211;
	public static final int abc_control_padding_material = 2131165212;
	public static final int abc_dialog_corner_radius_material = 2131165213;
	public static final int abc_dialog_fixed_height_major = 2131165214;
	public static final int abc_dialog_fixed_height_minor = 2131165215;
	public static final int abc_dialog_fixed_width_major = 2131165216;
	public static final int abc_dialog_fixed_width_minor = 2131165217;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165218;
	public static final int abc_dialog_list_padding_top_no_title = 2131165219;
	public static final int abc_dialog_min_width_major = 2131165220;
	public static final int abc_dialog_min_width_minor = 2131165221;
	public static final int abc_dialog_padding_material = 2131165222;
	public static final int abc_dialog_padding_top_material = 2131165223;
	public static final int abc_dialog_title_divider_material = 2131165224;
	public static final int abc_disabled_alpha_material_dark = 2131165225;
	public static final int abc_disabled_alpha_material_light = 2131165226;
	public static final int abc_dropdownitem_icon_width = 2131165227;
	public static final int abc_dropdownitem_text_padding_left = 2131165228;
	public static final int abc_dropdownitem_text_padding_right = 2131165229;
	public static final int abc_edit_text_inset_bottom_material = 2131165230;
	public static final int abc_edit_text_inset_horizontal_material = 2131165231;
	public static final int abc_edit_text_inset_top_material = 2131165232;
	public static final int abc_floating_window_z = 2131165233;
	public static final int abc_list_item_height_large_material = 2131165234;
	public static final int abc_list_item_height_material = 2131165235;
	public static final int abc_list_item_height_small_material = 2131165236;
	public static final int abc_list_item_padding_horizontal_material = 2131165237;
	public static final int abc_panel_menu_list_width = 2131165238;
	public static final int abc_progress_bar_height_material = 2131165239;
	public static final int abc_search_view_preferred_height = 2131165240;
	public static final int abc_search_view_preferred_width = 2131165241;
	public static final int abc_seekbar_track_background_height_material = 2131165242;
	public static final int abc_seekbar_track_progress_height_material = 2131165243;
	public static final int abc_select_dialog_padding_start_material = 2131165244;
	public static final int abc_switch_padding = 2131165245;
	public static final int abc_text_size_body_1_material = 2131165246;
	public static final int abc_text_size_body_2_material = 2131165247;
	public static final int abc_text_size_button_material = 2131165248;
	public static final int abc_text_size_caption_material = 2131165249;
	public static final int abc_text_size_display_1_material = 2131165250;
	public static final int abc_text_size_display_2_material = 2131165251;
	public static final int abc_text_size_display_3_material = 2131165252;
	public static final int abc_text_size_display_4_material = 2131165253;
	public static final int abc_text_size_headline_material = 2131165254;
	public static final int abc_text_size_large_material = 2131165255;
	public static final int abc_text_size_medium_material = 2131165256;
	public static final int abc_text_size_menu_header_material = 2131165257;
	public static final int abc_text_size_menu_material = 2131165258;
	public static final int abc_text_size_small_material = 2131165259;
	public static final int abc_text_size_subhead_material = 2131165260;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165261;
	public static final int abc_text_size_title_material = 2131165262;
	public static final int abc_text_size_title_material_toolbar = 2131165263;
	/**
	 * action_bar_size and appcompat_dialog_background_inset continue the run at 2131165264 and
	 * 2131165265, directly after the abc_ fields.
	 */
	public static final int action_bar_size = 2131165264;
	public static final int appcompat_dialog_background_inset = 2131165265;
	/**
	 * A jump follows: after 2131165265 the next value is 2131165274, so the eight numbers
	 * 2131165266 to 2131165273 belong to no field in this class. A search by value for any of them
	 * finds no name here.
	 */
	public static final int cardview_compat_inset_shadow = 2131165274;
	public static final int cardview_default_elevation = 2131165275;
	public static final int cardview_default_radius = 2131165276;
	/**
	 * compat_ fields continue at 2131165277, right after the three cardview_ fields at 2131165274
	 * to 2131165276.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165277;
	public static final int compat_button_inset_vertical_material = 2131165278;
	public static final int compat_button_padding_horizontal_material = 2131165279;
	public static final int compat_button_padding_vertical_material = 2131165280;
	public static final int compat_control_corner_material = 2131165281;
	public static final int compat_notification_large_icon_max_height = 2131165282;
	public static final int compat_notification_large_icon_max_width = 2131165283;
	/**
	 * default_dimension takes 2131165285, leaving 2131165284 unused after
	 * compat_notification_large_icon_max_width at 2131165283.
	 */
	public static final int default_dimension = 2131165285;
	/**
	 * The first blank final has no value in its declaration and is assigned 2131165286 in the
	 * static block below. Such a field is not a constant variable, so callers read it at run time
	 * after the class is initialized. Unlike the initialized fields, it cannot serve as a switch
	 * case label or an annotation element value. The compiler rejects the class if the static
	 * block leaves it unassigned or assigns it twice.
	 */
	public static final int design_appbar_elevation;
	public static final int design_bottom_navigation_active_item_max_width;
	public static final int design_bottom_navigation_active_item_min_width;
	/**
	 * Initialized and blank fields interleave. This value, 2131165289, comes right after
	 * design_bottom_navigation_active_item_min_width, which the static block sets to 2131165288.
	 * Across both kinds of declaration, the design_ fields from default_dimension at 2131165285 to
	 * design_textinput_caption_translate_y at 2131165331 cover every number in between exactly
	 * once.
	 */
	public static final int design_bottom_navigation_active_text_size = 2131165289;
	public static final int design_bottom_navigation_elevation = 2131165290;
	public static final int design_bottom_navigation_height;
	public static final int design_bottom_navigation_icon_size;
	public static final int design_bottom_navigation_item_max_width;
	public static final int design_bottom_navigation_item_min_width;
	public static final int design_bottom_navigation_margin;
	public static final int design_bottom_navigation_shadow_height;
	public static final int design_bottom_navigation_text_size = 2131165297;
	public static final int design_bottom_sheet_elevation = 2131165298;
	public static final int design_bottom_sheet_modal_elevation = 2131165299;
	/**
	 * Blank like the ones above; its value 2131165300 sits between
	 * design_bottom_sheet_modal_elevation at 2131165299 and design_fab_border_width at 2131165301.
	 */
	public static final int design_bottom_sheet_peek_height_min;
	public static final int design_fab_border_width = 2131165301;
	public static final int design_fab_elevation = 2131165302;
	public static final int design_fab_image_size = 2131165303;
	public static final int design_fab_size_mini;
	public static final int design_fab_size_normal;
	public static final int design_fab_translation_z_hovered_focused = 2131165306;
	public static final int design_fab_translation_z_pressed = 2131165307;
	public static final int design_navigation_elevation = 2131165308;
	public static final int design_navigation_icon_padding = 2131165309;
	public static final int design_navigation_icon_size;
	public static final int design_navigation_item_horizontal_padding = 2131165311;
	public static final int design_navigation_item_icon_padding = 2131165312;
	public static final int design_navigation_max_width = 2131165313;
	public static final int design_navigation_padding_bottom = 2131165314;
	public static final int design_navigation_separator_vertical_padding;
	public static final int design_snackbar_action_inline_max_width = 2131165316;
	public static final int design_snackbar_action_text_color_alpha = 2131165317;
	public static final int design_snackbar_background_corner_radius = 2131165318;
	public static final int design_snackbar_elevation = 2131165319;
	public static final int design_snackbar_extra_spacing_horizontal = 2131165320;
	public static final int design_snackbar_max_width = 2131165321;
	public static final int design_snackbar_min_width = 2131165322;
	public static final int design_snackbar_padding_horizontal = 2131165323;
	public static final int design_snackbar_padding_vertical;
	public static final int design_snackbar_padding_vertical_2lines;
	public static final int design_snackbar_text_size = 2131165326;
	public static final int design_tab_max_width = 2131165327;
	public static final int design_tab_scrollable_min_width;
	public static final int design_tab_text_size = 2131165329;
	public static final int design_tab_text_size_2line;
	public static final int design_textinput_caption_translate_y;
	/**
	 * After 2131165331 the sequence resumes at 2131165362, so the 30 values from 2131165332 to
	 * 2131165361 are absent from this class.
	 */
	public static final int disabled_alpha_material_dark = 2131165362;
	public static final int disabled_alpha_material_light = 2131165363;
	/**
	 * fastscroll_ starts at 2131165370, leaving 2131165364 to 2131165369 unused after
	 * disabled_alpha_material_light.
	 */
	public static final int fastscroll_default_thickness = 2131165370;
	public static final int fastscroll_margin = 2131165371;
	public static final int fastscroll_minimum_range = 2131165372;
	/**
	 * 2131165373 has no field; the highlight_ and hint_ fields then run without holes from
	 * 2131165374 to 2131165380.
	 */
	public static final int highlight_alpha_material_colored = 2131165374;
	public static final int highlight_alpha_material_dark = 2131165375;
	public static final int highlight_alpha_material_light = 2131165376;
	public static final int hint_alpha_material_dark = 2131165377;
	public static final int hint_alpha_material_light = 2131165378;
	public static final int hint_pressed_alpha_material_dark = 2131165379;
	public static final int hint_pressed_alpha_material_light = 2131165380;
	/**
	 * The item_touch_helper_ values start at 2131165384, skipping 2131165381 to 2131165383.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165384;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131165385;
	public static final int item_touch_helper_swipe_escape_velocity = 2131165386;
	/**
	 * This is the widest hole in the list: for the 92 numbers from 2131165387 to 2131165478, no
	 * field appears before material_emphasis_disabled at 2131165479.
	 */
	public static final int material_emphasis_disabled = 2131165479;
	public static final int material_emphasis_high_type = 2131165480;
	public static final int material_emphasis_medium = 2131165481;
	public static final int material_text_view_test_line_height = 2131165482;
	public static final int material_text_view_test_line_height_override = 2131165483;
	/**
	 * The mtrl_alert_dialog_ fields start a stretch that has no holes up to
	 * notification_top_pad_large_text at 2131165643, counting the blank finals set in the static
	 * block.
	 */
	public static final int mtrl_alert_dialog_background_inset_bottom = 2131165484;
	public static final int mtrl_alert_dialog_background_inset_end = 2131165485;
	public static final int mtrl_alert_dialog_background_inset_start = 2131165486;
	public static final int mtrl_alert_dialog_background_inset_top = 2131165487;
	public static final int mtrl_alert_dialog_picker_background_inset = 2131165488;
	/**
	 * Four blank finals, set in the static block to 2131165489 through 2131165492, sit between
	 * mtrl_alert_dialog_picker_background_inset at 2131165488 and mtrl_badge_text_size at
	 * 2131165493. Code outside the class cannot see them unassigned, because reading any of them
	 * first triggers class initialization, which runs the static block.
	 */
	public static final int mtrl_badge_horizontal_edge_offset;
	public static final int mtrl_badge_long_text_horizontal_padding;
	public static final int mtrl_badge_radius;
	public static final int mtrl_badge_text_horizontal_edge_offset;
	/**
	 * mtrl_badge_text_size is an initialized constant even though its neighbours are blank, so a
	 * case label can use it while mtrl_badge_radius cannot.
	 */
	public static final int mtrl_badge_text_size = 2131165493;
	public static final int mtrl_badge_with_text_radius;
	/**
	 * These blank finals are set to 2131165495 and 2131165496. The mixed-case name
	 * mtrl_bottomappbar_fabOffsetEndMode still sorts by character code before
	 * mtrl_bottomappbar_fab_bottom_margin, since 'O' is below '_', and the values follow that
	 * order.
	 */
	public static final int mtrl_bottomappbar_fabOffsetEndMode;
	public static final int mtrl_bottomappbar_fab_bottom_margin;
	public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165497;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165498;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165499;
	public static final int mtrl_bottomappbar_height = 2131165500;
	public static final int mtrl_btn_corner_radius = 2131165501;
	public static final int mtrl_btn_dialog_btn_min_width = 2131165502;
	public static final int mtrl_btn_disabled_elevation = 2131165503;
	public static final int mtrl_btn_disabled_z = 2131165504;
	public static final int mtrl_btn_elevation = 2131165505;
	public static final int mtrl_btn_focused_z = 2131165506;
	public static final int mtrl_btn_hovered_z = 2131165507;
	public static final int mtrl_btn_icon_btn_padding_left = 2131165508;
	public static final int mtrl_btn_icon_padding = 2131165509;
	public static final int mtrl_btn_inset = 2131165510;
	public static final int mtrl_btn_letter_spacing = 2131165511;
	public static final int mtrl_btn_padding_bottom = 2131165512;
	public static final int mtrl_btn_padding_left = 2131165513;
	public static final int mtrl_btn_padding_right = 2131165514;
	public static final int mtrl_btn_padding_top = 2131165515;
	public static final int mtrl_btn_pressed_z = 2131165516;
	public static final int mtrl_btn_stroke_size = 2131165517;
	public static final int mtrl_btn_text_btn_icon_padding = 2131165518;
	public static final int mtrl_btn_text_btn_padding_left = 2131165519;
	public static final int mtrl_btn_text_btn_padding_right = 2131165520;
	public static final int mtrl_btn_text_size = 2131165521;
	public static final int mtrl_btn_z = 2131165522;
	/**
	 * The mtrl_calendar_ group mixes the two kinds most heavily. For example,
	 * mtrl_calendar_day_height is set to 2131165528 in the static block, between
	 * mtrl_calendar_day_corner at 2131165527 and mtrl_calendar_day_horizontal_padding at
	 * 2131165529.
	 */
	public static final int mtrl_calendar_action_height = 2131165523;
	public static final int mtrl_calendar_action_padding = 2131165524;
	public static final int mtrl_calendar_bottom_padding;
	public static final int mtrl_calendar_content_padding;
	public static final int mtrl_calendar_day_corner = 2131165527;
	public static final int mtrl_calendar_day_height;
	public static final int mtrl_calendar_day_horizontal_padding = 2131165529;
	public static final int mtrl_calendar_day_today_stroke = 2131165530;
	public static final int mtrl_calendar_day_vertical_padding = 2131165531;
	public static final int mtrl_calendar_day_width;
	public static final int mtrl_calendar_days_of_week_height;
	public static final int mtrl_calendar_dialog_background_inset;
	public static final int mtrl_calendar_header_content_padding = 2131165535;
	public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165536;
	public static final int mtrl_calendar_header_divider_thickness = 2131165537;
	public static final int mtrl_calendar_header_height = 2131165538;
	public static final int mtrl_calendar_header_height_fullscreen = 2131165539;
	public static final int mtrl_calendar_header_selection_line_height = 2131165540;
	public static final int mtrl_calendar_header_text_padding = 2131165541;
	public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165542;
	public static final int mtrl_calendar_header_toggle_margin_top = 2131165543;
	public static final int mtrl_calendar_landscape_header_width = 2131165544;
	/**
	 * These are six blank finals in a row, assigned 2131165545 through 2131165550 in the same
	 * order in the static block.
	 */
	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis;
	public static final int mtrl_calendar_month_horizontal_padding;
	public static final int mtrl_calendar_month_vertical_padding;
	public static final int mtrl_calendar_navigation_bottom_padding;
	public static final int mtrl_calendar_navigation_height;
	public static final int mtrl_calendar_navigation_top_padding;
	public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165551;
	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165552;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165553;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165554;
	public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165555;
	public static final int mtrl_calendar_text_input_padding_top = 2131165556;
	public static final int mtrl_calendar_title_baseline_to_top = 2131165557;
	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165558;
	public static final int mtrl_calendar_year_corner = 2131165559;
	public static final int mtrl_calendar_year_height = 2131165560;
	public static final int mtrl_calendar_year_horizontal_padding = 2131165561;
	public static final int mtrl_calendar_year_vertical_padding = 2131165562;
	public static final int mtrl_calendar_year_width = 2131165563;
	/**
	 * The mtrl_card_checked_ fields are blank, set to 2131165564 and 2131165565;
	 * mtrl_card_corner_radius follows at 2131165566.
	 */
	public static final int mtrl_card_checked_icon_margin;
	public static final int mtrl_card_checked_icon_size;
	public static final int mtrl_card_corner_radius = 2131165566;
	public static final int mtrl_card_dragged_z = 2131165567;
	public static final int mtrl_card_elevation = 2131165568;
	public static final int mtrl_card_spacing = 2131165569;
	public static final int mtrl_chip_pressed_translation_z = 2131165570;
	public static final int mtrl_chip_text_size = 2131165571;
	/**
	 * The elevation at 2131165572 and the vertical padding at 2131165574 are blank, while the
	 * vertical offset between them, 2131165573, is a constant.
	 */
	public static final int mtrl_exposed_dropdown_menu_popup_elevation;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165573;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
	public static final int mtrl_extended_fab_bottom_padding = 2131165575;
	public static final int mtrl_extended_fab_corner_radius = 2131165576;
	public static final int mtrl_extended_fab_disabled_elevation = 2131165577;
	public static final int mtrl_extended_fab_disabled_translation_z = 2131165578;
	public static final int mtrl_extended_fab_elevation = 2131165579;
	public static final int mtrl_extended_fab_end_padding = 2131165580;
	public static final int mtrl_extended_fab_end_padding_icon = 2131165581;
	public static final int mtrl_extended_fab_icon_size = 2131165582;
	public static final int mtrl_extended_fab_icon_text_spacing = 2131165583;
	public static final int mtrl_extended_fab_min_height = 2131165584;
	public static final int mtrl_extended_fab_min_width = 2131165585;
	public static final int mtrl_extended_fab_start_padding = 2131165586;
	public static final int mtrl_extended_fab_start_padding_icon = 2131165587;
	public static final int mtrl_extended_fab_top_padding = 2131165588;
	public static final int mtrl_extended_fab_translation_z_base = 2131165589;
	public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165590;
	public static final int mtrl_extended_fab_translation_z_pressed = 2131165591;
	public static final int mtrl_fab_elevation = 2131165592;
	/**
	 * This is the only blank final among the fab_ and extended_fab_ fields, set to 2131165593
	 * between mtrl_fab_elevation at 2131165592 and mtrl_fab_translation_z_hovered_focused at
	 * 2131165594.
	 */
	public static final int mtrl_fab_min_touch_target;
	public static final int mtrl_fab_translation_z_hovered_focused = 2131165594;
	public static final int mtrl_fab_translation_z_pressed = 2131165595;
	public static final int mtrl_high_ripple_default_alpha = 2131165596;
	public static final int mtrl_high_ripple_focused_alpha = 2131165597;
	public static final int mtrl_high_ripple_hovered_alpha = 2131165598;
	public static final int mtrl_high_ripple_pressed_alpha = 2131165599;
	public static final int mtrl_large_touch_target = 2131165600;
	public static final int mtrl_low_ripple_default_alpha = 2131165601;
	public static final int mtrl_low_ripple_focused_alpha = 2131165602;
	public static final int mtrl_low_ripple_hovered_alpha = 2131165603;
	public static final int mtrl_low_ripple_pressed_alpha = 2131165604;
	public static final int mtrl_min_touch_target_size = 2131165605;
	public static final int mtrl_navigation_elevation = 2131165606;
	public static final int mtrl_navigation_item_horizontal_padding = 2131165607;
	public static final int mtrl_navigation_item_icon_padding = 2131165608;
	public static final int mtrl_navigation_item_icon_size = 2131165609;
	public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165610;
	public static final int mtrl_navigation_item_shape_vertical_margin = 2131165611;
	public static final int mtrl_shape_corner_size_large_component = 2131165612;
	public static final int mtrl_shape_corner_size_medium_component = 2131165613;
	/**
	 * Blank, set to 2131165614, while its large and medium siblings above are constants at
	 * 2131165612 and 2131165613.
	 */
	public static final int mtrl_shape_corner_size_small_component;
	public static final int mtrl_snackbar_action_text_color_alpha = 2131165615;
	public static final int mtrl_snackbar_background_corner_radius = 2131165616;
	public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165617;
	public static final int mtrl_snackbar_margin = 2131165618;
	/**
	 * Blank, set to 2131165619, the one value between mtrl_snackbar_margin and
	 * mtrl_textinput_box_corner_radius_medium.
	 */
	public static final int mtrl_switch_thumb_elevation;
	public static final int mtrl_textinput_box_corner_radius_medium = 2131165620;
	public static final int mtrl_textinput_box_corner_radius_small = 2131165621;
	/**
	 * These three blank finals are set to 2131165622, 2131165623 and 2131165624, the last values
	 * the static block assigns.
	 */
	public static final int mtrl_textinput_box_label_cutout_padding;
	public static final int mtrl_textinput_box_stroke_width_default;
	public static final int mtrl_textinput_box_stroke_width_focused;
	public static final int mtrl_textinput_end_icon_margin_start = 2131165625;
	public static final int mtrl_textinput_outline_box_expanded_padding = 2131165626;
	public static final int mtrl_textinput_start_icon_margin_end = 2131165627;
	public static final int mtrl_toolbar_default_height = 2131165628;
	/**
	 * The notification_ fields are all initialized constants, running without holes from
	 * 2131165629 to 2131165643, right after mtrl_toolbar_default_height at 2131165628.
	 */
	public static final int notification_action_icon_size = 2131165629;
	public static final int notification_action_text_size = 2131165630;
	public static final int notification_big_circle_margin = 2131165631;
	public static final int notification_content_margin_start = 2131165632;
	public static final int notification_large_icon_height = 2131165633;
	public static final int notification_large_icon_width = 2131165634;
	public static final int notification_main_column_padding_top = 2131165635;
	public static final int notification_media_narrow_margin = 2131165636;
	public static final int notification_right_icon_size = 2131165637;
	public static final int notification_right_side_padding_top = 2131165638;
	public static final int notification_small_icon_background_padding = 2131165639;
	public static final int notification_small_icon_size_as_large = 2131165640;
	public static final int notification_subtext_size = 2131165641;
	public static final int notification_top_pad = 2131165642;
	public static final int notification_top_pad_large_text = 2131165643;
	/**
	 * After 2131165643 the next value is 2131165674, so the 30 numbers in between have no field
	 * here.
	 */
	public static final int test_mtrl_calendar_day_cornerSize = 2131165674;
	/**
	 * After a hole of 14 values past 2131165674, the tooltip_ fields start at 2131165689. They run
	 * without holes to 2131165696, the highest value in the class, held by the last declared
	 * field.
	 */
	public static final int tooltip_corner_radius = 2131165689;
	public static final int tooltip_horizontal_padding = 2131165690;
	public static final int tooltip_margin = 2131165691;
	public static final int tooltip_precise_anchor_extra_offset = 2131165692;
	public static final int tooltip_precise_anchor_threshold = 2131165693;
	public static final int tooltip_vertical_padding = 2131165694;
	public static final int tooltip_y_offset_non_touch = 2131165695;
	public static final int tooltip_y_offset_touch = 2131165696;

	static {
		// Runs once, when the class is initialized, and gives each blank final its only value. The
		// assignments follow the fields' declaration order, and each value fills a hole left by
		// the initialized fields, as 2131165286 here does between default_dimension at 2131165285
		// and design_bottom_navigation_active_text_size at 2131165289. A blank final added above
		// needs exactly one assignment here, or compilation fails.
		design_appbar_elevation = 2131165286;
		design_bottom_navigation_active_item_max_width = 2131165287;
		design_bottom_navigation_active_item_min_width = 2131165288;
		design_bottom_navigation_height = 2131165291;
		design_bottom_navigation_icon_size = 2131165292;
		design_bottom_navigation_item_max_width = 2131165293;
		design_bottom_navigation_item_min_width = 2131165294;
		design_bottom_navigation_margin = 2131165295;
		design_bottom_navigation_shadow_height = 2131165296;
		design_bottom_sheet_peek_height_min = 2131165300;
		design_fab_size_mini = 2131165304;
		design_fab_size_normal = 2131165305;
		design_navigation_icon_size = 2131165310;
		design_navigation_separator_vertical_padding = 2131165315;
		design_snackbar_padding_vertical = 2131165324;
		design_snackbar_padding_vertical_2lines = 2131165325;
		design_tab_scrollable_min_width = 2131165328;
		design_tab_text_size_2line = 2131165330;
		design_textinput_caption_translate_y = 2131165331;
		// The mtrl_ assignments begin here; design_textinput_caption_translate_y just above holds
		// the last design_ value, 2131165331.
		mtrl_badge_horizontal_edge_offset = 2131165489;
		mtrl_badge_long_text_horizontal_padding = 2131165490;
		mtrl_badge_radius = 2131165491;
		mtrl_badge_text_horizontal_edge_offset = 2131165492;
		mtrl_badge_with_text_radius = 2131165494;
		mtrl_bottomappbar_fabOffsetEndMode = 2131165495;
		mtrl_bottomappbar_fab_bottom_margin = 2131165496;
		// The calendar values are assigned in ascending order, 2131165525 up to 2131165550,
		// matching the holes among the mtrl_calendar_ constants.
		mtrl_calendar_bottom_padding = 2131165525;
		mtrl_calendar_content_padding = 2131165526;
		mtrl_calendar_day_height = 2131165528;
		mtrl_calendar_day_width = 2131165532;
		mtrl_calendar_days_of_week_height = 2131165533;
		mtrl_calendar_dialog_background_inset = 2131165534;
		mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165545;
		mtrl_calendar_month_horizontal_padding = 2131165546;
		mtrl_calendar_month_vertical_padding = 2131165547;
		mtrl_calendar_navigation_bottom_padding = 2131165548;
		mtrl_calendar_navigation_height = 2131165549;
		mtrl_calendar_navigation_top_padding = 2131165550;
		mtrl_card_checked_icon_margin = 2131165564;
		mtrl_card_checked_icon_size = 2131165565;
		// Assigns 2131165572 and then, skipping the constant 2131165573, 2131165574.
		mtrl_exposed_dropdown_menu_popup_elevation = 2131165572;
		mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165574;
		// Assigns 2131165593, the single hole between the mtrl_fab_ constants 2131165592 and
		// 2131165594.
		mtrl_fab_min_touch_target = 2131165593;
		mtrl_shape_corner_size_small_component = 2131165614;
		mtrl_switch_thumb_elevation = 2131165619;
		// These are the last three assignments, 2131165622 to 2131165624. After this line every
		// blank final in the class holds its value, and no later code can change any field.
		mtrl_textinput_box_label_cutout_padding = 2131165622;
		mtrl_textinput_box_stroke_width_default = 2131165623;
		mtrl_textinput_box_stroke_width_focused = 2131165624;
	}
}

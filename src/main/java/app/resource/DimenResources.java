/*
 * Gives names to a fixed set of int identifiers for dimension entries so that other code can refer
 * to each entry by name rather than by raw number. Every field is a public static final int set
 * from a literal, which makes it a compile-time constant: javac copies the number into each class
 * that reads it, so a class compiled against an earlier value keeps that earlier number until it
 * is itself recompiled. There are no methods and no mutable state, so no call order or sharing
 * rules apply. Every value starts with the high half 0x7f07, and the values rise strictly in
 * declaration order while the names are sorted alongside them.
 */
package app.resource;

/**
 * Declared final so it cannot be subclassed; with no constructor written, javac supplies a public
 * no-argument one, and an instance carries no state because every member is static. Because the
 * fields are constant variables they may serve as case labels in a switch, where two fields
 * holding the same value would be rejected at compile time as a duplicate label.
 */
public final class DimenResources {
    /**
     * First contiguous run: 78 constants from 0x7f070002 to 0x7f07004f, each exactly one above the
     * field before it, so the twelfth field here, at 0x7f07000d, is 0x7f070002 plus 11. A new
     * field placed inside this run needs a number no other field uses, since callers tell entries
     * apart only by comparing these ints.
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
     * The numbering jumps here: the 13 values 0x7f070050 through 0x7f07005c belong to no field in
     * this class, and a run of 7 resumes at 0x7f07005d and ends at 0x7f070063.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07005d;
    public static final int compat_button_inset_vertical_material = 0x7f07005e;
    public static final int compat_button_padding_horizontal_material = 0x7f07005f;
    public static final int compat_button_padding_vertical_material = 0x7f070060;
    public static final int compat_control_corner_material = 0x7f070061;
    public static final int compat_notification_large_icon_max_height = 0x7f070062;
    public static final int compat_notification_large_icon_max_width = 0x7f070063;
    /**
     * The next jump is 78 values, 0x64 through 0xb1 in the low half, which leaves these two fields
     * at 0x7f0700b2 and 0x7f0700b3.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700b2;
    public static final int disabled_alpha_material_light = 0x7f0700b3;
    /**
     * After a skip of 10 values (0xb4 to 0xbd in the low half), a run of 7 covers 0x7f0700be to
     * 0x7f0700c4 without a break.
     */
    public static final int highlight_alpha_material_colored = 0x7f0700be;
    public static final int highlight_alpha_material_dark = 0x7f0700bf;
    public static final int highlight_alpha_material_light = 0x7f0700c0;
    public static final int hint_alpha_material_dark = 0x7f0700c1;
    public static final int hint_alpha_material_light = 0x7f0700c2;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700c3;
    public static final int hint_pressed_alpha_material_light = 0x7f0700c4;
    /**
     * The widest jump in the class, 248 values, separates 0x7f0700c4 from 0x7f0701bd. From here
     * the low half needs more than one byte, yet it stays under 0x10000, so the shared 0x7f07 high
     * half and the rising order both still hold for this run of 15, which ends at 0x7f0701cb.
     */
    public static final int notification_action_icon_size = 0x7f0701bd;
    public static final int notification_action_text_size = 0x7f0701be;
    public static final int notification_big_circle_margin = 0x7f0701bf;
    public static final int notification_content_margin_start = 0x7f0701c0;
    public static final int notification_large_icon_height = 0x7f0701c1;
    public static final int notification_large_icon_width = 0x7f0701c2;
    public static final int notification_main_column_padding_top = 0x7f0701c3;
    public static final int notification_media_narrow_margin = 0x7f0701c4;
    public static final int notification_right_icon_size = 0x7f0701c5;
    public static final int notification_right_side_padding_top = 0x7f0701c6;
    public static final int notification_small_icon_background_padding = 0x7f0701c7;
    public static final int notification_small_icon_size_as_large = 0x7f0701c8;
    public static final int notification_subtext_size = 0x7f0701c9;
    public static final int notification_top_pad = 0x7f0701ca;
    public static final int notification_top_pad_large_text = 0x7f0701cb;
    /**
     * A 45-value skip leads to the last run of 8, from 0x7f0701f9 to 0x7f070200. The largest value
     * in the class, 0x7f070200, is below 0x7f080000, so no field here can equal any
     * DrawableResources field, whose values all start at 0x7f080021 or above.
     */
    public static final int tooltip_corner_radius = 0x7f0701f9;
    public static final int tooltip_horizontal_padding = 0x7f0701fa;
    public static final int tooltip_margin = 0x7f0701fb;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0701fc;
    public static final int tooltip_precise_anchor_threshold = 0x7f0701fd;
    public static final int tooltip_vertical_padding = 0x7f0701fe;
    public static final int tooltip_y_offset_non_touch = 0x7f0701ff;
    public static final int tooltip_y_offset_touch = 0x7f070200;
}

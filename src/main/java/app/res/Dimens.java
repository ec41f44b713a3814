/*
 * Gives each name a fixed int value through public static final fields in one final class, read
 * directly as Dimens.name with no methods or instances involved. Most fields carry their value in
 * the declaration, which makes them compile-time constants that javac copies into any class that
 * reads them. The rest are blank finals assigned in the static block at the end, so readers fetch
 * them from this class at run time and trigger its initialization. Values grow strictly with
 * declaration order across both kinds of field.
 */
package app.res;

/**
 * Final, so nothing can subclass it; no constructor is declared, so Java supplies a default one,
 * though every member is static and an instance adds nothing.
 */
public final class Dimens {
    /**
     * This first run climbs by one per line, 2131165186 through 2131165194; a new entry needs a
     * value not used elsewhere here, since two names with equal values cannot be told apart by
     * code holding only the int.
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
    /**
     * A blank final with no initializer, so Java demands exactly one assignment in the static
     * block, here 2131165195 and 2131165196 for the next line. They fill the gap between
     * 2131165194 above and 2131165197 below. Not being constant variables, neither can serve as a
     * switch case label or annotation value, unlike the inline fields around them.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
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
    /**
     * Another blank-final pair, given 2131165208 and 2131165209 in the static block, between
     * 2131165207 above and 2131165210 below; dropping either assignment is a compile error rather
     * than a silent zero.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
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
    /**
     * Blank finals set to 2131165227 and 2131165228, while the next line is inline at 2131165229,
     * so the three values stay consecutive though set in two places.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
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
    /**
     * Set later to 2131165240 and 2131165241; another class reading these gets the current value
     * at run time, whereas a changed value in an inline field reaches other classes only once they
     * are recompiled.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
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
     * Values jump here from 2131165263 to 2131165278, leaving fourteen numbers unused in this
     * class; ordering holds across the gap, consecutive numbering does not.
     */
    public static final int compat_button_inset_horizontal_material = 2131165278;
    public static final int compat_button_inset_vertical_material = 2131165279;
    public static final int compat_button_padding_horizontal_material = 2131165280;
    public static final int compat_button_padding_vertical_material = 2131165281;
    public static final int compat_control_corner_material = 2131165282;
    public static final int compat_notification_large_icon_max_height = 2131165283;
    public static final int compat_notification_large_icon_max_width = 2131165284;
    /**
     * Another jump, from 2131165284 to 2131165362, and again to 2131165376 on the next block,
     * which stays consecutive up to 2131165382.
     */
    public static final int disabled_alpha_material_dark = 2131165362;
    public static final int disabled_alpha_material_light = 2131165363;
    public static final int highlight_alpha_material_colored = 2131165376;
    public static final int highlight_alpha_material_dark = 2131165377;
    public static final int highlight_alpha_material_light = 2131165378;
    public static final int hint_alpha_material_dark = 2131165379;
    public static final int hint_alpha_material_light = 2131165380;
    public static final int hint_pressed_alpha_material_dark = 2131165381;
    public static final int hint_pressed_alpha_material_light = 2131165382;
    /**
     * Fifteen names on fifteen lines, 2131165654 through 2131165668, so a name inserted between
     * two of them cannot keep both the order and the one-step spacing.
     */
    public static final int notification_action_icon_size = 2131165654;
    public static final int notification_action_text_size = 2131165655;
    public static final int notification_big_circle_margin = 2131165656;
    public static final int notification_content_margin_start = 2131165657;
    public static final int notification_large_icon_height = 2131165658;
    public static final int notification_large_icon_width = 2131165659;
    public static final int notification_main_column_padding_top = 2131165660;
    public static final int notification_media_narrow_margin = 2131165661;
    public static final int notification_right_icon_size = 2131165662;
    public static final int notification_right_side_padding_top = 2131165663;
    public static final int notification_small_icon_background_padding = 2131165664;
    public static final int notification_small_icon_size_as_large = 2131165665;
    public static final int notification_subtext_size = 2131165666;
    public static final int notification_top_pad = 2131165667;
    public static final int notification_top_pad_large_text = 2131165668;
    public static final int tooltip_corner_radius = 2131165715;
    public static final int tooltip_horizontal_padding = 2131165716;
    public static final int tooltip_margin = 2131165717;
    /**
     * Blank finals given 2131165718 and 2131165719, between 2131165717 on the line above and
     * 2131165720 below.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131165720;
    /**
     * Also blank finals, given 2131165721 and 2131165722, the highest values in the class, so an
     * appended name keeps the order only with a value above 2131165722.
     */
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, when the class is initialized, which the first read of any blank final
        // triggers; reads of the inline constants from other classes are resolved at compile time
        // and do not. The assignments follow declaration order.
        abc_action_bar_stacked_max_height = 2131165195;
        abc_action_bar_stacked_tab_max_width = 2131165196;
        abc_cascading_menus_min_smallest_width = 2131165208;
        abc_config_prefDialogWidth = 2131165209;
        abc_dropdownitem_icon_width = 2131165227;
        abc_dropdownitem_text_padding_left = 2131165228;
        abc_search_view_preferred_height = 2131165240;
        abc_search_view_preferred_width = 2131165241;
        tooltip_precise_anchor_extra_offset = 2131165718;
        tooltip_precise_anchor_threshold = 2131165719;
        tooltip_y_offset_non_touch = 2131165721;
        tooltip_y_offset_touch = 2131165722;
    }
}

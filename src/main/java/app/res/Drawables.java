/*
 * Gives each name a fixed int value through public static final fields in one final class, used as
 * Drawables.name with no methods or instances. Inline-initialized fields are compile-time
 * constants copied into the classes that read them, while the many blank finals get their values
 * in the closing static block and are read from this class at run time. Values rise strictly with
 * declaration order, from 2131230753 to 2131231517, a range that does not overlap the 2131165186
 * to 2131165722 range used by Dimens, so no int appears in both classes.
 */
package app.res;

/**
 * Final and holding only static fields, so callers never need an instance.
 */
public final class Drawables {
    /**
     * The lowest value in the class, 2131230753, comes from the static block rather than an
     * initializer, so a switch over these ints cannot use this name as a case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Inline at 2131230754, then three blank finals follow with 2131230755 to 2131230757; the
     * sequence stays unbroken though it alternates between the two kinds of field.
     */
    public static final int abc_action_bar_item_background_material = 2131230754;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * Inline pair at 2131230758 and 2131230759, sitting between blank finals that end at
     * 2131230757 and restart at 2131230760.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230758;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230759;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230764;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230765;
    /**
     * Run of four inline values, 2131230764 through 2131230767, after which 2131230768 to
     * 2131230770 come from the static block.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230766;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230767;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230771;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230775;
    public static final int abc_ic_clear_material = 2131230776;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230778;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230781;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230785;
    public static final int abc_ic_star_black_16dp = 2131230786;
    public static final int abc_ic_star_black_36dp = 2131230787;
    public static final int abc_ic_star_black_48dp = 2131230788;
    public static final int abc_ic_star_half_black_16dp = 2131230789;
    public static final int abc_ic_star_half_black_36dp = 2131230790;
    public static final int abc_ic_star_half_black_48dp = 2131230791;
    public static final int abc_ic_voice_search_api_material = 2131230792;
    public static final int abc_item_background_holo_dark = 2131230793;
    public static final int abc_item_background_holo_light = 2131230794;
    public static final int abc_list_divider_material = 2131230795;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230797;
    public static final int abc_list_longpressed_holo = 2131230798;
    public static final int abc_list_pressed_holo_dark = 2131230799;
    public static final int abc_list_pressed_holo_light = 2131230800;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230801;
    public static final int abc_list_selector_background_transition_holo_light = 2131230802;
    public static final int abc_list_selector_disabled_holo_dark = 2131230803;
    public static final int abc_list_selector_disabled_holo_light = 2131230804;
    public static final int abc_list_selector_holo_dark = 2131230805;
    public static final int abc_list_selector_holo_light = 2131230806;
    /**
     * Five consecutive blank finals, 2131230807 through 2131230811, all assigned in the static
     * block; each must be assigned there exactly once or compilation fails.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230812;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230813;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230814;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230815;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230816;
    /**
     * Eight blank finals, 2131230817 through 2131230824, broken only by the inline 2131230825 on
     * the next line but one.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230825;
    /**
     * Twelve blank finals running to the end of this group, 2131230826 through 2131230837, the
     * longest run set in the static block.
     */
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Inline at 2131230838, the last value before a jump; the next line starts at 2131230948,
     * leaving 109 numbers unused in this class.
     */
    public static final int abc_vector_test = 2131230838;
    public static final int btn_checkbox_checked_mtrl = 2131230948;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230949;
    public static final int btn_checkbox_unchecked_mtrl = 2131230950;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230951;
    public static final int btn_radio_off_mtrl = 2131230952;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230953;
    public static final int btn_radio_on_mtrl = 2131230954;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230955;
    /**
     * Consecutive from 2131231421 to 2131231428, then a gap of two, since the template line below
     * starts at 2131231431.
     */
    public static final int notification_action_background = 2131231421;
    public static final int notification_bg = 2131231422;
    public static final int notification_bg_low = 2131231423;
    public static final int notification_bg_low_normal = 2131231424;
    public static final int notification_bg_low_pressed = 2131231425;
    public static final int notification_bg_normal = 2131231426;
    public static final int notification_bg_normal_pressed = 2131231427;
    public static final int notification_icon_background = 2131231428;
    /**
     * Resumes at 2131231431 after the unused 2131231429 and 2131231430, running to 2131231434.
     */
    public static final int notification_template_icon_bg = 2131231431;
    public static final int notification_template_icon_low_bg = 2131231432;
    public static final int notification_tile_bg = 2131231433;
    public static final int notify_panel_notification_icon_bg = 2131231434;
    /**
     * The two highest values, 2131231516 and 2131231517, so an appended name keeps the order only
     * with a value above 2131231517.
     */
    public static final int tooltip_frame_dark = 2131231516;
    public static final int tooltip_frame_light = 2131231517;

    static {
        // Runs once, at class initialization, which the first read of any blank final triggers;
        // inline constants read from other classes are fixed at their compile time and do not
        // trigger it. A value changed here reaches callers without recompiling them, unlike an
        // inline one.
        abc_ab_share_pack_mtrl_alpha = 2131230753;
        abc_btn_borderless_material = 2131230755;
        abc_btn_check_material = 2131230756;
        abc_btn_check_material_anim = 2131230757;
        abc_btn_colored_material = 2131230760;
        abc_btn_default_mtrl_shape = 2131230761;
        abc_btn_radio_material = 2131230762;
        abc_btn_radio_material_anim = 2131230763;
        abc_cab_background_internal_bg = 2131230768;
        abc_cab_background_top_material = 2131230769;
        abc_cab_background_top_mtrl_alpha = 2131230770;
        abc_dialog_material_background = 2131230772;
        abc_edit_text_material = 2131230773;
        abc_ic_ab_back_material = 2131230774;
        abc_ic_commit_search_api_mtrl_alpha = 2131230777;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230779;
        abc_ic_menu_cut_mtrl_alpha = 2131230780;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230782;
        abc_ic_menu_selectall_mtrl_alpha = 2131230783;
        abc_ic_menu_share_mtrl_alpha = 2131230784;
        abc_list_divider_mtrl_alpha = 2131230796;
        abc_menu_hardkey_panel_mtrl_mult = 2131230807;
        abc_popup_background_mtrl_mult = 2131230808;
        abc_ratingbar_indicator_material = 2131230809;
        abc_ratingbar_material = 2131230810;
        abc_ratingbar_small_material = 2131230811;
        abc_seekbar_thumb_material = 2131230817;
        abc_seekbar_tick_mark_material = 2131230818;
        abc_seekbar_track_material = 2131230819;
        abc_spinner_mtrl_am_alpha = 2131230820;
        abc_spinner_textfield_background_material = 2131230821;
        abc_switch_thumb_material = 2131230822;
        abc_switch_track_mtrl_alpha = 2131230823;
        abc_tab_indicator_material = 2131230824;
        // These twelve lines assign 2131230826 through 2131230837 in declaration order, matching
        // the consecutive blank finals declared above.
        abc_text_cursor_material = 2131230826;
        abc_text_select_handle_left_mtrl_dark = 2131230827;
        abc_text_select_handle_left_mtrl_light = 2131230828;
        abc_text_select_handle_middle_mtrl_dark = 2131230829;
        abc_text_select_handle_middle_mtrl_light = 2131230830;
        abc_text_select_handle_right_mtrl_dark = 2131230831;
        abc_text_select_handle_right_mtrl_light = 2131230832;
        abc_textfield_activated_mtrl_alpha = 2131230833;
        abc_textfield_default_mtrl_alpha = 2131230834;
        abc_textfield_search_activated_mtrl_alpha = 2131230835;
        abc_textfield_search_default_mtrl_alpha = 2131230836;
        abc_textfield_search_material = 2131230837;
    }
}

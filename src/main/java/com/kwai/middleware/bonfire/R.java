package com.kwai.middleware.bonfire;

public final class R {
  public static final class attr {
    public static final int font = 2130968994;
    public static final int fontProviderAuthority = 2130968996;
    public static final int fontProviderCerts = 2130968997;
    public static final int fontProviderFetchStrategy = 2130968998;
    public static final int fontProviderFetchTimeout = 2130968999;
    public static final int fontProviderPackage = 2130969000;
    public static final int fontProviderQuery = 2130969001;
    public static final int fontStyle = 2130969002;
    public static final int fontWeight = 2130969004;
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
  }
  public static final class color {
    public static final int notification_action_color_filter = 2131100016;
    public static final int notification_icon_bg_color = 2131100017;
    public static final int ripple_material_light = 2131100051;
    public static final int secondary_text_default_material_light = 2131100053;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165278;
    public static final int compat_button_inset_vertical_material = 2131165279;
    public static final int compat_button_padding_horizontal_material = 2131165280;
    public static final int compat_button_padding_vertical_material = 2131165281;
    public static final int compat_control_corner_material = 2131165282;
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
  }
  public static final class drawable {
    public static final int notification_action_background = 2131231421;
    public static final int notification_bg = 2131231422;
    public static final int notification_bg_low = 2131231423;
    public static final int notification_bg_low_normal = 2131231424;
    public static final int notification_bg_low_pressed = 2131231425;
    public static final int notification_bg_normal = 2131231426;
    public static final int notification_bg_normal_pressed = 2131231427;
    public static final int notification_icon_background = 2131231428;
    public static final int notification_template_icon_bg = 2131231431;
    public static final int notification_template_icon_low_bg = 2131231432;
    public static final int notification_tile_bg = 2131231433;
    public static final int notify_panel_notification_icon_bg = 2131231434;
    public static final int shape_dialog_azeroth_sdk_upgrade = 2131231470;
  }
  public static final class id {
    public static final int action_container = 2131296343;
    public static final int action_divider = 2131296345;
    public static final int action_image = 2131296346;
    public static final int action_text = 2131296354;
    public static final int actions = 2131296356;
    public static final int async = 2131296394;
    public static final int blocking = 2131296443;
    public static final int chronometer = 2131296538;
    public static final int forever = 2131296896;
    public static final int icon = 2131297048;
    public static final int icon_group = 2131297049;
    public static final int info = 2131297081;
    public static final int italic = 2131297099;
    public static final int line1 = 2131297168;
    public static final int line3 = 2131297169;
    public static final int normal = 2131297321;
    public static final int notification_background = 2131297332;
    public static final int notification_main_column = 2131297333;
    public static final int notification_main_column_container = 2131297334;
    public static final int right_icon = 2131297531;
    public static final int right_side = 2131297532;
    public static final int text = 2131297721;
    public static final int text2 = 2131297722;
    public static final int time = 2131297746;
    public static final int title = 2131297749;
  }
  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131361818;
  }
  public static final class layout {
    public static final int notification_action = 2131493317;
    public static final int notification_action_tombstone = 2131493318;
    public static final int notification_template_custom_big = 2131493325;
    public static final int notification_template_icon_group = 2131493326;
    public static final int notification_template_part_chronometer = 2131493330;
    public static final int notification_template_part_time = 2131493331;
  }
  public static final class raw {
    public static final int in_ca = 2131755010;
    public static final int out_ca = 2131755499;
    public static final int root_ca = 2131755500;
  }
  public static final class string {
    public static final int app_name = 2131820604;
    public static final int status_bar_notification_info_overflow = 2131821468;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131886483;
    public static final int TextAppearance_Compat_Notification_Info = 2131886484;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886486;
    public static final int TextAppearance_Compat_Notification_Time = 2131886489;
    public static final int TextAppearance_Compat_Notification_Title = 2131886491;
    public static final int Widget_Compat_NotificationActionContainer = 2131886737;
    public static final int Widget_Compat_NotificationActionText = 2131886738;
  }
  public static final class styleable {
    public static final int[] FontFamily = { 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001 };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968994, 2130969002, 2130969003, 2130969004, 2130969629 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
  }
}

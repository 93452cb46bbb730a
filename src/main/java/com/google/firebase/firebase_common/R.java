package com.google.firebase.firebase_common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130903181;
        public static final int fontProviderAuthority = 2130903183;
        public static final int fontProviderCerts = 2130903184;
        public static final int fontProviderFetchStrategy = 2130903185;
        public static final int fontProviderFetchTimeout = 2130903186;
        public static final int fontProviderPackage = 2130903187;
        public static final int fontProviderQuery = 2130903188;
        public static final int fontStyle = 2130903190;
        public static final int fontWeight = 2130903192;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034191;
        public static final int notification_icon_bg_color = 2131034192;
        public static final int notification_material_background_media_default_color = 2131034193;
        public static final int primary_text_default_material_dark = 2131034198;
        public static final int ripple_material_light = 2131034204;
        public static final int secondary_text_default_material_dark = 2131034205;
        public static final int secondary_text_default_material_light = 2131034206;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099729;
        public static final int compat_button_inset_vertical_material = 2131099730;
        public static final int compat_button_padding_horizontal_material = 2131099731;
        public static final int compat_button_padding_vertical_material = 2131099732;
        public static final int compat_control_corner_material = 2131099733;
        public static final int notification_action_icon_size = 2131099745;
        public static final int notification_action_text_size = 2131099746;
        public static final int notification_big_circle_margin = 2131099747;
        public static final int notification_content_margin_start = 2131099748;
        public static final int notification_large_icon_height = 2131099749;
        public static final int notification_large_icon_width = 2131099750;
        public static final int notification_main_column_padding_top = 2131099751;
        public static final int notification_media_narrow_margin = 2131099752;
        public static final int notification_right_icon_size = 2131099753;
        public static final int notification_right_side_padding_top = 2131099754;
        public static final int notification_small_icon_background_padding = 2131099755;
        public static final int notification_small_icon_size_as_large = 2131099756;
        public static final int notification_subtext_size = 2131099757;
        public static final int notification_top_pad = 2131099758;
        public static final int notification_top_pad_large_text = 2131099759;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165316;
        public static final int notification_bg = 2131165317;
        public static final int notification_bg_low = 2131165318;
        public static final int notification_bg_low_normal = 2131165319;
        public static final int notification_bg_low_pressed = 2131165320;
        public static final int notification_bg_normal = 2131165321;
        public static final int notification_bg_normal_pressed = 2131165322;
        public static final int notification_icon_background = 2131165323;
        public static final int notification_template_icon_bg = 2131165324;
        public static final int notification_template_icon_low_bg = 2131165325;
        public static final int notification_tile_bg = 2131165326;
        public static final int notify_panel_notification_icon_bg = 2131165327;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230759;
        public static final int action_container = 2131230767;
        public static final int action_divider = 2131230769;
        public static final int action_image = 2131230770;
        public static final int action_text = 2131230776;
        public static final int actions = 2131230777;
        public static final int async = 2131230785;
        public static final int blocking = 2131230788;
        public static final int cancel_action = 2131230791;
        public static final int chronometer = 2131230798;
        public static final int end_padder = 2131230816;
        public static final int forever = 2131230824;
        public static final int icon = 2131230830;
        public static final int icon_group = 2131230831;
        public static final int info = 2131230835;
        public static final int italic = 2131230836;
        public static final int line1 = 2131230840;
        public static final int line3 = 2131230841;
        public static final int media_actions = 2131230844;
        public static final int normal = 2131230852;
        public static final int notification_background = 2131230853;
        public static final int notification_main_column = 2131230854;
        public static final int notification_main_column_container = 2131230855;
        public static final int right_icon = 2131230864;
        public static final int right_side = 2131230865;
        public static final int status_bar_latest_event_content = 2131230895;
        public static final int text = 2131230913;
        public static final int text2 = 2131230914;
        public static final int time = 2131230917;
        public static final int title = 2131230918;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296258;
        public static final int google_play_services_version = 2131296260;
        public static final int status_bar_notification_info_maxnum = 2131296261;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427362;
        public static final int notification_action_tombstone = 2131427363;
        public static final int notification_media_action = 2131427364;
        public static final int notification_media_cancel_action = 2131427365;
        public static final int notification_template_big_media = 2131427366;
        public static final int notification_template_big_media_custom = 2131427367;
        public static final int notification_template_big_media_narrow = 2131427368;
        public static final int notification_template_big_media_narrow_custom = 2131427369;
        public static final int notification_template_custom_big = 2131427370;
        public static final int notification_template_icon_group = 2131427371;
        public static final int notification_template_lines_media = 2131427372;
        public static final int notification_template_media = 2131427373;
        public static final int notification_template_media_custom = 2131427374;
        public static final int notification_template_part_chronometer = 2131427375;
        public static final int notification_template_part_time = 2131427376;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131623975;
        public static final int status_bar_notification_info_overflow = 2131624019;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689710;
        public static final int TextAppearance_Compat_Notification_Info = 2131689711;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689712;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689713;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689714;
        public static final int TextAppearance_Compat_Notification_Media = 2131689715;
        public static final int TextAppearance_Compat_Notification_Time = 2131689716;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689717;
        public static final int TextAppearance_Compat_Notification_Title = 2131689718;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689719;
        public static final int Widget_Compat_NotificationActionContainer = 2131689827;
        public static final int Widget_Compat_NotificationActionText = 2131689828;

        private style() {
        }
    }

    public static final class styleable {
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
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamily = {
                2130903183, 2130903184, 2130903185, 2130903186,
                2130903187, 2130903188, 2130903189
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143,
                16844144, 2130903181, 2130903190, 2130903191,
                2130903192, 2130903344
        };

        private styleable() {
        }
    }
}

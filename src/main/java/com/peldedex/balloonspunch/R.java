package com.peldedex.balloonspunch;

/**
 * is a convenience class that has all the reference to all the assets included in the project.
 */
public final class R {

    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int buttonSize = 0x7f010003;
        public static final int circleCrop = 0x7f010004;
        public static final int colorScheme = 0x7f010005;
        public static final int imageAspectRatio = 0x7f010006;
        public static final int imageAspectRatioAdjust = 0x7f010007;
        public static final int scopeUris = 0x7f010008;
    }

    public static final class color {
        public static final int colorAccent = 0x7f020000;
        public static final int colorPrimary = 0x7f020001;
        public static final int colorPrimaryDark = 0x7f020002;
        public static final int common_action_bar_splitter = 0x7f020003;
        public static final int common_google_signin_btn_text_dark = 0x7f020004;
        public static final int common_google_signin_btn_text_dark_default = 0x7f020005;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020006;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020007;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020008;
        public static final int common_google_signin_btn_text_light = 0x7f020009;
        public static final int common_google_signin_btn_text_light_default = 0x7f02000a;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f02000b;
        public static final int common_google_signin_btn_text_light_focused = 0x7f02000c;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f02000d;
        public static final int common_plus_signin_btn_text_dark = 0x7f02000e;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f02000f;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020010;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020011;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020012;
        public static final int common_plus_signin_btn_text_light = 0x7f020013;
        public static final int common_plus_signin_btn_text_light_default = 0x7f020014;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020015;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020016;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020017;
    }

    public static final class drawable {
        public static final int back_button = 0x7f030000;
        public static final int background = 0x7f030001;
        public static final int balloon_a = 0x7f030002;
        public static final int balloon_b = 0x7f030003;
        public static final int balloon_blast_sprite = 0x7f030004;
        public static final int balloon_blue = 0x7f030005;
        public static final int balloon_blue_s = 0x7f030006;
        public static final int balloon_c = 0x7f030007;
        public static final int balloon_d = 0x7f030008;
        public static final int balloon_e = 0x7f030009;
        public static final int balloon_f = 0x7f03000a;
        public static final int balloon_green = 0x7f03000b;
        public static final int balloon_green_s = 0x7f03000c;
        public static final int balloon_h = 0x7f03000d;
        public static final int balloon_i = 0x7f03000e;
        public static final int balloon_l = 0x7f03000f;
        public static final int balloon_m = 0x7f030010;
        public static final int balloon_n = 0x7f030011;
        public static final int balloon_o = 0x7f030012;
        public static final int balloon_p = 0x7f030013;
        public static final int balloon_pink = 0x7f030014;
        public static final int balloon_pink_s = 0x7f030015;
        public static final int balloon_r = 0x7f030016;
        public static final int balloon_red = 0x7f030017;
        public static final int balloon_red_s = 0x7f030018;
        public static final int balloon_s = 0x7f030019;
        public static final int balloon_skyblue = 0x7f03001a;
        public static final int balloon_skyblue_s = 0x7f03001b;
        public static final int balloon_t = 0x7f03001c;
        public static final int balloon_v = 0x7f03001d;
        public static final int balloon_w = 0x7f03001e;
        public static final int balloon_y = 0x7f03001f;
        public static final int balloon_yellow = 0x7f030020;
        public static final int balloon_yellow_s = 0x7f030021;
        public static final int basket_play_button = 0x7f030022;
        public static final int birthday_screen_bg = 0x7f030023;
        public static final int bomb = 0x7f030024;
        public static final int bomb_blast_sprite = 0x7f030025;
        public static final int button_off = 0x7f030026;
        public static final int button_on = 0x7f030027;
        public static final int c_particle_0 = 0x7f030028;
        public static final int c_particle_1 = 0x7f030029;
        public static final int c_particle_2 = 0x7f03002a;
        public static final int c_particle_3 = 0x7f03002b;
        public static final int c_particle_4 = 0x7f03002c;
        public static final int c_particle_5 = 0x7f03002d;
        public static final int c_particle_6 = 0x7f03002e;
        public static final int cheer_girl_sprite = 0x7f03002f;
        public static final int cloud_01 = 0x7f030030;
        public static final int cloud_02 = 0x7f030031;
        public static final int cloud_03 = 0x7f030032;
        public static final int cloud_04 = 0x7f030033;
        public static final int cloud_05 = 0x7f030034;
        public static final int common_full_open_on_phone = 0x7f030035;
        public static final int common_google_signin_btn_icon_dark = 0x7f030036;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f030037;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f030038;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f030039;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f03003a;
        public static final int common_google_signin_btn_icon_light = 0x7f03003b;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f03003c;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f03003d;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f03003e;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f03003f;
        public static final int common_google_signin_btn_text_dark = 0x7f030040;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f030041;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f030042;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f030043;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f030044;
        public static final int common_google_signin_btn_text_light = 0x7f030045;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f030046;
        public static final int common_google_signin_btn_text_light_focused = 0x7f030047;
        public static final int common_google_signin_btn_text_light_normal = 0x7f030048;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f030049;
        public static final int common_ic_googleplayservices = 0x7f03004a;
        public static final int common_plus_signin_btn_icon_dark = 0x7f03004b;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f03004c;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f03004d;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f03004e;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f03004f;
        public static final int common_plus_signin_btn_icon_light = 0x7f030050;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f030051;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f030052;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f030053;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f030054;
        public static final int common_plus_signin_btn_text_dark = 0x7f030055;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f030056;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f030057;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f030058;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f030059;
        public static final int common_plus_signin_btn_text_light = 0x7f03005a;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f03005b;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f03005c;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f03005d;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f03005e;
        public static final int credit_name_1 = 0x7f03005f;
        public static final int credit_name_2 = 0x7f030060;
        public static final int credit_screen_bg = 0x7f030061;
        public static final int father_day_screen_bg = 0x7f030062;
        public static final int flake_0 = 0x7f030063;
        public static final int flake_1 = 0x7f030064;
        public static final int flake_2 = 0x7f030065;
        public static final int flake_3 = 0x7f030066;
        public static final int flake_4 = 0x7f030067;
        public static final int flake_5 = 0x7f030068;
        public static final int flame_sprite = 0x7f030069;
        public static final int friendship_day_screen_bg = 0x7f03006a;
        public static final int girl_sprite = 0x7f03006b;
        public static final int help_button = 0x7f03006c;
        public static final int help_screen_bg = 0x7f03006d;
        public static final int holy_screen_bg = 0x7f03006e;
        public static final int home_button = 0x7f03006f;
        public static final int level_button = 0x7f030070;
        public static final int level_num_1 = 0x7f030071;
        public static final int level_num_10 = 0x7f030072;
        public static final int level_num_11 = 0x7f030073;
        public static final int level_num_12 = 0x7f030074;
        public static final int level_num_13 = 0x7f030075;
        public static final int level_num_14 = 0x7f030076;
        public static final int level_num_15 = 0x7f030077;
        public static final int level_num_16 = 0x7f030078;
        public static final int level_num_17 = 0x7f030079;
        public static final int level_num_18 = 0x7f03007a;
        public static final int level_num_19 = 0x7f03007b;
        public static final int level_num_2 = 0x7f03007c;
        public static final int level_num_20 = 0x7f03007d;
        public static final int level_num_21 = 0x7f03007e;
        public static final int level_num_22 = 0x7f03007f;
        public static final int level_num_3 = 0x7f030080;
        public static final int level_num_4 = 0x7f030081;
        public static final int level_num_5 = 0x7f030082;
        public static final int level_num_6 = 0x7f030083;
        public static final int level_num_7 = 0x7f030084;
        public static final int level_num_8 = 0x7f030085;
        public static final int level_num_9 = 0x7f030086;
        public static final int level_selection_screen_bg = 0x7f030087;
        public static final int level_thumb_bg = 0x7f030088;
        public static final int level_thumb_lock = 0x7f030089;
        public static final int level_thumb_off_star = 0x7f03008a;
        public static final int level_thumb_on_star = 0x7f03008b;
        public static final int level_transition_pause_bg = 0x7f03008c;
        public static final int merry_christmas_screen_bg = 0x7f03008d;
        public static final int more_games_button = 0x7f03008e;
        public static final int mother_day_screen_bg = 0x7f03008f;
        public static final int new_year_bg = 0x7f030090;
        public static final int next_button = 0x7f030091;
        public static final int num_sprite = 0x7f030092;
        public static final int pause_button = 0x7f030093;
        public static final int pin_green = 0x7f030094;
        public static final int pin_pink = 0x7f030095;
        public static final int pin_purple = 0x7f030096;
        public static final int pin_red = 0x7f030097;
        public static final int pin_skyblue = 0x7f030098;
        public static final int pin_yellow = 0x7f030099;
        public static final int play_button = 0x7f03009a;
        public static final int play_screen_bg = 0x7f03009b;
        public static final int punch_pin = 0x7f03009c;
        public static final int quit_popup_screen_bg = 0x7f03009d;
        public static final int refresh_button = 0x7f03009e;
        public static final int setting_button = 0x7f03009f;
        public static final int setting_popup_screen_bg = 0x7f0300a0;
        public static final int small_heart = 0x7f0300a1;
        public static final int snow_flake_0 = 0x7f0300a2;
        public static final int snow_flake_1 = 0x7f0300a3;
        public static final int snow_flake_2 = 0x7f0300a4;
        public static final int snow_flake_3 = 0x7f0300a5;
        public static final int snow_flake_4 = 0x7f0300a6;
        public static final int sound_off_button = 0x7f0300a7;
        public static final int sound_on_button = 0x7f0300a8;
        public static final int sprite_a = 0x7f0300a9;
        public static final int sprite_apostrophe = 0x7f0300aa;
        public static final int sprite_b = 0x7f0300ab;
        public static final int sprite_c = 0x7f0300ac;
        public static final int sprite_d = 0x7f0300ad;
        public static final int sprite_e = 0x7f0300ae;
        public static final int sprite_f = 0x7f0300af;
        public static final int sprite_h = 0x7f0300b0;
        public static final int sprite_heart = 0x7f0300b1;
        public static final int sprite_i = 0x7f0300b2;
        public static final int sprite_l = 0x7f0300b3;
        public static final int sprite_m = 0x7f0300b4;
        public static final int sprite_n = 0x7f0300b5;
        public static final int sprite_o = 0x7f0300b6;
        public static final int sprite_p = 0x7f0300b7;
        public static final int sprite_r = 0x7f0300b8;
        public static final int sprite_s = 0x7f0300b9;
        public static final int sprite_t = 0x7f0300ba;
        public static final int sprite_v = 0x7f0300bb;
        public static final int sprite_w = 0x7f0300bc;
        public static final int sprite_y = 0x7f0300bd;
        public static final int star_off = 0x7f0300be;
        public static final int star_on = 0x7f0300bf;
        public static final int star_sprite = 0x7f0300c0;
        public static final int start_screen_bg = 0x7f0300c1;
        public static final int thumb_down_1 = 0x7f0300c2;
        public static final int thumb_down_2 = 0x7f0300c3;
        public static final int transparent_bg = 0x7f0300c4;
        public static final int trophy_sprite = 0x7f0300c5;
        public static final int txt_level_1 = 0x7f0300c6;
        public static final int txt_level_10 = 0x7f0300c7;
        public static final int txt_level_11 = 0x7f0300c8;
        public static final int txt_level_12 = 0x7f0300c9;
        public static final int txt_level_13 = 0x7f0300ca;
        public static final int txt_level_14 = 0x7f0300cb;
        public static final int txt_level_15 = 0x7f0300cc;
        public static final int txt_level_16 = 0x7f0300cd;
        public static final int txt_level_17 = 0x7f0300ce;
        public static final int txt_level_18 = 0x7f0300cf;
        public static final int txt_level_19 = 0x7f0300d0;
        public static final int txt_level_2 = 0x7f0300d1;
        public static final int txt_level_20 = 0x7f0300d2;
        public static final int txt_level_21 = 0x7f0300d3;
        public static final int txt_level_22 = 0x7f0300d4;
        public static final int txt_level_3 = 0x7f0300d5;
        public static final int txt_level_4 = 0x7f0300d6;
        public static final int txt_level_5 = 0x7f0300d7;
        public static final int txt_level_6 = 0x7f0300d8;
        public static final int txt_level_7 = 0x7f0300d9;
        public static final int txt_level_8 = 0x7f0300da;
        public static final int txt_level_9 = 0x7f0300db;
        public static final int txt_level_completed = 0x7f0300dc;
        public static final int txt_level_failed = 0x7f0300dd;
        public static final int txt_score = 0x7f0300de;
        public static final int valentine_screen_bg = 0x7f0300df;
    }

    public static final class id {
        public static final int adView = 0x7f040000;
        public static final int adjust_height = 0x7f040001;
        public static final int adjust_width = 0x7f040002;
        public static final int auto = 0x7f040003;
        public static final int dark = 0x7f040004;
        public static final int gameScreen = 0x7f040005;
        public static final int icon_only = 0x7f040006;
        public static final int light = 0x7f040007;
        public static final int none = 0x7f040008;
        public static final int standard = 0x7f040009;
        public static final int wide = 0x7f04000a;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f050000;
    }

    public static final class layout {
        public static final int activity_game = 0x7f060000;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f070000;
    }

    public static final class raw {
        public static final int balloon_pop_sound = 0x7f080000;
        public static final int bomb_blast_sound = 0x7f080001;
        public static final int firework_sound = 0x7f080002;
    }

    public static final class string {
        public static final int accept = 0x7f090000;
        public static final int admob_id = 0x7f090001;
        public static final int admob_interstitial_id = 0x7f090002;
        public static final int app_name = 0x7f090003;
        public static final int common_google_play_services_api_unavailable_text = 0x7f090004;
        public static final int common_google_play_services_enable_button = 0x7f090005;
        public static final int common_google_play_services_enable_text = 0x7f090006;
        public static final int common_google_play_services_enable_title = 0x7f090007;
        public static final int common_google_play_services_install_button = 0x7f090008;
        public static final int common_google_play_services_install_text_phone = 0x7f090009;
        public static final int common_google_play_services_install_text_tablet = 0x7f09000a;
        public static final int common_google_play_services_install_title = 0x7f09000b;
        public static final int common_google_play_services_invalid_account_text = 0x7f09000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f09000d;
        public static final int common_google_play_services_network_error_text = 0x7f09000e;
        public static final int common_google_play_services_network_error_title = 0x7f09000f;
        public static final int common_google_play_services_notification_ticker = 0x7f090010;
        public static final int common_google_play_services_resolution_required_text = 0x7f090011;
        public static final int common_google_play_services_resolution_required_title = 0x7f090012;
        public static final int common_google_play_services_restricted_profile_text = 0x7f090013;
        public static final int common_google_play_services_restricted_profile_title = 0x7f090014;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f090015;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f090016;
        public static final int common_google_play_services_unknown_issue = 0x7f090017;
        public static final int common_google_play_services_unsupported_text = 0x7f090018;
        public static final int common_google_play_services_unsupported_title = 0x7f090019;
        public static final int common_google_play_services_update_button = 0x7f09001a;
        public static final int common_google_play_services_update_text = 0x7f09001b;
        public static final int common_google_play_services_update_title = 0x7f09001c;
        public static final int common_google_play_services_updating_text = 0x7f09001d;
        public static final int common_google_play_services_updating_title = 0x7f09001e;
        public static final int common_google_play_services_wear_update_text = 0x7f09001f;
        public static final int common_open_on_phone = 0x7f090020;
        public static final int common_signin_button_text = 0x7f090021;
        public static final int common_signin_button_text_long = 0x7f090022;
        public static final int create_calendar_message = 0x7f090023;
        public static final int create_calendar_title = 0x7f090024;
        public static final int decline = 0x7f090025;
        public static final int savedPref = 0x7f090026;
        public static final int store_picture_message = 0x7f090027;
        public static final int store_picture_title = 0x7f090028;
    }

    public static final class style {
        public static final int AppTheme = 0x7f0a0000;
        public static final int Theme_IAPTheme = 0x7f0a0001;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 0x7f010004, 0x7f010006, 0x7f010007 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = { 0x7f010003, 0x7f010005, 0x7f010008 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}

package com.sec.msc.android.yosemite.resource;

public final class R {

    public static final class dimen {

        public static final int accountsettings_privacynotice_height = 0x7f090088;

        public static final int actionbar_peel_tab_width = 0x7f090092;

        public static final int arrow_center = 0x7f09001b;

        public static final int arrow_height = 0x7f09001a;

        public static final int arrow_width = 0x7f090019;

        public static final int biography_filmography_height = 0x7f090085;

        public static final int biography_filmography_width = 0x7f090086;

        public static final int button_title_text_size = 0x7f09003b;

        public static final int cp_menu_bottom_margin = 0x7f090018;

        public static final int cp_menu_hbias = 0x7f090013;

        public static final int cp_menu_ofset_e = 0x7f090016;

        public static final int cp_menu_ofset_h = 0x7f090015;

        public static final int cp_menu_ofset_tv_w = 0x7f09001c;

        public static final int cp_menu_ofset_w = 0x7f090014;

        public static final int cp_menu_padding = 0x7f09000f;

        public static final int cp_menu_top_margin = 0x7f090017;

        public static final int cp_menu_top_margin_down = 0x7f090012;

        public static final int cp_menu_top_margin_up = 0x7f090011;

        public static final int cp_menu_width = 0x7f090010;

        public static final int detail_biography_height = 0x7f090071;

        public static final int detail_expandable_switch_height = 0x7f090075;

        public static final int detail_expandable_switch_width = 0x7f090074;

        public static final int detail_expandable_textview_height = 0x7f090073;

        public static final int detail_expandable_textview_width = 0x7f090072;

        public static final int detail_info_min_height = 0x7f090005;

        public static final int detail_info_min_height_large_wsvga = 0x7f090009;

        public static final int detail_info_min_height_tvdpi_wxga = 0x7f09000b;

        public static final int detail_info_min_height_wvga = 0x7f090007;

        public static final int detail_info_min_height_xlarge = 0x7f09000d;

        public static final int detail_mainimage_height = 0x7f090084;

        public static final int detail_mainimage_width = 0x7f090083;

        public static final int detail_moreinfo_height = 0x7f09007d;

        public static final int detail_moreinfo_height_land = 0x7f09007e;

        public static final int detail_otherepisode_line_height = 0x7f090076;

        public static final int detail_related_movie_height = 0x7f090080;

        public static final int detail_related_tvshow_height = 0x7f09007f;

        public static final int detail_relatedcontents_title_textsize = 0x7f090077;

        public static final int detail_rotten_height = 0x7f09007c;

        public static final int detail_rotten_textsize = 0x7f090078;

        public static final int detail_rotten_width = 0x7f09007b;

        public static final int detail_shadow_edge_width = 0x7f090081;

        public static final int detail_shadow_glow_width = 0x7f090082;

        public static final int detail_title_height = 0x7f09007a;

        public static final int detail_title_width = 0x7f090079;

        public static final int drawermenu_width = 0x7f090097;

        public static final int dual_player_height = 0x7f090096;

        public static final int dual_player_width = 0x7f090095;

        public static final int favorite_channel_height = 0x7f09006f;

        public static final int favorite_list_height = 0x7f090070;

        public static final int favorite_movies_height = 0x7f09006e;

        public static final int favorite_tvshows_height = 0x7f09006d;

        public static final int featured_pager_padding = 0x7f090089;

        public static final int front_second_pupup_ofset_reft_padding = 0x7f090031;

        public static final int front_second_pupup_ofset_right_padding = 0x7f090032;

        public static final int front_second_pupup_ofset_top_padding = 0x7f09002f;

        public static final int front_second_pupup_ofset_top_padding_xlarge = 0x7f090030;

        public static final int guide_hdtag_height = 0x7f09008d;

        public static final int guide_hdtag_width = 0x7f09008c;

        public static final int guidedetail_moreinfo_height = 0x7f09008e;

        public static final int home_viewpager_height = 0x7f090093;

        public static final int lockscreen_controller_area_height = 0x7f090038;

        public static final int lockscreen_device_title_text_size = 0x7f09003c;

        public static final int lockscreen_min_expanded_height = 0x7f090039;

        public static final int main_widget_bitmap_unpack_contents_title_width = 0x7f09006c;

        public static final int main_widget_bitmap_unpack_title_width = 0x7f09006a;

        public static final int main_widget_section_unpack_title_margin_left = 0x7f090069;

        public static final int main_widget_section_unpack_title_margin_top = 0x7f09006b;

        public static final int movie_second_pupup_ofset_buy_x = 0x7f09002c;

        public static final int movie_second_pupup_ofset_buy_y = 0x7f09002e;

        public static final int movie_second_pupup_ofset_rent_x = 0x7f09002d;

        public static final int movie_store_detail_padding_h = 0x7f090003;

        public static final int movie_store_detail_padding_v = 0x7f090004;

        public static final int notiremote_controllerarea_height = 0x7f09003a;

        public static final int padding_large = 0x7f090002;

        public static final int padding_medium = 0x7f090001;

        public static final int padding_small = 0x7f090000;

        public static final int pager_tab_height = 0x7f09008b;

        public static final int pager_tab_width = 0x7f09008a;

        public static final int q_header_appname_margin_left = 0x7f09004b;

        public static final int q_header_button_padding = 0x7f090053;

        public static final int q_header_button_width = 0x7f09004f;

        public static final int q_header_device_name_width = 0x7f09004e;

        public static final int q_header_dropdown_margin_left = 0x7f090050;

        public static final int q_header_dropdown_max_width = 0x7f090052;

        public static final int q_header_dropdown_min_width = 0x7f090051;

        public static final int q_header_height = 0x7f09004a;

        public static final int q_header_list_height = 0x7f090055;

        public static final int q_header_list_margin_top = 0x7f090054;

        public static final int q_header_margin_left = 0x7f09004c;

        public static final int q_header_margin_right = 0x7f09004d;

        public static final int q_power_bottom_height = 0x7f090048;

        public static final int q_power_bottom_margin = 0x7f090049;

        public static final int q_power_device_height = 0x7f090045;

        public static final int q_power_device_icon_width_height = 0x7f090046;

        public static final int q_power_device_text_margin_left = 0x7f090047;

        public static final int q_power_padding = 0x7f090043;

        public static final int q_power_sub_title_height = 0x7f090044;

        public static final int q_power_title_height = 0x7f090042;

        public static final int q_power_width = 0x7f090041;

        public static final int q_remocon_dvd_mute_margin_left = 0x7f090064;

        public static final int q_remocon_dvd_play_margin_right = 0x7f090066;

        public static final int q_remocon_dvd_play_margin_space = 0x7f090068;

        public static final int q_remocon_dvd_play_margin_top = 0x7f090067;

        public static final int q_remocon_dvd_power_margin_top = 0x7f090060;

        public static final int q_remocon_dvd_source_margin_right = 0x7f090065;

        public static final int q_remocon_dvd_volume_margin_left = 0x7f090062;

        public static final int q_remocon_dvd_volume_margin_top = 0x7f090063;

        public static final int q_remocon_dvd_watchon_margin_top = 0x7f090061;

        public static final int q_remocon_height = 0x7f090057;

        public static final int q_remocon_tv_channel_margin_right = 0x7f09005b;

        public static final int q_remocon_tv_mute_margin_left = 0x7f09005e;

        public static final int q_remocon_tv_mute_source_margin_top = 0x7f09005d;

        public static final int q_remocon_tv_power_margin_top = 0x7f090058;

        public static final int q_remocon_tv_source_margin_right = 0x7f09005f;

        public static final int q_remocon_tv_vol_ch_margin_top = 0x7f09005c;

        public static final int q_remocon_tv_volume_margin_left = 0x7f09005a;

        public static final int q_remocon_tv_watchon_margin_top = 0x7f090059;

        public static final int q_remocon_width = 0x7f090056;

        public static final int q_whole_height = 0x7f090040;

        public static final int rottentomatoes_review_height = 0x7f090087;

        public static final int section_indexer_height = 0x7f09003d;

        public static final int section_indexer_text_size = 0x7f09003f;

        public static final int section_indexer_width = 0x7f09003e;

        public static final int serviceproviderdialog_land_height = 0x7f090090;

        public static final int serviceproviderdialog_land_width = 0x7f09008f;

        public static final int serviceproviderdialog_port_height = 0x7f090091;

        public static final int synopsis_min_height = 0x7f090006;

        public static final int synopsis_min_height_large_wsvga = 0x7f09000a;

        public static final int synopsis_min_height_tvdpi_wxga = 0x7f09000c;

        public static final int synopsis_min_height_wvga = 0x7f090008;

        public static final int synopsis_min_height_xlarge = 0x7f09000e;

        public static final int tab_arrow_center = 0x7f09002a;

        public static final int tab_arrow_height = 0x7f090029;

        public static final int tab_arrow_width = 0x7f090028;

        public static final int tab_cp_menu_bottom_margin = 0x7f090027;

        public static final int tab_cp_menu_episode_top_margin = 0x7f090026;

        public static final int tab_cp_menu_hbias = 0x7f090021;

        public static final int tab_cp_menu_ofset_e = 0x7f090024;

        public static final int tab_cp_menu_ofset_h = 0x7f090023;

        public static final int tab_cp_menu_ofset_tv_w = 0x7f09002b;

        public static final int tab_cp_menu_ofset_w = 0x7f090022;

        public static final int tab_cp_menu_padding = 0x7f09001d;

        public static final int tab_cp_menu_top_margin = 0x7f090025;

        public static final int tab_cp_menu_top_margin_down = 0x7f090020;

        public static final int tab_cp_menu_top_margin_up = 0x7f09001f;

        public static final int tab_cp_menu_width = 0x7f09001e;

        public static final int tab_minwidth = 0x7f090094;

        public static final int text_size_10 = 0x7f090035;

        public static final int text_size_14 = 0x7f090036;

        public static final int text_size_7 = 0x7f090037;

        public static final int tv_second_pupup_ofset_x = 0x7f090033;

        public static final int tv_second_pupup_ofset_y = 0x7f090034;
    }

    public static final class attr {
        public static final int checkable = 0x7f010000;

        public static final int fadeOutDelay = 0x7f010001;

        public static final int fadeOutDuration = 0x7f010002;

        public static final int lineColor = 0x7f010004;

        public static final int lineColorSelected = 0x7f010005;

        public static final int lineHeight = 0x7f010006;

        public static final int lineHeightSelected = 0x7f010007;

        public static final int textColorSelected = 0x7f010003;

        public static final int dividerColor = 0x7f010008;

        public static final int dividerMarginTop = 0x7f010009;

        public static final int dividerMarginBottom = 0x7f01000a;

        public static final int dividerDrawable = 0x7f01000b;

        public static final int outsideOffset = 0x7f01000c;
    }

    public static final class xml {
        public static final int errorcode = 0x7f060000;
    }

    public static final class drawable {
        public static final int action_bar_background = 0x7f020000;

        public static final int action_bar_cancel = 0x7f020001;

        public static final int action_bar_cancel_dim = 0x7f020002;

        public static final int action_bar_next = 0x7f020003;

        public static final int action_bar_next_dim = 0x7f020004;

        public static final int action_bar_prev = 0x7f020005;

        public static final int action_bar_prev_dim = 0x7f020006;

        public static final int actionbar_left = 0x7f020007;

        public static final int actionbar_next_arrow = 0x7f020008;

        public static final int actionbar_next_arrow_dim = 0x7f020009;

        public static final int actionbar_prev_arrow = 0x7f02000a;

        public static final int actionbar_prev_arrow_dim = 0x7f02000b;

        public static final int actionbar_selector = 0x7f02000c;

        public static final int actionbar_selector_icon_add = 0x7f02000d;

        public static final int actionbar_selector_icon_advancedsearch_bg = 0x7f02000e;

        public static final int actionbar_selector_icon_background = 0x7f02000f;

        public static final int actionbar_selector_icon_cancel = 0x7f020010;

        public static final int actionbar_selector_icon_connection = 0x7f020011;

        public static final int actionbar_selector_icon_disconnection = 0x7f020012;

        public static final int actionbar_selector_icon_nextarrow = 0x7f020013;

        public static final int actionbar_selector_icon_optout = 0x7f020014;

        public static final int actionbar_selector_icon_peel = 0x7f020015;

        public static final int actionbar_selector_icon_prevarrow = 0x7f020016;

        public static final int actionbar_selector_icon_refresh = 0x7f020017;

        public static final int actionbar_selector_icon_remocon = 0x7f020018;

        public static final int actionbar_selector_icon_remove = 0x7f020019;

        public static final int actionbar_selector_icon_search = 0x7f02001a;

        public static final int actionbar_selector_peel_left_menu_background = 0x7f02001b;

        public static final int actionbar_selector_peel_right_menu_background = 0x7f02001c;

        public static final int actionbar_selector_peel_textcolor = 0x7f02001d;

        public static final int actionbar_selector_search_textfield = 0x7f02001e;

        public static final int actionbar_selector_transition = 0x7f02001f;

        public static final int actionbar_tab_bg_left = 0x7f020020;

        public static final int actionbar_tab_bg_left_press = 0x7f020021;

        public static final int actionbar_tab_bg_left_select = 0x7f020022;

        public static final int actionbar_tab_bg_right = 0x7f020023;

        public static final int actionbar_tab_bg_right_press = 0x7f020024;

        public static final int actionbar_tab_bg_right_select = 0x7f020025;

        public static final int actionbar_tabbar_land_background = 0x7f020026;

        public static final int activebar_selector_button_background = 0x7f020027;

        public static final int advance_search = 0x7f020028;

        public static final int allshare_cast_icon = 0x7f020029;

        public static final int app_logo = 0x7f02002a;

        public static final int bar_category = 0x7f02002b;

        public static final int bg = 0x7f02002c;

        public static final int bg_advance_search = 0x7f02002d;

        public static final int bg_color01 = 0x7f02002e;

        public static final int bg_default_h = 0x7f02002f;

        public static final int bg_default_v = 0x7f020030;

        public static final int bg_popup_bottom = 0x7f020031;

        public static final int bg_popup_middle_default = 0x7f020032;

        public static final int bg_popup_top = 0x7f020033;

        public static final int bg_port = 0x7f020034;

        public static final int bg_splash = 0x7f020035;

        public static final int bg_splash_port = 0x7f020036;

        public static final int bg_tft = 0x7f020037;

        public static final int box = 0x7f020038;

        public static final int box_player = 0x7f020039;

        public static final int btn_a_focus = 0x7f02003a;

        public static final int btn_a_normal = 0x7f02003b;

        public static final int btn_abcd_press = 0x7f02003c;

        public static final int btn_b_focus = 0x7f02003d;

        public static final int btn_b_normal = 0x7f02003e;

        public static final int btn_bg = 0x7f02003f;

        public static final int btn_bg_dim = 0x7f020040;

        public static final int btn_bg_focus = 0x7f020041;

        public static final int btn_bg_focus_press = 0x7f020042;

        public static final int btn_bg_press = 0x7f020043;

        public static final int btn_c_focus = 0x7f020044;

        public static final int btn_c_normal = 0x7f020045;

        public static final int btn_center_bg = 0x7f020046;

        public static final int btn_center_bg_focusc = 0x7f020047;

        public static final int btn_center_bg_press = 0x7f020048;

        public static final int btn_ch_vol_bg = 0x7f020049;

        public static final int btn_ch_vol_focus = 0x7f02004a;

        public static final int btn_ch_vol_normal = 0x7f02004b;

        public static final int btn_ch_vol_press = 0x7f02004c;

        public static final int btn_checkbox = 0x7f02004d;

        public static final int btn_checkbox_dim = 0x7f02004e;

        public static final int btn_checkbox_dim_focus = 0x7f02004f;

        public static final int btn_checkbox_focus = 0x7f020050;

        public static final int btn_checkbox_press = 0x7f020051;

        public static final int btn_checkbox_s = 0x7f020052;

        public static final int btn_checkbox_s_dim = 0x7f020053;

        public static final int btn_checkbox_s_dim_focus = 0x7f020054;

        public static final int btn_checkbox_s_focus = 0x7f020055;

        public static final int btn_checkbox_s_press = 0x7f020056;

        public static final int btn_close_dim = 0x7f020057;

        public static final int btn_close_dim_focus = 0x7f020058;

        public static final int btn_close_focus = 0x7f020059;

        public static final int btn_close_normal = 0x7f02005a;

        public static final int btn_close_press = 0x7f02005b;

        public static final int btn_cp_orange = 0x7f02005c;

        public static final int btn_cp_orange_dim = 0x7f02005d;

        public static final int btn_cp_orange_focus = 0x7f02005e;

        public static final int btn_cp_orange_focus_press = 0x7f02005f;

        public static final int btn_cp_orange_press = 0x7f020060;

        public static final int btn_d_focus = 0x7f020061;

        public static final int btn_d_normal = 0x7f020062;

        public static final int btn_dark_normal = 0x7f020063;

        public static final int btn_default_normal_disable = 0x7f020064;

        public static final int btn_default_pressed = 0x7f020065;

        public static final int btn_default_selected = 0x7f020066;

        public static final int btn_detail_01 = 0x7f020067;

        public static final int btn_detail_01_dim = 0x7f020068;

        public static final int btn_detail_01_focus = 0x7f020069;

        public static final int btn_detail_01_focus_press = 0x7f02006a;

        public static final int btn_detail_01_press = 0x7f02006b;

        public static final int btn_detail_blue = 0x7f02006c;

        public static final int btn_detail_blue_dim = 0x7f02006d;

        public static final int btn_detail_blue_focus = 0x7f02006e;

        public static final int btn_detail_blue_focus_press = 0x7f02006f;

        public static final int btn_detail_blue_press = 0x7f020070;

        public static final int btn_detail_blue_select = 0x7f020071;

        public static final int btn_detail_dis_like = 0x7f020072;

        public static final int btn_detail_dis_like_dim = 0x7f020073;

        public static final int btn_detail_facebook = 0x7f020074;

        public static final int btn_detail_facebook_press = 0x7f020075;

        public static final int btn_detail_favorite = 0x7f020076;

        public static final int btn_detail_favorite_dim = 0x7f020077;

        public static final int btn_detail_favorite_focus = 0x7f020078;

        public static final int btn_detail_favorite_press = 0x7f020079;

        public static final int btn_detail_favorite_select = 0x7f02007a;

        public static final int btn_detail_favorite_select_focus = 0x7f02007b;

        public static final int btn_detail_gray = 0x7f02007c;

        public static final int btn_detail_gray_dim = 0x7f02007d;

        public static final int btn_detail_gray_focus = 0x7f02007e;

        public static final int btn_detail_gray_focus_press = 0x7f02007f;

        public static final int btn_detail_gray_press = 0x7f020080;

        public static final int btn_detail_green = 0x7f020081;

        public static final int btn_detail_green_dim = 0x7f020082;

        public static final int btn_detail_green_focus = 0x7f020083;

        public static final int btn_detail_green_press = 0x7f020084;

        public static final int btn_detail_guide_left = 0x7f020085;

        public static final int btn_detail_guide_right = 0x7f020086;

        public static final int btn_detail_like = 0x7f020087;

        public static final int btn_detail_like_dim = 0x7f020088;

        public static final int btn_detail_popup_in_title_right = 0x7f020089;

        public static final int btn_detail_twitter = 0x7f02008a;

        public static final int btn_detail_twitter_press = 0x7f02008b;

        public static final int btn_detail_watch_now_ic_small = 0x7f02008c;

        public static final int btn_detail_watch_now_ic_small_dim = 0x7f02008d;

        public static final int btn_detail_watch_now_icon_dim = 0x7f02008e;

        public static final int btn_disable = 0x7f02008f;

        public static final int btn_focus = 0x7f020090;

        public static final int btn_gray = 0x7f020091;

        public static final int btn_gray_dim = 0x7f020092;

        public static final int btn_gray_focus = 0x7f020093;

        public static final int btn_gray_focus_press = 0x7f020094;

        public static final int btn_gray_press = 0x7f020095;

        public static final int btn_icon_hd = 0x7f020096;

        public static final int btn_icon_hd_dim = 0x7f020097;

        public static final int btn_icon_promotion = 0x7f020098;

        public static final int btn_icon_promotion_press = 0x7f020099;

        public static final int btn_likedislike = 0x7f02009a;

        public static final int btn_likedislike_dim = 0x7f02009b;

        public static final int btn_likedislike_focus = 0x7f02009c;

        public static final int btn_likedislike_focus_press = 0x7f02009d;

        public static final int btn_likedislike_press = 0x7f02009e;

        public static final int btn_more_dim = 0x7f02009f;

        public static final int btn_more_dim_focus = 0x7f0200a0;

        public static final int btn_more_focus = 0x7f0200a1;

        public static final int btn_more_normal = 0x7f0200a2;

        public static final int btn_more_press = 0x7f0200a3;

        public static final int btn_morearrow_dim = 0x7f0200a4;

        public static final int btn_morearrow_dim_focus = 0x7f0200a5;

        public static final int btn_morearrow_focus = 0x7f0200a6;

        public static final int btn_morearrow_normal = 0x7f0200a7;

        public static final int btn_morearrow_press = 0x7f0200a8;

        public static final int btn_normal = 0x7f0200a9;

        public static final int btn_normal_01 = 0x7f0200aa;

        public static final int btn_plus_dim = 0x7f0200ab;

        public static final int btn_plus_dim_focus = 0x7f0200ac;

        public static final int btn_plus_focus = 0x7f0200ad;

        public static final int btn_plus_normal = 0x7f0200ae;

        public static final int btn_plus_press = 0x7f0200af;

        public static final int btn_popup = 0x7f0200b0;

        public static final int btn_popup_dim = 0x7f0200b1;

        public static final int btn_popup_dim_new = 0x7f0200b2;

        public static final int btn_popup_focus = 0x7f0200b3;

        public static final int btn_popup_focus_press = 0x7f0200b4;

        public static final int btn_popup_new = 0x7f0200b5;

        public static final int btn_popup_press = 0x7f0200b6;

        public static final int btn_power_dim = 0x7f0200b7;

        public static final int btn_power_focus = 0x7f0200b8;

        public static final int btn_power_normal = 0x7f0200b9;

        public static final int btn_power_press = 0x7f0200ba;

        public static final int btn_press = 0x7f0200bb;

        public static final int btn_press_bg = 0x7f0200bc;

        public static final int btn_radio = 0x7f0200bd;

        public static final int btn_radio_dim = 0x7f0200be;

        public static final int btn_radio_dim_focus = 0x7f0200bf;

        public static final int btn_radio_focus = 0x7f0200c0;

        public static final int btn_radio_press = 0x7f0200c1;

        public static final int btn_radio_s = 0x7f0200c2;

        public static final int btn_radio_s_dim = 0x7f0200c3;

        public static final int btn_radio_s_dim_focus = 0x7f0200c4;

        public static final int btn_radio_s_focus = 0x7f0200c5;

        public static final int btn_radio_s_press = 0x7f0200c6;

        public static final int btn_select = 0x7f0200c7;

        public static final int btn_turn_on = 0x7f0200c8;

        public static final int btn_turn_on_dim = 0x7f0200c9;

        public static final int button_detail_green = 0x7f0200ca;

        public static final int button_detail_green_dim = 0x7f0200cb;

        public static final int button_detail_green_focus = 0x7f0200cc;

        public static final int button_detail_green_press = 0x7f0200cd;

        public static final int button_selector_gray = 0x7f0200ce;

        public static final int cast_crew = 0x7f0200cf;

        public static final int close = 0x7f0200d0;

        public static final int common_button_detail_calendar = 0x7f0200d1;

        public static final int common_button_detail_close = 0x7f0200d2;

        public static final int common_button_detail_cp_popup_watch_now_icon = 0x7f0200d3;

        public static final int common_button_detail_favorite = 0x7f0200d4;

        public static final int common_button_detail_watch_now_icon = 0x7f0200d5;

        public static final int common_button_detail_watch_now_text = 0x7f0200d6;

        public static final int common_button_edit_delete_background = 0x7f0200d7;
    }
}

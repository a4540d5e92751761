package com.sec.yosemite.common;

public final class R {

	public static final class drawable {
		public static final int btn_radio_s_dim=0x7f0200c3;

		public static final int btn_radio_s_dim_focus=0x7f0200c4;

		public static final int btn_radio_s_focus=0x7f0200c5;

		public static final int btn_radio_s_press=0x7f0200c6;

		public static final int btn_select=0x7f0200c7;

		public static final int close=0x7f0200d0;

		public static final int common_button_gray_selector=0x7f0200d8;
		public static final int common_button_popup_background_selector=0x7f0200d9;
		public static final int common_button_popup_background_selector_white=0x7f0200da;
		public static final int common_button_textcolor_selector=0x7f0200db;
		public static final int common_button_textcolor_selector_white=0x7f0200dc;
		public static final int common_selector_button_checkbox=0x7f0200e4;
		public static final int common_selector_button_popup_textcolor=0x7f0200f5;
		public static final int common_selector_button_radio_background=0x7f0200f7;
		public static final int common_selector_input_background=0x7f020101;

		public static final int cover_flow_list_bg=0x7f02010a;

		public static final int cover_flow_list_title=0x7f02010b;

		public static final int cover_flow_list_title_btn_next=0x7f02010c;
		public static final int cover_flow_list_title_btn_next_press=0x7f02010d;

		public static final int dark_header=0x7f020112;

		public static final int defaulf_thunmail_front=0x7f020113;

		public static final int default_thumail_list=0x7f020114;

		public static final int default_thumail_view=0x7f020115;

		public static final int default_thumnail_detail_view=0x7f020116;

		public static final int default_thumnail_grid_view=0x7f020117;


		public static final int detail_3d=0x7f020118;

		public static final int detail_downloading_icon_download=0x7f020119;

		public static final int detail_downloading_icon_download_disabled=0x7f02011a;

		public static final int detail_downloading_icon_no_wifi=0x7f02011b;
		public static final int detail_downloading_icon_no_wifi_press=0x7f02011c;
		public static final int detail_downloading_icon_no_wifi_select=0x7f02011d;

		public static final int detail_downloading_icon_pause=0x7f02011e;
		public static final int detail_downloading_icon_pause_disabled=0x7f02011f;

		public static final int detail_downloading_icon_play=0x7f020120;
		public static final int detail_downloading_icon_play_disabled=0x7f020121;

		public static final int detail_downloading_icon_stop=0x7f020122;
		public static final int detail_downloading_icon_stop_disabled=0x7f020123;

		public static final int detail_hd=0x7f020124;
		public static final int detail_hdmi=0x7f020125;

		public static final int detail_trailer=0x7f020128;


		public static final int device_btn_icon_delete=0x7f020132;
		public static final int device_btn_icon_delete_press=0x7f020133;

		public static final int device_btn_icon_edit=0x7f020134;
		public static final int device_btn_icon_edit_press=0x7f020135;

		public static final int device_btn_icon_lock=0x7f020136;
		public static final int device_btn_icon_lock_press=0x7f020137;

		public static final int dialog_top_holo_light=0x7f020139;

		public static final int download=0x7f02013a;
		public static final int download_control_pause=0x7f02013b;
		public static final int download_control_pause_p=0x7f02013c;
		public static final int download_control_pause_s=0x7f02013d;
		public static final int download_control_play=0x7f02013e;
		public static final int download_control_play_dim=0x7f02013f;
		public static final int download_control_play_p=0x7f020140;
		public static final int download_control_play_s=0x7f020141;
		public static final int download_control_popup_no_wifi=0x7f020142;
		public static final int download_control_stop=0x7f020143;
		public static final int download_control_stop_p=0x7f020144;
		public static final int download_control_stop_s=0x7f020145;

		public static final int download_disable=0x7f020146;

		public static final int download_list_wifi=0x7f020148;
		public static final int download_list_wifi_pressed=0x7f020149;
		public static final int download_list_wifi_selected=0x7f02014a;

		public static final int download_pressed=0x7f02014b;
		public static final int download_selected=0x7f02014c;

		public static final int drm_lock_01=0x7f02014f;
		public static final int drm_lock_02=0x7f020150;
		public static final int drm_lock_mymedia=0x7f020151;

		public static final int empty_image_big=0x7f02016d;
		public static final int empty_image_category=0x7f02016e;

		public static final int expandable_list_line=0x7f020173;

		public static final int fade=0x7f020174;

		public static final int favorite_list_row_background_selector=0x7f020175;
		public static final int favorite_list_row_textcolor_selector=0x7f020176;

		public static final int featured_list_mark=0x7f020178;

		public static final int featured_thumbnail_mark=0x7f020179;

		public static final int grid_progress_bg=0x7f0201aa;
		public static final int grid_progress_complete=0x7f0201ab;

		public static final int grid_progress_downloading=0x7f0201ac;
		public static final int grid_progress_not_yet=0x7f0201ad;

		public static final int grid_view_textpopup_bg=0x7f0201ae;

		public static final int hd3d_icon=0x7f0201b1;
		public static final int hd_icon=0x7f0201b2;
		public static final int hdmi_icon=0x7f0201b3;
		public static final int header_button_icon_refresh=0x7f0201b4;
		public static final int header_button_icon_refresh_disable=0x7f0201b5;

		public static final int header_button_icon_refresh_press=0x7f0201b6;

		public static final int header_button_icon_search=0x7f0201b7;
		public static final int header_button_icon_search_disable=0x7f0201b8;
		public static final int header_button_icon_search_press=0x7f0201b9;
		public static final int home_bottom_bg=0x7f0201ba;
		public static final int home_bottom_bg_thumb_divide=0x7f0201bb;

		public static final int hover_tooltip_bg=0x7f0201bd;
		public static final int ic_ab_back_holo_light=0x7f0201be;
		public static final int ic_action_search=0x7f0201bf;
		public static final int ic_btn_back=0x7f0201c1;
		public static final int ic_btn_more=0x7f0201c2;
		public static final int ic_btn_next=0x7f0201c3;
		public static final int ic_clear_search_api_holo_dark=0x7f0201c8;
		public static final int ic_clear_search_api_holo_light=0x7f0201c9;


		public static final int ic_divider=0x7f0201cc;
		public static final int ic_launcher=0x7f0201d8;
		public static final int ic_loading=0x7f0201d9;

		public static final int ic_no_content=0x7f0201de;

		public static final int ic_no_video=0x7f0201df;
		public static final int ic_remocon=0x7f0201e6;

		public static final int ic_search=0x7f0201ed;
		public static final int ic_search_api_holo_dark=0x7f0201ee;
		public static final int ic_search_api_holo_light=0x7f0201ef;


		public static final int ic_widget_surch_nor=0x7f0201fa;
		public static final int icon=0x7f0201fb;
		public static final int icon_48=0x7f0201fc;
		public static final int icon_btn_search=0x7f0201fd;
		public static final int ics_my_media_list_progressbar_complete_style=0x7f020204;

		public static final int ics_my_media_list_progressbar_style=0x7f020205;

		public static final int ics_selector_banner_item_sub_title_text_color=0x7f020206;
		public static final int ics_selector_banner_item_title_text_color=0x7f020207;
		public static final int ics_selector_banner_title_text_color=0x7f020208;
		public static final int ics_selector_btn_create=0x7f020209;
		public static final int ics_selector_btn_delete=0x7f02020a;
		public static final int ics_selector_btn_download=0x7f02020b;
		public static final int ics_selector_btn_download_no_wifi=0x7f02020c;

		public static final int ics_selector_btn_edit=0x7f02020d;

		public static final int ics_selector_btn_header_search=0x7f02020e;
		public static final int ics_selector_btn_normal=0x7f02020f;
		public static final int ics_selector_btn_pause_download=0x7f020210;
		public static final int ics_selector_btn_play=0x7f020211;
		public static final int ics_selector_btn_promotion_port_trans=0x7f020212;
		public static final int ics_selector_btn_text_color=0x7f020213;
		public static final int ics_selector_btn_transparent=0x7f020214;
		public static final int ics_selector_card_detail_color=0x7f020215;
		public static final int ics_selector_card_name_color=0x7f020216;

		public static final int ics_selector_detail_download_pause_btn=0x7f020217;
		public static final int ics_selector_detail_download_resume_btn=0x7f020218;
		public static final int ics_selector_detail_download_stop_btn=0x7f020219;
		public static final int ics_selector_detail_no_wifi_btn=0x7f02021a;
		public static final int ics_selector_device_delete_btn=0x7f02021b;
		public static final int ics_selector_device_edit_btn=0x7f02021c;
		public static final int ics_selector_device_lock=0x7f02021d;
		public static final int ics_selector_menu_cancel=0x7f02021e;


		public static final int ics_selector_menu_delete_all_icon=0x7f02021f;
		public static final int ics_selector_menu_help_icon=0x7f020220;
		public static final int ics_selector_menu_home_icon=0x7f020221;
		public static final int ics_selector_menu_list_icon=0x7f020222;

		public static final int ics_selector_menu_mymedia_icon=0x7f020223;

		public static final int ics_selector_menu_ok=0x7f020224;

		public static final int ics_selector_menu_setting_icon=0x7f020225;

		public static final int ics_selector_menu_sortby_icon=0x7f020226;

		public static final int ics_selector_mymedia_row_bottom_download=0x7f020227;


		public static final int ics_selector_mymedia_row_bottom_pause=0x7f020228;

		public static final int ics_selector_refresh=0x7f020229;
		public static final int ics_selector_search_btn=0x7f02022a;
		public static final int ics_selector_tab_bg_color=0x7f02022b;
		public static final int ics_selector_tab_home_icon=0x7f02022c;
		public static final int ics_selector_tab_movie_icon=0x7f02022d;
		public static final int ics_selector_tab_myvideo_icon=0x7f02022e;
		public static final int ics_selector_tab_text_color=0x7f02022f;
		public static final int ics_selector_tab_tvshows_icon=0x7f020230;
		public static final int ics_selector_text_searchbox=0x7f020231;

		public static final int ics_selector_tw_input_field=0x7f020232;

		public static final int ics_selector_tw_voucher_input_field=0x7f020233;


		public static final int launches_player=0x7f02023b;
		public static final int launches_player_disable=0x7f02023c;
		public static final int launches_player_disable_selected=0x7f02023d;
		public static final int launches_player_pressed=0x7f02023e;
		public static final int launches_player_selected=0x7f02023f;

		public static final int launches_player_small=0x7f020240;
		public static final int launches_player_small_disable=0x7f020241;
		public static final int launches_player_small_disable_selected=0x7f020242;
		public static final int launches_player_small_pressed=0x7f020243;
		public static final int launches_player_small_selected=0x7f020244;


		public static final int list_arrow_black=0x7f020247;

		public static final int list_divider_holo_dark=0x7f02024a;

		public static final int list_progress_bg=0x7f02025b;
		public static final int list_progress_btn_icon_download=0x7f02025c;
		public static final int list_progress_btn_icon_download_press=0x7f02025d;

		public static final int list_progress_btn_icon_pause=0x7f02025e;
		public static final int list_progress_btn_icon_pause_press=0x7f02025f;

		public static final int list_progress_complete=0x7f020260;
		public static final int list_progress_dim=0x7f020261;

		public static final int list_progress_downloading=0x7f020262;
		public static final int list_section_divider_holo_light=0x7f020266;
		public static final int list_selector=0x7f020267;

		public static final int loading=0x7f02026b;
		public static final int loading_progress=0x7f02026c;

		public static final int main_widget_progress_refresh=0x7f020271;

		public static final int mh_bg_684_glow=0x7f020273;
		public static final int mh_btn_outline=0x7f020274;
		public static final int mh_btn_outline_dim=0x7f020275;
		public static final int mh_btn_outline_pressed=0x7f020276;
		public static final int mh_btn_outline_selected=0x7f020277;
		public static final int mh_btn_outline_small=0x7f020278;
		public static final int mh_btn_outline_small_green=0x7f020279;
		public static final int mh_btn_outline_small_green_disable=0x7f02027a;
		public static final int mh_btn_outline_small_green_selected=0x7f02027b;

		public static final int mh_btn_outline_small_pressed=0x7f02027c;
		public static final int mh_btn_outline_small_selected=0x7f02027d;
		public static final int mh_button_icon_own=0x7f02027e;
		public static final int mh_featured_badge_b=0x7f02027f;
		public static final int mh_landing_detail=0x7f020280;

		public static final int mh_landing_detail_sign=0x7f020281;
		public static final int mh_landing_detail_v=0x7f020282;
		public static final int mh_landing_detail_v_dim=0x7f020283;
		public static final int mh_landing_detail_v_pressed=0x7f020284;
		public static final int mh_landing_detail_x=0x7f020285;
		public static final int mh_landing_detail_x_dim=0x7f020286;
		public static final int mh_landing_detail_x_pressed=0x7f020287;
		public static final int mh_landing_packart_shadow=0x7f020288;
		public static final int mh_rating_movie_c7_w=0x7f020289;
		public static final int mh_rating_movie_g_w=0x7f02028a;
		public static final int mh_rating_movie_m18_w=0x7f02028b;
		public static final int mh_rating_movie_nc17_w=0x7f02028c;
		public static final int mh_rating_movie_nr_w=0x7f02028d;
		public static final int mh_rating_movie_pg13_w=0x7f02028e;
		public static final int mh_rating_movie_pg_w=0x7f02028f;
		public static final int mh_rating_movie_r_w=0x7f020290;
		public static final int mh_rating_movie_t13_w=0x7f020291;
		public static final int mh_rating_movie_ya17_w=0x7f020292;
		public static final int mh_rating_tv14_w=0x7f020293;
		public static final int mh_rating_tvg_w=0x7f020294;
		public static final int mh_rating_tvma_w=0x7f020295;
		public static final int mh_rating_tvpg_w=0x7f020296;
		public static final int mh_rating_tvy7_w=0x7f020297;
		public static final int mh_rating_tvy_w=0x7f020298;

		public static final int minitab_lt=0x7f020299;
		public static final int movie_default_image=0x7f02029a;
		public static final int my_media_grid_progressbar_style=0x7f0202a0;
		public static final int my_media_list_progressbar_complete_style=0x7f0202a1;
		public static final int my_media_list_progressbar_style=0x7f0202a2;

		public static final int my_media_list_progressbar_style_blue=0x7f0202a3;
		public static final int mycontents_tab_bg_select=0x7f0202a4;
		public static final int nested=0x7f0202a9;
		public static final int nested_disable=0x7f0202aa;

		public static final int nested_disable_selected=0x7f0202ab;

		public static final int nested_pressed=0x7f0202ac;

		public static final int nested_selected=0x7f0202ad;
		public static final int new_icon=0x7f0202af;
		public static final int no_sd_card=0x7f0202b0;
		public static final int page_no_wifi=0x7f0202c7;
		public static final int page_no_wifi_pressed=0x7f0202c8;
		public static final int page_no_wifi_selected=0x7f0202c9;

		public static final int page_pause_disable=0x7f0202ca;
		public static final int page_pause_focus=0x7f0202cb;
		public static final int page_pause_normal=0x7f0202cc;
		public static final int page_pause_press=0x7f0202cd;

		public static final int page_resume_disable=0x7f0202ce;
		public static final int page_resume_focus=0x7f0202cf;
		public static final int page_resume_normal=0x7f0202d0;
		public static final int page_resume_press=0x7f0202d1;
		public static final int page_stop_disable=0x7f0202d2;
		public static final int page_stop_focus=0x7f0202d3;
		public static final int page_stop_normal=0x7f0202d4;
		public static final int page_stop_press=0x7f0202d5;
		public static final int payment_icon_carrier=0x7f0202e4;

		public static final int payment_icon_new=0x7f0202e5;
		public static final int payment_icon_vaucher=0x7f0202e6;

		public static final int popup_icon_3d=0x7f0202f1;
		public static final int popup_icon_hd=0x7f0202f2;
		public static final int popup_icon_hdmi=0x7f0202f3;
		public static final int popup_icon_sd=0x7f0202f4;

		public static final int popup_line_02=0x7f0202f7;
		public static final int popup_toastbox=0x7f0202f9;
		public static final int preview_pic_bg=0x7f0202fa;
		public static final int preview_play_focus=0x7f0202fb;
		public static final int preview_play_normal=0x7f0202fc;
		public static final int preview_play_press=0x7f0202fd;
		public static final int promos_btn_bg=0x7f0202fe;
		public static final int promos_btn_focused=0x7f0202ff;
		public static final int promos_btn_normal=0x7f020300;
		public static final int promos_btn_pressed=0x7f020301;
		public static final int promos_icon_arrow=0x7f020302;

		public static final int quick_panel_clearbtn_focus=0x7f020306;
		public static final int quick_panel_clearbtn_normal=0x7f020307;
		public static final int quick_panel_clearbtn_press=0x7f020308;
		public static final int quick_panel_clearbtn_select=0x7f020309;
		public static final int quick_panel_subtitle=0x7f02030a;

		public static final int rating_at_movie_10=0x7f02030b;
		public static final int rating_at_movie_12=0x7f02030c;
		public static final int rating_at_movie_14=0x7f02030d;
		public static final int rating_at_movie_16=0x7f02030e;
		public static final int rating_at_movie_6=0x7f02030f;
		public static final int rating_at_movie_8=0x7f020310;
		public static final int rating_at_movie_alle=0x7f020311;
		public static final int rating_at_tv_10=0x7f020312;
		public static final int rating_at_tv_12=0x7f020313;
		public static final int rating_at_tv_14=0x7f020314;
		public static final int rating_at_tv_16=0x7f020315;
		public static final int rating_at_tv_6=0x7f020316;
		public static final int rating_at_tv_8=0x7f020317;
		public static final int rating_at_tv_alle=0x7f020318;
		public static final int rating_au_movie_g=0x7f020319;
		public static final int rating_au_movie_m=0x7f02031a;
		public static final int rating_au_movie_ma15_=0x7f02031b;
		public static final int rating_au_movie_pg=0x7f02031c;
		public static final int rating_au_movie_r18_=0x7f02031d;
		public static final int rating_au_tv_g=0x7f02031e;
		public static final int rating_au_tv_m=0x7f02031f;
		public static final int rating_au_tv_ma15_=0x7f020320;
		public static final int rating_au_tv_pg=0x7f020321;
		public static final int rating_au_tv_r18_=0x7f020322;
		public static final int rating_be_movie_12=0x7f020323;
		public static final int rating_be_movie_16=0x7f020324;
		public static final int rating_be_movie_18=0x7f020325;
		public static final int rating_be_movie_6=0x7f020326;
		public static final int rating_be_movie_9=0x7f020327;
		public static final int rating_be_movie_al=0x7f020328;
		public static final int rating_be_tv_12=0x7f020329;
		public static final int rating_be_tv_16=0x7f02032a;
		public static final int rating_be_tv_18=0x7f02032b;
		public static final int rating_be_tv_6=0x7f02032c;
		public static final int rating_be_tv_9=0x7f02032d;
		public static final int rating_be_tv_al=0x7f02032e;
		public static final int rating_ca_movie_13_=0x7f02032f;
		public static final int rating_ca_movie_14a=0x7f020330;
		public static final int rating_ca_movie_16_=0x7f020331;
		public static final int rating_ca_movie_18_=0x7f020332;
		public static final int rating_ca_movie_18a=0x7f020333;
		public static final int rating_ca_movie_g=0x7f020334;
		public static final int rating_ca_movie_pg=0x7f020335;
		public static final int rating_ca_movie_r=0x7f020336;
		public static final int rating_ca_tv_13_=0x7f020337;
		public static final int rating_ca_tv_14a=0x7f020338;
		public static final int rating_ca_tv_16_=0x7f020339;
		public static final int rating_ca_tv_18_=0x7f02033a;
		public static final int rating_ca_tv_18a=0x7f02033b;

		public static final int rating_ca_tv_g=0x7f02033c;
		public static final int rating_ca_tv_pg=0x7f02033d;
		public static final int rating_ca_tv_r=0x7f02033e;
		public static final int rating_ch_movie_10=0x7f02033f;
		public static final int rating_ch_movie_12=0x7f020340;
		public static final int rating_ch_movie_14=0x7f020341;
		public static final int rating_ch_movie_16=0x7f020342;
		public static final int rating_ch_movie_18=0x7f020343;
		public static final int rating_ch_movie_6=0x7f020344;
		public static final int rating_ch_tv_10=0x7f020345;
		public static final int rating_ch_tv_12=0x7f020346;
		public static final int rating_ch_tv_14=0x7f020347;
		public static final int rating_ch_tv_16=0x7f020348;
		public static final int rating_ch_tv_18=0x7f020349;
		public static final int rating_ch_tv_6=0x7f02034a;
		public static final int rating_de_movie_fsk0=0x7f02034b;
		public static final int rating_de_movie_fsk12=0x7f02034c;
		public static final int rating_de_movie_fsk16=0x7f02034d;
		public static final int rating_de_movie_fsk18=0x7f02034e;
		public static final int rating_de_movie_fsk6=0x7f02034f;
		public static final int rating_de_tv_fsk0=0x7f020350;
		public static final int rating_de_tv_fsk12=0x7f020351;
		public static final int rating_de_tv_fsk16=0x7f020352;
		public static final int rating_de_tv_fsk18=0x7f020353;
		public static final int rating_de_tv_fsk6=0x7f020354;
		public static final int rating_dk_movie_11=0x7f020355;
		public static final int rating_dk_movie_15=0x7f020356;
		public static final int rating_dk_movie_7=0x7f020357;
		public static final int rating_dk_movie_a=0x7f020358;
		public static final int rating_dk_tv_11=0x7f020359;
		public static final int rating_dk_tv_15=0x7f02035a;
		public static final int rating_dk_tv_7=0x7f02035b;
		public static final int rating_dk_tv_a=0x7f02035c;
		public static final int rating_es_movie_12=0x7f02035d;
		public static final int rating_es_movie_16=0x7f02035e;
		public static final int rating_es_movie_18=0x7f02035f;
		public static final int rating_es_movie_7=0x7f020360;
		public static final int rating_es_movie_a=0x7f020361;
		public static final int rating_es_tv_12=0x7f020362;
		public static final int rating_es_tv_16=0x7f020363;
		public static final int rating_es_tv_18=0x7f020364;
		public static final int rating_es_tv_7=0x7f020365;
		public static final int rating_es_tv_a=0x7f020366;

		public static final int rating_fi_movie_k_12=0x7f020367;

		public static final int rating_fi_movie_k_16=0x7f020368;

		public static final int rating_fi_movie_k_18=0x7f020369;
		public static final int rating_fi_movie_k_7=0x7f02036a;
		public static final int rating_fi_movie_s=0x7f02036b;

		public static final int rating_fi_tv_k_12=0x7f02036c;

		public static final int rating_fi_tv_k_16=0x7f02036d;

		public static final int rating_fi_tv_k_18=0x7f02036e;
		public static final int rating_fi_tv_k_7=0x7f02036f;
		public static final int rating_fi_tv_s=0x7f020370;
		public static final int rating_fr_movie_10=0x7f020371;
		public static final int rating_fr_movie_12=0x7f020372;
		public static final int rating_fr_movie_16=0x7f020373;
		public static final int rating_fr_movie_18=0x7f020374;
		public static final int rating_fr_movie_outpublic=0x7f020375;
		public static final int rating_fr_tv_10=0x7f020376;
	}

}

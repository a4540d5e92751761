package com.sec.yosemite.common;

/** 
 * Excerpt of the R resource-identifier class. This part declares the drawable,
 * menu, integer, anim and raw resource ids.
 */ 
public final class R {
    public static final class drawable {
        public static final int rating_fr_tv_12=0x7f020377;
        public static final int rating_fr_tv_16=0x7f020378;
        public static final int rating_fr_tv_18=0x7f020379;
        public static final int rating_fr_tv_outpublic=0x7f02037a;
        public static final int rating_gb_movie_12=0x7f02037c;
        public static final int rating_gb_movie_12a=0x7f02037d;
        public static final int rating_gb_movie_15=0x7f02037e;
        public static final int rating_gb_movie_18=0x7f02037f;
        public static final int rating_gb_movie_pg=0x7f020380;
        public static final int rating_gb_movie_r18=0x7f020381;
        public static final int rating_gb_movie_u=0x7f020382;
        public static final int rating_gb_tv_12=0x7f020383;
        public static final int rating_gb_tv_12a=0x7f020384;
        public static final int rating_gb_tv_15=0x7f020385;
        public static final int rating_gb_tv_18=0x7f020386;
        public static final int rating_gb_tv_pg=0x7f020387;
        public static final int rating_gb_tv_r18=0x7f020388;
        public static final int rating_gb_tv_u=0x7f020389;
        public static final int rating_ie_movie_12a=0x7f02038a;
        public static final int rating_ie_movie_15a=0x7f02038b;
        public static final int rating_ie_movie_16=0x7f02038c;
        public static final int rating_ie_movie_18=0x7f02038d;
        public static final int rating_ie_movie_g=0x7f02038e;
        public static final int rating_ie_movie_pg=0x7f02038f;
        public static final int rating_ie_tv_12a=0x7f020390;
        public static final int rating_ie_tv_15a=0x7f020391;
        public static final int rating_ie_tv_16=0x7f020392;
        public static final int rating_ie_tv_18=0x7f020393;
        public static final int rating_ie_tv_g=0x7f020394;
        public static final int rating_ie_tv_pg=0x7f020395;
        public static final int rating_it_movie_t=0x7f020396;
        public static final int rating_it_movie_vm14=0x7f020397;
        public static final int rating_it_movie_vm18=0x7f020398;
        public static final int rating_it_tv_t=0x7f020399;
        public static final int rating_it_tv_vm14=0x7f02039a;
        public static final int rating_it_tv_vm18=0x7f02039b;
        public static final int rating_kr_movie_12=0x7f02039c;
        public static final int rating_kr_movie_15=0x7f02039d;
        public static final int rating_kr_movie_18=0x7f02039e;
        public static final int rating_kr_movie_all=0x7f02039f;
        public static final int rating_kr_tv_12=0x7f0203a0;
        public static final int rating_kr_tv_15=0x7f0203a1;
        public static final int rating_kr_tv_18=0x7f0203a2;
        public static final int rating_kr_tv_7=0x7f0203a3;
        public static final int rating_kr_tv_all=0x7f0203a4;
        public static final int rating_nl_movie_12=0x7f0203a7;
        public static final int rating_nl_movie_16=0x7f0203a8;
        public static final int rating_nl_movie_6=0x7f0203a9;
        public static final int rating_nl_movie_9=0x7f0203aa;
        public static final int rating_nl_movie_al=0x7f0203ab;
        public static final int rating_nl_tv_12=0x7f0203ac;
        public static final int rating_nl_tv_16=0x7f0203ad;
        public static final int rating_nl_tv_6=0x7f0203ae;
        public static final int rating_nl_tv_9=0x7f0203af;
        public static final int rating_nl_tv_al=0x7f0203b0;
        public static final int rating_no_movie_11=0x7f0203b1;
        public static final int rating_no_movie_15=0x7f0203b2;
        public static final int rating_no_movie_18=0x7f0203b3;
        public static final int rating_no_movie_7=0x7f0203b4;
        public static final int rating_no_movie_a=0x7f0203b5;
        public static final int rating_no_tv_11=0x7f0203b6;
        public static final int rating_no_tv_15=0x7f0203b7;
        public static final int rating_no_tv_18=0x7f0203b8;
        public static final int rating_no_tv_7=0x7f0203b9;
        public static final int rating_no_tv_a=0x7f0203ba;
        public static final int rating_se_movie_11=0x7f0203bf;
        public static final int rating_se_movie_15=0x7f0203c0;
        public static final int rating_se_movie_7=0x7f0203c1;
        public static final int rating_se_movie_btl=0x7f0203c2;
        public static final int rating_se_tv_11=0x7f0203c3;
        public static final int rating_se_tv_15=0x7f0203c4;
        public static final int rating_se_tv_7=0x7f0203c5;
        public static final int rating_se_tv_btl=0x7f0203c6;
        public static final int rating_us_movie_g=0x7f0203cd;
        public static final int rating_us_movie_nc_17=0x7f0203ce;
        public static final int rating_us_movie_pg=0x7f0203cf;
        public static final int rating_us_movie_pg_13=0x7f0203d0;
        public static final int rating_us_movie_r=0x7f0203d1;
        public static final int rating_us_tv_tv_14=0x7f0203d2;
        public static final int rating_us_tv_tv_g=0x7f0203d3;
        public static final int rating_us_tv_tv_ma=0x7f0203d4;
        public static final int rating_us_tv_tv_pg=0x7f0203d5;
        public static final int rating_us_tv_tv_y=0x7f0203d6;
        public static final int rating_us_tv_tv_y7=0x7f0203d7;

        public static final int sd_icon=0x7f0203eb;
        public static final int search_textfield_cursor=0x7f0203ec;

        public static final int selector_addcard_background=0x7f0203f0;
        public static final int selector_btn_create_bg=0x7f0203f1;
        public static final int selector_btn_download=0x7f0203f2;
        public static final int selector_btn_download_control_player=0x7f0203f3;
        public static final int selector_btn_download_list_wifi=0x7f0203f4;
        public static final int selector_btn_download_no_wifi=0x7f0203f5;
        public static final int selector_btn_mh_outline=0x7f0203f6;
        public static final int selector_btn_mh_outline_trans=0x7f0203f7;
        public static final int selector_btn_nested=0x7f0203f8;
        public static final int selector_btn_next_depth=0x7f0203f9;
        public static final int selector_btn_normal_text_color=0x7f0203fa;
        public static final int selector_btn_pause_download=0x7f0203fb;
        public static final int selector_btn_play=0x7f0203fc;
        public static final int selector_btn_promotion=0x7f0203fd;
        public static final int selector_btn_resume_download=0x7f0203fe;
        public static final int selector_btn_stop_download=0x7f0203ff;
        public static final int selector_btn_widget_transparent=0x7f020400;
        public static final int selector_card_detail_color=0x7f020401;
        public static final int selector_color_sub_header_text=0x7f020402;
        public static final int selector_detail_btn_outline=0x7f020403;
        public static final int selector_detail_btn_outline_download=0x7f020404;
        public static final int selector_detail_download_pause_btn=0x7f020405;
        public static final int selector_detail_download_resume_btn=0x7f020406;
        public static final int selector_detail_download_stop_btn=0x7f020407;
        public static final int selector_dropdown_btn_tab=0x7f020408;
        public static final int selector_ic_clear_search_api=0x7f020409;
        public static final int selector_ic_hd=0x7f02040a;
        public static final int selector_ic_search_api=0x7f02040b;
        public static final int selector_icon_promotion=0x7f02040c;
        public static final int selector_list_btn_bg=0x7f02040d;

        public static final int selector_list_line_color=0x7f02040e;
        public static final int selector_list_sub_title_color=0x7f02040f;
        public static final int selector_list_sub_title_white_color=0x7f020410;
        public static final int selector_list_title_color=0x7f020411;

        public static final int selector_my_device_info_color=0x7f020413;
        public static final int selector_my_device_name_color=0x7f020414;
        public static final int selector_my_profile_subtitle_text_color=0x7f020415;
        public static final int selector_my_profile_text_color=0x7f020416;
        public static final int selector_sw_btn_thumb_close=0x7f02041b;
        public static final int selector_sw_btn_thumb_ok=0x7f02041c;
        public static final int selector_tab_indicator_background=0x7f02041d;
        public static final int selector_tab_indicator_text=0x7f02041e;
        public static final int selector_tablet_tab_indicator_background=0x7f02041f;
        public static final int selector_tablet_tab_indicator_text=0x7f020420;
        public static final int selector_voucher_price_color=0x7f020421;
        public static final int shape=0x7f020422;

        public static final int soft_bg=0x7f020424;
        public static final int spinner_default_holo_light=0x7f020425;
        public static final int spinner_disabled_holo_light=0x7f020426;
        public static final int spinner_focused_holo_light=0x7f020427;
        public static final int spinner_pressed_holo_light=0x7f020428;
        public static final int stat_notify_watchon=0x7f020429;

        public static final int store_front_slider_bg=0x7f020432;
        public static final int storefront_next=0x7f020433;
        public static final int storefront_next_focus=0x7f020434;
        public static final int storefront_next_press=0x7f020435;
        public static final int storefront_prev=0x7f020436;
        public static final int storefront_prev_focus=0x7f020437;
        public static final int storefront_prev_press=0x7f020438;
        public static final int sub_header_bg=0x7f020439;
        public static final int sub_header_icon_movie=0x7f02043a;
        public static final int sw_btn_bg=0x7f02043b;
        public static final int sw_btn_bg_dim=0x7f02043c;
        public static final int sw_btn_thumb_close=0x7f02043d;
        public static final int sw_btn_thumb_close_focused=0x7f02043e;
        public static final int sw_btn_thumb_close_pressed=0x7f02043f;
        public static final int sw_contents_list_arrow=0x7f020440;
        public static final int tab_compromise_category_list_item_arrow_activated=0x7f020441;
        public static final int tab_compromise_category_list_item_diaglines=0x7f020442;
        public static final int tab_compromise_category_list_item_diaglines_01=0x7f020443;
        public static final int tab_compromise_category_list_item_diaglines_02=0x7f020444;
        public static final int tab_compromise_category_list_item_diaglines_03=0x7f020445;
        public static final int tab_compromise_category_list_item_dividerline=0x7f020446;
        public static final int tab_compromise_category_list_item_highlight=0x7f020447;
        public static final int tab_compromise_category_list_item_highlight_01=0x7f020448;
        public static final int tab_compromise_category_list_item_shadow_btm=0x7f020449;
        public static final int tab_compromise_category_list_item_shadow_top=0x7f02044a;
        public static final int tab_compromise_media_dark_list_bg=0x7f02044b;
        public static final int tab_compromise_media_list_bg=0x7f02044c;
        public static final int tab_compromise_media_list_dark_bg_01=0x7f02044d;
        public static final int tab_compromise_media_list_dark_bg_02=0x7f02044e;
        public static final int tab_compromise_media_list_dark_bg_03=0x7f02044f;
        public static final int tab_compromise_media_list_shadow=0x7f020450;
        public static final int tab_home=0x7f020452;
        public static final int tab_home_press=0x7f020453;
        public static final int tab_movies=0x7f020454;
        public static final int tab_movies_press=0x7f020455;
        public static final int tab_myvideo=0x7f020456;
        public static final int tab_myvideo_press=0x7f020457;
        public static final int tab_tvshows=0x7f020458;
        public static final int tab_tvshows_press=0x7f020459;

        public static final int tag_live=0x7f020461;

        public static final int taptostart_land_img=0x7f020465;
        public static final int taptostart_port_img=0x7f020466;
        public static final int text_cursor_holo_light=0x7f020467;
        public static final int textfield_default=0x7f020468;

        public static final int thumbnail_title_bg=0x7f02046c;

        public static final int tvshow_default_image=0x7f020476;
        public static final int tw_action_bar_icon_cancel_02=0x7f020478;
        public static final int tw_action_bar_icon_cancel_02_disabled=0x7f020479;
        public static final int tw_action_bar_icon_cancel_02_pressed=0x7f02047c;
        public static final int tw_action_bar_icon_check=0x7f02047d;
        public static final int tw_action_bar_icon_check_disabled=0x7f02047e;
        public static final int tw_action_bar_icon_check_pressed=0x7f020481;
        public static final int tw_action_bar_icon_delete=0x7f020482;
        public static final int tw_action_bar_icon_delete_dim=0x7f020483;
        public static final int tw_action_bar_icon_help=0x7f020484;
        public static final int tw_action_bar_icon_help_disabled=0x7f020485;
        public static final int tw_action_bar_icon_home=0x7f020486;
        public static final int tw_action_bar_icon_home_disabled=0x7f020487;
        public static final int tw_action_bar_icon_info=0x7f020488;
        public static final int tw_action_bar_icon_info_disabled=0x7f020489;
        public static final int tw_action_bar_icon_list=0x7f02048a;
        public static final int tw_action_bar_icon_list_disabled=0x7f02048b;
        public static final int tw_action_bar_icon_my_videos=0x7f02048c;
        public static final int tw_action_bar_icon_my_videos_disabled=0x7f02048d;

        public static final int tw_action_bar_icon_setting=0x7f020490;
        public static final int tw_action_bar_icon_setting_disabled=0x7f020491;
        public static final int tw_action_bar_icon_signin=0x7f020492;
        public static final int tw_action_bar_icon_sortby=0x7f020493;
        public static final int tw_action_bar_icon_sortby_disabled=0x7f020494;
        public static final int tw_action_bar_tab_bg=0x7f020495;
        public static final int tw_action_bar_tab_bg_h_dark=0x7f020496;
        public static final int tw_background=0x7f020497;
        public static final int tw_background_dark=0x7f020498;

        public static final int tw_btn_default_disabled=0x7f02049b;
        public static final int tw_btn_default_disabled_focused=0x7f02049c;

        public static final int tw_btn_default_focused=0x7f0204a1;

        public static final int tw_btn_default_normal=0x7f0204a4;

        public static final int tw_btn_default_pressed=0x7f0204a7;

        public static final int tw_btn_default_selected=0x7f0204aa;

        public static final int tw_btn_next_depth=0x7f0204ad;
        public static final int tw_btn_next_depth_disabled=0x7f0204ae;
        public static final int tw_btn_next_depth_disabled_focused=0x7f0204af;

        public static final int tw_btn_next_depth_focused=0x7f0204b2;

        public static final int tw_btn_next_depth_pressed=0x7f0204b5;

        public static final int tw_buttonbarbutton_selector_default_holo_light=0x7f0204b8;
        public static final int tw_buttonbarbutton_selector_disabled_focused_holo_light=0x7f0204b9;

        public static final int tw_buttonbarbutton_selector_disabled_holo_light=0x7f0204bb;

        public static final int tw_buttonbarbutton_selector_focused_holo_light=0x7f0204bd;

        public static final int tw_buttonbarbutton_selector_pressed_holo_light=0x7f0204bf;

        public static final int tw_buttonbarbutton_selector_selected_holo_light=0x7f0204c1;

        public static final int tw_dialog_bottom_holo_dark=0x7f0204c3;
        public static final int tw_dialog_bottom_holo_light=0x7f0204c4;

        public static final int tw_dialog_bottom_medium_holo_light=0x7f0204c6;

        public static final int tw_dialog_full_holo_dark=0x7f0204c7;
        public static final int tw_dialog_full_holo_light=0x7f0204c8;
        public static final int tw_dialog_line_holo_light=0x7f0204c9;
        public static final int tw_dialog_middle_holo_dark=0x7f0204ca;
        public static final int tw_dialog_middle_holo_light=0x7f0204cb;

        public static final int tw_dialog_title_holo_light=0x7f0204cd;
        public static final int tw_dialog_top_holo_dark=0x7f0204ce;
        public static final int tw_dialog_top_holo_light=0x7f0204cf;

        public static final int tw_dialog_top_medium_holo_light=0x7f0204d1;
        public static final int tw_expandable_close=0x7f0204d4;

        public static final int tw_expandable_list_bg=0x7f0204d6;
        public static final int tw_expandable_open=0x7f0204d7;
        public static final int tw_ic_ab_back_holo_dark=0x7f0204da;

        public static final int tw_ic_cancel=0x7f0204dc;

        public static final int tw_ic_dialog_alert=0x7f0204de;
        public static final int tw_ic_dialog_info=0x7f0204df;
        public static final int tw_ic_menu_moreoverflow_normal_holo_dark=0x7f0204e0;
        public static final int tw_ic_search=0x7f0204e1;
        public static final int tw_list_focused=0x7f0204e2;

        public static final int tw_list_icon_create=0x7f0204e4;
        public static final int tw_list_icon_create_disabled=0x7f0204e5;
        public static final int tw_list_icon_create_pressed=0x7f0204e6;
        public static final int tw_list_pressed=0x7f0204e7;

        public static final int tw_list_section_divider=0x7f0204e9;
        public static final int tw_list_selected=0x7f0204ea;

        public static final int tw_noitem_movie=0x7f0204f1;

        public static final int tw_noitem_tv_large=0x7f0204f9;

        public static final int tw_progress_bar=0x7f020520;
        public static final int tw_progress_bar_dim=0x7f020521;
        public static final int tw_progress_bg=0x7f020522;
        public static final int tw_progress_bg_holo_dark=0x7f020523;
        public static final int tw_progress_primary_holo_dark=0x7f020524;
        public static final int tw_progress_secondary_holo_dark=0x7f020525;
        public static final int tw_progressbar=0x7f020526;
        public static final int tw_progressbar_bg=0x7f020527;
        public static final int tw_scrollbar_handle=0x7f020528;
        public static final int tw_scrollbar_handle_holo_light=0x7f020529;
        public static final int tw_searchfiled_background=0x7f02052a;

        public static final int tw_spinner_focused=0x7f02052c;

        public static final int tw_sub_header_bg=0x7f020532;

        public static final int tw_tab_divider_holo=0x7f02053e;
        public static final int tw_tab_selected=0x7f02053f;
        public static final int tw_tab_selected_bar_holo=0x7f020540;
        public static final int tw_tab_selected_focused_holo=0x7f020541;
        public static final int tw_tab_selected_focused_pressed_holo=0x7f020542;
        public static final int tw_tab_selected_pressed_holo=0x7f020543;
        public static final int tw_tab_unselected=0x7f020544;
        public static final int tw_tab_unselected_bar_holo=0x7f020545;
        public static final int tw_tab_unselected_focused_holo=0x7f020546;
        public static final int tw_tab_unselected_focused_pressed_holo=0x7f020547;
        public static final int tw_tab_unselected_pressed=0x7f020548;
        public static final int tw_textfield_activated_holo_dark=0x7f020549;
        public static final int tw_textfield_default=0x7f02054a;
        public static final int tw_textfield_default_holo_dark=0x7f02054b;
        public static final int tw_textfield_disabled=0x7f02054c;
        public static final int tw_textfield_disabled_focused=0x7f02054d;
        public static final int tw_textfield_disabled_holo_dark=0x7f02054e;
        public static final int tw_textfield_focused=0x7f02054f;
        public static final int tw_textfield_focused_holo_dark=0x7f020550;
        public static final int tw_textfield_pressed=0x7f020551;
        public static final int tw_textfield_pressed_holo_dark=0x7f020552;

        public static final int tw_textfield_selected=0x7f020558;
        public static final int tw_title_bar_handle=0x7f020559;
        public static final int tw_title_bar_shadow=0x7f02055a;
        public static final int tw_topmenu_focused=0x7f02055b;
        public static final int tw_topmenu_pressed_bg=0x7f02055c;
        public static final int tw_videohub_tab_selected_focused_holo=0x7f02055d;

        public static final int tw_videohub_tab_selected_focused_pressed_holo=0x7f02055e;

        public static final int tw_videohub_tab_selected_holo=0x7f02055f;

        public static final int tw_videohub_tab_selected_pressed_holo=0x7f020560;
        public static final int tw_videohub_tab_unselected_focused_holo=0x7f020561;
        public static final int tw_videohub_tab_unselected_focused_pressed_holo=0x7f020562;
        public static final int tw_videohub_tab_unselected_holo=0x7f020563;
        public static final int tw_videohub_tab_unselected_pressed_holo=0x7f020564;
        public static final int tw_widget_progressbar=0x7f020565;

        public static final int tw_widget_progressbar_small_2=0x7f020567;

        public static final int update_front=0x7f02056e;

        public static final int video_hub_circle_loading=0x7f020578;

        public static final int videohub_icon=0x7f02057b;

        public static final int videohub_thumbnail_frame=0x7f02057f;

        public static final int watchon_preview=0x7f02058e;
        public static final int watchon_widget_progressbar=0x7f02058f;
        public static final int welcome_price_bg=0x7f020590;
        public static final int widget_arrow_left=0x7f020591;
        public static final int widget_arrow_right=0x7f020592;
        public static final int widget_bg=0x7f020593;
        public static final int widget_bottom_bg=0x7f020594;
        public static final int widget_btn_background=0x7f020595;
        public static final int widget_btn_background_press=0x7f020596;
        public static final int widget_btn_press=0x7f020597;
        public static final int widget_btn_press_bg=0x7f020598;
        public static final int widget_cart=0x7f020599;
        public static final int widget_content_bg=0x7f02059a;
        public static final int widget_disclaimer_img=0x7f02059b;
        public static final int widget_ic_list_bg=0x7f02059c;
        public static final int widget_innerline=0x7f02059d;
        public static final int widget_line_horizontal=0x7f02059e;
        public static final int widget_list_line=0x7f02059f;
        public static final int widget_progress_blue=0x7f0205a0;
        public static final int widget_progress_gray=0x7f0205a1;
        public static final int widget_refresh=0x7f0205a2;
        public static final int widget_shadow=0x7f0205a3;
        public static final int widget_text_bg=0x7f0205a4;
        public static final int widget_thumbnail_bg=0x7f0205a5;
        public static final int widget_thumbnail_frame=0x7f0205a6;
        public static final int widget_thumbnail_view=0x7f0205a7;
        public static final int wifi_lock=0x7f0205a8;
    }

    public static final class menu {
        public static final int om_cancel_ok=0x7f0e0000;
        public static final int om_help=0x7f0e0001;
        public static final int om_home_phone=0x7f0e0002;
        public static final int om_my_page_help=0x7f0e0003;
        public static final int om_my_profile_tab=0x7f0e0004;
        public static final int om_ok_cancel=0x7f0e0005;
    }

    public static final class integer {
        public static final int main_widget_text_size_unpack_contents_title=0x7f0d0001;
        public static final int main_widget_text_size_unpack_title=0x7f0d0000;
    }

    public static final class anim {
        public static final int animation_enter_from_left=0x7f040000;
        public static final int animation_fadein=0x7f040001;
        public static final int animation_fadeout=0x7f040002;
        public static final int animation_leave_to_right=0x7f040003;
        public static final int common_animation_fade_in=0x7f040004;
        public static final int common_animation_thumbnail_loading_rotate=0x7f040005;
        public static final int flipper_in=0x7f040006;
        public static final int flipper_out=0x7f040007;
        public static final int popup_in=0x7f040008;
        public static final int popup_out=0x7f040009;
        public static final int slide_in_top=0x7f04000e;
        public static final int slide_out_bottom=0x7f04000f;
        public static final int video_hub_loading_ratate=0x7f040010;
    }

    public static final class raw {
        public static final int fakesample=0x7f070000;
        public static final int unified_payment_data_rule=0x7f070001;
        public static final int user_info_rule=0x7f070002;
    }
}

package com.sec.msc.android.yosemite.resource;

public final class R {

	public static final class drawable {
		public static final int tw_scrollbar_handle_holo_light=0x7f020529;

		public static final int tw_searchfiled_background=0x7f02052a;

		public static final int tw_spinner_disabled_holo_dark=0x7f02052b;

		public static final int tw_spinner_focused=0x7f02052c;

		public static final int tw_spinner_focused_holo_dark=0x7f02052d;

		public static final int tw_spinner_normal_d_holo_dark=0x7f02052e;

		public static final int tw_spinner_normal_d_holo_dark_02=0x7f02052f;

		public static final int tw_spinner_normal_d_holo_dark_03=0x7f020530;

		public static final int tw_spinner_pressed_holo_dark=0x7f020531;

		public static final int tw_sub_header_bg=0x7f020532;

		public static final int tw_switch_bg_holo_dark=0x7f020533;

		public static final int tw_switch_bg_holo_dark_line=0x7f020534;

		public static final int tw_switch_thumb_activated_holo_dark=0x7f020535;

		public static final int tw_switch_thumb_activated_holo_dark_disabled=0x7f020536;

		public static final int tw_switch_thumb_activated_holo_dark_focus=0x7f020537;

		public static final int tw_switch_thumb_activated_holo_dark_press=0x7f020538;

		public static final int tw_switch_thumb_disabled_holo_dark=0x7f020539;

		public static final int tw_switch_thumb_disabled_holo_dark_disabled=0x7f02053a;

		public static final int tw_switch_thumb_disabled_holo_dark_focus=0x7f02053b;

		public static final int tw_switch_thumb_disabled_holo_dark_press=0x7f02053c;

		public static final int tw_switch_thumb_holo_dark=0x7f02053d;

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

		public static final int tw_textfield_search_default_holo_dark=0x7f020553;

		public static final int tw_textfield_search_default_holo_light=0x7f020554;

		public static final int tw_textfield_search_focused_holo_dark=0x7f020555;

		public static final int tw_textfield_search_focused_holo_light=0x7f020556;

		public static final int tw_textfield_search_selected_holo_dark=0x7f020557;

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

		public static final int tw_widget_progressbar_small=0x7f020566;

		public static final int tw_widget_progressbar_small_2=0x7f020567;

		public static final int tw_widget_progressbar_small_holo_dark=0x7f020568;

		public static final int universal06_image=0x7f020569;

		public static final int universal06_image_02=0x7f02056a;

		public static final int universal07_image_01=0x7f02056b;

		public static final int universal07_image_02=0x7f02056c;

		public static final int universal_list_check=0x7f02056d;

		public static final int update_front=0x7f02056e;

		public static final int vch_dim_icon=0x7f02056f;

		public static final int vch_icon=0x7f020570;

		public static final int video_gesture_controller_bg=0x7f020571;

		public static final int video_gesture_icon_brightness=0x7f020572;

		public static final int video_gesture_icon_mute=0x7f020573;

		public static final int video_gesture_icon_volume=0x7f020574;

		public static final int video_gesture_progress_controller_f=0x7f020575;

		public static final int video_gesture_progress_controller_n=0x7f020576;

		public static final int video_gesture_progress_controller_p=0x7f020577;

		public static final int video_hub_circle_loading=0x7f020578;

		public static final int video_volume_brightness_progress_bar_bg=0x7f020579;

		public static final int video_volume_brightness_progress_bg=0x7f02057a;

		public static final int videohub_icon=0x7f02057b;

		public static final int videohub_progress_bg_holo_dark=0x7f02057c;

		public static final int videohub_progress_primary_holo_dark=0x7f02057d;

		public static final int videohub_progress_primary_paused_holo_dark=0x7f02057e;

		public static final int videohub_thumbnail_frame=0x7f02057f;

		public static final int view_by=0x7f020580;

		public static final int visa_icon=0x7f020581;

		public static final int volume_bar=0x7f020582;

		public static final int volume_barbg=0x7f020583;

		public static final int volume_handle=0x7f020584;

		public static final int volume_handle_p=0x7f020585;

		public static final int volume_n=0x7f020586;

		public static final int volume_p=0x7f020587;

		public static final int watch_on_play=0x7f020588;

		public static final int watch_on_play_p=0x7f020589;

		public static final int watchon_378x378=0x7f02058a;

		public static final int watchon_action_item_background_focused=0x7f02058b;

		public static final int watchon_action_item_background_pressed=0x7f02058c;

		public static final int watchon_action_item_background_selected=0x7f02058d;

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

		public static final int yosemite_btn_01=0x7f0205a9;

		public static final int yosemite_btn_calendar=0x7f0205aa;

		public static final int yosemite_btn_calendar_dim=0x7f0205ab;

		public static final int yosemite_btn_calendar_press=0x7f0205ac;

		public static final int yosemite_bubble=0x7f0205ad;

		public static final int yosemite_ch_down=0x7f0205ae;

		public static final int yosemite_divider=0x7f0205af;

		public static final int yosemite_down=0x7f0205b0;

		public static final int yosemite_icon_add=0x7f0205b1;

		public static final int yosemite_icon_advancedsearch=0x7f0205b2;

		public static final int yosemite_icon_advancedsearch_dim=0x7f0205b3;

		public static final int yosemite_icon_bringfromtv=0x7f0205b4;

		public static final int yosemite_icon_bringfromtv_dim=0x7f0205b5;

		public static final int yosemite_icon_connection=0x7f0205b6;

		public static final int yosemite_icon_detail_view=0x7f0205b7;

		public static final int yosemite_icon_detail_view_dim=0x7f0205b8;

		public static final int yosemite_icon_disconnection=0x7f0205b9;

		public static final int yosemite_icon_disconnection_dim=0x7f0205ba;

		public static final int yosemite_icon_dislike=0x7f0205bb;

		public static final int yosemite_icon_dislike_dim=0x7f0205bc;

		public static final int yosemite_icon_favorite=0x7f0205bd;

		public static final int yosemite_icon_like=0x7f0205be;

		public static final int yosemite_icon_like_dim=0x7f0205bf;

		public static final int yosemite_icon_opction=0x7f0205c0;

		public static final int yosemite_icon_opction_dim=0x7f0205c1;

		public static final int yosemite_icon_peel=0x7f0205c2;

		public static final int yosemite_icon_peel_dim=0x7f0205c3;

		public static final int yosemite_icon_play=0x7f0205c4;

		public static final int yosemite_icon_play_cp=0x7f0205c5;

		public static final int yosemite_icon_play_cp_dim=0x7f0205c6;

		public static final int yosemite_icon_play_dim=0x7f0205c7;

		public static final int yosemite_icon_plus=0x7f0205c8;

		public static final int yosemite_icon_plus_dim=0x7f0205c9;

		public static final int yosemite_icon_refresh=0x7f0205ca;

		public static final int yosemite_icon_refresh_dim=0x7f0205cb;

		public static final int yosemite_icon_remocontroll=0x7f0205cc;

		public static final int yosemite_icon_remocontroll_d=0x7f0205cd;

		public static final int yosemite_icon_remocontroll_dim=0x7f0205ce;

		public static final int yosemite_icon_remocontroll_f=0x7f0205cf;

		public static final int yosemite_icon_remocontroll_n=0x7f0205d0;

		public static final int yosemite_icon_remocontroll_p=0x7f0205d1;

		public static final int yosemite_icon_remove=0x7f0205d2;

		public static final int yosemite_icon_remove_dim=0x7f0205d3;

		public static final int yosemite_icon_seach=0x7f0205d4;

		public static final int yosemite_icon_seach_dim=0x7f0205d5;

		public static final int yosemite_icon_search=0x7f0205d6;

		public static final int yosemite_icon_search_dim=0x7f0205d7;

		public static final int yosemite_icon_share=0x7f0205d8;

		public static final int yosemite_icon_share_dim=0x7f0205d9;

		public static final int yosemite_icon_thumbnailview=0x7f0205da;

		public static final int yosemite_icon_thumbnailview_dim=0x7f0205db;

		public static final int yosemite_movie_defult=0x7f0205dc;

		public static final int yosemite_nocontents_channels=0x7f0205dd;

		public static final int yosemite_nocontents_movie=0x7f0205de;

		public static final int yosemite_nocontents_tvshows=0x7f0205df;

		public static final int yosemite_noresults=0x7f0205e0;

		public static final int yosemite_pressbg_focus=0x7f0205e1;

		public static final int yosemite_pressbg_focus_press=0x7f0205e2;

		public static final int yosemite_pressbg_press=0x7f0205e3;

		public static final int yosemite_tab_bg=0x7f0205e4;

		public static final int yosemite_tab_bg_h=0x7f0205e5;

		public static final int yosemite_tab_select_bg=0x7f0205e6;

		public static final int yosemite_time_bg=0x7f0205e7;

		public static final int yosemite_time_other_bg=0x7f0205e8;
	}

	public static final class styleable {
		public static final int CheckableRealtiveLayout_checkable=0;

		public static final int ViewPagerExtensions_dividerColor=7;

		public static final int ViewPagerExtensions_dividerDrawable=10;

		public static final int ViewPagerExtensions_dividerMarginBottom=9;

		public static final int ViewPagerExtensions_dividerMarginTop=8;

		public static final int ViewPagerExtensions_fadeOutDelay=0;

		public static final int ViewPagerExtensions_fadeOutDuration=1;

		public static final int ViewPagerExtensions_lineColor=3;

		public static final int ViewPagerExtensions_lineColorSelected=4;

		public static final int ViewPagerExtensions_lineHeight=5;

		public static final int ViewPagerExtensions_lineHeightSelected=6;

		public static final int ViewPagerExtensions_outsideOffset=11;

		public static final int ViewPagerExtensions_textColorSelected=2;

		public static final int[] ViewPagerExtensions={
			0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
			0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
		};

		public static final int[] CheckableRealtiveLayout={
			0x7f010000
		};
	}

	public static final class menu {
		public static final int om_cancel_ok=0x7f0e0000;

		public static final int om_help=0x7f0e0001;

		public static final int om_home_phone=0x7f0e0002;

		public static final int om_my_page_help=0x7f0e0003;

		public static final int om_my_profile_tab=0x7f0e0004;

		public static final int om_ok_cancel=0x7f0e0005;

		public static final int option_menu_account=0x7f0e0006;

		public static final int option_menu_add=0x7f0e0007;

		public static final int option_menu_advanced_search=0x7f0e0008;

		public static final int option_menu_canceldone=0x7f0e0009;

		public static final int option_menu_connected=0x7f0e000a;

		public static final int option_menu_favorite=0x7f0e000b;

		public static final int option_menu_genre_edit=0x7f0e000c;

		public static final int option_menu_gridthumbnail=0x7f0e000d;

		public static final int option_menu_indeterminate=0x7f0e000e;

		public static final int option_menu_information=0x7f0e000f;

		public static final int option_menu_optout=0x7f0e0010;

		public static final int option_menu_peel=0x7f0e0011;

		public static final int option_menu_prevnext=0x7f0e0012;

		public static final int option_menu_purchased=0x7f0e0013;

		public static final int option_menu_purchasedremove=0x7f0e0014;

		public static final int option_menu_purchasedview=0x7f0e0015;

		public static final int option_menu_refresh=0x7f0e0016;

		public static final int option_menu_remocon=0x7f0e0017;

		public static final int option_menu_remove=0x7f0e0018;

		public static final int option_menu_search=0x7f0e0019;

		public static final int option_menu_sort=0x7f0e001a;
	}

	public static final class integer {
		public static final int detailview_rottentomato_rownum=0x7f0d0005;

		public static final int favorite_channels_columnnum=0x7f0d0004;

		public static final int favorite_movies_columnnum=0x7f0d0003;

		public static final int favorite_tvshow_columnnum=0x7f0d0002;

		public static final int featured_movie_columnnum=0x7f0d0006;

		public static final int featured_tvshow_columnnum=0x7f0d0007;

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

		public static final int remocon_animation_in_down=0x7f04000a;

		public static final int remocon_animation_in_up=0x7f04000b;

		public static final int remocon_animation_out_down=0x7f04000c;

		public static final int remocon_animation_out_up=0x7f04000d;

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

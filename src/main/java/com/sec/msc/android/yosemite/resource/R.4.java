package com.sec.msc.android.yosemite.resource;

/**
 * Resource identifiers for the views used across the application's layouts.
 */
public final class R {
    public static final class id {
        public static final int gv_common=2131689725;
        public static final int desc_text=2131690237;
        public static final int divide_line=2131689733;
        public static final int img_down=2131690007;
        public static final int img_icon=2131689728;
        public static final int img_indeterminate=2131689731;
        public static final int img_live=2131690018;
        public static final int img_thumbnail=2131689764;
        public static final int img_thumbnail_background=2131689763;
        public static final int layout_content=2131689730;
        public static final int layout_tvshows=2131690073;
        public static final int layout_now=2131690023;
        public static final int layout_button=2131689734;
        public static final int layout_title=2131689727;
        public static final int lbl_channel=2131689993;
        public static final int lbl_air_date=2131689995;
        public static final int lbl_duration=2131689998;
        public static final int lbl_air_schedule=2131690008;
        public static final int ll_cover_art=2131690162;
        public static final int lst_channelguide=2131689988;
        public static final int lst_horizontal=2131689726;
        public static final int lst_epg=2131690028;
        public static final int lst_program=2131689986;
        public static final int lv_common=2131689752;
        public static final int my_media_view=2131690800;
        public static final int media_item=2131690803;
        public static final int my_media_empty=2131690802;
        public static final int my_media_list=2131690801;

        public static final int item_thumbnail=2131689635;
        public static final int item_title=2131689636;
        public static final int item_sub_title=2131689637;

        public static final int item_thumbnail_two=2131689640;
        public static final int item_title_two=2131689641;
        public static final int item_sub_title_two=2131689642;

        public static final int ll_banner_item=2131689634;
        public static final int ll_banner_item_two=2131689639;

        public static final int cpselection_serviceinfo_section_2line=2131689782;
        public static final int cpselection_serviceinfo_servicetype=2131689783;
        public static final int cpselection_small_progress=2131689789;
        public static final int cpselection_watchnow=2131689790;
        public static final int cpselection_watchnow_icon=2131689791;
        public static final int cpselection_watchnow_text=2131689792;

        public static final int custom_shadow_content_layout=2131689807;
        public static final int detail_arrow_left=2131689876;
        public static final int detail_arrow_right=2131689877;
        public static final int detail_basicinfo=2131689811;
        public static final int detail_basicinfo_left=2131689812;
        public static final int detail_basicinfo_right=2131689816;
        public static final int detail_button_layout=2131689841;
        public static final int detail_castandcrew=2131689855;
        public static final int detail_castandcrew_left_shadow=2131689859;
        public static final int detail_castandcrew_left_shadow_edge=2131689858;
        public static final int detail_castandcrew_list=2131689857;
        public static final int detail_castandcrew_right_shadow=2131689860;
        public static final int detail_castandcrew_right_shadow_edge=2131689861;
        public static final int detail_common_title_cast_and_crew=2131689856;
        public static final int detail_common_title_related_content=2131689869;
        public static final int detail_cplist_category=2131689776;
        public static final int detail_director=2131689852;
        public static final int detail_dislike=2131689834;
        public static final int detail_dislike_icon=2131689835;
        public static final int detail_dislike_text=2131689836;
        public static final int detail_episode_title=2131689819;
        public static final int detail_favorite=2131689845;
        public static final int detail_genre=2131689822;
        public static final int detail_like=2131689831;
        public static final int detail_like_icon=2131689832;
        public static final int detail_like_text=2131689833;
        public static final int detail_likedislike=2131689830;
        public static final int detail_mainimage=2131689815;
        public static final int detail_mainimage_background=2131689814;
        public static final int detail_mainimage_layout=2131689813;
        public static final int detail_moreinfo=2131689846;
        public static final int detail_moreinfo_header=2131689847;
        public static final int detail_moreinfo_header_arrow=2131689849;
        public static final int detail_moreinfo_header_title=2131689848;
        public static final int detail_moreinfo_sector=2131689850;
        public static final int detail_otherepisode=2131689862;
        public static final int detail_otherepisode_arrow=2131689865;
        public static final int detail_otherepisode_header=2131689863;
        public static final int detail_otherepisode_header_title=2131689864;
        public static final int detail_otherepisode_list=2131689866;
        public static final int detail_rating=2131689821;
        public static final int detail_rating_genre_layout=2131689820;
        public static final int detail_relatedcontents=2131689867;
        public static final int detail_relatedcontents_header=2131689868;
        public static final int detail_relatedcontents_header_arrow=2131689870;
        public static final int detail_relatedcontents_left_shadow=2131689873;
        public static final int detail_relatedcontents_left_shadow_edge=2131689872;
        public static final int detail_relatedcontents_list=2131689871;
        public static final int detail_relatedcontents_right_shadow=2131689874;
        public static final int detail_relatedcontents_right_shadow_edge=2131689875;
        public static final int detail_releasedate=2131689825;
        public static final int detail_releasedate_layout=2131689823;
        public static final int detail_releasedate_text=2131689824;
        public static final int detail_rottentomatoes=2131689838;
        public static final int detail_rottentomatoes_img=2131689839;
        public static final int detail_rottentomatoes_text=2131689840;
        public static final int detail_runtime=2131689828;
        public static final int detail_runtime_layout=2131689826;
        public static final int detail_runtime_text=2131689827;
        public static final int detail_schedule=2131689851;
        public static final int detail_season_title=2131689818;
        public static final int detail_sns=2131689837;
        public static final int detail_sns_layout=2131689829;
        public static final int detail_synopsis=2131689854;
        public static final int detail_title=2131689817;
        public static final int detail_watchnow=2131689842;
        public static final int detail_watchnow_icon=2131689843;
        public static final int detail_watchnow_text=2131689844;
        public static final int detail_writer=2131689853;

        public static final int landing_category=2131689631;

        public static final int disclaimer_text=2131689894;
        public static final int disclaimer_confirm_button=2131689895;

        public static final int dislike=2131689882;
        public static final int dislike_radio=2131689884;
        public static final int dislike_text=2131689883;

        public static final int facebook=2131689886;
        public static final int facebook_text=2131689887;

        public static final int gal_timeslot=2131690026;

        public static final int gallery_selected=2131690027;

        public static final int grid_guide_now=2131690034;

        public static final int guide_favorite_bg=2131690005;

        public static final int guide_list_genres_listview=2131690021;
        public static final int guide_moreinfo_bar=2131690006;

        public static final int guide_now_nocontent_image=2131690036;
        public static final int guide_now_nocontent_layout=2131690035;
        public static final int guide_now_nocontent_text=2131690037;

        public static final int guide_vod_bg=2131690003;
        public static final int guide_vod_text=2131690004;

        public static final int guide_watchnow_bg=2131690000;
        public static final int guide_watchnow_icon=2131690001;
        public static final int guide_watchnow_text=2131690002;

        public static final int img_movie_01=2131690085;
        public static final int img_movie_01_bg=2131690084;
        public static final int img_movie_02=2131690089;
        public static final int img_movie_02_bg=2131690088;
        public static final int img_movie_03=2131690093;
        public static final int img_movie_03_bg=2131690092;
        public static final int img_tvshow_01=2131690076;
        public static final int img_tvshow_01_bg=2131690075;
        public static final int img_tvshow_02=2131690080;
        public static final int img_tvshow_02_bg=2131690079;

        public static final int like=2131689879;
        public static final int like_radio=2131689881;
        public static final int like_text=2131689880;
        public static final int lst_tv=2131690652;

        public static final int lv_expandable=2131689720;

        public static final int movie_test_pager=2131690165;

        public static final int mycontentsdetailview=2131690401;

        public static final int mycontent_title=2131690485;
        public static final int mycontent_popup_content=2131690486;
        public static final int mycontent_okbtn=2131690487;

        public static final int mycontent_remove_title=2131690493;
        public static final int mycontent_remove_popup_content=2131690494;
        public static final int mycontent_remove_okbtn=2131690495;

        public static final int mydevice_remove_popup_text=2131690154;

        public static final int dummy=2131690138;

        public static final int imgcheck=2131690533;

        public static final int dualtv_brightness=2131689902;
        public static final int dualtv_volume=2131689907;

        public static final int dualtv_brightness_image=2131689903;
        public static final int dualtv_brightness_seekBar=2131689904;
        public static final int dualtv_volume_image=2131689908;
        public static final int dualtv_volume_seekBar=2131689909;

        public static final int dualtv_left=2131689901;
        public static final int dualtv_right=2131689906;
        public static final int dualtv_layout=2131689899;
        public static final int dualtv_videoview=2131689900;

        public static final int dualtv_brightness_text=2131689905;
        public static final int dualtv_remocon=2131689913;
        public static final int dualtv_toplayout=2131689911;
        public static final int dualtv_tvname=2131689912;
        public static final int dualtv_volume_text=2131689910;

        public static final int img_lock=2131689914;
        public static final int img_search_background=2131690556;
        public static final int img_search_livetv=2131690558;
        public static final int img_search_thumbnail=2131690557;

        public static final int editText_applyLogPrefix=2131690124;

        public static final int information_list_contactus=2131690057;
        public static final int information_open_source_licenses=2131690058;

        public static final int favorite_common_list=2131689947;
        public static final int favorite_epg_list=2131689930;
        public static final int favorite_listmenu_list=2131689962;
        public static final int favorite_swipey_tabs=2131689919;
        public static final int imageview1=2131689808;

        public static final int featured_and_recommended_layout=2131690095;

        public static final int featured_imageview=2131689980;

        public static final int featured_viewpager=2131689977;

        public static final int featured_content_movie_title=2131689971;
        public static final int featured_content_tvshow_title=2131689975;

        public static final int home_screen_viewpager=2131690096;

        public static final int favorite_list_checkbox=2131689940;
        public static final int favorite_list_textview_detail=2131689942;
        public static final int favorite_list_textview_title=2131689941;
        public static final int favorite_list_imageview=2131689943;
        public static final int favorite_list_imageview_movies_layout=2131689935;

        public static final int favorite_list_imageview_movies=2131689937;
        public static final int favorite_list_imageview_tvshows=2131689934;
        public static final int favorite_list_imageview_tvshows_layout=2131689932;

        public static final int favorite_list_detault_imageview_movies=2131689936;
        public static final int favorite_list_detault_imageview_tvshows=2131689933;

        public static final int iv_wifi_lock=2131690197;

        public static final int layout_air_schedule=2131690009;

        public static final int layout_movies=2131690082;
        public static final int layout_movies_01=2131690083;
        public static final int layout_movies_02=2131690087;
        public static final int layout_movies_03=2131690091;

        public static final int home_screen_scroll_button_layout=2131690097;

        public static final int iv_shadow_top=2131690115;
        public static final int iv_shadow_btm=2131690116;

        public static final int main_widget_event_title=2131690720;

        public static final int main_widget_cover_shadow=2131690693;

        public static final int iv_trailer_view=2131690163;

        public static final int iv_thumbnail=2131690309;

        public static final int iv_update_image=2131690307;

        public static final int iv_divider=2131690109;
        public static final int iv_icon=2131690314;

        public static final int iv_card_image=2131689624;
        public static final int iv_card_type=2131689622;

        public static final int ll_card_number=2131690229;

        public static final int iv_smart_post=2131690633;
        public static final int iv_more=2131690635;
        public static final int ll_summary=2131690639;

        public static final int img_featured_bg=2131690070;
        public static final int img_featured=2131690071;
        public static final int layout_featured=2131690069;

        public static final int home_view=2131690799;

        public static final int home_view_arrow_l=2131690805;
        public static final int home_view_arrow_r=2131690806;
        public static final int iv_left=2131690807;
        public static final int iv_center=2131690809;
        public static final int iv_right=2131690808;

        public static final int ll_view_using_mediahub=2131690792;
        public static final int ll_view=2131689588;
        public static final int iv_all_share_cast=2131689703;
        public static final int iv_poster=2131690804;
        public static final int iv_videohub_dummy=2131690793;

        public static final int device_group=2131690607;

        public static final int layout_channellistsetup_popup=2131690584;

        public static final int iv_list_selected=2131690110;
        public static final int iv_row_bg=2131690111;
        public static final int lv_menu_left=2131689753;

        public static final int et_addresse=2131690224;

        public static final int et_addresse_se=2131690225;

        public static final int et_card_number=2131690220;

        public static final int et_cardnickname=2131690218;

        public static final int et_city=2131690226;

        public static final int et_name_on_card=2131690221;

        public static final int et_redeem_code=2131690235;

        public static final int et_security_code=2131690383;

        public static final int et_zip_code=2131690230;
        public static final int et_name=2131690189;

        public static final int iv_card_type_btn=2131690219;

        public static final int ll_add_voucher=2131690234;

        public static final int ll_card_type=2131690233;

        public static final int iv_rent_promotion=2131689694;
        public static final int iv_buy_promotion=2131689691;

        public static final int ll_content=2131690145;

        public static final int iv_category_image=2131689643;

        public static final int et_mcc=2131690644;

        public static final int et_mnc=2131690646;

        public static final int ll_purchase_row_right=2131690399;

        public static final int ll_purchase_footer=2131690385;

        public static final int ll_createtitle=2131689655;

        public static final int ll_main=2131690641;

        public static final int ll_progress=2131689759;

        public static final int layout_channel=2131690029;
        public static final int layout_program=2131690032;

        public static final int iv_card=2131690239;
        public static final int iv_card_new=2131690240;
        public static final int ll_card_info=2131690238;

        public static final int ll_purchase=2131690380;
        public static final int ll_purechase_confirm=2131690393;
        public static final int ll_purchase_btns=2131690374;

        public static final int layout_tvshows_02=2131690078;
        public static final int join=2131690506;

        public static final int et_csc=2131690648;
        public static final int et_device_id=2131690647;
        public static final int et_device_uid=2131690643;
        public static final int et_user_agent=2131690649;

        public static final int favorite_channel_epgschedule_f=2131689928;
        public static final int favorite_common_grid=2131689961;
        public static final int favorite_content_viewpager=2131689920;
        public static final int favorite_epg_logo_img=2131689929;
        public static final int favorite_epg_textview_time_date_land=2131689927;
        public static final int favorite_epg_textview_time_date_port=2131689924;
        public static final int favorite_epg_textview_time_landscape=2131689925;
        public static final int favorite_epg_textview_time_portrait=2131689922;
        public static final int favorite_epg_textview_time_start_land=2131689926;
        public static final int favorite_epg_textview_time_start_port=2131689923;
        public static final int favorite_epg_textview_title=2131689921;
        public static final int favorite_grid_category_delete_chcekbox=2131689960;
        public static final int favorite_grid_category_delete_layout=2131689958;
        public static final int favorite_grid_category_delete_title=2131689959;
        public static final int favorite_layout_relative=2131689950;
        public static final int favorite_list_category_delete_chcekbox=2131689946;
        public static final int favorite_list_category_delete_layout=2131689944;
        public static final int favorite_list_category_delete_title=2131689945;
        public static final int favorite_list_imageview_layout=2131689931;
        public static final int favorite_list_new_icon=2131689939;
        public static final int favorite_list_right_layout=2131689938;
        public static final int favorite_listmenu_text=2131689963;
        public static final int favorite_nocontent_image=2131689957;
        public static final int favorite_nocontent_layout=2131689956;
        public static final int favorite_thumbnail_checkbox=2131689955;
        public static final int favorite_thumbnail_default_imageview=2131689953;
        public static final int favorite_thumbnail_frame_layout=2131689948;
        public static final int favorite_thumbnail_imageview=2131689954;
        public static final int favorite_thumbnail_layout=2131689949;
        public static final int favorite_thumbnail_new_icon=2131689951;
        public static final int favorite_thumbnail_textview=2131689952;

        public static final int featured_content_movie_category=2131689964;
        public static final int featured_content_movie_item_layout=2131689968;
        public static final int featured_content_movie_layout=2131689965;
        public static final int featured_content_movie_thumbnail=2131689970;
        public static final int featured_content_movie_thumbnail_bg=2131689969;
        public static final int featured_content_tvshow_category=2131689966;
        public static final int featured_content_tvshow_item_layout=2131689972;
        public static final int featured_content_tvshow_layout=2131689967;
        public static final int featured_content_tvshow_thumbnail=2131689974;
        public static final int featured_content_tvshow_thumbnail_bg=2131689973;
        public static final int featured_imageview_bg=2131689979;
        public static final int featured_item_layout=2131689978;
        public static final int featured_right_space=2131689981;
        public static final int featured_scroll_button_layout=2131689976;

        public static final int genre_edit_list_chcekbox=2131690658;
        public static final int genre_edit_list_icon=2131690659;
        public static final int genre_list_text=2131690660;
        public static final int genre_menu_icon=2131690661;
        public static final int genre_menu_text=2131690662;

        public static final int guide_list_genres_imageview=2131690019;
        public static final int guide_list_genres_textview=2131690020;

        public static final int help_callus_phonenumber=2131690052;
        public static final int help_callus_title=2131690051;
        public static final int help_list_availabletime=2131690053;
        public static final int help_list_callus=2131690050;
        public static final int help_list_webpage=2131690054;
        public static final int help_openlicenses=2131690062;
        public static final int help_rovi=2131690059;
        public static final int help_rovi_logo=2131690060;
        public static final int help_rovi_title=2131690061;
        public static final int help_webpage_description=2131690056;
        public static final int help_webpage_title=2131690055;

        public static final int home_menu_image=2131689897;
        public static final int home_menu_layout=2131689896;
        public static final int home_menu_text=2131689898;
        public static final int home_screen_first_textview=2131690066;
        public static final int home_screen_second_textview=2131690067;
        public static final int home_screen_text_layout=2131690065;

        public static final int img_add_air_schedule=2131690014;
        public static final int img_channel_logo=2131690030;
        public static final int img_favorite=2131689985;

        public static final int iv_3d_image=2131689705;
        public static final int iv_cover_art=2131689696;
        public static final int iv_create=2131689657;
        public static final int iv_download=2131690206;
        public static final int iv_download_drm_lock=2131690205;
        public static final int iv_download_drm_lock_hd=2131689661;
        public static final int iv_download_drm_lock_sd=2131689665;
        public static final int iv_feature_list=2131689983;
        public static final int iv_hd_image=2131689704;
        public static final int iv_hdmi_image=2131689706;
        public static final int iv_list_arrow=2131690114;
        public static final int iv_mpaa_rating=2131689707;
        public static final int iv_nesting=2131690214;
        public static final int iv_next_depth=2131690170;
        public static final int iv_no_video=2131689755;
        public static final int iv_play=2131690207;
        public static final int iv_play_drm_lock_hd=2131689684;
        public static final int iv_play_drm_lock_sd=2131689686;
        public static final int iv_play_hd_icon=2131689685;
        public static final int iv_play_now_hd_icon=2131689659;
        public static final int iv_play_now_sd_icon=2131689683;
        public static final int iv_refresh=2131690681;
        public static final int iv_wifi_lock_hd=2131689662;
        public static final int iv_wifi_lock_sd=2131689666;

        public static final int layout_air_schedule_date=2131690015;
        public static final int layout_featured_and_tvshows=2131690068;
        public static final int layout_timeslot=2131690025;
        public static final int layout_tvshows_01=2131690074;

        public static final int license_image=2131690063;
        public static final int license_text=2131690064;

        public static final int ll_actors=2131689712;
        public static final int ll_btn=2131690150;
        public static final int ll_btn_purchase=2131689689;
        public static final int ll_deleting=2131689758;
        public static final int ll_directors=2131689715;
        public static final int ll_divece_list=2131690146;
        public static final int ll_download_control=2131690208;
        public static final int ll_download_control_hd=2131689667;
        public static final int ll_download_control_sd=2131689675;
        public static final int ll_genre=2131689709;
        public static final int ll_left_menu=2131690144;
        public static final int ll_loding=2131690117;
        public static final int ll_mainlist=2131690672;
        public static final int ll_managing_my_devices_list=2131690140;
        public static final int ll_media_detail_view=2131690171;
        public static final int ll_more_info=2131690174;
        public static final int ll_movie_store_detail_view=2131690160;
        public static final int ll_myaccount_after_view=2131690167;
        public static final int ll_nesting_container=2131690199;
        public static final int ll_purchase_confirm_footer=2131690387;
        public static final int ll_remaining_amount=2131690375;
        public static final int ll_season_info=2131690673;
        public static final int ll_synopsis_view=2131690636;
        public static final int ll_title=2131690164;
        public static final int ll_tv_store_detail_view=2131690667;
        public static final int ll_tv_store_episode_view=2131690664;
        public static final int ll_tv_title=2131690185;

        public static final int lst_search=2131690552;
        public static final int lstview=2131690516;
    }
}

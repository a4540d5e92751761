package com.sec.yosemite.common;

/**
 * Excerpt of the R resource-identifier class. This part holds the constant
 * identifiers for the string and layout resources.
 */
public final class R {

    public static final class string {
    	
        public static final int app_name=0x7f0a02a3;
        public static final int app_name_for_sns=0x7f0a02d9;
        public static final int common_button_ok=0x7f0a0367;
        public static final int common_button_cancel=0x7f0a0368;
        public static final int common_button_close=0x7f0a0370;
        public static final int common_button_buy=0x7f0a037a;
        public static final int common_button_rent=0x7f0a037c;
        public static final int common_text_tv=0x7f0a03c9;
        public static final int common_text_settop=0x7f0a03cb;
        public static final int common_title_settings=0x7f0a0305;
        public static final int common_title_watch_on_tv=0x7f0a030a;
        public static final int common_title_on_tv=0x7f0a02db;
        public static final int common_title_on_demand=0x7f0a02df;
        public static final int common_title_tv_connection=0x7f0a0311;
        public static final int common_genre_other=0x7f0a032c;
        public static final int common_genre_full_action_adventure=0x7f0a0339;
        public static final int common_genre_full_animation=0x7f0a033a;
        public static final int common_genre_full_comedy=0x7f0a033c;
        public static final int common_genre_full_drama=0x7f0a033b;
        public static final int common_genre_full_romance=0x7f0a033d;
        public static final int common_genre_full_documentary=0x7f0a033e;
        public static final int common_genre_full_thriller=0x7f0a033f;
        public static final int common_genre_full_sci_fantasy=0x7f0a0340;
        public static final int common_genre_full_horror=0x7f0a0341;
        public static final int common_genre_full_music=0x7f0a0342;
        public static final int common_genre_full_other=0x7f0a0343;
        public static final int common_genre_full_lifestyle=0x7f0a0344;
        public static final int common_genre_full_business=0x7f0a0345;
        public static final int common_genre_full_education=0x7f0a0346;
        public static final int common_genre_full_entertainment=0x7f0a0347;
        public static final int common_genre_full_news=0x7f0a0348;
        public static final int common_genre_full_reality=0x7f0a0349;
        public static final int common_genre_full_talk=0x7f0a034a;
        public static final int common_genre_full_sports=0x7f0a034b;
        public static final int common_genre_full_international=0x7f0a034c;
        public static final int common_genre_full_health_travel=0x7f0a034d;
        public static final int common_genre_full_outdoors_nature=0x7f0a034f;
        public static final int common_genre_full_shopping=0x7f0a034e;
        public static final int detailview_woptions=0x7f0a0407;
        public static final int detailview_cplist_subscription=0x7f0a040c;
        public static final int common_msg_signin_success=0x7f0a03b0;
        public static final int common_msg_signin_fail=0x7f0a03b1;
        public static final int network_disconnected=0x7f0a0187;
        public static final int updatecheck_optional_update=0x7f0a056b;
        public static final int updatecheck_forced_update=0x7f0a056c;
        public static final int updatecheck_update=0x7f0a056d;
        public static final int settings_room_setup_default_num=0x7f0a05b9;

        // TV Connection feature
        public static final int tv_connection_guide=0x7f0a0548;
        public static final int tv_connection_success=0x7f0a0549;
        public static final int tv_connection_deny=0x7f0a054a;
        public static final int tv_connection_full=0x7f0a054b;
        public static final int tv_connection_fail=0x7f0a054c;
        public static final int tv_connection_message1=0x7f0a054f;
        public static final int tv_connection_message2=0x7f0a0550;
        public static final int common_text_wifi_dvd_player=0x7f0a05ee;
        public static final int common_text_media_player=0x7f0a05b0;
        public static final int common_system_time_error=0x7f0a05ae;
        public static final int common_text_dvd_player=0x7f0a05af;
        public static final int common_text_wifi_hts= 0x7F0A05EF;
        public static final int common_text_wifi_settop= 0x7F0A05ED;
        public static final int common_text_wifi_tv= 0x7F0A05EC;
        public static final int download_wifi_4g_disconnected=0x7f0a02c5;
    }

    public static final class layout {
    	    	
        public static final int main=0x7f030092;        
        public static final int category_dialog=0x7f03001c;
        public static final int category_row=0x7f03001f;      
        public static final int charges_dialog=0x7f030020;
        public static final int new_episode_dialog_row=0x7f0300ce;
        public static final int simple_item_row=0x7f030121;
        
        public static final int movie_store_row=0x7f0300a0;
        public static final int coverflow_info=0x7f030047;
        public static final int tv_store_row=0x7f030132;
        public static final int moblie_network_charges=0x7f03009b;
        
        public static final int eula_consent=0x7f03005c;
        public static final int hd_support_dialog=0x7f030080;
        public static final int common_list_view=0x7f03003c;
        public static final int popup_welcome_voucher=0x7f0300dc;
        public static final int my_payment_method_add_new_card=0x7f0300b3;
        public static final int common_create_btn=0x7f030024;
        public static final int select_quality_dialog=0x7f030115; 
        public static final int select_quality_list_row=0x7f030116;
        public static final int vp_layout_tvlist_d=0x7f03013e;
        public static final int card_type=0x7f030017;
        public static final int card_type_dialog=0x7f030018;
        public static final int card_type_row=0x7f030019;
        public static final int widget_layout=0x7f030153;
        public static final int widget_layout_1=0x7f030154;
        public static final int widget_layout_2=0x7f030155;
        public static final int widget_layout_3=0x7f030156;
        public static final int widget_layout_4=0x7f030157;
        public static final int watchon_widget_layout=0x7f030140;
        public static final int watchon_widget_vod1_thumbnail_layout=0x7f030147;
        public static final int watchon_widget_vod2_thumbnail_layout=0x7f030148;
        public static final int watchon_widget_vod3_thumbnail_layout=0x7f030149;
        public static final int watchon_widget_vod4_thumbnail_layout=0x7f03014a;
        public static final int watchon_widget_vod5_thumbnail_layout=0x7f03014b;
        public static final int watchon_widget_vod6_thumbnail_layout=0x7f03014c;
        public static final int watchon_widget_ontv_now1_thumbnail_layout=0x7f030143;
        public static final int watchon_widget_ontv_now2_thumbnail_layout=0x7f030144;
        public static final int watchon_widget_ontv_coming1_thumbnail_layout=0x7f030141;
        public static final int watchon_widget_ontv_coming2_thumbnail_layout=0x7f030142;
        public static final int up_pg_activity=0x7f03013c;
        public static final int inicis_activity=0x7f03008c;
        public static final int widget_disclaimer=0x7F030151;
        
        public static final int test_config=0x7F030129;        
        public static final int vp_layout_tvlist_item_i=0x7F03013f;
        
        public static final int common_layout_alert_dialog=0x7F030033;
        public static final int common_layout_progressbar_popup=0x7F030035;
        
        public static final int widget_whatsnew=0x7F03015A; 
        public static final int purchase=0x7F0300e7;
        public static final int purchase_row=0x7F0300ec;
        public static final int purchase_download_button=0x7F0300e8;
        public static final int tv_store_season_list=0x7F030135;
        public static final int tv_store_season_list_row=0x7F030136;
        public static final int tv_store_season_detail=0x7F030133;
        public static final int tv_store_season_detail_header=0x7F030134;
        public static final int seperate_row=0x7F030117;
        public static final int common_layout_toast=0x7F030036;
        
        public static final int video_hub_loading_actionview=0x7F03013D;
        public static final int store_search=0x7F030127;
        
        public static final int cpmanager_netflix_layout_a=0x7F03004c; 

        public static final int archiving_dialog=0x7f030014;
        public static final int category_item=0x7f03001d;
        public static final int category_item_port=0x7f03001e;
        public static final int common_account_address=0x7f030022;
        public static final int common_detail_button_download=0x7f030025;
        public static final int common_detail_button_purchase=0x7f030026;
        public static final int common_detail_info_left=0x7f030027;
        public static final int common_detail_info_right=0x7f030028;
        public static final int common_detail_purchase_button=0x7f030029;
        public static final int common_detail_text_info=0x7f03002a;
        public static final int common_expandable_list_view=0x7f03002d;
        public static final int common_grid_view=0x7f030031;
        public static final int common_layout_progress_popup=0x7f030034;
        public static final int common_menu_list_view=0x7f03003d;
        public static final int common_noitem_view=0x7f03003e;
        public static final int common_progress_deleting=0x7f03003f;
        public static final int common_progress_white=0x7f030040;
        public static final int common_purchase_list_view=0x7f030041;
        public static final int common_sub_header=0x7f030042;
        public static final int custom_tabview=0x7f03004f;
        public static final int episode_row=0x7f03005b;
        public static final int flight_mode_dialog=0x7f03006d;
        public static final int grid_item_view=0x7f03006f;
        public static final int hovering_category_detail_info_row=0x7f03008a;
        public static final int hovering_contents_detail_info=0x7f03008b;
        public static final int launch_flow=0x7f03008d;
        public static final int left_menu_list_row=0x7f03008e;
        public static final int list_more_grid_row=0x7f03008f;
        public static final int list_more_row=0x7f030090;
        public static final int managing_my_devices=0x7f030093;
        public static final int managing_my_devices_row=0x7f030094;
        public static final int movie_store=0x7f03009d;
        public static final int movie_store_detail=0x7f03009e;
        public static final int movie_store_detail_header=0x7f03009f;
        public static final int my_account_after_sign_in=0x7f0300a3;
        public static final int my_account_after_sign_in_row=0x7f0300a4;
        public static final int my_account_mypurchase_detail=0x7f0300a5;
        public static final int my_account_mypurchase_detail_row=0x7f0300a6;
        public static final int my_account_mypurchases=0x7f0300a7;
        public static final int my_account_mypurchases_row=0x7f0300a8;
        public static final int my_enter_new_name_popup=0x7f0300a9;
        public static final int my_information=0x7f0300aa;
        public static final int my_information_row=0x7f0300ab;
        public static final int my_information_tag=0x7f0300ac;
        public static final int my_media=0x7f0300ad;
        public static final int my_media_detail=0x7f0300ae;
        public static final int my_media_detail_header=0x7f0300af;
        public static final int my_media_grid_item_view=0x7f0300b0;
        public static final int my_media_nesting=0x7f0300b1;
        public static final int my_media_row=0x7f0300b2;
        public static final int my_payment_method_add_new_voucher=0x7f0300b4;
        public static final int my_payment_method_row=0x7f0300b5;
        public static final int my_paymentmethods=0x7f0300b6;
        public static final int my_storage=0x7f0300b7;
        public static final int my_storage_list_row=0x7f0300b8;
        public static final int notification=0x7f0300cf;
        public static final int notification_episode=0x7f0300d0;
        public static final int parental_control=0x7f0300d4;
        public static final int playback_support_dialog=0x7f0300d9;
        public static final int playback_support_dialog_row=0x7f0300da;
        public static final int popup_help_description_row=0x7f0300db;
        public static final int product_purchase_row=0x7f0300e6;
        public static final int purchase_enter_security_code_popup=0x7f0300e9;
        public static final int purchase_footer=0x7f0300ea;
        public static final int purchase_header=0x7f0300eb;
        public static final int sd_card_unmount=0x7f03010a;
        public static final int sing_in_flow=0x7f030122;
        public static final int smart_popup_dialog=0x7f030123;
        public static final int store_detail_group_row=0x7f030124;
        public static final int store_detail_header=0x7f030125;
        public static final int store_detail_synopsis_row=0x7f030126;
        public static final int tv_store=0x7f03012f;
        public static final int tv_store_episode=0x7f030130;
        public static final int tv_store_episode_header=0x7f030131;
        public static final int up_billing_layout=0x7f03013b;
        public static final int watchon_widget_provider=0x7f030145;
        public static final int watchon_widget_update_layout=0x7f030146;
        public static final int widget_banner_first=0x7f03014d;
        public static final int widget_banner_item=0x7f03014e;
        public static final int widget_banner_second=0x7f03014f;
        public static final int widget_bottom=0x7f030150;
        public static final int widget_header=0x7f030152;
        public static final int widget_my_media=0x7f030158;
        public static final int widget_my_media_row=0x7f030159;
        
    }
}

package com.sec.yosemite.phone;

final public class R {

	final public static class array {
		final public static int DevModelList = 0x7f080000;
		final public static int detail_category = 0x7f080001;
		final public static int pricing_type_code = 0x7f080002;
		final public static int my_media_category = 0x7f080003;
		final public static int supportCellSizeArray_wvga_phone = 0x7f080004;
		final public static int supportCellSizeArray_phone = 0x7f080005;
		final public static int supportCellSizeArray_wxga_phone = 0x7f080006;
		final public static int supportCellSizeArray = 0x7f080007;
		final public static int supportCellSizeArray_large_tvdpi = 0x7f080008;
		final public static int supportCellSizeArray_xlarge = 0x7f080009;
		final public static int movie_store_detail_category = 0x7f08000a;
		final public static int tv_store_season_detail_category = 0x7f08000b;
		final public static int tv_store_episode_detail_category = 0x7f08000c;
		final public static int MypageListMenuActivity = 0x7f08000d;
		final public static int MypageContentActivity = 0x7f08000e;
		final public static int AccountSettingsListMenuActivity = 0x7f080010;
		final public static int AccountSettingsActivity = 0x7f080011;
		final public static int SettingsActivity = 0x7f08000f;

		final public static int PurchasedListMenuActivity = 0x7f080012;
		final public static int PurchasedContentActivity = 0x7f080013;
		final public static int InformationActivity = 0x7f080014;
		final public static int HelpActivity = 0x7f080015;

		final public static int LicenseActivity = 0x7f080016;

		final public static int ParentalControlActivity = 0x7f080018;
		final public static int AboutActivity = 0x7f080019;

		final public static int LicenseDetailActivity = 0x7f080017;

		public static final int create_drawer_menu = 0x7f08001a;
		final public static int loginlist = 0x7f08001b;
		public static final int offline_mode = 0x7f08001c;
		public static final int unified_billing_fragment_menu = 0x7f08001d;
		public static final int movie_genre_id = 0x7f08001e;
		public static final int tvshow_genre_id = 0x7f08001f;
	}

	final public static class animator {
		public static final int fragment_slide_left_enter = 0x7f050000;
		public static final int fragment_slide_left_exit = 0x7f050001;
		public static final int fragment_slide_right_enter = 0x7f050002;
		public static final int fragment_slide_right_exit = 0x7f050003;
	}

	final public static class anim {
		final public static int slide_in_top = 0x7f04000e;
		final public static int slide_out_bottom = 0x7f04000f;
		final public static int common_animation_thumbnail_loading_rotate = 0x7f040005;
		final public static int common_animation_fade_in = 0x7f040004;
		public static final int popup_in = 2130968584;
        public static final int popup_out = 2130968585;
        public static final int remocon_animation_in_down = 2130968586;
        public static final int remocon_animation_out_down = 2130968588;
        public static final int remocon_animation_in_up = 2130968587;
        public static final int remocon_animation_out_up = 2130968589;
        public static final int flipper_in = 2130968582;
        public static final int flipper_out = 2130968583;
        public static final int video_hub_loading_ratate = 2130968592;
        public static final int animation_enter_from_left = 2130968576;
        public static final int animation_leave_to_right = 2130968579;
        public static final int animation_fadein = 2130968577;
        public static final int animation_fadeout = 2130968578;

	}

}

package com.belvolio.billingup.client;

public final class R {

    public static final class anim {
        public static final int slide_in_top = 2130968590;
        public static final int slide_out_bottom = 2130968591;
    }

    public static final class dimen {
        public static final int padding_large = 2131296258;
        public static final int padding_medium = 2131296257;
        public static final int padding_small = 2131296256;
    }

    public static final class drawable {
        public static final int ic_action_search = 2130837951;
        public static final int ic_launcher = 2130837976;
        public static final int loading = 2130838123;
        public static final int shape = 2130838562;
        public static final int tw_widget_progressbar = 2130838885;
    }

    public static final class id {
        public static final int pg_webview = 2131690680;
        public static final int progress = 2131689745;
        public static final int progress_large = 16842752;
        public static final int webview = 2131690679;
    }

    public static final class layout {
        public static final int common_layout_progressbar_popup = 2130903093;
        public static final int up_billing_layout = 2130903355;
        public static final int up_pg_activity = 2130903356;
    }

    public static final class raw {
        public static final int unified_payment_data_rule = 2131165185;
        public static final int user_info_rule = 2131165186;
    }

    public static final class string {
        public static final int app_message = 2131361799;
        public static final int billing_app_name = 2131361792;
        public static final int button_title = 2131361798;
        public static final int hello = 2131361796;
        public static final int hello_world = 2131361793;
        public static final int ids_ph_button_continue_abb = 2131361806;
        public static final int ids_ph_pop_unauthorised_access_has_been_detected_we_recommend_that_you_cancel_this_purchase = 2131361807;
        public static final int menu_settings = 2131361794;
        public static final int string_head = 2131361797;
        public static final int title_activity_billing = 2131361795;
        public static final int title_activity_credit_card = 2131361800;
        public static final int title_activity_gift_card = 2131361801;
        public static final int title_activity_unified_payment_pg = 2131361802;
        public static final int ids_ph_button_stop = 2131361805;
        public static final int ids_ph_pop_unable_to_connect_to_network_try_later = 2131361804;
        public static final int ids_rh_body_loading_ing = 2131361803;
        public static final int ids_ph_header_attention = 2131361808;
        public static final int ids_ph_pop_unauthorised_access_to_your_account_has_been_detected_this_payment_will_be_stopped_to_protect_your_information = 2131361809;
    }

    public static final class style {
        public static final int AppTheme = 2131427328;
        public static final int TransparentDialog = 2131427329;
    }
}

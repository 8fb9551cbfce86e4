package com.pelronia.trafficquery;

public final class R {

    public static final class anim {
        public static final int enter = 2130968576;
        public static final int exit = 2130968577;
        public static final int loading_animation = 2130968578;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2131034119;
        public static final int colorAccent = 2131034115;
        public static final int colorPrimary = 2131034113;
        public static final int colorPrimaryDark = 2131034114;
        public static final int div_color = 2131034117;
        public static final int province_line_border = 2131034112;
        public static final int red_color = 2131034121;
        public static final int text_color = 2131034120;
        public static final int topColor = 2131034116;
        public static final int white = 2131034118;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int app_icon = 2130837504;
        public static final int back = 2130837505;
        public static final int dialog_white_btn = 2130837506;
        public static final int footer_icon01 = 2130837507;
        public static final int footer_icon01_on = 2130837508;
        public static final int footer_icon02 = 2130837509;
        public static final int footer_icon02_on = 2130837510;
        public static final int ic_launcher = 2130837511;
        public static final int launch_img = 2130837512;
        public static final int normal_icon = 2130837513;
        public static final int progress_bg = 2130837514;
        public static final int progress_icon = 2130837515;
        public static final int pull_down = 2130837516;
        public static final int pull_up = 2130837517;
        public static final int qq = 2130837518;
        public static final int s_icon01 = 2130837519;
        public static final int s_icon02 = 2130837520;
        public static final int s_icon03 = 2130837521;
        public static final int s_icon04 = 2130837522;
        public static final int s_icon05 = 2130837523;
        public static final int s_icon06 = 2130837524;
        public static final int select_icon = 2130837525;
        public static final int shape_bg_select_normal_left = 2130837526;
        public static final int shape_bg_select_normal_right = 2130837527;
        public static final int shape_bg_select_press_left = 2130837528;
        public static final int shape_bg_select_press_right = 2130837529;
        public static final int shape_bg_top = 2130837530;
        public static final int shape_bg_white = 2130837531;
        public static final int shape_bg_white_normal = 2130837532;
        public static final int shape_bg_white_red = 2130837533;
        public static final int shape_white_bg = 2130837534;
        public static final int shape_white_btn_normal = 2130837535;
        public static final int shape_white_btn_press = 2130837536;
        public static final int share_icon = 2130837537;
        public static final int share_icon01 = 2130837538;
        public static final int share_icon02 = 2130837539;
        public static final int share_icon03 = 2130837540;
        public static final int smile = 2130837541;
        public static final int wheel_bg = 2130837542;
        public static final int wheel_val = 2130837543;
        public static final int wx = 2130837544;
        public static final int xiala_icon = 2130837545;
    }

    public static final class id {
        public static final int btnHeadBack = 2131361794;
        public static final int btn_search = 2131361809;
        public static final int btn_share = 2131361845;
        public static final int btn_txt_gotoshop = 2131361855;
        public static final int buttonPanel = 2131361841;
        public static final int city_view = 2131361860;
        public static final int dialog_load_view = 2131361861;
        public static final int div_view = 2131361819;
        public static final int edt_car_fadongji = 2131361805;
        public static final int edt_car_id = 2131361804;
        public static final int edt_car_jia = 2131361806;
        public static final int grid_sheet = 2131361858;
        public static final int imageview1 = 2131361812;
        public static final int imageview2 = 2131361816;
        public static final int img_remember = 2131361808;
        public static final int img_view = 2131361862;
        public static final int lay_bottm = 2131361810;
        public static final int lay_home = 2131361820;
        public static final int lay_linear_1 = 2131361846;
        public static final int lay_linear_2 = 2131361849;
        public static final int lay_linear_3 = 2131361852;
        public static final int lay_linear_btn_1 = 2131361847;
        public static final int lay_linear_btn_2 = 2131361848;
        public static final int lay_linear_btn_3 = 2131361850;
        public static final int lay_linear_btn_4 = 2131361851;
        public static final int lay_linear_btn_5 = 2131361853;
        public static final int lay_linear_btn_6 = 2131361854;
        public static final int lay_linear_empty = 2131361828;
        public static final int lay_linear_letter = 2131361802;
        public static final int lay_linear_province = 2131361800;
        public static final int lay_linear_qq = 2131361796;
        public static final int lay_linear_remember = 2131361807;
        public static final int lay_linear_share = 2131361872;
        public static final int lay_linear_wx = 2131361797;
        public static final int lay_rela_city = 2131361798;
        public static final int lay_rela_item = 2131361836;
        public static final int lay_rela_nav = 2131361793;
        public static final int lay_rela_qq = 2131361875;
        public static final int lay_rela_wechat = 2131361873;
        public static final int lay_rela_wechatmoments = 2131361874;
        public static final int layout1 = 2131361811;
        public static final int layout2 = 2131361815;
        public static final int lianxi = 2131361795;
        public static final int list_result = 2131361827;
        public static final int main_image_view = 2131361792;
        public static final int message = 2131361840;
        public static final int negativeButton = 2131361844;
        public static final int positiveButton = 2131361842;
        public static final int province_view = 2131361859;
        public static final int pull_to_load_image = 2131361866;
        public static final int pull_to_load_progress = 2131361865;
        public static final int pull_to_load_text = 2131361867;
        public static final int pull_to_refresh_header = 2131361864;
        public static final int pull_to_refresh_image = 2131361869;
        public static final int pull_to_refresh_progress = 2131361868;
        public static final int pull_to_refresh_text = 2131361870;
        public static final int pull_to_refresh_updated_at = 2131361871;
        public static final int tipTextView = 2131361863;
        public static final int title = 2131361839;
        public static final int txt_1 = 2131361813;
        public static final int txt_2 = 2131361817;
        public static final int txt_address = 2131361826;
        public static final int txt_btn_ok = 2131361857;
        public static final int txt_btn_weichuli = 2131361823;
        public static final int txt_btn_yichuli = 2131361824;
        public static final int txt_car_id = 2131361825;
        public static final int txt_city = 2131361799;
        public static final int txt_code = 2131361833;
        public static final int txt_content = 2131361832;
        public static final int txt_daiban = 2131361835;
        public static final int txt_fen = 2131361829;
        public static final int txt_latter = 2131361803;
        public static final int txt_money = 2131361830;
        public static final int txt_province = 2131361801;
        public static final int txt_sheet_item = 2131361837;
        public static final int txt_status = 2131361834;
        public static final int txt_time = 2131361831;
        public static final int txt_title = 2131361856;
        public static final int txt_title_name = 2131361821;
        public static final int txt_wheel = 2131361838;
        public static final int view_1 = 2131361814;
        public static final int view_2 = 2131361818;
        public static final int view_div = 2131361843;
        public static final int webView = 2131361822;
    }

    public static final class layout {
        public static final int activity_launch = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int activity_main_fragment = 2130903042;
        public static final int activity_other_webview = 2130903043;
        public static final int activity_result = 2130903044;
        public static final int adapter_result_item = 2130903045;
        public static final int adapter_sheet_item = 2130903046;
        public static final int adapter_wheel_item = 2130903047;
        public static final int ep_alert_dialog = 2130903048;
        public static final int fragment_contact_us = 2130903049;
        public static final int fragment_server_select = 2130903050;
        public static final int pop_select_sheet = 2130903051;
        public static final int pop_select_sheet_city = 2130903052;
        public static final int progress_dialog = 2130903053;
        public static final int refresh_footer = 2130903054;
        public static final int refresh_header = 2130903055;
        public static final int share_dialog = 2130903056;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int action_settings = 2131165186;
        public static final int app_name = 2131165184;
        public static final int hello_world = 2131165185;
    }

    public static final class style {
        public static final int DialogStyle = 2131230728;
        public static final int alert_dialog = 2131230720;
        public static final int bottom_dialog = 2131230727;
        public static final int btn_back = 2131230725;
        public static final int div_view_horizontal = 2131230723;
        public static final int div_view_vertical = 2131230722;
        public static final int loading_dialog = 2131230721;
        public static final int title_name = 2131230726;
        public static final int top_navagation = 2131230724;
    }
}

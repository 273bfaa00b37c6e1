package com.galrevel.solitaire.classic.gp;

public class R {
    public static final class anim {
        public static final int mbridge_reward_activity_open = 0x7f010018;
        public static final int mbridge_reward_activity_stay = 0x7f010019;
        private anim() {}
    }

    public static final class array {
        private array() {}
    }

    public static final class attr {
        public static final int mbridge_click = 0x7f030125;
        public static final int mbridge_data = 0x7f030126;
        public static final int mbridge_effect = 0x7f030127;
        public static final int mbridge_effect_strategy = 0x7f030128;
        public static final int mbridge_report = 0x7f030129;
        public static final int mbridge_strategy = 0x7f03012a;
        private attr() {}
    }

    public static final class bool {
        private bool() {}
    }

    public static final class color {
        public static final int mbridge_black = 0x7f05008f;
        public static final int mbridge_black_66 = 0x7f050090;
        public static final int mbridge_black_alpha_50 = 0x7f050091;
        public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f050092;
        public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f050093;
        public static final int mbridge_color_999999 = 0x7f050094;
        public static final int mbridge_color_cc000000 = 0x7f050095;
        public static final int mbridge_common_white = 0x7f050096;
        public static final int mbridge_cpb_blue = 0x7f050097;
        public static final int mbridge_cpb_blue_dark = 0x7f050098;
        public static final int mbridge_cpb_green = 0x7f050099;
        public static final int mbridge_cpb_green_dark = 0x7f05009a;
        public static final int mbridge_cpb_grey = 0x7f05009b;
        public static final int mbridge_cpb_red = 0x7f05009c;
        public static final int mbridge_cpb_red_dark = 0x7f05009d;
        public static final int mbridge_cpb_white = 0x7f05009e;
        public static final int mbridge_dd_grey = 0x7f05009f;
        public static final int mbridge_ee_grey = 0x7f0500a0;
        public static final int mbridge_interstitial_black = 0x7f0500a1;
        public static final int mbridge_interstitial_white = 0x7f0500a2;
        public static final int mbridge_more_offer_list_bg = 0x7f0500a3;
        public static final int mbridge_nativex_cta_txt_nor = 0x7f0500a4;
        public static final int mbridge_nativex_cta_txt_pre = 0x7f0500a5;
        public static final int mbridge_nativex_land_cta_bg_nor = 0x7f0500a6;
        public static final int mbridge_nativex_por_cta_bg_nor = 0x7f0500a7;
        public static final int mbridge_nativex_por_cta_bg_pre = 0x7f0500a8;
        public static final int mbridge_nativex_sound_bg = 0x7f0500a9;
        public static final int mbridge_purple_200 = 0x7f0500aa;
        public static final int mbridge_purple_500 = 0x7f0500ab;
        public static final int mbridge_purple_700 = 0x7f0500ac;
        public static final int mbridge_reward_black = 0x7f0500ad;
        public static final int mbridge_reward_cta_bg = 0x7f0500ae;
        public static final int mbridge_reward_desc_textcolor = 0x7f0500af;
        public static final int mbridge_reward_endcard_hor_bg = 0x7f0500b0;
        public static final int mbridge_reward_endcard_land_bg = 0x7f0500b1;
        public static final int mbridge_reward_endcard_line_bg = 0x7f0500b2;
        public static final int mbridge_reward_endcard_vast_bg = 0x7f0500b3;
        public static final int mbridge_reward_kiloo_background = 0x7f0500b4;
        public static final int mbridge_reward_layer_text_bg = 0x7f0500b5;
        public static final int mbridge_reward_minicard_bg = 0x7f0500b6;
        public static final int mbridge_reward_six_black_transparent = 0x7f0500b7;
        public static final int mbridge_reward_six_black_transparent1 = 0x7f0500b8;
        public static final int mbridge_reward_six_black_transparent2 = 0x7f0500b9;
        public static final int mbridge_reward_title_textcolor = 0x7f0500ba;
        public static final int mbridge_reward_white = 0x7f0500bb;
        public static final int mbridge_teal_200 = 0x7f0500bc;
        public static final int mbridge_teal_700 = 0x7f0500bd;
        public static final int mbridge_video_common_alertview_bg = 0x7f0500be;
        public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0500bf;
        public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0500c0;
        public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0500c1;
        public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0500c2;
        public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0500c3;
        public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0500c4;
        public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0500c5;
        public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0500c6;
        public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0500c7;
        public static final int mbridge_white = 0x7f0500c8;
        private color() {}
    }

    public static final class dimen {
        public static final int mbridge_video_common_alertview_bg_padding = 0x7f0600fe;
        public static final int mbridge_video_common_alertview_button_height = 0x7f0600ff;
        public static final int mbridge_video_common_alertview_button_margintop = 0x7f060100;
        public static final int mbridge_video_common_alertview_button_radius = 0x7f060101;
        public static final int mbridge_video_common_alertview_button_textsize = 0x7f060102;
        public static final int mbridge_video_common_alertview_button_width = 0x7f060103;
        public static final int mbridge_video_common_alertview_content_margintop = 0x7f060104;
        public static final int mbridge_video_common_alertview_content_size = 0x7f060105;
        public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f060106;
        public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f060107;
        public static final int mbridge_video_common_alertview_title_size = 0x7f060108;
        private dimen() {}
    }

    public static final class drawable {
        public static final int mbridge_banner_close = 0x7f070126;
        public static final int mbridge_bottom_media_control = 0x7f070127;
        public static final int mbridge_cm_alertview_bg = 0x7f070128;
        public static final int mbridge_cm_alertview_cancel_bg = 0x7f070129;
        public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f07012a;
        public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f07012b;
        public static final int mbridge_cm_alertview_confirm_bg = 0x7f07012c;
        public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f07012d;
        public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f07012e;
        public static final int mbridge_cm_backward = 0x7f07012f;
        public static final int mbridge_cm_backward_disabled = 0x7f070130;
        public static final int mbridge_cm_backward_nor = 0x7f070131;
        public static final int mbridge_cm_backward_selected = 0x7f070132;
        public static final int mbridge_cm_btn_shake = 0x7f070133;
        public static final int mbridge_cm_circle_50black = 0x7f070134;
        public static final int mbridge_cm_end_animation = 0x7f070135;
        public static final int mbridge_cm_exits = 0x7f070136;
        public static final int mbridge_cm_exits_nor = 0x7f070137;
        public static final int mbridge_cm_exits_selected = 0x7f070138;
        public static final int mbridge_cm_feedback_btn_bg = 0x7f070139;
        public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f07013a;
        public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f07013b;
        public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f07013c;
        public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f07013d;
        public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f07013e;
        public static final int mbridge_cm_forward = 0x7f07013f;
        public static final int mbridge_cm_forward_disabled = 0x7f070140;
        public static final int mbridge_cm_forward_nor = 0x7f070141;
        public static final int mbridge_cm_forward_selected = 0x7f070142;
        public static final int mbridge_cm_head = 0x7f070143;
        public static final int mbridge_cm_highlight = 0x7f070144;
        public static final int mbridge_cm_progress = 0x7f070145;
        public static final int mbridge_cm_progress_drawable = 0x7f070146;
        public static final int mbridge_cm_progress_icon = 0x7f070147;
        public static final int mbridge_cm_refresh = 0x7f070148;
        public static final int mbridge_cm_refresh_nor = 0x7f070149;
        public static final int mbridge_cm_refresh_selected = 0x7f07014a;
        public static final int mbridge_cm_tail = 0x7f07014b;
        public static final int mbridge_demo_star_nor = 0x7f07014c;
        public static final int mbridge_demo_star_sel = 0x7f07014d;
        public static final int mbridge_download_message_dialog_star_sel = 0x7f07014e;
        public static final int mbridge_download_message_dilaog_star_nor = 0x7f07014f;
        public static final int mbridge_finger_media_control = 0x7f070150;
        public static final int mbridge_icon_click_circle = 0x7f070151;
        public static final int mbridge_icon_click_hand = 0x7f070152;
        public static final int mbridge_icon_play_bg = 0x7f070153;
        public static final int mbridge_interstitial_close = 0x7f070154;
        public static final int mbridge_interstitial_over = 0x7f070155;
        public static final int mbridge_native_bg_loading_camera = 0x7f070156;
        public static final int mbridge_nativex_close = 0x7f070157;
        public static final int mbridge_nativex_cta_land_nor = 0x7f070158;
        public static final int mbridge_nativex_cta_land_pre = 0x7f070159;
        public static final int mbridge_nativex_cta_por_nor = 0x7f07015a;
        public static final int mbridge_nativex_cta_por_pre = 0x7f07015b;
        public static final int mbridge_nativex_full_land_close = 0x7f07015c;
        public static final int mbridge_nativex_full_protial_close = 0x7f07015d;
        public static final int mbridge_nativex_fullview_background = 0x7f07015e;
        public static final int mbridge_nativex_pause = 0x7f07015f;
        public static final int mbridge_nativex_play = 0x7f070160;
        public static final int mbridge_nativex_play_bg = 0x7f070161;
        public static final int mbridge_nativex_play_progress = 0x7f070162;
        public static final int mbridge_nativex_sound1 = 0x7f070163;
        public static final int mbridge_nativex_sound2 = 0x7f070164;
        public static final int mbridge_nativex_sound3 = 0x7f070165;
        public static final int mbridge_nativex_sound4 = 0x7f070166;
        public static final int mbridge_nativex_sound5 = 0x7f070167;
        public static final int mbridge_nativex_sound6 = 0x7f070168;
        public static final int mbridge_nativex_sound7 = 0x7f070169;
        public static final int mbridge_nativex_sound8 = 0x7f07016a;
        public static final int mbridge_nativex_sound_animation = 0x7f07016b;
        public static final int mbridge_nativex_sound_bg = 0x7f07016c;
        public static final int mbridge_nativex_sound_close = 0x7f07016d;
        public static final int mbridge_nativex_sound_open = 0x7f07016e;
        public static final int mbridge_order_layout_list_bg = 0x7f07016f;
        public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f070170;
        public static final int mbridge_reward_close = 0x7f070171;
        public static final int mbridge_reward_close_ec = 0x7f070172;
        public static final int mbridge_reward_end_close_shape_oval = 0x7f070173;
        public static final int mbridge_reward_end_land_shape = 0x7f070174;
        public static final int mbridge_reward_end_pager_logo = 0x7f070175;
        public static final int mbridge_reward_end_shape_oval = 0x7f070176;
        public static final int mbridge_reward_flag_cn = 0x7f070177;
        public static final int mbridge_reward_flag_en = 0x7f070178;
        public static final int mbridge_reward_more_offer_default_bg = 0x7f070179;
        public static final int mbridge_reward_notice = 0x7f07017a;
        public static final int mbridge_reward_popview_close = 0x7f07017b;
        public static final int mbridge_reward_shape_choice = 0x7f07017c;
        public static final int mbridge_reward_shape_choice_rl = 0x7f07017d;
        public static final int mbridge_reward_shape_end_pager = 0x7f07017e;
        public static final int mbridge_reward_shape_mf_selector = 0x7f07017f;
        public static final int mbridge_reward_shape_mof_like_normal = 0x7f070180;
        public static final int mbridge_reward_shape_mof_like_pressed = 0x7f070181;
        public static final int mbridge_reward_shape_order = 0x7f070182;
        public static final int mbridge_reward_shape_order_history = 0x7f070183;
        public static final int mbridge_reward_shape_progress = 0x7f070184;
        public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f070185;
        public static final int mbridge_reward_sound_close = 0x7f070186;
        public static final int mbridge_reward_sound_open = 0x7f070187;
        public static final int mbridge_reward_two_title_arabia_land = 0x7f070188;
        public static final int mbridge_reward_two_title_arabia_por = 0x7f070189;
        public static final int mbridge_reward_two_title_en_land = 0x7f07018a;
        public static final int mbridge_reward_two_title_en_por = 0x7f07018b;
        public static final int mbridge_reward_two_title_france_land = 0x7f07018c;
        public static final int mbridge_reward_two_title_france_por = 0x7f07018d;
        public static final int mbridge_reward_two_title_germany_land = 0x7f07018e;
        public static final int mbridge_reward_two_title_germany_por = 0x7f07018f;
        public static final int mbridge_reward_two_title_japan_land = 0x7f070190;
        public static final int mbridge_reward_two_title_japan_por = 0x7f070191;
        public static final int mbridge_reward_two_title_korea_land = 0x7f070192;
        public static final int mbridge_reward_two_title_korea_por = 0x7f070193;
        public static final int mbridge_reward_two_title_russian_land = 0x7f070194;
        public static final int mbridge_reward_two_title_russian_por = 0x7f070195;
        public static final int mbridge_reward_two_title_zh = 0x7f070196;
        public static final int mbridge_reward_two_title_zh_trad = 0x7f070197;
        public static final int mbridge_reward_user = 0x7f070198;
        public static final int mbridge_reward_vast_end_close = 0x7f070199;
        public static final int mbridge_reward_vast_end_ok = 0x7f07019a;
        public static final int mbridge_reward_video_icon = 0x7f07019b;
        public static final int mbridge_reward_video_progress_bg = 0x7f07019c;
        public static final int mbridge_reward_video_progressbar_bg = 0x7f07019d;
        public static final int mbridge_reward_video_time_count_num_bg = 0x7f07019e;
        public static final int mbridge_shape_btn = 0x7f07019f;
        public static final int mbridge_shape_line = 0x7f0701a0;
        public static final int mbridge_shape_splash_corners_14 = 0x7f0701a1;
        public static final int mbridge_slide_hand = 0x7f0701a2;
        public static final int mbridge_slide_rightarrow = 0x7f0701a3;
        public static final int mbridge_splash_adchoice = 0x7f0701a4;
        public static final int mbridge_splash_button_bg_gray = 0x7f0701a5;
        public static final int mbridge_splash_button_bg_gray_55 = 0x7f0701a6;
        public static final int mbridge_splash_button_bg_green = 0x7f0701a7;
        public static final int mbridge_splash_close_bg = 0x7f0701a8;
        public static final int mbridge_splash_notice = 0x7f0701a9;
        public static final int mbridge_video_common_full_star = 0x7f0701aa;
        public static final int mbridge_video_common_full_while_star = 0x7f0701ab;
        public static final int mbridge_video_common_half_star = 0x7f0701ac;
        private drawable() {}
    }

    public static final class font {
        private font() {}
    }

}

/*
 * Holds named integer identifiers as public static constants grouped in one nested class, so other
 * code can refer to each entry by name instead of by raw number. Nothing is computed here: callers
 * read the fields directly, and no method is declared. Most fields are constant variables set from
 * literals, which the Java compiler copies into each class that reads them. Three are blank finals
 * filled in by the nested class's static block and are read at run time instead. Values rise as
 * the list goes down and none repeats, but they are not contiguous.
 */
package com.talleza.resources;

/**
 * Final and with no fields or methods of its own, so it only scopes the nested group and cannot be
 * subclassed. Code reaches the values through the class names, for example
 * ResourceIds.Drawable2.bg_launcher.
 */
public final class ResourceIds {

    /**
     * Static, so no ResourceIds instance is needed to reach it. Its fields are public, so any
     * class can read them, and final, so none can be reassigned after initialization. Initializing
     * this class runs the static block at its end, which gives the three blank finals their
     * values; the fields set from literals do not depend on that block.
     */
    public static final class Drawable2 {
        /**
         * Each field below with a literal initializer is a constant variable, so a class that
         * reads it has the number copied into its own compiled code. Changing a number here has no
         * effect on callers that were already compiled until they are rebuilt too. Such a read
         * also does not cause this class to be loaded or initialized.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;
        public static final int abc_action_bar_item_background_material = 2131230744;
        public static final int abc_btn_borderless_material = 2131230745;
        public static final int abc_btn_check_material = 2131230746;
        /**
         * Names that share a stem and differ only by a suffix, such as _000 and _015 here, are
         * still independent constants that happen to hold the consecutive values 2131230747 and
         * 2131230748. Nothing in this class ties the suffix to the value, so look each one up by
         * name rather than adding an offset.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230747;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230748;
        public static final int abc_btn_colored_material = 2131230749;
        public static final int abc_btn_default_mtrl_shape = 2131230750;
        public static final int abc_btn_radio_material = 2131230751;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;
        public static final int abc_cab_background_internal_bg = 2131230756;
        public static final int abc_cab_background_top_material = 2131230757;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230758;
        public static final int abc_control_background_material = 2131230759;
        public static final int abc_dialog_material_background = 2131230760;
        public static final int abc_edit_text_material = 2131230761;
        public static final int abc_ic_ab_back_material = 2131230762;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;
        public static final int abc_ic_clear_material = 2131230764;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;
        public static final int abc_ic_go_search_api_material = 2131230766;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;
        public static final int abc_ic_menu_overflow_material = 2131230769;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;
        public static final int abc_ic_search_api_material = 2131230773;
        public static final int abc_ic_star_black_16dp = 2131230774;
        public static final int abc_ic_star_black_36dp = 2131230775;
        public static final int abc_ic_star_black_48dp = 2131230776;
        public static final int abc_ic_star_half_black_16dp = 2131230777;
        public static final int abc_ic_star_half_black_36dp = 2131230778;
        public static final int abc_ic_star_half_black_48dp = 2131230779;
        public static final int abc_ic_voice_search_api_material = 2131230780;
        public static final int abc_item_background_holo_dark = 2131230781;
        public static final int abc_item_background_holo_light = 2131230782;
        public static final int abc_list_divider_material = 2131230783;
        public static final int abc_list_divider_mtrl_alpha = 2131230784;
        public static final int abc_list_focused_holo = 2131230785;
        public static final int abc_list_longpressed_holo = 2131230786;
        public static final int abc_list_pressed_holo_dark = 2131230787;
        public static final int abc_list_pressed_holo_light = 2131230788;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230789;
        public static final int abc_list_selector_background_transition_holo_light = 2131230790;
        public static final int abc_list_selector_disabled_holo_dark = 2131230791;
        public static final int abc_list_selector_disabled_holo_light = 2131230792;
        public static final int abc_list_selector_holo_dark = 2131230793;
        public static final int abc_list_selector_holo_light = 2131230794;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230795;
        public static final int abc_popup_background_mtrl_mult = 2131230796;
        public static final int abc_ratingbar_indicator_material = 2131230797;
        public static final int abc_ratingbar_material = 2131230798;
        public static final int abc_ratingbar_small_material = 2131230799;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230800;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230801;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230802;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230803;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230804;
        public static final int abc_seekbar_thumb_material = 2131230805;
        public static final int abc_seekbar_tick_mark_material = 2131230806;
        public static final int abc_seekbar_track_material = 2131230807;
        public static final int abc_spinner_mtrl_am_alpha = 2131230808;
        public static final int abc_spinner_textfield_background_material = 2131230809;
        public static final int abc_switch_thumb_material = 2131230810;
        public static final int abc_switch_track_mtrl_alpha = 2131230811;
        public static final int abc_tab_indicator_material = 2131230812;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230813;
        public static final int abc_text_cursor_material = 2131230814;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230815;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230816;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230817;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230818;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230819;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230820;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230821;
        public static final int abc_textfield_default_mtrl_alpha = 2131230822;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230823;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230824;
        public static final int abc_textfield_search_material = 2131230825;
        public static final int abc_vector_test = 2131230826;
        /**
         * The sequence skips a number here: abc_vector_test is 2131230826 and avd_hide_password is
         * 2131230828, so 2131230827 matches no field in this class. Code that steps through values
         * by ones, or sizes an array from the first and last value, will meet holes like this one.
         */
        public static final int avd_hide_password = 2131230828;
        public static final int avd_show_password = 2131230829;
        public static final int background = 2131230830;
        /**
         * background is 2131230830 and bg_activate_top is 2131230837, a jump of seven. Gaps of
         * different sizes appear throughout, so the number of fields cannot be worked out from the
         * range of values.
         */
        public static final int bg_activate_top = 2131230837;
        public static final int bg_eval_start = 2131230848;
        public static final int bg_frag_mine_center = 2131230850;
        public static final int bg_gray_corner_6 = 2131230851;
        public static final int bg_green_corner_6 = 2131230852;
        public static final int bg_home_block1 = 2131230853;
        public static final int bg_home_block2 = 2131230854;
        public static final int bg_image_select_send = 2131230856;
        public static final int bg_image_select_un_se = 2131230857;
        public static final int bg_launcher = 2131230858;
        public static final int bg_launcher_center = 2131230859;
        public static final int bg_local_contact_add = 2131230862;
        public static final int bg_local_contact_invide = 2131230863;
        public static final int bg_login_btn_disable = 2131230865;
        public static final int bg_login_top = 2131230866;
        public static final int bg_market_status_bg = 2131230867;
        public static final int bg_mine_avatar = 2131230869;
        public static final int bg_mine_top = 2131230870;
        public static final int bg_mn_card_01 = 2131230871;
        public static final int bg_mn_card_02 = 2131230872;
        public static final int bg_mn_card_03 = 2131230873;
        public static final int bg_mn_card_04 = 2131230874;
        public static final int bg_mn_card_05 = 2131230875;
        public static final int bg_mnemonic_card_01 = 2131230876;
        public static final int bg_mnemonic_card_02 = 2131230877;
        public static final int bg_red_corner_6 = 2131230883;
        public static final int bg_registe_top = 2131230888;
        public static final int bg_round_red = 2131230889;
        public static final int bg_shape_white_6r = 2131230895;
        public static final int bg_shape_white_all_15r = 2131230896;
        public static final int bg_shape_white_bottom_15r = 2131230897;
        public static final int bg_store_recommend_goods = 2131230903;
        public static final int bg_store_recommend_goods_black = 2131230904;
        public static final int bg_store_recommend_goods_un_effect = 2131230905;
        public static final int bg_task_sign = 2131230906;
        public static final int bg_title_gradual_white = 2131230908;
        public static final int bg_title_gradual_white_1 = 2131230909;
        public static final int bg_white_corner = 2131230912;
        public static final int bg_white_corner_8_half = 2131230913;
        /**
         * bg_white_corner_8_half on the line above is 2131230913 and this field is 2131230945, a
         * gap of 32, the second largest in the list.
         */
        public static final int design_bottom_navigation_item_background = 2131230945;
        public static final int design_fab_background = 2131230946;
        public static final int design_ic_visibility = 2131230947;
        public static final int design_ic_visibility_off = 2131230948;
        public static final int design_password_eye = 2131230949;
        public static final int design_snackbar_background = 2131230950;
        public static final int div_simply_asset_item = 2131230951;
        /**
         * The largest gap is here: div_simply_asset_item at 2131230951 is followed by
         * em_login_error_icon at 2131231123, 172 higher.
         */
        public static final int em_login_error_icon = 2131231123;
        /**
         * home_banner1 through home_banner3 hold the consecutive values 2131231128 to 2131231130,
         * but this class states no rule linking the digit in the name to the value, so each banner
         * should still be referenced by its own field.
         */
        public static final int home_banner1 = 2131231128;
        public static final int home_banner2 = 2131231129;
        public static final int home_banner3 = 2131231130;
        public static final int ic_about_us = 2131231133;
        public static final int ic_add_black_24dp = 2131231134;
        public static final int ic_agreement = 2131231136;
        public static final int ic_arrow_down_gray = 2131231137;
        public static final int ic_arrow_left_back = 2131231138;
        public static final int ic_arrow_left_back_white = 2131231139;
        public static final int ic_arrow_right_black = 2131231140;
        public static final int ic_arrow_up_blue = 2131231141;
        public static final int ic_arrow_up_gray = 2131231142;
        public static final int ic_bill = 2131231143;
        public static final int ic_charge_check = 2131231144;
        public static final int ic_charge_uncheck = 2131231145;
        public static final int ic_chevron_left_black_24dp = 2131231153;
        public static final int ic_chevron_left_white = 2131231154;
        public static final int ic_clear = 2131231155;
        /**
         * Declared without an initializer, so this is a blank final rather than a constant
         * variable; it gets its value, 2131231156, only when the static block below runs. It
         * therefore cannot be a switch case label or an annotation value. Each read compiles to a
         * field load, which first initializes this class if that has not yet happened.
         */
        public static final int ic_customer_service;
        /**
         * ic_done at 2131231159 follows the value given to ic_customer_service, so the
         * block-assigned fields stay in the same rising sequence as their neighbours: 2131231155,
         * 2131231156, then 2131231159.
         */
        public static final int ic_done = 2131231159;
        public static final int ic_eval_star_normal = 2131231161;
        public static final int ic_eval_star_select = 2131231162;
        public static final int ic_expand = 2131231163;
        public static final int ic_finger_bg_16_9 = 2131231164;
        public static final int ic_finger_bg_2_1 = 2131231165;
        public static final int ic_friend_contact_add = 2131231166;
        public static final int ic_friend_red_envelope = 2131231167;
        public static final int ic_friend_red_envelope_sel = 2131231168;
        public static final int ic_incoming = 2131231170;
        public static final int ic_invisible = 2131231171;
        public static final int ic_keyboard_arrow_down_white_24dp = 2131231172;
        public static final int ic_language = 2131231173;
        public static final int ic_local_contact = 2131231177;
        public static final int ic_mobile = 2131231183;
        public static final int ic_more_horiz_black_24dp = 2131231184;
        public static final int ic_msg_center = 2131231185;
        public static final int ic_mtrl_chip_checked_black = 2131231186;
        public static final int ic_mtrl_chip_checked_circle = 2131231187;
        public static final int ic_mtrl_chip_close_circle = 2131231188;
        public static final int ic_my_wallet = 2131231189;
        public static final int ic_online_server = 2131231190;
        public static final int ic_online_service_rect = 2131231191;
        public static final int ic_pwd = 2131231195;
        public static final int ic_qrcode = 2131231196;
        public static final int ic_qrcode_help_activate = 2131231197;
        public static final int ic_remove_black_24dp = 2131231209;
        public static final int ic_sad = 2131231210;
        public static final int ic_safe = 2131231211;
        public static final int ic_safe_setting = 2131231212;
        public static final int ic_sended_successful = 2131231213;
        public static final int ic_setting = 2131231214;
        public static final int ic_share_game = 2131231215;
        public static final int ic_sign = 2131231216;
        /**
         * Another blank final, set to 2131231217 in the static block. It falls between ic_sign at
         * 2131231216 and ic_task at 2131231218, so it keeps the ascending order even though its
         * value is not written here.
         */
        public static final int ic_store_helper;
        public static final int ic_task = 2131231218;
        public static final int ic_trade_cancel_succesed = 2131231219;
        public static final int ic_user_setting = 2131231222;
        public static final int ic_visible = 2131231225;
        /**
         * Third and last blank final, set to 2131231227 in the static block, one below
         * ic_wallet_helper_rect on the next line. Anything that needs this value at compile time,
         * such as a constant expression in another class, must use a literal instead, since this
         * field is not a constant variable.
         */
        public static final int ic_wallet_helper;
        public static final int ic_wallet_helper_rect = 2131231228;
        public static final int ic_wallet_server = 2131231229;
        public static final int img_btn_activity = 2131231233;
        /**
         * From line_horizontal at 2131231239 through notify_panel_notification_icon_bg at
         * 2131231257, the values run without a hole: 19 fields for 19 numbers. The next field
         * jumps to 2131231263, so an unbroken stretch says nothing about the one after it.
         */
        public static final int line_horizontal = 2131231239;
        public static final int line_vertical = 2131231240;
        public static final int login_input_cursor = 2131231241;
        public static final int market_top_bg = 2131231242;
        public static final int mtrl_snackbar_background = 2131231243;
        public static final int mtrl_tabs_default_indicator = 2131231244;
        public static final int navigation_empty_icon = 2131231245;
        public static final int notification_action_background = 2131231246;
        public static final int notification_bg = 2131231247;
        public static final int notification_bg_low = 2131231248;
        public static final int notification_bg_low_normal = 2131231249;
        public static final int notification_bg_low_pressed = 2131231250;
        public static final int notification_bg_normal = 2131231251;
        public static final int notification_bg_normal_pressed = 2131231252;
        public static final int notification_icon_background = 2131231253;
        public static final int notification_template_icon_bg = 2131231254;
        public static final int notification_template_icon_low_bg = 2131231255;
        public static final int notification_tile_bg = 2131231256;
        public static final int notify_panel_notification_icon_bg = 2131231257;
        public static final int rectangle_white_x6 = 2131231263;
        public static final int selecter_chat_red_envelope = 2131231269;
        public static final int selector_apply_agree = 2131231271;
        public static final int selector_apply_refuse = 2131231272;
        public static final int selector_blue_dark = 2131231274;
        public static final int selector_blue_light = 2131231275;
        public static final int selector_checkbox_style = 2131231285;
        public static final int selector_dialog_pay_pwd = 2131231287;
        /**
         * selector_login_btn sorts before selector_login_button because 't' comes before 'u' at
         * the first difference, and the values follow that order, 2131231290 then 2131231291. The
         * bare selector_login_button likewise precedes its numbered forms, which take 2131231292
         * to 2131231294.
         */
        public static final int selector_login_btn = 2131231290;
        public static final int selector_login_button = 2131231291;
        public static final int selector_login_button1 = 2131231292;
        public static final int selector_login_button2 = 2131231293;
        public static final int selector_login_button3 = 2131231294;
        public static final int selector_market_buy_button = 2131231295;
        public static final int selector_market_sell_button = 2131231296;
        public static final int selector_order_detail_cancel_btn = 2131231297;
        public static final int selector_order_detail_modify_btn = 2131231298;
        public static final int selector_press_event = 2131231299;
        public static final int selector_profile_apply_btn = 2131231300;
        public static final int selector_profile_btn = 2131231301;
        public static final int selector_profile_delete_btn = 2131231302;
        /**
         * The shap_ entries sort before the shape_ entries because an underscore comes before 'e'
         * in character order, and their values follow suit: 2131231304 and 2131231305 here, then
         * 2131231306 for the first shape_ field.
         */
        public static final int shap_exchange_deep_chart_index_buy = 2131231304;
        public static final int shap_exchange_deep_chart_index_sell = 2131231305;
        public static final int shape_72c4ff_x5 = 2131231306;
        public static final int shape_area_code_search = 2131231307;
        public static final int shape_bank_item_unbank = 2131231309;
        public static final int shape_bg_bank_submit = 2131231311;
        public static final int shape_bg_cancel_offer = 2131231312;
        public static final int shape_bg_charge_sign = 2131231313;
        public static final int shape_bg_crowd_buy_wait = 2131231314;
        public static final int shape_bg_crowd_buy_wait1 = 2131231315;
        public static final int shape_bg_toast_trade_cancel_successed = 2131231319;
        public static final int shape_btn_active = 2131231322;
        public static final int shape_btn_active_msg = 2131231323;
        public static final int shape_change_buy_index = 2131231329;
        public static final int shape_change_sell_index = 2131231330;
        public static final int shape_checked_mnemonic_selected = 2131231342;
        public static final int shape_create_wallet_check = 2131231343;
        public static final int shape_create_wallet_mnemonic = 2131231344;
        public static final int shape_crowd_buy_input = 2131231345;
        public static final int shape_crowd_detail_parice = 2131231346;
        public static final int shape_crowd_release_end = 2131231347;
        public static final int shape_dialog_open_red_envelope = 2131231350;
        public static final int shape_dialog_proceed_body = 2131231351;
        public static final int shape_dialog_proceed_top = 2131231352;
        public static final int shape_dialog_red_envelope_top = 2131231353;
        public static final int shape_dotted_rectangle = 2131231357;
        public static final int shape_f5f5f5_bottom_x15 = 2131231359;
        public static final int shape_friend_top_search = 2131231361;
        public static final int shape_friend_top_search_2 = 2131231362;
        public static final int shape_gray_stroke_x10 = 2131231365;
        public static final int shape_guide_bottom_selector = 2131231367;
        public static final int shape_ic_image_selected = 2131231368;
        public static final int shape_icon_cash_logs1 = 2131231369;
        public static final int shape_icon_cash_logs2 = 2131231370;
        public static final int shape_item_asset_right = 2131231371;
        public static final int shape_item_history_order = 2131231372;
        public static final int shape_kyc_cert_bottom = 2131231378;
        public static final int shape_layout_exchange = 2131231381;
        public static final int shape_layout_external = 2131231382;
        public static final int shape_login_code_edit = 2131231383;
        public static final int shape_login_edit = 2131231384;
        public static final int shape_login_edit_bottom = 2131231385;
        public static final int shape_login_input = 2131231386;
        public static final int shape_login_input_fouce = 2131231387;
        public static final int shape_market_card = 2131231389;
        public static final int shape_market_change_buy_indicator = 2131231390;
        public static final int shape_market_change_sell_indicator = 2131231391;
        public static final int shape_market_status_down = 2131231393;
        public static final int shape_market_status_up = 2131231394;
        public static final int shape_mine_msg_alart = 2131231395;
        public static final int shape_mine_order_group = 2131231396;
        public static final int shape_mnenmonic_wards = 2131231398;
        public static final int shape_my_wallet_smallbnt = 2131231399;
        public static final int shape_mywallet_top_bottom = 2131231400;
        public static final int shape_mywallet_top_bottom_disable = 2131231401;
        public static final int shape_new_activity = 2131231402;
        public static final int shape_normal_friend_white = 2131231404;
        public static final int shape_notify_bridge = 2131231405;
        public static final int shape_notify_red = 2131231406;
        public static final int shape_order_detail_content = 2131231407;
        public static final int shape_profile_btn = 2131231408;
        public static final int shape_profile_header = 2131231409;
        public static final int shape_red_envelope_edit = 2131231411;
        public static final int shape_red_enveloper_change_asset_bnt = 2131231412;
        public static final int shape_register_have_account = 2131231413;
        public static final int shape_reset_paypwd_code = 2131231414;
        public static final int shape_save_keystore = 2131231416;
        public static final int shape_search = 2131231417;
        public static final int shape_search_code = 2131231418;
        public static final int shape_set_receipt_left_bnt = 2131231419;
        public static final int shape_set_receipt_right_edit = 2131231420;
        public static final int shape_storke_cfe6e6 = 2131231424;
        public static final int shape_tag_official = 2131231427;
        public static final int shape_top_search_edit = 2131231429;
        public static final int shape_transfer_account_right_bnt = 2131231430;
        public static final int shape_transfer_sum_edit = 2131231431;
        public static final int shape_transfer_sum_group = 2131231432;
        public static final int shape_wallet_checked_mnemonic = 2131231435;
        public static final int shape_wallet_selected_mnemonic = 2131231436;
        public static final int shape_wec_study_answer = 2131231437;
        /**
         * Values jump from 2131231437 on the line above to 2131231466 here, a gap of 29, the third
         * largest after 172 and 32.
         */
        public static final int switch_custom_thumb_selector = 2131231466;
        public static final int switch_custom_track_selector = 2131231467;
        public static final int switch_ios_thumb = 2131231468;
        public static final int switch_ios_track_off = 2131231469;
        public static final int switch_ios_track_on = 2131231470;
        public static final int switch_ios_track_selector = 2131231471;
        public static final int tooltip_frame_dark = 2131231474;
        /**
         * tooltip_frame_light, at 2131231475, holds the highest value in the class, and
         * abc_ab_share_pack_mtrl_alpha, at 2131230743, holds the lowest. That is a span of 732
         * covering 324 fields, so an array indexed by value minus the lowest would need 733 slots
         * and leave over half of them empty.
         */
        public static final int tooltip_frame_light = 2131231475;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // Runs once, while Drawable2 is initialized, and the three fields never change
            // afterwards. Each blank final must be assigned exactly once on this path: removing a
            // line here or adding a second assignment to the same field is a compile error, and
            // any new blank final field needs a matching line here.
            ic_customer_service = 2131231156;
            // These assignments do not read each other or any other field, so their order in the
            // block can change freely; the fields set from literals already hold their values
            // before the block runs.
            ic_store_helper = 2131231217;
            ic_wallet_helper = 2131231227;
        }
    }
}

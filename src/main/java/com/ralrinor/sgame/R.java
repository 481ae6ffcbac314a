package com.ralrinor.sgame;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int alpha = 2130771971;
        public static final int font = 2130771976;
        public static final int fontProviderAuthority = 2130771977;
        public static final int fontProviderCerts = 2130771978;
        public static final int fontProviderFetchStrategy = 2130771979;
        public static final int fontProviderFetchTimeout = 2130771980;
        public static final int fontProviderPackage = 2130771981;
        public static final int fontProviderQuery = 2130771982;
        public static final int fontStyle = 2130771983;
        public static final int fontWeight = 2130771985;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130903055;
        public static final int notification_icon_bg_color = 2130903056;
        public static final int ripple_material_light = 2130903057;
        public static final int secondary_text_default_material_light = 2130903058;
        public static final int sgame_colorAccent = 2130903059;
        public static final int sgame_colorHelp = 2130903060;
        public static final int sgame_colorHelpHeader = 2130903061;
        public static final int sgame_red = 2130903062;

        private color() {
        }
    }

    public static final class dimen {
        public static final int app_bar_height = 2130968576;
        public static final int app_nav_height = 2130968577;
        public static final int compat_button_inset_horizontal_material = 2130968580;
        public static final int compat_button_inset_vertical_material = 2130968581;
        public static final int compat_button_padding_horizontal_material = 2130968582;
        public static final int compat_button_padding_vertical_material = 2130968583;
        public static final int compat_control_corner_material = 2130968584;
        public static final int fab_margin = 2130968587;
        public static final int font_size_huge = 2130968588;
        public static final int font_size_large = 2130968589;
        public static final int font_size_small = 2130968590;
        public static final int font_size_standard = 2130968591;
        public static final int font_size_xhuge = 2130968592;
        public static final int font_size_xlarge = 2130968593;
        public static final int font_size_xsmall = 2130968594;
        public static final int font_size_xxhuge = 2130968595;
        public static final int font_size_xxlarge = 2130968596;
        public static final int frame_height_timeline = 2130968597;
        public static final int huge = 2130968598;
        public static final int icon_size_huge = 2130968599;
        public static final int icon_size_large = 2130968600;
        public static final int icon_size_small = 2130968601;
        public static final int icon_size_standard = 2130968602;
        public static final int icon_size_xlarge = 2130968603;
        public static final int icon_size_xstand = 2130968604;
        public static final int large = 2130968605;
        public static final int normal = 2130968606;
        public static final int notification_action_icon_size = 2130968607;
        public static final int notification_action_text_size = 2130968608;
        public static final int notification_big_circle_margin = 2130968609;
        public static final int notification_content_margin_start = 2130968610;
        public static final int notification_large_icon_height = 2130968611;
        public static final int notification_large_icon_width = 2130968612;
        public static final int notification_main_column_padding_top = 2130968613;
        public static final int notification_media_narrow_margin = 2130968614;
        public static final int notification_right_icon_size = 2130968615;
        public static final int notification_right_side_padding_top = 2130968616;
        public static final int notification_small_icon_background_padding = 2130968617;
        public static final int notification_small_icon_size_as_large = 2130968618;
        public static final int notification_subtext_size = 2130968619;
        public static final int notification_top_pad = 2130968620;
        public static final int notification_top_pad_large_text = 2130968621;
        public static final int small = 2130968622;
        public static final int small_x = 2130968623;
        public static final int x_huge = 2130968624;
        public static final int x_large = 2130968625;
        public static final int x_small = 2130968626;
        public static final int xx_huge = 2130968627;
        public static final int xx_large = 2130968628;
        public static final int xx_small = 2130968629;
        public static final int xxx_huge = 2130968630;
        public static final int xxx_large = 2130968631;
        public static final int xxx_small = 2130968632;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_red_toast = 2131034112;
        public static final int bg_toast = 2131034113;
        public static final int bt_back = 2131034114;
        public static final int def_img_app = 2131034134;
        public static final int ic_achieve = 2131034137;
        public static final int ic_arrow_back_black_24dp = 2131034138;
        public static final int ic_bg = 2131034139;
        public static final int ic_bomb = 2131034140;
        public static final int ic_booster = 2131034141;
        public static final int ic_common_box = 2131034142;
        public static final int ic_daily_gift = 2131034143;
        public static final int ic_epic_box = 2131034144;
        public static final int ic_health = 2131034145;
        public static final int ic_magnet = 2131034146;
        public static final int ic_settings = 2131034147;
        public static final int ic_shield = 2131034148;
        public static final int ic_shop = 2131034149;
        public static final int ic_spiner = 2131034150;
        public static final int ic_upgrade = 2131034151;
        public static final int ic_x2_gold = 2131034152;
        public static final int notification_action_background = 2131034153;
        public static final int notification_bg = 2131034154;
        public static final int notification_bg_low = 2131034155;
        public static final int notification_bg_low_normal = 2131034156;
        public static final int notification_bg_low_pressed = 2131034157;
        public static final int notification_bg_normal = 2131034158;
        public static final int notification_bg_normal_pressed = 2131034159;
        public static final int notification_icon_background = 2131034160;
        public static final int notification_template_icon_bg = 2131034161;
        public static final int notification_template_icon_low_bg = 2131034162;
        public static final int notification_tile_bg = 2131034163;
        public static final int notify_panel_notification_icon_bg = 2131034164;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131099681;
        public static final int action_divider = 2131099682;
        public static final int action_image = 2131099683;
        public static final int action_text = 2131099684;
        public static final int actions = 2131099685;
        public static final int async = 2131099689;
        public static final int blocking = 2131099691;
        public static final int btn_back = 2131099698;
        public static final int chronometer = 2131099702;
        public static final int forever = 2131099711;
        public static final int icon = 2131099712;
        public static final int icon_group = 2131099713;
        public static final int image = 2131099715;
        public static final int info = 2131099716;
        public static final int italic = 2131099717;
        public static final int item_img = 2131099718;
        public static final int line1 = 2131099721;
        public static final int line3 = 2131099722;
        public static final int list_view = 2131099723;
        public static final int name = 2131099724;
        public static final int none = 2131099725;
        public static final int normal = 2131099726;
        public static final int notification_background = 2131099727;
        public static final int notification_main_column = 2131099728;
        public static final int notification_main_column_container = 2131099729;
        public static final int right_icon = 2131099731;
        public static final int right_side = 2131099732;
        public static final int s_grid_view = 2131099733;
        public static final int text = 2131099744;
        public static final int text2 = 2131099745;
        public static final int time = 2131099746;
        public static final int title = 2131099747;
        public static final int txt_item_explain = 2131099749;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
        public static final int status_bar_notification_info_maxnum = 2131165185;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_help = 2131230720;
        public static final int help_item_view = 2131230724;
        public static final int notification_action = 2131230725;
        public static final int notification_action_tombstone = 2131230726;
        public static final int notification_template_custom_big = 2131230727;
        public static final int notification_template_icon_group = 2131230728;
        public static final int notification_template_part_chronometer = 2131230729;
        public static final int notification_template_part_time = 2131230730;
        public static final int s_dialog_my_apps = 2131230731;
        public static final int ss_app_item = 2131230732;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_nt_launcher = 2131296258;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int cross_apps_txt_replace = 2131361792;

        private raw() {
        }
    }

    public static final class string {
        public static final int achievement = 2131427328;
        public static final int achievement_complete_to_the_stage = 2131427329;
        public static final int achievement_destroy_bosses = 2131427330;
        public static final int achievement_destroy_enemies = 2131427331;
        public static final int achievement_install_main_ship = 2131427332;
        public static final int achievement_install_tiny_ship = 2131427333;
        public static final int achievement_total_collected_stars = 2131427334;
        public static final int achievement_total_played_times = 2131427335;
        public static final int achievement_use_bomb = 2131427336;
        public static final int afc_help = 2131427337;
        public static final int afc_help_item_achieve1 = 2131427338;
        public static final int afc_help_item_achieve2 = 2131427339;
        public static final int afc_help_item_active_auto = 2131427340;
        public static final int afc_help_item_active_mannual = 2131427341;
        public static final int afc_help_item_bomb1 = 2131427342;
        public static final int afc_help_item_bomb2 = 2131427343;
        public static final int afc_help_item_booster = 2131427344;
        public static final int afc_help_item_common_box = 2131427345;
        public static final int afc_help_item_daily_gift1 = 2131427346;
        public static final int afc_help_item_daily_gift2 = 2131427347;
        public static final int afc_help_item_double_gold = 2131427348;
        public static final int afc_help_item_epic_box = 2131427349;
        public static final int afc_help_item_health1 = 2131427350;
        public static final int afc_help_item_magnet = 2131427351;
        public static final int afc_help_item_settings = 2131427352;
        public static final int afc_help_item_shield = 2131427353;
        public static final int afc_help_item_shop = 2131427354;
        public static final int afc_help_item_spin = 2131427355;
        public static final int afc_help_item_upgrade1 = 2131427356;
        public static final int afc_help_item_upgrade2 = 2131427357;
        public static final int afc_share = 2131427358;
        public static final int app_name = 2131427359;
        public static final int boss_event = 2131427360;
        public static final int boss_event_msg1 = 2131427361;
        public static final int boss_event_msg2 = 2131427362;
        public static final int boss_event_msg3 = 2131427363;
        public static final int common_google_play_services_unknown_issue = 2131427372;
        public static final int daily_gift = 2131427382;
        public static final int daily_gift_day = 2131427383;
        public static final int daily_quest = 2131427384;
        public static final int daily_quest_destroy_1000_enemies = 2131427385;
        public static final int daily_quest_destroy_1_bosses = 2131427386;
        public static final int daily_quest_destroy_2_bosses = 2131427387;
        public static final int daily_quest_destroy_3000_enemies = 2131427388;
        public static final int daily_quest_destroy_bosses = 2131427389;
        public static final int daily_quest_destroy_enemies = 2131427390;
        public static final int daily_quest_play_crazy_mode = 2131427391;
        public static final int daily_quest_play_hard_mode = 2131427392;
        public static final int daily_quest_share_facebook_1_times = 2131427393;
        public static final int daily_quest_share_facebook_5_times = 2131427394;
        public static final int daily_quest_spin_3_times = 2131427395;
        public static final int daily_quest_total_played_3_times = 2131427396;
        public static final int daily_quest_total_played_5_times = 2131427397;
        public static final int daily_quest_total_played_times = 2131427398;
        public static final int daily_quest_upgrade_main_ship = 2131427399;
        public static final int daily_quest_upgrade_main_ship_3_times = 2131427400;
        public static final int daily_quest_upgrade_main_ship_5_times = 2131427401;
        public static final int daily_quest_upgrade_tiny_ship = 2131427402;
        public static final int daily_quest_upgrade_tiny_ship_3_times = 2131427403;
        public static final int daily_quest_upgrade_tiny_ship_5_times = 2131427404;
        public static final int daily_quest_use_bomb_3_times = 2131427405;
        public static final int daily_quest_use_booster = 2131427406;
        public static final int daily_quest_use_booster_3_times = 2131427407;
        public static final int daily_quest_use_booster_5_time = 2131427408;
        public static final int daily_quest_use_x2gold_3_times = 2131427409;
        public static final int daily_quest_watch_video_3_times = 2131427410;
        public static final int daily_quest_win_5_game = 2131427411;
        public static final int daily_quest_win_5_game_crazy_mode = 2131427412;
        public static final int daily_quest_win_5_game_hard_mode = 2131427413;
        public static final int dialog_chooseship = 2131427416;
        public static final int dialog_done = 2131427417;
        public static final int dialog_levelcomingsoon = 2131427418;
        public static final int dialog_mainship = 2131427419;
        public static final int dialog_not_en_power_body = 2131427420;
        public static final int dialog_not_en_power_btn_continue = 2131427421;
        public static final int dialog_not_en_power_btn_upgrade = 2131427422;
        public static final int dialog_not_en_power_title = 2131427423;
        public static final int dialog_tinyship = 2131427424;
        public static final int dialog_tips = 2131427425;
        public static final int dialog_tips_daily_gift = 2131427426;
        public static final int dialog_tips_item_support = 2131427427;
        public static final int dialog_tips_online_reward = 2131427428;
        public static final int dialog_tips_shop = 2131427429;
        public static final int dialog_tips_spinner = 2131427430;
        public static final int dialog_tips_task = 2131427431;
        public static final int dialog_tips_upgrade = 2131427432;
        public static final int gameplay_pause = 2131427435;
        public static final int gameplay_revive = 2131427436;
        public static final int gameplay_sumary = 2131427437;
        public static final int guide_btn_next = 2131427443;
        public static final int guide_btn_skip = 2131427444;
        public static final int guide_home_achievement = 2131427445;
        public static final int guide_home_battle = 2131427446;
        public static final int guide_home_campaign = 2131427447;
        public static final int guide_home_daily_gift = 2131427448;
        public static final int guide_home_magic_box = 2131427449;
        public static final int guide_home_online_reward = 2131427450;
        public static final int guide_home_remove_ads = 2131427451;
        public static final int guide_home_settings = 2131427452;
        public static final int guide_home_shop = 2131427453;
        public static final int guide_home_spinner = 2131427454;
        public static final int guide_home_start = 2131427455;
        public static final int guide_home_start_items = 2131427456;
        public static final int guide_home_start_select_ship = 2131427457;
        public static final int guide_home_upgrade_ship = 2131427458;
        public static final int home_Complete = 2131427459;
        public static final int home_best = 2131427460;
        public static final int home_best_score = 2131427461;
        public static final int home_cancel = 2131427462;
        public static final int home_claim = 2131427463;
        public static final int home_commonbox = 2131427464;
        public static final int home_commonbox_detail = 2131427465;
        public static final int home_crazy_mode = 2131427466;
        public static final int home_epic_detail = 2131427467;
        public static final int home_epicbox = 2131427468;
        public static final int home_free = 2131427469;
        public static final int home_goshop = 2131427470;
        public static final int home_hard_mode = 2131427471;
        public static final int home_level = 2131427472;
        public static final int home_level_quest_1 = 2131427473;
        public static final int home_level_quest_2 = 2131427474;
        public static final int home_level_quest_3 = 2131427475;
        public static final int home_luckybox = 2131427476;
        public static final int home_normal_mode = 2131427477;
        public static final int home_open = 2131427478;
        public static final int home_quitgame = 2131427479;
        public static final int home_quitgame_detail = 2131427480;
        public static final int home_require = 2131427481;
        public static final int home_require_stars = 2131427482;
        public static final int home_reward = 2131427483;
        public static final int home_select_booster = 2131427484;
        public static final int home_watch = 2131427485;
        public static final int main_ship_detail_captian = 2131427486;
        public static final int main_ship_detail_hawk = 2131427487;
        public static final int main_ship_detail_kame = 2131427488;
        public static final int main_ship_detail_phoenix = 2131427489;
        public static final int main_ship_detail_tanker = 2131427490;
        public static final int main_ship_trail = 2131427491;
        public static final int notification = 2131427492;
        public static final int notification_evt_boss = 2131427493;
        public static final int notification_msg_1 = 2131427494;
        public static final int notification_msg_2 = 2131427495;
        public static final int notification_msg_3 = 2131427496;
        public static final int notification_msg_4 = 2131427497;
        public static final int notification_msg_5 = 2131427498;
        public static final int online_reward = 2131427506;
        public static final int s1 = 2131427508;
        public static final int s2 = 2131427509;
        public static final int s3 = 2131427510;
        public static final int s4 = 2131427511;
        public static final int s5 = 2131427512;
        public static final int s6 = 2131427513;
        public static final int s7 = 2131427514;
        public static final int s_background_off = 2131427515;
        public static final int s_background_on = 2131427516;
        public static final int s_buy = 2131427517;
        public static final int s_buy_confirm = 2131427518;
        public static final int s_buy_item = 2131427519;
        public static final int s_close = 2131427520;
        public static final int s_coin = 2131427521;
        public static final int s_expired = 2131427522;
        public static final int s_game_name = 2131427523;
        public static final int s_item = 2131427524;
        public static final int s_lucky_box = 2131427525;
        public static final int s_missing_facebook = 2131427526;
        public static final int s_missing_leaderbroad = 2131427527;
        public static final int s_mission = 2131427528;
        public static final int s_not_enough_coin = 2131427529;
        public static final int s_option = 2131427530;
        public static final int s_pick_op_to_buy = 2131427531;
        public static final int s_q_exit = 2131427532;
        public static final int s_rate_app = 2131427533;
        public static final int s_rate_message = 2131427534;
        public static final int s_selected = 2131427535;
        public static final int s_settings = 2131427536;
        public static final int s_ship = 2131427537;
        public static final int s_shop = 2131427538;
        public static final int s_sound_off = 2131427539;
        public static final int s_sound_on = 2131427540;
        public static final int s_trial = 2131427541;
        public static final int s_trial_cnt_down = 2131427542;
        public static final int s_under_development = 2131427543;
        public static final int sample_explain_txt = 2131427544;
        public static final int setting = 2131427545;
        public static final int setting_control = 2131427546;
        public static final int setting_graphics = 2131427547;
        public static final int setting_graphics_high = 2131427548;
        public static final int setting_graphics_low = 2131427549;
        public static final int setting_graphics_medium = 2131427550;
        public static final int setting_master = 2131427551;
        public static final int setting_music = 2131427552;
        public static final int setting_share_facebook = 2131427553;
        public static final int setting_sound = 2131427554;
        public static final int setting_sound_effect = 2131427555;
        public static final int shop_100stars = 2131427556;
        public static final int shop_50stars = 2131427557;
        public static final int shop_gem_few = 2131427558;
        public static final int shop_gem_golden_chest = 2131427559;
        public static final int shop_gem_huge_stack_of_gems = 2131427560;
        public static final int shop_gem_ruby_chest = 2131427561;
        public static final int shop_gem_silver_chest = 2131427562;
        public static final int shop_gem_stack_of_gems = 2131427563;
        public static final int shop_get20gem = 2131427564;
        public static final int shop_get5gem = 2131427565;
        public static final int shop_gold_few = 2131427566;
        public static final int shop_gold_huge_stack_of_gems = 2131427567;
        public static final int shop_gold_stack_of_gems = 2131427568;
        public static final int shop_huge_common_box_pack = 2131427569;
        public static final int shop_huge_epic_box_pack = 2131427570;
        public static final int shop_not_enough_gems = 2131427571;
        public static final int shop_not_enough_money = 2131427572;
        public static final int shop_pack_double_gold = 2131427573;
        public static final int shop_pack_free_gem = 2131427574;
        public static final int shop_pack_vip = 2131427575;
        public static final int shop_question_enough = 2131427576;
        public static final int shop_small_common_box_pack = 2131427577;
        public static final int shop_small_epic_box_pack = 2131427578;
        public static final int spin = 2131427579;
        public static final int status_bar_notification_info_overflow = 2131427580;
        public static final int summary_gold = 2131427581;
        public static final int summary_mission = 2131427582;
        public static final int summary_score = 2131427583;
        public static final int tiny_ship_detail_1 = 2131427584;
        public static final int tiny_ship_detail_2 = 2131427585;
        public static final int tiny_ship_detail_3 = 2131427586;
        public static final int tiny_ship_detail_4 = 2131427587;
        public static final int top_leaderboard = 2131427588;
        public static final int top_my_account = 2131427589;
        public static final int top_score = 2131427590;
        public static final int u_change_avatar = 2131427591;
        public static final int u_change_name = 2131427592;
        public static final int u_inventory = 2131427593;
        public static final int u_profile = 2131427594;
        public static final int u_required = 2131427595;
        public static final int u_select_avatar = 2131427596;
        public static final int u_update_info = 2131427597;
        public static final int update_message1 = 2131427598;
        public static final int update_message2 = 2131427599;
        public static final int update_notify = 2131427600;
        public static final int update_txt = 2131427601;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131492865;
        public static final int TextAppearance_Compat_Notification_Info = 2131492866;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131492867;
        public static final int TextAppearance_Compat_Notification_Time = 2131492868;
        public static final int TextAppearance_Compat_Notification_Title = 2131492869;
        public static final int Theme_IAPTheme = 2131492870;
        public static final int Widget_Compat_NotificationActionContainer = 2131492873;
        public static final int Widget_Compat_NotificationActionText = 2131492874;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] ColorStateListItem = {16843173, 16843551, R.attr.alpha};
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, 2130771984, R.attr.fontWeight, 2130771997};

        private styleable() {
        }
    }

    private R() {
    }
}

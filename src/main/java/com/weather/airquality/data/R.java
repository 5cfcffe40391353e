package com.weather.airquality.data;

public final class R {
    private R() {
    }

    public static final class array {
        public static int dot_colors = 2130903041;

        private array() {
        }
    }

    public static final class bool {
        public static int setting_daily_report = 2131034118;
        public static int setting_on_going_noti = 2131034119;
        public static int setting_smart_noti = 2131034120;

        private bool() {
        }
    }

    public static final class color {
        public static int aqi_level_1 = 2131099678;
        public static int aqi_level_2 = 2131099679;
        public static int aqi_level_3 = 2131099680;
        public static int aqi_level_4 = 2131099681;
        public static int aqi_level_5 = 2131099682;
        public static int aqi_level_6 = 2131099683;
        public static int chart_highlight = 2131099717;
        public static int good_1 = 2131099803;
        public static int good_2 = 2131099804;
        public static int hazardous_1 = 2131099808;
        public static int hazardous_2 = 2131099809;
        public static int moderate_1 = 2131100432;
        public static int moderate_2 = 2131100433;
        public static int not_available = 2131100490;
        public static int tran_10_white = 2131100527;
        public static int tran_30_white = 2131100528;
        public static int tran_60_white = 2131100529;
        public static int unhealthy_1 = 2131100531;
        public static int unhealthy_2 = 2131100532;
        public static int unhealthy_sensitive_group_1 = 2131100533;
        public static int unhealthy_sensitive_group_2 = 2131100534;
        public static int very_unhealthy_1 = 2131100545;
        public static int very_unhealthy_2 = 2131100546;

        private color() {
        }
    }

    public static final class dimen {
        public static int btn_aqi_radius = 2131165272;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_air_state_good = 2131230924;
        public static int bg_air_state_hazardous = 2131230925;
        public static int bg_air_state_moderate = 2131230926;
        public static int bg_air_state_unhealthy = 2131230927;
        public static int bg_air_state_unhealthy_sensitive_group = 2131230928;
        public static int bg_air_state_very_unhealthy = 2131230929;
        public static int bg_btn_brown_radius_48 = 2131230939;
        public static int bg_btn_brown_radius_6 = 2131230940;
        public static int bg_btn_green_radius_48 = 2131230943;
        public static int bg_btn_green_radius_6 = 2131230944;
        public static int bg_btn_orange = 2131230947;
        public static int bg_btn_orange_radius_48 = 2131230948;
        public static int bg_btn_orange_radius_6 = 2131230949;
        public static int bg_btn_red_radius_48 = 2131230950;
        public static int bg_btn_red_radius_6 = 2131230951;
        public static int bg_btn_violet_radius_48 = 2131230953;
        public static int bg_btn_violet_radius_6 = 2131230954;
        public static int bg_btn_yellow_radius_48 = 2131230955;
        public static int bg_btn_yellow_radius_6 = 2131230956;
        public static int vector_health_tip_active_active = 2131231624;
        public static int vector_health_tip_active_normal = 2131231625;
        public static int vector_health_tip_children_active = 2131231626;
        public static int vector_health_tip_children_normal = 2131231627;
        public static int vector_health_tip_elderly_active = 2131231628;
        public static int vector_health_tip_elderly_normal = 2131231629;
        public static int vector_health_tip_general_active = 2131231630;
        public static int vector_health_tip_general_normal = 2131231631;
        public static int vector_health_tip_heart_diseases_active = 2131231632;
        public static int vector_health_tip_heart_diseases_normal = 2131231633;
        public static int vector_health_tip_lung_diseases_active = 2131231634;
        public static int vector_health_tip_lung_diseases_normal = 2131231635;
        public static int vector_health_tip_pregnant_women_active = 2131231636;
        public static int vector_health_tip_pregnant_women_normal = 2131231637;
        public static int vector_status_good = 2131231638;
        public static int vector_status_hazardous = 2131231639;
        public static int vector_status_moderate = 2131231640;
        public static int vector_status_unhealthy = 2131231641;
        public static int vector_status_unhealthy_sensitive = 2131231642;
        public static int vector_status_very_unhealthy = 2131231643;

        private drawable() {
        }
    }

    public static final class integer {
        public static int setting_aqi_index = 2131361860;
        public static int setting_unit_system = 2131361861;

        private integer() {
        }
    }

    public static final class string {
        public static int app_name = 2131886129;
        public static int aqi_good = 2131886131;
        public static int aqi_good_sub = 2131886132;
        public static int aqi_hazardous = 2131886133;
        public static int aqi_hazardous_sub = 2131886134;
        public static int aqi_moderate = 2131886135;
        public static int aqi_moderate_sub = 2131886136;
        public static int aqi_sensitive_groups = 2131886137;
        public static int aqi_sensitive_groups_sub = 2131886138;
        public static int aqi_unhealthy = 2131886139;
        public static int aqi_unhealthy_sub = 2131886140;
        public static int aqi_very_unhealthy = 2131886141;
        public static int aqi_very_unhealthy_sub = 2131886142;
        public static int error_can_not_connect = 2131886213;
        public static int error_can_not_connect_station = 2131886214;
        public static int error_get_forecast_fail = 2131886215;
        public static int error_get_history_fail = 2131886216;
        public static int health_active_0_50 = 2131886232;
        public static int health_active_101_150 = 2131886233;
        public static int health_active_151_200 = 2131886234;
        public static int health_active_201_300 = 2131886235;
        public static int health_active_300 = 2131886236;
        public static int health_active_51_100 = 2131886237;
        public static int health_children_0_50 = 2131886238;
        public static int health_children_101_150 = 2131886239;
        public static int health_children_151_200 = 2131886240;
        public static int health_children_201_300 = 2131886241;
        public static int health_children_300 = 2131886242;
        public static int health_children_51_100 = 2131886243;
        public static int health_elderly_0_50 = 2131886244;
        public static int health_elderly_101_150 = 2131886245;
        public static int health_elderly_151_200 = 2131886246;
        public static int health_elderly_201_300 = 2131886247;
        public static int health_elderly_300 = 2131886248;
        public static int health_elderly_51_100 = 2131886249;
        public static int health_general_population_0_50 = 2131886250;
        public static int health_general_population_101_150 = 2131886251;
        public static int health_general_population_151_200 = 2131886252;
        public static int health_general_population_201_300 = 2131886253;
        public static int health_general_population_300 = 2131886254;
        public static int health_general_population_51_100 = 2131886255;
        public static int health_heart_diseases_0_50 = 2131886256;
        public static int health_heart_diseases_101_150 = 2131886257;
        public static int health_heart_diseases_151_200 = 2131886258;
        public static int health_heart_diseases_201_300 = 2131886259;
        public static int health_heart_diseases_300 = 2131886260;
        public static int health_heart_diseases_51_100 = 2131886261;
        public static int health_lung_diseases_0_50 = 2131886262;
        public static int health_lung_diseases_101_150 = 2131886263;
        public static int health_lung_diseases_151_200 = 2131886264;
        public static int health_lung_diseases_201_300 = 2131886265;
        public static int health_lung_diseases_300 = 2131886266;
        public static int health_lung_diseases_51_100 = 2131886267;
        public static int health_pregnant_women_0_50 = 2131886268;
        public static int health_pregnant_women_101_150 = 2131886269;
        public static int health_pregnant_women_151_200 = 2131886270;
        public static int health_pregnant_women_201_300 = 2131886271;
        public static int health_pregnant_women_300 = 2131886272;
        public static int health_pregnant_women_51_100 = 2131886273;
        public static int iqa_health_good = 2131886277;
        public static int iqa_health_moderate = 2131886278;
        public static int iqa_health_unhealthy = 2131886279;
        public static int iqa_health_unhealthy_for_sensitive_group = 2131886280;
        public static int iqa_health_very_unhealthy = 2131886281;
        public static int lbl_aqi_cn = 2131886291;
        public static int lbl_aqi_us = 2131886292;
        public static int lbl_cn_aqi_lv1 = 2131886300;
        public static int lbl_cn_aqi_lv2 = 2131886301;
        public static int lbl_cn_aqi_lv3 = 2131886302;
        public static int lbl_cn_aqi_lv4 = 2131886303;
        public static int lbl_cn_aqi_lv5 = 2131886304;
        public static int lbl_cn_aqi_lv6 = 2131886305;
        public static int lbl_excellent = 2131886322;
        public static int lbl_good = 2131886329;
        public static int lbl_hazardous = 2131886331;
        public static int lbl_health_tip = 2131886333;
        public static int lbl_health_tip_active = 2131886334;
        public static int lbl_health_tip_children = 2131886335;
        public static int lbl_health_tip_elderly = 2131886336;
        public static int lbl_health_tip_general = 2131886337;
        public static int lbl_health_tip_heart = 2131886338;
        public static int lbl_health_tip_lung_diseases = 2131886339;
        public static int lbl_health_tip_pregnant = 2131886340;
        public static int lbl_heavily_polluted = 2131886341;
        public static int lbl_lightly_polluted = 2131886355;
        public static int lbl_moderate = 2131886364;
        public static int lbl_moderately_polluted = 2131886365;
        public static int lbl_severely_polluted = 2131886404;
        public static int lbl_unhealthy = 2131886421;
        public static int lbl_unhealthy_for_sensitive_groups = 2131886422;
        public static int lbl_us_aqi_lv1 = 2131886424;
        public static int lbl_us_aqi_lv2 = 2131886425;
        public static int lbl_us_aqi_lv3 = 2131886426;
        public static int lbl_us_aqi_lv4 = 2131886427;
        public static int lbl_us_aqi_lv5 = 2131886428;
        public static int lbl_us_aqi_lv6 = 2131886429;
        public static int lbl_very_unhealthy = 2131886437;
        public static int msg_error_fetch_new_data_failed = 2131886570;
        public static int msg_error_get_detail_data = 2131886571;
        public static int msg_unknow = 2131886617;
        public static int setting_aqi_index_cn = 2131886734;
        public static int setting_aqi_index_us = 2131886735;
        public static int setting_time_daily_report = 2131886736;
        public static int unit_humidity = 2131886940;
        public static int unit_pressure = 2131886954;
        public static int unit_temperature_imperial = 2131886956;
        public static int unit_temperature_metric = 2131886957;
        public static int unit_wind_speed_imperial = 2131886958;
        public static int unit_wind_speed_metric = 2131886959;

        private string() {
        }
    }
}

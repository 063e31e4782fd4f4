/*
 * Maps names to fixed int values, declared in strictly ascending value order rather than
 * alphabetical order, with every value sharing the upper half 0x7f08, so value & 0xffff0000 equals
 * 0x7f080000 for each field. That upper half differs from the 0x7f09 and 0x7f0e used by the other
 * two constant classes, so no value here equals one of theirs. The class holds static constants
 * only, runs no code and keeps no state, and callers read the fields directly by name.
 */
package app.main;

public final class DrawableIds {

        /**
         * Each field is a compile-time constant, so javac copies its value into every class that
         * reads it; changing a number here without rebuilding those classes leaves them holding
         * the old value.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;
        /**
         * Consecutive entries in this run differ by exactly one, for example 0x7f080009 for the
         * field above and 0x7f08000a here, so declaration order follows value.
         */
        public static final int abc_action_bar_item_background_material = 0x7f08000a;
        public static final int abc_btn_borderless_material = 0x7f08000b;
        public static final int abc_btn_check_material = 0x7f08000c;
        public static final int abc_btn_check_material_anim = 0x7f08000d;
        /**
         * Suffixed pairs such as _000 and _015 are separate constants with adjacent values,
         * 0x7f08000e and 0x7f08000f; the digits belong to the names and are not computed from
         * anything.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;
        public static final int abc_btn_colored_material = 0x7f080010;
        public static final int abc_btn_default_mtrl_shape = 0x7f080011;
        public static final int abc_btn_radio_material = 0x7f080012;
        public static final int abc_btn_radio_material_anim = 0x7f080013;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;
        /**
         * The switch pair continues straight on from the radio pair, 0x7f080015 then 0x7f080016,
         * with no value skipped.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;
        public static final int abc_cab_background_internal_bg = 0x7f080018;
        public static final int abc_cab_background_top_material = 0x7f080019;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;
        public static final int abc_control_background_material = 0x7f08001b;
        public static final int abc_dialog_material_background = 0x7f08001c;
        public static final int abc_edit_text_material = 0x7f08001d;
        public static final int abc_ic_ab_back_material = 0x7f08001e;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;
        public static final int abc_ic_clear_material = 0x7f080020;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;
        public static final int abc_ic_go_search_api_material = 0x7f080022;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;
        public static final int abc_ic_menu_overflow_material = 0x7f080025;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;
        public static final int abc_ic_search_api_material = 0x7f080029;
        public static final int abc_ic_voice_search_api_material = 0x7f08002a;
        public static final int abc_item_background_holo_dark = 0x7f08002b;
        public static final int abc_item_background_holo_light = 0x7f08002c;
        public static final int abc_list_divider_material = 0x7f08002d;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
        public static final int abc_list_focused_holo = 0x7f08002f;
        public static final int abc_list_longpressed_holo = 0x7f080030;
        public static final int abc_list_pressed_holo_dark = 0x7f080031;
        public static final int abc_list_pressed_holo_light = 0x7f080032;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
        public static final int abc_list_selector_holo_dark = 0x7f080037;
        public static final int abc_list_selector_holo_light = 0x7f080038;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
        public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
        public static final int abc_ratingbar_indicator_material = 0x7f08003b;
        public static final int abc_ratingbar_material = 0x7f08003c;
        public static final int abc_ratingbar_small_material = 0x7f08003d;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
        public static final int abc_seekbar_thumb_material = 0x7f080043;
        public static final int abc_seekbar_tick_mark_material = 0x7f080044;
        public static final int abc_seekbar_track_material = 0x7f080045;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
        public static final int abc_spinner_textfield_background_material = 0x7f080047;
        /**
         * Numbering jumps from 0x7f080047 to 0x7f08004a here, so 0x7f080048 and 0x7f080049 match
         * no field of this class, and a reverse lookup by value has to treat them as unknown.
         */
        public static final int abc_switch_thumb_material = 0x7f08004a;
        public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
        public static final int abc_tab_indicator_material = 0x7f08004c;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
        public static final int abc_text_cursor_material = 0x7f08004e;
        /**
         * Another jump, from 0x7f08004e above to 0x7f080052, leaves three values with no name in
         * this class.
         */
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080053;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055;
        public static final int abc_textfield_search_material = 0x7f080056;
        public static final int abc_vector_test = 0x7f080057;
        /**
         * This field is placed by its value, 0x7f080063, between the abc_ entries and arrow_next,
         * even though its name would sort last alphabetically.
         */
        public static final int zenvadex_background_toast = 0x7f080063;
        public static final int arrow_next = 0x7f080071;
        public static final int arrow_previous = 0x7f080072;
        public static final int attachment = 0x7f080073;
        /**
         * Values 0x7f080071 through 0x7f080075 run without gaps across arrow_next, arrow_previous,
         * attachment and the two password fields.
         */
        public static final int avd_hide_password = 0x7f080074;
        public static final int avd_show_password = 0x7f080075;
        /**
         * The checkbox group takes 0x7f0800a3 to 0x7f0800a6, then 0x7f0800a7 is skipped before the
         * radio group starts at 0x7f0800a8.
         */
        public static final int btn_checkbox_checked_mtrl = 0x7f0800a3;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800a4;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f0800a5;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a6;
        public static final int btn_radio_off_mtrl = 0x7f0800a8;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a9;
        public static final int btn_radio_on_mtrl = 0x7f0800aa;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ab;
        /**
         * Because every value here is distinct, any set of these fields can serve together as case
         * labels in one switch without a duplicate-label compile error.
         */
        public static final int cancel = 0x7f0800b1;
        public static final int comment = 0x7f0800b4;
        public static final int common_full_open_on_phone = 0x7f0800b5;
        /**
         * The nine icon variants take 0x7f0800b6 through 0x7f0800be and the nine text variants
         * follow at 0x7f0800bf through 0x7f0800c7, so as listed each text field equals its icon
         * counterpart plus 9, e.g. icon_disabled 0x7f0800ba + 9 = text_disabled 0x7f0800c3.
         */
        public static final int common_google_signin_btn_icon_dark = 0x7f0800b6;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800b7;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800b8;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800b9;
        public static final int common_google_signin_btn_icon_disabled = 0x7f0800ba;
        public static final int common_google_signin_btn_icon_light = 0x7f0800bb;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0800bc;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0800bd;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800be;
        public static final int common_google_signin_btn_text_dark = 0x7f0800bf;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0800c0;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0800c1;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800c2;
        public static final int common_google_signin_btn_text_disabled = 0x7f0800c3;
        public static final int common_google_signin_btn_text_light = 0x7f0800c4;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0800c5;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0800c6;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800c7;
        /**
         * This field at 0x7f0800cb and design_fab_background at 0x7f0800cd leave 0x7f0800cc
         * without a name here.
         */
        public static final int delete_deselect = 0x7f0800cb;
        public static final int design_fab_background = 0x7f0800cd;
        public static final int design_ic_visibility = 0x7f0800ce;
        public static final int design_ic_visibility_off = 0x7f0800cf;
        public static final int design_password_eye = 0x7f0800d0;
        public static final int design_snackbar_background = 0x7f0800d1;
        /**
         * After design_snackbar_background at 0x7f0800d1 the next value is 0x7f08012b, a step of
         * 90 and the widest jump between neighbouring fields.
         */
        public static final int fab_add_clear_selector = 0x7f08012b;
        public static final int googleg_disabled_color_18 = 0x7f08012e;
        public static final int googleg_standard_color_18 = 0x7f08012f;
        /**
         * The ten ic_add_black_48dp fields are consecutive, so the one with suffix n holds
         * 0x7f080131 + n; for _05 that is 0x7f080131 + 5 = 0x7f080136, matching its declaration
         * below.
         */
        public static final int ic_add_black_48dp_00 = 0x7f080131;
        public static final int ic_add_black_48dp_01 = 0x7f080132;
        public static final int ic_add_black_48dp_02 = 0x7f080133;
        public static final int ic_add_black_48dp_03 = 0x7f080134;
        public static final int ic_add_black_48dp_04 = 0x7f080135;
        public static final int ic_add_black_48dp_05 = 0x7f080136;
        public static final int ic_add_black_48dp_06 = 0x7f080137;
        public static final int ic_add_black_48dp_07 = 0x7f080138;
        public static final int ic_add_black_48dp_08 = 0x7f080139;
        public static final int ic_add_black_48dp_09 = 0x7f08013a;
        /**
         * From here the ic_ entries are spaced irregularly, 0x7f080144, 0x7f080147, 0x7f080149, so
         * no offset from one field gives the next.
         */
        public static final int ic_cancel_button = 0x7f080144;
        public static final int ic_close_search = 0x7f080147;
        public static final int ic_default_avatar = 0x7f080149;
        public static final int ic_dropdown = 0x7f08014d;
        public static final int ic_filter_list = 0x7f080150;
        public static final int ic_like_sort = 0x7f08015e;
        /**
         * ic_more_report through ic_orange_tick form one unbroken run, 0x7f080160 to 0x7f080166.
         */
        public static final int ic_more_report = 0x7f080160;
        public static final int ic_mtrl_checked_circle = 0x7f080161;
        public static final int ic_mtrl_chip_checked_black = 0x7f080162;
        public static final int ic_mtrl_chip_checked_circle = 0x7f080163;
        public static final int ic_mtrl_chip_close_circle = 0x7f080164;
        public static final int ic_not_load_picture = 0x7f080165;
        public static final int ic_orange_tick = 0x7f080166;
        /**
         * Field names are used exactly as written here; renaming one breaks every class that
         * refers to it by that name.
         */
        public static final int ic_report_sgin = 0x7f08016c;
        public static final int ic_time_sort = 0x7f080177;
        /**
         * This pair differs by one, 0x7f080185 and 0x7f080186, as does the reply pair further down
         * at 0x7f0801b8 and 0x7f0801b9; adding 1 to one gives the other only because of this
         * ordering, so code choosing between them is clearer naming both.
         */
        public static final int like_deselect = 0x7f080185;
        public static final int like_select = 0x7f080186;
        public static final int mtrl_dialog_background = 0x7f080196;
        public static final int mtrl_dropdown_arrow = 0x7f080197;
        public static final int mtrl_ic_arrow_drop_down = 0x7f080198;
        public static final int mtrl_ic_arrow_drop_up = 0x7f080199;
        public static final int mtrl_ic_cancel = 0x7f08019a;
        public static final int mtrl_ic_error = 0x7f08019b;
        /**
         * 0x7f08019c is skipped between mtrl_ic_error and this field.
         */
        public static final int mtrl_popupmenu_background = 0x7f08019d;
        public static final int mtrl_popupmenu_background_dark = 0x7f08019e;
        public static final int mtrl_tabs_default_indicator = 0x7f08019f;
        /**
         * From this field at 0x7f0801a0 through notloaded_photo at 0x7f0801ae every value is
         * taken, fifteen in a row.
         */
        public static final int navigation_empty_icon = 0x7f0801a0;
        public static final int notification_action_background = 0x7f0801a1;
        public static final int notification_bg = 0x7f0801a2;
        public static final int notification_bg_low = 0x7f0801a3;
        public static final int notification_bg_low_normal = 0x7f0801a4;
        public static final int notification_bg_low_pressed = 0x7f0801a5;
        public static final int notification_bg_normal = 0x7f0801a6;
        public static final int notification_bg_normal_pressed = 0x7f0801a7;
        public static final int notification_icon_background = 0x7f0801a8;
        public static final int notification_template_icon_bg = 0x7f0801a9;
        public static final int notification_template_icon_low_bg = 0x7f0801aa;
        public static final int notification_tile_bg = 0x7f0801ab;
        public static final int notify_panel_notification_icon_bg = 0x7f0801ac;
        public static final int notloaded_category = 0x7f0801ad;
        public static final int notloaded_photo = 0x7f0801ae;
        public static final int reply_deselct = 0x7f0801b8;
        public static final int reply_select = 0x7f0801b9;
        public static final int replytoreply = 0x7f0801ba;
        /**
         * search and send sit at 0x7f0801bf and 0x7f0801c0, right after a skip of four values
         * following replytoreply at 0x7f0801ba.
         */
        public static final int search = 0x7f0801bf;
        public static final int send = 0x7f0801c0;
        /**
         * The shape_ fields sit at 0x7f0801c4, 0x7f0801ce and 0x7f0801d6 to 0x7f0801d8, so only
         * the last three are adjacent.
         */
        public static final int shape_comment = 0x7f0801c4;
        public static final int shape_edit_text = 0x7f0801ce;
        public static final int shape_select_category = 0x7f0801d6;
        public static final int shape_shadow_bottom = 0x7f0801d7;
        public static final int shape_shadow_top = 0x7f0801d8;
        /**
         * The list ends at 0x7f0801e3; a new field needs a value not already used here, since a
         * repeat would make two names indistinguishable to any code comparing values.
         */
        public static final int test_custom_background = 0x7f0801e1;
        public static final int tooltip_frame_dark = 0x7f0801e2;
        public static final int tooltip_frame_light = 0x7f0801e3;
}

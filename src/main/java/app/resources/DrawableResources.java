/*
 * Defines a table of named int identifiers as public static final fields, with no methods, so
 * callers read them directly as DrawableResources.name. Some fields get their value in the
 * declaration and the rest are blank finals filled by the static initializer at the end of the
 * class; both kinds read the same way in source. Across both kinds the values climb with
 * declaration order: 2131230729 through 2131230807 with no gaps, then short runs starting at
 * 2131230883, 2131231137 and 2131231202. Keeping a new entry in that order makes a reused or
 * skipped number easy to spot.
 */
package app.resources;

/**
 * Java-side mirror of Android's R.drawable.
 */
public final class DrawableResources {
    /**
     * Declared without a value, so this is a blank final that the static block assigns
     * (2131230729). Because it is not initialized by a constant expression, it is not a
     * compile-time constant: callers read the field at run time, which triggers initialization of
     * this class, and the name cannot appear as a switch case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized with a literal, so this is a compile-time constant that javac copies into every
     * class that references it; if the number here changes, those classes keep the old value until
     * they are recompiled too.
     */
    public static final int abc_action_bar_item_background_material = 2131230730;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * The _000 and _015 variants take adjacent numbers, 2131230734 and 2131230735, sitting between
     * the blank finals for 2131230733 and 2131230736 so the run stays unbroken.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230747;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
    public static final int abc_ic_clear_material = 2131230752;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230754;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230757;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230761;
    public static final int abc_ic_voice_search_api_material = 2131230762;
    /**
     * The holo_dark and holo_light pairs here and below each take consecutive numbers, dark first,
     * for example 2131230763 and 2131230764.
     */
    public static final int abc_item_background_holo_dark = 2131230763;
    public static final int abc_item_background_holo_light = 2131230764;
    /**
     * Inline and blank-final entries interleave freely: this one is 2131230765 and the next,
     * assigned in the static block, is 2131230766.
     */
    public static final int abc_list_divider_material = 2131230765;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    /**
     * Inline at 2131230797, between the blank finals for 2131230796 and 2131230798 assigned in the
     * static block.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Last entry of the unbroken run; the following field jumps from 2131230807 to 2131230883.
     */
    public static final int abc_vector_test = 2131230807;
    public static final int btn_checkbox_checked_mtrl = 2131230883;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230884;
    public static final int btn_checkbox_unchecked_mtrl = 2131230885;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230886;
    /**
     * Numbering resumes at 2131230888 after 2131230886, so 2131230887 is held by no field in this
     * class.
     */
    public static final int btn_radio_off_mtrl = 2131230888;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230889;
    public static final int btn_radio_on_mtrl = 2131230890;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230891;
    /**
     * Another jump, to 2131231137; the notification entries then run one apart through 2131231148.
     */
    public static final int notification_action_background = 2131231137;
    public static final int notification_bg = 2131231138;
    public static final int notification_bg_low = 2131231139;
    public static final int notification_bg_low_normal = 2131231140;
    public static final int notification_bg_low_pressed = 2131231141;
    public static final int notification_bg_normal = 2131231142;
    public static final int notification_bg_normal_pressed = 2131231143;
    public static final int notification_icon_background = 2131231144;
    public static final int notification_template_icon_bg = 2131231145;
    public static final int notification_template_icon_low_bg = 2131231146;
    public static final int notification_tile_bg = 2131231147;
    public static final int notify_panel_notification_icon_bg = 2131231148;
    /**
     * Final pair, 2131231202 and 2131231203, both set inline.
     */
    public static final int tooltip_frame_dark = 2131231202;
    public static final int tooltip_frame_light = 2131231203;

    static {
        // Runs once, when the class is first initialized. Java's definite-assignment rules require
        // every blank final declared above to be assigned exactly once here, so dropping a line or
        // assigning a field twice fails compilation rather than leaving a zero at run time.
        abc_ab_share_pack_mtrl_alpha = 2131230729;
        abc_btn_borderless_material = 2131230731;
        abc_btn_check_material = 2131230732;
        abc_btn_check_material_anim = 2131230733;
        abc_btn_colored_material = 2131230736;
        abc_btn_default_mtrl_shape = 2131230737;
        abc_btn_radio_material = 2131230738;
        abc_btn_radio_material_anim = 2131230739;
        abc_cab_background_internal_bg = 2131230744;
        abc_cab_background_top_material = 2131230745;
        abc_cab_background_top_mtrl_alpha = 2131230746;
        abc_dialog_material_background = 2131230748;
        abc_edit_text_material = 2131230749;
        abc_ic_ab_back_material = 2131230750;
        abc_ic_commit_search_api_mtrl_alpha = 2131230753;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
        abc_ic_menu_cut_mtrl_alpha = 2131230756;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
        abc_ic_menu_selectall_mtrl_alpha = 2131230759;
        abc_ic_menu_share_mtrl_alpha = 2131230760;
        // Fills 2131230766, the number just after the inline abc_list_divider_material.
        abc_list_divider_mtrl_alpha = 2131230766;
        abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        abc_popup_background_mtrl_mult = 2131230778;
        abc_ratingbar_indicator_material = 2131230779;
        abc_ratingbar_material = 2131230780;
        abc_ratingbar_small_material = 2131230781;
        abc_seekbar_thumb_material = 2131230787;
        abc_seekbar_tick_mark_material = 2131230788;
        abc_seekbar_track_material = 2131230789;
        abc_spinner_mtrl_am_alpha = 2131230790;
        abc_spinner_textfield_background_material = 2131230791;
        abc_star_black_48dp = 2131230792;
        abc_star_half_black_48dp = 2131230793;
        abc_switch_thumb_material = 2131230794;
        abc_switch_track_mtrl_alpha = 2131230795;
        abc_tab_indicator_material = 2131230796;
        abc_text_cursor_material = 2131230798;
        abc_text_select_handle_left_mtrl = 2131230799;
        abc_text_select_handle_middle_mtrl = 2131230800;
        abc_text_select_handle_right_mtrl = 2131230801;
        abc_textfield_activated_mtrl_alpha = 2131230802;
        abc_textfield_default_mtrl_alpha = 2131230803;
        abc_textfield_search_activated_mtrl_alpha = 2131230804;
        abc_textfield_search_default_mtrl_alpha = 2131230805;
        // Last blank final, 2131230806, one below the inline abc_vector_test at 2131230807.
        abc_textfield_search_material = 2131230806;
    }
}

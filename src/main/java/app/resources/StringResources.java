/*
 * Holds named int identifiers as public static final fields with no methods; some take a literal
 * in the declaration and the rest are blank finals set by the static block. Values rise with
 * declaration order from 2131951624 to 2131951650 without gaps, followed by 2131952162 and
 * 2131952176.
 */
package app.resources;

/**
 * Java-side mirror of Android's R.string.
 */
public final class StringResources {
    public static final int abc_action_bar_home_description = 2131951624;
    /**
     * Blank final, given 2131951625 in the static block, so reads happen at run time and it is not
     * usable as a switch case label; the inline neighbours 2131951624 and 2131951626 are
     * compile-time constants.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131951626;
    public static final int abc_action_mode_done = 2131951627;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    /**
     * Inline 2131951642 follows the blank-final 2131951641, and the searchview entries continue
     * one apart through 2131951647.
     */
    public static final int abc_search_hint = 2131951642;
    public static final int abc_searchview_description_clear = 2131951643;
    public static final int abc_searchview_description_query = 2131951644;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131951646;
    public static final int abc_searchview_description_voice = 2131951647;
    public static final int abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = 2131951650;
    /**
     * Jumps from 2131951650 to 2131952162; this and the final entry are the only values outside
     * the consecutive run.
     */
    public static final int search_menu_title = 2131952162;
    public static final int status_bar_notification_info_overflow = 2131952176;

    static {
        // Runs once at class initialization; each blank final declared above must be assigned here
        // exactly once, or the class does not compile.
        abc_action_bar_up_description = 2131951625;
        abc_activity_chooser_view_see_all = 2131951628;
        abc_activitychooserview_choose_application = 2131951629;
        abc_capital_off = 2131951630;
        abc_capital_on = 2131951631;
        abc_menu_alt_shortcut_label = 2131951632;
        abc_menu_ctrl_shortcut_label = 2131951633;
        abc_menu_delete_shortcut_label = 2131951634;
        abc_menu_enter_shortcut_label = 2131951635;
        abc_menu_function_shortcut_label = 2131951636;
        abc_menu_meta_shortcut_label = 2131951637;
        abc_menu_shift_shortcut_label = 2131951638;
        abc_menu_space_shortcut_label = 2131951639;
        abc_menu_sym_shortcut_label = 2131951640;
        abc_prepend_shortcut_label = 2131951641;
        abc_searchview_description_search = 2131951645;
        abc_shareactionprovider_share_with = 2131951648;
        abc_shareactionprovider_share_with_application = 2131951649;
    }
}

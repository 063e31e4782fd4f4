/*
 * Holds named int identifiers as public static final fields with no methods, split between values
 * set in the declaration and blank finals filled by the static block. Values rise with declaration
 * order, 2131558400 through 2131558427 without gaps, then scattered entries from 2131558477 to
 * 2131558630.
 */
package app.resources;

/**
 * Java-side mirror of Android's R.layout.
 */
public final class LayoutResources {
    /**
     * Blank final, assigned 2131558400 in the static block; not a compile-time constant, so
     * references read it at run time and it cannot label a switch case.
     */
    public static final int abc_action_bar_title_item;
    /**
     * Literal initializer makes this a compile-time constant inlined into referencing classes, so
     * changing it requires recompiling them.
     */
    public static final int abc_action_bar_up_container = 2131558401;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131558404;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = 2131558408;
    public static final int abc_alert_dialog_material = 2131558409;
    public static final int abc_alert_dialog_title_material = 2131558410;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    /**
     * Set inline to 2131558420, between blank finals 2131558419 and 2131558421.
     */
    public static final int abc_screen_content_include = 2131558420;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131558426;
    public static final int abc_tooltip;
    /**
     * First entry past the unbroken run: the number jumps from 2131558427 to 2131558477.
     */
    public static final int custom_dialog = 2131558477;
    public static final int notification_action = 2131558604;
    public static final int notification_action_tombstone = 2131558605;
    public static final int notification_template_custom_big = 2131558612;
    public static final int notification_template_icon_group = 2131558613;
    public static final int notification_template_part_chronometer = 2131558617;
    public static final int notification_template_part_time = 2131558618;
    public static final int select_dialog_item_material = 2131558626;
    public static final int select_dialog_multichoice_material = 2131558627;
    public static final int select_dialog_singlechoice_material = 2131558628;
    /**
     * Blank final assigned 2131558630, two above the preceding 2131558628, so 2131558629 belongs
     * to no field here.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Executes once at class initialization; every blank final above must be assigned exactly
        // once here or compilation fails.
        abc_action_bar_title_item = 2131558400;
        abc_action_menu_item_layout = 2131558402;
        abc_action_menu_layout = 2131558403;
        abc_action_mode_close_item_material = 2131558405;
        abc_activity_chooser_view = 2131558406;
        abc_activity_chooser_view_list_item = 2131558407;
        abc_cascading_menu_item_layout = 2131558411;
        abc_dialog_title_material = 2131558412;
        abc_expanded_menu_layout = 2131558413;
        abc_list_menu_item_checkbox = 2131558414;
        abc_list_menu_item_icon = 2131558415;
        abc_list_menu_item_layout = 2131558416;
        abc_list_menu_item_radio = 2131558417;
        abc_popup_menu_header_item_layout = 2131558418;
        abc_popup_menu_item_layout = 2131558419;
        abc_screen_simple = 2131558421;
        abc_screen_simple_overlay_action_mode = 2131558422;
        abc_screen_toolbar = 2131558423;
        abc_search_dropdown_item_icons_2line = 2131558424;
        abc_search_view = 2131558425;
        abc_tooltip = 2131558427;
        // Last assignment, and the only static-block value outside the 2131558400 to 2131558427
        // run.
        support_simple_spinner_dropdown_item = 2131558630;
    }
}

package com.cyranor.utilslibrary;

public final class R {
    public static final class string {

        public static final int abc_action_bar_home_description = com.cyranor.filterlibrary.R.string.abc_action_bar_home_description;

        public static final int abc_action_bar_up_description = com.cyranor.filterlibrary.R.string.abc_action_bar_up_description;

        public static final int abc_action_menu_overflow_description = com.cyranor.filterlibrary.R.string.abc_action_menu_overflow_description;

        public static final int abc_action_mode_done = com.cyranor.filterlibrary.R.string.abc_action_mode_done;

        public static final int abc_activity_chooser_view_see_all = com.cyranor.filterlibrary.R.string.abc_activity_chooser_view_see_all;

        public static final int abc_activitychooserview_choose_application = com.cyranor.filterlibrary.R.string.abc_activitychooserview_choose_application;

        public static final int abc_capital_off = com.cyranor.filterlibrary.R.string.abc_capital_off;

        public static final int abc_capital_on = com.cyranor.filterlibrary.R.string.abc_capital_on;

        public static final int abc_font_family_body_1_material = com.cyranor.filterlibrary.R.string.abc_font_family_body_1_material;

        public static final int abc_font_family_body_2_material = com.cyranor.filterlibrary.R.string.abc_font_family_body_2_material;

        public static final int abc_font_family_button_material = com.cyranor.filterlibrary.R.string.abc_font_family_button_material;

        public static final int abc_font_family_caption_material = com.cyranor.filterlibrary.R.string.abc_font_family_caption_material;

        public static final int abc_font_family_display_1_material = com.cyranor.filterlibrary.R.string.abc_font_family_display_1_material;

        public static final int abc_font_family_display_2_material = com.cyranor.filterlibrary.R.string.abc_font_family_display_2_material;

        public static final int abc_font_family_display_3_material = com.cyranor.filterlibrary.R.string.abc_font_family_display_3_material;

        public static final int abc_font_family_display_4_material = com.cyranor.filterlibrary.R.string.abc_font_family_display_4_material;

        public static final int abc_font_family_headline_material = com.cyranor.filterlibrary.R.string.abc_font_family_headline_material;

        public static final int abc_font_family_menu_material = com.cyranor.filterlibrary.R.string.abc_font_family_menu_material;

        public static final int abc_font_family_subhead_material = com.cyranor.filterlibrary.R.string.abc_font_family_subhead_material;

        public static final int abc_font_family_title_material = com.cyranor.filterlibrary.R.string.abc_font_family_title_material;

        public static final int abc_menu_alt_shortcut_label = com.cyranor.filterlibrary.R.string.abc_menu_alt_shortcut_label;

        public static final int abc_menu_ctrl_shortcut_label = com.cyranor.filterlibrary.R.string.abc_menu_ctrl_shortcut_label;

        public static final int abc_menu_delete_shortcut_label = com.cyranor.filterlibrary.R.string.abc_menu_delete_shortcut_label;

        public static final int abc_menu_enter_shortcut_label = com.cyranor.filterlibrary.R.string.abc_menu_enter_shortcut_label;

        public static final int abc_menu_function_shortcut_label = com.cyranor.filterlibrary.R.string.abc_menu_function_shortcut_label;

        public static final int abc_menu_meta_shortcut_label = com.cyranor.filterlibrary.R.string.abc_menu_meta_shortcut_label;

        public static final int abc_menu_shift_shortcut_label = com.cyranor.filterlibrary.R.string.abc_menu_shift_shortcut_label;

        public static final int abc_menu_space_shortcut_label = com.cyranor.filterlibrary.R.string.abc_menu_space_shortcut_label;

        public static final int abc_menu_sym_shortcut_label = com.cyranor.filterlibrary.R.string.abc_menu_sym_shortcut_label;

        public static final int abc_prepend_shortcut_label = com.cyranor.filterlibrary.R.string.abc_prepend_shortcut_label;

        public static final int abc_search_hint = com.cyranor.filterlibrary.R.string.abc_search_hint;

        public static final int abc_searchview_description_clear = com.cyranor.filterlibrary.R.string.abc_searchview_description_clear;

        public static final int abc_searchview_description_query = com.cyranor.filterlibrary.R.string.abc_searchview_description_query;

        public static final int abc_searchview_description_search = com.cyranor.filterlibrary.R.string.abc_searchview_description_search;

        public static final int abc_searchview_description_submit = com.cyranor.filterlibrary.R.string.abc_searchview_description_submit;

        public static final int abc_searchview_description_voice = com.cyranor.filterlibrary.R.string.abc_searchview_description_voice;

        public static final int abc_shareactionprovider_share_with = com.cyranor.filterlibrary.R.string.abc_shareactionprovider_share_with;

        public static final int abc_shareactionprovider_share_with_application = com.cyranor.filterlibrary.R.string.abc_shareactionprovider_share_with_application;

        public static final int abc_toolbar_collapse_description = com.cyranor.filterlibrary.R.string.abc_toolbar_collapse_description;

        public static final int back_pressed_message = com.cyranor.filterlibrary.R.string.back_pressed_message;

        public static final int btn_dialog_cancel = com.cyranor.filterlibrary.R.string.btn_dialog_cancel;

        public static final int btn_dialog_ok = com.cyranor.filterlibrary.R.string.btn_dialog_ok;

        public static final int music_selection = com.cyranor.filterlibrary.R.string.music_selection;

        public static final int request_camera_permission = com.cyranor.filterlibrary.R.string.request_camera_permission;

        public static final int request_sound_permission = com.cyranor.filterlibrary.R.string.request_sound_permission;

        public static final int request_storage_permission = com.cyranor.filterlibrary.R.string.request_storage_permission;

        public static final int search_menu_title = com.cyranor.filterlibrary.R.string.search_menu_title;

        public static final int status_bar_notification_info_overflow = com.cyranor.filterlibrary.R.string.status_bar_notification_info_overflow;
    }

    public static final class layout {

        public static final int abc_action_bar_title_item = com.cyranor.filterlibrary.R.layout.abc_action_bar_title_item;

        public static final int abc_action_bar_up_container = com.cyranor.filterlibrary.R.layout.abc_action_bar_up_container;

        public static final int abc_action_menu_item_layout = com.cyranor.filterlibrary.R.layout.abc_action_menu_item_layout;

        public static final int abc_action_menu_layout = com.cyranor.filterlibrary.R.layout.abc_action_menu_layout;

        public static final int abc_action_mode_bar = com.cyranor.filterlibrary.R.layout.abc_action_mode_bar;

        public static final int abc_action_mode_close_item_material = com.cyranor.filterlibrary.R.layout.abc_action_mode_close_item_material;

        public static final int abc_activity_chooser_view = com.cyranor.filterlibrary.R.layout.abc_activity_chooser_view;

        public static final int abc_activity_chooser_view_list_item = com.cyranor.filterlibrary.R.layout.abc_activity_chooser_view_list_item;

        public static final int abc_alert_dialog_button_bar_material = com.cyranor.filterlibrary.R.layout.abc_alert_dialog_button_bar_material;

        public static final int abc_alert_dialog_material = com.cyranor.filterlibrary.R.layout.abc_alert_dialog_material;

        public static final int abc_alert_dialog_title_material = com.cyranor.filterlibrary.R.layout.abc_alert_dialog_title_material;

        public static final int abc_cascading_menu_item_layout = com.cyranor.filterlibrary.R.layout.abc_cascading_menu_item_layout;

        public static final int abc_dialog_title_material = com.cyranor.filterlibrary.R.layout.abc_dialog_title_material;

        public static final int abc_expanded_menu_layout = com.cyranor.filterlibrary.R.layout.abc_expanded_menu_layout;

        public static final int abc_list_menu_item_checkbox = com.cyranor.filterlibrary.R.layout.abc_list_menu_item_checkbox;

        public static final int abc_list_menu_item_icon = com.cyranor.filterlibrary.R.layout.abc_list_menu_item_icon;

        public static final int abc_list_menu_item_layout = com.cyranor.filterlibrary.R.layout.abc_list_menu_item_layout;

        public static final int abc_list_menu_item_radio = com.cyranor.filterlibrary.R.layout.abc_list_menu_item_radio;

        public static final int abc_popup_menu_header_item_layout = com.cyranor.filterlibrary.R.layout.abc_popup_menu_header_item_layout;

        public static final int abc_popup_menu_item_layout = com.cyranor.filterlibrary.R.layout.abc_popup_menu_item_layout;

        public static final int abc_screen_content_include = com.cyranor.filterlibrary.R.layout.abc_screen_content_include;

        public static final int abc_screen_simple = com.cyranor.filterlibrary.R.layout.abc_screen_simple;

        public static final int abc_screen_simple_overlay_action_mode = com.cyranor.filterlibrary.R.layout.abc_screen_simple_overlay_action_mode;

        public static final int abc_screen_toolbar = com.cyranor.filterlibrary.R.layout.abc_screen_toolbar;

        public static final int abc_search_dropdown_item_icons_2line = com.cyranor.filterlibrary.R.layout.abc_search_dropdown_item_icons_2line;

        public static final int abc_search_view = com.cyranor.filterlibrary.R.layout.abc_search_view;

        public static final int abc_select_dialog_material = com.cyranor.filterlibrary.R.layout.abc_select_dialog_material;

        public static final int abc_tooltip = com.cyranor.filterlibrary.R.layout.abc_tooltip;

        public static final int dialog_one_button = com.cyranor.filterlibrary.R.layout.dialog_one_button;

        public static final int dialog_two_button = com.cyranor.filterlibrary.R.layout.dialog_two_button;

        public static final int fragment_video_music_select = com.cyranor.filterlibrary.R.layout.fragment_video_music_select;

        public static final int item_music_select_view = com.cyranor.filterlibrary.R.layout.item_music_select_view;

        public static final int notification_action = com.cyranor.filterlibrary.R.layout.notification_action;

        public static final int notification_action_tombstone = com.cyranor.filterlibrary.R.layout.notification_action_tombstone;

        public static final int notification_template_custom_big = com.cyranor.filterlibrary.R.layout.notification_template_custom_big;

        public static final int notification_template_icon_group = com.cyranor.filterlibrary.R.layout.notification_template_icon_group;

        public static final int notification_template_part_chronometer = com.cyranor.filterlibrary.R.layout.notification_template_part_chronometer;

        public static final int notification_template_part_time = com.cyranor.filterlibrary.R.layout.notification_template_part_time;

        public static final int select_dialog_item_material = com.cyranor.filterlibrary.R.layout.select_dialog_item_material;

        public static final int select_dialog_multichoice_material = com.cyranor.filterlibrary.R.layout.select_dialog_multichoice_material;

        public static final int select_dialog_singlechoice_material = com.cyranor.filterlibrary.R.layout.select_dialog_singlechoice_material;

        public static final int support_simple_spinner_dropdown_item = com.cyranor.filterlibrary.R.layout.support_simple_spinner_dropdown_item;
    }

    public static final class integer {

        public static final int abc_config_activityDefaultDur = com.cyranor.filterlibrary.R.integer.abc_config_activityDefaultDur;

        public static final int abc_config_activityShortDur = com.cyranor.filterlibrary.R.integer.abc_config_activityShortDur;

        public static final int cancel_button_image_alpha = com.cyranor.filterlibrary.R.integer.cancel_button_image_alpha;

        public static final int config_tooltipAnimTime = com.cyranor.filterlibrary.R.integer.config_tooltipAnimTime;

        public static final int status_bar_notification_info_maxnum = com.cyranor.filterlibrary.R.integer.status_bar_notification_info_maxnum;
    }

    public static final class id {

        public static final int action_bar = com.cyranor.filterlibrary.R.id.action_bar;

        public static final int action_bar_activity_content = com.cyranor.filterlibrary.R.id.action_bar_activity_content;

        public static final int action_bar_container = com.cyranor.filterlibrary.R.id.action_bar_container;

        public static final int action_bar_root = com.cyranor.filterlibrary.R.id.action_bar_root;

        public static final int action_bar_spinner = com.cyranor.filterlibrary.R.id.action_bar_spinner;

        public static final int action_bar_subtitle = com.cyranor.filterlibrary.R.id.action_bar_subtitle;

        public static final int action_bar_title = com.cyranor.filterlibrary.R.id.action_bar_title;

        public static final int action_container = com.cyranor.filterlibrary.R.id.action_container;

        public static final int action_context_bar = com.cyranor.filterlibrary.R.id.action_context_bar;

        public static final int action_divider = com.cyranor.filterlibrary.R.id.action_divider;

        public static final int action_image = com.cyranor.filterlibrary.R.id.action_image;

        public static final int action_menu_divider = com.cyranor.filterlibrary.R.id.action_menu_divider;

        public static final int action_menu_presenter = com.cyranor.filterlibrary.R.id.action_menu_presenter;

        public static final int action_mode_bar = com.cyranor.filterlibrary.R.id.action_mode_bar;

        public static final int action_mode_bar_stub = com.cyranor.filterlibrary.R.id.action_mode_bar_stub;

        public static final int action_mode_close_button = com.cyranor.filterlibrary.R.id.action_mode_close_button;

        public static final int action_text = com.cyranor.filterlibrary.R.id.action_text;

        public static final int actions = com.cyranor.filterlibrary.R.id.actions;

        public static final int activity_chooser_view_content = com.cyranor.filterlibrary.R.id.activity_chooser_view_content;

        public static final int add = com.cyranor.filterlibrary.R.id.add;

        public static final int alertTitle = com.cyranor.filterlibrary.R.id.alertTitle;

        public static final int async = com.cyranor.filterlibrary.R.id.async;

        public static final int blocking = com.cyranor.filterlibrary.R.id.blocking;

        public static final int bottom = com.cyranor.filterlibrary.R.id.bottom;

        public static final int btn_dialog_cancel = com.cyranor.filterlibrary.R.id.btn_dialog_cancel;

        public static final int btn_dialog_ok = com.cyranor.filterlibrary.R.id.btn_dialog_ok;

        public static final int buttonPanel = com.cyranor.filterlibrary.R.id.buttonPanel;

        public static final int checkbox = com.cyranor.filterlibrary.R.id.checkbox;

        public static final int chronometer = com.cyranor.filterlibrary.R.id.chronometer;

        public static final int content = com.cyranor.filterlibrary.R.id.content;

        public static final int contentPanel = com.cyranor.filterlibrary.R.id.contentPanel;

        public static final int custom = com.cyranor.filterlibrary.R.id.custom;

        public static final int customPanel = com.cyranor.filterlibrary.R.id.customPanel;

        public static final int decor_content_parent = com.cyranor.filterlibrary.R.id.decor_content_parent;

        public static final int default_activity_button = com.cyranor.filterlibrary.R.id.default_activity_button;

        public static final int edit_query = com.cyranor.filterlibrary.R.id.edit_query;

        public static final int end = com.cyranor.filterlibrary.R.id.end;

        public static final int expand_activities_button = com.cyranor.filterlibrary.R.id.expand_activities_button;

        public static final int expanded_menu = com.cyranor.filterlibrary.R.id.expanded_menu;

        public static final int forever = com.cyranor.filterlibrary.R.id.forever;

        public static final int fragment_music_select = com.cyranor.filterlibrary.R.id.fragment_music_select;

        public static final int gone = com.cyranor.filterlibrary.R.id.gone;

        public static final int group_divider = com.cyranor.filterlibrary.R.id.group_divider;

        public static final int home = com.cyranor.filterlibrary.R.id.home;

        public static final int icon = com.cyranor.filterlibrary.R.id.icon;

        public static final int icon_group = com.cyranor.filterlibrary.R.id.icon_group;

        public static final int image = com.cyranor.filterlibrary.R.id.image;

        public static final int info = com.cyranor.filterlibrary.R.id.info;

        public static final int invisible = com.cyranor.filterlibrary.R.id.invisible;

        public static final int italic = com.cyranor.filterlibrary.R.id.italic;

        public static final int item_touch_helper_previous_elevation = com.cyranor.filterlibrary.R.id.item_touch_helper_previous_elevation;

        public static final int iv_close = com.cyranor.filterlibrary.R.id.iv_close;

        public static final int iv_dialog_close = com.cyranor.filterlibrary.R.id.iv_dialog_close;

        public static final int layout_item_music = com.cyranor.filterlibrary.R.id.layout_item_music;

        public static final int left = com.cyranor.filterlibrary.R.id.left;

        public static final int line1 = com.cyranor.filterlibrary.R.id.line1;

        public static final int line3 = com.cyranor.filterlibrary.R.id.line3;

        public static final int listMode = com.cyranor.filterlibrary.R.id.listMode;

        public static final int list_item = com.cyranor.filterlibrary.R.id.list_item;

        public static final int message = com.cyranor.filterlibrary.R.id.message;

        public static final int multiply = com.cyranor.filterlibrary.R.id.multiply;

        public static final int music_list = com.cyranor.filterlibrary.R.id.music_list;

        public static final int none = com.cyranor.filterlibrary.R.id.none;

        public static final int normal = com.cyranor.filterlibrary.R.id.normal;

        public static final int notification_background = com.cyranor.filterlibrary.R.id.notification_background;

        public static final int notification_main_column = com.cyranor.filterlibrary.R.id.notification_main_column;

        public static final int notification_main_column_container = com.cyranor.filterlibrary.R.id.notification_main_column_container;

        public static final int packed = com.cyranor.filterlibrary.R.id.packed;

        public static final int parent = com.cyranor.filterlibrary.R.id.parent;

        public static final int parentPanel = com.cyranor.filterlibrary.R.id.parentPanel;

        public static final int percent = com.cyranor.filterlibrary.R.id.percent;

        public static final int progress_circular = com.cyranor.filterlibrary.R.id.progress_circular;

        public static final int progress_horizontal = com.cyranor.filterlibrary.R.id.progress_horizontal;

        public static final int radio = com.cyranor.filterlibrary.R.id.radio;

        public static final int right = com.cyranor.filterlibrary.R.id.right;

        public static final int right_icon = com.cyranor.filterlibrary.R.id.right_icon;

        public static final int right_side = com.cyranor.filterlibrary.R.id.right_side;

        public static final int screen = com.cyranor.filterlibrary.R.id.screen;

        public static final int scrollIndicatorDown = com.cyranor.filterlibrary.R.id.scrollIndicatorDown;

        public static final int scrollIndicatorUp = com.cyranor.filterlibrary.R.id.scrollIndicatorUp;

        public static final int scrollView = com.cyranor.filterlibrary.R.id.scrollView;

        public static final int search_badge = com.cyranor.filterlibrary.R.id.search_badge;

        public static final int search_bar = com.cyranor.filterlibrary.R.id.search_bar;

        public static final int search_button = com.cyranor.filterlibrary.R.id.search_button;

        public static final int search_close_btn = com.cyranor.filterlibrary.R.id.search_close_btn;

        public static final int search_edit_frame = com.cyranor.filterlibrary.R.id.search_edit_frame;

        public static final int search_go_btn = com.cyranor.filterlibrary.R.id.search_go_btn;

        public static final int search_mag_icon = com.cyranor.filterlibrary.R.id.search_mag_icon;

        public static final int search_plate = com.cyranor.filterlibrary.R.id.search_plate;

        public static final int search_src_text = com.cyranor.filterlibrary.R.id.search_src_text;

        public static final int search_voice_btn = com.cyranor.filterlibrary.R.id.search_voice_btn;

        public static final int select_dialog_listview = com.cyranor.filterlibrary.R.id.select_dialog_listview;

        public static final int shortcut = com.cyranor.filterlibrary.R.id.shortcut;

        public static final int spacer = com.cyranor.filterlibrary.R.id.spacer;

        public static final int split_action_bar = com.cyranor.filterlibrary.R.id.split_action_bar;

        public static final int spread = com.cyranor.filterlibrary.R.id.spread;

        public static final int spread_inside = com.cyranor.filterlibrary.R.id.spread_inside;

        public static final int src_atop = com.cyranor.filterlibrary.R.id.src_atop;

        public static final int src_in = com.cyranor.filterlibrary.R.id.src_in;

        public static final int src_over = com.cyranor.filterlibrary.R.id.src_over;

        public static final int start = com.cyranor.filterlibrary.R.id.start;

        public static final int submenuarrow = com.cyranor.filterlibrary.R.id.submenuarrow;

        public static final int submit_area = com.cyranor.filterlibrary.R.id.submit_area;

        public static final int tabMode = com.cyranor.filterlibrary.R.id.tabMode;

        public static final int tag_transition_group = com.cyranor.filterlibrary.R.id.tag_transition_group;

        public static final int tag_unhandled_key_event_manager = com.cyranor.filterlibrary.R.id.tag_unhandled_key_event_manager;

        public static final int tag_unhandled_key_listeners = com.cyranor.filterlibrary.R.id.tag_unhandled_key_listeners;

        public static final int text = com.cyranor.filterlibrary.R.id.text;

        public static final int text2 = com.cyranor.filterlibrary.R.id.text2;

        public static final int textSpacerNoButtons = com.cyranor.filterlibrary.R.id.textSpacerNoButtons;

        public static final int textSpacerNoTitle = com.cyranor.filterlibrary.R.id.textSpacerNoTitle;

        public static final int time = com.cyranor.filterlibrary.R.id.time;

        public static final int title = com.cyranor.filterlibrary.R.id.title;

        public static final int titleDividerNoCustom = com.cyranor.filterlibrary.R.id.titleDividerNoCustom;

        public static final int title_template = com.cyranor.filterlibrary.R.id.title_template;

        public static final int top = com.cyranor.filterlibrary.R.id.top;

        public static final int topPanel = com.cyranor.filterlibrary.R.id.topPanel;

        public static final int tv_dialog_message = com.cyranor.filterlibrary.R.id.tv_dialog_message;

        public static final int tv_dialog_title = com.cyranor.filterlibrary.R.id.tv_dialog_title;

        public static final int tv_music_duration = com.cyranor.filterlibrary.R.id.tv_music_duration;

        public static final int tv_music_name = com.cyranor.filterlibrary.R.id.tv_music_name;

        public static final int uniform = com.cyranor.filterlibrary.R.id.uniform;

        public static final int up = com.cyranor.filterlibrary.R.id.up;

        public static final int wrap = com.cyranor.filterlibrary.R.id.wrap;

        public static final int wrap_content = com.cyranor.filterlibrary.R.id.wrap_content;
    }
}

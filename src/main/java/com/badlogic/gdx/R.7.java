package com.badlogic.gdx;

/**
 * Resource classes color, bool and attr, which map resource names to integer
 * constants taken from another library's resource class.
 */
public final class R {
    public static final class attr {
        public static final int actionBarDivider = com.cyranor.filterlibrary.R.attr.actionBarDivider;
        public static final int actionBarItemBackground = com.cyranor.filterlibrary.R.attr.actionBarItemBackground;
        public static final int actionBarPopupTheme = com.cyranor.filterlibrary.R.attr.actionBarPopupTheme;
        public static final int actionBarSize = com.cyranor.filterlibrary.R.attr.actionBarSize;
        public static final int actionBarSplitStyle = com.cyranor.filterlibrary.R.attr.actionBarSplitStyle;
        public static final int actionBarStyle = com.cyranor.filterlibrary.R.attr.actionBarStyle;
        public static final int actionBarTabBarStyle = com.cyranor.filterlibrary.R.attr.actionBarTabBarStyle;
        public static final int actionBarTabStyle = com.cyranor.filterlibrary.R.attr.actionBarTabStyle;
        public static final int actionBarTabTextStyle = com.cyranor.filterlibrary.R.attr.actionBarTabTextStyle;
        public static final int actionBarTheme = com.cyranor.filterlibrary.R.attr.actionBarTheme;
        public static final int actionBarWidgetTheme = com.cyranor.filterlibrary.R.attr.actionBarWidgetTheme;
        public static final int actionButtonStyle = com.cyranor.filterlibrary.R.attr.actionButtonStyle;
        public static final int actionDropDownStyle = com.cyranor.filterlibrary.R.attr.actionDropDownStyle;
        public static final int actionLayout = com.cyranor.filterlibrary.R.attr.actionLayout;
        public static final int actionMenuTextAppearance = com.cyranor.filterlibrary.R.attr.actionMenuTextAppearance;
        public static final int actionMenuTextColor = com.cyranor.filterlibrary.R.attr.actionMenuTextColor;
        public static final int actionModeBackground = com.cyranor.filterlibrary.R.attr.actionModeBackground;
        public static final int actionModeCloseButtonStyle = com.cyranor.filterlibrary.R.attr.actionModeCloseButtonStyle;
        public static final int actionModeCloseDrawable = com.cyranor.filterlibrary.R.attr.actionModeCloseDrawable;
        public static final int actionModeCopyDrawable = com.cyranor.filterlibrary.R.attr.actionModeCopyDrawable;
        public static final int actionModeCutDrawable = com.cyranor.filterlibrary.R.attr.actionModeCutDrawable;
        public static final int actionModeFindDrawable = com.cyranor.filterlibrary.R.attr.actionModeFindDrawable;
        public static final int actionModePasteDrawable = com.cyranor.filterlibrary.R.attr.actionModePasteDrawable;
        public static final int actionModePopupWindowStyle = com.cyranor.filterlibrary.R.attr.actionModePopupWindowStyle;
        public static final int actionModeSelectAllDrawable = com.cyranor.filterlibrary.R.attr.actionModeSelectAllDrawable;
        public static final int actionModeShareDrawable = com.cyranor.filterlibrary.R.attr.actionModeShareDrawable;
        public static final int actionModeSplitBackground = com.cyranor.filterlibrary.R.attr.actionModeSplitBackground;
        public static final int actionModeStyle = com.cyranor.filterlibrary.R.attr.actionModeStyle;
        public static final int actionModeWebSearchDrawable = com.cyranor.filterlibrary.R.attr.actionModeWebSearchDrawable;
        public static final int actionOverflowButtonStyle = com.cyranor.filterlibrary.R.attr.actionOverflowButtonStyle;
        public static final int actionOverflowMenuStyle = com.cyranor.filterlibrary.R.attr.actionOverflowMenuStyle;
        public static final int actionProviderClass = com.cyranor.filterlibrary.R.attr.actionProviderClass;
        public static final int actionViewClass = com.cyranor.filterlibrary.R.attr.actionViewClass;
        public static final int activityChooserViewStyle = com.cyranor.filterlibrary.R.attr.activityChooserViewStyle;
        public static final int alertDialogButtonGroupStyle = com.cyranor.filterlibrary.R.attr.alertDialogButtonGroupStyle;
        public static final int alertDialogCenterButtons = com.cyranor.filterlibrary.R.attr.alertDialogCenterButtons;
        public static final int alertDialogStyle = com.cyranor.filterlibrary.R.attr.alertDialogStyle;
        public static final int alertDialogTheme = com.cyranor.filterlibrary.R.attr.alertDialogTheme;
        public static final int allowStacking = com.cyranor.filterlibrary.R.attr.allowStacking;
        public static final int alpha = com.cyranor.filterlibrary.R.attr.alpha;
        public static final int alphabeticModifiers = com.cyranor.filterlibrary.R.attr.alphabeticModifiers;
        public static final int arrowHeadLength = com.cyranor.filterlibrary.R.attr.arrowHeadLength;
        public static final int arrowShaftLength = com.cyranor.filterlibrary.R.attr.arrowShaftLength;
        public static final int autoCompleteTextViewStyle = com.cyranor.filterlibrary.R.attr.autoCompleteTextViewStyle;
        public static final int autoSizeMaxTextSize = com.cyranor.filterlibrary.R.attr.autoSizeMaxTextSize;
        public static final int autoSizeMinTextSize = com.cyranor.filterlibrary.R.attr.autoSizeMinTextSize;
        public static final int autoSizePresetSizes = com.cyranor.filterlibrary.R.attr.autoSizePresetSizes;
        public static final int autoSizeStepGranularity = com.cyranor.filterlibrary.R.attr.autoSizeStepGranularity;
        public static final int autoSizeTextType = com.cyranor.filterlibrary.R.attr.autoSizeTextType;
        public static final int background = com.cyranor.filterlibrary.R.attr.background;
        public static final int backgroundSplit = com.cyranor.filterlibrary.R.attr.backgroundSplit;
        public static final int backgroundStacked = com.cyranor.filterlibrary.R.attr.backgroundStacked;
        public static final int backgroundTint = com.cyranor.filterlibrary.R.attr.backgroundTint;
        public static final int backgroundTintMode = com.cyranor.filterlibrary.R.attr.backgroundTintMode;
        public static final int barLength = com.cyranor.filterlibrary.R.attr.barLength;
        public static final int barrierAllowsGoneWidgets = com.cyranor.filterlibrary.R.attr.barrierAllowsGoneWidgets;
        public static final int barrierDirection = com.cyranor.filterlibrary.R.attr.barrierDirection;
        public static final int borderlessButtonStyle = com.cyranor.filterlibrary.R.attr.borderlessButtonStyle;
        public static final int buttonBarButtonStyle = com.cyranor.filterlibrary.R.attr.buttonBarButtonStyle;
        public static final int buttonBarNegativeButtonStyle = com.cyranor.filterlibrary.R.attr.buttonBarNegativeButtonStyle;
        public static final int buttonBarNeutralButtonStyle = com.cyranor.filterlibrary.R.attr.buttonBarNeutralButtonStyle;
        public static final int buttonBarPositiveButtonStyle = com.cyranor.filterlibrary.R.attr.buttonBarPositiveButtonStyle;
        public static final int buttonBarStyle = com.cyranor.filterlibrary.R.attr.buttonBarStyle;
        public static final int buttonGravity = com.cyranor.filterlibrary.R.attr.buttonGravity;
        public static final int buttonIconDimen = com.cyranor.filterlibrary.R.attr.buttonIconDimen;
        public static final int buttonPanelSideLayout = com.cyranor.filterlibrary.R.attr.buttonPanelSideLayout;
        public static final int buttonStyle = com.cyranor.filterlibrary.R.attr.buttonStyle;
        public static final int buttonStyleSmall = com.cyranor.filterlibrary.R.attr.buttonStyleSmall;
        public static final int buttonTint = com.cyranor.filterlibrary.R.attr.buttonTint;
        public static final int buttonTintMode = com.cyranor.filterlibrary.R.attr.buttonTintMode;
        public static final int chainUseRtl = com.cyranor.filterlibrary.R.attr.chainUseRtl;
        public static final int checkboxStyle = com.cyranor.filterlibrary.R.attr.checkboxStyle;
        public static final int checkedTextViewStyle = com.cyranor.filterlibrary.R.attr.checkedTextViewStyle;
        public static final int closeIcon = com.cyranor.filterlibrary.R.attr.closeIcon;
        public static final int closeItemLayout = com.cyranor.filterlibrary.R.attr.closeItemLayout;
        public static final int collapseContentDescription = com.cyranor.filterlibrary.R.attr.collapseContentDescription;
        public static final int collapseIcon = com.cyranor.filterlibrary.R.attr.collapseIcon;
        public static final int color = com.cyranor.filterlibrary.R.attr.color;
        public static final int colorAccent = com.cyranor.filterlibrary.R.attr.colorAccent;
        public static final int colorBackgroundFloating = com.cyranor.filterlibrary.R.attr.colorBackgroundFloating;
        public static final int colorButtonNormal = com.cyranor.filterlibrary.R.attr.colorButtonNormal;
        public static final int colorControlActivated = com.cyranor.filterlibrary.R.attr.colorControlActivated;
        public static final int colorControlHighlight = com.cyranor.filterlibrary.R.attr.colorControlHighlight;
        public static final int colorControlNormal = com.cyranor.filterlibrary.R.attr.colorControlNormal;
        public static final int colorError = com.cyranor.filterlibrary.R.attr.colorError;
        public static final int colorPrimary = com.cyranor.filterlibrary.R.attr.colorPrimary;
        public static final int colorPrimaryDark = com.cyranor.filterlibrary.R.attr.colorPrimaryDark;
        public static final int colorSwitchThumbNormal = com.cyranor.filterlibrary.R.attr.colorSwitchThumbNormal;
        public static final int commitIcon = com.cyranor.filterlibrary.R.attr.commitIcon;
        public static final int constraintSet = com.cyranor.filterlibrary.R.attr.constraintSet;
        public static final int constraint_referenced_ids = com.cyranor.filterlibrary.R.attr.constraint_referenced_ids;
        public static final int content = com.cyranor.filterlibrary.R.attr.content;
        public static final int contentDescription = com.cyranor.filterlibrary.R.attr.contentDescription;
        public static final int contentInsetEnd = com.cyranor.filterlibrary.R.attr.contentInsetEnd;
        public static final int contentInsetEndWithActions = com.cyranor.filterlibrary.R.attr.contentInsetEndWithActions;
        public static final int contentInsetLeft = com.cyranor.filterlibrary.R.attr.contentInsetLeft;
        public static final int contentInsetRight = com.cyranor.filterlibrary.R.attr.contentInsetRight;
        public static final int contentInsetStart = com.cyranor.filterlibrary.R.attr.contentInsetStart;
        public static final int contentInsetStartWithNavigation = com.cyranor.filterlibrary.R.attr.contentInsetStartWithNavigation;
        public static final int controlBackground = com.cyranor.filterlibrary.R.attr.controlBackground;
        public static final int coordinatorLayoutStyle = com.cyranor.filterlibrary.R.attr.coordinatorLayoutStyle;
        public static final int customNavigationLayout = com.cyranor.filterlibrary.R.attr.customNavigationLayout;
        public static final int defaultQueryHint = com.cyranor.filterlibrary.R.attr.defaultQueryHint;

    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = com.cyranor.filterlibrary.R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar = com.cyranor.filterlibrary.R.bool.abc_allow_stacked_button_bar;
        public static final int abc_config_actionMenuItemAllCaps = com.cyranor.filterlibrary.R.bool.abc_config_actionMenuItemAllCaps;

    }

    public static final class color {

        public static final int abc_background_cache_hint_selector_material_dark = com.cyranor.filterlibrary.R.color.abc_background_cache_hint_selector_material_dark;
        public static final int abc_background_cache_hint_selector_material_light = com.cyranor.filterlibrary.R.color.abc_background_cache_hint_selector_material_light;
        public static final int abc_btn_colored_borderless_text_material = com.cyranor.filterlibrary.R.color.abc_btn_colored_borderless_text_material;
        public static final int abc_btn_colored_text_material = com.cyranor.filterlibrary.R.color.abc_btn_colored_text_material;
        public static final int abc_color_highlight_material = com.cyranor.filterlibrary.R.color.abc_color_highlight_material;
        public static final int abc_hint_foreground_material_dark = com.cyranor.filterlibrary.R.color.abc_hint_foreground_material_dark;
        public static final int abc_hint_foreground_material_light = com.cyranor.filterlibrary.R.color.abc_hint_foreground_material_light;
        public static final int abc_input_method_navigation_guard = com.cyranor.filterlibrary.R.color.abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark = com.cyranor.filterlibrary.R.color.abc_primary_text_disable_only_material_dark;
        public static final int abc_primary_text_disable_only_material_light = com.cyranor.filterlibrary.R.color.abc_primary_text_disable_only_material_light;
        public static final int abc_primary_text_material_dark = com.cyranor.filterlibrary.R.color.abc_primary_text_material_dark;
        public static final int abc_primary_text_material_light = com.cyranor.filterlibrary.R.color.abc_primary_text_material_light;
        public static final int abc_search_url_text = com.cyranor.filterlibrary.R.color.abc_search_url_text;
        public static final int abc_search_url_text_normal = com.cyranor.filterlibrary.R.color.abc_search_url_text_normal;
        public static final int abc_search_url_text_pressed = com.cyranor.filterlibrary.R.color.abc_search_url_text_pressed;
        public static final int abc_search_url_text_selected = com.cyranor.filterlibrary.R.color.abc_search_url_text_selected;
        public static final int abc_secondary_text_material_dark = com.cyranor.filterlibrary.R.color.abc_secondary_text_material_dark;
        public static final int abc_secondary_text_material_light = com.cyranor.filterlibrary.R.color.abc_secondary_text_material_light;
        public static final int abc_tint_btn_checkable = com.cyranor.filterlibrary.R.color.abc_tint_btn_checkable;
        public static final int abc_tint_default = com.cyranor.filterlibrary.R.color.abc_tint_default;
        public static final int abc_tint_edittext = com.cyranor.filterlibrary.R.color.abc_tint_edittext;
        public static final int abc_tint_seek_thumb = com.cyranor.filterlibrary.R.color.abc_tint_seek_thumb;
        public static final int abc_tint_spinner = com.cyranor.filterlibrary.R.color.abc_tint_spinner;
        public static final int abc_tint_switch_track = com.cyranor.filterlibrary.R.color.abc_tint_switch_track;
        public static final int accent_material_dark = com.cyranor.filterlibrary.R.color.accent_material_dark;
        public static final int accent_material_light = com.cyranor.filterlibrary.R.color.accent_material_light;
        public static final int background_floating_material_dark = com.cyranor.filterlibrary.R.color.background_floating_material_dark;
        public static final int background_floating_material_light = com.cyranor.filterlibrary.R.color.background_floating_material_light;
        public static final int background_material_dark = com.cyranor.filterlibrary.R.color.background_material_dark;
        public static final int background_material_light = com.cyranor.filterlibrary.R.color.background_material_light;
        public static final int bright_foreground_disabled_material_dark = com.cyranor.filterlibrary.R.color.bright_foreground_disabled_material_dark;
        public static final int bright_foreground_disabled_material_light = com.cyranor.filterlibrary.R.color.bright_foreground_disabled_material_light;
        public static final int bright_foreground_inverse_material_dark = com.cyranor.filterlibrary.R.color.bright_foreground_inverse_material_dark;
        public static final int bright_foreground_inverse_material_light = com.cyranor.filterlibrary.R.color.bright_foreground_inverse_material_light;
        public static final int bright_foreground_material_dark = com.cyranor.filterlibrary.R.color.bright_foreground_material_dark;
        public static final int bright_foreground_material_light = com.cyranor.filterlibrary.R.color.bright_foreground_material_light;
        public static final int button_material_dark = com.cyranor.filterlibrary.R.color.button_material_dark;
        public static final int button_material_light = com.cyranor.filterlibrary.R.color.button_material_light;
        public static final int dim_foreground_disabled_material_dark = com.cyranor.filterlibrary.R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_disabled_material_light = com.cyranor.filterlibrary.R.color.dim_foreground_disabled_material_light;
        public static final int dim_foreground_material_dark = com.cyranor.filterlibrary.R.color.dim_foreground_material_dark;
        public static final int dim_foreground_material_light = com.cyranor.filterlibrary.R.color.dim_foreground_material_light;
        public static final int error_color_material_dark = com.cyranor.filterlibrary.R.color.error_color_material_dark;
        public static final int error_color_material_light = com.cyranor.filterlibrary.R.color.error_color_material_light;
        public static final int foreground_material_dark = com.cyranor.filterlibrary.R.color.foreground_material_dark;
        public static final int foreground_material_light = com.cyranor.filterlibrary.R.color.foreground_material_light;
        public static final int highlighted_text_material_dark = com.cyranor.filterlibrary.R.color.highlighted_text_material_dark;
        public static final int highlighted_text_material_light = com.cyranor.filterlibrary.R.color.highlighted_text_material_light;
        public static final int material_blue_grey_800 = com.cyranor.filterlibrary.R.color.material_blue_grey_800;
        public static final int material_blue_grey_900 = com.cyranor.filterlibrary.R.color.material_blue_grey_900;
        public static final int material_blue_grey_950 = com.cyranor.filterlibrary.R.color.material_blue_grey_950;
        public static final int material_deep_teal_200 = com.cyranor.filterlibrary.R.color.material_deep_teal_200;
        public static final int material_deep_teal_500 = com.cyranor.filterlibrary.R.color.material_deep_teal_500;
        public static final int material_grey_100 = com.cyranor.filterlibrary.R.color.material_grey_100;
        public static final int material_grey_300 = com.cyranor.filterlibrary.R.color.material_grey_300;
        public static final int material_grey_50 = com.cyranor.filterlibrary.R.color.material_grey_50;
        public static final int material_grey_600 = com.cyranor.filterlibrary.R.color.material_grey_600;
        public static final int material_grey_800 = com.cyranor.filterlibrary.R.color.material_grey_800;
        public static final int material_grey_850 = com.cyranor.filterlibrary.R.color.material_grey_850;
        public static final int material_grey_900 = com.cyranor.filterlibrary.R.color.material_grey_900;
        public static final int notification_action_color_filter = com.cyranor.filterlibrary.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = com.cyranor.filterlibrary.R.color.notification_icon_bg_color;
        public static final int primary_dark_material_dark = com.cyranor.filterlibrary.R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light = com.cyranor.filterlibrary.R.color.primary_dark_material_light;
        public static final int primary_material_dark = com.cyranor.filterlibrary.R.color.primary_material_dark;
        public static final int primary_material_light = com.cyranor.filterlibrary.R.color.primary_material_light;
        public static final int primary_text_default_material_dark = com.cyranor.filterlibrary.R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light = com.cyranor.filterlibrary.R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark = com.cyranor.filterlibrary.R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light = com.cyranor.filterlibrary.R.color.primary_text_disabled_material_light;
        public static final int ripple_material_dark = com.cyranor.filterlibrary.R.color.ripple_material_dark;
        public static final int ripple_material_light = com.cyranor.filterlibrary.R.color.ripple_material_light;
        public static final int secondary_text_default_material_dark = com.cyranor.filterlibrary.R.color.secondary_text_default_material_dark;
        public static final int secondary_text_default_material_light = com.cyranor.filterlibrary.R.color.secondary_text_default_material_light;
        public static final int secondary_text_disabled_material_dark = com.cyranor.filterlibrary.R.color.secondary_text_disabled_material_dark;
        public static final int secondary_text_disabled_material_light = com.cyranor.filterlibrary.R.color.secondary_text_disabled_material_light;
        public static final int switch_thumb_disabled_material_dark = com.cyranor.filterlibrary.R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light = com.cyranor.filterlibrary.R.color.switch_thumb_disabled_material_light;
        public static final int switch_thumb_material_dark = com.cyranor.filterlibrary.R.color.switch_thumb_material_dark;
        public static final int switch_thumb_material_light = com.cyranor.filterlibrary.R.color.switch_thumb_material_light;
        public static final int switch_thumb_normal_material_dark = com.cyranor.filterlibrary.R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light = com.cyranor.filterlibrary.R.color.switch_thumb_normal_material_light;
        public static final int tooltip_background_dark = com.cyranor.filterlibrary.R.color.tooltip_background_dark;
        public static final int tooltip_background_light = com.cyranor.filterlibrary.R.color.tooltip_background_light;

    }

}

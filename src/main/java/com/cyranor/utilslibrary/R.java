package com.cyranor.utilslibrary;

public final class R {

    public static final class styleable {
        public static final int[] ActionBar = com.cyranor.filterlibrary.R.styleable.ActionBar;

        public static final int ActionBar_background = com.cyranor.filterlibrary.R.styleable.ActionBar_background;

        public static final int ActionBar_backgroundSplit = com.cyranor.filterlibrary.R.styleable.ActionBar_backgroundSplit;

        public static final int ActionBar_backgroundStacked = com.cyranor.filterlibrary.R.styleable.ActionBar_backgroundStacked;

        public static final int ActionBar_contentInsetEnd = com.cyranor.filterlibrary.R.styleable.ActionBar_contentInsetEnd;

        public static final int ActionBar_contentInsetEndWithActions = com.cyranor.filterlibrary.R.styleable.ActionBar_contentInsetEndWithActions;

        public static final int ActionBar_contentInsetLeft = com.cyranor.filterlibrary.R.styleable.ActionBar_contentInsetLeft;

        public static final int ActionBar_contentInsetRight = com.cyranor.filterlibrary.R.styleable.ActionBar_contentInsetRight;

        public static final int ActionBar_contentInsetStart = com.cyranor.filterlibrary.R.styleable.ActionBar_contentInsetStart;

        public static final int ActionBar_contentInsetStartWithNavigation = com.cyranor.filterlibrary.R.styleable.ActionBar_contentInsetStartWithNavigation;

        public static final int ActionBar_customNavigationLayout = com.cyranor.filterlibrary.R.styleable.ActionBar_customNavigationLayout;

        public static final int ActionBar_displayOptions = com.cyranor.filterlibrary.R.styleable.ActionBar_displayOptions;

        public static final int ActionBar_divider = com.cyranor.filterlibrary.R.styleable.ActionBar_divider;

        public static final int ActionBar_elevation = com.cyranor.filterlibrary.R.styleable.ActionBar_elevation;

        public static final int ActionBar_height = com.cyranor.filterlibrary.R.styleable.ActionBar_height;

        public static final int ActionBar_hideOnContentScroll = com.cyranor.filterlibrary.R.styleable.ActionBar_hideOnContentScroll;

        public static final int ActionBar_homeAsUpIndicator = com.cyranor.filterlibrary.R.styleable.ActionBar_homeAsUpIndicator;

        public static final int ActionBar_homeLayout = com.cyranor.filterlibrary.R.styleable.ActionBar_homeLayout;

        public static final int ActionBar_icon = com.cyranor.filterlibrary.R.styleable.ActionBar_icon;

        public static final int ActionBar_indeterminateProgressStyle = com.cyranor.filterlibrary.R.styleable.ActionBar_indeterminateProgressStyle;

        public static final int ActionBar_itemPadding = com.cyranor.filterlibrary.R.styleable.ActionBar_itemPadding;

        public static final int ActionBar_logo = com.cyranor.filterlibrary.R.styleable.ActionBar_logo;

        public static final int ActionBar_navigationMode = com.cyranor.filterlibrary.R.styleable.ActionBar_navigationMode;

        public static final int ActionBar_popupTheme = com.cyranor.filterlibrary.R.styleable.ActionBar_popupTheme;

        public static final int ActionBar_progressBarPadding = com.cyranor.filterlibrary.R.styleable.ActionBar_progressBarPadding;

        public static final int ActionBar_progressBarStyle = com.cyranor.filterlibrary.R.styleable.ActionBar_progressBarStyle;

        public static final int ActionBar_subtitle = com.cyranor.filterlibrary.R.styleable.ActionBar_subtitle;

        public static final int ActionBar_subtitleTextStyle = com.cyranor.filterlibrary.R.styleable.ActionBar_subtitleTextStyle;

        public static final int ActionBar_title = com.cyranor.filterlibrary.R.styleable.ActionBar_title;

        public static final int ActionBar_titleTextStyle = com.cyranor.filterlibrary.R.styleable.ActionBar_titleTextStyle;

        public static final int[] ActionBarLayout = com.cyranor.filterlibrary.R.styleable.ActionBarLayout;

        public static final int ActionBarLayout_android_layout_gravity = com.cyranor.filterlibrary.R.styleable.ActionBarLayout_android_layout_gravity;

        public static final int[] ActionMenuItemView = com.cyranor.filterlibrary.R.styleable.ActionMenuItemView;

        public static final int ActionMenuItemView_android_minWidth = com.cyranor.filterlibrary.R.styleable.ActionMenuItemView_android_minWidth;

        public static final int[] ActionMenuView = com.cyranor.filterlibrary.R.styleable.ActionMenuView;

        public static final int[] ActionMode = com.cyranor.filterlibrary.R.styleable.ActionMode;

        public static final int ActionMode_background = com.cyranor.filterlibrary.R.styleable.ActionMode_background;

        public static final int ActionMode_backgroundSplit = com.cyranor.filterlibrary.R.styleable.ActionMode_backgroundSplit;

        public static final int ActionMode_closeItemLayout = com.cyranor.filterlibrary.R.styleable.ActionMode_closeItemLayout;

        public static final int ActionMode_height = com.cyranor.filterlibrary.R.styleable.ActionMode_height;

        public static final int ActionMode_subtitleTextStyle = com.cyranor.filterlibrary.R.styleable.ActionMode_subtitleTextStyle;

        public static final int ActionMode_titleTextStyle = com.cyranor.filterlibrary.R.styleable.ActionMode_titleTextStyle;

        public static final int[] ActivityChooserView = com.cyranor.filterlibrary.R.styleable.ActivityChooserView;

        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = com.cyranor.filterlibrary.R.styleable.ActivityChooserView_expandActivityOverflowButtonDrawable;

        public static final int ActivityChooserView_initialActivityCount = com.cyranor.filterlibrary.R.styleable.ActivityChooserView_initialActivityCount;

        public static final int[] AlertDialog = com.cyranor.filterlibrary.R.styleable.AlertDialog;

        public static final int AlertDialog_android_layout = com.cyranor.filterlibrary.R.styleable.AlertDialog_android_layout;

        public static final int AlertDialog_buttonIconDimen = com.cyranor.filterlibrary.R.styleable.AlertDialog_buttonIconDimen;

        public static final int AlertDialog_buttonPanelSideLayout = com.cyranor.filterlibrary.R.styleable.AlertDialog_buttonPanelSideLayout;

        public static final int AlertDialog_listItemLayout = com.cyranor.filterlibrary.R.styleable.AlertDialog_listItemLayout;

        public static final int AlertDialog_listLayout = com.cyranor.filterlibrary.R.styleable.AlertDialog_listLayout;

        public static final int AlertDialog_multiChoiceItemLayout = com.cyranor.filterlibrary.R.styleable.AlertDialog_multiChoiceItemLayout;

        public static final int AlertDialog_showTitle = com.cyranor.filterlibrary.R.styleable.AlertDialog_showTitle;

        public static final int AlertDialog_singleChoiceItemLayout = com.cyranor.filterlibrary.R.styleable.AlertDialog_singleChoiceItemLayout;

        public static final int[] AnimatedStateListDrawableCompat = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableCompat;

        public static final int AnimatedStateListDrawableCompat_android_constantSize = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableCompat_android_constantSize;

        public static final int AnimatedStateListDrawableCompat_android_dither = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableCompat_android_dither;

        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableCompat_android_enterFadeDuration;

        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableCompat_android_exitFadeDuration;

        public static final int AnimatedStateListDrawableCompat_android_variablePadding = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableCompat_android_variablePadding;

        public static final int AnimatedStateListDrawableCompat_android_visible = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableCompat_android_visible;

        public static final int[] AnimatedStateListDrawableItem = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableItem;

        public static final int AnimatedStateListDrawableItem_android_drawable = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableItem_android_drawable;

        public static final int AnimatedStateListDrawableItem_android_id = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableItem_android_id;

        public static final int[] AnimatedStateListDrawableTransition = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableTransition;

        public static final int AnimatedStateListDrawableTransition_android_drawable = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableTransition_android_drawable;

        public static final int AnimatedStateListDrawableTransition_android_fromId = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableTransition_android_fromId;

        public static final int AnimatedStateListDrawableTransition_android_reversible = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableTransition_android_reversible;

        public static final int AnimatedStateListDrawableTransition_android_toId = com.cyranor.filterlibrary.R.styleable.AnimatedStateListDrawableTransition_android_toId;

        public static final int[] AppCompatImageView = com.cyranor.filterlibrary.R.styleable.AppCompatImageView;

        public static final int AppCompatImageView_android_src = com.cyranor.filterlibrary.R.styleable.AppCompatImageView_android_src;

        public static final int AppCompatImageView_srcCompat = com.cyranor.filterlibrary.R.styleable.AppCompatImageView_srcCompat;

        public static final int AppCompatImageView_tint = com.cyranor.filterlibrary.R.styleable.AppCompatImageView_tint;

        public static final int AppCompatImageView_tintMode = com.cyranor.filterlibrary.R.styleable.AppCompatImageView_tintMode;

        public static final int[] AppCompatSeekBar = com.cyranor.filterlibrary.R.styleable.AppCompatSeekBar;

        public static final int AppCompatSeekBar_android_thumb = com.cyranor.filterlibrary.R.styleable.AppCompatSeekBar_android_thumb;

        public static final int AppCompatSeekBar_tickMark = com.cyranor.filterlibrary.R.styleable.AppCompatSeekBar_tickMark;

        public static final int AppCompatSeekBar_tickMarkTint = com.cyranor.filterlibrary.R.styleable.AppCompatSeekBar_tickMarkTint;

        public static final int AppCompatSeekBar_tickMarkTintMode = com.cyranor.filterlibrary.R.styleable.AppCompatSeekBar_tickMarkTintMode;

        public static final int[] AppCompatTextHelper = com.cyranor.filterlibrary.R.styleable.AppCompatTextHelper;

        public static final int AppCompatTextHelper_android_drawableBottom = com.cyranor.filterlibrary.R.styleable.AppCompatTextHelper_android_drawableBottom;

        public static final int AppCompatTextHelper_android_drawableEnd = com.cyranor.filterlibrary.R.styleable.AppCompatTextHelper_android_drawableEnd;

        public static final int AppCompatTextHelper_android_drawableLeft = com.cyranor.filterlibrary.R.styleable.AppCompatTextHelper_android_drawableLeft;

        public static final int AppCompatTextHelper_android_drawableRight = com.cyranor.filterlibrary.R.styleable.AppCompatTextHelper_android_drawableRight;

        public static final int AppCompatTextHelper_android_drawableStart = com.cyranor.filterlibrary.R.styleable.AppCompatTextHelper_android_drawableStart;

        public static final int AppCompatTextHelper_android_drawableTop = com.cyranor.filterlibrary.R.styleable.AppCompatTextHelper_android_drawableTop;

        public static final int AppCompatTextHelper_android_textAppearance = com.cyranor.filterlibrary.R.styleable.AppCompatTextHelper_android_textAppearance;

        public static final int[] AppCompatTextView = com.cyranor.filterlibrary.R.styleable.AppCompatTextView;

        public static final int AppCompatTextView_android_textAppearance = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_android_textAppearance;

        public static final int AppCompatTextView_autoSizeMaxTextSize = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_autoSizeMaxTextSize;

        public static final int AppCompatTextView_autoSizeMinTextSize = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_autoSizeMinTextSize;

        public static final int AppCompatTextView_autoSizePresetSizes = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_autoSizePresetSizes;

        public static final int AppCompatTextView_autoSizeStepGranularity = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_autoSizeStepGranularity;

        public static final int AppCompatTextView_autoSizeTextType = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_autoSizeTextType;

        public static final int AppCompatTextView_firstBaselineToTopHeight = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_firstBaselineToTopHeight;

        public static final int AppCompatTextView_fontFamily = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_fontFamily;

        public static final int AppCompatTextView_lastBaselineToBottomHeight = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_lastBaselineToBottomHeight;

        public static final int AppCompatTextView_lineHeight = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_lineHeight;

        public static final int AppCompatTextView_textAllCaps = com.cyranor.filterlibrary.R.styleable.AppCompatTextView_textAllCaps;

        public static final int[] AppCompatTheme = com.cyranor.filterlibrary.R.styleable.AppCompatTheme;

        public static final int AppCompatTheme_actionBarDivider = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarDivider;

        public static final int AppCompatTheme_actionBarItemBackground = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarItemBackground;

        public static final int AppCompatTheme_actionBarPopupTheme = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarPopupTheme;

        public static final int AppCompatTheme_actionBarSize = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarSize;

        public static final int AppCompatTheme_actionBarSplitStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarSplitStyle;

        public static final int AppCompatTheme_actionBarStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarStyle;

        public static final int AppCompatTheme_actionBarTabBarStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarTabBarStyle;

        public static final int AppCompatTheme_actionBarTabStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarTabStyle;

        public static final int AppCompatTheme_actionBarTabTextStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarTabTextStyle;

        public static final int AppCompatTheme_actionBarTheme = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarTheme;

        public static final int AppCompatTheme_actionBarWidgetTheme = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionBarWidgetTheme;

        public static final int AppCompatTheme_actionButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionButtonStyle;

        public static final int AppCompatTheme_actionDropDownStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionDropDownStyle;

        public static final int AppCompatTheme_actionMenuTextAppearance = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionMenuTextAppearance;

        public static final int AppCompatTheme_actionMenuTextColor = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionMenuTextColor;

        public static final int AppCompatTheme_actionModeBackground = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeBackground;

        public static final int AppCompatTheme_actionModeCloseButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeCloseButtonStyle;

        public static final int AppCompatTheme_actionModeCloseDrawable = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeCloseDrawable;

        public static final int AppCompatTheme_actionModeCopyDrawable = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeCopyDrawable;

        public static final int AppCompatTheme_actionModeCutDrawable = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeCutDrawable;

        public static final int AppCompatTheme_actionModeFindDrawable = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeFindDrawable;

        public static final int AppCompatTheme_actionModePasteDrawable = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModePasteDrawable;

        public static final int AppCompatTheme_actionModePopupWindowStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModePopupWindowStyle;

        public static final int AppCompatTheme_actionModeSelectAllDrawable = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeSelectAllDrawable;

        public static final int AppCompatTheme_actionModeShareDrawable = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeShareDrawable;

        public static final int AppCompatTheme_actionModeSplitBackground = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeSplitBackground;

        public static final int AppCompatTheme_actionModeStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeStyle;

        public static final int AppCompatTheme_actionModeWebSearchDrawable = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionModeWebSearchDrawable;

        public static final int AppCompatTheme_actionOverflowButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionOverflowButtonStyle;

        public static final int AppCompatTheme_actionOverflowMenuStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_actionOverflowMenuStyle;

        public static final int AppCompatTheme_activityChooserViewStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_activityChooserViewStyle;

        public static final int AppCompatTheme_alertDialogButtonGroupStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_alertDialogButtonGroupStyle;

        public static final int AppCompatTheme_alertDialogCenterButtons = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_alertDialogCenterButtons;

        public static final int AppCompatTheme_alertDialogStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_alertDialogStyle;

        public static final int AppCompatTheme_alertDialogTheme = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_alertDialogTheme;

        public static final int AppCompatTheme_android_windowAnimationStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_android_windowAnimationStyle;

        public static final int AppCompatTheme_android_windowIsFloating = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_android_windowIsFloating;

        public static final int AppCompatTheme_autoCompleteTextViewStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_autoCompleteTextViewStyle;

        public static final int AppCompatTheme_borderlessButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_borderlessButtonStyle;

        public static final int AppCompatTheme_buttonBarButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_buttonBarButtonStyle;

        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_buttonBarNegativeButtonStyle;

        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_buttonBarNeutralButtonStyle;

        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_buttonBarPositiveButtonStyle;

        public static final int AppCompatTheme_buttonBarStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_buttonBarStyle;

        public static final int AppCompatTheme_buttonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_buttonStyle;

        public static final int AppCompatTheme_buttonStyleSmall = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_buttonStyleSmall;

        public static final int AppCompatTheme_checkboxStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_checkboxStyle;

        public static final int AppCompatTheme_checkedTextViewStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_checkedTextViewStyle;

        public static final int AppCompatTheme_colorAccent = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorAccent;

        public static final int AppCompatTheme_colorBackgroundFloating = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorBackgroundFloating;

        public static final int AppCompatTheme_colorButtonNormal = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorButtonNormal;

    }
}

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


        public static final int AppCompatTheme_windowActionBar = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowActionBar;
        public static final int AppCompatTheme_windowNoTitle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowNoTitle;
        public static final int AppCompatTheme_windowActionBarOverlay = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowActionBarOverlay;
        public static final int AppCompatTheme_windowActionModeOverlay = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowActionModeOverlay;
        public static final int AppCompatTheme_windowFixedWidthMajor = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowFixedWidthMajor;
        public static final int AppCompatTheme_windowFixedWidthMinor = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowFixedWidthMinor;
        public static final int AppCompatTheme_windowFixedHeightMajor = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowFixedHeightMajor;
        public static final int AppCompatTheme_windowFixedHeightMinor = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowFixedHeightMinor;
        public static final int AppCompatTheme_windowMinWidthMajor = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowMinWidthMajor;
        public static final int AppCompatTheme_windowMinWidthMinor = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_windowMinWidthMinor;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textAppearanceLargePopupMenu;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textAppearanceSmallPopupMenu;
        public static final int AppCompatTheme_dialogTheme = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_dialogTheme;
        public static final int AppCompatTheme_dialogCornerRadius = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_dialogCornerRadius;
        public static final int AppCompatTheme_dialogPreferredPadding = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_dialogPreferredPadding;
        public static final int AppCompatTheme_listDividerAlertDialog = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_listDividerAlertDialog;
        public static final int AppCompatTheme_textColorAlertDialogListItem = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textColorAlertDialogListItem;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_dropdownListPreferredItemHeight;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_spinnerDropDownItemStyle;
        public static final int AppCompatTheme_homeAsUpIndicator = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_homeAsUpIndicator;
        public static final int AppCompatTheme_selectableItemBackground = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_selectableItemBackground;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_selectableItemBackgroundBorderless;
        public static final int AppCompatTheme_dividerVertical = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_dividerVertical;
        public static final int AppCompatTheme_dividerHorizontal = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_dividerHorizontal;
        public static final int AppCompatTheme_toolbarStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_toolbarStyle;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_toolbarNavigationButtonStyle;
        public static final int AppCompatTheme_popupMenuStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_popupMenuStyle;
        public static final int AppCompatTheme_popupWindowStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_popupWindowStyle;
        public static final int AppCompatTheme_editTextColor = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_editTextColor;
        public static final int AppCompatTheme_editTextBackground = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_editTextBackground;
        public static final int AppCompatTheme_imageButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_imageButtonStyle;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textAppearanceSearchResultTitle;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textAppearanceSearchResultSubtitle;
        public static final int AppCompatTheme_textColorSearchUrl = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textColorSearchUrl;
        public static final int AppCompatTheme_searchViewStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_searchViewStyle;
        public static final int AppCompatTheme_listPreferredItemHeight = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_listPreferredItemHeight;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_listPreferredItemHeightSmall;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_listPreferredItemHeightLarge;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_listPreferredItemPaddingLeft;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_listPreferredItemPaddingRight;
        public static final int AppCompatTheme_dropDownListViewStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_dropDownListViewStyle;
        public static final int AppCompatTheme_listPopupWindowStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_listPopupWindowStyle;
        public static final int AppCompatTheme_textAppearanceListItem = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textAppearanceListItem;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textAppearanceListItemSecondary;
        public static final int AppCompatTheme_textAppearanceListItemSmall = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textAppearanceListItemSmall;
        public static final int AppCompatTheme_panelBackground = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_panelBackground;
        public static final int AppCompatTheme_panelMenuListWidth = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_panelMenuListWidth;
        public static final int AppCompatTheme_panelMenuListTheme = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_panelMenuListTheme;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_listChoiceBackgroundIndicator;
        public static final int AppCompatTheme_colorPrimary = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorPrimary;
        public static final int AppCompatTheme_colorPrimaryDark = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorPrimaryDark;
        public static final int AppCompatTheme_colorControlNormal = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorControlNormal;
        public static final int AppCompatTheme_colorControlActivated = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorControlActivated;
        public static final int AppCompatTheme_colorControlHighlight = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorControlHighlight;
        public static final int AppCompatTheme_colorSwitchThumbNormal = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorSwitchThumbNormal;
        public static final int AppCompatTheme_controlBackground = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_controlBackground;
        public static final int AppCompatTheme_editTextStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_editTextStyle;
        public static final int AppCompatTheme_radioButtonStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_radioButtonStyle;
        public static final int AppCompatTheme_spinnerStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_spinnerStyle;
        public static final int AppCompatTheme_switchStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_switchStyle;
        public static final int AppCompatTheme_seekBarStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_seekBarStyle;
        public static final int AppCompatTheme_ratingBarStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_ratingBarStyle;
        public static final int AppCompatTheme_ratingBarStyleIndicator = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_ratingBarStyleIndicator;
        public static final int AppCompatTheme_ratingBarStyleSmall = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_ratingBarStyleSmall;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_textAppearancePopupMenuHeader;
        public static final int AppCompatTheme_listMenuViewStyle = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_listMenuViewStyle;
        public static final int AppCompatTheme_tooltipForegroundColor = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_tooltipForegroundColor;
        public static final int AppCompatTheme_tooltipFrameBackground = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_tooltipFrameBackground;
        public static final int AppCompatTheme_colorError = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_colorError;
        public static final int AppCompatTheme_viewInflaterClass = com.cyranor.filterlibrary.R.styleable.AppCompatTheme_viewInflaterClass;

        public static final int[] ConstraintLayout_Layout = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout;
        public static final int ConstraintLayout_Layout_android_orientation = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_android_orientation;
        public static final int ConstraintLayout_Layout_android_minWidth = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_android_minWidth;
        public static final int ConstraintLayout_Layout_android_minHeight = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_android_minHeight;
        public static final int ConstraintLayout_Layout_android_maxWidth = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_android_maxWidth;
        public static final int ConstraintLayout_Layout_android_maxHeight = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_android_maxHeight;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_barrierAllowsGoneWidgets;
        public static final int ConstraintLayout_Layout_barrierDirection = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_barrierDirection;
        public static final int ConstraintLayout_Layout_chainUseRtl = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_chainUseRtl;
        public static final int ConstraintLayout_Layout_constraintSet = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_constraintSet;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_constraint_referenced_ids;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constrainedWidth;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constrainedHeight;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintBaseline_creator;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintBottom_creator;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toTopOf;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintCircle;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintCircleRadius;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintCircleAngle;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toStartOf;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintGuide_begin;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintGuide_end;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintGuide_percent;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintLeft_creator;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toRightOf;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintRight_creator;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintRight_toLeftOf;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintStart_toEndOf;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintTop_creator;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintTop_toBottomOf;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_weight;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintVertical_weight;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintVertical_chainStyle;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_bias;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintVertical_bias;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintDimensionRatio;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintWidth_default;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintHeight_default;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintWidth_min;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintWidth_max;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintWidth_percent;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintHeight_min;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintHeight_max;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_constraintHeight_percent;

        public static final int[] ButtonBarLayout = com.cyranor.filterlibrary.R.styleable.ButtonBarLayout;
        public static final int ButtonBarLayout_allowStacking = com.cyranor.filterlibrary.R.styleable.ButtonBarLayout_allowStacking;

        public static final int[] ColorStateListItem = com.cyranor.filterlibrary.R.styleable.ColorStateListItem;
        public static final int ColorStateListItem_android_color = com.cyranor.filterlibrary.R.styleable.ColorStateListItem_android_color;
        public static final int ColorStateListItem_android_alpha = com.cyranor.filterlibrary.R.styleable.ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_alpha = com.cyranor.filterlibrary.R.styleable.ColorStateListItem_alpha;

        public static final int[] CompoundButton = com.cyranor.filterlibrary.R.styleable.CompoundButton;
        public static final int CompoundButton_android_button = com.cyranor.filterlibrary.R.styleable.CompoundButton_android_button;
        public static final int CompoundButton_buttonTint = com.cyranor.filterlibrary.R.styleable.CompoundButton_buttonTint;
        public static final int CompoundButton_buttonTintMode = com.cyranor.filterlibrary.R.styleable.CompoundButton_buttonTintMode;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_editor_absoluteX;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_editor_absoluteY;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_goneMarginBottom;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_goneMarginEnd;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_goneMarginLeft;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_goneMarginRight;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_goneMarginStart;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_goneMarginTop;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_Layout_layout_optimizationLevel;
        public static final int[] ConstraintLayout_placeholder = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_placeholder;
        public static final int ConstraintLayout_placeholder_content = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_placeholder_content;
        public static final int ConstraintLayout_placeholder_emptyVisibility = com.cyranor.filterlibrary.R.styleable.ConstraintLayout_placeholder_emptyVisibility;
        public static final int[] ConstraintSet = com.cyranor.filterlibrary.R.styleable.ConstraintSet;
        public static final int ConstraintSet_android_alpha = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_alpha;
        public static final int ConstraintSet_android_elevation = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_elevation;
        public static final int ConstraintSet_android_id = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_id;
        public static final int ConstraintSet_android_layout_height = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_layout_height;
        public static final int ConstraintSet_android_layout_marginBottom = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_layout_marginBottom;
        public static final int ConstraintSet_android_layout_marginEnd = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_layout_marginEnd;
        public static final int ConstraintSet_android_layout_marginLeft = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_layout_marginLeft;
        public static final int ConstraintSet_android_layout_marginRight = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_layout_marginRight;
        public static final int ConstraintSet_android_layout_marginStart = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_layout_marginStart;
        public static final int ConstraintSet_android_layout_marginTop = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_layout_marginTop;
        public static final int ConstraintSet_android_layout_width = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_layout_width;
        public static final int ConstraintSet_android_maxHeight = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_maxHeight;
        public static final int ConstraintSet_android_maxWidth = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_maxWidth;
        public static final int ConstraintSet_android_minHeight = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_minHeight;
        public static final int ConstraintSet_android_minWidth = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_minWidth;
        public static final int ConstraintSet_android_orientation = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_orientation;
        public static final int ConstraintSet_android_rotation = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_rotation;
        public static final int ConstraintSet_android_rotationX = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_rotationX;
        public static final int ConstraintSet_android_rotationY = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_rotationY;
        public static final int ConstraintSet_android_scaleX = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_scaleX;
        public static final int ConstraintSet_android_scaleY = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_scaleY;
        public static final int ConstraintSet_android_transformPivotX = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_transformPivotX;
        public static final int ConstraintSet_android_transformPivotY = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_transformPivotY;
        public static final int ConstraintSet_android_translationX = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_translationX;
        public static final int ConstraintSet_android_translationY = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_translationY;
        public static final int ConstraintSet_android_translationZ = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_translationZ;
        public static final int ConstraintSet_android_visibility = com.cyranor.filterlibrary.R.styleable.ConstraintSet_android_visibility;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = com.cyranor.filterlibrary.R.styleable.ConstraintSet_barrierAllowsGoneWidgets;
        public static final int ConstraintSet_barrierDirection = com.cyranor.filterlibrary.R.styleable.ConstraintSet_barrierDirection;
        public static final int ConstraintSet_chainUseRtl = com.cyranor.filterlibrary.R.styleable.ConstraintSet_chainUseRtl;
        public static final int ConstraintSet_constraint_referenced_ids = com.cyranor.filterlibrary.R.styleable.ConstraintSet_constraint_referenced_ids;
        public static final int ConstraintSet_layout_constrainedHeight = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constrainedHeight;
        public static final int ConstraintSet_layout_constrainedWidth = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constrainedWidth;
        public static final int ConstraintSet_layout_constraintBaseline_creator = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintBaseline_creator;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintBaseline_toBaselineOf;
        public static final int ConstraintSet_layout_constraintBottom_creator = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintBottom_creator;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintBottom_toBottomOf;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintBottom_toTopOf;
        public static final int ConstraintSet_layout_constraintCircle = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintCircle;
        public static final int ConstraintSet_layout_constraintCircleAngle = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintCircleAngle;
        public static final int ConstraintSet_layout_constraintCircleRadius = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintCircleRadius;
        public static final int ConstraintSet_layout_constraintDimensionRatio = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintDimensionRatio;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintEnd_toEndOf;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintEnd_toStartOf;
        public static final int ConstraintSet_layout_constraintGuide_begin = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintGuide_begin;
        public static final int ConstraintSet_layout_constraintGuide_end = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintGuide_end;
        public static final int ConstraintSet_layout_constraintGuide_percent = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintGuide_percent;
        public static final int ConstraintSet_layout_constraintHeight_default = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintHeight_default;
        public static final int ConstraintSet_layout_constraintHeight_max = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintHeight_max;
        public static final int ConstraintSet_layout_constraintHeight_min = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintHeight_min;
        public static final int ConstraintSet_layout_constraintHeight_percent = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintHeight_percent;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintHorizontal_bias;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintHorizontal_chainStyle;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintHorizontal_weight;
        public static final int ConstraintSet_layout_constraintLeft_creator = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintLeft_creator;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintLeft_toLeftOf;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintLeft_toRightOf;
        public static final int ConstraintSet_layout_constraintRight_creator = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintRight_creator;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintRight_toLeftOf;
        public static final int ConstraintSet_layout_constraintRight_toRightOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintRight_toRightOf;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintStart_toEndOf;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintStart_toStartOf;
        public static final int ConstraintSet_layout_constraintTop_creator = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintTop_creator;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintTop_toBottomOf;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintTop_toTopOf;
        public static final int ConstraintSet_layout_constraintVertical_bias = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintVertical_bias;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintVertical_chainStyle;
        public static final int ConstraintSet_layout_constraintVertical_weight = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintVertical_weight;
        public static final int ConstraintSet_layout_constraintWidth_default = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintWidth_default;
        public static final int ConstraintSet_layout_constraintWidth_max = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintWidth_max;
        public static final int ConstraintSet_layout_constraintWidth_min = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintWidth_min;
        public static final int ConstraintSet_layout_constraintWidth_percent = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_constraintWidth_percent;
        public static final int ConstraintSet_layout_editor_absoluteX = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_editor_absoluteX;
        public static final int ConstraintSet_layout_editor_absoluteY = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_editor_absoluteY;
        public static final int ConstraintSet_layout_goneMarginBottom = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_goneMarginBottom;
        public static final int ConstraintSet_layout_goneMarginEnd = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_goneMarginEnd;
        public static final int ConstraintSet_layout_goneMarginLeft = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_goneMarginLeft;
        public static final int ConstraintSet_layout_goneMarginRight = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_goneMarginRight;
        public static final int ConstraintSet_layout_goneMarginStart = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_goneMarginStart;
        public static final int ConstraintSet_layout_goneMarginTop = com.cyranor.filterlibrary.R.styleable.ConstraintSet_layout_goneMarginTop;
        public static final int[] CoordinatorLayout = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout;
        public static final int CoordinatorLayout_keylines = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_statusBarBackground;
        public static final int[] CoordinatorLayout_Layout = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_Layout;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_anchor = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_Layout_layout_anchor;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_behavior = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_keyline = com.cyranor.filterlibrary.R.styleable.CoordinatorLayout_Layout_layout_keyline;
        public static final int[] DrawerArrowToggle = com.cyranor.filterlibrary.R.styleable.DrawerArrowToggle;
        public static final int DrawerArrowToggle_arrowHeadLength = com.cyranor.filterlibrary.R.styleable.DrawerArrowToggle_arrowHeadLength;
        public static final int DrawerArrowToggle_arrowShaftLength = com.cyranor.filterlibrary.R.styleable.DrawerArrowToggle_arrowShaftLength;
        public static final int DrawerArrowToggle_barLength = com.cyranor.filterlibrary.R.styleable.DrawerArrowToggle_barLength;
        public static final int DrawerArrowToggle_color = com.cyranor.filterlibrary.R.styleable.DrawerArrowToggle_color;
        public static final int DrawerArrowToggle_drawableSize = com.cyranor.filterlibrary.R.styleable.DrawerArrowToggle_drawableSize;
        public static final int DrawerArrowToggle_gapBetweenBars = com.cyranor.filterlibrary.R.styleable.DrawerArrowToggle_gapBetweenBars;
        public static final int DrawerArrowToggle_spinBars = com.cyranor.filterlibrary.R.styleable.DrawerArrowToggle_spinBars;
        public static final int DrawerArrowToggle_thickness = com.cyranor.filterlibrary.R.styleable.DrawerArrowToggle_thickness;
        public static final int[] FontFamily = com.cyranor.filterlibrary.R.styleable.FontFamily;
        public static final int FontFamily_fontProviderAuthority = com.cyranor.filterlibrary.R.styleable.FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts = com.cyranor.filterlibrary.R.styleable.FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy = com.cyranor.filterlibrary.R.styleable.FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout = com.cyranor.filterlibrary.R.styleable.FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage = com.cyranor.filterlibrary.R.styleable.FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery = com.cyranor.filterlibrary.R.styleable.FontFamily_fontProviderQuery;
        public static final int[] FontFamilyFont = com.cyranor.filterlibrary.R.styleable.FontFamilyFont;
        public static final int FontFamilyFont_android_font = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex = com.cyranor.filterlibrary.R.styleable.FontFamilyFont_ttcIndex;
        public static final int[] GradientColor = com.cyranor.filterlibrary.R.styleable.GradientColor;
        public static final int GradientColor_android_centerColor = com.cyranor.filterlibrary.R.styleable.GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX = com.cyranor.filterlibrary.R.styleable.GradientColor_android_centerX;
        public static final int GradientColor_android_centerY = com.cyranor.filterlibrary.R.styleable.GradientColor_android_centerY;
        public static final int GradientColor_android_endColor = com.cyranor.filterlibrary.R.styleable.GradientColor_android_endColor;
        public static final int GradientColor_android_endX = com.cyranor.filterlibrary.R.styleable.GradientColor_android_endX;
        public static final int GradientColor_android_endY = com.cyranor.filterlibrary.R.styleable.GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius = com.cyranor.filterlibrary.R.styleable.GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor = com.cyranor.filterlibrary.R.styleable.GradientColor_android_startColor;
        public static final int GradientColor_android_startX = com.cyranor.filterlibrary.R.styleable.GradientColor_android_startX;
        public static final int GradientColor_android_startY = com.cyranor.filterlibrary.R.styleable.GradientColor_android_startY;
        public static final int GradientColor_android_tileMode = com.cyranor.filterlibrary.R.styleable.GradientColor_android_tileMode;
        public static final int GradientColor_android_type = com.cyranor.filterlibrary.R.styleable.GradientColor_android_type;
        public static final int[] GradientColorItem = com.cyranor.filterlibrary.R.styleable.GradientColorItem;
        public static final int GradientColorItem_android_color = com.cyranor.filterlibrary.R.styleable.GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset;
        public static final int[] LinearConstraintLayout;
        public static final int LinearConstraintLayout_android_orientation =
                com.cyranor.filterlibrary.R.styleable.LinearConstraintLayout_android_orientation;
        public static final int[] LinearLayoutCompat =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat;
        public static final int LinearLayoutCompat_android_baselineAligned =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_android_baselineAligned;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex;
        public static final int LinearLayoutCompat_android_gravity =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_android_gravity;
        public static final int LinearLayoutCompat_android_orientation =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_android_orientation;
        public static final int LinearLayoutCompat_android_weightSum =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_android_weightSum;
        public static final int LinearLayoutCompat_divider =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_divider;
        public static final int LinearLayoutCompat_dividerPadding =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_dividerPadding;
        public static final int[] LinearLayoutCompat_Layout =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_Layout;
        public static final int LinearLayoutCompat_Layout_android_layout_gravity =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_Layout_android_layout_gravity;
        public static final int LinearLayoutCompat_Layout_android_layout_height =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_Layout_android_layout_height;
        public static final int LinearLayoutCompat_Layout_android_layout_weight =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_Layout_android_layout_weight;
        public static final int LinearLayoutCompat_Layout_android_layout_width =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_Layout_android_layout_width;
        public static final int LinearLayoutCompat_measureWithLargestChild =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_measureWithLargestChild;
        public static final int LinearLayoutCompat_showDividers =
                com.cyranor.filterlibrary.R.styleable.LinearLayoutCompat_showDividers;
        public static final int[] ListPopupWindow =
                com.cyranor.filterlibrary.R.styleable.ListPopupWindow;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset =
                com.cyranor.filterlibrary.R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;
        public static final int ListPopupWindow_android_dropDownVerticalOffset =
                com.cyranor.filterlibrary.R.styleable.ListPopupWindow_android_dropDownVerticalOffset;
        public static final int[] MenuGroup = com.cyranor.filterlibrary.R.styleable.MenuGroup;
        public static final int MenuGroup_android_checkableBehavior =
                com.cyranor.filterlibrary.R.styleable.MenuGroup_android_checkableBehavior;
        public static final int MenuGroup_android_enabled =
                com.cyranor.filterlibrary.R.styleable.MenuGroup_android_enabled;
        public static final int MenuGroup_android_id =
                com.cyranor.filterlibrary.R.styleable.MenuGroup_android_id;
        public static final int MenuGroup_android_menuCategory =
                com.cyranor.filterlibrary.R.styleable.MenuGroup_android_menuCategory;
        public static final int MenuGroup_android_orderInCategory =
                com.cyranor.filterlibrary.R.styleable.MenuGroup_android_orderInCategory;
        public static final int MenuGroup_android_visible =
                com.cyranor.filterlibrary.R.styleable.MenuGroup_android_visible;
        public static final int[] MenuItem = com.cyranor.filterlibrary.R.styleable.MenuItem;
        public static final int MenuItem_actionLayout =
                com.cyranor.filterlibrary.R.styleable.MenuItem_actionLayout;
        public static final int MenuItem_actionProviderClass =
                com.cyranor.filterlibrary.R.styleable.MenuItem_actionProviderClass;
        public static final int MenuItem_actionViewClass =
                com.cyranor.filterlibrary.R.styleable.MenuItem_actionViewClass;
        public static final int MenuItem_alphabeticModifiers =
                com.cyranor.filterlibrary.R.styleable.MenuItem_alphabeticModifiers;
        public static final int MenuItem_android_alphabeticShortcut =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_alphabeticShortcut;
        public static final int MenuItem_android_checkable =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_checkable;
        public static final int MenuItem_android_checked =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_checked;
        public static final int MenuItem_android_enabled =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_enabled;
        public static final int MenuItem_android_icon =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_icon;
        public static final int MenuItem_android_id =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_id;
        public static final int MenuItem_android_menuCategory =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_menuCategory;
        public static final int MenuItem_android_numericShortcut =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_numericShortcut;
        public static final int MenuItem_android_onClick =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_onClick;
        public static final int MenuItem_android_orderInCategory =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_orderInCategory;
        public static final int MenuItem_android_title =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_title;
        public static final int MenuItem_android_titleCondensed =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_titleCondensed;
        public static final int MenuItem_android_visible =
                com.cyranor.filterlibrary.R.styleable.MenuItem_android_visible;
        public static final int MenuItem_contentDescription =
                com.cyranor.filterlibrary.R.styleable.MenuItem_contentDescription;
        public static final int MenuItem_iconTint =
                com.cyranor.filterlibrary.R.styleable.MenuItem_iconTint;
        public static final int MenuItem_iconTintMode =
                com.cyranor.filterlibrary.R.styleable.MenuItem_iconTintMode;
        public static final int MenuItem_numericModifiers =
                com.cyranor.filterlibrary.R.styleable.MenuItem_numericModifiers;
        public static final int MenuItem_showAsAction =
                com.cyranor.filterlibrary.R.styleable.MenuItem_showAsAction;
        public static final int MenuItem_tooltipText =
                com.cyranor.filterlibrary.R.styleable.MenuItem_tooltipText;
        public static final int[] MenuView = com.cyranor.filterlibrary.R.styleable.MenuView;
        public static final int MenuView_android_headerBackground =
                com.cyranor.filterlibrary.R.styleable.MenuView_android_headerBackground;
        public static final int MenuView_android_horizontalDivider =
                com.cyranor.filterlibrary.R.styleable.MenuView_android_horizontalDivider;
        public static final int MenuView_android_itemBackground =
                com.cyranor.filterlibrary.R.styleable.MenuView_android_itemBackground;
        public static final int MenuView_android_itemIconDisabledAlpha =
                com.cyranor.filterlibrary.R.styleable.MenuView_android_itemIconDisabledAlpha;
        public static final int MenuView_android_itemTextAppearance =
                com.cyranor.filterlibrary.R.styleable.MenuView_android_itemTextAppearance;
        public static final int MenuView_android_verticalDivider =
                com.cyranor.filterlibrary.R.styleable.MenuView_android_verticalDivider;
        public static final int MenuView_android_windowAnimationStyle =
                com.cyranor.filterlibrary.R.styleable.MenuView_android_windowAnimationStyle;
        public static final int MenuView_preserveIconSpacing =
                com.cyranor.filterlibrary.R.styleable.MenuView_preserveIconSpacing;
        public static final int MenuView_subMenuArrow =
                com.cyranor.filterlibrary.R.styleable.MenuView_subMenuArrow;
        public static final int[] PopupWindow = com.cyranor.filterlibrary.R.styleable.PopupWindow;
        public static final int PopupWindow_android_popupAnimationStyle =
                com.cyranor.filterlibrary.R.styleable.PopupWindow_android_popupAnimationStyle;
        public static final int PopupWindow_android_popupBackground =
                com.cyranor.filterlibrary.R.styleable.PopupWindow_android_popupBackground;
        public static final int PopupWindow_overlapAnchor =
                com.cyranor.filterlibrary.R.styleable.PopupWindow_overlapAnchor;
        public static final int[] PopupWindowBackgroundState =
                com.cyranor.filterlibrary.R.styleable.PopupWindowBackgroundState;
        public static final int PopupWindowBackgroundState_state_above_anchor =
                com.cyranor.filterlibrary.R.styleable.PopupWindowBackgroundState_state_above_anchor;
        public static final int[] RecycleListView =
                com.cyranor.filterlibrary.R.styleable.RecycleListView;
        public static final int RecycleListView_paddingBottomNoButtons =
                com.cyranor.filterlibrary.R.styleable.RecycleListView_paddingBottomNoButtons;
        public static final int RecycleListView_paddingTopNoTitle =
                com.cyranor.filterlibrary.R.styleable.RecycleListView_paddingTopNoTitle;
        public static final int[] RecyclerView = com.cyranor.filterlibrary.R.styleable.RecyclerView;
        public static final int RecyclerView_android_descendantFocusability =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_android_descendantFocusability;
        public static final int RecyclerView_android_orientation =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_android_orientation;
        public static final int RecyclerView_fastScrollEnabled =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_fastScrollEnabled;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_fastScrollHorizontalThumbDrawable;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_fastScrollHorizontalTrackDrawable;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_fastScrollVerticalThumbDrawable;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_fastScrollVerticalTrackDrawable;
        public static final int RecyclerView_layoutManager =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_layoutManager;
        public static final int RecyclerView_reverseLayout =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_reverseLayout;
        public static final int RecyclerView_spanCount =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_spanCount;
        public static final int RecyclerView_stackFromEnd =
                com.cyranor.filterlibrary.R.styleable.RecyclerView_stackFromEnd;
        public static final int[] SearchView = com.cyranor.filterlibrary.R.styleable.SearchView;
        public static final int SearchView_android_focusable =
                com.cyranor.filterlibrary.R.styleable.SearchView_android_focusable;
        public static final int SearchView_android_imeOptions =
                com.cyranor.filterlibrary.R.styleable.SearchView_android_imeOptions;
        public static final int SearchView_android_inputType =
                com.cyranor.filterlibrary.R.styleable.SearchView_android_inputType;
        public static final int SearchView_android_maxWidth =
                com.cyranor.filterlibrary.R.styleable.SearchView_android_maxWidth;
        public static final int SearchView_closeIcon =
                com.cyranor.filterlibrary.R.styleable.SearchView_closeIcon;
        public static final int SearchView_commitIcon =
                com.cyranor.filterlibrary.R.styleable.SearchView_commitIcon;
        public static final int SearchView_defaultQueryHint =
                com.cyranor.filterlibrary.R.styleable.SearchView_defaultQueryHint;
        public static final int SearchView_goIcon =
                com.cyranor.filterlibrary.R.styleable.SearchView_goIcon;
        public static final int SearchView_iconifiedByDefault =
                com.cyranor.filterlibrary.R.styleable.SearchView_iconifiedByDefault;
        public static final int SearchView_layout =
                com.cyranor.filterlibrary.R.styleable.SearchView_layout;
        public static final int SearchView_queryBackground =
                com.cyranor.filterlibrary.R.styleable.SearchView_queryBackground;
        public static final int SearchView_queryHint =
                com.cyranor.filterlibrary.R.styleable.SearchView_queryHint;
        public static final int SearchView_searchHintIcon =
                com.cyranor.filterlibrary.R.styleable.SearchView_searchHintIcon;
        public static final int SearchView_searchIcon =
                com.cyranor.filterlibrary.R.styleable.SearchView_searchIcon;
        public static final int SearchView_submitBackground =
                com.cyranor.filterlibrary.R.styleable.SearchView_submitBackground;
        public static final int SearchView_suggestionRowLayout =
                com.cyranor.filterlibrary.R.styleable.SearchView_suggestionRowLayout;
        public static final int SearchView_voiceIcon =
                com.cyranor.filterlibrary.R.styleable.SearchView_voiceIcon;
        public static final int[] Spinner = com.cyranor.filterlibrary.R.styleable.Spinner;
        public static final int Spinner_android_dropDownWidth =
                com.cyranor.filterlibrary.R.styleable.Spinner_android_dropDownWidth;
        public static final int Spinner_android_entries =
                com.cyranor.filterlibrary.R.styleable.Spinner_android_entries;
        public static final int Spinner_android_popupBackground =
                com.cyranor.filterlibrary.R.styleable.Spinner_android_popupBackground;
        public static final int Spinner_android_prompt =
                com.cyranor.filterlibrary.R.styleable.Spinner_android_prompt;
        public static final int Spinner_popupTheme =
                com.cyranor.filterlibrary.R.styleable.Spinner_popupTheme;
        public static final int[] StateListDrawable =
                com.cyranor.filterlibrary.R.styleable.StateListDrawable;
        public static final int StateListDrawable_android_constantSize =
                com.cyranor.filterlibrary.R.styleable.StateListDrawable_android_constantSize;
        public static final int StateListDrawable_android_dither =
                com.cyranor.filterlibrary.R.styleable.StateListDrawable_android_dither;
        public static final int StateListDrawable_android_enterFadeDuration =
                com.cyranor.filterlibrary.R.styleable.StateListDrawable_android_enterFadeDuration;
        public static final int StateListDrawable_android_exitFadeDuration =
                com.cyranor.filterlibrary.R.styleable.StateListDrawable_android_exitFadeDuration;
        public static final int StateListDrawable_android_variablePadding =
                com.cyranor.filterlibrary.R.styleable.StateListDrawable_android_variablePadding;
        public static final int StateListDrawable_android_visible =
                com.cyranor.filterlibrary.R.styleable.StateListDrawable_android_visible;
        public static final int[] StateListDrawableItem =
                com.cyranor.filterlibrary.R.styleable.StateListDrawableItem;
        public static final int StateListDrawableItem_android_drawable =
                com.cyranor.filterlibrary.R.styleable.StateListDrawableItem_android_drawable;
        public static final int[] SwitchCompat = com.cyranor.filterlibrary.R.styleable.SwitchCompat;
        public static final int SwitchCompat_android_textOff =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_android_textOff;
        public static final int SwitchCompat_android_textOn =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_android_textOn;
        public static final int SwitchCompat_android_thumb =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_android_thumb;
        public static final int SwitchCompat_showText =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_showText;
        public static final int SwitchCompat_splitTrack =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_splitTrack;
        public static final int SwitchCompat_switchMinWidth =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_switchMinWidth;
        public static final int SwitchCompat_switchPadding =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_switchPadding;
        public static final int SwitchCompat_switchTextAppearance =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_switchTextAppearance;
        public static final int SwitchCompat_thumbTextPadding =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_thumbTextPadding;
        public static final int SwitchCompat_thumbTint =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_thumbTint;
        public static final int SwitchCompat_thumbTintMode =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_thumbTintMode;
        public static final int SwitchCompat_track =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_track;
        public static final int SwitchCompat_trackTint =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_trackTint;
        public static final int SwitchCompat_trackTintMode =
                com.cyranor.filterlibrary.R.styleable.SwitchCompat_trackTintMode;
        public static final int[] TextAppearance =
                com.cyranor.filterlibrary.R.styleable.TextAppearance;
        public static final int TextAppearance_android_fontFamily =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_fontFamily;
        public static final int TextAppearance_android_shadowColor =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_shadowColor;
        public static final int TextAppearance_android_shadowDx =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_shadowDx;
        public static final int TextAppearance_android_shadowDy =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_shadowDy;
        public static final int TextAppearance_android_shadowRadius =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_shadowRadius;
        public static final int TextAppearance_android_textColor =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_textColor;
        public static final int TextAppearance_android_textColorHint =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_textColorHint;
        public static final int TextAppearance_android_textColorLink =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_textColorLink;
        public static final int TextAppearance_android_textSize =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_textSize;
        public static final int TextAppearance_android_textStyle =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_textStyle;
        public static final int TextAppearance_android_typeface =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_android_typeface;
        public static final int TextAppearance_fontFamily =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_fontFamily;
        public static final int TextAppearance_textAllCaps =
                com.cyranor.filterlibrary.R.styleable.TextAppearance_textAllCaps;
        public static final int[] Toolbar = com.cyranor.filterlibrary.R.styleable.Toolbar;
        public static final int Toolbar_android_gravity =
                com.cyranor.filterlibrary.R.styleable.Toolbar_android_gravity;
        public static final int Toolbar_android_minHeight =
                com.cyranor.filterlibrary.R.styleable.Toolbar_android_minHeight;
        public static final int Toolbar_buttonGravity =
                com.cyranor.filterlibrary.R.styleable.Toolbar_buttonGravity;
        public static final int Toolbar_collapseContentDescription =
                com.cyranor.filterlibrary.R.styleable.Toolbar_collapseContentDescription;
        public static final int Toolbar_collapseIcon =
                com.cyranor.filterlibrary.R.styleable.Toolbar_collapseIcon;
        public static final int Toolbar_contentInsetEnd =
                com.cyranor.filterlibrary.R.styleable.Toolbar_contentInsetEnd;
        public static final int Toolbar_contentInsetEndWithActions =
                com.cyranor.filterlibrary.R.styleable.Toolbar_contentInsetEndWithActions;
        public static final int Toolbar_contentInsetLeft =
                com.cyranor.filterlibrary.R.styleable.Toolbar_contentInsetLeft;
        public static final int Toolbar_contentInsetRight =
                com.cyranor.filterlibrary.R.styleable.Toolbar_contentInsetRight;
        public static final int Toolbar_contentInsetStart =
                com.cyranor.filterlibrary.R.styleable.Toolbar_contentInsetStart;
        public static final int Toolbar_contentInsetStartWithNavigation =
                com.cyranor.filterlibrary.R.styleable.Toolbar_contentInsetStartWithNavigation;
        public static final int Toolbar_logo = com.cyranor.filterlibrary.R.styleable.Toolbar_logo;
        public static final int Toolbar_logoDescription =
                com.cyranor.filterlibrary.R.styleable.Toolbar_logoDescription;
        public static final int Toolbar_maxButtonHeight =
                com.cyranor.filterlibrary.R.styleable.Toolbar_maxButtonHeight;
        public static final int Toolbar_navigationContentDescription =
                com.cyranor.filterlibrary.R.styleable.Toolbar_navigationContentDescription;
        public static final int Toolbar_navigationIcon =
                com.cyranor.filterlibrary.R.styleable.Toolbar_navigationIcon;
        public static final int Toolbar_popupTheme =
                com.cyranor.filterlibrary.R.styleable.Toolbar_popupTheme;
        public static final int Toolbar_subtitle =
                com.cyranor.filterlibrary.R.styleable.Toolbar_subtitle;
        public static final int Toolbar_subtitleTextAppearance =
                com.cyranor.filterlibrary.R.styleable.Toolbar_subtitleTextAppearance;
        public static final int Toolbar_subtitleTextColor =
                com.cyranor.filterlibrary.R.styleable.Toolbar_subtitleTextColor;
        public static final int Toolbar_title = com.cyranor.filterlibrary.R.styleable.Toolbar_title;

        static {
            GradientColorItem_android_offset =
                    com.cyranor.filterlibrary.R.styleable.GradientColorItem_android_offset;
            LinearConstraintLayout =
                    com.cyranor.filterlibrary.R.styleable.LinearConstraintLayout;
        }
        public static final int Toolbar_titleMargin = com.cyranor.filterlibrary.R.styleable.Toolbar_titleMargin;
        public static final int Toolbar_titleMarginBottom = com.cyranor.filterlibrary.R.styleable.Toolbar_titleMarginBottom;
        public static final int Toolbar_titleMarginEnd = com.cyranor.filterlibrary.R.styleable.Toolbar_titleMarginEnd;
        public static final int Toolbar_titleMarginStart = com.cyranor.filterlibrary.R.styleable.Toolbar_titleMarginStart;
        public static final int Toolbar_titleMarginTop = com.cyranor.filterlibrary.R.styleable.Toolbar_titleMarginTop;
        public static final int Toolbar_titleMargins = com.cyranor.filterlibrary.R.styleable.Toolbar_titleMargins;
        public static final int Toolbar_titleTextAppearance = com.cyranor.filterlibrary.R.styleable.Toolbar_titleTextAppearance;
        public static final int Toolbar_titleTextColor = com.cyranor.filterlibrary.R.styleable.Toolbar_titleTextColor;
        public static final int[] View = com.cyranor.filterlibrary.R.styleable.View;
        public static final int View_android_focusable = com.cyranor.filterlibrary.R.styleable.View_android_focusable;
        public static final int View_android_theme = com.cyranor.filterlibrary.R.styleable.View_android_theme;
        public static final int View_paddingEnd = com.cyranor.filterlibrary.R.styleable.View_paddingEnd;
        public static final int View_paddingStart = com.cyranor.filterlibrary.R.styleable.View_paddingStart;
        public static final int View_theme = com.cyranor.filterlibrary.R.styleable.View_theme;
        public static final int[] ViewBackgroundHelper = com.cyranor.filterlibrary.R.styleable.ViewBackgroundHelper;
        public static final int ViewBackgroundHelper_android_background = com.cyranor.filterlibrary.R.styleable.ViewBackgroundHelper_android_background;
        public static final int ViewBackgroundHelper_backgroundTint = com.cyranor.filterlibrary.R.styleable.ViewBackgroundHelper_backgroundTint;
        public static final int ViewBackgroundHelper_backgroundTintMode = com.cyranor.filterlibrary.R.styleable.ViewBackgroundHelper_backgroundTintMode;
        public static final int[] ViewStubCompat = com.cyranor.filterlibrary.R.styleable.ViewStubCompat;
        public static final int ViewStubCompat_android_id = com.cyranor.filterlibrary.R.styleable.ViewStubCompat_android_id;
        public static final int ViewStubCompat_android_inflatedId = com.cyranor.filterlibrary.R.styleable.ViewStubCompat_android_inflatedId;
        public static final int ViewStubCompat_android_layout = com.cyranor.filterlibrary.R.styleable.ViewStubCompat_android_layout;
    }

    public static final class anim {
        public static final int abc_fade_in = com.cyranor.filterlibrary.R.anim.abc_fade_in;
        public static final int abc_fade_out = com.cyranor.filterlibrary.R.anim.abc_fade_out;
        public static final int abc_grow_fade_in_from_bottom = com.cyranor.filterlibrary.R.anim.abc_grow_fade_in_from_bottom;
        public static final int abc_popup_enter = com.cyranor.filterlibrary.R.anim.abc_popup_enter;
        public static final int abc_popup_exit = com.cyranor.filterlibrary.R.anim.abc_popup_exit;
        public static final int abc_shrink_fade_out_from_bottom = com.cyranor.filterlibrary.R.anim.abc_shrink_fade_out_from_bottom;
        public static final int abc_slide_in_bottom = com.cyranor.filterlibrary.R.anim.abc_slide_in_bottom;
        public static final int abc_slide_in_top = com.cyranor.filterlibrary.R.anim.abc_slide_in_top;
        public static final int abc_slide_out_bottom = com.cyranor.filterlibrary.R.anim.abc_slide_out_bottom;
        public static final int abc_slide_out_top = com.cyranor.filterlibrary.R.anim.abc_slide_out_top;
        public static final int abc_tooltip_enter = com.cyranor.filterlibrary.R.anim.abc_tooltip_enter;
        public static final int abc_tooltip_exit = com.cyranor.filterlibrary.R.anim.abc_tooltip_exit;
        public static final int anim_fade_in = com.cyranor.filterlibrary.R.anim.anim_fade_in;
        public static final int anim_fade_out = com.cyranor.filterlibrary.R.anim.anim_fade_out;
        public static final int anim_slide_down = com.cyranor.filterlibrary.R.anim.anim_slide_down;
        public static final int anim_slide_up = com.cyranor.filterlibrary.R.anim.anim_slide_up;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = com.cyranor.filterlibrary.R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar = com.cyranor.filterlibrary.R.bool.abc_allow_stacked_button_bar;
        public static final int abc_config_actionMenuItemAllCaps = com.cyranor.filterlibrary.R.bool.abc_config_actionMenuItemAllCaps;
    }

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
        public static final int dialogCornerRadius = com.cyranor.filterlibrary.R.attr.dialogCornerRadius;
        public static final int dialogPreferredPadding = com.cyranor.filterlibrary.R.attr.dialogPreferredPadding;
        public static final int dialogTheme = com.cyranor.filterlibrary.R.attr.dialogTheme;
        public static final int displayOptions = com.cyranor.filterlibrary.R.attr.displayOptions;
        public static final int divider = com.cyranor.filterlibrary.R.attr.divider;
        public static final int dividerHorizontal = com.cyranor.filterlibrary.R.attr.dividerHorizontal;
        public static final int dividerPadding = com.cyranor.filterlibrary.R.attr.dividerPadding;
        public static final int dividerVertical = com.cyranor.filterlibrary.R.attr.dividerVertical;
        public static final int drawableSize = com.cyranor.filterlibrary.R.attr.drawableSize;
        public static final int drawerArrowStyle = com.cyranor.filterlibrary.R.attr.drawerArrowStyle;
        public static final int dropDownListViewStyle = com.cyranor.filterlibrary.R.attr.dropDownListViewStyle;
        public static final int dropdownListPreferredItemHeight = com.cyranor.filterlibrary.R.attr.dropdownListPreferredItemHeight;
        public static final int editTextBackground = com.cyranor.filterlibrary.R.attr.editTextBackground;
        public static final int editTextColor = com.cyranor.filterlibrary.R.attr.editTextColor;
        public static final int editTextStyle = com.cyranor.filterlibrary.R.attr.editTextStyle;
        public static final int elevation = com.cyranor.filterlibrary.R.attr.elevation;
        public static final int emptyVisibility = com.cyranor.filterlibrary.R.attr.emptyVisibility;
        public static final int expandActivityOverflowButtonDrawable = com.cyranor.filterlibrary.R.attr.expandActivityOverflowButtonDrawable;
        public static final int fastScrollEnabled = com.cyranor.filterlibrary.R.attr.fastScrollEnabled;
        public static final int fastScrollHorizontalThumbDrawable = com.cyranor.filterlibrary.R.attr.fastScrollHorizontalThumbDrawable;
        public static final int fastScrollHorizontalTrackDrawable = com.cyranor.filterlibrary.R.attr.fastScrollHorizontalTrackDrawable;
        public static final int fastScrollVerticalThumbDrawable = com.cyranor.filterlibrary.R.attr.fastScrollVerticalThumbDrawable;
        public static final int fastScrollVerticalTrackDrawable = com.cyranor.filterlibrary.R.attr.fastScrollVerticalTrackDrawable;
        public static final int firstBaselineToTopHeight = com.cyranor.filterlibrary.R.attr.firstBaselineToTopHeight;
        public static final int font = com.cyranor.filterlibrary.R.attr.font;
        public static final int fontFamily = com.cyranor.filterlibrary.R.attr.fontFamily;
        public static final int fontProviderAuthority = com.cyranor.filterlibrary.R.attr.fontProviderAuthority;
        public static final int fontProviderCerts = com.cyranor.filterlibrary.R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy = com.cyranor.filterlibrary.R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout = com.cyranor.filterlibrary.R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage = com.cyranor.filterlibrary.R.attr.fontProviderPackage;
        public static final int fontProviderQuery = com.cyranor.filterlibrary.R.attr.fontProviderQuery;
        public static final int fontStyle = com.cyranor.filterlibrary.R.attr.fontStyle;
        public static final int fontVariationSettings = com.cyranor.filterlibrary.R.attr.fontVariationSettings;
        public static final int fontWeight = com.cyranor.filterlibrary.R.attr.fontWeight;
        public static final int gapBetweenBars = com.cyranor.filterlibrary.R.attr.gapBetweenBars;
        public static final int goIcon = com.cyranor.filterlibrary.R.attr.goIcon;
        public static final int height = com.cyranor.filterlibrary.R.attr.height;
        public static final int hideOnContentScroll = com.cyranor.filterlibrary.R.attr.hideOnContentScroll;
        public static final int homeAsUpIndicator = com.cyranor.filterlibrary.R.attr.homeAsUpIndicator;
        public static final int homeLayout = com.cyranor.filterlibrary.R.attr.homeLayout;
        public static final int icon = com.cyranor.filterlibrary.R.attr.icon;
        public static final int iconTint = com.cyranor.filterlibrary.R.attr.iconTint;
        public static final int iconTintMode = com.cyranor.filterlibrary.R.attr.iconTintMode;
        public static final int iconifiedByDefault = com.cyranor.filterlibrary.R.attr.iconifiedByDefault;
        public static final int imageButtonStyle = com.cyranor.filterlibrary.R.attr.imageButtonStyle;
        public static final int indeterminateProgressStyle = com.cyranor.filterlibrary.R.attr.indeterminateProgressStyle;
        public static final int initialActivityCount = com.cyranor.filterlibrary.R.attr.initialActivityCount;
        public static final int isLightTheme = com.cyranor.filterlibrary.R.attr.isLightTheme;
        public static final int itemPadding = com.cyranor.filterlibrary.R.attr.itemPadding;
        public static final int keylines = com.cyranor.filterlibrary.R.attr.keylines;
        public static final int lastBaselineToBottomHeight = com.cyranor.filterlibrary.R.attr.lastBaselineToBottomHeight;
        public static final int layout = com.cyranor.filterlibrary.R.attr.layout;
        public static final int layoutManager = com.cyranor.filterlibrary.R.attr.layoutManager;
        public static final int layout_anchor = com.cyranor.filterlibrary.R.attr.layout_anchor;
        public static final int layout_anchorGravity = com.cyranor.filterlibrary.R.attr.layout_anchorGravity;
        public static final int layout_behavior = com.cyranor.filterlibrary.R.attr.layout_behavior;
        public static final int layout_constrainedHeight = com.cyranor.filterlibrary.R.attr.layout_constrainedHeight;
        public static final int layout_constrainedWidth = com.cyranor.filterlibrary.R.attr.layout_constrainedWidth;
        public static final int layout_constraintBaseline_creator = com.cyranor.filterlibrary.R.attr.layout_constraintBaseline_creator;
        public static final int layout_constraintBaseline_toBaselineOf = com.cyranor.filterlibrary.R.attr.layout_constraintBaseline_toBaselineOf;
        public static final int layout_constraintBottom_creator = com.cyranor.filterlibrary.R.attr.layout_constraintBottom_creator;
        public static final int layout_constraintBottom_toBottomOf = com.cyranor.filterlibrary.R.attr.layout_constraintBottom_toBottomOf;
        public static final int layout_constraintBottom_toTopOf = com.cyranor.filterlibrary.R.attr.layout_constraintBottom_toTopOf;
        public static final int layout_constraintCircle = com.cyranor.filterlibrary.R.attr.layout_constraintCircle;
        public static final int layout_constraintCircleAngle = com.cyranor.filterlibrary.R.attr.layout_constraintCircleAngle;
        public static final int layout_constraintCircleRadius = com.cyranor.filterlibrary.R.attr.layout_constraintCircleRadius;
        public static final int layout_constraintDimensionRatio = com.cyranor.filterlibrary.R.attr.layout_constraintDimensionRatio;
        public static final int layout_constraintEnd_toEndOf = com.cyranor.filterlibrary.R.attr.layout_constraintEnd_toEndOf;
        public static final int layout_constraintEnd_toStartOf = com.cyranor.filterlibrary.R.attr.layout_constraintEnd_toStartOf;
        public static final int layout_constraintGuide_begin = com.cyranor.filterlibrary.R.attr.layout_constraintGuide_begin;
        public static final int layout_constraintGuide_end = com.cyranor.filterlibrary.R.attr.layout_constraintGuide_end;
        public static final int layout_constraintGuide_percent = com.cyranor.filterlibrary.R.attr.layout_constraintGuide_percent;
        public static final int layout_constraintHeight_default = com.cyranor.filterlibrary.R.attr.layout_constraintHeight_default;
        public static final int layout_constraintHeight_max = com.cyranor.filterlibrary.R.attr.layout_constraintHeight_max;
        public static final int layout_constraintHeight_min = com.cyranor.filterlibrary.R.attr.layout_constraintHeight_min;
        public static final int layout_constraintHeight_percent = com.cyranor.filterlibrary.R.attr.layout_constraintHeight_percent;
        public static final int layout_constraintHorizontal_bias = com.cyranor.filterlibrary.R.attr.layout_constraintHorizontal_bias;
        public static final int layout_constraintHorizontal_chainStyle = com.cyranor.filterlibrary.R.attr.layout_constraintHorizontal_chainStyle;
        public static final int layout_constraintHorizontal_weight = com.cyranor.filterlibrary.R.attr.layout_constraintHorizontal_weight;
        public static final int layout_constraintLeft_creator = com.cyranor.filterlibrary.R.attr.layout_constraintLeft_creator;
        public static final int layout_constraintLeft_toLeftOf = com.cyranor.filterlibrary.R.attr.layout_constraintLeft_toLeftOf;
        public static final int layout_constraintLeft_toRightOf = com.cyranor.filterlibrary.R.attr.layout_constraintLeft_toRightOf;
        public static final int layout_constraintRight_creator = com.cyranor.filterlibrary.R.attr.layout_constraintRight_creator;
        public static final int layout_constraintRight_toLeftOf = com.cyranor.filterlibrary.R.attr.layout_constraintRight_toLeftOf;
        public static final int layout_constraintRight_toRightOf = com.cyranor.filterlibrary.R.attr.layout_constraintRight_toRightOf;
        public static final int layout_constraintStart_toEndOf = com.cyranor.filterlibrary.R.attr.layout_constraintStart_toEndOf;
        public static final int layout_constraintStart_toStartOf = com.cyranor.filterlibrary.R.attr.layout_constraintStart_toStartOf;
        public static final int layout_constraintTop_creator = com.cyranor.filterlibrary.R.attr.layout_constraintTop_creator;
        public static final int layout_constraintTop_toBottomOf = com.cyranor.filterlibrary.R.attr.layout_constraintTop_toBottomOf;
        public static final int layout_constraintTop_toTopOf = com.cyranor.filterlibrary.R.attr.layout_constraintTop_toTopOf;
        public static final int layout_constraintVertical_bias = com.cyranor.filterlibrary.R.attr.layout_constraintVertical_bias;
        public static final int layout_constraintVertical_chainStyle = com.cyranor.filterlibrary.R.attr.layout_constraintVertical_chainStyle;
        public static final int layout_constraintVertical_weight = com.cyranor.filterlibrary.R.attr.layout_constraintVertical_weight;
        public static final int layout_constraintWidth_default = com.cyranor.filterlibrary.R.attr.layout_constraintWidth_default;
        public static final int layout_constraintWidth_max = com.cyranor.filterlibrary.R.attr.layout_constraintWidth_max;
        public static final int layout_constraintWidth_min = com.cyranor.filterlibrary.R.attr.layout_constraintWidth_min;
        public static final int layout_constraintWidth_percent = com.cyranor.filterlibrary.R.attr.layout_constraintWidth_percent;
        public static final int layout_dodgeInsetEdges = com.cyranor.filterlibrary.R.attr.layout_dodgeInsetEdges;
        public static final int layout_editor_absoluteX = com.cyranor.filterlibrary.R.attr.layout_editor_absoluteX;
        public static final int layout_editor_absoluteY = com.cyranor.filterlibrary.R.attr.layout_editor_absoluteY;
        public static final int layout_goneMarginBottom = com.cyranor.filterlibrary.R.attr.layout_goneMarginBottom;
        public static final int layout_goneMarginEnd = com.cyranor.filterlibrary.R.attr.layout_goneMarginEnd;
        public static final int layout_goneMarginLeft = com.cyranor.filterlibrary.R.attr.layout_goneMarginLeft;
        public static final int layout_goneMarginRight = com.cyranor.filterlibrary.R.attr.layout_goneMarginRight;
        public static final int layout_goneMarginStart = com.cyranor.filterlibrary.R.attr.layout_goneMarginStart;
        public static final int layout_goneMarginTop = com.cyranor.filterlibrary.R.attr.layout_goneMarginTop;
        public static final int layout_insetEdge = com.cyranor.filterlibrary.R.attr.layout_insetEdge;
        public static final int layout_keyline = com.cyranor.filterlibrary.R.attr.layout_keyline;
        public static final int layout_optimizationLevel = com.cyranor.filterlibrary.R.attr.layout_optimizationLevel;
        public static final int lineHeight = com.cyranor.filterlibrary.R.attr.lineHeight;
        public static final int listChoiceBackgroundIndicator = com.cyranor.filterlibrary.R.attr.listChoiceBackgroundIndicator;
        public static final int listDividerAlertDialog = com.cyranor.filterlibrary.R.attr.listDividerAlertDialog;
        public static final int listItemLayout = com.cyranor.filterlibrary.R.attr.listItemLayout;
        public static final int listLayout = com.cyranor.filterlibrary.R.attr.listLayout;
        public static final int listMenuViewStyle = com.cyranor.filterlibrary.R.attr.listMenuViewStyle;
        public static final int listPopupWindowStyle = com.cyranor.filterlibrary.R.attr.listPopupWindowStyle;
        public static final int listPreferredItemHeight = com.cyranor.filterlibrary.R.attr.listPreferredItemHeight;
        public static final int listPreferredItemHeightLarge = com.cyranor.filterlibrary.R.attr.listPreferredItemHeightLarge;
        public static final int listPreferredItemHeightSmall = com.cyranor.filterlibrary.R.attr.listPreferredItemHeightSmall;
        public static final int listPreferredItemPaddingLeft = com.cyranor.filterlibrary.R.attr.listPreferredItemPaddingLeft;
        public static final int listPreferredItemPaddingRight = com.cyranor.filterlibrary.R.attr.listPreferredItemPaddingRight;
        public static final int logo = com.cyranor.filterlibrary.R.attr.logo;
        public static final int logoDescription = com.cyranor.filterlibrary.R.attr.logoDescription;
        public static final int maxButtonHeight = com.cyranor.filterlibrary.R.attr.maxButtonHeight;
        public static final int measureWithLargestChild = com.cyranor.filterlibrary.R.attr.measureWithLargestChild;
        public static final int multiChoiceItemLayout = com.cyranor.filterlibrary.R.attr.multiChoiceItemLayout;
        public static final int navigationContentDescription = com.cyranor.filterlibrary.R.attr.navigationContentDescription;
        public static final int navigationIcon = com.cyranor.filterlibrary.R.attr.navigationIcon;
        public static final int navigationMode = com.cyranor.filterlibrary.R.attr.navigationMode;
        public static final int numericModifiers = com.cyranor.filterlibrary.R.attr.numericModifiers;
        public static final int overlapAnchor = com.cyranor.filterlibrary.R.attr.overlapAnchor;
        public static final int paddingBottomNoButtons = com.cyranor.filterlibrary.R.attr.paddingBottomNoButtons;
        public static final int paddingEnd = com.cyranor.filterlibrary.R.attr.paddingEnd;
        public static final int paddingStart = com.cyranor.filterlibrary.R.attr.paddingStart;
        public static final int paddingTopNoTitle = com.cyranor.filterlibrary.R.attr.paddingTopNoTitle;
        public static final int panelBackground = com.cyranor.filterlibrary.R.attr.panelBackground;
        public static final int panelMenuListTheme = com.cyranor.filterlibrary.R.attr.panelMenuListTheme;
        public static final int panelMenuListWidth = com.cyranor.filterlibrary.R.attr.panelMenuListWidth;
        public static final int popupMenuStyle = com.cyranor.filterlibrary.R.attr.popupMenuStyle;
        public static final int popupTheme = com.cyranor.filterlibrary.R.attr.popupTheme;
        public static final int popupWindowStyle = com.cyranor.filterlibrary.R.attr.popupWindowStyle;
        public static final int preserveIconSpacing = com.cyranor.filterlibrary.R.attr.preserveIconSpacing;
        public static final int progressBarPadding = com.cyranor.filterlibrary.R.attr.progressBarPadding;
        public static final int progressBarStyle = com.cyranor.filterlibrary.R.attr.progressBarStyle;
        public static final int queryBackground = com.cyranor.filterlibrary.R.attr.queryBackground;
        public static final int queryHint = com.cyranor.filterlibrary.R.attr.queryHint;
        public static final int radioButtonStyle = com.cyranor.filterlibrary.R.attr.radioButtonStyle;
        public static final int ratingBarStyle = com.cyranor.filterlibrary.R.attr.ratingBarStyle;
        public static final int ratingBarStyleIndicator = com.cyranor.filterlibrary.R.attr.ratingBarStyleIndicator;
        public static final int ratingBarStyleSmall = com.cyranor.filterlibrary.R.attr.ratingBarStyleSmall;
        public static final int reverseLayout = com.cyranor.filterlibrary.R.attr.reverseLayout;
        public static final int searchHintIcon = com.cyranor.filterlibrary.R.attr.searchHintIcon;
        public static final int searchIcon = com.cyranor.filterlibrary.R.attr.searchIcon;
        public static final int searchViewStyle = com.cyranor.filterlibrary.R.attr.searchViewStyle;
        public static final int seekBarStyle = com.cyranor.filterlibrary.R.attr.seekBarStyle;
        public static final int selectableItemBackground = com.cyranor.filterlibrary.R.attr.selectableItemBackground;
        public static final int selectableItemBackgroundBorderless = com.cyranor.filterlibrary.R.attr.selectableItemBackgroundBorderless;
        public static final int showAsAction = com.cyranor.filterlibrary.R.attr.showAsAction;
        public static final int showDividers = com.cyranor.filterlibrary.R.attr.showDividers;
        public static final int showText = com.cyranor.filterlibrary.R.attr.showText;
        public static final int showTitle = com.cyranor.filterlibrary.R.attr.showTitle;
        public static final int singleChoiceItemLayout = com.cyranor.filterlibrary.R.attr.singleChoiceItemLayout;
        public static final int spanCount = com.cyranor.filterlibrary.R.attr.spanCount;
        public static final int spinBars = com.cyranor.filterlibrary.R.attr.spinBars;
        public static final int spinnerDropDownItemStyle = com.cyranor.filterlibrary.R.attr.spinnerDropDownItemStyle;
        public static final int spinnerStyle = com.cyranor.filterlibrary.R.attr.spinnerStyle;
        public static final int splitTrack = com.cyranor.filterlibrary.R.attr.splitTrack;
        public static final int srcCompat = com.cyranor.filterlibrary.R.attr.srcCompat;
        public static final int stackFromEnd = com.cyranor.filterlibrary.R.attr.stackFromEnd;
        public static final int state_above_anchor = com.cyranor.filterlibrary.R.attr.state_above_anchor;
        public static final int statusBarBackground = com.cyranor.filterlibrary.R.attr.statusBarBackground;
        public static final int subMenuArrow = com.cyranor.filterlibrary.R.attr.subMenuArrow;
        public static final int submitBackground = com.cyranor.filterlibrary.R.attr.submitBackground;
        public static final int subtitle = com.cyranor.filterlibrary.R.attr.subtitle;
        public static final int subtitleTextAppearance = com.cyranor.filterlibrary.R.attr.subtitleTextAppearance;
        public static final int subtitleTextColor = com.cyranor.filterlibrary.R.attr.subtitleTextColor;
        public static final int subtitleTextStyle = com.cyranor.filterlibrary.R.attr.subtitleTextStyle;
        public static final int suggestionRowLayout = com.cyranor.filterlibrary.R.attr.suggestionRowLayout;
        public static final int switchMinWidth = com.cyranor.filterlibrary.R.attr.switchMinWidth;
        public static final int switchPadding = com.cyranor.filterlibrary.R.attr.switchPadding;
        public static final int switchStyle = com.cyranor.filterlibrary.R.attr.switchStyle;
        public static final int switchTextAppearance = com.cyranor.filterlibrary.R.attr.switchTextAppearance;
        public static final int textAllCaps = com.cyranor.filterlibrary.R.attr.textAllCaps;
        public static final int textAppearanceLargePopupMenu = com.cyranor.filterlibrary.R.attr.textAppearanceLargePopupMenu;
        public static final int textAppearanceListItem = com.cyranor.filterlibrary.R.attr.textAppearanceListItem;
        public static final int textAppearanceListItemSecondary = com.cyranor.filterlibrary.R.attr.textAppearanceListItemSecondary;
        public static final int textAppearanceListItemSmall = com.cyranor.filterlibrary.R.attr.textAppearanceListItemSmall;
        public static final int textAppearancePopupMenuHeader = com.cyranor.filterlibrary.R.attr.textAppearancePopupMenuHeader;
        public static final int textAppearanceSearchResultSubtitle = com.cyranor.filterlibrary.R.attr.textAppearanceSearchResultSubtitle;
        public static final int textAppearanceSearchResultTitle = com.cyranor.filterlibrary.R.attr.textAppearanceSearchResultTitle;
        public static final int textAppearanceSmallPopupMenu = com.cyranor.filterlibrary.R.attr.textAppearanceSmallPopupMenu;
        public static final int textColorAlertDialogListItem = com.cyranor.filterlibrary.R.attr.textColorAlertDialogListItem;
        public static final int textColorSearchUrl = com.cyranor.filterlibrary.R.attr.textColorSearchUrl;
        public static final int theme = com.cyranor.filterlibrary.R.attr.theme;
        public static final int thickness = com.cyranor.filterlibrary.R.attr.thickness;
        public static final int thumbTextPadding = com.cyranor.filterlibrary.R.attr.thumbTextPadding;
        public static final int thumbTint = com.cyranor.filterlibrary.R.attr.thumbTint;
        public static final int thumbTintMode = com.cyranor.filterlibrary.R.attr.thumbTintMode;
        public static final int tickMark = com.cyranor.filterlibrary.R.attr.tickMark;
        public static final int tickMarkTint = com.cyranor.filterlibrary.R.attr.tickMarkTint;
        public static final int tickMarkTintMode = com.cyranor.filterlibrary.R.attr.tickMarkTintMode;
        public static final int tint = com.cyranor.filterlibrary.R.attr.tint;
        public static final int tintMode = com.cyranor.filterlibrary.R.attr.tintMode;
        public static final int title = com.cyranor.filterlibrary.R.attr.title;
        public static final int titleMargin = com.cyranor.filterlibrary.R.attr.titleMargin;
        public static final int titleMarginBottom = com.cyranor.filterlibrary.R.attr.titleMarginBottom;
        public static final int titleMarginEnd = com.cyranor.filterlibrary.R.attr.titleMarginEnd;
        public static final int titleMarginStart = com.cyranor.filterlibrary.R.attr.titleMarginStart;
        public static final int titleMarginTop = com.cyranor.filterlibrary.R.attr.titleMarginTop;
        public static final int titleMargins = com.cyranor.filterlibrary.R.attr.titleMargins;
        public static final int titleTextAppearance = com.cyranor.filterlibrary.R.attr.titleTextAppearance;
        public static final int titleTextColor = com.cyranor.filterlibrary.R.attr.titleTextColor;
        public static final int titleTextStyle = com.cyranor.filterlibrary.R.attr.titleTextStyle;
        public static final int toolbarNavigationButtonStyle = com.cyranor.filterlibrary.R.attr.toolbarNavigationButtonStyle;
        public static final int toolbarStyle = com.cyranor.filterlibrary.R.attr.toolbarStyle;
        public static final int tooltipForegroundColor = com.cyranor.filterlibrary.R.attr.tooltipForegroundColor;
        public static final int tooltipFrameBackground = com.cyranor.filterlibrary.R.attr.tooltipFrameBackground;
        public static final int tooltipText = com.cyranor.filterlibrary.R.attr.tooltipText;
        public static final int track = com.cyranor.filterlibrary.R.attr.track;
        public static final int trackTint = com.cyranor.filterlibrary.R.attr.trackTint;
        public static final int trackTintMode = com.cyranor.filterlibrary.R.attr.trackTintMode;
        public static final int ttcIndex = com.cyranor.filterlibrary.R.attr.ttcIndex;
        public static final int viewInflaterClass = com.cyranor.filterlibrary.R.attr.viewInflaterClass;
        public static final int voiceIcon = com.cyranor.filterlibrary.R.attr.voiceIcon;
        public static final int windowActionBar = com.cyranor.filterlibrary.R.attr.windowActionBar;
        public static final int windowActionBarOverlay = com.cyranor.filterlibrary.R.attr.windowActionBarOverlay;
        public static final int windowActionModeOverlay = com.cyranor.filterlibrary.R.attr.windowActionModeOverlay;
        public static final int windowFixedHeightMajor = com.cyranor.filterlibrary.R.attr.windowFixedHeightMajor;
        public static final int windowFixedHeightMinor = com.cyranor.filterlibrary.R.attr.windowFixedHeightMinor;
        public static final int windowFixedWidthMajor = com.cyranor.filterlibrary.R.attr.windowFixedWidthMajor;
        public static final int windowFixedWidthMinor = com.cyranor.filterlibrary.R.attr.windowFixedWidthMinor;
        public static final int windowMinWidthMajor = com.cyranor.filterlibrary.R.attr.windowMinWidthMajor;
        public static final int windowMinWidthMinor = com.cyranor.filterlibrary.R.attr.windowMinWidthMinor;
        public static final int windowNoTitle = com.cyranor.filterlibrary.R.attr.windowNoTitle;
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

    public static final class integer {
        public static final int abc_config_activityDefaultDur = com.cyranor.filterlibrary.R.integer.abc_config_activityDefaultDur;

        public static final int abc_config_activityShortDur = com.cyranor.filterlibrary.R.integer.abc_config_activityShortDur;

        public static final int cancel_button_image_alpha = com.cyranor.filterlibrary.R.integer.cancel_button_image_alpha;

        public static final int config_tooltipAnimTime = com.cyranor.filterlibrary.R.integer.config_tooltipAnimTime;

        public static final int status_bar_notification_info_maxnum = com.cyranor.filterlibrary.R.integer.status_bar_notification_info_maxnum;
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

    public static final class style {
        public static final int AlertDialog_AppCompat = com.cyranor.filterlibrary.R.style.AlertDialog_AppCompat;
        public static final int AlertDialog_AppCompat_Light = com.cyranor.filterlibrary.R.style.AlertDialog_AppCompat_Light;
        public static final int Animation_AppCompat_Dialog = com.cyranor.filterlibrary.R.style.Animation_AppCompat_Dialog;
        public static final int Animation_AppCompat_DropDownUp = com.cyranor.filterlibrary.R.style.Animation_AppCompat_DropDownUp;
        public static final int Animation_AppCompat_Tooltip = com.cyranor.filterlibrary.R.style.Animation_AppCompat_Tooltip;
        public static final int Base_AlertDialog_AppCompat = com.cyranor.filterlibrary.R.style.Base_AlertDialog_AppCompat;
        public static final int Base_AlertDialog_AppCompat_Light = com.cyranor.filterlibrary.R.style.Base_AlertDialog_AppCompat_Light;
        public static final int Base_Animation_AppCompat_Dialog = com.cyranor.filterlibrary.R.style.Base_Animation_AppCompat_Dialog;
        public static final int Base_Animation_AppCompat_DropDownUp = com.cyranor.filterlibrary.R.style.Base_Animation_AppCompat_DropDownUp;
        public static final int Base_Animation_AppCompat_Tooltip = com.cyranor.filterlibrary.R.style.Base_Animation_AppCompat_Tooltip;
        public static final int Base_DialogWindowTitleBackground_AppCompat = com.cyranor.filterlibrary.R.style.Base_DialogWindowTitleBackground_AppCompat;
        public static final int Base_DialogWindowTitle_AppCompat = com.cyranor.filterlibrary.R.style.Base_DialogWindowTitle_AppCompat;
        public static final int Base_TextAppearance_AppCompat = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat;
        public static final int Base_TextAppearance_AppCompat_Body1 = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Body1;
        public static final int Base_TextAppearance_AppCompat_Body2 = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Body2;
        public static final int Base_TextAppearance_AppCompat_Button = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Button;
        public static final int Base_TextAppearance_AppCompat_Caption = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Caption;
        public static final int Base_TextAppearance_AppCompat_Display1 = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Display1;
        public static final int Base_TextAppearance_AppCompat_Display2 = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Display2;
        public static final int Base_TextAppearance_AppCompat_Display3 = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Display3;
        public static final int Base_TextAppearance_AppCompat_Display4 = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Display4;
        public static final int Base_TextAppearance_AppCompat_Headline = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Headline;
        public static final int Base_TextAppearance_AppCompat_Inverse = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Inverse;
        public static final int Base_TextAppearance_AppCompat_Large = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Large;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Large_Inverse;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Medium = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Medium;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Medium_Inverse;
        public static final int Base_TextAppearance_AppCompat_Menu = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Menu;
        public static final int Base_TextAppearance_AppCompat_SearchResult = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_SearchResult;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_SearchResult_Title;
        public static final int Base_TextAppearance_AppCompat_Small = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Small;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Small_Inverse;
        public static final int Base_TextAppearance_AppCompat_Subhead = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Subhead;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
        public static final int Base_TextAppearance_AppCompat_Title = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Title;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Tooltip = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Tooltip;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_Switch;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = com.cyranor.filterlibrary.R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = com.cyranor.filterlibrary.R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = com.cyranor.filterlibrary.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = com.cyranor.filterlibrary.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
        public static final int Base_ThemeOverlay_AppCompat = com.cyranor.filterlibrary.R.style.Base_ThemeOverlay_AppCompat;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = com.cyranor.filterlibrary.R.style.Base_ThemeOverlay_AppCompat_ActionBar;
        public static final int Base_ThemeOverlay_AppCompat_Dark = com.cyranor.filterlibrary.R.style.Base_ThemeOverlay_AppCompat_Dark;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = com.cyranor.filterlibrary.R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = com.cyranor.filterlibrary.R.style.Base_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = com.cyranor.filterlibrary.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert;
        public static final int Base_ThemeOverlay_AppCompat_Light = com.cyranor.filterlibrary.R.style.Base_ThemeOverlay_AppCompat_Light;
        public static final int Base_Theme_AppCompat = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat;
        public static final int Base_Theme_AppCompat_CompactMenu = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_CompactMenu;
        public static final int Base_Theme_AppCompat_Dialog = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Dialog;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_DialogWhenLarge;
        public static final int Base_Theme_AppCompat_Dialog_Alert = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Dialog_Alert;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Dialog_FixedSize;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Dialog_MinWidth;
        public static final int Base_Theme_AppCompat_Light = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Light;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Light_DarkActionBar;
        public static final int Base_Theme_AppCompat_Light_Dialog = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Light_Dialog;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Light_Dialog_Alert;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = com.cyranor.filterlibrary.R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = com.cyranor.filterlibrary.R.style.Base_V21_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_V21_Theme_AppCompat = com.cyranor.filterlibrary.R.style.Base_V21_Theme_AppCompat;
        public static final int Base_V21_Theme_AppCompat_Dialog = com.cyranor.filterlibrary.R.style.Base_V21_Theme_AppCompat_Dialog;
        public static final int Base_V21_Theme_AppCompat_Light = com.cyranor.filterlibrary.R.style.Base_V21_Theme_AppCompat_Light;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = com.cyranor.filterlibrary.R.style.Base_V21_Theme_AppCompat_Light_Dialog;
        public static final int Base_V22_Theme_AppCompat = com.cyranor.filterlibrary.R.style.Base_V22_Theme_AppCompat;
        public static final int Base_V22_Theme_AppCompat_Light = com.cyranor.filterlibrary.R.style.Base_V22_Theme_AppCompat_Light;
        public static final int Base_V23_Theme_AppCompat = com.cyranor.filterlibrary.R.style.Base_V23_Theme_AppCompat;
        public static final int Base_V23_Theme_AppCompat_Light = com.cyranor.filterlibrary.R.style.Base_V23_Theme_AppCompat_Light;
        public static final int Base_V26_Theme_AppCompat = com.cyranor.filterlibrary.R.style.Base_V26_Theme_AppCompat;
        public static final int Base_V26_Theme_AppCompat_Light = com.cyranor.filterlibrary.R.style.Base_V26_Theme_AppCompat_Light;
        public static final int Base_V26_Widget_AppCompat_Toolbar = com.cyranor.filterlibrary.R.style.Base_V26_Widget_AppCompat_Toolbar;
        public static final int Base_V28_Theme_AppCompat = com.cyranor.filterlibrary.R.style.Base_V28_Theme_AppCompat;
        public static final int Base_V28_Theme_AppCompat_Light = com.cyranor.filterlibrary.R.style.Base_V28_Theme_AppCompat_Light;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = com.cyranor.filterlibrary.R.style.Base_V7_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_V7_Theme_AppCompat = com.cyranor.filterlibrary.R.style.Base_V7_Theme_AppCompat;
        public static final int Base_V7_Theme_AppCompat_Dialog = com.cyranor.filterlibrary.R.style.Base_V7_Theme_AppCompat_Dialog;
        public static final int Base_V7_Theme_AppCompat_Light = com.cyranor.filterlibrary.R.style.Base_V7_Theme_AppCompat_Light;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = com.cyranor.filterlibrary.R.style.Base_V7_Theme_AppCompat_Light_Dialog;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = com.cyranor.filterlibrary.R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
        public static final int Base_V7_Widget_AppCompat_EditText = com.cyranor.filterlibrary.R.style.Base_V7_Widget_AppCompat_EditText;
        public static final int Base_V7_Widget_AppCompat_Toolbar = com.cyranor.filterlibrary.R.style.Base_V7_Widget_AppCompat_Toolbar;
        public static final int Base_Widget_AppCompat_ActionBar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActionBar;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActionBar_Solid;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActionBar_TabBar;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActionBar_TabText;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActionBar_TabView;
        public static final int Base_Widget_AppCompat_ActionButton = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActionButton;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActionButton_CloseMode;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActionButton_Overflow;
        public static final int Base_Widget_AppCompat_ActionMode = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActionMode;
        public static final int Base_Widget_AppCompat_ActivityChooserView = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ActivityChooserView;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_AutoCompleteTextView;
        public static final int Base_Widget_AppCompat_Button = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Button;
        public static final int TextAppearance_Compat_Notification = com.cyranor.filterlibrary.R.style.TextAppearance_Compat_Notification;
        public static final int TextAppearance_Compat_Notification_Info = com.cyranor.filterlibrary.R.style.TextAppearance_Compat_Notification_Info;
        public static final int TextAppearance_Compat_Notification_Line2 = com.cyranor.filterlibrary.R.style.TextAppearance_Compat_Notification_Line2;
        public static final int TextAppearance_Compat_Notification_Time = com.cyranor.filterlibrary.R.style.TextAppearance_Compat_Notification_Time;
        public static final int TextAppearance_Compat_Notification_Title = com.cyranor.filterlibrary.R.style.TextAppearance_Compat_Notification_Title;

        public static final int Platform_AppCompat = com.cyranor.filterlibrary.R.style.Platform_AppCompat;
        public static final int Platform_AppCompat_Light = com.cyranor.filterlibrary.R.style.Platform_AppCompat_Light;
        public static final int Platform_V21_AppCompat = com.cyranor.filterlibrary.R.style.Platform_V21_AppCompat;
        public static final int Platform_V21_AppCompat_Light = com.cyranor.filterlibrary.R.style.Platform_V21_AppCompat_Light;
        public static final int Platform_V25_AppCompat = com.cyranor.filterlibrary.R.style.Platform_V25_AppCompat;
        public static final int Platform_V25_AppCompat_Light = com.cyranor.filterlibrary.R.style.Platform_V25_AppCompat_Light;
        public static final int Base_Widget_AppCompat_EditText = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_EditText;
        public static final int Platform_ThemeOverlay_AppCompat = com.cyranor.filterlibrary.R.style.Platform_ThemeOverlay_AppCompat;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = com.cyranor.filterlibrary.R.style.Platform_ThemeOverlay_AppCompat_Dark;
        public static final int Platform_ThemeOverlay_AppCompat_Light = com.cyranor.filterlibrary.R.style.Platform_ThemeOverlay_AppCompat_Light;
        public static final int TextAppearance_AppCompat = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat;
        public static final int TextAppearance_AppCompat_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Inverse;
        public static final int TextAppearance_AppCompat_Body1 = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Body1;
        public static final int TextAppearance_AppCompat_Body2 = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Body2;
        public static final int TextAppearance_AppCompat_Headline = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Headline;
        public static final int TextAppearance_AppCompat_Display1 = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Display1;
        public static final int TextAppearance_AppCompat_Display2 = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Display2;
        public static final int TextAppearance_AppCompat_Display3 = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Display3;
        public static final int TextAppearance_AppCompat_Display4 = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Display4;
        public static final int TextAppearance_AppCompat_Title = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Title;
        public static final int TextAppearance_AppCompat_Caption = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Caption;
        public static final int TextAppearance_AppCompat_Menu = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Menu;
        public static final int TextAppearance_AppCompat_Button = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Button;
        public static final int TextAppearance_AppCompat_Subhead = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Subhead;
        public static final int TextAppearance_AppCompat_Tooltip = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Tooltip;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Subhead_Inverse;
        public static final int TextAppearance_AppCompat_Title_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Title_Inverse;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_Button_Colored;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_Button_Inverse;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
        public static final int TextAppearance_AppCompat_Widget_Button = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_Button;
        public static final int TextAppearance_AppCompat_Large = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Large;
        public static final int TextAppearance_AppCompat_Large_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Large_Inverse;
        public static final int TextAppearance_AppCompat_Medium = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Medium;
        public static final int TextAppearance_AppCompat_Medium_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Medium_Inverse;
        public static final int TextAppearance_AppCompat_Small = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Small;
        public static final int TextAppearance_AppCompat_Small_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Small_Inverse;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_DropDownItem;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_ActionMode_Title;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = com.cyranor.filterlibrary.R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static final int TextAppearance_AppCompat_Widget_Switch = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_Switch;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Light_SearchResult_Title;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
        public static final int TextAppearance_AppCompat_SearchResult_Title = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_SearchResult_Title;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = com.cyranor.filterlibrary.R.style.TextAppearance_AppCompat_SearchResult_Subtitle;

        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_PopupMenu_Overflow;
        public static final int Base_Widget_AppCompat_PopupMenu = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_PopupMenu;
        public static final int Base_Widget_AppCompat_ListView_Menu = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ListView_Menu;
        public static final int Base_Widget_AppCompat_ListView_DropDown = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ListView_DropDown;
        public static final int Base_Widget_AppCompat_ListMenuView = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ListMenuView;
        public static final int Base_Widget_AppCompat_ListPopupWindow = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ListPopupWindow;

        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Light_PopupMenu;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_TabView;
        public static final int Base_Widget_AppCompat_Light_ActionBar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Light_ActionBar;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_Solid;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;

        public static final int Base_Widget_AppCompat_PopupWindow = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_PopupWindow;

        public static final int Base_Widget_AppCompat_SearchView_ActionBar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_SearchView_ActionBar;
        public static final int Base_Widget_AppCompat_SearchView = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_SearchView;

        public static final int Base_Widget_AppCompat_Spinner = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Spinner;

        public static final int Platform_Widget_AppCompat_Spinner = com.cyranor.filterlibrary.R.style.Platform_Widget_AppCompat_Spinner;

        public static final int Base_Widget_AppCompat_Spinner_Underlined = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Spinner_Underlined;
        public static final int Base_Widget_AppCompat_ImageButton = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ImageButton;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Button_Borderless_Colored;
        public static final int Base_Widget_AppCompat_Button_Borderless = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Button_Borderless;
        public static final int Base_Widget_AppCompat_Button_Colored = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Button_Colored;
        public static final int Base_Widget_AppCompat_Button_Small = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Button_Small;
        public static final int Base_Widget_AppCompat_ButtonBar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ButtonBar;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;

        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_CompoundButton_CheckBox;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_CompoundButton_RadioButton;

        public static final int Base_Widget_AppCompat_CompoundButton_Switch = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_CompoundButton_Switch;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_DrawerArrowToggle;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;

        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_DropDownItem_Spinner;

        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_TextView_SpinnerItem;

        public static final int Base_Widget_AppCompat_ListView = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ListView;

        public static final int Base_Widget_AppCompat_RatingBar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_RatingBar;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_RatingBar_Indicator;
        public static final int Base_Widget_AppCompat_RatingBar_Small = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_RatingBar_Small;

        public static final int Base_Widget_AppCompat_SeekBar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_SeekBar;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_SeekBar_Discrete;

        public static final int Base_Widget_AppCompat_Toolbar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Toolbar;

        public static final int Base_Widget_AppCompat_ProgressBar = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ProgressBar;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_ProgressBar_Horizontal;

        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;

        public static final int RtlOverlay_DialogWindowTitle_AppCompat = com.cyranor.filterlibrary.R.style.RtlOverlay_DialogWindowTitle_AppCompat;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = com.cyranor.filterlibrary.R.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = com.cyranor.filterlibrary.R.style.RtlUnderlay_Widget_AppCompat_ActionButton;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Title;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut;

        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon;

        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = com.cyranor.filterlibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;

        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = com.cyranor.filterlibrary.R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;

        public static final int NoActionBarTheme = com.cyranor.filterlibrary.R.style.NoActionBarTheme;
        public static final int MusicDialogAnimation = com.cyranor.filterlibrary.R.style.MusicDialogAnimation;
        public static final int MusicDialogNoAnimation = com.cyranor.filterlibrary.R.style.MusicDialogNoAnimation;
        public static final int CommonDialogStyle = com.cyranor.filterlibrary.R.style.CommonDialogStyle;
        public static final int MusicDialogStyle = com.cyranor.filterlibrary.R.style.MusicDialogStyle;
    }
}

package com.cyranor.utilslibrary;

/**
 * Holds the nested styleable constants that mirror attribute index arrays
 * and their entries from the filter library's resources.
 */
public final class R {


    /**
     * 引用另一个library中的R文件中的styleable
     */
    public static final class styleable {

        // AppCompat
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

        // ConstraintLayout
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

        // ButtonBarLayout
        public static final int[] ButtonBarLayout = com.cyranor.filterlibrary.R.styleable.ButtonBarLayout;
        public static final int ButtonBarLayout_allowStacking = com.cyranor.filterlibrary.R.styleable.ButtonBarLayout_allowStacking;

        // ColorStateListItem
        public static final int[] ColorStateListItem = com.cyranor.filterlibrary.R.styleable.ColorStateListItem;
        public static final int ColorStateListItem_android_color = com.cyranor.filterlibrary.R.styleable.ColorStateListItem_android_color;
        public static final int ColorStateListItem_android_alpha = com.cyranor.filterlibrary.R.styleable.ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_alpha = com.cyranor.filterlibrary.R.styleable.ColorStateListItem_alpha;

        // CompoundButton
        public static final int[] CompoundButton = com.cyranor.filterlibrary.R.styleable.CompoundButton;
        public static final int CompoundButton_android_button = com.cyranor.filterlibrary.R.styleable.CompoundButton_android_button;
        public static final int CompoundButton_buttonTint = com.cyranor.filterlibrary.R.styleable.CompoundButton_buttonTint;
        public static final int CompoundButton_buttonTintMode = com.cyranor.filterlibrary.R.styleable.CompoundButton_buttonTintMode;
    }
}

package com.cyranor.utilslibrary;

// Styleable resource index constants and array references, which point at the
// matching entries in the filter library's styleable holder.
public final class R {

    public static final class styleable {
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
    }
}

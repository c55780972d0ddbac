package com.cyranor.utilslibrary;

public final class R {

    public static final class style {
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

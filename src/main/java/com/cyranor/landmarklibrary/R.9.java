package com.cyranor.landmarklibrary;

public final class R {

    public static final class attr {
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
    }
}

package com.lanlanix.youtan.chat.ui.widget;

/**
 * @ClassName: EmoticonPanelView
 */
public class EmoticonPanelView{
}

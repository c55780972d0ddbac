package com.mm.framework.titlebar.barHelper;

/**
 * Stand-in for the mm framework's titlebar BarOrder (not served by any registry here): which of
 * the views on one side of a TitleBarView, counted from the outer edge.
 */
public enum BarOrder {
    First, Second, Third
}

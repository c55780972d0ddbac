package com.mm.framework.tablayout.listener;

/**
 * Stand-in for the mm framework's tablayout OnTabSelectListener (not served by any registry here):
 * told when a tab is tapped, onTabReselect when it was already the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

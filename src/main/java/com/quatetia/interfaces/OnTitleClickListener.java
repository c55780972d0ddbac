/*
 * Callback with no arguments and no result, for title clicks.
 */
package com.quatetia.interfaces;

public interface OnTitleClickListener {

    void onTitleClick();

}

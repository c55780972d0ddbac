/*
 * Callback taking two int arguments, isBack and type, returning nothing.
 */
package com.quatetia.interfaces;

public interface OnFragmentReplaceListener {

    void onReplaceFragment(int isBack, int type);
}

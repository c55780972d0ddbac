/*
 * Callback passing a view index together with an untyped payload object.
 */
package com.quatetia.interfaces;

public interface OnViewDataListener {
    /**
     * viewIndex
     * 各view index
     */
    void onViewSubmitData( int viewIndex,  Object o);
}

/*
 * Callback with a view index and untyped object; AccountRemoveActivity switches on the index.
 */
package com.quatetia.interfaces;

public interface ViewForDataListener {
    /**
     * viewIndex
     * 各view index
     */
    void onRequestClick(int viewIndex,  Object o);
}

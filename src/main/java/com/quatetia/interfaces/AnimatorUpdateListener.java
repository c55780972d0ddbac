/*
 * One-method callback that receives a single int value, returning nothing.
 */
package com.quatetia.interfaces;

public interface AnimatorUpdateListener {
    void setAnimatorUpdate(int value);
}

/*
 * One-method callback that hands a single string value to its implementer.
 */
package com.quatetia.interfaces;

/**
 * 传递fragment和activity通信
 */
public interface FragmentForActivityListener {

    void onFragmentForActivityListener(String toStringvaule);


}

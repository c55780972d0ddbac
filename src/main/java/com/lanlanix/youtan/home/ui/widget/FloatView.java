/*
 * Declares an empty class with no fields or methods.
 */
package com.lanlanix.youtan.home.ui.widget;

public class FloatView {

}

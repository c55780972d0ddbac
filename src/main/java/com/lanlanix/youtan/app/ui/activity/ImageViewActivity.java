/*
 * Declares an empty class with no fields or methods.
 */
package com.lanlanix.youtan.app.ui.activity;

public class ImageViewActivity {
}

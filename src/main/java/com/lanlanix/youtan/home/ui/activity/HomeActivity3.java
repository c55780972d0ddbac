/*
 * An empty activity that adds no fields or methods to Activity.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;

public class HomeActivity3 extends Activity {
}

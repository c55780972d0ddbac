package com.lanlanix.youtan.common.activity;

/**
 * The web page screen opened for links that pay or act inside the page (PaseJsonData): the same
 * page as WebActivity, with the same extras ("URI", "wx_pay"), meant to be shown over the screen
 * below it.
 */
public class AlphaWebActivity extends WebActivity {
}

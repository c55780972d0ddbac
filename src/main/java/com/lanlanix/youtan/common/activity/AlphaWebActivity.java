/*
 * Uses a transparent WebView as the whole content, loads the URI extra, and hands non-web links to
 * the system. Back walks the page history before closing the screen, and the view is destroyed
 * together with the activity.
 */
package com.lanlanix.youtan.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page over the current screen with a see-through background (the page draws its own
 * panel). Extras: "URI" the page; "wx_pay" set when the page is a WeChat H5 payment. Links the
 * page cannot open (weixin://, alipays://, other apps) go to the system.
 */
public class AlphaWebActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Transparent so the screen below shows through wherever the page draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in the WebView, since returning false lets it load
                // them. Anything else goes to an ACTION_VIEW intent and is reported as handled,
                // even when no app takes it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ignored) {
                }
                return true;
            }
        });
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle extras = getIntent().getExtras();
        String url = extras == null ? null : extras.getString("URI");
        // Missing extras or an empty URI closes the screen at once, before anything loads.
        if (url == null || url.length() == 0) {
            finish();
            return;
        }
        if (url.startsWith("web://")) {
            url = url.substring("web://".length());
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is destroyed before super.onDestroy, and the field is nulled so
            // onBackPressed sees no view.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

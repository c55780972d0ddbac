package com.lanlanix.youtan.common.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.annotation.RequiresApi;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.klog.KLog;

import java.util.HashMap;
import java.util.Map;

public class WebVIewSetting {

    public WebSettings webSettings = null;
    /**
     * Stays null until setWebviewSetting runs.
     */
    public WebViewClient adWebViewClient;
    public WebView webView;
    public WebVIewSetting(WebView view){
        webView = view;
        webSettings = view.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
    }

    /***
     * 设置web缓存策略
     * @param cacheType WebSettings 的缓存模式，如 LOAD_DEFAULT、LOAD_CACHE_ELSE_NETWORK、LOAD_CACHE_ONLY
     */
    public void setWebCacheType(int cacheType) {
        webSettings.setCacheMode(cacheType);
    }

    public void setWebviewSetting() {
        // Same agent string as the app's form requests, so the server sees one identity for both.
        webSettings.setUserAgentString(BaseHttpService.getUserAgent());
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setPluginState(WebSettings.PluginState.ON);//可以有插件

        //这里必须都设为true
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); //不显示webview缩放按钮

        // Resets the cache mode to LOAD_DEFAULT, which overwrites any earlier setWebCacheType
        // call; call that method after this one to change the mode.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        adWebViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                KLog.debug("onPageStarted",url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                KLog.debug("onPageFinished",url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            /**
             * 接口服务器的 https:// 带用户头信息加载；goto:// 拦截；in:// 跳转原生页面
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtil.isEmpty(url)) {
                    // An https link to the API host is reloaded with X-API-PASSWORD and
                    // X-API-USERID read fresh from UserSession; any other https host returns false
                    // and the WebView loads it itself, without those headers.
                    if (url.startsWith("https://")) {
                        if (!isApiHost(url)) {
                            return false;
                        }
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
                        extraHeaders.put("X-API-USERID", UserSession.getUserid());
                        // Returning true after loadUrl stops the WebView from also loading the
                        // original request, so the page loads once, with the headers.
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }else if (url.startsWith("goto://")) {
                        return true;
                    }else if (url.startsWith("in://")) {
                        PaseJsonData.parseWebViewTag(url,webView.getContext());
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                KLog.debug("onReceivedError",errorCode);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                KLog.debug("onReceivedSslError",error.toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                KLog.debug("shouldInterceptRequest",url);
                // Returning null lets the WebView fetch every resource normally; this overload
                // only logs the URL.
                return null;
            }

            @RequiresApi(api = 21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        };
        webView.setWebViewClient(adWebViewClient);
    }

    /**
     * Compares host parts only, ignoring case: a host equal to HttpApi.BASE_URL's host in any
     * letter case matches, while a subdomain of it does not. A missing host on either side or a
     * parse failure gives false, so such links get no headers.
     */
    private static boolean isApiHost(String url) {
        try {
            String host = Uri.parse(url).getHost();
            String apiHost = Uri.parse(HttpApi.BASE_URL).getHost();
            return host != null && apiHost != null && host.equalsIgnoreCase(apiHost);
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Hosts a WebView for payment and in-app web pages, and turns the custom URL schemes a page
 * navigates to into native screens, payment SDK calls, the dialer or other apps. getIntentData
 * reads the start address, the titles and the wx_pay mode and sets up the WeChat payment helpers.
 * initView then builds the shared request headers, configures the WebView and, by that mode, picks
 * one of two client pairs before the first load. The clients share the headers map, the
 * loadingisok flag and the title history (mTitleList with mIndex), which backText steps back
 * through on back navigation. A result from the exchange screen comes back through
 * onActivityResult, which posts a refresh event and closes.
 */
package com.lanlanix.youtan.common.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.entity.WebBean;
import com.lanlanix.youtan.common.pay.PayBlock;
import com.lanlanix.youtan.common.pay.interfaces.AlipayResultListener;
import com.lanlanix.youtan.common.pay.interfaces.WxpayResultListener;
import com.lanlanix.youtan.common.pay.util.AlipayUtil;
import com.lanlanix.youtan.common.pay.util.WxpayUtil;
import com.lanlanix.youtan.home.event.RefreshUnReadEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.activity.ReflectMessageActivity;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.entity.PayInfoH5;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.EncodeUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PayWebActivity extends MichatBaseActivity {
    /**
     * Built from the runtime class, so a subclass would log under its own name; used by every Log
     * and KLog call here.
     */
    private String TAG = getClass().getName();
    /**
     * Shown as the initial header text and used as the analytics page name in onResume and
     * onPause, whatever page the WebView later shows.
     */
    private String title = "";
    /**
     * righttitle and righturl drive the optional right-hand header button; an empty righttitle
     * hides it from the start.
     */
    private String righttitle = "";
    private String righturl = "";
    @BindView(R.id.iv_title_goback)
    ImageView ivTitleGoback;
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_close)
    ImageView ivTitleClose;
    @BindView(R.id.tv_reghttitle)
    TextView tvReghttitle;
    @BindView(R.id.rl_webview_title)
    RelativeLayout rlWebviewTitle;
    @BindView(R.id.webview_progress)
    ProgressBar webviewprogress;
    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.webview)
    WebView webView;
    private String uri;
    /**
     * Set false by onReceivedError and back to true by onPageStarted; while false, setLeftclose
     * keeps the close icon hidden and the plain chrome client stops updating the header text.
     */
    private boolean loadingisok = true;
    private boolean isShow = true;
    /**
     * Index into mTitleList of the title on screen; starts at -1 so the first received title moves
     * it to 0.
     */
    private int mIndex = -1;
    /**
     * Every received title is appended, reloads included, and nothing is removed when going back;
     * only mIndex moves.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Filled in initView and holds the user's credential headers; headersFor decides whether a
     * given host receives them.
     */
    Map<String, String> extraHeaders;
    /**
     * Request code for the exchange screen; onActivityResult only acts when it comes back with
     * this code and RESULT_OK.
     */
    private int mRequestCode = 19;
    /**
     * Maps each page address to the last title reported for it; entries are never removed.
     */
    Map<String, String> urlandtitle;
    /**
     * "isH5Pay=isH5Pay" or "wx_pay" switches initView to MyWebviewClient and WXChromeClient; any
     * other value, null included, uses the plain pair.
     */
    private String mWxPay;
    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        // Reading through getExtras() requires the starting intent to carry an extras bundle;
        // title alone is read with getStringExtra.
        uri = getIntent().getExtras().getString("URI");
        righttitle = getIntent().getExtras().getString("righttitle");
        righturl = getIntent().getExtras().getString("righturl");
        mWxPay = getIntent().getStringExtra("wx_pay");
        // Runs before initView, so the payment helpers are set up before any client can call
        // WxpayUtil, including the install check for wx_public links.
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the field is cleared; MyWebviewClient checks it for null before calling goBack.
        webView = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    private boolean isAppHost(String url) {
        // Compares hosts ignoring letter case, and ignores scheme, port and path; an address with
        // no host, such as a tel: link, yields null and so false.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(HttpApi.BASE_URL).getHost());
    }

    private Map<String, String> headersFor(String url) {
        // The API host gets the shared map itself, so anything added to it later, such as Referer,
        // is sent too.
        if (isAppHost(url)) {
            return extraHeaders;
        }
        // Other hosts get a copy without the two credential headers but still carry User-Agent,
        // language and any Referer already added.
        Map<String, String> headers = new HashMap<>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);

        // Both maps are created here, so headersFor and the clients rely on initView having run
        // before any load.
        extraHeaders = new HashMap<>();
        urlandtitle = new HashMap<>();
        extraHeaders.put("User-Agent", BaseHttpService.getUserAgent());
        // A non-null value in AppConstants wins over the one stored in UserSession; the user id
        // below follows the same rule.
        extraHeaders.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
        extraHeaders.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");
        ivTitleGoback.setVisibility(View.VISIBLE);
        // The WebView has no history yet, so this hides the close icon, and setRighttitle below
        // shows the right button.
        setLeftclose(webView.canGoBack());
        if (!StringUtil.isEmpty(righttitle)) {
            tvReghttitle.setText(righttitle);
            setRighttitle(webView.canGoBack());
        } else {
            tvReghttitle.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        // Removes JavaScript bridges that some older Android releases add by themselves, so pages
        // cannot reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        setWebSettings(webView);
        // Pay mode gets MyWebviewClient, which handles the payment schemes, with WXChromeClient;
        // any other mode gets the inner WebViewClient and WebChromeClient.
        if ("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) {
            webView.setWebViewClient(new MyWebviewClient());//重写WebviewClient
            webView.setWebChromeClient(new WXChromeClient());
        } else {
            webView.setWebViewClient(new WebViewClient());//重写WebviewClient
            webView.setWebChromeClient(new WebChromeClient());
        }
        // Clearing cache and history before the first load means canGoBack starts false, so the
        // first page counts as the root for the back and close logic.
        webView.clearCache(true);
        webView.clearHistory();
        if (!StringUtil.isEmpty(uri)) {
            if (uri.contains("web://")) {
                uri = uri.replace("web://", "");
            }
            // Only in pay mode on Android 4.4.3 or 4.4.4: the plain chrome client is swapped back
            // in and an HTML page with BASE_URL as its base redirects itself to uri, so that
            // request carries none of extraHeaders.
            if (("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) && ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4"
                    .equals(Build.VERSION.RELEASE))) {
                webView.setWebChromeClient(new WebChromeClient());
                // JSONObject.quote escapes uri into a quoted JavaScript string, so quotes or
                // backslashes in it cannot break the script.
                webView.loadDataWithBaseURL(HttpApi.BASE_URL, "<script>window.location.href=" + JSONObject.quote(uri) + ";</script>", "text/html", "utf-8", null);
            } else {
                // Referer is put into the shared map, so it stays there for every later load that
                // uses extraHeaders or a copy of it.
                extraHeaders.put("Referer", HttpApi.BASE_URL);
                webView.loadUrl(uri, headersFor(uri));
            }
        }
    }

    private void setWebSettings(WebView mWebView) {
        // The settings come from the argument, but the interface, DOM storage and mixed-content
        // lines use the webView field, so this is only consistent when called with that field, as
        // initView does.
        WebSettings mWebSettings = mWebView.getSettings();
        // 设置启用或禁用file协议(网页可以使用file协议访问手机文件)
        mWebSettings.setAllowFileAccess(false);
        // 禁止保存密码
        mWebSettings.setSavePassword(false);
        mWebSettings.setUserAgentString(BaseHttpService.getUserAgent());
        mWebSettings.setJavaScriptEnabled(true);
        // With JavaScript on, every page loaded here, on any host, can call WebBean as the global
        // object APP.
        webView.addJavascriptInterface(new WebBean(this), "APP");

        // 启用 广泛的 viewport
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // 禁用缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true);

        mWebSettings.setDefaultTextEncodingName("utf-8");
        // 启用数据库
        mWebSettings.setDatabaseEnabled(true);

        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // A fixed text zoom of 100 keeps page text at its own size whatever the system font scale.
        mWebView.getSettings().setTextZoom(100);
        try {
            webView.getSettings().setDomStorageEnabled(true);
            // 不允许 https 页面加载 http 混合内容
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void backText() {
        // Steps back one title but never below 0, then shows it unless the index is still at or
        // past the last stored title. Example: titles A, B, C with mIndex 2 becomes 1, and 1 < 2
        // so B is shown. With no titles yet, mIndex stays -1, which equals size - 1, so nothing
        // happens.
        if (mIndex >= 1) {
            mIndex--;
        }
        if (mIndex >= mTitleList.size() - 1) {
            return;
        }
        tvTitle.setText(mTitleList.get(mIndex));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.iv_title_goback, R.id.iv_reload, R.id.iv_title_close, R.id.tv_reghttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                // The header back arrow behaves like the hardware back key in onKeyDown: go back
                // in history with the title, or close when there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                    backText();
                } else {
                    finish();
                }
                break;
            case R.id.iv_reload:
                // The reload icon is hidden at once; onPageStarted would also hide it and
                // onReceivedError shows it again if the load fails.
                ivReload.setVisibility(View.GONE);
                webView.reload();
                break;
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.tv_reghttitle:
                if (StringUtil.isEmpty(righturl)) {
                    return;
                }
                if (CheckValidUtil.isIntermal(righturl)) {
                    webView.loadUrl(righturl);
                } else {
                    righturl = righturl.replace("web://", "");
                    webView.loadUrl(righturl, extraHeaders);
                }
                break;
        }
    }

    public void setLeftclose(boolean isShow) {
        // The close icon appears only when there is history to go back through and the last load
        // did not fail; with no history it is always hidden.
        if (isShow) {
            if (loadingisok) {
                ivTitleClose.setVisibility(View.VISIBLE);
            }
        } else {
            ivTitleClose.setVisibility(View.GONE);
        }
    }

    public void setRighttitle(boolean isShow) {
        // The right button shows only while the WebView has no history and righttitle is non-null;
        // it hides as soon as the user moves past the first page.
        if (isShow) {
            tvReghttitle.setVisibility(View.GONE);
        } else {
            if (righttitle != null) {
                tvReghttitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 跟随页面改变title
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.e(TAG, "onReceivedTitle: 继承系统 "+title);
            if (loadingisok) {
                urlandtitle.put(view.getUrl(), title);
                if (urlandtitle.size() > 0) {
                    for (Map.Entry<String, String> titleHashMap : urlandtitle.entrySet()) {
                        // 按 url 匹配已记录的标题
                        if (view.getUrl().equals(titleHashMap.getKey())) {
                            tvTitle.setText(titleHashMap.getValue());
                        } else {
                            tvTitle.setText(title);
                        }
                    }
                } else {
                    tvTitle.setText(title);
                }
            }
            // Appended even after a failed load, so error pages also take a slot and move mIndex.
            mTitleList.add(title);
            mIndex++;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            //   利用当前进度更新标题进度条,不显示 javascript 进度条
            Log.i(TAG, "onProgressChanged: " + " 系统进度 " + progress);
            // The bar hides at 100 and reappears for any lower value, so each new load shows it
            // again.
            if (progress == 100) {
                webviewprogress.setVisibility(View.GONE);

            } else {
                if (webviewprogress.getVisibility() == View.GONE)
                    webviewprogress.setVisibility(View.VISIBLE);
                webviewprogress.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }
    }


    /**
     * Used outside pay mode and also the superclass of MyWebviewClient, which inherits its page
     * start, error, commit and finish callbacks but overrides URL handling and SSL errors.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hit-test type 0 is WebView.HitTestResult.UNKNOWN_TYPE, which is what a navigation
            // gets when no tapped element is known, such as a redirect or a script change; it
            // returns false so the WebView loads it without any of the scheme handling below.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            int type = hitTestResult.getType();
            Log.e(TAG, "shouldOverrideUrlLoading:android " + url + "   hitType=" + type);
            if (type == 0) {
                return false;
            }
                if (!StringUtil.isEmpty(url) && url.contains("wx_public://")) {
                    if (WxpayUtil.isWXAppInstalledAndSupported(WxpayUtil.getmIWXAPI())) {
                        //打开app
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivityForResult(intent, 0);
                    } else {
                        ToastUtil.showToast(PayWebActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            if (!StringUtil.isEmpty(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    //web跳转 web
                    if (isAppHost(url)) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        Map<String, String> headers = new HashMap<>(extraHeaders);
                        headers.remove("X-API-PASSWORD");
                        headers.remove("X-API-USERID");
                        view.loadUrl(url, headers);
                    }
                    return false;
                } else
                    //goto:// 打开本地的页面H5
                    if (url.startsWith("goto://")) {
                        // The prefix is removed; an address that is empty afterwards opens nothing
                        // but the link is still consumed.
                        url = url.replace("goto://", "");
                        if (!url.isEmpty()) {
                            // Addresses containing pay_vip_list_h5 open a new instance of this
                            // activity in H5 pay mode and the rest open WebActivity with the same
                            // flag; either way this screen finishes.
                            if (url.contains("pay_vip_list_h5")) {
                                Intent intent1 = new Intent(getApplicationContext(), PayWebActivity.class);
                                intent1.putExtra("URI", url);
                                Bundle bundle = new Bundle();
                                bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                                intent1.putExtras(bundle);
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getApplicationContext(), WebActivity.class);
                                intent1.putExtra("URI", url);
                                Bundle bundle = new Bundle();
                                bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                                intent1.putExtras(bundle);
                                startActivity(intent1);
                            }
                            finish();
                        }
                        return true;
                    } else if (url.startsWith("in://")) {
                        if (url.contains("in://exchange")) {
                            Intent intent = new Intent(PayWebActivity.this, ReflectMessageActivity.class);
                            intent.putExtra("product_id", url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", ""));
                            startActivityForResult(intent, mRequestCode);
                        } else {
                            PaseJsonData.parseWebViewTag(url, PayWebActivity.this);
                        }
                        return true;
                    } else if (url.startsWith("web://")) {
                        url = url.replace("web://", "");
                        // The target is loaded directly with headersFor, so credentials are sent
                        // only when it points at the API host.
                        webView.loadUrl(url, headersFor(url));
                        return true;
                    } else if (url.startsWith("mqqwpa://")) { // 说明调起的qq 链接没有安装本地的qq 所以先判断下
                        if (AppUtil.isInstallApp(PayWebActivity.this, "com.tencent.mobileqq")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            showShortToast("本机未安装QQ应用");
                        }
                        /* tel://
                    打电话*/
                    } else if (url.startsWith("tel://")) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialIntent);
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        try{
                            Intent intent1 = new Intent();
                            intent1.setAction(Intent.ACTION_VIEW);
                            intent1.setData(Uri.parse(url));
                            startActivity(intent1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToastCenter("微信支付失败");
                        }
                        // The activity finishes whether the external app started or the launch
                        // threw.
                        finish();
                        return true;
                    } else {
                         // 处理其他的url
                        view.loadUrl(url, extraHeaders);
                        return false;
                    }
                        return true;
            }
            // An empty address on a tapped link is consumed and nothing loads.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            KLog.d(TAG, "onPageFinished--------------" + url);
        }

        /**
         * API LEVEL 23
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // This callback exists only from API 23, so on older devices the header buttons are
            // not refreshed here and the bar hides only when progress reaches 100.
            super.onPageCommitVisible(view, url);
            setRighttitle(view.canGoBack());
            setLeftclose(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        }


        /**
         * 网页加载失败时回调
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Marks the load as failed so setLeftclose and the plain chrome client stop updating,
            // hides close and offers reload; onPageStarted clears this on the next load.
            loadingisok = false;
            ivTitleClose.setVisibility(View.GONE);
            ivReload.setVisibility(View.VISIBLE);
            super.onReceivedError(view, request, error);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KLog.d(TAG, "onPageStarted--------------" + url);
            // Each new load resets the failure state set by onReceivedError.
            loadingisok = true;
            ivReload.setVisibility(View.GONE);
        }
    }

    /**
     * 跟随页面改变title
     */
    public class WXChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.i(TAG, "onReceivedTitle: 有区别？ " + title);
            mTitleList.add(title);
            mIndex++;
            tvTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            Log.i(TAG, "onProgressChanged: " + " 有区别？ " + progress);
        }
    }

    /*
     *后退键 强制返回 Webview History
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history the key is consumed after going back; without it finish() is called and the
        // event still goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                backText();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the exchange screen posts the refresh event for the personal page
        // and closes; every other result is ignored.
        if (requestCode == mRequestCode && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            finish();
        }
    }

    /**
     * The pay-mode client has no hit-test check, so redirects and script changes also reach this
     * scheme handling.
     */
    private class MyWebviewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "shouldOverrideUrlLoading:重写的东东 " + url);
            if (url.startsWith("chat://")) {
                // The user id is taken from the address by CheckValidUtil, the unread-top lookup
                // is started for it, and the chat screen opens; the WebView stays where it is.
                String userid = CheckValidUtil.getCustomerServiceOnline(url);
                OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                reqParam.userid=userid;
                GetUnReadListTopUtils.getInstance().getUnReadTop(userid,null);
                ChatIntentManager.navToMiChatActivity(PayWebActivity.this,reqParam);
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                try{
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(url));
                startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToastCenter("微信支付失败");
                }
                if (webView != null) webView.goBack();
                return true;
            } else if (url.startsWith("wxpay://app/pay")) {//微信支付
                String header = "wxpay://app/pay:";
                String wxData = url.replace(header, "");
                WxpayUtil.weixinPay(PayInfoH5.getWeixinPayReq(new Gson().fromJson(wxData, PayInfoH5.class))
                        , new WxpayResultListener() {
                            @Override
                            public void payResult(PayResp payResp) {
                                String str = payResp.prepayId;
                                // A payment response closes the activity; errors, cancel and a
                                // missing app only show a toast and leave the page open.
                                finish();
                            }

                            @Override
                            public void onError(int currentErrorCode) {
                                ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void notSupport() {
                                ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                            }
                        });
                return true;
            } else if (url.startsWith("alipay://app/pay:")) {//支付宝支付
                String header = "alipay://app/pay:";
                String wxData = url.replace(header, "");
                // The payload is base64-decoded into the order string; new String(byte[]) uses the
                // platform default charset.
                String payinfo = new String(EncodeUtil.base64Decode(wxData));
                AlipayUtil.aliPay(PayWebActivity.this, payinfo, new AlipayResultListener() {
                    @Override
                    public void payResult(String result) {
                        Log.i("gggg", "payResult: "+result);
                        // The payment result text is shown as a toast and the page stays open
                        // whatever the outcome.
                        ToastUtil.showShortToastCenter(PayWebActivity.this,result);
                        boolean aBoolean = ((result.equals(getResources().getString(R.string.pay_success))));
                    }
                });
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                try{
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(url));
                startActivity(intent1);
                    if (!"isH5Pay=isH5Pay".equals(mWxPay)) {

                        finish();
                    } else {
                        backText();
                        if (webView != null) webView.goBack();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (url.startsWith("in://")) {
                if (url.contains("in://exchange")) {
                    Intent intent = new Intent(getApplicationContext(), ReflectMessageActivity.class);
                    intent.putExtra("product_id", url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", ""));
                    startActivityForResult(intent, mRequestCode);
                } else {
                    PaseJsonData.parseWebViewTag(url, PayWebActivity.this);
                }
                return true;
            } else if (url.startsWith("web://")) {
                url = url.replace("web://", "");
                // Loaded with headersFor, so credentials go only to the API host.
                webView.loadUrl(url, headersFor(url));
                return true;
            } else if (url.startsWith("mqqwpa://")) { // 说明调起的qq 链接没有安装本地的qq 所以先判断下
                if (AppUtil.isInstallApp(getApplicationContext(), "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }
                /* tel://
                打电话*/
            } else if (url.startsWith("tel://")) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
            }
            // Every branch that has not returned yet ends here, the QQ and dialer ones included,
            // and so does any unmatched address, http(s) among them; the WebView then loads it
            // itself without extraHeaders.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel(); // 证书无效时中止加载
        }
    }

}

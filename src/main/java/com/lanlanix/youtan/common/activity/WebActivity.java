package com.lanlanix.youtan.common.activity;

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
import android.webkit.JavascriptInterface;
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
import com.lanlanix.youtan.chat.event.RefreshWebEvent;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.entity.WebBean;
import com.lanlanix.youtan.common.pay.PayBlock;
import com.lanlanix.youtan.common.pay.interfaces.AlipayResultListener;
import com.lanlanix.youtan.common.pay.interfaces.WxpayResultListener;
import com.lanlanix.youtan.common.pay.util.AlipayUtil;
import com.lanlanix.youtan.common.pay.util.WxpayUtil;
import com.lanlanix.youtan.harem.ConferringBean;
import com.lanlanix.youtan.harem.ConfirmDialog;
import com.lanlanix.youtan.harem.HaremConferringService;
import com.lanlanix.youtan.home.event.RefreshUnReadEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.activity.FloatViewService;
import com.lanlanix.youtan.home.ui.activity.ReflectMessageActivity;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.ocr.FaceVerifyHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.PayInfoH5;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.EncodeUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends MichatBaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.webview_progress)
    ProgressBar webviewprogress;

    @BindView(R.id.rl_webview_title)
    RelativeLayout rlWebviewTitle;
    @BindView(R.id.iv_title_goback)
    ImageView ivTitleGoback;
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_close)
    ImageView ivTitleClose;
    @BindView(R.id.tv_reghttitle)
    TextView tvReghttitle;
    @BindView(R.id.iv_reload)
    ImageView ivReload;

    /**
     * Base headers for every load, filled in initView; a Referer is added just before the first
     * loadUrl and stays for later loads. headersFor hands out this map as-is only for the API host
     * and strips the credential headers for any other host.
     */
    Map<String, String> extraHeaders;
    /**
     * Maps each page URL to the title it reported, filled only while loadingisok is true.
     */
    Map<String, String> urlandtitle;

    private String TAG = getClass().getName();
    private String title = "";
    private String uri;
    private String righttitle = "";
    private String righturl = "";
    /**
     * False from a failed resource load (onReceivedError) until the next onPageStarted. While
     * false the close button stays hidden and titles are not recorded in urlandtitle.
     */
    private boolean loadingisok = true;
    private boolean isShow = true;

    /**
     * The "wx_pay" extra. "isH5Pay=isH5Pay" or "wx_pay" selects the payment client pair and the
     * redirect-stub load path; any other value, including null, selects the plain clients.
     */
    private String mWxPay;

    /**
     * Index into mTitleList of the title for the current page; -1 while no title has arrived. Each
     * received title appends to the list and increments it, and backText walks it back.
     */
    private int mIndex = -1;
    private ArrayList<String> mTitleList = new ArrayList<>();

    private int mRequestCode = 19;

    /**
     * Reads title, URI, righttitle and righturl from the extras and prepares the pay SDK, so
     * payment links handled later by the clients already have an initialised API.
     */
    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        uri = getIntent().getExtras().getString("URI");
        righttitle = getIntent().getExtras().getString("righttitle");
        righturl = getIntent().getExtras().getString("righturl");
        //初始化微信支付
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the @Subscribe onEventBus handler to get RefreshWebEvent;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the field is why MyWebviewClient checks webView for null before calling goBack.
        webView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page title from the intent is the Umeng page name, so onPageStart here and onPageEnd
        // in onPause must use the same string.
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        extraHeaders = new HashMap<>();
        urlandtitle = new HashMap<>();
        mWxPay = getIntent().getStringExtra("wx_pay");
        String ua = BaseHttpService.getUserAgent();
        extraHeaders.put("User-Agent", ua);
        // Credentials come from AppConstants when set, otherwise from UserSession; each of the two
        // headers chooses its source separately.
        extraHeaders.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
        extraHeaders.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");
        ivTitleGoback.setVisibility(View.VISIBLE);
        // A fresh WebView has no history, so this hides the close button at start;
        // onPageCommitVisible shows it once back navigation is possible.
        setLeftclose(webView.canGoBack());

        if (!StringUtil.isEmpty(righttitle)) {

            tvReghttitle.setText(righttitle);
            // Same rule as the close button: the right title is hidden while there is history and
            // shown again when back at the first page.
            setRighttitle(webView.canGoBack());
        } else {
            tvReghttitle.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(title)) {
            setTvTitle(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            // An empty title still goes through setTvTitle, so the view gets "" rather than
            // keeping its layout text.
            setTvTitle("");
        }
        // Removes the interfaces that older platform WebViews register by default, so page script
        // can reach only the bridges added here.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        setWebSettings(webView);
        // Payment mode: MyWebviewClient extends WebViewClient, so it keeps the title-bar page
        // callbacks but replaces URL routing and SSL handling. WXChromeClient shows titles
        // unshortened and ignores progress.
        if ("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) {
            webView.setWebViewClient(new MyWebviewClient());
            webView.setWebChromeClient(new WXChromeClient());
        } else {
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
        }
        webView.addJavascriptInterface(new Methods(), "methods");

        // Opening the invitation page sends a broadcast telling the floating-view service to hide
        // itself.
        if (HttpApi.INVITATION.equals(uri)) {
            //通知悬浮窗服务隐藏
            Intent intent = new Intent();
            intent.setAction("com.liang.lib.ACTIVE_NUMBER");
            intent.putExtra(FloatViewService.FLOAT_MSG, FloatViewService.HIDE_RECEIVER);
            sendBroadcast(intent);
            isShow = false;
        }

        if (!StringUtil.isEmpty(uri)) {
            if (uri.contains("web://")) {
                uri = uri.replace("web://", "");
            }
            // In payment mode on the two matched release strings, the URL is not loaded directly.
            // It is reached through an inline script that sets window.location, with BASE_URL as
            // the document's base, and a plain WebChromeClient replaces WXChromeClient.
            if (("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) && ("4.4.3".equals(android.os.Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE))) {
                webView.setWebChromeClient(new WebChromeClient());
                // 转义后放入JS字符串，防止脚本注入
                String jsUri = uri.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\x3c");
                webView.loadDataWithBaseURL(HttpApi.BASE_URL, "<script>window.location.href=\"" + jsUri + "\";</script>", "text/html", "utf-8", null);

            } else {
                // Sets the Referer of the first load to the API base URL; because it goes into
                // extraHeaders, every later headersFor result carries it too.
                extraHeaders.put("Referer", HttpApi.BASE_URL);
                webView.loadUrl(uri, headersFor(uri));
            }
        }


    }


    /**
     * Turns on JavaScript and DOM storage for the bridges and turns off file access, password
     * saving and mixed content. The "APP" bridge is added here and the "methods" bridge in
     * initView.
     */
    private void setWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        String ua = BaseHttpService.getUserAgent();
        settings.setUserAgentString(ua);
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebBean(this), "APP");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setTextZoom(100);
        // Wrapped so that a settings call throwing on some WebView build only logs, and initView
        // still goes on to set the clients and load.
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host match is case-insensitive and allows subdomains. With a base host "h", both "h" and
     * "m.h" get extraHeaders itself, while "xh" fails because the suffix test needs the leading
     * dot. A null URL or a URL with no host falls to the stripped copy.
     */
    private Map<String, String> headersFor(String url) {
        String baseHost = Uri.parse(HttpApi.BASE_URL).getHost();
        String host = url == null ? null : Uri.parse(url).getHost();
        if (baseHost != null && host != null
                && (host.equalsIgnoreCase(baseHost) || host.toLowerCase().endsWith("." + baseHost.toLowerCase()))) {
            return extraHeaders;
        }
        // A copy, so removing the credential headers leaves extraHeaders intact for later
        // same-host loads.
        Map<String, String> headers = new HashMap<>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }


    @OnClick({R.id.iv_title_goback, R.id.iv_title_close, R.id.tv_reghttitle, R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback://返回
                if (webView.canGoBack()) {
                    webView.goBack();
                    // Goes back in the title history after goBack so the title bar shows the
                    // previous page's title.
                    backText();
                } else {
                    finish();
                }
                break;
            case R.id.iv_reload:
                // The reload icon is hidden at once; onReceivedError shows it again if the reload
                // also fails.
                ivReload.setVisibility(View.GONE);
                webView.reload();
                break;
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.tv_reghttitle:
                if(StringUtil.isEmpty(righturl)){
                    return;
                }
                // Internal tags go to PaseJsonData for native routing. Any other value is treated
                // as a web link: the button is hidden and the page loads in place.
                if (CheckValidUtil.isIntermal(righturl)) {
                    //处理righturl解析方式
                    PaseJsonData.parseWebViewTag(righturl, this);
                } else {
                    tvReghttitle.setVisibility(View.GONE);
                    righturl = righturl.replace("web://", "");
                    webView.loadUrl(righturl, headersFor(righturl));
                }
                break;
            default:
                break;
        }

    }

    /**
     * titleStr must not be null. Titles longer than 8 characters are cut to 8 plus "...", so a
     * 10-character title shows as 8 characters and an ellipsis; 8 or fewer are shown as given.
     */
    private void setTvTitle(String titleStr) {
        Log.i("titleStr", titleStr);
        if (titleStr.length() > 8) {
            String str1 = titleStr.substring(0, 8);
            titleStr = str1 + "...";
        }
        tvTitle.setText(titleStr);
    }

    /**
     * Moves mIndex back one step but never below 0, then shows that title. It returns without
     * change when the index is still at or past the last entry. Example: 3 titles and mIndex 2
     * gives mIndex 1, showing mTitleList.get(1). With no titles, mIndex -1 equals size-1 and it
     * returns.
     */
    private void backText() {

        if (mIndex >= 1) {
            mIndex--;
        }

        if (mIndex >= mTitleList.size() - 1) {
            return;
        }
        setTvTitle(mTitleList.get(mIndex));

    }


    /**
     * Despite the name, true shows the close button, but only while the last load has not failed;
     * false always hides it.
     */
    public void setLeftclose(boolean isgone) {

        if (isgone) {
            if (loadingisok)
                ivTitleClose.setVisibility(View.VISIBLE);
        } else {
            ivTitleClose.setVisibility(View.GONE);
        }
    }

    /**
     * True hides the right title; false shows it only when a righttitle extra was given.
     */
    public void setRighttitle(boolean isgone) {
        if (isgone) {
            tvReghttitle.setVisibility(View.GONE);
        } else {
            if (righttitle != null) {
                tvReghttitle.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // With history, the key is consumed after going back. Without it the activity finishes
            // and the event still passes to super.
            if (webView.canGoBack()) {
                webView.goBack();
                backText();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so the WebView can be reloaded directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshWebEvent refreshWebEvent) {
        if (refreshWebEvent != null) {
            Log.e("tag", "onEventBusweb");
            webView.reload();
        }
    }

    /**
     * 映射与H5交互的方法
     */
    private final class Methods {

        /**
         * 关闭当前界面
         */
        @JavascriptInterface
        public void Finish() {
            finish();
        }

        /**
         * 跳转真人验证界面
         */
        @JavascriptInterface
        public void ToAuth() {
            UserIntentManager.navToFaceAuthActivity(WebActivity.this, AppConstants.SELF_HEAD_URL);
            finish();
        }

        /**
         * 跳转的绑定微信的界面
         */
        @JavascriptInterface
        public void BindWX() {
            UserIntentManager.navToSystemSetting(WebActivity.this, 1);
        }

        /**
         * 开始人脸识别验证
         */
        @JavascriptInterface
        public void ToFaceVerify() {
            FaceVerifyHelper.getInstance(WebActivity.this).startVerify();
        }

        /**
         * 路由跳转
         *
         * @param tag tag
         */
        @JavascriptInterface
        public void ToWeb(String tag) {
            // The tag is routed natively and this page is then closed, so the page does not stay
            // under the new screen.
            PaseJsonData.parseWebViewTag(tag, WebActivity.this);
            finish();
        }

        /**
         * 礼物支付跳转
         *
         * @param data 礼物支付跳转参数
         */
        @JavascriptInterface
        public void toPayDialog(String data) {
            // Ignores calls with no data or when the activity is already finishing; 123 is passed
            // through to SendGiftUtil as given.
            if (data == null || LifeCycleUtil.isFinishing(WebActivity.this)) {
                return;
            }
            new SendGiftUtil().analysisGiftData(WebActivity.this, data, 123);
        }

        /**
         * 后宫相关
         * @param data 数据
         */
        @JavascriptInterface
        public void BestowedOnGirl(String data) {
            try {
                Gson gson = new Gson();
                // data is JSON for a MedalListBean. A parse error, a null bean or a failure
                // showing the dialog ends in the catch below, which toasts the exception text.
                final ConferringBean.DataBean.MedalListBean bean = gson.fromJson(data, ConferringBean.DataBean.MedalListBean.class);
                ConfirmDialog confirmDialog;
                // A gift_id of "0" builds the dialog from the price alone; any other id passes the
                // whole bean.
                if ("0".equals(bean.getGift_id())) {
                    confirmDialog = ConfirmDialog.getInstance(bean.getGift_price());
                } else {
                    confirmDialog = ConfirmDialog.getInstance(bean);
                }
                confirmDialog.setOnConfirmConfrringListener(new ConfirmDialog.OnConfirmConferringListener() {
                    @Override
                    public void toConferring(String text, String type) {
                        // The confirm text is sent for bean.getUser_id(); only the text is used,
                        // and type is ignored.
                        HaremConferringService.getService().conferring(bean.getUser_id(), text, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The request is asynchronous, so the activity may have closed
                                // meanwhile; checking first avoids touching finished UI.
                                if(LifeCycleUtil.isFinishing(WebActivity.this)){
                                    return;
                                }
                                ToastUtil.showShortToastCenter(result);
                                webView.reload();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (LifeCycleUtil.isFinishing(WebActivity.this)) {
                                    return;
                                }
                                // A failure code of 104 hands msg to the gift-payment flow instead
                                // of showing it as a toast.
                                if (code == 104) {
                                    new SendGiftUtil().analysisGiftData(WebActivity.this, msg, 123);
                                } else {
                                    ToastUtil.showShortToastCenter(msg);
                                }
                            }
                        });
                    }
                });
                confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");
            } catch (Exception e) {
                ToastUtil.showShortToastCenter(e.toString());
            }
        }

    }


    public class WebChromeClient extends android.webkit.WebChromeClient {


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The current URL was just mapped to title, so the matching entry and every other
            // entry both pass the same received title to setTvTitle. The loop therefore always
            // shows title, shortened to 8 characters.
            if (loadingisok) {
                urlandtitle.put(view.getUrl(), title);
                if (urlandtitle.size() > 0) {
                    for (Map.Entry<String, String> entry : urlandtitle.entrySet()) {
                        if (view.getUrl().equals(entry.getKey())) {
                            setTvTitle(entry.getValue());
                        } else {
                            setTvTitle(title);
                        }
                    }
                } else {
                    setTvTitle(title);
                }
            }
            // Recorded even after a failed load, so mTitleList and mIndex track every title
            // callback, not only the ones shown.
            mTitleList.add(title);
            mIndex++;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 hides the bar; any lower value makes it visible again and updates it, so a new
            // load shows the bar again.
            if (newProgress == 100) {
                webviewprogress.setVisibility(View.GONE);
            } else {
                if (webviewprogress.getVisibility() == View.GONE) {
                    webviewprogress.setVisibility(View.VISIBLE);
                }
                webviewprogress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    public class WebViewClient extends android.webkit.WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A hit type of 0 is HitTestResult.UNKNOWN_TYPE; such navigations go to WebView with
            // no scheme handling.
            WebView.HitTestResult hitType = view.getHitTestResult();
            int type = hitType.getType();
            Log.e(TAG, "shouldOverrideUrlLoading:android " + url + "   hitType=" + type);
            if (type == 0) {
                return false;
            }
            if (StringUtil.isEmpty(url)) {
                return true;
            }
            // Opens the launcher component named below if WxpayUtil reports the app installed and
            // supported, otherwise shows a toast. This branch then falls through to the final
            // return true.
            if (url.contains("wx_public://")) {
                if (WxpayUtil.isWXAppInstalledAndSupported(WxpayUtil.getmIWXAPI())) {
                    Intent intent2 = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui" + ".LauncherUI");
                    intent2.setAction("android.intent.action.MAIN");
                    intent2.addCategory("android.intent.category.LAUNCHER");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.setComponent(cmp);
                    startActivityForResult(intent2, 0);
                } else {
                    Toast.makeText(WebActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                }
            } else {
                // The page is loaded again with headers from headersFor, so only the API host gets
                // the credential headers.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url, headersFor(url));
                    return false;
                } else if (url.startsWith("goto://")) {
                    url = url.replace("goto://", "");
                    if (url.isEmpty()) {
                        return true;
                    }
                    if (url.contains("pay_vip_list_h5")) {
                        Intent intent2 = new Intent(getApplicationContext(), PayWebActivity.class);
                        intent2.putExtra("URI", url);

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("wx_pay", "isH5Pay=isH5Pay");
                        intent2.putExtras(bundle1);
                        startActivity(intent2);
                        finish();
                        return true;

                    } else {
                        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                        intent.putExtra("URI", url);

                        Bundle bundle = new Bundle();
                        bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                    return true;
                } else if (url.startsWith("in://")) {
                    if (url.contains("in://exchange")) {
                        Intent intent = new Intent(WebActivity.this, ReflectMessageActivity.class);

                        String data = url.substring(url.indexOf("?") + 1, url.length());
                        String product_id = data.replace("product_id=", "");
                        intent.putExtra("product_id", product_id);
                        startActivityForResult(intent, mRequestCode);
                    } else {
                        PaseJsonData.parseWebViewTag(url, WebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("web://")) {
                    String newUrl = url.replace("web://", "");
                    webView.loadUrl(newUrl, headersFor(newUrl));
                    return false;
                } else if (url.startsWith("mqqwpa://")) {
                    if (AppUtil.isInstallApp(WebActivity.this, "com.tencent.mobileqq")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                } else if (url.startsWith("tel://")) {
                    url = url.replace("tel://", "");
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // Hands the pay URL to whatever app handles it, toasts if none can, and closes
                    // this page either way.
                    try {
                        Intent intent2 = new Intent();
                        intent2.setAction("android.intent.action.VIEW");
                        intent2.setData(Uri.parse(url));
                        startActivity(intent2);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtil.showShortToastCenter("微信支付失败");
                    }
                    finish();
                    return true;
                } else {
                    view.loadUrl(url, headersFor(url));
                    return false;
                }
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            KLog.d("nicaia", "onPageFinished--------------" + url);
        }

        /**
         * Once the new page is drawn, the close and right-title controls follow the current
         * history and the progress bar is hidden. In payment mode this is the only place that
         * hides the bar.
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            setRighttitle(view.canGoBack());
            setLeftclose(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A failed load hides close and shows reload until onPageStarted clears the flag for
            // the next load.
            loadingisok = false;
            ivTitleClose.setVisibility(View.GONE);
            ivReload.setVisibility(View.VISIBLE);
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KLog.d("nicaia", "onPageStarted--------------" + url);
            loadingisok = true;
            ivReload.setVisibility(View.GONE);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        }
    }

    private class MyWebviewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.e(TAG, "ee e shouldOverrideUrlLoading: " + url);
            if (url.startsWith("chat://")) {
                String userid = CheckValidUtil.getCustomerServiceOnline(url);
                OtherUserInfoReqParam mUserInfo = new OtherUserInfoReqParam();
                mUserInfo.userid = userid;
                GetUnReadListTopUtils.getInstance().getUnReadTop(userid, null);
                ChatIntentManager.navToMiChatActivity(WebActivity.this, mUserInfo);
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtil.showShortToastCenter("微信支付失败");
                }
                // After handing off the pay URL, the WebView goes back to the page that made the
                // request instead of closing the activity.
                if (WebActivity.this.webView != null) {
                    WebActivity.this.webView.goBack();
                }
                return true;
            } else if (url.startsWith("wxpay://app/pay")) {
                String newUrl = url.replace("wxpay://app/pay:", "");
                Gson gson = new Gson();
                PayInfoH5 payInfoH5 = gson.fromJson(newUrl, PayInfoH5.class);
                WxpayUtil.weixinPay(PayInfoH5.getWeixinPayReq(payInfoH5), new WxpayResultListener() {
                    @Override
                    public void payResult(PayResp result) {
                        String finalPrice = result.prepayId;
                        WebActivity.this.finish();
                    }

                    @Override
                    public void onError(int errorCode) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void notSupport() {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();

                    }
                });
                return true;
            } else if (url.startsWith("alipay://app/pay:")) {
                // The text after the prefix is a Base64 pay order, decoded with the platform
                // default charset before being passed to AlipayUtil. The result status is only
                // shown as a toast.
                String newUrl = url.replace("alipay://app/pay:", "");
                String payOrder = new String(EncodeUtil.base64Decode(newUrl));
                AlipayUtil.aliPay(WebActivity.this, payOrder, new AlipayResultListener() {
                    @Override
                    public void payResult(String resultStatus) {
                        ToastUtil.showShortToastCenter(WebActivity.this, resultStatus);
                        if (resultStatus.equals(getResources().getString(R.string.pay_success))) {

                        }

                    }
                });
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {


                try {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(url));
                    WebActivity.this.startActivity(intent2);
                    if (!"isH5Pay=isH5Pay".equals(mWxPay)) {
                        finish();
                    } else {
                        backText();
                        if (webView != null) {
                            webView.goBack();
                        }
                    }

                } catch (Exception ex) {
                    Toast.makeText(WebActivity.this, "微信支付失败", Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (url.startsWith("in://")) {
                if (url.contains("in://exchange")) {
                    Intent intent = new Intent(WebActivity.this, ReflectMessageActivity.class);
                    String data = url.substring(url.indexOf("?") + 1, url.length());
                    String product_id = data.replace("product_id=", "");
                    intent.putExtra("product_id", product_id);
                    startActivityForResult(intent, mRequestCode);
                } else {
                    PaseJsonData.parseWebViewTag(url, WebActivity.this);
                }
                return true;
            } else if (url.startsWith("web://")) {
                String newUrl = url.replace("web://", "");
                Uri uri;
                try {
                    uri = Uri.parse(newUrl);
                    // Optional right_name and right_url query parameters set the right title
                    // button. A non-empty right_name shows it and replaces righturl with
                    // right_url, which may be null; a parse error is logged and the load still
                    // happens.
                    String right_name = uri.getQueryParameter("right_name");
                    String right_url = uri.getQueryParameter("right_url");

                    if (right_name != null && right_name.length() > 0) {
                        tvReghttitle.setVisibility(View.VISIBLE);
                        tvReghttitle.setText(right_name);
                        righturl = right_url;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                webView.loadUrl(newUrl, headersFor(newUrl));
                return false;
            } else if (url.startsWith("mqqwpa://")) {
                if (AppUtil.isInstallApp(WebActivity.this, "com.tencent.mobileqq")) {
                    WebActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    WebActivity.this.showShortToast("本机未安装QQ应用");
                }
            } else if (url.startsWith("tel://")) {
                url = url.replace("tel://", "");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return false;
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops any load whose certificate fails instead of continuing with it.
            handler.cancel();
        }
    }

    public class WXChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Unlike WebChromeClient, the title is not shortened to 8 characters and no
            // url-to-title map is kept, but the history still grows for backText.
            mTitleList.add(title);
            mIndex++;
            tvTitle.setText(title);
        }

        /**
         * Left empty, so in payment mode the progress bar is never updated; onPageCommitVisible
         * hides it.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exchange finished: the personal fragment is told to refresh and this page closes.
        if (requestCode == mRequestCode && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            finish();
        }
        // Result for request code 1001 reloads the page in place; the code is matched as it
        // stands.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            webView.reload();
        }

    }
}

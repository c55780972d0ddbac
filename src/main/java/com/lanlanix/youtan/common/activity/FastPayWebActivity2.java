package com.lanlanix.youtan.common.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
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
import com.lanlanix.youtan.personal.UserIntentManager;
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

/**
 * web页  urll中解析
 */
public class FastPayWebActivity2 extends MichatBaseActivity {

    /**
     * Bound by ButterKnife in onCreate; set to null in onDestroy, so late callbacks check it
     * before use.
     */
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = getClass().getName();
    private String title = "";
    private String righttitle = "";//右侧区域文字
    private String righturl = "";//右侧区域文字跳转的链接
    private String uri;
    /**
     * Headers sent with loadUrl, created in initView; they include the account password and user
     * id, so every load goes through headersFor.
     */
    Map<String, String> extraHeaders;
    Map<String, String> urlandtitle;
    private boolean loadingisok = true;  //判断view是不是正常加载网页
    private boolean isShow = true;
    private String mWxPay;
    /**
     * Defaults to 2 both here and when the extra is missing; only the value 0 changes the layout
     * in initView.
     */
    private int ISFAST_VIP = 2;//判断支付界面的信息  0 表示普通支付的H5支付界面，否则为非普通支付的H5支付界面
    private int mIndex = -1; // index 值

    private ArrayList<String> mTitleList = new ArrayList<>();
    private int mRequestCode = 18 + 1;

    /**
     * Fills the fields that initView reads, so it has to run before initView; getExtras() is
     * dereferenced directly, so launching without extras throws.
     */
    @Override protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        uri = getIntent().getExtras().getString("URI");
        righttitle = getIntent().getExtras().getString("righttitle");
        righturl = getIntent().getExtras().getString("righturl");
        mWxPay = getIntent().getStringExtra("wx_pay");
        ISFAST_VIP = getIntent().getIntExtra("isFastVip", 2);
        Log.i(TAG, "getIntentData: " + uri);

        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);
    }

    ;

    /**
     * Nulling the field makes the goBack calls in MyWebviewClient skip once the activity is gone.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        webView = null;
    }

    @Override protected void onResume() {
        super.onResume();

        // The page name passed to analytics is the intent title, which may be null when no "title"
        // extra was given.
        MobclickAgent.onPageStart(title); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(title); // onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override protected void initView() {
        // Value 0 marks the ordinary-pay H5 screen, which gets a fixed 520dp height; any other
        // value keeps the layout height.
        if (ISFAST_VIP == 0) {
            ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.height = ScreenUtils.dip2px(this, 520);
            webView.setLayoutParams(layoutParams);
        }
        // webview背景透明
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        // Removes interfaces that some system WebViews register on their own, so only the "APP"
        // and "methods" bridges stay reachable from page script.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        setImmersive(getResources().getColor(R.color.title_bg), true);
        extraHeaders = new HashMap<>();
        urlandtitle = new HashMap<>();

        extraHeaders.put("User-Agent",
            BaseHttpService.getUserAgent());
        // Prefers the in-memory AppConstants values and falls back to the stored session only when
        // they are null.
        extraHeaders.put("X-API-PASSWORD",
            AppConstants.SELF_PASSWORD == null ? UserSession.getPassword()
                : AppConstants.SELF_PASSWORD);
        extraHeaders.put("X-API-USERID",
            AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");
        setWebSettings(webView);

        // Both "isH5Pay=isH5Pay" and "wx_pay" select the pay clients (MyWebviewClient plus
        // WXChromeClient); any other value, null included, gets the general scheme-routing pair.
        if (!"isH5Pay=isH5Pay".equals(mWxPay) && !"wx_pay".equals(mWxPay)) {
            //非微信支付走这里
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
        } else {
            //微信支付走这里
            webView.setWebViewClient(new MyWebviewClient());
            webView.setWebChromeClient(new WXChromeClient());
        }

        // With no URI nothing is loaded and the WebView stays blank.
        if (StringUtil.isEmpty(uri)) return;

        if (uri.contains("web://")) {
            uri = uri.replace("web://", "");
        }
        //4.4.3/4.4.4 上的微信支付通过脚本跳转加载
        if (("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) && (("4.4.3".equals(
            Build.VERSION.RELEASE) || ("4.4.4".equals(Build.VERSION.RELEASE))))) {

            // On these two releases a pay URI is loaded through a one-line script redirect instead
            // of loadUrl, and the chrome client reverts to the plain logging one.
            webView.setWebChromeClient(new WebChromeClient());
            // Backslashes are escaped before quotes so the added escapes are not doubled; a"b
            // becomes a\"b, which keeps the URI inside the JavaScript string literal.
            String escapedUri = uri.replace("\\", "\\\\").replace("\"", "\\\"");
            webView.loadDataWithBaseURL(HttpApi.BASE_URL,
                "<script>window.location.href=\"" + escapedUri + "\";</script>", "text/html", "utf-8",
                null);
        } else {
            // Referer is added to the shared map, so it also rides along on later loads and on the
            // copies headersFor makes.
            extraHeaders.put("Referer", HttpApi.BASE_URL);
            webView.loadUrl(uri, headersFor(uri));
        }
    }

    /**
     * Returns the full header map only when the target host equals the BASE_URL host and its
     * scheme equals the base scheme or is https. Otherwise it returns a copy without the password
     * and user id headers. For example, an http URL on the same host as an https base loses both
     * credential headers. The matching case returns extraHeaders itself, not a copy.
     */
    private Map<String, String> headersFor(String url) {
        Uri base = Uri.parse(HttpApi.BASE_URL);
        Uri target = Uri.parse(url);
        String host = base.getHost();
        String scheme = target.getScheme();
        // Uri.getHost can return null for opaque or malformed URLs; equalsIgnoreCase(null) is
        // false, so such targets get the stripped copy.
        if (host != null && host.equalsIgnoreCase(target.getHost()) && scheme != null
            && (scheme.equalsIgnoreCase(base.getScheme()) || "https".equalsIgnoreCase(scheme))) {
            return extraHeaders;
        }
        Map<String, String> headers = new HashMap<>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    private void setWebSettings(WebView webview) {
        WebSettings ws = webview.getSettings();
        ws.setAllowFileAccess(false);
        ws.setSavePassword(false);
        ws.setUserAgentString(BaseHttpService.getUserAgent());
        ws.setJavaScriptEnabled(true);
        // Page script can reach a WebBean bound to this activity as "APP" and the inner Methods
        // object as "methods"; both need JavaScript enabled just above.
        webView.addJavascriptInterface(new WebBean(this), "APP");
        webview.addJavascriptInterface(new Methods(), "methods");
        ws.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");

        webview.getSettings().setTextZoom(100);

        // The two DOM and mixed-content settings are wrapped so an exception here is only logged
        // and does not abort initView.
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed-content mode exists only from API 21, hence the version guard; below it
                // the WebView's own default applies.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a RESULT_OK from the exchange screen (request code 19) refreshes the personal page
     * through EventBus and closes this page; other results are ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            finish();
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_fast_pay_web2;
    }

    @Override protected boolean hasTitleBar() {
        return false;
    }

    public class WebViewClient extends android.webkit.WebViewClient {

        /**
         * Routes each navigation by scheme. Returning true means this code handled it and the
         * WebView does nothing, while false lets the WebView continue.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            int type = view.getHitTestResult()
                .getType();
            Log.e(TAG, "shouldOverrideUrlLoading:android " + url + "   hitType=" + type);
            // Hit-test type 0 is WebView's unknown type, as for script or redirect navigation, and
            // such loads are left to the WebView untouched.
            if (type == 0) return false;

            if (!StringUtil.isEmpty(url)) {
                if (url.startsWith("chat://")) {
                    // The chat partner id comes from the URL through CheckValidUtil; the unread
                    // summary for that user is requested before the chat screen opens.
                    String chatUserId = CheckValidUtil.getCustomerServiceOnline(url);
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = chatUserId;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(chatUserId, null);
                    ChatIntentManager.navToMiChatActivity(FastPayWebActivity2.this, param);
                    return true;
                } else if (url.contains("wx_public://")) {
                    //判断是否安装了微信这个app
                    if (WxpayUtil.isWXAppInstalledAndSupported(WxpayUtil.getmIWXAPI())) {
                        // Starts the messaging app's launcher activity by explicit component; if
                        // the start throws, the same not-installed toast is shown.
                        Intent intent = new Intent();
                        ComponentName comp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(comp);
                        try {
                            startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            Toast.makeText(FastPayWebActivity2.this,
                                MiChatApplication.getContext().getResources().getString(
                                    R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FastPayWebActivity2.this,
                            MiChatApplication.getContext()
                                .getResources()
                                .getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                    }

                } else if (url.startsWith("http://") || url.startsWith(
                    "https://")) {
                    // http or https
                    view.loadUrl(url, headersFor(url));
                    return false;
                } else if (url.startsWith("in://")) {
                    if (url.contains("in://exchange")) {
                        Intent intent = new Intent(FastPayWebActivity2.this,
                            ReflectMessageActivity.class);
                        String productID = url.substring(url.indexOf("?") + 1,
                            url.length()).replace("product_id=", "");
                        intent.putExtra("product_id", productID);
                        try {
                            // Started for result with code 19 so onActivityResult can refresh and
                            // close this page after a successful exchange.
                            startActivityForResult(intent, mRequestCode);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_LONG)
                                .show();
                        }
                    } else {
                        PaseJsonData.parseWebViewTag(url, FastPayWebActivity2.this);
                    }
                    return true;
                } else if (url.startsWith("web://")) {
                    // Opens the address in a separate WebActivity flagged as an H5 pay page; this
                    // page stays open.
                    String uri = url.replace("web://", "");
                    Intent intent =
                        new Intent(FastPayWebActivity2.this.getApplicationContext(), WebActivity.class);
                    intent.putExtra("URI", uri);
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(bundle);
                    FastPayWebActivity2.this.startActivity(intent);
                    return true;
                } else if (url.startsWith("mqqwpa://")) {
                    if (AppUtil.isInstallApp(FastPayWebActivity2.this, "com.tencent.mobileqq")) {
                        FastPayWebActivity2.this.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        FastPayWebActivity2.this.showShortToast("本机未安装QQ应用");
                    }
                } else if (url.startsWith("tel://")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + url.replace("tel://", "")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    FastPayWebActivity2.this.startActivity(intent);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        FastPayWebActivity2.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToastCenter("微信支付失败");
                    }
                    // This page closes whether or not the pay intent could be started.
                    FastPayWebActivity2.this.finish();
                    return true;
                } else {
                    view.loadUrl(url, headersFor(url));
                    return false;
                }
            } else {
                return true;
            }
            return true;
        }

        /**
         * SslErrorHandler is neither proceeded nor cancelled here, and nothing is passed to super.
         */
        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        }

        @Override public void onPageFinished(WebView view, String url) {
            KLog.d(TAG, "onPageFinished--------------" + url);
        }

        @Override public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override public void onReceivedError(WebView view, WebResourceRequest request,
            WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KLog.d(TAG, "onPageStarted--------------" + url);
        }
    }

    /**
     * Bridge exposed to page script as "methods"; every call except Finish performs a navigation
     * and then closes this activity.
     */
    private final class Methods {
        /**
         * 结束activity
         */
        @JavascriptInterface
        public void Finish() {
            finish();
        }

        /**
         * 人脸认证
         */
        @JavascriptInterface
        public void ToAuth() {
            UserIntentManager.navToFaceAuthActivity(FastPayWebActivity2.this,
                AppConstants.SELF_HEAD_URL);
            finish();
        }

        @JavascriptInterface
        public void ToWeb(String tag) {
            PaseJsonData.parseWebViewTag(tag, FastPayWebActivity2.this);
            finish();
        }

        @JavascriptInterface
        public void ToBigWeb(String uri) {
            //全屏的webactivity
            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
            intent.putExtra("URI", uri);
            Bundle bundle = new Bundle();
            bundle.putString("wx_pay", "isH5Pay=isH5Pay");
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override public void onReceivedTitle(WebView web, String realds) {
            super.onReceivedTitle(web, realds);
            Log.e(TAG, "onReceivedTitle: 继承系统 " + realds);
        }

        @Override public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged:  系统进度 " + newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Overrides without calling super, so title and progress updates are only logged.
     */
    public class WXChromeClient extends android.webkit.WebChromeClient {

        @Override public void onReceivedTitle(WebView view, String title) {
            Log.i(TAG, "onReceivedTitle: 有区别？ "+title );

        }

        @Override public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged: 有区别？ "+newProgress );

        }
    }

    /**
     * 微信支付新建的 webviewclient
     */
    private class MyWebviewClient extends WebViewClient {

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "shouldOverrideUrlLoading:重写的东东 " + url);
            if (url.contains("goto://")) {
                String uri = url.replace("goto://", "");
                if (uri.contains("pay_vip_list_h5")) {
                    Intent intent =
                        new Intent(FastPayWebActivity2.this.getApplicationContext(), PayWebActivity.class);
                    intent.putExtra("URI", uri);
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(bundle);
                    FastPayWebActivity2.this.startActivity(intent);
                } else {
                    Intent intent =
                        new Intent(FastPayWebActivity2.this.getApplicationContext(), WebActivity.class);
                    intent.putExtra("URI", uri);
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(bundle);
                    FastPayWebActivity2.this.startActivity(intent);
                }

                finish();
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    FastPayWebActivity2.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToastCenter("微信支付失败");
                }

                // Unlike the general client, this returns the page to its previous entry instead
                // of closing, so the user lands back on the pay page.
                if (webView != null) {
                    webView.goBack();
                }
                return true;
            } else if (url.startsWith("wxpay://app/pay")) {//app方式的微信支付
                String strWeixinPayInfo = url.replace("wxpay://app/pay:", "");
                Gson gson = new Gson();
                PayInfoH5 weixinPayInfo = gson.fromJson(strWeixinPayInfo, PayInfoH5.class);
                WxpayUtil.weixinPay(PayInfoH5.getWeixinPayReq(weixinPayInfo),
                    new WxpayResultListener() {
                        @Override public void payResult(PayResp resp) {
                            String msg = resp.prepayId;
                            finish();
                        }

                        @Override public void onError(int errCode) {
                            //支付错误
                            Toast.makeText(getApplicationContext(),
                                MiChatApplication.getContext()
                                    .getResources()
                                    .getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override public void onCancel() {
                            //支付取消
                            Toast.makeText(getApplicationContext(),
                                MiChatApplication.getContext()
                                    .getResources()
                                    .getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                        }

                        @Override public void notSupport() {
                            Toast.makeText(getApplicationContext(),
                                MiChatApplication.getContext()
                                    .getResources()
                                    .getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                        }
                    });
                return true;
            } else if (url.startsWith("alipay://app/pay:")) {
                String base64AliPayInfo = url.replace("alipay://app/pay:", "");
                String aliPayInfo = new String(EncodeUtil.base64Decode(base64AliPayInfo));

                AlipayUtil.aliPay(FastPayWebActivity2.this, aliPayInfo, new AlipayResultListener() {
                    @Override public void payResult(String result) {
                        Log.i("gggg", "payResult: " + result);
                        ToastUtil.showShortToastCenter(FastPayWebActivity2.this, result);
                        result.equals(MiChatApplication.getContext()
                            .getResources()
                            .getString(R.string.pay_success));
                    }
                });
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    FastPayWebActivity2.this.startActivity(intent);
                    if (!"isH5Pay=isH5Pay".equals(mWxPay)) {
                        finish();
                    } else if (webView != null) {
                        webView.goBack();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (url.startsWith("web://")) {
                // Same handoff as the general client: a WebActivity with the H5 pay flag, leaving
                // this page open.
                String uri = url.replace("web://", "");
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("URI", uri);
                Bundle bundle = new Bundle();
                bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                if (AppUtil.isInstallApp(getApplicationContext(), "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    FastPayWebActivity2.this.showShortToast("本机未安装QQ应用");
                }
            } else if (url.startsWith("tel://")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + url.replace("tel://", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (url.contains("pay_list_h5")) {
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("URI", url);
                Bundle bundle = new Bundle();
                bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                return true;
            }
            return false;
        }

        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
            // In pay mode any certificate error cancels the load.
            handler.cancel();
        }
    }

}

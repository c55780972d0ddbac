/*
 * Hosts a payment page in a WebView and turns the custom-scheme links that page navigates to into
 * app actions. Intent extras read in getIntentData pick the URL, the height mode and whether the
 * H5 pay clients are used. initView then builds the request headers, installs either the general
 * client pair or the H5 pay pair, and starts the load. Both WebViewClient subclasses route
 * navigations by URL prefix to chat screens, other activities, the dialer or payment SDKs, and
 * attach credentials only through headersFor. Payment outcomes come back through EventBus events,
 * SDK listener callbacks or onActivityResult, and several of these close the activity.
 */
package com.lanlanix.youtan.common.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.event.PayIsSuccessEvent;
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
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.EncodeUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.SPUtil;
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
import org.json.JSONObject;

/**
 * H5支付打开的webview
 */

public class FastPayWebActivity3 extends MichatBaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.im_fast_vip_close)
    ImageView ImClose;
    private String TAG = getClass().getName();
    private String title = "";
    private String uri;
    private String righttitle = "";
    private String righturl = "";
    /**
     * extraHeaders is filled once in initView and holds the user agent, credentials, language and,
     * on the direct-load path, Referer; headersFor returns it as is or as a stripped copy.
     */
    Map<String, String> extraHeaders, urlandtitle;
    private boolean loadingisok = true;
    private boolean isShow = true;
    /**
     * Read from the isFastVip extra with a default of 2; only the value 0 changes anything, giving
     * the WebView a fixed 520dp height in initView.
     */
    private int ISFAST_VIP = 2;
    private int mIndex = -1;
    private ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Marker extra: the values isH5Pay=isH5Pay and wx_pay select MyWebviewClient and
     * WXChromeClient and, on two OS releases, the script-redirect load path.
     */
    private String mWxPay;
    private int mRequestCode = 19;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        // initView reads uri, mWxPay and ISFAST_VIP, so these extras must be read before it runs.
        title = getIntent().getStringExtra("title");
        uri = getIntent().getExtras().getString("URI");
        righttitle = getIntent().getExtras().getString("righttitle");
        righturl = getIntent().getExtras().getString("righturl");
        mWxPay = getIntent().getStringExtra("wx_pay");
        ISFAST_VIP = getIntent().getIntExtra("isFastVip", 2);
        Log.i(TAG, "getIntentData: " + uri);
        // The WeChat pay SDK is set up here, before any page can reach the wx_public or wxpay
        // branches that call into WxpayUtil.
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // The weixin branches in MyWebviewClient check webView for null before calling goBack,
        // which covers a callback arriving after this point.
        webView = null;
    }

    protected int getLayoutResId() {
        return R.layout.activity_fast_pay_web3;
    }

    protected void onResume() {
        super.onResume();
        //umeng
        MobclickAgent.onPageStart(title); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    protected void onPause() {
        super.onPause();
        //umeng
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    protected void initView() {
        // Registers for PayIsSuccessEvent so that payment results posted elsewhere reach
        // onEventBus on the main thread.
        EventBus.getDefault().register(this);
        ImClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (ISFAST_VIP == 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            params.height = ScreenUtils.dip2px(this, 520);
            webView.setLayoutParams(params);
        }
        // These bridge names are removed before any page loads, so page scripts cannot reach
        // objects registered under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        setImmersive(getResources().getColor(R.color.title_bg), true);
        extraHeaders = new HashMap<>();
        urlandtitle = new HashMap<>();

        extraHeaders.put("User-Agent", BaseHttpService.getUserAgent());
        // Credentials come from AppConstants when set and fall back to UserSession otherwise;
        // headersFor strips both before they can reach another origin.
        extraHeaders.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
        extraHeaders.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");
        setWebSettings(webView);
        // Either marker value chooses the H5 pay clients; every other value, including null, gets
        // the general clients, whose navigation handling differs.
        if ("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) {
            webView.setWebViewClient(new MyWebviewClient());
            webView.setWebChromeClient(new WXChromeClient());
        } else {
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
        }

        if (!StringUtil.isEmpty(uri)) {
            if (uri.contains("web://")) {
                uri = uri.replace("web://", "");
            }
            // On Android 4.4.3 and 4.4.4 the H5 pay URL is not loaded directly. Instead, a
            // one-line page with HttpApi.BASE_URL as its base redirects to it by script, and
            // JSONObject.quote turns uri into an escaped string literal. This path sends no
            // extraHeaders and swaps in the plain logging chrome client.
            if (("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) && ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE))) {
                webView.setWebChromeClient(new WebChromeClient());
                webView.loadDataWithBaseURL(HttpApi.BASE_URL, "<script>window.location.href=" + JSONObject.quote(uri) + ";</script>", "text/html", "utf-8", null);
            } else {
                // Referer goes into the shared map, so it also travels with every later load made
                // through headersFor, including the stripped copies.
                extraHeaders.put("Referer", HttpApi.BASE_URL);
                webView.loadUrl(uri, headersFor(uri));
                // A zero color plus zero background alpha makes the WebView transparent while its
                // page draws.
                webView.setBackgroundColor(0);
                webView.getBackground().setAlpha(0);
            }
        }
    }

    private void setWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setUserAgentString(BaseHttpService.getUserAgent());
        settings.setJavaScriptEnabled(true);
        // The WebBean object is reachable from page scripts as APP on every page this WebView
        // shows, since nothing here limits it by origin.
        webView.addJavascriptInterface(new WebBean(this), "APP");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
//参数：告诉JS脚本是否可以无需用户手势即能打开一个新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A fixed text zoom of 100 keeps the page layout independent of the system font scale.
        webView.getSettings().setTextZoom(100);
        // The DOM storage and mixed-content calls are wrapped in try/catch, so a failure only logs
        // and the settings already applied stay in force. On API 21 and above, http subresources
        // on https pages are blocked.
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Credentials go only to URLs whose host and scheme both match HttpApi.BASE_URL, compared
     * case-insensitively. Anything else, including a URL that parses to no host, gets a copy
     * without X-API-PASSWORD and X-API-USERID. For example, the same host over http, when the base
     * uses https, gets the copy.
     */
    private Map<String, String> headersFor(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(HttpApi.BASE_URL);
        if (target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())) {
            // The shared map itself is returned, not a copy, so callers must not change it.
            return extraHeaders;
        }
        // Copying first leaves the shared map intact for later same-origin loads.
        Map<String, String> headers = new HashMap<>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PayIsSuccessEvent event) {
        if (event == null)
            return;
        // pay_success closes the screen after the toast; pay_error only shows a toast, leaving the
        // page open for another try.
        if (event.type.equals("pay_success")) {//支付成功
            Log.e("mmmmmmmm", "pay_success");
            ToastUtil.showShortToastCenter("支付成功");
            finish();
        } else if (event.type.equals("pay_error")) {//支付失败
            Log.e("mmmmmmmm", "pay_error");
            ToastUtil.showShortToastCenter("支付失败");
        } else if (event.type.equals("first_special")) {
            //清除first_special
            SPUtil sympart = new SPUtil("michat_systemsetting");
            // first_special is cleared by reading the cached system-parameter JSON, blanking that
            // one field, and writing the whole object back under the same key, so the other fields
            // SysParamBean holds are written back with it.
            String message = sympart.getString(HttpApi.Setting.GET_SYS_PARAM, "");
            SysParamBean sysParamBean = SysParamBean.paseSysPamData(message);
            sysParamBean.first_special = "";
            String json = new Gson().toJson(sysParamBean, SysParamBean.class);
            sympart.put(HttpApi.Setting.GET_SYS_PARAM, json);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, such as the 0 used for the wx_public launch, and
        // non-OK results are ignored here.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            finish();
        }
    }

    /**
     * General client, used when the wx_pay marker is absent. MyWebviewClient also extends it, so
     * the logging page callbacks below run for both.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            int hitType = hitTestResult.getType();
            Log.e(TAG, "shouldOverrideUrlLoading:android " + url + "   hitType=" + hitType);
            // UNKNOWN_TYPE means the last touch hit no link or image the WebView recognises;
            // returning false lets the WebView load such navigations itself.
            if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                return false;
            } else if (!StringUtil.isEmpty(url)) {
                if (url.startsWith("chat://")) {
                    String customerServiceOnline = CheckValidUtil.getCustomerServiceOnline(url);
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = customerServiceOnline;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(customerServiceOnline, null);
                    ChatIntentManager.navToMiChatActivity(FastPayWebActivity3.this, param);
                } else if (url.contains("wx_public://")) {
                    if (WxpayUtil.isWXAppInstalledAndSupported(WxpayUtil.getmIWXAPI())) {
                        Intent intent = new Intent();
                        // Opens the WeChat launcher activity by explicit component after the
                        // install check; the catch covers a device where that component cannot be
                        // started.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        try {
                            startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            ToastUtil.showToast(FastPayWebActivity3.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtil.showToast(FastPayWebActivity3.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                    }
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Web pages load through loadUrl with headersFor, so credentials reach only
                    // the base origin.
                    view.loadUrl(url, headersFor(url));
                    return false;
                } else if (url.startsWith("in://")) {
                    if (url.contains("in://exchange")) {
                        Intent intent = new Intent(FastPayWebActivity3.this, ReflectMessageActivity.class);
                        intent.putExtra("product_id", url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", ""));
                        try {
                            startActivityForResult(intent, mRequestCode);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        PaseJsonData.parseWebViewTag(url, FastPayWebActivity3.this);
                    }
                    return true;
                } else if (url.startsWith("web://")) {
                    url = url.replace("web://", "");
                    webView.loadUrl(url, headersFor(url));
                    return true;
                } else if (url.startsWith("mqqwpa://")) {
                    if (AppUtil.isInstallApp(FastPayWebActivity3.this, "com.tencent.mobileqq")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                } else if (url.startsWith("tel://")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    //如果跳转的是微信支付，则关闭当前界面
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToastCenter("微信支付失败");
                    }
                    // finish runs whether or not the external pay app could be started, so after a
                    // failure only the toast remains.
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
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KLog.d(TAG, "onPageStarted--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            KLog.d(TAG, "onPageFinished--------------" + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

    }

    /**
     * Both chrome clients only log titles and progress; this one also passes them on to the base
     * class.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String titlereceive) {
            super.onReceivedTitle(view, titlereceive);
            Log.e(TAG, "onReceivedTitle: 继承系统 "+titlereceive );
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged:  系统进度 " + newProgress);
            super.onProgressChanged(view, newProgress);
        }

    }

    /**
     * Used with MyWebviewClient for H5 pay; it does not call the base implementations.
     */
    public class WXChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String titlereceive) {
            Log.i(TAG, "onReceivedTitle: 有区别？ " + titlereceive);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged: 有区别？ " + newProgress);
        }
    }

    // H5支付页面使用的WebViewClient
    private class MyWebviewClient extends WebViewClient {
        /**
         * Extends the general WebViewClient above, so its page-start and page-finish logging carry
         * over; this override cancels the load when the certificate check fails.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "shouldOverrideUrlLoading:重写的东东 " + url);
            if (url.contains("goto://")) {
                url = url.replace("goto://", "");
                if (url.contains("pay_vip_list_h5")) {//需要再次从H5进入付费界面
                    Intent intent = new Intent(getApplicationContext(), PayWebActivity.class);
                    intent.putExtra("URI", url);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(mBundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("URI", url);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
                finish();
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToastCenter("微信支付失败");
                }
                if (webView != null) {
                    webView.goBack();
                }
                return true;
            } else if (url.startsWith("wxpay://app/pay")) {
                String replace = url.replace("wxpay://app/pay:", "");
                Gson gson = new Gson();
                PayInfoH5 payInfoH5 = gson.fromJson(replace, PayInfoH5.class);
                WxpayUtil.weixinPay(PayInfoH5.getWeixinPayReq(payInfoH5), new WxpayResultListener() {
                    @Override
                    public void payResult(PayResp resp) {
                        String mBackcode = resp.prepayId;
                        finish();
                    }

                    @Override
                    public void onError(int i) {
                        ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.net_error), Toast
                                .LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void notSupport() {
                        ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_install_wx), Toast
                                .LENGTH_SHORT)
                                .show();
                    }
                });
                return true;
            } else if (url.startsWith("alipay://app/pay:")) {
                String Url = url.replace("alipay://app/pay:", "");
                byte[] decode = EncodeUtil.base64Decode(Url);
                String orderInfo = new String(decode);
                AlipayUtil.aliPay(FastPayWebActivity3.this, orderInfo, new AlipayResultListener() {
                    @Override
                    public void payResult(String result) {
                        Log.i("gggg", "payResult: " + result);
                        ToastUtil.showShortToastCenter(FastPayWebActivity3.this, result);
                        if (result.equals(getResources().getString(R.string.pay_success))) {

                        }
                    }
                });
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) { //处理腾讯的微信
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                    if ("isH5Pay=isH5Pay".equals(mWxPay)) {
                        if (webView != null) {
                            webView.goBack();
                        }
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getApplicationContext(), "微信支付失败", 1).show();
                }
                return true;
            } else if (url.startsWith("web://")) {
                url = url.replace("web://", "");
                webView.loadUrl(url, headersFor(url));
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                // The link is opened with ACTION_VIEW only when the com.tencent.mobileqq package
                // is installed; otherwise a toast says so.
                if (AppUtil.isInstallApp(getApplicationContext(), "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }
            } else if (url.startsWith("tel://")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (url.contains("pay_list_h5")) {
                // A URL containing pay_list_h5 anywhere is reopened in PayWebActivity with the H5
                // pay marker, and this screen closes.
                Intent intent = new Intent(getApplicationContext(), PayWebActivity.class);
                intent.putExtra("URI", url);
                Bundle mBundle = new Bundle();
                mBundle.putString("wx_pay", "isH5Pay=isH5Pay");
                intent.putExtras(mBundle);
                startActivity(intent);
                finish();
                return true;
            }
            // Anything not matched above, including ordinary http and https pages, is left to the
            // WebView to load, with no headers from headersFor.
            return false;
        }
    }
}

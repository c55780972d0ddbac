/*
 * Shows a payment web page in a WebView and turns the page's custom URL schemes into native
 * actions: WeChat and Alipay payments, chat, dialling, and opening other activities. getIntentData
 * fills the fields that initView reads, so it must run first; initView then builds one shared
 * header map, sets up the WebView and picks a client pair based on the "wx_pay" extra. The user ID
 * and password headers go only to URLs on the API host; headersFor and isAppHost strip them for
 * any other host. The page closes itself when a "pay_success" event arrives on EventBus, or when
 * the exchange screen started with code 19 returns RESULT_OK.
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

public class FastPayWebActivity extends MichatBaseActivity {

    /**
     * Tapping this image only finishes the activity; there is no title bar, so this and the back
     * key are the ways out.
     */
    @BindView(R.id.im_fast_vip_close)
    ImageView ImClose;

    @BindView(R.id.webview)
    WebView webView;
    private String TAG = getClass().getName();
    private String uri;
    private String title = "";
    private String righttitle = "";
    private String righturl = "";
    /**
     * Shared request headers, built once in initView and reused by both WebView clients:
     * User-Agent, the two credential headers, language and, once a URL load happens, Referer.
     */
    Map<String, String> extraHeaders;
    Map<String, String> urlandtitle;
    private boolean loadingisok = true;
    private boolean isShow = true;
    /**
     * Only the value 0 changes anything: initView then fixes the WebView height at 520dp. The
     * default when the extra is absent is 2.
     */
    private int ISFAST_VIP = 2;
    /**
     * When this is "isH5Pay=isH5Pay" or "wx_pay", the payment clients MyWebviewClient and
     * WXChromeClient are installed instead of the plain ones.
     */
    private String mWxPay;

    private int mIndex = -1;                  // 当前显示的页面位置
    private ArrayList<String> mTitleList = new ArrayList<String>();  // 用于记录页面的标题
    private int mRequestCode = 19;

    /**
     * getExtras() is dereferenced directly, so the starting intent must carry an extras bundle;
     * only title and wx_pay tolerate a missing bundle.
     */
    @Override
    protected void getIntentData() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The payment client checks webView for null before calling goBack, because a WeChat
        // callback can arrive after this point.
        webView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page title doubles as the analytics page name; onPause ends the same name, so the
        // two calls stay paired.
        MobclickAgent.onPageStart(title); //统计页面
        MobclickAgent.onResume(this);          //统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title); // 统计页面
        MobclickAgent.onPause(this);//统计时长
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ImClose.setOnClickListener((view) -> finish());

        // A value of 0 marks a compact variant: the WebView's ConstraintLayout params are reused
        // with only the height changed.
        if (ISFAST_VIP == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();//取webView当前的布局参数
            layoutParams.height = ScreenUtils.dip2px(this, 520);
            webView.setLayoutParams(layoutParams);
        }

        //移除js接口，防止安全漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        //修改状态栏颜色
        setImmersive(getResources().getColor(R.color.title_bg), true);
        extraHeaders = new HashMap<>();
        urlandtitle = new HashMap<>();
        extraHeaders.put("User-Agent", BaseHttpService.getUserAgent());
        // In-memory credentials take priority; the stored session values are used only when the
        // constants are still null.
        extraHeaders.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
        extraHeaders.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");

        setWebSettings(webView);


        // The payment client pair is chosen by the same two wx_pay values that the 4.4.3/4.4.4
        // check below tests.
        if ("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) {
            webView.setWebViewClient(new MyWebviewClient());
            webView.setWebChromeClient(new WXChromeClient());
        } else {
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());

        }

        // With an empty or null URI nothing is loaded and the page stays blank.
        if (!StringUtil.isEmpty(uri)) {
            if (uri.contains("web://")) {
                uri = uri.replace("web://", "");
            }

            // 4.4.3/4.4.4 上的微信支付页面通过脚本跳转加载
            if (("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay))
                    && ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE))) {
                webView.setWebChromeClient(new WebChromeClient());
                // JSONObject.quote turns the URI into a valid JS string literal, for example a"b
                // becomes "a\"b", so it cannot break the script. This path sends none of
                // extraHeaders, and it swaps WXChromeClient for the plain chrome client.
                webView.loadDataWithBaseURL(HttpApi.BASE_URL, "<script>window.location.href=" + JSONObject.quote(uri) + ";</script>", "text/html", "utf-8", null);

            } else {
                // Referer goes into the shared map, so every later load through headersFor or
                // extraHeaders also carries it.
                extraHeaders.put("Referer", HttpApi.BASE_URL);
                webView.loadUrl(uri, headersFor(uri));
            }
        }
    }

    private void setWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setUserAgentString(BaseHttpService.getUserAgent());
        settings.setJavaScriptEnabled(true);

        //添加javascript接口
        webView.addJavascriptInterface(new WebBean(this), "APP");

//        false: 关键代码禁用js自适应
//        true: 打开js自适应开关,且控制webView显示的内容缩放方式
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // A fixed 100% text zoom keeps the page layout independent of the system font size.
        webView.getSettings().setTextZoom(100);
        try {
            webView.getSettings().setDomStorageEnabled(true);
            // setMixedContentMode exists only from Lollipop on; NEVER_ALLOW blocks http resources
            // inside https pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PayIsSuccessEvent event) {
        if (event == null) {
            return;
        }
        if (event.type.equals("pay_success")) {
            //支付成功
            Log.e("mmmmmmmm", "pay_success");
            ToastUtil.showShortToastCenter("支付成功");
            finish();
        } else if (event.type.equals("pay_error")) {
            //支付失败
            Log.e("mmmmmmmm", "pay_error");
            ToastUtil.showShortToastCenter("支付失败");
        } else if (event.type.equals("first_special")) {
            //清空保存的系统参数中的 first_special
            SysParamBean sysParamBean = SysParamBean.paseSysPamData(new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, ""));
            sysParamBean.first_special = "";
            String data = new Gson().toJson(sysParamBean, SysParamBean.class);
            new SPUtil("michat_systemsetting").put(HttpApi.Setting.GET_SYS_PARAM, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exchange screen started with request code 19 triggers this. On OK, the personal
        // page is told to refresh and this page closes.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            finish();
        }
    }

    private class MyWebviewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "shouldOverrideUrlLoading:重写的东东 " + url);
            if (url.contains("goto://")) {
                // goto:// 在新页面中打开
                String mUrl = url.replace("goto://", "");
                if (mUrl.contains("pay_vip_list_h5")) {
                    Intent intent = new Intent(getApplicationContext(), PayWebActivity.class);
                    intent.putExtra("URI", mUrl);
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("URI", mUrl);
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                finish();
                return true;

            }

            // 微信h5支付：打开微信后网页回退
            if (url.startsWith("weixin://wap/pay?")) {
                // A missing WeChat app throws from startActivity; that is caught and shown as a
                // toast. Returning true stops the WebView from trying to load the non-HTTP scheme
                // itself.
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
                // 微信支付参数
                String payParams = url.replace("wxpay://app/pay:", "");
                PayInfoH5 mPayInfo = new Gson().fromJson(payParams, PayInfoH5.class);
                WxpayUtil.weixinPay(PayInfoH5.getWeixinPayReq(mPayInfo), new WxpayResultListener() {
                    @Override
                    public void payResult(PayResp result) {
                        String mstr = result.prepayId;
                        // Every WeChat result callback closes the page; error, cancel and
                        // not-installed only show a toast.
                        finish();
                    }

                    @Override
                    public void onError(int error_code) {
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
            } else if (url.startsWith("alipay://app/pay:")) {
                // 支付宝支付，参数为 base64 编码
                String payParams = url.replace("alipay://app/pay:", "");
                // The Alipay order string arrives base64-encoded after the prefix and is decoded
                // with the platform default charset before it is handed to the SDK.
                payParams = new String(EncodeUtil.base64Decode(payParams));
                AlipayUtil.aliPay(FastPayWebActivity.this, payParams, new AlipayResultListener() {
                    @Override
                    public void payResult(String result) {
                        Log.i("gggg", "payResult: " + result);
                        ToastUtil.showShortToastCenter(FastPayWebActivity.this, result);
                        result.equals(getResources().getString(R.string.pay_success));
                    }
                });
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    if (!"isH5Pay=isH5Pay".equals(mWxPay)) {
                        finish();
                    } else {
                        if (webView != null) {
                            webView.goBack();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            if (url.startsWith("web://")) {
                // web:// 在当前页面加载
                String urls = url.replace("web://", "");
                webView.loadUrl(urls, headersFor(urls));
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                // The QQ link is opened only if the QQ package is installed; otherwise a toast is
                // shown.
                if (AppUtil.isInstallApp(getApplicationContext(), "com.tencent.mobileqq")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else
                    showShortToast("本机未安装QQ应用");
            } else if (url.startsWith("tel://")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (url.contains("pay_list_h5")) {
                Intent intent = new Intent(getApplicationContext(), PayWebActivity.class);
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


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

    }

    /**
     * 重写webview client
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            int hitType = view.getHitTestResult().getType();
            Log.e(TAG, "shouldOverrideUrlLoading:android " + url + "   hitType=" + hitType);
            // 0 is HitTestResult.UNKNOWN_TYPE, meaning no tap caused the navigation, such as a
            // redirect or a script navigation; the WebView loads these by itself.
            if (hitType == 0) {
                // 非点击触发的跳转交由 WebView 处理
                return false;
            }

            if (StringUtil.isEmpty(url)) {
                return true;
            }

            if (url.startsWith("chat://")) {
                // 在线客服
                String customerId = CheckValidUtil.getCustomerServiceOnline(url);
                OtherUserInfoReqParam paramsBean = new OtherUserInfoReqParam();
                paramsBean.userid = customerId;
                GetUnReadListTopUtils.getInstance().getUnReadTop(customerId, null);
                ChatIntentManager.navToMiChatActivity(FastPayWebActivity.this, paramsBean);
                return true;
            } else if (url.contains("wx_public://")) {
                // The WeChat app's launcher activity is opened directly. Request code 0 is ignored
                // by onActivityResult, so nothing happens on return.
                if (WxpayUtil.isWXAppInstalledAndSupported(WxpayUtil.getmIWXAPI())) {
                    // 打开微信
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    try {
                        startActivityForResult(intent, 0);
                    } catch (Exception e) {
                        ToastUtil.showToast(FastPayWebActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.showToast(FastPayWebActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                }

            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // Pages on the API host get the full header map; other hosts get a copy without
                // the user ID and password.
                if (isAppHost(url)) {
                    view.loadUrl(url, extraHeaders);
                } else {
                    Map<String, String> headers = new HashMap<>(extraHeaders);
                    headers.remove("X-API-PASSWORD");
                    headers.remove("X-API-USERID");
                    view.loadUrl(url, headers);
                }
                return false;
            } else if (url.startsWith("in://")) {
                // in:// 应用内跳转
                if (url.contains("in://exchange")) {
                    Intent intent = new Intent(FastPayWebActivity.this, ReflectMessageActivity.class);
                    intent.putExtra("product_id", url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", ""));
                    try {
                        startActivityForResult(intent, mRequestCode);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_LONG).show();
                    }
                } else {
                    PaseJsonData.parseWebViewTag(url, FastPayWebActivity.this);
                }
                return true;
            } else if (url.startsWith("web://")) {
                // web:// 在当前页面加载
                String urls = url.replace("web://", "");
                webView.loadUrl(urls, headersFor(urls));
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                if (AppUtil.isInstallApp(FastPayWebActivity.this, "com.tencent.mobileqq")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else
                    showShortToast("本机未安装QQ应用");
            } else if (url.startsWith("tel://")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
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
                // Unlike the payment client, which goes back, this client closes the page after
                // handing off to WeChat, even when the launch fails.
                finish();
                return true;
            } else {
                // Unknown schemes are loaded with the full header map, including credentials.
                view.loadUrl(url, extraHeaders);
                return false;
            }
            // Reached after the wx_public, mqqwpa and tel branches, which handle the URL
            // themselves.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            KLog.d(TAG, "onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KLog.d(TAG, "onPageStarted--------------" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }
    }

    /**
     * Used for pages that are not payment pages. It only logs titles and progress and forwards
     * them to the framework.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String strTitle) {
            super.onReceivedTitle(view, strTitle);
            Log.e(TAG, "onReceivedTitle: 继承系统 " + strTitle);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged:  系统进度 " + newProgress);
            super.onProgressChanged(view, newProgress);


        }
    }


    /**
     * 微信支付页面使用的 WebChromeClient
     */
    public class WXChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String strTitle) {
            Log.i(TAG, "onReceivedTitle: 有区别？ " + strTitle);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged: 有区别？ " + newProgress);

        }
    }

    /**
     * Compares only the host part, ignoring case, with the host of HttpApi.BASE_URL. A URL with no
     * host, such as "about:blank" or a relative path, gives false.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(HttpApi.BASE_URL).getHost());
    }

    /**
     * For the API host, this returns the shared map itself, not a copy, so callers must not change
     * it. Any other host gets a copy without the two credential headers, keeping User-Agent,
     * language and Referer.
     */
    private Map<String, String> headersFor(String url) {
        if (isAppHost(url)) {
            return extraHeaders;
        }
        Map<String, String> headers = new HashMap<>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fast_pay_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}

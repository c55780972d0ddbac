/*
 * Shows the coin top-up products in a list, with the user's coin balance in a header row and an ad
 * web page, all filled from one PayService.getPayList response. getData fetches that response; on
 * success it fills the adapter and the balance, then setData copies the allowed pay modes into the
 * shared AppConstants.pay_list and loads the ad URL. Tapping a product starts PayOrderInfoActivity
 * for a result, and that screen reads the product extra and the shared list. A RESULT_OK reply
 * closes this screen, while any other reply reloads the data. The right title text opens a chat
 * with the support account.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.CommodityBean;
import com.lanlanix.youtan.personal.service.PayService;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Function: 充值中心 Activity
 */
public class PayMoneyActivity extends MichatBaseActivity {

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mainadurl)
    WebView mainadurl;
    /**
     * Used for every list request; getData can run several times: from initData, from onRestart
     * and after the order screen returns.
     */
    PayService payService = new PayService();
    private TextView mMyCoinText;
    private ProductsAdapter mAdapter;
    /**
     * Read from the "sys_setting" store in initView; the right title text is added only when this
     * value is non-empty.
     */
    String pay_help = "";

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.top_up_center);
    }

    @Override
    public void right_1_click() {
        //跳转客服聊天
        String userid = AppConstants.KEFU_ONLINE_ACCOUTN;
        // Only userid is filled; the chat is opened for the fixed account
        // AppConstants.KEFU_ONLINE_ACCOUTN, reached through the right title text that initView
        // adds when pay_help is set.
        OtherUserInfoReqParam otherUserInfoReq = new OtherUserInfoReqParam();
        otherUserInfoReq.userid = userid;
        GetUnReadListTopUtils.getInstance().getUnReadTop(userid, null);
        ChatIntentManager.navToMiChatActivity(this, otherUserInfoReq);
    }

    @Override
    protected void initView() {
        // getData's callback closes this dialog on both success and failure; a null result still
        // closes it but changes nothing else.
        ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        pay_help = new SPUtil("sys_setting").getString("pay_help");
        if (!StringUtil.isEmpty(pay_help)) {
            titleBar.setRightText("客服在线", R.color.black, true);
            // The right view can be absent, hence the null check before its text is set to size
            // 14.
            TextView right_text = (TextView) titleBar.getRightView(BarOrder.First);
            if (right_text != null) {
                right_text.setTextSize(14);
            }
        }

        // Inflated with no parent and added as the adapter's header, so the balance row scrolls
        // with the products; mMyCoinText keeps the reference that getData updates.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_paymoney, null);
        mMyCoinText = headView.findViewById(R.id.coinBalance);
        mAdapter = new ProductsAdapter();
        mAdapter.addHeaderView(headView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // The tapped product goes out as the Parcelable extra "productsBean", which
        // PayOrderInfoActivity reads back in its initView; mRequestCode (36) ties the reply to
        // onActivityResult.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(PayMoneyActivity.this, PayOrderInfoActivity.class);
                intent.putExtra("productsBean", (CommodityBean.DataBean.ProductsBean) adapter.getData().get(i));
                startActivityForResult(intent, mRequestCode);
            }
        });

    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Products, balance, pay modes and ad arrive in one call. On success, replaceData swaps out
     * the old rows so repeated calls don't duplicate them, the balance string goes into the header
     * and setData runs. On failure only the ad web view is hidden and the dialog closed, so the
     * old list stays.
     */
    private void getData() {
        payService.getPayList(new ReqCallback<CommodityBean>() {
            @Override
            public void onSuccess(CommodityBean result) {
                ProgressDialogUtils.closeProgressDialog();
                if (result != null) {
                    mAdapter.replaceData(result.getData().getProducts());
                    mMyCoinText.setText(result.getData().getUserInfo().getCoinsBalance());
                    setData(result);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                mainadurl.setVisibility(View.GONE);
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    /**
     * Must run before a product is tapped for the order screen to show the right pay buttons,
     * because PayOrderInfoActivity copies AppConstants.pay_list when it opens. The list is static
     * and shared, so it is cleared first; without that, each reload would append the server's
     * modes again, e.g. ["alipay"] would become ["alipay", "alipay"].
     */
    public void setData(CommodityBean bean) {
        mainadurl.setVisibility(View.VISIBLE);

        //清理AppConstants.pay_list
        AppConstants.pay_list.clear();
        Log.i(TAG, "setDataggg :清理 " + AppConstants.pay_list.toString());

        AppConstants.pay_list.addAll(bean.getData().getPay_list());

        // This URL's host decides whether setWebViewInfo sends the login headers.
        String adurl = bean.getData().getAd().getWebUrl();

        setWebViewInfo(adurl);
        String coinBalance = bean.getData().getUserInfo().getCoinsBalance();
        if ("".equals(coinBalance)) {

        }
    }

    /**
     * Builds the header map once and reuses it for every navigation, but only for URLs on the API
     * host. Example: if adurl has the same host as HttpApi.BASE_URL, the first load and later
     * same-host links carry X-API-USERID and X-API-PASSWORD; a link to any other host loads with
     * an empty map.
     */
    public void setWebViewInfo(final String adurl) {
        Map map = new HashMap<>();
        if (isAppHost(adurl)) {
            map.put("X-API-PASSWORD", UserSession.getPassword());//加入请求头中
            map.put("X-API-USERID", UserSession.getUserid());
        }
        final Map extraHeaders = map;
        // A failure while applying these settings is only logged, and the page is still loaded
        // below.
        try {
            mainadurl.getSettings().setJavaScriptEnabled(true);
            mainadurl.getSettings().setDomStorageEnabled(true);
            mainadurl.getSettings().setUseWideViewPort(true);
            mainadurl.getSettings().setLoadWithOverviewMode(true);
            // setMixedContentMode exists only from API 21; on older devices the web view keeps its
            // default mixed-content handling.
            if (Build.VERSION.SDK_INT >= 21) {
                mainadurl.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainadurl.setVisibility(View.VISIBLE);
        mainadurl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading: url " + url);
                // http and https links are reloaded with headers chosen by each link's host. Any
                // other scheme goes to PaseJsonData.parseWebViewTag, and returning true stops the
                // web view from trying to open it itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (mainadurl != null) {
                        mainadurl.loadUrl(url, isAppHost(url) ? extraHeaders : new HashMap<String, String>());
                    }

                } else {
                    PaseJsonData.parseWebViewTag(url, PayMoneyActivity.this);
                    return true;
                }

                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时不继续加载
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A load error hides the ad area instead of leaving an error page on screen.
                mainadurl.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }


        });

        mainadurl.loadUrl(adurl, extraHeaders);

    }

    /**
     * Hosts are compared ignoring case, so a URL whose host differs from BASE_URL's only in letter
     * case counts as the app host; a null URL, or one with no host such as a custom-scheme link,
     * gives false.
     */
    private boolean isAppHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(HttpApi.BASE_URL).getHost());
    }

    /**
     * Shared by the product click and onActivityResult; both must use the same value.
     */
    private int mRequestCode = 36;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        // Reloads list and balance each time the activity restarts after being stopped, so a
        // changed balance is shown.
        super.onRestart();
        getData();
    }

    private ArrayList<String> pay_list = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // RESULT_OK from the order screen means payment finished, so this screen closes too; any
        // other result for request 36 calls initData to refresh. Example: the coin order's H5
        // branch finishes without setResult, so RESULT_CANCELED arrives and the list reloads.
        if (mRequestCode == requestCode && resultCode == RESULT_OK) {
            finish();
        } else if (mRequestCode == requestCode) {
            initData();
        }
    }

    /**
     * Rows for coin products, using the item_productsbean layout whose texts convert fills.
     */
    private class ProductsAdapter extends BaseQuickAdapter<CommodityBean.DataBean.ProductsBean, BaseViewHolder> {

        public ProductsAdapter() {
            super(R.layout.item_productsbean);
        }

        /**
         * The discount label shows only for type "1" or "2"; any other value, null included, hides
         * it. The hide branch matters because rows are recycled, and a label left visible by an
         * earlier item would otherwise appear on a plain product.
         */
        @Override
        protected void convert(BaseViewHolder helper, CommodityBean.DataBean.ProductsBean item) {
            String coins = MiChatApplication.getContext().getResources().getString(R.string.coins);
            helper.setText(R.id.pay_money_now, item.getAdd_goldcoin());// 金币数量
            helper.setText(R.id.pay_money_original, item.getOriginal_coins());// 原价 多少金币
            helper.setText(R.id.pay_money_addition, coins + " " + item.getDiscounts());// 赠送的多少金币
            helper.setText(R.id.pay_money_RMB, "￥" + item.getPrice());// 现价
            if ("1".equals(item.getDiscounts_type())) {
                helper.setText(R.id.pay_money_type, "限时优惠");
                helper.setVisible(R.id.pay_money_type, true);
            } else if ("2".equals(item.getDiscounts_type())) {
                helper.setText(R.id.pay_money_type, "首冲特惠");
                helper.setVisible(R.id.pay_money_type, true);
            } else {
                helper.setVisible(R.id.pay_money_type, false);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_paymoney;
    }

}

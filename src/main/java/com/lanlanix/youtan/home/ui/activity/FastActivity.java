/*
 * Shows a quick-purchase screen with a grid of products or VIP offers parsed from the JSON "data"
 * extra, plus radio buttons for the payment method. initData picks the mode from the "more" extra
 * and fills the list. ShowPayWay shows only the methods named in AppConstants.pay_list and
 * preselects one. The submit button reads the checked method and the item at mIndex, asks
 * PayService for an order, and payResult sends the returned PayInfo to the matching payment SDK, a
 * web page or a link, based on its paymode. On failure or cancel a message goes to mHandler, which
 * shows a retry dialog; on success the screen sets RESULT_OK and closes.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.pay.PayBlock;
import com.lanlanix.youtan.common.pay.interfaces.AlipayResultListener;
import com.lanlanix.youtan.common.pay.interfaces.WxpayResultListener;
import com.lanlanix.youtan.common.pay.util.AlipayUtil;
import com.lanlanix.youtan.common.pay.util.WxpayUtil;
import com.lanlanix.youtan.home.params.FastVip;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.PayInfo;
import com.lanlanix.youtan.personal.model.CommodityBean;
import com.lanlanix.youtan.personal.service.PayService;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.EncodeUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click listener for the close, "more" and submit controls, and as the
 * checked-change listener for the three payment radio buttons.
 */
public class FastActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * This id is taken from cn.smssdk.gui.R and not from the app's R, the same as in
     * FastActivity_ViewBinding.
     */
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;
    @BindView(R.id.rb_commitpay)
    RoundButton rbCommitpay;
    @BindView(R.id.rg_zhifufangshi)
    RadioGroup rgZhifufangshi;
    @BindView(R.id.fast_finish)
    ImageView mFinishImage;
    @BindView(R.id.fast_more)
    TextView mMoreText;
    @BindView(R.id.fastvip_recycler)
    RecyclerView mRecyclerView;
    private FastAdapter mAdapter;
    /**
     * VIP offers used when mType is not 1; in product mode this stays null and the adapter holds
     * the items instead.
     */
    private List<FastVip> mFastVip;
    private String title = "";
    private String subTitle = "";
    PayService payService = new PayService();
    /**
     * Working copy of AppConstants.pay_list, refilled on each ShowPayWay call.
     */
    private List<String> pay_list = new ArrayList<>();
    private FastVip mFastVipBean ;
    private CommodityBean.DataBean.ProductsBean mProductsBean;
    /**
     * Row picked for payment. It starts at 0 to match the first product, which initData
     * pre-checks, and FastAdapter's row click updates it; onClick uses it to index either the
     * adapter data or mFastVip.
     */
    private int mIndex = 0;
    /**
     * 1 means product mode, where the adapter lists CommodityBean products; any other value means
     * VIP mode, which uses mFastVip. It comes from the "more" extra and defaults to 1.
     */
    private int mType;
    /**
     * Created on the first failure and reused afterwards; onDestroy dismisses it if it is showing.
     */
    private Dialog mDialog;
    /**
     * Last payment method string chosen: "wxpay", "alipay" or "googlepay".
     */
    private String paymode;
    @BindView(R.id.fast_google)
    RadioButton mFastGoogle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fastvip;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only takes effect before the content view is set, so this hook has
        // to run before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Parses a JSON array into a list. Any exception during parsing or wrapping is caught, a "data
     * error" toast is shown, and null is returned, so callers must check for null. The returned
     * list is backed by the array and has a fixed size.
     */
    public <T> List<T> jsonToList(String json, Class<T[]> classOfT) {
        Gson gson = new Gson();
        try {
            T[] array = gson.fromJson(json, classOfT);
            List<T> alist = Arrays.asList(array);
            return alist;
        } catch (Exception e) {
            ToastUtil.showToast(FastActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    protected void initView() {

        //初始化微信
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);
        rbAlipay.setOnCheckedChangeListener(this);
        rbWxpay.setOnCheckedChangeListener(this);
        mFastGoogle.setOnCheckedChangeListener(this);
        rbCommitpay.setOnClickListener(this);
        mFinishImage.setOnClickListener(this);
        mMoreText.setOnClickListener(this);
        // Products are laid out three per row, which matches the three-or-fewer trim in initData.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new FastAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // This runs last because its performClick calls fire the checked-change listeners
        // registered just above.
        ShowPayWay();
    }


    private void ShowPayWay() {
        pay_list.clear();
        pay_list.addAll(AppConstants.pay_list);
        Log.i("ggg", "ShowPayWay: " + pay_list.toString());
        // Both buttons are hidden first, so only the methods named in the list become visible; the
        // third button is not touched here.
        rbWxpay.setVisibility(View.GONE);
        rbAlipay.setVisibility(View.GONE);
        for (String s : pay_list) {
            switch (s) {
                case "wxpay":
                    rbWxpay.setVisibility(View.VISIBLE);
                    break;
                case "alipay":
                    rbAlipay.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The switch counts list entries, not visible buttons. For example, ["wxpay","alipay"]
        // gives case 2 and preselects wxpay, and ["alipay"] gives case 1 and clicks alipay. A list
        // of 0 or 3+ entries preselects nothing.
        switch (pay_list.size()) {
            case 1:
                if (rbWxpay.getVisibility() == View.VISIBLE) {
                    // performClick on a RadioButton checks it, which updates the RadioGroup and
                    // sets paymode through onCheckedChanged.
                    rbWxpay.performClick();
                } else {
                    rbAlipay.performClick();
                }
                break;
            case 2:
                rbWxpay.performClick();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        // The extras expected are "title", "subtitle", "more" (an int mode) and "data" (a JSON
        // array whose element type depends on the mode).
        title = getIntent().getStringExtra("title");
        subTitle = getIntent().getStringExtra("subtitle");
        mType = getIntent().getIntExtra("more", 1);
        String data = getIntent().getStringExtra("data");
        if (1 == mType) {
            // If parsing fails, this returns null and the else branch closes the screen.
            List<CommodityBean.DataBean.ProductsBean> fast_products = jsonToList(data, CommodityBean.DataBean.ProductsBean[].class);
            if (fast_products!=null&&fast_products.size() > 0){
                // The parsed list is copied into an ArrayList because the Arrays.asList result has
                // a fixed size and would reject the remove below.
                List<CommodityBean.DataBean.ProductsBean> fastItem = new ArrayList<>();
                for (int i = 0; i <fast_products.size(); i++) {
                    fastItem.add(fast_products.get(i));
                }
                // Only lists longer than three lose their last item. For example, 5 parsed gives 4
                // shown, 4 gives 3, and 3 stays 3.
                if (fast_products.size()>3){
                    fastItem.remove(fastItem.size()-1);
                }
                // The first item is pre-checked so the highlight matches mIndex's starting value
                // of 0.
                fastItem.get(0).isCheck = true;
                mAdapter.setNewData(fastItem);
            }else {
                finish();
                return;
            }

        } else {
            // In VIP mode the adapter is not filled here; the offers are only kept in mFastVip for
            // onClick.
            mFastVip = jsonToList(data, FastVip[].class);
            if (mFastVip == null || mFastVip.isEmpty()) {
                finish();
                return;
            }
        }

        // The layout's own text stays when an extra is missing or empty.
        if (!StringUtil.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!StringUtil.isEmpty(subTitle)) {
            tvTitle2.setText(subTitle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife locates FastActivity_ViewBinder for this class and fills every @BindView
        // field.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fast_finish:
                finish();
                break;
            case R.id.rb_commitpay:
                // The method is read again from the RadioGroup at submit time instead of relying
                // on the last checked-change callback.
                paymode = getPayMode();
                if (mType == 1){
                    // The chosen list follows mType: adapter data in product mode, mFastVip
                    // otherwise, both at the same mIndex.
                    mProductsBean = mAdapter.getData().get(mIndex);
                    pay(paymode,mProductsBean);
                }else {
                    mFastVipBean= mFastVip.get(mIndex);
                    payVip(paymode,mFastVipBean);
                }
                break;
            case R.id.fast_more:
                // The screen closes after opening the full recharge screen, so going back does not
                // return here.
                UserIntentManager.navToPayMoneyActivity(FastActivity.this);
                finish();
                break;
        }
    }

    /**
     * 支付
     */
    private void payVip(String paymentType,FastVip productsBean) {
        // Requests a VIP order using the offer's product_id and id, then passes the PayInfo to
        // payResult; on failure it only shows the server's error message.
        payService.getVipOrderInfo(productsBean.getProduct_id(), productsBean.getId(), paymentType, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo result) {
                payResult(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }
    /**
     * The server-chosen paymode in PayInfo decides the flow, not the button the user picked. A
     * value matching none of the four branches does nothing.
     */
    private void payResult(PayInfo payInfo) {
        if ("alipay".equals(payInfo.paymode)) {
            // The order data arrives base64-encoded and is decoded to a string before it is handed
            // to the SDK helper.
            AlipayUtil.aliPay(this, new String(EncodeUtil.base64Decode(payInfo.data)), new AlipayResultListener() {
                @Override
                public void payResult(String result) {
                    Log.i("gggg", "payResult: "+result);
                    // Success is detected by comparing the result text with the pay_success string
                    // resource; any other text counts as a failure.
                    if (result.equals(getResources().getString(R.string.pay_success))) {
                        setResult(Activity.RESULT_OK);
                        finish();
                        ToastUtil.showShortToastCenter(FastActivity.this,result);
                    }else {
                        // The message code is not read by mHandler; any message shows the failure
                        // dialog.
                        mHandler.sendEmptyMessage(2);
                    }
                }
            });
        } else if ("wxpay".equals(payInfo.paymode)) {
            // PayInfo.getWeixinPayReq builds the SDK request from the order fields.
            WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(payInfo), new WxpayResultListener() {
                @Override
                public void payResult(PayResp resp) {
                    // Every resp that reaches payResult is treated as success; errors and cancels
                    // come through the two callbacks below.
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onError(int errCode) {
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onCancel() {
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void notSupport() {
                    // Shows a "not installed" toast and leaves the screen open with no dialog.
                    ToastUtil.showToast(FastActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                }

            });
        } else if ("wxpay_H5".equals(payInfo.paymode)) {
            // The H5 flow opens pay_web_url in WebActivity and keeps this screen open underneath.
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bd = new Bundle();
            bd.putString("URI", payInfo.pay_web_url);
            bd.putString("title", "");
            bd.putString("wx_pay", "wx_pay");
            // FLAG_ACTIVITY_NEW_TASK starts the web page in a new task when no matching task
            // exists.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bd);
            startActivity(intent);
        } else if ("wxpay_public".equals(payInfo.paymode)) {
            // The link is passed to PaseJsonData.parseWebViewTag, and the screen closes right away
            // without waiting for a result.
            PaseJsonData.parseWebViewTag(payInfo.pay_web_url, this);
            finish();
        }
    }

    /**
     * Created with the default constructor while the activity is being built, so it is bound to
     * the main thread's looper. SDK callbacks therefore post here to show UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the dialog while finishing, so a late failure after finish() opens no window.
            if (!isFinishing()) {
                showFailedDialog();
            }
        }
    };

    private void gotoGetMoney() {
        // CheckValidUtil decides the flag for the invitation URL, and the rules page is opened
        // under the title "奖励规则".
        boolean def = CheckValidUtil.isIntermal(HttpApi.INVITATION);
        UserIntentManager.navToIntermalActivity(FastActivity.this, def, HttpApi.INVITATION, "", "奖励规则", HttpApi.INVITATION_RULE);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the activity goes away, so its window is
        // not left attached.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void showFailedDialog() {
        if (null == mDialog) {
            mDialog = new Dialog(this);
        }
        // A fresh view is inflated on each call and replaces the dialog's previous content, so the
        // listeners below are rebound every time.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fast_failed, null);
        mDialog.setContentView(view);
        view.findViewById(R.id.fast_failed_free_coins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoGetMoney();
            }
        });
        view.findViewById(R.id.fast_failed_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Reset" only closes the dialog; the user can then press submit again.
                mDialog.dismiss();
            }
        });
        mDialog.show();
        Window window = mDialog.getWindow();
        // The width is set once the dialog is shown, to 80% of the screen; a 1080 px screen gives
        // (int)(1080 × 0.8) = 864 px, and the height wraps the content.
        window.setLayout((int) (DimenUtil.getScreenWidth(this) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_wxpay:
                paymode = "wxpay";
                break;
            case R.id.rb_alipay:
                paymode = "alipay";
                break;
            case R.id.fast_google:
                paymode = "googlepay";
                break;
        }
    }

    public String getPayMode() {

        // When no button is checked, no case matches and the previous paymode, possibly null, is
        // returned.
        switch (rgZhifufangshi.getCheckedRadioButtonId()) {
            case R.id.rb_wxpay:
                paymode = "wxpay";
                break;
            case R.id.rb_alipay:
                paymode = "alipay";
                break;
            case R.id.fast_google:
                paymode = "googlepay";
                break;
        }
        return paymode;

    }
    /**
     * 支付
     */
    public void pay(String paymentType, CommodityBean.DataBean.ProductsBean productsBean) {
        // Requests an order for the product id with the fixed type "fast_pay", then shares
        // payResult with the VIP path.
        payService.getOrderInfo(productsBean.getId(), "fast_pay",paymentType, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo result) {
               payResult(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    /**
     * Displays product rows and tracks the single selection through each item's isCheck flag and
     * mIndex.
     */
    class FastAdapter extends BaseQuickAdapter<CommodityBean.DataBean.ProductsBean, BaseViewHolder> {


        public FastAdapter() {
            super(R.layout.item_fast_change);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CommodityBean.DataBean.ProductsBean item) {
            ConstraintLayout linearLayout = helper.getView(R.id.item_fast_layout);
            ImageView image = helper.getView(R.id.item_fast_check);
            if (item.isCheck) {
                image.setImageDrawable(getResources().getDrawable(R.drawable.fast_check));
                linearLayout.setBackground(getResources().getDrawable(R.drawable.stroke_them));
                helper.setTextColor(R.id.item_fast_gold, getResources().getColor(R.color.black));
                helper.setTextColor(R.id.item_fast_money, getResources().getColor(R.color.black));
            } else {
                image.setImageDrawable(getResources().getDrawable(R.drawable.fast_uncheck));
                helper.setTextColor(R.id.item_fast_gold, getResources().getColor(R.color.text_gray1));
                helper.setTextColor(R.id.item_fast_money, getResources().getColor(R.color.text_gray1));
                linearLayout.setBackground(getResources().getDrawable(R.drawable.bg_products_n));
            }

            // "2" shows a first-recharge badge and "1" a limited-time badge; any other value,
            // including null, hides the badge.
            if ("2".equals(item.getDiscounts_type())) {
                helper.setText(R.id.item_fast_discount, "首冲优惠");
                helper.setBackgroundRes(R.id.item_fast_explain, R.drawable.fast_discount_first);
                helper.setVisible(R.id.item_fast_explain, true);
            } else if ("1".equals(item.getDiscounts_type())) {
                helper.setText(R.id.item_fast_discount, "限时优惠");
                helper.setBackgroundRes(R.id.item_fast_explain, R.drawable.fast_discount);
                helper.setVisible(R.id.item_fast_explain, true);
            } else {
                helper.setVisible(R.id.item_fast_explain, false);
            }
            helper.setText(R.id.item_fast_gold, item.getFastname());
            helper.setText(R.id.item_fast_money, "￥" + item.getPrice());
            helper.setText(R.id.item_fast_gift, item.getDiscounts());
            // The gift line is shown only when the discount text is non-empty.
            if (!StringUtil.isEmpty(item.getDiscounts())){
                helper.getView(R.id.item_fast_gift).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.item_fast_gift).setVisibility(View.GONE);
            }

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position when clicked, which then
                    // indexes the adapter data at submit.
                    mIndex = helper.getAdapterPosition();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        // All items are cleared before the clicked one is set, which keeps exactly
                        // one checked.
                        mAdapter.getData().get(i).isCheck = false;
                    }
                    item.isCheck = true;
                    // Every row is rebound so the old selection is redrawn as unchecked.
                    notifyDataSetChanged();

                }
            });
        }
    }
}

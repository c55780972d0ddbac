/*
 * Shows a screen offering three fast VIP plans, lets the user pick a plan card and a payment
 * channel, then requests an order and hands it to Alipay, WeChat Pay or a web page. Plans come
 * either from a FastVip JSON extra or, when that extra is empty, from a product list fetched
 * through PayService. Whichever source filled the cards (mFastVip or mCommodityBean) later decides
 * which order request the pay button sends and where the more button navigates. Card taps set
 * mIndex, the radio group gives paymode, and the pay button combines both. A failed or cancelled
 * native payment posts to mHandler, which opens a retry dialog, while a native payment success
 * finishes the activity.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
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

import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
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
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 闪购vip */
public class FastVipActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;
    @BindView(R.id.fast_google)
    RadioButton mFastGoogle;
    @BindView(cn.smssdk.gui.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.more)
    RoundButton more;
    @BindView(R.id.rb_commitpay)
    RoundButton rbCommitpay;
    @BindView(R.id.fastvip_free)
    TextView mFreeText;


    @BindView(R.id.fast_one_check)
    ImageView mOneCheck;
    @BindView(R.id.fast_two_check)
    ImageView mTwoCheck;
    @BindView(R.id.fast_three_check)
    ImageView mThreeCheck;

    @BindView(R.id.rg_zhifufangshi)
    RadioGroup rgZhifufangshi;
    @BindView(R.id.fast_three_one)
    ConstraintLayout mOneLayout;
    @BindView(R.id.fast_three_two)
    ConstraintLayout mTwoLayout;
    @BindView(R.id.fast_three_three)
    ConstraintLayout mThreeLayout;
    @BindView(R.id.fast_finish)
    ImageView mFinishImage;
    private String title = "";
    private String subTitle = "";
    /**
     * Channel key sent with the order request: "wxpay", "alipay" or "googlepay"; it stays null
     * until a radio has been checked.
     */
    private String paymode;
    PayService payService = new PayService();
    /**
     * Non-null only after the product list request succeeds with a non-null result; its presence
     * sends the pay and more buttons down the product path.
     */
    private CommodityBean mCommodityBean;
    private CommodityBean.DataBean.ProductsBean mProductsBean;
    /**
     * Set only from the "data" extra; the pay button uses it only when mCommodityBean is null.
     */
    private List<FastVip> mFastVip;
    private FastVip mFastVipBean;
    /**
     * Working copy of AppConstants.pay_list, refilled in initView and read to decide which channel
     * radios are shown.
     */
    private List<String> pay_list = new ArrayList<>();
    private int moretype;
    /**
     * Selected card, 0 to 2; it starts at 0, so paying without tapping a card uses the first plan.
     */
    private int mIndex = 0;
    /**
     * Created on the first failure and reused for later ones.
     */
    private Dialog mDialog;
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is added to the window, so this
        // hook must run before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    /**
     * Gson parses the JSON array into T[], and Arrays.asList wraps that array, so the list is
     * fixed-size and backed by it: set works, add and remove throw. For example, a two-element
     * array yields a list of size 2.
     */
    public <T> List<T> jsonToList(String jsonStr, Class<T[]> clazz) {
        Gson gson = new Gson();
        T[] ts = gson.fromJson(jsonStr, clazz);
        return Arrays.asList(ts);
    }

    @Override
    protected void initView() {
        // The WeChat app id is registered with PayBlock and WxpayUtil is initialised with this
        // activity; the wxpay branch of payResult later calls WxpayUtil.weixinPay.
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        //初始化微信SDK支付
        WxpayUtil.init(this);
        more.setOnClickListener(this);
        rbAlipay.setOnCheckedChangeListener(this);
        rbWxpay.setOnCheckedChangeListener(this);
        mFastGoogle.setOnCheckedChangeListener(this);
        mThreeLayout.setOnClickListener(this);
        mTwoLayout.setOnClickListener(this);
        mOneLayout.setOnClickListener(this);
        rbCommitpay.setOnClickListener(this);
        mFreeText.setOnClickListener(this);
        mFinishImage.setOnClickListener(this);
        Log.i("ggg", "initView: " + pay_list.toString());
        // Clearing before addAll keeps entries from piling up if initView runs again.
        pay_list.clear();
        pay_list.addAll(AppConstants.pay_list);
        Log.i("ggg", "initView: " + pay_list.toString());
        // Both channel radios start hidden, and only those named in pay_list are shown again; any
        // other name, including a Google entry, changes nothing here.
        rbWxpay.setVisibility(View.GONE);
        rbAlipay.setVisibility(View.GONE);

        for (String payType : pay_list) {
            switch (payType) {
                case "wxpay":
                    rbWxpay.setVisibility(View.VISIBLE);
                    break;
                case "alipay":
                    rbAlipay.setVisibility(View.VISIBLE);
                    break;
            }
        }


        // performClick checks the radio and fires onCheckedChanged, which sets paymode. For
        // example, with pay_list ["alipay"], rbWxpay stays gone and size is 1, so rbAlipay is
        // clicked. With two entries WeChat is preferred; with zero or more than two entries
        // nothing is preselected.
        switch (pay_list.size()) {
            case 2:
                rbWxpay.performClick();
                break;
            case 1:
                if (rbWxpay.getVisibility() == View.VISIBLE) {
                    rbWxpay.performClick();
                } else {
                    rbAlipay.performClick();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fast_vip;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * A non-empty "data" extra fills the three cards from FastVip JSON. An empty or missing extra
     * falls through to fetching the product list.
     */
    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        subTitle = getIntent().getStringExtra("subtitle");
        String data = getIntent().getStringExtra("data");
        if (data != null && !"".equals(data)) {
            mFastVip = jsonToList(data, FastVip[].class);
            setdataVip(mFastVip);
        } else {
            // The request is asynchronous, so the cards keep their layout text until onSuccess. On
            // failure or a null result mCommodityBean stays null; with mFastVip also null, the pay
            // button then finds neither source and does nothing.
            payService.getPayList(new ReqCallback<CommodityBean>() {
                @Override
                public void onSuccess(CommodityBean result) {
                    if (result != null) {
                        mCommodityBean = result;
                        setdata(mCommodityBean.getData().getProducts());
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.showShortToastCenter(errMsg);
                }
            });
        }
        // Titles are set right away on both paths, without waiting for the network call.
        tvTitle.setText(title);
        tvTitle2.setText(subTitle);
    }

    /**
     * Fills at most the first three cards with a name and a ￥ price; products after the third are
     * ignored, and a card without a product keeps its layout text. For example, two products fill
     * only cards one and two.
     */
    private void setdata(List<CommodityBean.DataBean.ProductsBean> products) {
        if (products == null || products.size() == 0) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            if (i == 0) {
                tvName.setText(products.get(0).getFastname());
                tvPrice.setText("￥" + products.get(0).getPrice());
            }
            if (i == 1) {
                tvName2.setText(products.get(1).getFastname());
                tvPrice2.setText("￥" + products.get(1).getPrice());
            }
            if (i == 2) {
                tvName3.setText(products.get(2).getFastname());
                tvPrice3.setText("￥" + products.get(2).getPrice());
            }
        }


    }

    /**
     * Card names come from string resources (monthly, seasonly, yearly); only the prices come from
     * the FastVip items, through getMoney.
     */
    private void setdataVip(List<FastVip> vips) {
        if (vips == null || vips.size() == 0) {
            return;
        }
        for (int i = 0; i < vips.size(); i++) {
            if (i == 0) {
                tvName.setText(getResourceString(R.string.monthly));
                tvPrice.setText("￥" + vips.get(0).getMoney());
            }
            if (i == 1) {
                tvName2.setText(getResourceString(R.string.seasonly));
                tvPrice2.setText("￥" + vips.get(1).getMoney());
            }
            if (i == 2) {
                tvName3.setText(R.string.yearly);
                tvPrice3.setText("￥" + vips.get(2).getMoney());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);  //绑定控件
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each card tap sets mIndex before calling setBackground, because setBackground picks
            // the text colours and check icon from mIndex; the other two cards get the unselected
            // drawable.
            case R.id.fast_three_one:
                mIndex = 0;
                setBackground(mOneLayout);
                mTwoLayout.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.bg_products_n));
                mThreeLayout.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.bg_products_n));
                break;
            case R.id.fast_three_two:
                mIndex = 1;
                mOneLayout.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.bg_products_n));
                setBackground(mTwoLayout);
                mThreeLayout.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.bg_products_n));
                break;
            case R.id.fast_three_three:
                mIndex = 2;
                mOneLayout.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.bg_products_n));
                mTwoLayout.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.bg_products_n));
                setBackground(mThreeLayout);
                break;
            // Leaves for a fuller purchase screen and closes this one: the pay-money screen when
            // the product list loaded, the VIP screen otherwise.
            case R.id.more:
                if (mCommodityBean != null) {
                    UserIntentManager.navToPayMoneyActivity(this);
                    finish();
                } else {
                    UserIntentManager.navToVipActivity(this);
                    finish();
                }
                break;
            case R.id.rb_commitpay:
                // paymode is re-read from the radio group here, so it matches the radio checked at
                // tap time.
                paymode = getPayMode();
                // On the product path mIndex is checked against the product count, so with two
                // products a tap while card three is selected does nothing. On the FastVip path
                // mIndex is used directly, so it must be below mFastVip's size.
                if (mCommodityBean != null) {
                    if (mIndex < mCommodityBean.getData().getProducts().size()) {
                        mProductsBean = mCommodityBean.getData().getProducts().get(mIndex);
                        pay(paymode, mProductsBean);
                    }
                } else if (mFastVip != null) {
                    //vip充值
                    mFastVipBean = mFastVip.get(mIndex);
                    payVip(paymode, mFastVipBean);
                }

                break;
            case R.id.fastvip_free:
                gotoGetMoney();
                break;
            case R.id.fast_finish:
                finish();
                break;
        }

    }

    /**
     * Gives the passed layout the selected drawable, then colours all three cards' texts and check
     * icons from mIndex: white text and a visible check for the selected index, the secondary
     * colour and invisible checks elsewhere. Indexes 0 and 1 each have their own branch; any other
     * value is treated as card three.
     */
    private void setBackground(ConstraintLayout constraintLayout) {
        constraintLayout.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.bg_products_s));
        if (mIndex == 0) {
            tvName.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.white));
            tvPrice.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.white));
            tvName2.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.TextColorSeconeary));
            tvPrice2.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.TextColorSeconeary));
            tvName3.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.TextColorSeconeary));
            tvPrice3.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.TextColorSeconeary));
            mOneCheck.setVisibility(View.VISIBLE);
            mTwoCheck.setVisibility(View.INVISIBLE);
            mThreeCheck.setVisibility(View.INVISIBLE);
        } else if (mIndex == 1) {
            tvName.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvPrice.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvName2.setTextColor(getResources().getColor(R.color.white));
            tvPrice2.setTextColor(getResources().getColor(R.color.white));
            tvName3.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvPrice3.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            mOneCheck.setVisibility(View.INVISIBLE);
            mTwoCheck.setVisibility(View.VISIBLE);
            mThreeCheck.setVisibility(View.INVISIBLE);
        } else {
            tvName.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvPrice.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvName2.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvPrice2.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvName3.setTextColor(getResources().getColor(R.color.white));
            tvPrice3.setTextColor(getResources().getColor(R.color.white));
            mOneCheck.setVisibility(View.INVISIBLE);
            mTwoCheck.setVisibility(View.INVISIBLE);
            mThreeCheck.setVisibility(View.VISIBLE);
        }
    }

    //vip充值
    private void payVip(String paysort, FastVip fastVip) {
        payService.getVipOrderInfo(fastVip.getProduct_id(), fastVip.getId(), paysort, new ReqCallback<PayInfo>() {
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

    //按支付方式发起支付
    private void payResult(PayInfo result) {
        if ("alipay".equals(result.paymode)) {
            // Alipay gets the order string base64-decoded from result.data. Only a result equal to
            // the pay_success string counts as success; anything else shows the retry dialog
            // through mHandler.
            AlipayUtil.aliPay(FastVipActivity.this, new String(EncodeUtil.base64Decode(result.data)), new AlipayResultListener() {
                @Override
                public void payResult(String result) {
                    if (result.equals(getResources().getString(R.string.pay_success))) {
                        finish();
                        ToastUtil.showShortToastCenter(FastVipActivity.this, result);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                }
            });
        } else if ("wxpay".equals(result.paymode)) {
            // WeChat success finishes the activity; an error or a cancel shows the retry dialog;
            // notSupport only shows a toast that WeChat is not installed.
            WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(result), new WxpayResultListener() {
                @Override
                public void payResult(PayResp result) {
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
                    ToastUtil.showToast(FastVipActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                }
            });
        } else if ("wxpay_H5".equals(result.paymode)) {
            // The H5 channel opens the URL in WebActivity with a wx_pay marker, and this screen
            // stays open underneath.
            Intent intent = new Intent(this, WebActivity.class);
            Bundle b = new Bundle();
            b.putString("URI", result.pay_web_url);
            b.putString("title", "");
            b.putString("wx_pay", "wx_pay");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(b);
            startActivity(intent);
        } else if ("wxpay_public".equals(result.paymode)) {
            // For the public-account channel the URL goes to PaseJsonData.parseWebViewTag, and
            // then this screen closes.
            PaseJsonData.parseWebViewTag(result.pay_web_url, this);
            finish();
        }
    }
    /**
     * Opens the invitation page, passing CheckValidUtil.isIntermal's result for its URL along with
     * the rule page URL and a fixed title. Both the free text and the dialog's free-coins button
     * call this method.
     */
    private void gotoGetMoney() {
        UserIntentManager.navToIntermalActivity(this, CheckValidUtil.isIntermal(HttpApi.INVITATION),
                HttpApi.INVITATION, "",
                "奖励规则",
                HttpApi.INVITATION_RULE);
    }
    /**
     * One Dialog is reused, but a fresh layout is inflated on each call, so the listeners always
     * belong to the content being shown. The free-coins button opens the invitation page without
     * dismissing the dialog; the reset button only dismisses it.
     */
    private void showFailedDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(this);
        }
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
                mDialog.dismiss();
            }
        });
        mDialog.show();
        // The width is set after show() to 80% of the screen, and the height wraps the content;
        // for example, a 1080 px wide screen gives an 864 px wide dialog.
        mDialog.getWindow().setLayout((int) (DimenUtil.getScreenWidth(this) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Created without a Looper, so it binds to the thread constructing the activity. Any message
     * shows the failed dialog whatever its what value; the payment listeners send 2.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showFailedDialog();
        }
    };

    /**
     * 获取选中的充值方式
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not read; the value set here is replaced by getPayMode when the pay button
        // is tapped.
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

    /**
     * Maps the radio group's checked id to a channel key. With nothing checked (id -1) it keeps
     * the previous paymode, which is null if no radio was ever checked.
     */
    public String getPayMode() {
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
     * Orders a product from the fetched list by its id with the fixed type "fast_vip"; on success
     * the PayInfo goes through the same payResult as the VIP path.
     */
    public void pay(String paysort, CommodityBean.DataBean.ProductsBean productsBean) {
        payService.getOrderInfo(productsBean.getId(), "fast_vip", paysort, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo result) {
                payResult(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.i("FastVipActivity", errCode + "  onFail: " + errMsg);
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }
}

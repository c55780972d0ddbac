/*
 * Shows the selected VIP price and starts payment with the method the user taps. getIntentData
 * reads the product and price beans. initView loads the image, name, HTML title and joined hints,
 * sets up WeChat pay, and shows only the methods listed in the price's modes. onClick maps the
 * tapped button to a paymode name, and pay asks PayService for an order; the reply's own paymode
 * then picks Alipay, the WeChat SDK or a WeChat web page. Success ends with RESULT_OK and finish,
 * which the calling screen takes as its signal to close as well.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.pay.PayBlock;
import com.lanlanix.youtan.common.pay.interfaces.AlipayResultListener;
import com.lanlanix.youtan.common.pay.interfaces.WxpayResultListener;
import com.lanlanix.youtan.common.pay.util.AlipayUtil;
import com.lanlanix.youtan.common.pay.util.WxpayUtil;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.personal.entity.PayInfo;
import com.lanlanix.youtan.personal.entity.VipPricesBean;
import com.lanlanix.youtan.personal.entity.VipProductsBean;
import com.lanlanix.youtan.personal.service.PayService;
import com.lanlanix.youtan.utils.EncodeUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.SuperTextView;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class VipPayActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_vipimg)
    ImageView ivVipimg;
    @BindView(cn.smssdk.gui.R.id.tv_name)
    TextView tvName;
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.stv_zhifubao)
    SuperTextView stvZhifubao;
    @BindView(R.id.stv_weixin)
    SuperTextView stvWeixin;
    @BindView(R.id.vip_order_google)
    SuperTextView mGooglePay;

    public String tilte;
    public TextView tvTilte;
    /**
     * The product that the price belongs to; its productid is used in pay and its hint list in
     * initView.
     */
    private VipProductsBean VipProductsBean;
    PayService payService = new PayService();
    private VipPricesBean vipPricesBean;


    /**
     * Intent extra keys for the Parcelable product and price beans read in getIntentData.
     */
    public static String VIP_PRODUCTS = "vip_products";
    public static String VIP_PRICES = "vip_prices";

    @Override
    protected void getIntentData() {
        VipProductsBean = getIntent().getParcelableExtra(VIP_PRODUCTS);
        vipPricesBean = getIntent().getParcelableExtra(VIP_PRICES);
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.payment_methods);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        // WeChat pay setup happens here, ahead of the click listeners, so a wxpay order can later
        // be handed to WxpayUtil.
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        stvZhifubao.setOnClickListener(this);
        stvWeixin.setOnClickListener(this);
        mGooglePay.setOnClickListener(this);

        GlideInstance.with(this).load(vipPricesBean.url)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.default_img)
                .into(ivVipimg);
        // The name is styled only when present; name_color must then be a string Color.parseColor
        // accepts, such as #FF0000, or it throws IllegalArgumentException.
        if (!StringUtil.isEmpty(vipPricesBean.name)) {
            tvName.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            tvName.setTextColor(Color.parseColor(vipPricesBean.name_color));

            tvName.setText(vipPricesBean.name);
        }
        if (!StringUtil.isEmpty(vipPricesBean.title)) {
            tvTitle.setText(Html.fromHtml(vipPricesBean.title));
        }
        // Hints are joined with no separator: ["a", "b"] gives "ab".
        StringBuilder builder = new StringBuilder();
        for (String temp : VipProductsBean.hint) {
            builder.append(temp);
        }
        tvHint.setText(builder.toString());
        // Alipay and WeChat buttons are removed with GONE when their mode is missing; the Google
        // button becomes INVISIBLE instead, so it keeps its space in the layout.
        if (vipPricesBean.modes.contains("alipay")) {
        } else {
            stvZhifubao.setVisibility(View.GONE);
        }
        if (vipPricesBean.modes.contains("wxpay")) {
        } else {
            stvWeixin.setVisibility(View.GONE);
        }
        if (vipPricesBean.modes.contains("googlepay")) {
            mGooglePay.setVisibility(View.VISIBLE);
        } else {
            mGooglePay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_viporderinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        String payWay = "";
        // Each button maps to the paymode name that initView tests modes for; any other view id
        // returns before pay is called.
        switch (view.getId()) {
            case R.id.stv_zhifubao:
                payWay = "alipay";
                break;
            case R.id.stv_weixin:
                payWay = "wxpay";
                break;
            case R.id.vip_order_google:
                payWay = "googlepay";
                break;
            default:
                return;
        }
        pay(payWay);
    }

    /**
     * Requests an order for this product, price and paymode, then completes payment by the route
     * the returned PayInfo names. A paymode other than the three handled does nothing, and a
     * failed request only shows the error message.
     */
    public void pay(String paymode) {
        payService.getVipOrderInfo(VipProductsBean.productid, vipPricesBean.priceid, paymode, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo) {
                // The branch follows payInfo.paymode from the reply, not the paymode that was
                // requested.
                if ("alipay".equals(payInfo.paymode)) {
                    // For Alipay, data arrives Base64-encoded; the decoded bytes, read in the
                    // platform default charset, are the order string handed to AlipayUtil.
                    String s = new String(EncodeUtil.base64Decode(payInfo.data));
                    AlipayUtil.aliPay(VipPayActivity.this, s, new AlipayResultListener() {
                        @Override
                        public void payResult(String result) {
                            // Success is detected by comparing the result text with the
                            // pay_success string. Only then is RESULT_OK set and the screen
                            // closed; the result text is shown as a toast either way.
                            if (getResourceString(R.string.pay_success).equals(result)) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            ToastUtil.showShortToastCenter(VipPayActivity.this, result);
                        }
                    });
                } else if ("wxpay".equals(payInfo.paymode)) {
                    WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(payInfo), new WxpayResultListener() {
                        @Override
                        public void payResult(PayResp resp) {
                            // Any payResult callback is treated as success, without inspecting
                            // resp.
                            setResult(RESULT_OK);
                            finish();
                        }

                        // The error, cancel and missing-app cases each show a toast and leave this
                        // screen open; the error toast appends errCode to net_error.
                        @Override
                        public void onError(int errCode) {
                            ToastUtil.showToast(VipPayActivity.this, getResources().getString(R.string.net_error) + errCode, Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.showToast(VipPayActivity.this, getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void notSupport() {
                            ToastUtil.showToast(VipPayActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if ("wxpay_H5".equals(payInfo.paymode)) {
                    // The H5 route opens WebActivity in a new task, passing the pay URL under URI
                    // and a wx_pay marker.
                    Intent i = new Intent(VipPayActivity.this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("URI", payInfo.pay_web_url);
                    bundle.putString("title", "");
                    bundle.putString("wx_pay", "wx_pay");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtras(bundle);
                    startActivity(i);

                    // RESULT_OK is set and this screen is closed right after the web page starts,
                    // before that page reports any outcome.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // When the order request fails, only the message is shown; the screen stays open
                // for another try.
                ToastUtil.showShortToastCenter(errorMsg);
            }
        });
    }
}

/*
 * Shows one VIP product passed in the intent: its name, icon, privilege lines and a gradient card,
 * above a list of its prices. getIntentData stores the VipProductsBean, and initView then builds
 * the header through initPage and the price list through setVipPriceRecycler, so the intent data
 * must be read before initView runs. Each price row's buy button opens PayOrderInfoActivity for a
 * result, and right_1_click opens a chat with a fixed customer service account. Umeng page
 * tracking starts in onResume and ends in onPause.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.personal.entity.VipPricesBean;
import com.lanlanix.youtan.personal.entity.VipProductsBean;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class VipSecondActivity extends MichatBaseActivity {


    @BindView(R.id.vipWrap)
    View vipWrap;
    @BindView(R.id.vipName)
    TextView vipName;
    @BindView(R.id.vipPrivilege)
    ViewGroup vipPrivilege;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.myVip)
    TextView myVip;
    @BindView(R.id.vipPriceRecycler)
    RecyclerView vipPriceRecycler;

    private final String TAG = getClass().getSimpleName();
    /**
     * Request code passed with the PayOrderInfoActivity launch from the price rows.
     */
    private static final int mRequestCode  =  59;
    /**
     * Intent extra key under which the caller must put a parcelable VipProductsBean; the header
     * and the price list both read from it.
     */
    public static final String VIP_PRODUCT = "vipProduct";
    private VipProductsBean vipProductsBean;
    private VipPriceAdapter vipPriceAdapter;
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // vipProductsBean is assigned nowhere else in this class, so initPage and
        // setVipPriceRecycler depend on this having run; a missing extra leaves it null.
        vipProductsBean = (VipProductsBean) getIntent().getParcelableExtra(VIP_PRODUCT);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vip_second_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated VipSecondActivity_ViewBinding; until
        // then they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same simple class name so Umeng can pair them; each
        // onPageStart here is matched by onPageEnd in onPause.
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
    protected String getBarTitle() {
        return getResourceString(R.string.vip_privileges);
    }


    @Override
    public void right_1_click() {
        // Only userid is set on the request parameter, taken from
        // AppConstants.KEFU_ONLINE_ACCOUTN; the same id goes to getUnReadTop before the chat
        // screen is opened.
        String userName = AppConstants.KEFU_ONLINE_ACCOUTN;
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = userName;
        GetUnReadListTopUtils.getInstance().getUnReadTop(userName, null);
        ChatIntentManager.navToMiChatActivity(VipSecondActivity.this, otherUserInfoReqParam);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        titleBar.setRightText("客服在线", R.color.black, true);
        // The right view is fetched again to shrink its text to 14sp; the null check skips this
        // when the title bar returns no view for BarOrder.First.
        TextView textView = (TextView) this.titleBar.getRightView(BarOrder.First);
        if (textView != null) {
            textView.setTextSize(14f);
        }
        // Both calls read vipProductsBean, so they rely on getIntentData having stored it.
        initPage();
        setVipPriceRecycler();

    }

    private void setVipPriceRecycler() {
        // The adapter keeps the prices list itself, and the click handler sends the price of the
        // row that was clicked.
        vipPriceAdapter = new VipPriceAdapter(vipProductsBean.prices);
        vipPriceRecycler.setAdapter(vipPriceAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vipPriceRecycler.setLayoutManager(linearLayoutManager);
    }

    private void initPage() {
        vipName.setText(vipProductsBean.name);
        GlideLoadUtil.getInstance().glideLoad(this, vipProductsBean.url, icon, 0);
        // Clearing first keeps the privilege list from doubling if initPage runs again.
        vipPrivilege.removeAllViews();
        // Row 0 of hint is a bold 14sp heading with the privilege icon; every later row is a 12sp
        // bullet with a white dot, indented a further 6dp. For hint ["A", "B"], A is the heading
        // and B one bullet below it.
        for (int i = 0; i < vipProductsBean.hint.size(); i++) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setText(vipProductsBean.hint.get(i));
            if (i == 0) {
                textView.setTextSize(14f);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                Drawable drawable = getResources().getDrawable(R.mipmap.vip_privilege);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setCompoundDrawablePadding(DimenUtil.dp2px(this, 6));
            } else {
                textView.setTextSize(12f);
                Drawable drawable = getResources().getDrawable(R.mipmap.white_dot);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setCompoundDrawablePadding(DimenUtil.dp2px(this, 6));
            }
            vipPrivilege.addView(textView);
            // Layout params exist only after addView, and are LinearLayout.LayoutParams only while
            // vipPrivilege is a LinearLayout, so this cast has to stay after addView.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = DimenUtil.dp2px(this, 2);
            if (i != 0)
                layoutParams.leftMargin = DimenUtil.dp2px(this, 6);
            textView.setLayoutParams(layoutParams);
        }

        // Both strings must be colors Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB";
        // anything else throws and the page is not built.
        int[] colors = {Color.parseColor(vipProductsBean.background_s), Color.parseColor(vipProductsBean.background_e)};//分别为开始颜色，结束颜色

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setColors(colors);
        gradientDrawable.setCornerRadius(DimenUtil.dp2px(this, 10));
        vipWrap.setBackground(gradientDrawable);

        // myVip is made visible only for a non-empty validity; otherwise it keeps the visibility
        // the layout gives it.
        if (!StringUtil.isEmpty(vipProductsBean.validity)) {
            myVip.setVisibility(View.VISIBLE);
            myVip.setText(vipProductsBean.validity);
        }

    }



    /**
     * Binds each VipPricesBean to a vip_price_item row and starts the purchase from that row's buy
     * button.
     */
    private class VipPriceAdapter extends BaseQuickAdapter<VipPricesBean,BaseViewHolder>{

        public VipPriceAdapter(@Nullable List<VipPricesBean> data) {
            super(R.layout.vip_price_item, data);
        }
        @Override
        protected void convert(BaseViewHolder holder, final VipPricesBean vipPricesBean) {
            // The original price line always shows; e.g. name "年卡", orgin_money 360 and money 298
            // give "年卡：360元", and since the name contains 年 the special_price view shows "特价：298元"
            // while price is left untouched. Any other name fills price with "优惠价：…元" instead.
            holder.setText(R.id.original_price, vipPricesBean.name  + "：" + vipPricesBean.orgin_money + "元");
            if (vipPricesBean.name.contains("年")) {
                TextView specialPrice = holder.getView(R.id.special_price);
                specialPrice.setText("特价：" + vipPricesBean.money + "元");
                specialPrice.setVisibility(View.VISIBLE);
            } else {
                TextView price = holder.getView(R.id.price);
                price.setText("优惠价：" + vipPricesBean.money + "元");
                price.setVisibility(View.VISIBLE);
            }
            holder.getView(R.id.buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VipSecondActivity.this, PayOrderInfoActivity.class);
                    // The price sent on is the clicked row's own price when its name contains
                    // 月, 季 or 年. A name matching none of them sends only vipName.
                    if (vipPricesBean.name.contains("年")) {
                        intent.putExtra("vipProductsBean", vipPricesBean);
                        intent.putExtra("id", vipProductsBean.productid);
                    } else if (vipPricesBean.name.contains("月")) {
                        intent.putExtra("vipProductsBean", vipPricesBean);
                        intent.putExtra("id", vipProductsBean.productid);
                    } else if (vipPricesBean.name.contains("季")) {
                        intent.putExtra("vipProductsBean", vipPricesBean);
                        intent.putExtra("id", vipProductsBean.productid);
                    }
                    // vipName joins name_next and the row's name with no separator and is sent for
                    // every row, whether or not its name matched above.
                    intent.putExtra("vipName", vipProductsBean.name_next + vipPricesBean.name);
                    // Starting for a result means onActivityResult receives mRequestCode when the
                    // pay screen closes.
                    startActivityForResult(intent, mRequestCode);
                }
            });
        }
    }
}

/*
 * Shows one VIP product passed in the intent and lets the user pick one of its prices. initView
 * reads the VipProductsBean, fills the header image, name and validity, and feeds two
 * EasyRecyclerViews: one of hint strings drawn by VipHintViewHolder and one of price rows drawn by
 * VipPriceViewHolder. Tapping a price's button opens the pay screen with the product, the chosen
 * price and REQUEST_CODE. When that screen returns RESULT_OK for this code, onActivityResult
 * passes RESULT_OK up and closes this screen too. vipProductsBean is the shared state read by the
 * title bar's help action and by every price row.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.VipPricesBean;
import com.lanlanix.youtan.personal.entity.VipProductsBean;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

public class VipChooseTimeActivity extends MichatBaseActivity {
    /**
     * Request code sent with every pay-screen launch; onActivityResult acts only on results that
     * carry it.
     */
    private static final int REQUEST_CODE = 77;
    /**
     * Intent extra key under which the caller puts the Parcelable VipProductsBean that initView
     * reads.
     */
    public static String VIPPRODUCTS = "vipproducts";
    @BindView(R.id.iv_vipimg)
    ImageView ivVipimg;
    @BindView(R.id.tv_vipname)
    TextView tvVipname;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.easyrectclerview_viphint)
    EasyRecyclerView easyrectclerviewViphint;
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    private List<String> hints = new ArrayList<>();

    RecyclerArrayAdapter<VipPricesBean> adapter;
    RecyclerArrayAdapter<String> hintadapter;
    private VipProductsBean vipProductsBean;

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.vip_privileges);
    }

    /**
     * Right title-bar action: opens the product's right_url in a web view; the text shown for this
     * action is right_name, set in initView.
     */
    @Override
    public void right_1_click() {
        UserIntentManager.navToWebViewActivity("", "帮助", vipProductsBean.right_url, this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        // Every later step and both view holders dereference this bean, so the extra has to be
        // present.
        vipProductsBean = getIntent().getParcelableExtra(VIPPRODUCTS);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText(vipProductsBean.right_name, R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        GlideInstance.with(this).load(vipProductsBean.lager_url)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.default_img)
                .into(ivVipimg);
        tvVipname.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tvVipname.setText(vipProductsBean.name_next);
        hintString = vipProductsBean.hint;
        // temp holds the product's hints, so the loop copies them into hints before they reach the
        // hint adapter.
        String[] temp = hintString == null ? new String[0] : hintString.toArray(new String[0]);
        // On a fresh hints list, add(i, ...) with i counting up from 0 appends in order; a null
        // hint list yields an empty array and no hint rows.
        for (int i = 0; i < temp.length; i++) {
            hints.add(i, temp[i]);
        }
        // The validity text is shown only when the bean carries a validity value; a null value
        // removes the view from the layout with GONE.
        if (vipProductsBean.validity != null) {
            tvValidity.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            tvValidity.setText(vipProductsBean.validity);
        } else {
            tvValidity.setVisibility(View.GONE);
        }
        easyrectclerview.setLayoutManager(new LinearLayoutManager(this));
        // Price rows get 5 dp of spacing and hint rows 4 dp, converted to pixels; only the price
        // decoration turns padding-start off.
        SpaceDecoration itemDecoration = new SpaceDecoration(DimenUtil.dp2px(this, 5));
        itemDecoration.setPaddingStart(false);
        easyrectclerview.addItemDecoration(itemDecoration);
        easyrectclerviewViphint.setLayoutManager(new LinearLayoutManager(this));
        SpaceDecoration itemDecoration1 = new SpaceDecoration(DimenUtil.dp2px(this, 4));
        easyrectclerviewViphint.addItemDecoration(itemDecoration1);
        hintadapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VipHintViewHolder(parent);
            }
        };
        hintadapter.addAll(hints);
        easyrectclerviewViphint.setAdapter(hintadapter);
        adapter = new RecyclerArrayAdapter<VipPricesBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VipPriceViewHolder(parent);
            }
        };
        // One price row is added for each entry in the product's prices list.
        adapter.addAll(vipProductsBean.prices);
        easyrectclerview.setAdapter(adapter);
    }

    public class VipPriceViewHolder extends BaseViewHolder<VipPricesBean> {
        ImageView ivPrice = $(R.id.iv_price);
        TextView tvTitle = $(cn.smssdk.gui.R.id.tv_title);
        RoundButton rbtiemKaitong = $(R.id.rb_timekaitong);
        RoundButton rbtimeXufei = $(R.id.rb_timexufei);

        public VipPriceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vipprice);
        }

        @Override
        public void setData(final VipPricesBean data) {
            tvTitle.setText(Html.fromHtml(data.title));
            GlideInstance.with(getContext()).load(data.url)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.default_img)
                    .into(ivPrice);
            // Which button shows depends on the product, not the price: a non-empty validity shows
            // the renew button labelled top_up, otherwise the buy button labelled get_vip, so
            // every row shows the same kind.
            if (!StringUtil.isEmpty(vipProductsBean.validity)) {
                rbtimeXufei.setVisibility(View.VISIBLE);
                rbtiemKaitong.setVisibility(View.GONE);
                rbtimeXufei.setText(getResourceString(R.string.top_up));
            } else {
                rbtiemKaitong.setVisibility(View.VISIBLE);
                rbtimeXufei.setVisibility(View.GONE);
                rbtiemKaitong.setText(getResourceString(R.string.get_vip));
            }
            // Both buttons open the same pay screen with the product and this row's price under
            // REQUEST_CODE, so the label is the only difference between them.
            rbtiemKaitong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserIntentManager.navToVipPayActivity(vipProductsBean, data, VipChooseTimeActivity.this, REQUEST_CODE);
                }
            });
            rbtimeXufei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserIntentManager.navToVipPayActivity(vipProductsBean, data, VipChooseTimeActivity.this, REQUEST_CODE);
                }
            });
        }
    }

    /**
     * The product's hint list, kept so initView can copy it into hints.
     */
    private List<String> hintString;

    /**
     * Draws one hint string, alternating between two button styles by row position.
     */
    public class VipHintViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.rb_bai)
        RoundButton rbBai = $(R.id.rb_bai);
        @BindView(R.id.rb_hui)
        RoundButton rbHui = $(R.id.rb_hui);


        public VipHintViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_viphint);
        }

        @Override
        public void setData(String hintString) {
            // Even positions use rbBai and odd ones use rbHui, hiding the other button: rows 0 and
            // 2 show rbBai, row 1 shows rbHui. Text is left-aligned in both.
            if (getPosition() % 2 == 0) {
                rbBai.setVisibility(View.VISIBLE);
                rbHui.setVisibility(View.GONE);
                rbBai.setGravity(Gravity.LEFT);
                rbBai.setText(hintString);
            } else {
                rbBai.setVisibility(View.GONE);
                rbHui.setVisibility(View.VISIBLE);
                rbHui.setGravity(Gravity.LEFT);
                rbHui.setText(hintString);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated @BindView stay null until this call fills them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for REQUEST_CODE counts: this screen then reports RESULT_OK to
        // its own caller and closes, so cancelling payment leaves the user on the price list.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chooseviptime;
    }
}

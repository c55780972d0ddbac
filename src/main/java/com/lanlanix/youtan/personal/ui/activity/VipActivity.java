/*
 * Shows the VIP product list, a header with validity lines and an optional ad WebView, all filled
 * from one server response. initView sets up the title bar and builds the adapter and header; each
 * onResume calls getVipPayList. On success that call replaces the list data, copies the pay list
 * into the shared AppConstants.pay_list, sizes and loads the ad WebView, then rebuilds the header
 * lines. Tapping a row's buy button opens VipSecondActivity with that product. The title bar's
 * right text opens a chat with the support account.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.entity.VipListModel;
import com.lanlanix.youtan.personal.entity.VipProductsBean;
import com.lanlanix.youtan.personal.service.PayService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipActivity extends MichatBaseActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * Used only by getVipPayList to fetch the product list and ad settings.
     */
    PayService payService = new PayService();
    @BindView(R.id.vip_recycler)
    RecyclerView mRecyclerView;
    private ProductsVipAdapter mAdapter;
    private View vipHead;
    private ViewGroup vipList;
    private ArrayList<String> pay_list = new ArrayList<>();
    /**
     * Ad banner; setdata shows it only when the response's adheight parses to a nonzero number.
     */
    @BindView(R.id.mainadurl)
    WebView wvAd;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        //设置标题
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        // Enabling the right text is what routes its taps to right_1_click.
        titleBar.setRightText("客服在线", R.color.black, true);
        TextView rightView = (TextView) titleBar.getRightView(BarOrder.First);
        // getRightView can return null, so the text size is set only when the view exists.
        if (rightView != null) {
            rightView.setTextSize(14);
        }
        setmRecyclerView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);

        // Fetching here means the list, header and ad are rebuilt each time the screen comes back,
        // for example after returning from VipSecondActivity.
        getVipPayList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.vip_privileges);
    }

    /**
     * 客服在线
     */
    @Override
    public void right_1_click() {
        String userid = AppConstants.KEFU_ONLINE_ACCOUTN;
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;

        // Asks for the unread-top state of the support account before opening the chat, passing no
        // callback, so no result is handled here.
        GetUnReadListTopUtils.getInstance().getUnReadTop(userid, null);
        ChatIntentManager.navToMiChatActivity(this, param);

    }


    private void setmRecyclerView() {
        mAdapter = new ProductsVipAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the buy view reaches this listener, because convert registers just that id
                // with addOnClickListener.
                switch (view.getId()) {
                    case R.id.buy:
                        //立即购买
                        Intent intent = new Intent(VipActivity.this, VipSecondActivity.class);
                        // The position indexes getData(), and the cast needs the item to be
                        // Parcelable for VipSecondActivity to read it back under "vipProduct".
                        intent.putExtra("vipProduct", (Parcelable) mAdapter.getData().get(position));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // refreshVipHead fills vipList, so this lookup must run before the first successful fetch.
        vipHead = getLayoutInflater().inflate(R.layout.vip_head_layout, null);
        mAdapter.addHeaderView(vipHead);
        vipList = vipHead.findViewById(R.id.vipList);
    }

    private class ProductsVipAdapter extends BaseQuickAdapter<VipProductsBean, BaseViewHolder> {

        public ProductsVipAdapter() {
            super(R.layout.item_vipproduct);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipProductsBean item) {
            // Runs for every row bound, including recycled holders, so each view is reset from the
            // item.
            helper.setText(R.id.vipName, item.name_next);

            ImageView icon = helper.getView(R.id.icon);
            GlideLoadUtil.getInstance().glideLoad(mContext, item.url, icon, 0);

            ViewGroup vipPrivilege = helper.getView(R.id.vipPrivilege);

            // Recycled holders keep the previous product's lines, so they are cleared first or
            // lines would pile up.
            vipPrivilege.removeAllViews();
            for (int i = 0; i < item.hint.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(item.hint.get(i));

                // The first hint line is a heading: 14sp, bold, privilege icon. Later lines are
                // 12sp with a dot. For hints ["A","B","C"], A is the heading and B and C are
                // indented bullets.
                if (i == 0) {
                    textView.setTextSize(14);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    Drawable drawable = getResources().getDrawable(R.mipmap.vip_privilege);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 6));
                } else {
                    textView.setTextSize(12);
                    Drawable drawable = getResources().getDrawable(R.mipmap.white_dot);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 6));
                }

                vipPrivilege.addView(textView);
                // The parent creates layout params only in addView, so margins are set afterwards.
                // The cast needs vipPrivilege to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.topMargin = DimenUtil.dp2px(mContext, 2);

                if (i != 0) {
                    layoutParams.leftMargin = DimenUtil.dp2px(mContext, 6);
                }

                textView.setLayoutParams(layoutParams);
            }

            //设置背景渐变色
            int[] colors = new int[]{Color.parseColor(item.background_s), Color.parseColor(item.background_e)};
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            bgDrawable.setColors(colors);
            bgDrawable.setCornerRadius(DimenUtil.dp2px(mContext, 10));
            helper.itemView.setBackground(bgDrawable);
            helper.addOnClickListener(R.id.buy);
        }
    }

    private void getVipPayList() {
        payService.getVipPayList(new ReqCallback<VipListModel>() {
            @Override
            public void onSuccess(VipListModel vipListModels) {
                // A null model is ignored and the screen keeps its previous data.
                if (vipListModels != null) {
                    mAdapter.replaceData(vipListModels.vipProductsBean);
                    setdata(vipListModels);
                    refreshVipHead(vipListModels.vipProductsBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // Failures are only logged; the list, header and ad stay as they were.
                Log.e(TAG, code + " " + errorMsg);
            }
        });
    }

    private void setdata(VipListModel payImageModel) {
        try {
            // The shared static list is emptied and refilled, so it holds only this response's
            // pay_list.
            AppConstants.pay_list.clear();
            Log.i(TAG, "setDataggg :清理 " + AppConstants.pay_list.toString());
            AppConstants.pay_list.addAll(payImageModel.pay_list);
            // adheight is a string in dp. For "120", the banner is 120dp tall after conversion to
            // pixels; "0" hides it.
            if (Integer.valueOf(payImageModel.adheight) != 0) {
                wvAd.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DimenUtil.dp2px(getApplicationContext(), Integer.valueOf(payImageModel.adheight)));
                wvAd.setLayoutParams(params);
                setWebViewInfo(payImageModel.mainadurl);
            } else {
                wvAd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            wvAd.setVisibility(View.GONE);
        }
    }

    public void setWebViewInfo(final String adurl) {
        // These headers carry the session's password and user id. Both loads below send them only
        // when the target host matches HttpApi.BASE_URL's host; other hosts get an empty map.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
        extraHeaders.put("X-API-USERID", UserSession.getUserid());
        wvAd.getSettings().setJavaScriptEnabled(true);
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded again in this WebView with headers chosen by
                // host. Any other scheme is passed to PaseJsonData.parseWebViewTag and consumed by
                // returning true.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (wvAd != null) {
                        String host = Uri.parse(url).getHost();
                        // Hosts are compared ignoring case; a URL with no host gets no extra
                        // headers.
                        wvAd.loadUrl(url, host != null && host.equalsIgnoreCase(Uri.parse(HttpApi.BASE_URL).getHost())
                                ? extraHeaders : new HashMap<String, String>());
                    }
                    return false;
                } else {
                    PaseJsonData.parseWebViewTag(url, VipActivity.this);
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Any reported load error hides the whole banner.
                wvAd.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }
        });

        // The first load uses the same host rule as links followed later.
        String adHost = Uri.parse(adurl).getHost();
        wvAd.loadUrl(adurl, adHost != null && adHost.equalsIgnoreCase(Uri.parse(HttpApi.BASE_URL).getHost())
                ? extraHeaders : new HashMap<String, String>());
    }

    /**
     * Rebuilds the header's validity lines from scratch on each successful fetch, one centered
     * orange line per product with a non-empty validity.
     */
    private synchronized void refreshVipHead(List<VipProductsBean> vipProductsBeans) {
        vipList.removeAllViews();
        for (VipProductsBean vipProduct : vipProductsBeans) {
            if (!StringUtil.isEmpty(vipProduct.validity)) {
                TextView viplist = new TextView(this);
                viplist.setGravity(Gravity.CENTER_HORIZONTAL);
                viplist.setText(vipProduct.validity);
                viplist.setTextColor(Color.parseColor("#FA6400"));
                viplist.setTextSize(12);

                Drawable drawable = getResources().getDrawable(R.mipmap.vip_dot);
                viplist.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                viplist.setCompoundDrawablePadding(DimenUtil.dp2px(this, 6));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = DimenUtil.dp2px(this, 2);
                viplist.setLayoutParams(layoutParams);
                vipList.addView(viplist);
            }
        }

        // The container is hidden when no product has a validity. For three products where one
        // validity is empty, two lines show and the container stays visible.
        if (vipList.getChildCount() > 0) {
            vipList.setVisibility(View.VISIBLE);
        } else {
            vipList.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows the user's trend messages as a paged list loaded through HomeService. initData fetches the
 * page at mIndex, starting at 0, and replaces both the adapter contents and the allListInfos cache
 * with it. onLoadMore is reached through the adapter's load-more footer; it asks for the next
 * index, appends the result to allListInfos, and refills the adapter from that cache. Tapping a
 * row opens that row user's profile. A RefreshSystemSettingEvent received over EventBus sets the
 * index back to 0 and reruns initData; the subscription starts in onCreate and ends in onDestroy.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.TrendMsgInfo;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.personal.event.RefreshSystemSettingEvent;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's load-more and no-more callbacks; initView registers this activity for
 * load-more through setMore.
 */
public class MyTrendMsgActivity extends MichatBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    /**
     * Created in initView; it holds the rows on screen and is emptied and refilled on each
     * successful load.
     */
    private RecyclerArrayAdapter<TrendMsgInfo> trendAdapter;
    private HomeService homeService = new HomeService();
    UserService service = new UserService();


    /**
     * Cache of every item loaded so far, in page order; onLoadMore rebuilds the adapter from it,
     * and initData clears it before a fresh load.
     */
    private List<TrendMsgInfo> allListInfos = new ArrayList<>();
    /**
     * Page number sent to the server as a string. For example, the first load sends "0", the first
     * load-more raises it and sends "1", and a failure of that request brings it back to 0.
     */
    private int mIndex = 0;
    private boolean bFirstRun = true;


    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.my_trend_msg);
    }


    /**
     * The runtime SDK check before setNestedScrollingEnabled keeps that API 21 call away from
     * older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setCenterText(getBarTitle(), R.color.TextColorPrimary, false);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        // Creates a TrendMsgInfoViewHolder for every view type, so all rows share the same layout.
        trendAdapter = new RecyclerArrayAdapter<TrendMsgInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TrendMsgInfoViewHolder(parent);
            }
        };
        // Installs view_more as the footer and this activity as the load-more listener, so the
        // adapter calls onLoadMore from here on.
        trendAdapter.setMore(R.layout.view_more, this);

        trendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any exception thrown by getItem or by the navigation is printed and the click is
                // ignored; a row with a null userid does nothing.
                try {
                    TrendMsgInfo infoBean = trendAdapter.getItem(position);
                    if (infoBean.userid != null) {
                        HomeIntentManager.navToOtherUserInfoActivity(MyTrendMsgActivity.this, infoBean.userid);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });


        if (Build.VERSION.SDK_INT >= 21) {
            // Turns off nested scrolling so the list does not pass its scrolling on to a
            // nested-scrolling parent.
            easyrectclerview.setNestedScrollingEnabled(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyrectclerview.setLayoutManager(layoutManager);
        // Light grey rule 0.5dp thick with 12dp padding on each side, drawn between rows but not
        // below the last one.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"),
                DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12f), DimenUtil.dp2px(this, 12f));
        dividerDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(dividerDecoration);
        easyrectclerview.setAdapter(trendAdapter);
    }

    @Override
    public void onLoadMore() {

        // The counter advances before the request and is rolled back in onFail, so a failed
        // page is requested again on the next load-more.
        mIndex = mIndex + 1;

        homeService.getMyTrendsMsgList(String.valueOf(mIndex), new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam userTrendsReqParam) {
                // An empty or null page stops the load-more footer; mIndex keeps its raised value
                // in this case.
                if ((userTrendsReqParam.trendMsgDataList == null) || (userTrendsReqParam.trendMsgDataList.size() == 0)) {
                    //说明没有更多数据
                    trendAdapter.stopMore();
                } else {
                    //说明有数据可加载
                    if (trendAdapter != null) {
                        // The adapter is emptied and refilled from the whole cache instead of
                        // gaining only the new page, so it always matches allListInfos. With two
                        // pages of 10 items, the cache holds 20 and the adapter is refilled with
                        // those 20.
                        trendAdapter.clear();
                    }

                    allListInfos.addAll(userTrendsReqParam.trendMsgDataList);
                    trendAdapter.addAll(allListInfos);
                    trendAdapter.notifyDataSetChanged();
                }

                // Closes the loading dialog if initData's dialog is still showing.
                ProgressDialogUtils.closeProgressDialog();
                isLoadingMore = false;

            }

            @Override
            public void onFail(int msgType, String msgError) {
                mIndex = mIndex - 1;
                isLoadingMore = false;
            }
        });

    }

    private boolean isLoadingMore = false;


    /**
     * Both no-more callbacks are left empty, so showing or tapping the no-more view has no effect
     * here.
     */
    @Override
    public void onNoMoreShow() {
    }

    @Override
    public void onNoMoreClick() {

    }

    /**
     * Binds one row of item_trend_msg; its child views are looked up once, when the holder is
     * built.
     */
    class TrendMsgInfoViewHolder extends BaseViewHolder<TrendMsgInfo> {

        private ImageView riv_userheader = (ImageView) $(R.id.riv_userheader);
        private ImageView riv_my_img = (ImageView) $(R.id.riv_my_img);

        private TextView tv_username = (TextView) $(R.id.tv_username);
        private TextView tv_datetime = (TextView) $(R.id.tv_datetime);

        private TextView tv_my_msg = (TextView) $(R.id.tv_my_msg);
        private View item_session_trend_detail = $(R.id.item_session_trend_detail);

        /**
         * These weak references wrap the two image views and are what GlideLoadUtil receives as
         * load targets.
         */
        private WeakReference<ImageView> rivUserheaderWeakReference = new WeakReference<>(riv_userheader);
        private WeakReference<ImageView> rivUserheaderWeakReferenceImg = new WeakReference<>(riv_my_img);

        public TrendMsgInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_trend_msg);
        }

        @Override
        public void setData(final TrendMsgInfo item) {
            ///1.如果没有用户昵称则显示用户号
            if (TextUtils.isEmpty(item.nickname)) {
                tv_username.setText(item.userid);
            } else {
                tv_username.setText(item.nickname);
            }
            //加载用户头像
            if (null != item.headpho) {
                GlideLoadUtil.getInstance().glideLoadHead(getContext(), item.headpho,
                        rivUserheaderWeakReference.get());
            }

            if (null != item.lastmodify) {
                tv_datetime.setText(item.lastmodify);
            } else {
                // A null lastmodify shows the fixed label instead of a time.
                tv_datetime.setText("Lastest");
            }

            item_session_trend_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });


            //有图片则显示图片，否则显示文字内容
            if (!TextUtils.isEmpty(item.image_url)) {
                // The image wins over the text: the text view is hidden even if content is also
                // set.
                riv_my_img.setVisibility(View.VISIBLE);
                tv_my_msg.setVisibility(View.GONE);

                // The message image goes through the same head-loading helper as the avatar.
                GlideLoadUtil.getInstance().glideLoadHead(getContext(), item.image_url,
                        rivUserheaderWeakReferenceImg.get());
            } else if (!TextUtils.isEmpty(item.content)) {

                // When image_url and content are both empty, neither branch runs and both views
                // keep the visibility they had before.
                tv_my_msg.setVisibility(View.VISIBLE);
                tv_my_msg.setText(item.content);

                riv_my_img.setVisibility(View.GONE);

            }

        }



    }

    @Override
    public void left_1_click(boolean isLeft) {
        // Delegates the back button straight to the base activity.
        super.left_1_click(isLeft);
    }


    /**
     * 从上游获取传递来的信息
     */
    @Override
    protected void getIntentData() {
        try {
            ///用户信息
            String userid = (String) (Object) getIntent().getParcelableExtra("personal_info");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void initData() {

        // The loading text comes from the application context's resources.
        String progressDialogMsg = MiChatApplication.getContext().getResources().getString(R.string.loading);
        ProgressDialogUtils.showProgressDialog2(this, progressDialogMsg);


        // Requests the page at the current mIndex; a refresh event resets it to 0 first.
        homeService.getMyTrendsMsgList(String.valueOf(mIndex), new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam userTrendsReqParam) {

                // Emptying both adapter and cache means the list shows only the page at mIndex,
                // which is 0 on the first run and after every refresh event.
                if (trendAdapter != null) {
                    trendAdapter.clear();
                }
                allListInfos.clear();
                //刷新界面
                if ((userTrendsReqParam.trendMsgDataList == null) || (userTrendsReqParam.trendMsgDataList.size() == 0)) {
                    //说明没有任何数据
                    llNone.setVisibility(View.VISIBLE);

                } else {
                    // allListInfos is cleared above, so a refresh does not append the same items
                    // again.
                    allListInfos.addAll(userTrendsReqParam.trendMsgDataList);
                    // 绑定修改后的数据
                    trendAdapter.addAll(userTrendsReqParam.trendMsgDataList);

                    trendAdapter.notifyDataSetChanged();
                    // The empty view is hidden once data arrives, undoing any earlier empty
                    // result.
                    llNone.setVisibility(View.GONE);

                }

                ProgressDialogUtils.closeProgressDialog();

            }

            @Override
            public void onFail(int msgType, String msgError) {

                // On failure only the dialog closes; the list keeps whatever it showed before.
                ProgressDialogUtils.closeProgressDialog();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mytrend_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills easyrectclerview and llNone through MyTrendMsgActivity_ViewBinding.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; events arrive at onEventBus on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshSystemSettingEvent refresh) {
        // isDestroyed exists only from API 17, so below API 18 neither check runs and the event is
        // always handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        // A refresh event reloads from the first page.
        if (refresh != null) {
            mIndex = 0;
            initData();
        }

    }
}

/*
 * Shows the current user's trend messages in a paged list, loading the first page when the
 * fragment is lazily fetched and further pages when the adapter asks for more. loadData requests
 * the page at mIndex, replaces the adapter contents with it and toggles the empty view. onLoadMore
 * advances mIndex, appends the reply to allListInfos and refills the adapter from that accumulated
 * list. Each row is drawn by TrendMsgInfoViewHolder, and tapping a row opens that user's profile.
 * onCreateView binds the views with ButterKnife and registers with EventBus, and onDestroyView
 * releases both.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.TrendMsgInfo;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.personal.event.RefreshSystemSettingEvent;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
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

public class MyTrendMsgFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {

    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    Unbinder unbinder;

    private HomeService homeService = new HomeService();
    private RecyclerArrayAdapter<TrendMsgInfo> trendAdapter;
    /**
     * Holds every item received so far, across pages; onLoadMore rebuilds the adapter from this
     * list rather than appending only the new page.
     */
    private List<TrendMsgInfo> allListInfos = new ArrayList<>();
    /**
     * Page number sent to the server as a string; the first load sends 0, and each load-more call
     * raises it by one before asking.
     */
    private int mIndex = 0;
    @Override
    protected int getContentView() {
        return R.layout.activity_mytrend_msg;
    }

    boolean isLazyFetchData=false;
    @Override
    @TargetApi(21)
    protected void initView() {
        trendAdapter = new RecyclerArrayAdapter<TrendMsgInfo>(getActivity()) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TrendMsgInfoViewHolder(parent);
            }
        };
        // Registers this fragment as the load-more listener together with the footer layout, which
        // is how the adapter reaches onLoadMore.
        trendAdapter.setMore(R.layout.view_more, this);
        trendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any exception from the item lookup or the navigation is printed and not
                // rethrown, so a failed tap leaves the list as it was.
                try {
                    TrendMsgInfo stateInfo = trendAdapter.getItem(position);
                    if(stateInfo.userid != null){
                        HomeIntentManager.navToOtherUserInfoActivity(getActivity(), stateInfo.userid);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //取消滚动事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reached only on API 21 and up; the @TargetApi annotation on initView only silences
            // lint about this call and does not guard it.
            easyrectclerview.setNestedScrollingEnabled(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        easyrectclerview.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration =
                new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(MiChatApplication.getContext(), 0.5f), DimenUtil.dp2px(MiChatApplication.getContext(), 12), DimenUtil.dp2px(MiChatApplication.getContext(), 12));
        //去除最后一个item的分割线
        dividerDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(dividerDecoration);
        easyrectclerview.setAdapter(trendAdapter);

    }

    /**
     * The ButterKnife binding routes clicks on the empty-state view here; the body is empty, so
     * those clicks have no effect.
     */
    @OnClick(R.id.ll_none)
    public void onViewClicked() {

    }

    @Override
    protected void initData() {
    }


    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    /**
     * Called by the adapter when the list needs another page. Worked example: after loadData
     * fetched page 0, the first call asks for page 1; if that request fails, mIndex drops back to
     * 0.
     */
    @Override
    public void onLoadMore() {
        // The index is raised before the request and is rolled back on failure, so a failed
        // page is asked for again on the next attempt.
        mIndex ++;
        homeService.getMyTrendsMsgList(String.valueOf(mIndex), new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam trendsReqParam) {
                // A missing or empty page tells the adapter there is nothing more to load, and in
                // that case the index is not rolled back.
                if (trendsReqParam.trendMsgDataList == null || trendsReqParam.trendMsgDataList.size() == 0) {
                    trendAdapter.stopMore();
                } else {
                    if (trendAdapter != null) {
                        // The adapter is emptied and refilled with the whole accumulated list, so
                        // after pages 0 and 1 it holds both pages' items in the order they
                        // arrived.
                        trendAdapter.clear();
                    }
                    allListInfos.addAll(trendsReqParam.trendMsgDataList);
                    trendAdapter.addAll(allListInfos);
                    trendAdapter.notifyDataSetChanged();

                }
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mIndex --;
                // On failure the footer is paused rather than stopped, because the rolled-back
                // index makes the same page requestable again.
                trendAdapter.pauseMore();
            }
        });
    }

    /**
     * Fetches the page at the current mIndex behind a loading dialog and replaces the adapter
     * contents with it. The result is also appended to allListInfos, so later load-more pages
     * extend it.
     */
    protected void loadData() {
        ProgressDialogUtils.showProgressDialog2(getActivity(),MiChatApplication.getContext().getResources().getString(R.string.loading));

        homeService.getMyTrendsMsgList(String.valueOf(mIndex), new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam trendsReqParam) {
                // The reply can arrive after the fragment has detached; returning early avoids
                // touching its views, and in that case the dialog is not closed here.
                if (!LifeCycleUtil.isAttach(MyTrendMsgFragment.this)) {
                    return;
                }
                if (null != trendAdapter) {
                    trendAdapter.clear();
                }

                // A null or empty page shows the empty-state view and leaves the adapter empty;
                // otherwise the page fills the adapter and the empty view is hidden.
                if(trendsReqParam.trendMsgDataList != null && trendsReqParam.trendMsgDataList.size() != 0){
                    allListInfos.addAll(trendsReqParam.trendMsgDataList );
                    trendAdapter.addAll(trendsReqParam.trendMsgDataList);
                    trendAdapter.notifyDataSetChanged();
                    llNone.setVisibility(View.GONE);
                }else{
                    llNone.setVisibility(View.VISIBLE);
                }

                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (!LifeCycleUtil.isAttach(MyTrendMsgFragment.this)) {
                    return;
                }
                ProgressDialogUtils.closeProgressDialog();

            }
        });
    }

    /**
     * Entry point for the first load; the flag is set as soon as the request has been sent, not
     * when it completes.
     */
    @Override
    protected void lazyFetchData() {
        loadData();
        isLazyFetchData=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // Registering here is matched by unregistering in onDestroyView, so each recreated view
        // registers afresh without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
    /**
     * Row holder for one TrendMsgInfo, inflated from item_trend_msg; its views are looked up once
     * in the constructor and filled again on every setData call as rows are recycled.
     */
    static class TrendMsgInfoViewHolder extends BaseViewHolder<TrendMsgInfo> {
        private ImageView riv_userheader;
        private ImageView riv_my_img;
        private TextView tv_username;
        private TextView tv_datetime;
        private TextView tv_my_msg;
        private View item_session_trend_detail;
        private WeakReference<ImageView> rivUserheaderWeakReference;
        private WeakReference<ImageView> rivUserheaderWeakReferenceImg;

        public TrendMsgInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_trend_msg);
            riv_userheader = $(R.id.riv_userheader);
            riv_my_img = $(R.id.riv_my_img);
            tv_username = $(R.id.tv_username);
            tv_datetime = $(R.id.tv_datetime);
            tv_my_msg = $(R.id.tv_my_msg);
            item_session_trend_detail = $(R.id.item_session_trend_detail);
            rivUserheaderWeakReference = new WeakReference<>(riv_userheader);
            rivUserheaderWeakReferenceImg = new WeakReference<>(riv_my_img);
        }

        @Override
        public void setData(TrendMsgInfo trendMsgInfo) {

            // 显示用户昵称
            if (TextUtils.isEmpty(trendMsgInfo.nickname)) {
                // A null or empty nickname falls back to showing the raw userid.
                tv_username.setText(trendMsgInfo.userid);
            } else {
                tv_username.setText(trendMsgInfo.nickname);
            }
            // 显示用户头像
            if (trendMsgInfo.headpho != null) {
                GlideLoadUtil.getInstance().glideLoadHead(getContext(), trendMsgInfo.headpho, rivUserheaderWeakReference.get());
            }
            // 显示发表信息时间
            if (trendMsgInfo.lastmodify != null) {
                tv_datetime.setText(trendMsgInfo.lastmodify);
            } else {
                tv_datetime.setText("Lastest");
            }

            item_session_trend_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // An image takes precedence over text: with image_url set, the image is shown and the
            // text hidden; otherwise, non-empty content shows the text and hides the image. When
            // both are empty, neither view's visibility is touched.
            if(!TextUtils.isEmpty(trendMsgInfo.image_url)){
                riv_my_img.setVisibility(View.VISIBLE);
                tv_my_msg.setVisibility(View.GONE);
                GlideLoadUtil.getInstance().glideLoadHead(getContext(), trendMsgInfo.image_url, rivUserheaderWeakReferenceImg.get());

            }else if(!TextUtils.isEmpty(trendMsgInfo.content)){
                tv_my_msg.setVisibility(View.VISIBLE);
                tv_my_msg.setText(trendMsgInfo.content);
                riv_my_img.setVisibility(View.GONE);
            }

        }

    }

    // 当事件发生后，执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshSystemSettingEvent event) {
        // A refresh event re-runs initData while the fragment is attached; events that arrive when
        // it is not attached are ignored.
        if (!LifeCycleUtil.isAttach(this)) {
            return;
        }
        if (event != null) {
            initData();
        }
    }
}

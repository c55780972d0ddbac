/*
 * Shows a tabbed friend screen: an optional web banner above a ViewPager whose pages are
 * FollowListFragment instances. There is one page per sub-menu of the menu bean passed in the
 * arguments, or three fixed lists when the bean has none. Each page loads its list in pages
 * through HomeService. It resets to page zero on pull-to-refresh, on a matching RefreshFriendEvent
 * or from the error view's reload button, and appends pages as the user scrolls near the end. Rows
 * are bound by FriendInfoViewHolder, which opens a chat on tap and, on follow and follower lists,
 * a long-press menu whose FriendshipService actions remove the row on success.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.entity.TabEntity;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.widget.CustomPopWindow;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.home.event.RefreshFriendEvent;
import com.lanlanix.youtan.home.params.AllListReqParam;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Outer container fragment that owns the tab strip, the pager and the banner WebView, and builds
 * all child list pages once in initView.
 */
public class FriendListFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the Parcelable menu bean and initView reads it
     * back.
     */
    public static final String BUNDLE_TITLE = "title";

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Banner URL kept in a field so that onPageSelected can reload the same banner each time the
     * user switches tabs.
     */
    String adurl;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * This default is replaced in initView by whatever the arguments hold, which can be null, so
     * the later code checks it before use.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    /**
     * Filled in the same loop as fragments, so index i of both lists describes the same tab; the
     * tab strip and pager stay in step only while this pairing holds.
     */
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Child pages handed to the pager adapter, in the same order as tabEntitys.
     */
    List<Fragment> fragments = new ArrayList<>();


    public FriendListFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the menu bean into the arguments Bundle so it survives fragment recreation; a null
     * bean is accepted and produces the three default tabs.
     */
    public static FriendListFragment newInstance(SysParamBean.MenuBean title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE,title);
        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // getArguments() is expected to be non-null here, which holds whenever the fragment was
        // made by newInstance.
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean!=null){
            // adheight is parsed with Integer.valueOf, so it must be a decimal string; for "60"
            // the banner becomes 60dp tall, converted to pixels for the device density.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DimenUtil.dp2px(getActivity(),Integer.valueOf(menuBean.adheight)));
            webview.setLayoutParams(linearParams);
            // Stored so the page-change listener can pass the same URL back to setWebViewInfo.
            adurl = menuBean.adurl;
            setWebViewInfo(adurl);
        }
        // The returned manager is not kept; the child manager is fetched again below when the
        // adapter is built.
        getChildFragmentManager();

         // Fallback when there is no bean or an empty summenu list: three fixed tabs whose types
         // "all", "follow" and "follower" are exactly the strings FollowListFragment checks for
         // its empty text and row layout.
         if (menuBean == null || menuBean.summenu == null || menuBean.summenu.size() == 0) {
             tabEntitys.add(new TabEntity("chatted people",0,0));
             tabEntitys.add(new TabEntity("Follow",0,0));
             tabEntitys.add(new TabEntity("Follower",0,0));
             fragments.add(FollowListFragment.newInstance("all"));
             fragments.add(FollowListFragment.newInstance("follow"));
             fragments.add(FollowListFragment.newInstance("follower"));
        }else {
             // Each sub-menu yields one tab titled by its name and one page whose list type is the
             // sub-menu's type; a type other than the three known strings gets no custom empty
             // text and no type-specific row section.
             for (SysParamBean.MenuBean.SumMenu fmenBean :menuBean.summenu) {
                 tabEntitys.add(new TabEntity(fmenBean.name,0,0));
                 fragments.add(FollowListFragment.newInstance(fmenBean.type));
             }
         }
        commonTabLayout.setTabData(tabEntitys);
        // The child fragment manager nests the pages inside this fragment, so they follow its
        // lifecycle rather than the activity's.
        fragmentPagerAdapter =new FragmentPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        // A tab tap scrolls the pager to the same index; together with the page listener below,
        // tab strip and pager stay in sync in both directions.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position,true);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab so the strip follows the pager.
                commonTabLayout.setCurrentTab(position);
                // Each page change reloads the banner, which also makes it visible again if a load
                // error had hidden it.
                setWebViewInfo(adurl);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Loads the URL into the banner with JavaScript on, shows the WebView and installs a client
     * that keeps http and https navigation inside the banner while passing any other scheme to
     * PaseJsonData. The X-API-PASSWORD and X-API-USERID headers from UserSession go only to URLs
     * whose host equals, ignoring case, the host of HttpApi.BASE_URL; every other host gets an
     * empty header map.
     */
    public void setWebViewInfo(String adurl) {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
        extraHeaders.put("X-API-USERID", UserSession.getUserid());
        webview.getSettings().setJavaScriptEnabled(true);
        // Declared final so the anonymous WebViewClient can reuse the same host for every followed
        // link.
        final String apiHost = Uri.parse(HttpApi.BASE_URL).getHost();
        // For example, if BASE_URL and adurl share a host the session headers are sent; if adurl
        // points to another host the empty map is sent instead.
        webview.loadUrl(adurl,apiHost.equalsIgnoreCase(Uri.parse(adurl).getHost()) ? extraHeaders : new HashMap<String, String>());
        webview.setVisibility(View.VISIBLE);
        // A new client replaces the previous one on each call, so repeated tab switches do not
        // stack clients.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")){
                    // http/https 链接时加载所点的链接
                    if (webview != null){
                        // The host check is repeated for each followed link, so moving to a page
                        // on another host drops the session headers for that request.
                        webview.loadUrl(url,apiHost.equalsIgnoreCase(Uri.parse(url).getHost()) ? extraHeaders : new HashMap<String, String>());
                    }
                } else{
                    //如果是其他协议就跳转到悠谈待处理方法中
                    PaseJsonData.parseWebViewTag(url,getContext());
                    return true;
                }
                // Returning true for http and https as well means WebView does not navigate on its
                // own; the loadUrl call above is what shows the new page.
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Hiding the banner on a load error collapses its space; the next setWebViewInfo
                // call makes it visible again.
                webview.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass supplies the view; binding must happen before any @BindView field such as
        // webview or viewPager is used.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the view is gone; unbinder is set only after
        // onCreateView has run.
        unbinder.unbind();
    }

    @Override
    protected int getContentView() {
        // Layout that must contain the commonTabLayout, viewPager and webview ids bound above.
        return R.layout.fragment_friend_list;
    }

    /**
     * One list page. Its type argument selects which list the server returns, the empty-state text
     * and the row layout; it also receives pull-to-refresh and no-more-footer callbacks.
     */
    public static class FollowListFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener{
        /**
         * The error view, reload button, empty view, empty image and empty text are looked up once
         * in initView from views owned by the EasyRecyclerView.
         */
        View errorView;
        RoundButton rbReLoad;
        View emptyView;
        ImageView ivEmpty ;
        TextView tvEmpty ;

        @BindView(R.id.recyclerView)
        EasyRecyclerView recyclerView;

        private String type;
        /**
         * Guard shared by onRefresh, onLoadMore and the scroll listener: true while a request is
         * in flight so scrolling does not start another page load; every request callback that
         * gets past its activity check sets it back to false.
         */
        private boolean isLoadingMore;

        /**
         * Scroll distance in pixels accumulated per direction; each counter resets to zero once it
         * passes ten row heights and triggers a Glide memory-cache clear.
         */
        private int upSlide = 0;
        private int downSlide = 0;
        private RecyclerArrayAdapter<AllListInfo> friendlistAdapter;
        /**
         * Mirror of the adapter's rows: replaced on refresh and appended to on load more.
         */
        private List<AllListInfo> allListInfos = new ArrayList<>();
        /**
         * A single request object reused for every call; pagenum is the paging cursor, reset to 0
         * by onRefresh and incremented by onLoadMore before each request.
         */
        private AllListReqParam allListReqParam = new AllListReqParam();
        private HomeService homeService = new HomeService();
        FriendshipService friendshipService=new FriendshipService();

        //长按弹出菜单，可加入黑名单
        private CustomPopWindow longClickPopView;

        /**
         * The type string travels in the arguments and is read back in initView.
         */
        public static FollowListFragment newInstance(String type) {
            Bundle bundle = new Bundle();
            FollowListFragment fragment = new FollowListFragment();
            bundle.putString("type",type);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered in onCreate and unregistered in onDestroy, so events arrive for the whole
            // fragment lifetime, not only while its view exists.
            EventBus.getDefault().register(this);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }


        @Override
        protected void initView() {
            // Must be non-null, since it is compared with equals throughout this class and its row
            // holder.
            type = getArguments().getString("type");
            // Every row uses FriendInfoViewHolder; the adapter has a single view type.
            friendlistAdapter = new RecyclerArrayAdapter<AllListInfo>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new FriendInfoViewHolder(parent);
                }
            };
            // Whether the load-more error footer is shown or tapped, the adapter's resumeMore is
            // called.
            friendlistAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
                @Override
                public void onErrorShow() {
                    friendlistAdapter.resumeMore();
                }
                @Override
                public void onErrorClick() {
                    friendlistAdapter.resumeMore();
                }
            });
            // The error and empty views belong to the EasyRecyclerView; their children are looked
            // up here so their text, image and reload click can be customised.
            errorView = recyclerView.getErrorView();
             rbReLoad = errorView.findViewById(R.id.rb_reloading);
            emptyView = recyclerView.getEmptyView();
            ivEmpty = emptyView.findViewById(R.id.iv_empty);
            tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setTextColor(0xFF9A9A9A);
            ivEmpty.setImageResource(R.mipmap.recycleview_followenpty);
            // Only the three known types get a specific empty message; any other type keeps the
            // layout's default text.
            if (type.equals("all")){
                tvEmpty.setText(getResources().getString(R.string.no_message_friend));
            }
            if (type.equals("follow")){
                tvEmpty.setText(getResources().getString(R.string.no_follow_friend));
            }
            if (type.equals("follower")){
                tvEmpty.setText(getResources().getString(R.string.no_fansi_friend));
            }

            recyclerView.setRefreshingColorResources(R.color.colorPrimary);
            rbReLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reload button restarts from page zero rather than retrying the failed
                    // page.
                    onRefresh();
                }
            });
            recyclerView.setAdapterWithProgress(friendlistAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
//            分割线
            DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"),DimenUtil.dp2px(getContext(),1));
            recyclerView.addItemDecoration(itemDecoration);
            // Pull-to-refresh calls onRefresh on this fragment.
            recyclerView.setRefreshListener(this);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int lastVisibleItem = ((LinearLayoutManager)
                            recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                    // Fires when the last visible position is within two of the end while
                    // scrolling down; with 20 items, totalItemCount is 20 and the trigger fires at
                    // position 18 or 19 when dy is above 0.
                    if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                        //防止重复加载
                        if (!isLoadingMore) {
                            // The flag stays true until a request callback clears it, so repeated
                            // onScrolled calls near the bottom are ignored in the meantime.
                            onLoadMore();
                            isLoadingMore = true;
                        } else {
                            //最后一个如果显示的话，当第一次底部item显示时会多次调用，所以设置一个状态
                            KLog.d("ignore manually update!");
                        }
                    }
                    // Ten times the height of the first laid-out child; with 80px rows this gives
                    // 800px, so about ten rows of scrolling in one direction clears Glide's memory
                    // cache.
                    int slidingDistance = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 10;
                    // A dy of 0 takes the else branch but adds nothing to upSlide.
                    if (dy > 0) { //向下滑动
                        downSlide += Math.abs(dy);
                    } else {//开始向上滑动
                        upSlide += Math.abs(dy);
                    }
                    if (downSlide > slidingDistance) {
                        downSlide = 0;
                        KLog.d("下拉清缓存");
                        GlideUtils.GuideClearMemory(getContext());
                    }
                    if (upSlide > slidingDistance) {
                        upSlide = 0;
                        KLog.d("上滑清缓存");
                        GlideUtils.GuideClearMemory(getContext());
                    }
                }
            });
        }

        /**
         * Delivered on the main thread. A refresh happens only when the event type equals this
         * page's type, so one event reloads just the matching tabs; on API 18 and above a detached
         * or hidden fragment skips it.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void onEventBus(RefreshFriendEvent event) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                if (isDetached() || isHidden()){
                    return ;
                }
            }
            if (event.getType().equals(type)) {
                onRefresh();
            }
        }

        @Override
        protected void initData() {
            // The first load goes through the same path as pull-to-refresh.
            onRefresh();
        }

        @Override
        public void onRefresh() {
            // Setting the flag before the request keeps the scroll listener from starting a page
            // load while page zero is being fetched.
            isLoadingMore = true;
            // Paging restarts at zero; type is copied in again because allListReqParam is shared
            // with onLoadMore.
            allListReqParam.pagenum=0;
            allListReqParam.type=type;
            if(recyclerView!=null) {
                recyclerView.showProgress();
            }
            homeService.getFollowList(allListReqParam, new ReqCallback<AllListReqParam>() {
                @Override
                public void onSuccess(AllListReqParam allListReqParam) {

                    // The response may arrive after the activity has gone; returning early skips
                    // every view update.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    recyclerView.showRecycler();
                    // Old rows are cleared before the new page is added, so a refresh never mixes
                    // results from two loads.
                    friendlistAdapter.clear();
                    allListInfos.clear();
                    if(allListReqParam==null||allListReqParam.alldataList==null|| allListReqParam.alldataList.size()==0 ){
                        if (recyclerView!=null){
                            recyclerView.showEmpty();
                        }
                    }else {
                        // The field now refers to the response's own list object, so later
                        // load-more pages are appended to that same list.
                        allListInfos = allListReqParam.alldataList;
                        friendlistAdapter.addAll(allListInfos);
                    }
                    isLoadingMore = false;
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    recyclerView.showError();
                    isLoadingMore = false;
                }
            });
        }

        public void onLoadMore() {
            // The cursor advances before the request; after a refresh the first trigger asks for
            // page 1, the next for page 2.
            allListReqParam.pagenum++;
            homeService.getFollowList(allListReqParam, new ReqCallback<AllListReqParam>() {
                @Override
                public void onSuccess(AllListReqParam allListReqParams) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // An empty or missing page is treated as the end of the list: loading stops
                    // and the no-more footer layout is set.
                    if(allListReqParams==null|| allListReqParams.alldataList==null || allListReqParams.alldataList.size()==0){
                        friendlistAdapter.stopMore();
                        isLoadingMore = false;
                        friendlistAdapter.setNoMore(R.layout.view_nomore);
                    }else{
                        // Each new page is appended to both the mirror list and the adapter,
                        // keeping them the same length.
                        allListInfos.addAll(allListReqParams.alldataList);
                        friendlistAdapter.addAll(allListReqParams.alldataList);
                        isLoadingMore = false;
                    }

                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // On failure the error footer is shown; its listener set in initView calls
                    // resumeMore when shown or tapped.
                    friendlistAdapter.stopMore();
                    friendlistAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;
                }
            });
        }

    @Override
    public void onNoMoreShow() {

    }

    /**
     * When called, tapping the no-more footer reloads the list from page zero.
     */
    @Override
    public void onNoMoreClick() {
            onRefresh();
    }

        @Override
        public boolean getUserVisibleHint() {
            return super.getUserVisibleHint();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
                super.setUserVisibleHint(isVisibleToUser);
        }

        /**
         * Fills the long-press popup for one row and wires its buttons. A single listener
         * dismisses the popup first and then acts by view id; the nickname has no case, so tapping
         * it only dismisses. position is captured when the popup is built and is the index removed
         * on success; for example, a successful unfollow after a long press on row 3 calls
         * remove(3).
         */
        private void handleLogic(final  int position, final AllListInfo allListInfo, View contentView,Context context) {
            TextView tvDenial = (TextView) contentView.findViewById(R.id.tv_denial);
            TextView tvNickname = (TextView) contentView.findViewById(R.id.tv_nickname);
            final TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_delete);
            tvNickname.setText(allListInfo.nickname);
            // The delete label depends on the list: removing a follower on the follower list,
            // unfollowing on the follow list; other types keep the layout's text.
            if(type.equals("follower")){
                tvDelete.setText(getResources().getString(R.string.remove_follower));
                tvDelete.setTextColor(Color.parseColor("#ff0000"));
            }else if(type.equals("follow")){
                tvDelete.setText(getResources().getString(R.string.unfollow));
                tvDelete.setTextColor(Color.parseColor("#ff0000"));
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (longClickPopView != null) {
                        longClickPopView.dissmiss();
                    }
                    switch (v.getId()) {
                        case R.id.tv_delete:
                            // The delete action also depends on type: deleteFollowerUser for
                            // followers, cancelFollowUser for followed users, and nothing for any
                            // other type.
                            if(type.equals("follower")){
                                friendshipService.deleteFollowerUser(allListInfo.userid, new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // LifeCycleUtil.isAttach is checked before any UI update,
                                        // because the server reply can come after the fragment is
                                        // detached.
                                        if(!LifeCycleUtil.isAttach(FollowListFragment.this)){
                                            return;
                                        }
                                        // The success toast reuses the remove_follower label
                                        // string.
                                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.remove_follower)
                                        );
                                        friendlistAdapter.remove(position);
                                        friendlistAdapter.setNotifyOnChange(true);
                                        int dataSize = friendlistAdapter.getAllData().size();
                                    }

                                    @Override
                                    public void onFail(int errCode, String errMsg) {
                                        if(!LifeCycleUtil.isAttach(FollowListFragment.this)){
                                            return;
                                        }
                                        ToastUtil.showShortToastCenter(FollowListFragment.this.getActivity(),MiChatApplication.getContext().getResources().getString(R.string.remove_follower_failed));
                                    }
                                });
                            }else if(type.equals("follow")){
                                friendshipService.cancelFollowUser(allListInfo.userid, new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (!LifeCycleUtil.isAttach(FollowListFragment.this)) {
                                            return;
                                        }
                                        // In the unfollow path an exception from remove is printed
                                        // instead of reaching the callback's caller.
                                        try {
                                            friendlistAdapter.remove(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        friendlistAdapter.setNotifyOnChange(true);

                                    }
                                    @Override
                                    public void onFail(int errCode, String errMsg) {
                                        if (!LifeCycleUtil.isAttach(FollowListFragment.this)) {
                                            return;
                                        }
                                        ToastUtil.showShortToastCenter(errMsg);
                                    }
                                });
                            }
                            break;
                        case R.id.tv_denial:
                            //拉黑
                            friendshipService.denialUser(allListInfo.userid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (!LifeCycleUtil.isAttach(FollowListFragment.this)) {
                                        return;
                                    }
                                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.put_black_succeed));
                                    friendlistAdapter.remove(position);
                                    friendlistAdapter.setNotifyOnChange(true);
                                    int dataSize = friendlistAdapter.getAllData().size();
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    if (!LifeCycleUtil.isAttach(FollowListFragment.this)) {
                                        return;
                                    }
                                    ToastUtil.showShortToastCenter(errMsg);
                                }
                            });
                            break;
                    }
                }
            };
            tvNickname.setOnClickListener(listener);
            tvDelete.setOnClickListener(listener);
            tvDenial.setOnClickListener(listener);
        }


        @Override
        protected int getContentView() {
            return R.layout.fragment_follow_list;
        }

        /**
         * Row holder for item_friend_info. Field initializers run only after super(parent,
         * R.layout.item_friend_info) returns, which is when the $(id) lookups execute; the field
         * type is fixed per fragment, so a recycled holder never switches between the all and
         * follow branches.
         */
        class FriendInfoViewHolder extends BaseViewHolder<AllListInfo> {
            @BindView(R.id.layout_itme)
            RelativeLayout layoutItem = (RelativeLayout) $(R.id.layout_itme);
            @BindView(R.id.layout_userInfo)
            RelativeLayout layoutUserInfo;
            @BindView(R.id.riv_headpho)
            ImageView  rivHeadpho = (ImageView) $(R.id.riv_headpho);
            @BindView(R.id.layout_ladyUserInfo)
            ConstraintLayout layoutLadyUserInfo = (ConstraintLayout) $(R.id.layout_ladyUserInfo);
            @BindView(R.id.tv_ladyAge)
            RoundButton tvLadyAge = (RoundButton) $(R.id.tv_ladyAge);
            @BindView(R.id.tv_ladyWc)
            RoundButton tvLadyWc = (RoundButton) $(R.id.tv_ladyWc);
            @BindView(R.id.tv_ladyVerify)
            RoundButton tvLadyVerify = (RoundButton) $(R.id.tv_ladyVerify);
            @BindView(R.id.tv_ladyCharmValue)
            RoundButton tvLadyCharmValue = (RoundButton) $(R.id.tv_ladyCharmValue);
            @BindView(R.id.layout_ManUserInfo)
            ConstraintLayout layoutManUserInfo = (ConstraintLayout) $(R.id.layout_ManUserInfo);
            @BindView(R.id.message_friend_man)
            ImageView mFriendMan = (ImageView) $(R.id.message_friend_man);
            @BindView(R.id.message_friend_girl)
            ImageView mFriendGirl = (ImageView) $(R.id.message_friend_girl);
            @BindView(R.id.tv_manAge)
            RoundButton tvManAge = (RoundButton) $(R.id.tv_manAge);
            @BindView(R.id.tv_manPluteValue)
            RoundButton tvManPluteValue = (RoundButton) $(R.id.tv_manPluteValue);
            @BindView(R.id.nickname)
            TextView nickname = (TextView) $(R.id.nickname);
            @BindView(R.id.tv_memotext)
            TextView tvMemotext = (TextView) $(R.id.tv_memotext);
            @BindView(R.id.rl_friendly)
            RelativeLayout rlFriendly = (RelativeLayout) $(R.id.rl_friendly);
            @BindView(R.id.tv_dateline)
            TextView tvDateline = (TextView) $(R.id.tv_dateline);
            @BindView(R.id.rb_friendtitle)
            RoundButton rbFriendtitle = (RoundButton) $(R.id.rb_friendtitle);
            @BindView(R.id.rl_nexttitle)
            RelativeLayout rlNexttitle = (RelativeLayout) $(R.id.rl_nexttitle);
            @BindView(R.id.rb_nexttitle)
            RoundButton rbNexttitle = (RoundButton) $(R.id.rb_nexttitle);
            @BindView(R.id.tv_difffriendly)
            TextView tvDifffriendly = (TextView) $(R.id.tv_difffriendly);
            @BindView(R.id.iv_cleanfriendly)
            ImageView ivCleanfriendly = (ImageView) $(R.id.iv_cleanfriendly);
            @BindView(R.id.tv_online)
            TextView tvOnline = (TextView) $(R.id.tv_online);

            public FriendInfoViewHolder(ViewGroup parent) {
                super(parent,R.layout.item_friend_info);
            }

            @Override
            public void setData(final AllListInfo data) {
                // The avatar is requested here and again below, by a sex-specific helper, into the
                // same ImageView.
                GlideInstance.with(getContext())
                        .asBitmap()
                        .load(data.smallheadpho)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_default)
                        .into(rivHeadpho);

                // Cleared to an empty string rather than left alone, so a recycled row does not
                // show the previous nickname.
                if(!StringUtil.isEmpty(data.nickname)){
                    nickname.setText(data.nickname);
                }else {
                    nickname.setText("");
                }
                if(StringUtil.isEmpty(data.memotext)){
                    tvMemotext.setText(getString(R.string.default_signature));
                }else {
                    tvMemotext.setText(data.memotext);
                }

                if (!StringUtil.isEmpty(data.dateline)){
                    // dateline holds seconds and is scaled to milliseconds, so "120" becomes
                    // 120000; a value that is not a whole number throws NumberFormatException.
                    String timeDiffString =  TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(data.dateline)*1000);
                    tvDateline.setText(timeDiffString);
                } else {
                    tvDateline.setText("");
                }
                tvOnline.setVisibility(View.GONE);
                if(data.is_online != null && data.is_online.equals("1")){
                    tvOnline.setVisibility(View.VISIBLE);
                }
                // sex "1" selects the man layout; any other value, including empty, selects the
                // lady layout.
                if (!StringUtil.isEmpty(data.sex) && data.sex.equals("1")) {
                    GlideLoadUtil.getInstance().glideManDefault(getContext(), data.smallheadpho, rivHeadpho);
                    layoutLadyUserInfo.setVisibility(View.GONE);
                    layoutManUserInfo.setVisibility(View.VISIBLE);
                    // age must be non-null. An age of "0" hides the age badge and shows the gender
                    // icon instead; INVISIBLE rather than GONE keeps the badge's space in the
                    // layout.
                    if(!data.age.equals("0")){
                        tvManAge.setText(data.age);
                        tvManAge.setVisibility(View.VISIBLE);
                        mFriendMan.setVisibility(View.INVISIBLE);

                    }else{
                        mFriendMan.setVisibility(View.VISIBLE);
                        tvManAge.setVisibility(View.INVISIBLE);
                    }
                    // Hidden when empty or exactly "0"; otherwise the rich label is prefixed, so
                    // "500" shows that label followed by 500.
                    if(StringUtil.isEmpty(data.plutevalue) || data.plutevalue.equals("0")){
                        tvManPluteValue.setVisibility(View.GONE);
                    }else{
                        tvManPluteValue.setText(getResources().getString(R.string.rich)+ data.plutevalue);
                        tvManPluteValue.setVisibility(View.VISIBLE);
                    }
                }else{
                    GlideLoadUtil.getInstance().glideGirlDefault(getContext(), data.smallheadpho, rivHeadpho);
                    layoutManUserInfo.setVisibility(View.GONE);
                    layoutLadyUserInfo.setVisibility(View.VISIBLE);
                    if(!data.age.equals("0")){
                        tvLadyAge.setText(data.age);
                        tvLadyAge.setVisibility(View.VISIBLE);
                        mFriendGirl.setVisibility(View.INVISIBLE);
                    }else{
                        mFriendGirl.setVisibility(View.VISIBLE);
                        tvLadyAge.setVisibility(View.INVISIBLE);
                    }
                    // Compared against the exact string "0.0", so "0.0" hides the badge while "0"
                    // or "12.5" shows the charm label followed by the value.
                    if(StringUtil.isEmpty(data.charmvalue) || data.charmvalue.equals("0.0")){
                        tvLadyCharmValue.setVisibility(View.GONE);
                    }else{
                        tvLadyCharmValue.setText(getResources().getString(R.string.charm)+  data.charmvalue);
                        tvLadyCharmValue.setVisibility(View.VISIBLE);
                    }
                    // The wc badge is hidden when empty or exactly "0", otherwise the bust label
                    // is prefixed to it.
                    if(StringUtil.isEmpty(data.wc) || data.wc.equals("0")){
                        tvLadyWc.setVisibility(View.GONE);
                    }else{
                        tvLadyWc.setText(getResources().getString(R.string.bust)+  data.wc);
                        tvLadyWc.setVisibility(View.VISIBLE);
                    }
                    // The verify badge is always hidden for this list.
                    tvLadyVerify.setVisibility(View.GONE);
                }

                // A tap builds a request holding the row's user id, calls getUnReadTop for that
                // user with a null callback, then opens the chat screen.
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = data.userid;
                        GetUnReadListTopUtils.getInstance().getUnReadTop(data.userid, null);

                        ChatIntentManager.navToMiChatActivity(getActivity(),otherUserInfoReqParam);

                    }
                });

                // The all list replaces the date with the friendliness section: current title,
                // optional next title and the gap to it.
                if(type.equals("all")){
                    tvDateline.setVisibility(View.GONE);
                    rlFriendly.setVisibility(View.VISIBLE);
                    // friendtitle is set only when non-empty, so an empty value leaves the
                    // button's existing text in place.
                    if (!StringUtil.isEmpty(data.friendtitle)){
                        rbFriendtitle.setText(data.friendtitle);
                    }
                    if (!StringUtil.isEmpty(data.nexttitle)) {
                        rbNexttitle.setText(data.nexttitle);
                        rlNexttitle.setVisibility(View.VISIBLE);
                        tvDifffriendly.setVisibility(View.VISIBLE);
                        if(!StringUtil.isEmpty(data.difffriendly)){
                            tvDifffriendly.setText(data.difffriendly);
                        }
                    } else {
                        rlNexttitle.setVisibility(View.GONE);
                        tvDifffriendly.setVisibility(View.GONE);
                    }

                    // The clear icon is hidden only when friendly is exactly "0.0"; because the
                    // literal is on the left, a null friendly shows the icon.
                    if("0.0".equals(data.friendly)) {
                        ivCleanfriendly.setVisibility(View.GONE);
                    } else {
                        ivCleanfriendly.setVisibility(View.VISIBLE);
                        ivCleanfriendly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog receives the row's data and is shown in the
                                // fragment's child fragment manager.
                                new RelieveFriendlyDialog(data).show(getChildFragmentManager());
                            }
                        });
                    }

                    // When AppConstants.IS_MI is set, the friendliness section is hidden again
                    // after being made visible above.
                    if (AppConstants.IS_MI){
                        rlFriendly.setVisibility(View.GONE);
                    }
                }else if(type.equals("follow") || type.equals("follower")){
                    // The date is made visible only when dateline is non-empty.
                    if(!StringUtil.isEmpty(data.dateline)) {
                        tvDateline.setVisibility(View.VISIBLE);
                    }
                    rlFriendly.setVisibility(View.GONE);


                    // Long press exists only on follow and follower rows. The popup view is
                    // inflated fresh each time, and handleLogic wires it before the window is
                    // created. The background is dimmed to 0.7 and the window is centred on the
                    // row's parent; returning true consumes the press so no click follows.
                    layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_longclickpopwindow, null);
                            handleLogic(getPosition(),data, contentView,getActivity());
                            longClickPopView = new CustomPopWindow.PopupWindowBuilder(getActivity())
                                    .setView(contentView)
                                    .enableBackgroundDark(true)
                                    .setBgDarkAlpha(0.7f)
                                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            Log.e("TAG", "onDismiss");
                                        }
                                    })
                                    .create()

                                    .showAtLocation(((View) layoutItem.getParent()), Gravity.CENTER, 0, 0);
                            return true;
                        }
                    });

                }
            }
        }
    }
}

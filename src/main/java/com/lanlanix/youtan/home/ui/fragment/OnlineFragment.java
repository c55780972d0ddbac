/*
 * Shows one tab of a paged two-column grid of users, with a web ad strip above it. newInstance
 * stores a tab bean in the arguments. initView reads that bean, sizes and loads the ad, and wires
 * the adapter's footers, the empty and error views and the pull-to-refresh and scroll listeners.
 * onRefresh and onLoadMore share one request object, so the tab key and lasttime set by earlier
 * calls carry into later requests; refresh replaces the list and load-more appends to it.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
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
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.base.WebVIewSetting;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.DimenUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线列表用户
 */

public class OnlineFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key under which newInstance stores the Parcelable tab bean and initView reads it
     * back.
     */
    public static final String BUNDLE_TITLE = "title";
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.wv_ad)
    WebView wvAd;
    Unbinder unbinder;
    View errorView;
    View emptyView;
    RoundButton rbReLoad;
    ImageView ivEmpty;
    TextView tvEmpty;

    /**
     * Holds the user rows: onRefresh clears and refills it, and onLoadMore appends to it.
     */
    RecyclerArrayAdapter<UserlistInfo> adapter;
    private HomeService homeService = new HomeService();
    /**
     * Shared by refresh and load-more; initView sets tab from the bean, and onRefresh resets
     * lasttime to 0 before each full reload.
     */
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private WebVIewSetting webVIewSetting;
    /**
     * Kept so each non-empty refresh can reload the same ad page.
     */
    private String adurl;
    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();

    /**
     * The fragment must be built here, because initView reads the bean from getArguments(), which
     * would otherwise be null.
     */
    public static OnlineFragment newInstance(SysParamBean.NearlistBean bean) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(BUNDLE_TITLE, bean);
        OnlineFragment fragment = new OnlineFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_online;
    }

    @Override
    protected void initView() {
        // If the bean is null, the ad is neither sized nor loaded and the request tab stays unset.
        nearlistBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (nearlistBean != null) {
            // adheight is a numeric string in dp, which DimenUtil converts to pixels; a
            // non-numeric value makes Integer.valueOf throw NumberFormatException.
            LinearLayout.LayoutParams paramsWeb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DimenUtil.dp2px(getActivity(), Integer.valueOf(nearlistBean.adheight)));
            wvAd.setLayoutParams(paramsWeb);
            adurl = nearlistBean.mainadurl;
            setWebViewInfo(adurl);
            userlistReqParam.tab = nearlistBean.key;
        }
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Both showing and clicking the error footer call resumeMore, so the footer is re-armed
        // for another load attempt.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        //EasyRecyclerView
        errorView = recyclerView.getErrorView();
        rbReLoad = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.rectcleview_homeenpty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("No one is here, pull down to refresh.");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        //EasyRecyclerView点击事件
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button runs the same full refresh as pull-to-refresh.
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        // This grid manager replaces the staggered one set just above; the adapter's span lookup
        // sizes the extra rows (more, no-more, error) against the grid's two columns.
        recyclerView.setLayoutManager(gridLayoutManager);
        // Applies 5dp spacing at the outer edges, at the start, and around header and footer rows.
        SpaceDecoration itemDecoration = new SpaceDecoration(DimenUtil.dp2px(getActivity(), 5f));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // initData simply calls onRefresh, so a pull runs the same reload path as the
                // first load.
                initData();
            }
        });
        //分页监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast works because GridLayoutManager extends LinearLayoutManager; a
                // staggered manager here would throw ClassCastException.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见的ItemPosition

                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // 判断是否滚动到底部，并且是向下滚动
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    onLoadMore();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one, so
        // they are paired with this fragment's resume and pause.
        wvAd.onResume();
        wvAd.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        wvAd.onPause();
        wvAd.pauseTimers();
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A lasttime of 0 asks for the list from its start.
        userlistReqParam.lasttime = 0L;
        recyclerView.showProgress();
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam result) {
                recyclerView.showRecycler();
                // The adapter is cleared inside the callback, so the old rows stay on screen until
                // the new page arrives.
                adapter.clear();
                if (result.dataList == null || result.dataList.size() == 0) {
                    recyclerView.showEmpty();
                } else {
                    adapter.addAll(result.dataList);
                    // The ad reloads only when the refresh returns users; an empty result leaves
                    // the current ad page as it is.
                    setWebViewInfo(adurl);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Any failure code swaps the whole list for the error view, whose button calls
                // onRefresh again.
                recyclerView.showError();
            }
        });
    }

    public void setWebViewInfo(String adurl) {
        // These session headers are final so the WebViewClient below can reuse them on later
        // navigations.
        final Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
        extraHeaders.put("X-API-USERID", UserSession.getUserid());
        wvAd.getSettings().setJavaScriptEnabled(true);
        final String apiHost = Uri.parse(HttpApi.BASE_URL).getHost();
        // The headers go only to a URL whose host equals the API host, compared without case; a
        // URL with no host gives null, which fails the match and gets an empty map.
        wvAd.loadUrl(adurl, apiHost.equalsIgnoreCase(Uri.parse(adurl).getHost()) ? extraHeaders : new HashMap<String, String>());
        wvAd.setVisibility(View.VISIBLE);
        // The client is replaced on every call, and every replacement captures the same headers
        // and API host.
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not http or https go to PaseJsonData.parseWebViewTag and are
                // never loaded; returning true stops the WebView from handling them itself.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    PaseJsonData.parseWebViewTag(url, getContext());
                    return true;
                }
                if (wvAd != null) {
                    // Http links reload in this view under the same host rule, so the headers
                    // follow the user only within the API host.
                    wvAd.loadUrl(url, apiHost.equalsIgnoreCase(Uri.parse(url).getHost()) ? extraHeaders : new HashMap<String, String>());
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload fires for failed subresources as well as the main page, so any
                // single failed resource hides the whole ad strip.
                wvAd.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void onLoadMore() {
        Log.i("EasyRecyclerView", "onLoadMore");
        // This uses the same request object as refresh, so the tab and the current lasttime are
        // sent unchanged.
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam result) {
                if (result.dataList == null || result.dataList.size() == 0) {
                    // An empty or null page swaps in the no-more footer, and the existing rows
                    // stay in place.
                    adapter.setNoMore(R.layout.view_nomore);
                } else {
                    adapter.addAll(result.dataList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the error footer is shown; its listener, set in initView, calls
                // resumeMore when the footer shows or is clicked.
                adapter.setError(R.layout.view_error);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds recyclerView and wvAd to the view the base class inflated; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound view fields once the fragment's view is destroyed.
        unbinder.unbind();
    }
}

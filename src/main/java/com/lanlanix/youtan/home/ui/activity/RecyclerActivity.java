/*
 * Shows a pull-to-refresh, endlessly paged list of users for one tab, with the tab and bar title
 * taken from the launching intent. beforeCreate parses the intent, and initView sets up the list
 * and then calls onRefresh. onRefresh fills the shared userlistReqParam with the tab, location and
 * page 1, and replaces the rows with users interleaved with ad banners. onLoadMore changes only
 * the page on that same request object and appends users without ads. Tapping a row opens that
 * user's profile by userid.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.PersonalInfoViewHolder;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecyclerActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private HomeService homeService = new HomeService();
    /**
     * One request object is reused by every call: onRefresh sets all the filter fields, and
     * onLoadMore relies on them still being set, so onRefresh has to run before any load-more.
     */
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private PersonalInfoViewHolder mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private String mTitle = "";
    private String mType = "";
    int mPageNumber = 1 ;   // 默认从第一页开始加载

    @Override
    protected void beforeCreate(Bundle savedInstanceState){
        // The "parameters" extra is read as "url=<tab>&title=<title>", and each part has a
        // fixed-length prefix cut off by position. For "url=hot&title=Nearby" mType becomes "hot"
        // and mTitle becomes "Nearby". With fewer than two parts, both keep their empty-string
        // defaults.
        String test11 = getIntent().getStringExtra("parameters");
        String content[]=test11.split("&");//以"&"号进行拆分字符
        if(content.length<2){
            return;
        }
        mType = content[0].substring("url=".length());
        mTitle = content[1].substring("title=".length());
    }

    @Override
    protected String getBarTitle() {
        return mTitle;
    }

    @Override
    public void left_1_click(boolean isZk) {
        finish();
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        ArrayList<UserlistInfo> list = new ArrayList<>();
        mRefreshLayout = findViewById(R.id.mytrends_refresh);
        mRecyclerView = findViewById(R.id.mytrends_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on an empty list; rows arrive through replaceData in onRefresh and
        // addData in onLoadMore.
        mAdapter = new PersonalInfoViewHolder(list, this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // The spinner is switched on here because the onRefresh call at the end of initView starts
        // a load without any swipe; both refresh callbacks switch it off again.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.them_color));

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so position indexes the merged list,
                // which includes any ad rows inserted by onRefresh.
                java.util.List<UserlistInfo> tempList = adapter.getData();
                HomeIntentManager.navToOtherUserInfoActivity(RecyclerActivity.this, tempList.get(position).userid);
            }
        });
        // Loads the first page as soon as the views are wired, which also fills in the request
        // fields that onLoadMore depends on.
        onRefresh();
    }


    private void onLoadMore(){
        // The page counter is advanced before the request and is rolled back in onFail, so a
        // retried load-more asks for the same page.
        mPageNumber ++;
        // Only the page changes here; tab, lasttime and coordinates stay as the last onRefresh set
        // them.
        userlistReqParam.page = mPageNumber;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam t) {
                // An empty or missing page calls loadMoreEnd, which stops further requests;
                // otherwise the rows are appended and the footer is reset for the next request.
                if (t.dataList == null || t.dataList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData(t.dataList);
                    mAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mPageNumber--;
                mAdapter.loadMoreFail();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resets the adapter's load-more state before page 1 is fetched again.
        mAdapter.loadMoreComplete();
        mPageNumber = 1 ;   // 下拉刷新重置为第一页
        // On every refresh, lasttime goes back to 0 and the location is copied again from
        // HomeActivity2's static fields.
        userlistReqParam.lasttime = 0L;
        userlistReqParam.tab = mType;
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam t) {
                View view ;
                // A new empty view is built and attached on every successful refresh, before the
                // finishing check.
                view = LayoutInflater.from(RecyclerActivity.this).inflate(R.layout.view_empty, null);
                TextView tv_empty_text = (TextView) view.findViewById(R.id.tv_empty_text);
                ImageView iv_empty_view = (ImageView) view.findViewById(R.id.img_empty_view);

                iv_empty_view.setImageResource(R.mipmap.rectcleview_homeenpty);
                tv_empty_text.setText(getResources().getString(R.string.no_nothing));
                mAdapter.setEmptyView(view);

                // If the activity is closing, the method returns here and the rows and spinner are
                // left untouched.
                if (RecyclerActivity.this.isFinishing()) {
                    return;
                }
                List<UserlistInfo> list = new ArrayList<>();
                UserlistInfo mUserlistInfo;
                int x = 0;
                // Ad banners go in before each odd-indexed user until they run out. With users
                // u0..u3 and one banner, the list becomes u0, ad0, u1, u2, u3; with two banners it
                // becomes u0, ad0, u1, u2, ad1, u3. Ad rows use item type 0 and carry the image
                // URL in smallheadpho and the jump URL in choiceness. A response with no users
                // leaves the current rows in place.
                if (t != null && t.dataList.size() > 0) {
                    for (int i = 0; i < t.dataList.size(); i++) {
                        if (i % 2 == 1 && x < t.ad_banner.size()) {
                            mUserlistInfo = new UserlistInfo();
                            mUserlistInfo.setItemType(0);
                            mUserlistInfo.smallheadpho = t.ad_banner.get(x).getAd_img_url();
                            mUserlistInfo.choiceness = t.ad_banner.get(x).getJump_url();
                            list.add(mUserlistInfo);
                            x ++;
                        }
                        list.add(t.dataList.get(i));
                    }
                    mAdapter.replaceData(list);
                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the current rows stay as they were; only the error message is shown
                // and the spinner stopped.
                ToastUtil.showToast(RecyclerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                mRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mytrends;
    }

}

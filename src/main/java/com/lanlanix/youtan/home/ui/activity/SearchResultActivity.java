/*
 * Shows paged user search results for the filter values passed in the launching Intent. initView
 * reads the extras, sets up the list and a scroll listener, then starts the first request.
 * loadData asks UserService for the current page, and its callback appends rows, toggles the empty
 * view and turns load-more back on or off. The page counter, scroll listener and adapter are
 * shared state: the scroll callback raises page before each request, and a failed request lowers
 * it again. Follow-state events arriving on EventBus between onCreate and onDestroy are passed to
 * the adapter.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.adapter.SearchResultAdapter;
import com.lanlanix.youtan.home.entity.SearchResultBean;
import com.lanlanix.youtan.home.event.RefreshUserFollowEvent;
import com.lanlanix.youtan.home.ui.widget.RecyclerListener;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultActivity extends MichatBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.none_data_view)
    View noneDataView;
    /**
     * 当前显示页
     */
    private int page = 1;
    private SearchResultAdapter adapter;
    private RecyclerListener recyclerListener;

    /**
     * Filter values sent with every page request. initView replaces any missing extra with an
     * empty string, so each request gets a non-null value.
     */
    private String userid;
    private String age;
    private String address;
    private String canxxoo;
    private String married;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        age = intent.getStringExtra("age");
        address = intent.getStringExtra("address");
        canxxoo = intent.getStringExtra("canxxoo");
        married = intent.getStringExtra("married");

        // An absent extra becomes "" so that filter is sent empty rather than as null.
        if (userid == null) {
            userid = "";
        }
        if (age == null) {
            age = "";
        }
        if (address == null) {
            address = "";
        }
        if (canxxoo == null) {
            canxxoo = "";
        }
        if (married == null) {
            married = "";
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchResultAdapter(this);
        recyclerView.setAdapter(adapter);

        // Scroll-to-end callback: marks the adapter as loading more, moves to the next page and
        // requests it. onFail undoes the increment if that request fails.
        recyclerListener = new RecyclerListener(() -> {
            adapter.setLoadMore(true);
            page++;
            loadData();
        });
        recyclerView.addOnScrollListener(recyclerListener);
        // Load-more stays off until the first response arrives, so scrolling cannot request page 2
        // while page 1 is still pending.
        recyclerListener.setLoadEnable(false);

        noneDataView.setVisibility(View.GONE);
        // The loading indicator shown here is dismissed in both the success and the failure
        // callback of loadData.
        showLoading("正在搜索...");
        loadData();
    }

    /**
     * Requests the page held in the page field using the stored filters, then hands each result to
     * adapter.addList. Callers change page before calling.
     */
    private void loadData() {
        UserService.getInstance().getSearchUserResult(String.valueOf(page), userid, age, address, married, canxxoo, new ReqCallback<SearchResultBean>() {

            @Override
            public void onSuccess(SearchResultBean data) {
                // Skips all view updates once the activity is finishing, because the response can
                // arrive after the user has left.
                if (isFinishing()) {
                    return;
                }
                // Marks the current load as finished and turns load-more back on. The empty-page
                // check below may switch it off again.
                recyclerListener.setFinish();
                recyclerListener.setLoadEnable(true);
                adapter.setLoadMore(false);
                dismissLoading();

                List<SearchResultBean.DataBean> object = data.getData();
                adapter.addList(object);
                // An empty or null page turns load-more off, so scrolling stops asking for pages.
                // For example, if page 3 returns 0 rows, scrolling does not request page 4.
                if (object == null || object.size() == 0) {
                    recyclerListener.setLoadEnable(false);
                }

                // The empty view follows the adapter's total count, not this page alone, so a
                // later empty page keeps the earlier rows visible.
                if (adapter.getItemCount() == 0) {
                    noneDataView.setVisibility(View.VISIBLE);
                } else {
                    noneDataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String err) {
                if (isFinishing()) {
                    return;
                }
                // Rolls back the increment from the scroll callback so the next scroll retries the
                // same page, and page 1 is never lowered. For example, a failure on page 3 leaves
                // page at 2, and the next scroll asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                recyclerListener.setFinish();
                // Load-more is turned back on after a failure so the user can retry by scrolling.
                recyclerListener.setLoadEnable(true);
                adapter.setLoadMore(false);
                dismissLoading();
                ToastUtil.showShortToastCenter(err);
            }
        });
    }

    @OnClick(R.id.back_view)
    public void OnClick(View view) {
        finish();
    }

    /**
     * Registered here and unregistered in onDestroy, so refreshUserFollow only receives events
     * while the activity exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Redraws every row when a started activity returns. The adapter is checked because it is
     * created only in initView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives each posted RefreshUserFollowEvent and passes it to the adapter to update follow
     * state in the list.
     */
    @Subscribe
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        if (event != null) {
            adapter.refreshFollow(event);
        }
    }
}

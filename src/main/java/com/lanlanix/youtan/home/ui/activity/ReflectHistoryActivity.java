/*
 * Shows a paged history of withdrawal requests below a header that holds the account's gold and
 * money balances. One getData method serves both pull-to-refresh and load-more. mPage selects the
 * page: 1 means refresh and replaces the rows, and any larger value appends them. Every successful
 * response also rewrites the header balances. Rows are drawn by the inner ReflectHistoryAdapter,
 * which maps a status code to a label and a colour.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.entity.ReflectHistoryBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.ToastUtil;

public class ReflectHistoryActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private UserService mUserService;

    @BindView(R.id.reflect_history_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.reflect_history_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * The page index sent to ReflectHistory; 1 is the first page and is also how getData decides
     * between replacing and appending.
     */
    private int mPage = 1;
    private ReflectHistoryAdapter mAdapter;
    /**
     * These views live in the header built in initView and are rewritten on every successful
     * response.
     */
    private TextView mMoneyText;
    private TextView mGoldText;

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.reflect_history);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        mUserService = new UserService();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new ReflectHistoryAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The first fetch, for page 1, starts here; mMoneyText and mGoldText, which onSuccess
        // writes, are assigned a few lines further down in this same method.
        getData();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setRefreshing(true);

        View headerView = LayoutInflater.from(this).inflate(R.layout.head_reflect_history, null, false);
        mMoneyText = headerView.findViewById(R.id.head_reflect_money_text);
        mGoldText = headerView.findViewById(R.id.head_reflect_gold_text);
        // The header sits above the data rows, so it stays in place when setNewData replaces the
        // list.
        mAdapter.addHeaderView(headerView);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage is advanced before the request and is stepped back in onFail, so retrying
                // after a failure asks for the same page again.
                mPage++;
                getData();
            }
        }, mRecyclerView);

        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
        ImageView iv_empty_view = view.findViewById(R.id.img_empty_view);
        iv_empty_view.setImageResource(R.mipmap.recycleview_tixianenpty);
        tv_empty_text.setText("你还没有提过现哦！快去提现吧");

        mAdapter.setEmptyView(view);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes getData replace the rows rather than append to them.
        mPage = 1;
        getData();
    }

    private void getData() {
        mUserService.ReflectHistory(mPage, new ReqCallback<ReflectHistoryBean>() {
            @Override
            public void onSuccess(ReflectHistoryBean reflectHistoryBean) {
                // Balances are refreshed on every page, load-more included; appending "" turns the
                // values into text.
                mGoldText.setText(reflectHistoryBean.getAccount().getJifen() + "");
                mMoneyText.setText(reflectHistoryBean.getAccount().getMoney() + "");

                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // An empty page ends load-more; the no-data toast appears only when page 1 itself
                // is empty.
                if (reflectHistoryBean.getData() == null || reflectHistoryBean.getData().size() == 0) {
                    if (mPage == 1) {
                        ToastUtil.showToast(ReflectHistoryActivity.this, getResourceString(R.string.no_data), Toast.LENGTH_LONG).show();
                    }
                    mAdapter.loadMoreEnd();
                } else {
                    if (mPage == 1) {
                        mAdapter.setNewData(reflectHistoryBean.getData());
                    } else {
                        mAdapter.addData(reflectHistoryBean.getData());
                    }
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showToast(ReflectHistoryActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                mRefreshLayout.setRefreshing(false);
                // On page 1 there is no page to roll back and no load-more footer to fail, so only
                // the spinner is stopped.
                if (mPage > 1) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reflect_history;
    }

    /**
     * Binds each DataBean to an item_reflect_history row: product, submit time, credits spent,
     * status and failure reason.
     */
    public class ReflectHistoryAdapter extends BaseQuickAdapter<ReflectHistoryBean.DataBean, BaseViewHolder> {

        public ReflectHistoryAdapter() {
            super(R.layout.item_reflect_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReflectHistoryBean.DataBean item) {
            helper.setText(R.id.item_reflect_product, item.getProduct_name());
            helper.setText(R.id.item_reflect_time, item.getSubmit_time());
            helper.setText(R.id.item_reflect_gold, "消耗元宝  " + item.getProduct_credits());
            TextView statusTextView = helper.getView(R.id.item_reflect_status);
            // Status "0" shows as in progress in black, "1" as succeeded in green and "2" as
            // failed in red; any other value is shown as its raw text in black. The failure reason
            // is set on every row, whatever the status.
            if ("0".equals(item.getStatus())) {
                statusTextView.setText("兑换中");
                statusTextView.setTextColor(getResources().getColor(R.color.black));
            } else if ("1".equals(item.getStatus())) {
                statusTextView.setText("兑换成功");
                statusTextView.setTextColor(getResources().getColor(R.color.green));
            } else if ("2".equals(item.getStatus())) {
                statusTextView.setText("兑换失败");
                statusTextView.setTextColor(getResources().getColor(R.color.red));
            } else {
                helper.setText(R.id.item_reflect_status, item.getStatus());
                statusTextView.setTextColor(getResources().getColor(R.color.black));
            }
            helper.setText(R.id.item_reflect_fail_cause, item.getFail_reason());
        }
    }
}

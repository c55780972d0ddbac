package com.mm.framework.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.framework.R;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Stand-in for the mm framework's EasyRecyclerView (not served by any registry here): a
 * RecyclerView inside a pull-to-refresh layout, with empty, progress and error views (layouts given
 * by app:layout_empty, app:layout_progress, app:layout_error) shown in its place. Whenever the
 * adapter's data change it shows the list, or the empty view when there is no data item.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private final FrameLayout mEmptyView;
    private final FrameLayout mProgressView;
    private final FrameLayout mErrorView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setId(View.generateViewId());
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyView = addStateView(context);
        mProgressView = addStateView(context);
        mErrorView = addStateView(context);

        int emptyId = 0, progressId = 0, errorId = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
            try {
                emptyId = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
                progressId = a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0);
                errorId = a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0);
            } finally {
                a.recycle();
            }
        }
        if (emptyId != 0) setEmptyView(emptyId);
        if (progressId != 0) setProgressView(progressId);
        if (errorId != 0) setErrorView(errorId);
        showRecycler();
    }

    private FrameLayout addStateView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    // ---- state views ----

    private void setEmptyView(int emptyLayout) {
        mEmptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(emptyLayout, mEmptyView);
    }

    private void setProgressView(int progressLayout) {
        mProgressView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(progressLayout, mProgressView);
    }

    private void setErrorView(int errorLayout) {
        mErrorView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(errorLayout, mErrorView);
    }

    /** The empty view's container; find its children with findViewById. */
    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    private void hideAll() {
        mEmptyView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mPtrLayout.setRefreshing(false);
        mRecycler.setVisibility(INVISIBLE);
    }

    public void showEmpty() {
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showError() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showProgress() {
        if (mProgressView.getChildCount() > 0) {
            hideAll();
            mProgressView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(VISIBLE);
    }

    // ---- adapter ----

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new EasyDataObserver());
        showRecycler();
    }

    /** Sets the adapter and shows the progress view until the data first change. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new EasyDataObserver());
        if (adapter instanceof RecyclerArrayAdapter && ((RecyclerArrayAdapter) adapter).getCount() == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    private class EasyDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }

        private void update() {
            RecyclerView.Adapter adapter = mRecycler.getAdapter();
            int count = adapter instanceof RecyclerArrayAdapter
                    ? ((RecyclerArrayAdapter) adapter).getCount() + ((RecyclerArrayAdapter) adapter).getHeaderCount()
                    : adapter.getItemCount();
            if (count == 0) {
                showEmpty();
            } else {
                showRecycler();
            }
        }
    }

    // ---- recycler view ----

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecycler.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        if (mRecycler != null) mRecycler.setNestedScrollingEnabled(enabled);
    }

    // ---- refresh ----

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        mPtrLayout.setRefreshing(isRefreshing);
    }

    public void setRefreshingColorResources(int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }
}

package com.mm.framework.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the mm framework's easyrecyclerview RecyclerArrayAdapter (not served by any
 * registry here): an adapter over a list of items, with header and footer views and a load-more
 * footer. Subclasses create their rows in OnCreateViewHolder; each row is given its item through
 * BaseViewHolder.setData. Item positions passed to the click listeners are data positions
 * (headers not counted).
 *
 * Load more: after setMore, adding a non-empty page shows the "more" footer; when that footer is
 * bound (the list reached its end) OnLoadMoreListener.onLoadMore runs once. Adding an empty page or
 * stopMore shows the "no more" footer, pauseMore the error footer, resumeMore the "more" footer
 * again. clear hides the footer.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_LOADER = -3000;

    private static final int LOADER_HIDE = 0;
    private static final int LOADER_MORE = 1;
    private static final int LOADER_NO_MORE = 2;
    private static final int LOADER_ERROR = 3;

    protected List<T> mObjects;
    private final Context mContext;
    private boolean mNotifyOnChange = true;
    private final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int moreRes, noMoreRes, errorRes;
    private View moreView, noMoreView, errorView;
    private OnLoadMoreListener onLoadMoreListener;
    private OnNoMoreListener onNoMoreListener;
    private OnErrorListener onErrorListener;
    private boolean loaderEnabled;
    private int loaderState = LOADER_HIDE;
    private boolean loadingMore;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<T>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects == null ? new ArrayList<T>() : objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the data item at a data position; 0 unless a subclass has several. */
    public int getViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        if (view == null) throw new NullPointerException("ItemView can't be null");
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        if (view == null) throw new NullPointerException("ItemView can't be null");
        footers.add(view);
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        if (count > 0) notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- load more / no more / error footer ----

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreRes = res;
        moreView = null;
        onLoadMoreListener = listener;
        enableLoader();
        if (loaderState == LOADER_HIDE && getCount() > 0) {
            setLoaderState(LOADER_MORE);
        }
    }

    public void setMore(View view, OnLoadMoreListener listener) {
        moreView = view;
        moreRes = 0;
        onLoadMoreListener = listener;
        enableLoader();
        if (loaderState == LOADER_HIDE && getCount() > 0) {
            setLoaderState(LOADER_MORE);
        }
    }

    public void setNoMore(@LayoutRes int res) {
        setNoMore(res, null);
    }

    public void setNoMore(@LayoutRes int res, OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreView = null;
        onNoMoreListener = listener;
        enableLoader();
    }

    public void setError(@LayoutRes int res) {
        setError(res, null);
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        errorRes = res;
        errorView = null;
        onErrorListener = listener;
        enableLoader();
    }

    /** Ends paging: shows the "no more" footer. */
    public void stopMore() {
        setLoaderState(LOADER_NO_MORE);
    }

    /** A page failed: shows the error footer. */
    public void pauseMore() {
        setLoaderState(LOADER_ERROR);
    }

    /** Shows the "more" footer again, so reaching the end loads the next page. */
    public void resumeMore() {
        setLoaderState(LOADER_MORE);
    }

    private void enableLoader() {
        if (!loaderEnabled) {
            loaderEnabled = true;
            notifyItemInserted(getLoaderPosition());
        }
    }

    private int getLoaderPosition() {
        return headers.size() + getCount() + footers.size();
    }

    private void setLoaderState(int state) {
        loadingMore = false;
        loaderState = state;
        if (!loaderEnabled) {
            return;
        }
        notifyItemChanged(getLoaderPosition());
        if (state == LOADER_NO_MORE && onNoMoreListener != null) {
            onNoMoreListener.onNoMoreShow();
        } else if (state == LOADER_ERROR && onErrorListener != null) {
            onErrorListener.onErrorShow();
        }
    }

    /** Called after data was added: an empty page ends paging, a full one keeps the "more" footer. */
    private void onDataAdded(int length) {
        if (!loaderEnabled) {
            return;
        }
        if (length == 0) {
            if (onLoadMoreListener != null && (loaderState == LOADER_HIDE || loaderState == LOADER_MORE)) {
                stopMore();
            }
        } else if (onLoadMoreListener != null) {
            if (loaderState != LOADER_NO_MORE || loadingMore) {
                setLoaderState(LOADER_MORE);
            }
        } else if (noMoreRes != 0 || noMoreView != null) {
            setLoaderState(LOADER_NO_MORE);
        }
    }

    private View loaderChild(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (loaderState) {
            case LOADER_MORE:
                if (moreView == null && moreRes != 0) moreView = inflater.inflate(moreRes, parent, false);
                return moreView;
            case LOADER_NO_MORE:
                if (noMoreView == null && noMoreRes != 0) {
                    noMoreView = inflater.inflate(noMoreRes, parent, false);
                    noMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onNoMoreListener != null) onNoMoreListener.onNoMoreClick();
                        }
                    });
                }
                return noMoreView;
            case LOADER_ERROR:
                if (errorView == null && errorRes != 0) {
                    errorView = inflater.inflate(errorRes, parent, false);
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onErrorListener != null) onErrorListener.onErrorClick();
                        }
                    });
                }
                return errorView;
            default:
                return null;
        }
    }

    private void bindLoader(FrameLayout container) {
        container.removeAllViews();
        View child = loaderChild(container);
        if (child != null) {
            if (child.getParent() instanceof ViewGroup) ((ViewGroup) child.getParent()).removeView(child);
            container.addView(child);
        }
        if (loaderState == LOADER_MORE && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            // Posted: the listener usually adds data, which may not happen during a layout pass.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingMore && loaderState == LOADER_MORE && onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    // ---- data ----

    public void add(T object) {
        mObjects.add(object);
        if (mNotifyOnChange) notifyItemInserted(headers.size() + getCount() - 1);
        onDataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) mObjects.addAll(collection);
        if (mNotifyOnChange && count > 0) notifyItemRangeInserted(headers.size() + getCount() - count, count);
        onDataAdded(count);
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        if (mNotifyOnChange) notifyItemInserted(headers.size() + index);
    }

    public void update(T object, int pos) {
        mObjects.set(pos, object);
        if (mNotifyOnChange) notifyItemChanged(headers.size() + pos);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0 && mObjects.remove(object)) {
            if (mNotifyOnChange) notifyItemRemoved(headers.size() + position);
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        if (mNotifyOnChange) notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        mObjects.clear();
        loadingMore = false;
        loaderState = LOADER_HIDE;
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** Number of data items, headers and footers not counted. */
    public int getCount() {
        return mObjects.size();
    }

    public Context getContext() {
        return mContext;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /** Span lookup for a grid of maxCount columns: headers, footers and the loader take a whole row. */
    public GridSpanSizeLookup obtainGridSpanSizeLookUp(int maxCount) {
        return new GridSpanSizeLookup(maxCount);
    }

    public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int mMaxCount;

        public GridSpanSizeLookup(int maxCount) {
            mMaxCount = maxCount;
        }

        @Override
        public int getSpanSize(int position) {
            int data = position - headers.size();
            return data >= 0 && data < getCount() ? 1 : mMaxCount;
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public final int getItemCount() {
        return headers.size() + getCount() + footers.size() + (loaderEnabled ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        int data = position - headers.size();
        if (data < getCount()) return getViewType(data);
        int footer = data - getCount();
        if (footer < footers.size()) return TYPE_FOOTER - footer;
        return TYPE_LOADER;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(fullWidth(parent));
            return new StateViewHolder(container);
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return stateHolder(parent, headers.get(TYPE_HEADER - viewType));
        }
        if (viewType <= TYPE_FOOTER && viewType > TYPE_LOADER) {
            return stateHolder(parent, footers.get(TYPE_FOOTER - viewType));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (mItemClickListener != null && position >= 0 && position < getCount()) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                return mItemLongClickListener != null && position >= 0
                        && mItemLongClickListener.onItemLongClick(position);
            }
        });
        return holder;
    }

    private BaseViewHolder stateHolder(ViewGroup parent, ItemView itemView) {
        View view = itemView.onCreateView(parent);
        if (parent instanceof RecyclerView
                && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        }
        return new StateViewHolder(view);
    }

    private static RecyclerView.LayoutParams fullWidth(ViewGroup parent) {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_LOADER) {
            bindLoader((FrameLayout) holder.itemView);
        } else if (type <= TYPE_HEADER && type > TYPE_FOOTER) {
            headers.get(position).onBindView(holder.itemView);
        } else if (type <= TYPE_FOOTER && type > TYPE_LOADER) {
            footers.get(position - headers.size() - getCount()).onBindView(holder.itemView);
        } else {
            OnBindViewHolder(holder, position - headers.size());
        }
    }

    private static class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }
}

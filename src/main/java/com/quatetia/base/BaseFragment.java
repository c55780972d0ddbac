/*
 * Base for the app's fragments: onCreateView inflates and binds the layout, and two flags gate
 * lazyFetchData() so it runs once per created view, on whichever comes last of the view being
 * ready and the page becoming visible. onDestroyView clears the flags, dialog, EventBus
 * registration and bindings, so a view recreated by a ViewPager fetches again.
 */
package com.quatetia.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：rootLayout() 给出布局，bindView() 初始化控件；
 * lazyFetchData() 在页面首次对用户可见时调用一次(ViewPager 中的懒加载)
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected DebugHttpUtils httpUtils = new DebugHttpUtils();

    private View rootView;
    private Unbinder unbinder;
    /**
     * True from onActivityCreated until onDestroyView; keeps a fetch from running before the bound
     * views exist.
     */
    private boolean isViewPrepared = false;
    /**
     * Ensures a single fetch per created view.
     */
    private boolean hasFetchData = false;
    private ProgressDialog progressDialog;

    protected abstract int rootLayout();

    protected abstract void bindView(View rootView);

    protected abstract void lazyFetchData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(rootLayout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewPrepared = true;
        lazyFetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyFetchDataIfPrepared();
        }
    }

    private void lazyFetchDataIfPrepared() {
        // Example: in a ViewPager the second page is created while hidden, so onActivityCreated
        // fails the visibility test; when the user swipes to it, setUserVisibleHint(true) passes
        // all three tests and fetches, and later hints skip because hasFetchData is now true.
        if (getUserVisibleHint() && isViewPrepared && !hasFetchData) {
            hasFetchData = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        // Resetting both flags makes the next created view fetch its data again.
        isViewPrepared = false;
        hasFetchData = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showToast(String msg) {
        if (msg == null || mContext == null) {
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示等待框(已显示时只更新文字)
     */
    public void showDialog(String msg) {
        // The dialog needs a live activity window; a detached fragment or a finishing activity
        // gets nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 加载网络图片
     */
    public void onLoadImageGlide(String url, ImageView imageView) {
        // mContext is null until onAttach, so calls made before attachment skip loading.
        if (mContext == null || imageView == null) {
            return;
        }
        Glide.with(this)
                .load(url)
                .thumbnail(0.2f)
                .into(imageView);
    }
}

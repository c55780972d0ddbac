package com.mm.framework.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Stand-in for the mm framework's BaseFragment (not served by any registry here): a support
 * Fragment that inflates getContentView(), binds the subclass's ButterKnife fields to it, and once
 * the view is created runs initView() then initData(). Also a loading spinner (showLoading /
 * dismissLoading).
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;
    private Unbinder mUnbinder;
    private ProgressDialog mLoading;
    /** The activity and context this fragment is attached to (set in onAttach, kept after detach). */
    protected FragmentActivity activity;
    public Context mContext;

    @LayoutRes
    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
    }

    public void showShortToast(String text) {
        if (getActivity() == null || text == null) {
            return;
        }
        Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRootView = null;
        super.onDestroyView();
    }

    /** Finds a view in this fragment's content view. */
    public <T extends View> T findViewById(@IdRes int id) {
        return mRootView == null ? null : mRootView.<T>findViewById(id);
    }

    public void showLoading(String message) {
        if (getActivity() == null) {
            return;
        }
        if (mLoading == null) {
            mLoading = new ProgressDialog(getActivity());
            mLoading.setCancelable(false);
        }
        mLoading.setMessage(message);
        mLoading.show();
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }
}

/*
 * Calls lazyFetchData once both conditions first hold: the view has been created and the
 * user-visible hint is true. Whichever of onViewCreated or setUserVisibleHint happens last makes
 * the call. hasFetchData limits it to once per view, and onDestroyView resets both flags, so a
 * recreated view fetches again. isStop follows onStart and onStop.
 */
package com.lanlanix.youtan.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.mm.framework.base.BaseFragment;

/**
 * Base of the app's fragments: lazy loading (lazyFetchData runs once, the first time the fragment
 * is both created and visible to the user), toasts and resource strings.
 */
public abstract class MichatBaseFragment extends BaseFragment {

    private boolean isViewPrepared = false;
    private boolean hasFetchData = false;
    private boolean isStop = false;

    /** Loads the fragment's data the first time the user sees it. */
    protected abstract void lazyFetchData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        // The visible hint can arrive before the view exists, so the check is made here as well.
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
        // All three conditions must hold. E.g. a true hint before the view exists does nothing;
        // then onViewCreated makes the fetch.
        if (getUserVisibleHint() && !hasFetchData && isViewPrepared) {
            hasFetchData = true;
            lazyFetchData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStop = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
    }

    /** Whether the fragment is stopped. */
    public boolean isStop() {
        return isStop;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these means a new view after onDestroyView triggers lazyFetchData again.
        hasFetchData = false;
        isViewPrepared = false;
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    public void showShortToast(String text) {
        // A detached fragment has no activity, so the toast is skipped.
        if (getActivity() == null || text == null) {
            return;
        }
        Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}

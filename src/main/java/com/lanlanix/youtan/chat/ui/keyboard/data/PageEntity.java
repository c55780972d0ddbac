/*
 * A pager page that builds its own view. instantiateItem hands off to an attached
 * PageViewInstantiateListener if one is set, and otherwise returns the stored root view. Because
 * the page also implements that listener interface, it can be passed wherever a listener is
 * expected.
 */
package com.lanlanix.youtan.chat.ui.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import com.lanlanix.youtan.chat.ui.keyboard.interfaces.PageViewInstantiateListener;

public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {
    protected PageViewInstantiateListener mPageViewInstantiateListener;

    protected View mRootView;

    public void setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
        this.mPageViewInstantiateListener = pageViewInstantiateListener;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }

    public PageEntity() {
    }

    public PageEntity(View rootView) {
        this.mRootView = rootView;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T pageEntity) {
        if (null != mPageViewInstantiateListener) {
            // Passes this page itself to the listener. The pageEntity argument is not used.
            return mPageViewInstantiateListener.instantiateItem(container, position, this);
        }
        return getRootView();
    }
}

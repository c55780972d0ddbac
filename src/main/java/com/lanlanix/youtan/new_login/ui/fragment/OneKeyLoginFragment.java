/*
 * Fragment that only supplies the fragment_one_key_login layout to its base class; its view, data
 * and lazy-fetch hooks do nothing.
 */
package com.lanlanix.youtan.new_login.ui.fragment;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseFragment;

public class OneKeyLoginFragment extends MichatBaseFragment {

    public static final String TAG = "OneKeyLoginFragment";

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_one_key_login;
    }
}

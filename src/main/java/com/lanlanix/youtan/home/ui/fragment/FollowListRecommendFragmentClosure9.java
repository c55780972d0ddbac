package com.lanlanix.youtan.home.ui.fragment;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.utils.ToastUtil;

/**
 * Callback for one blacklist request. On success it removes the row at the captured adapter
 * position.
 */
class FollowListRecommendFragmentClosure9 implements ReqCallback<String> {
    final FollowListRecommendFragment fragment;
    final int position;

    FollowListRecommendFragmentClosure9(FollowListRecommendFragment followListRecommendFragment, int i) {
        this.fragment = followListRecommendFragment;
        this.position = i;
    }

    @Override
    public void onSuccess(String str) {
        ToastUtil.showShortToastCenter(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.put_black_succeed));
        this.fragment.friendlistAdapter.remove(this.position);
    }

    @Override
    public void onFail(int code, String message) {
        // Shows the failure message; the row is not removed.
        ToastUtil.showShortToastCenter(this.fragment.getActivity(), message);
    }
}

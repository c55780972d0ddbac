package com.lanlanix.youtan.home.ui.fragment;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.utils.ToastUtil;

/**
 * Callback for one unfollow request. It holds the adapter position of the row that was tapped.
 */
class FollowListRecommendFragmentClosure8 implements ReqCallback<String> {
    final FollowListRecommendFragment fragment;
    final int position;

    FollowListRecommendFragmentClosure8(FollowListRecommendFragment followListRecommendFragment, int i) {
        this.fragment = followListRecommendFragment;
        this.position = i;
    }

    @Override
    public void onSuccess(String str) {
        // Removes the row by the position captured when the request was made. If the list changed
        // while the request was pending, a different row may be removed.
        this.fragment.friendlistAdapter.remove(this.position);
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtil.showShortToastCenter(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.unfollow_failed));
    }
}

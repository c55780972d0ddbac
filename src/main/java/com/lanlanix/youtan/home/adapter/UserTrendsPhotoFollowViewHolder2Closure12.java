package com.lanlanix.youtan.home.adapter;

import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.utils.ToastUtil;

/**
 * Result of a delete request; position is captured when the request starts.
 */
class UserTrendsPhotoFollowViewHolder2Closure12 implements ReqCallback<String> {
	final UserTrendsPhotoFollowViewHolder2 holder;
	final int position;

	UserTrendsPhotoFollowViewHolder2Closure12(UserTrendsPhotoFollowViewHolder2 holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onSuccess(String result) {
		// Removes by the captured position, so if the list shifted while the request ran, a
		// different item may be removed.
		holder.remove(position);
		holder.notifyDataSetChanged();
	}

	@Override
	public void onFail(int code, String message) {
		ToastUtil.showToast(holder.mContext, message, 0).show();
	}
}

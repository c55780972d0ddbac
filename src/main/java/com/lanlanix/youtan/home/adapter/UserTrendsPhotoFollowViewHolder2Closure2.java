package com.lanlanix.youtan.home.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.utils.SendGiftUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of an unlock request for a photo trend; on success it opens the preview at the tapped
 * picture.
 */
class UserTrendsPhotoFollowViewHolder2Closure2 implements ReqCallback<String> {
	final UserTrendsPhotoFollowViewHolder2 holder;
	final TrendsModel item;
	final BaseViewHolder helper;
	final int position;

	UserTrendsPhotoFollowViewHolder2Closure2(UserTrendsPhotoFollowViewHolder2 holder, TrendsModel item,
			BaseViewHolder helper, int position) {
		this.holder = holder;
		this.item = item;
		this.helper = helper;
		this.position = position;
	}

	@Override
	public void onSuccess(String result) {
		item.islock = "N";
		// Redraws using the holder's current adapter position, while the preview below opens at
		// the picture index captured when the request started.
		holder.notifyItemChanged(helper.getAdapterPosition());
		EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
		UserIntentManager.navToTrendPhoPrevierActivity(holder.mContext, item.pictures, position, false);
	}

	@Override
	public void onFail(int code, String message) {
		// Errors are ignored for logged-out users; otherwise the message goes to the gift helper
		// with mode 0.
		if (!UserLoginHelper.isLogin(holder.mContext)) {
			return;
		}
		new SendGiftUtil().analysisGiftData(holder.mContext, message, 0);
	}
}

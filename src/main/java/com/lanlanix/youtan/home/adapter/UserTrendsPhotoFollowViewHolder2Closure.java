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
 * Result of an unlock request for a video trend; on success it plays the first picture's video.
 */
class UserTrendsPhotoFollowViewHolder2Closure implements ReqCallback<String> {
	final UserTrendsPhotoFollowViewHolder2 holder;
	final TrendsModel item;
	final BaseViewHolder helper;

	UserTrendsPhotoFollowViewHolder2Closure(UserTrendsPhotoFollowViewHolder2 holder, TrendsModel item,
			BaseViewHolder helper) {
		this.holder = holder;
		this.item = item;
		this.helper = helper;
	}

	@Override
	public void onSuccess(String result) {
		// The item is marked unlocked before the row is redrawn, so the refresh shows the unlocked
		// state.
		item.islock = "N";
		holder.notifyItemChanged(helper.getAdapterPosition());
		EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
		// Assumes pictures has at least one entry; an empty list throws here.
		UserIntentManager.navToVideoPlayerActivity(holder.mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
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

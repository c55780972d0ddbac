package com.lanlanix.youtan.home.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.entity.SayHelloBean;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;

/**
 * Result of a say-hello gift request sent from a trend's button.
 */
class UserTrendsPhotoFollowViewHolder2Closure8 implements ReqCallback<SayHelloBean.DateBean> {
	final UserTrendsPhotoFollowViewHolder2 holder;
	final TrendsModel item;
	final DrawableCenterButton button;
	final String userid;

	UserTrendsPhotoFollowViewHolder2Closure8(UserTrendsPhotoFollowViewHolder2 holder, TrendsModel item,
			DrawableCenterButton button, String userid) {
		this.holder = holder;
		this.item = item;
		this.button = button;
		this.userid = userid;
	}

	@Override
	public void onSuccess(SayHelloBean.DateBean dateBean) {
		// Marks the item as greeted and switches the button icon so the row shows the sent state.
		item.is_say_hello_gift = 1;
		button.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MiChatApplication.getContext(), R.mipmap.dynamic_like_icon_true), null, null, null);
		// Assumes holder.mContext is an AppCompatActivity, or the cast throws; the animation needs
		// its FragmentManager.
		GiftsService.getInstance().sendGiftAnimation(((AppCompatActivity)holder.mContext).getSupportFragmentManager(), dateBean.gift_url, dateBean.say_msg, userid, dateBean.gift_id, dateBean.gift_name);
	}

	@Override
	public void onFail(int i, String s) {
		// Code 104 is passed to the gift helper with mode 2, using the application context when
		// the holder has none; any other code only shows a toast.
		if (i == 104){
			if (holder.mContext != null){
				new SendGiftUtil().analysisGiftData(holder.mContext, s, 2);
			}else {
				new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), s, 2);
			}
		}else {
			ToastUtil.showShortToastCenter(s);
		}
	}
}

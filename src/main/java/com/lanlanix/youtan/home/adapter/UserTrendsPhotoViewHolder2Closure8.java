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
 * 打招呼送礼的回调
 */
class UserTrendsPhotoViewHolder2Closure8 implements ReqCallback<SayHelloBean.DateBean> {
    final UserTrendsPhotoViewHolder2 holder;
    final TrendsModel item;
    final DrawableCenterButton hiBtn;
    final String userid;

    UserTrendsPhotoViewHolder2Closure8(UserTrendsPhotoViewHolder2 holder, TrendsModel item, DrawableCenterButton hiBtn, String userid) {
        this.holder = holder;
        this.item = item;
        this.hiBtn = hiBtn;
        this.userid = userid;
    }

    @Override
    public void onSuccess(SayHelloBean.DateBean date) {
        // Marks the greeting gift as sent on the item so the icon stays correct when the row is
        // rebound.
        item.is_say_hello_gift = 1;
        hiBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MiChatApplication.getContext(), R.mipmap.dynamic_like_icon_true), null, null, null);
        // holder.mContext is cast to AppCompatActivity, so this callback needs the holder created
        // from such an activity.
        GiftsService.getInstance().sendGiftAnimation(((AppCompatActivity) holder.mContext).getSupportFragmentManager(), date.gift_url, date.say_msg, userid, date.gift_id, date.gift_name);
    }

    @Override
    public void onFail(int errCode, String msg) {
        // Error 104 goes to the gift helper with mode 2; the application context is the fallback
        // when the holder has none.
        if (errCode == 104) {
            if (holder.mContext != null) {
                new SendGiftUtil().analysisGiftData(holder.mContext, msg, 2);
            } else {
                new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), msg, 2);
            }
        } else {
            ToastUtil.showShortToastCenter(msg);
        }
    }
}

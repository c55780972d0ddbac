package com.lanlanix.youtan.home.adapter;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.entity.SayHelloBean;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;

/**
 * Callback for the say-hello request made from a PersonalInfoViewHolder row; it keeps the row
 * item, its button and the target user id so the result can update that same row.
 */
class PersonalInfoViewHolderClosure4 implements ReqCallback<SayHelloBean.DateBean> {
    final PersonalInfoViewHolder viewHolder;
    final UserlistInfo item;
    final ImageView hiBtn;
    final String userid;


    PersonalInfoViewHolderClosure4(PersonalInfoViewHolder holder, UserlistInfo item, ImageView hiBtn, String userid) {
        this.viewHolder = holder;
        this.item = item;
        this.hiBtn = hiBtn;
        this.userid = userid;
    }

    @Override
    public void onSuccess(SayHelloBean.DateBean mData) {
        // Marks the item as greeted before the button changes, so a rebind of this row keeps the
        // greeted icon.
        item.is_say_hello_gift = 1;
        hiBtn.setImageResource(R.mipmap.home_small_like_icon_true);
        // The cast needs mContext to be an AppCompatActivity; unlike onFail, no null check is made
        // here.
        GiftsService.getInstance().sendGiftAnimation(((AppCompatActivity)viewHolder.mContext).getSupportFragmentManager(), mData.gift_url, mData.say_msg, userid, mData.gift_id, mData.gift_name);
    }

    @Override
    public void onFail(int code, String msg) {
        // Code 104 hands msg to SendGiftUtil instead of toasting it; every other code just shows
        // msg.
        if (code == 104) {
            if (viewHolder.mContext != null) {
                new SendGiftUtil().analysisGiftData(viewHolder.mContext, msg, 2);
            } else {
                // Falls back to the application context when the holder has no context.
                new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), msg, 2);
            }
        } else {
            ToastUtil.showShortToastCenter(msg);
        }
    }
}

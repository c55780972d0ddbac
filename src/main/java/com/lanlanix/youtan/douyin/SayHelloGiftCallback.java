/*
 * Handles the reply to a say-hello gift sent to one user from an OtherUserInfoFragment4. On
 * success it sets is_say_hello_gift on the fragment's infoReqparam, switches the fragment's
 * likeIcon and posts a LikeEventBean on the default EventBus. It then plays the gift animation
 * from the reply's fields. On failure, code 104 goes to SendGiftUtil and any other code only shows
 * a toast. It reads and writes the fragment's fields directly, so it depends on their being
 * visible from this package.
 */
package com.lanlanix.youtan.douyin;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.entity.SayHelloBean;
import com.lanlanix.youtan.home.event.LikeEventBean;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback for a say-hello gift to userId from OtherUserInfoFragment4.
 */
class SayHelloGiftCallback implements ReqCallback<SayHelloBean.DateBean> {

    /**
     * The fragment is held for the callback's whole life, and every use first checks that it is
     * still attached.
     */
    final OtherUserInfoFragment4 fragment;
    final String userId;

    SayHelloGiftCallback(OtherUserInfoFragment4 fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onSuccess(SayHelloBean.DateBean dateBean) {
        // The reply may come after the fragment is detached, and touching its views then would
        // fail, so both paths stop early.
        if(!LifeCycleUtil.isAttach(fragment)){
            return;
        }
        // Set before the event is posted, because the event carries this value.
        fragment.infoReqparam.is_say_hello_gift = 1;
        fragment.likeIcon.setImageResource(R.mipmap.other_user_details_like_icon_true);
        EventBus.getDefault().post(new LikeEventBean(userId, fragment.infoReqparam.is_say_hello_gift));
        // The animation takes its gift URL, message, id and name straight from the reply, together
        // with the target userId.
        GiftsService.getInstance().sendGiftAnimation(null, dateBean.gift_url,
                dateBean.say_msg, userId, dateBean.gift_id, dateBean.gift_name);
    }

    @Override
    public void onFail(int code, String msg) {
        if(!LifeCycleUtil.isAttach(fragment)){
            return;
        }
        // 104: not enough gifts/coins, let SendGiftUtil handle the response
        if (code == 104) {
            if (fragment.mContext != null) {
                // mContext is already a Context and is passed as it is, and code 2 is passed
                // through unchanged. When mContext is null the application context is used instead.
                new SendGiftUtil().analysisGiftData(fragment.mContext, msg, 2);
            } else {
                new SendGiftUtil().
                        analysisGiftData(MiChatApplication.getContext(), msg, 2);
            }
        } else {
            // Any code other than 104 only shows the message. The flag and the icon keep their
            // previous state.
            ToastUtil.showShortToastCenter(msg);
        }
    }
}

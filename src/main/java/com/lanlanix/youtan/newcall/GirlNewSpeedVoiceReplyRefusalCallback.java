/*
 * Keeps the activity it was made for and reads that activity's bean and userid only when the first
 * send succeeds, so both must still be set then. The JSON sent is the whole bean, not only its
 * status.
 */
package com.lanlanix.youtan.newcall;

import com.google.gson.Gson;
import com.lanlanix.youtan.app.MiChatApplication;
import com.tencent.TIMMessage;

/**
 * Once the send succeeds, this marks the call as refused, sends that status to the peer as a voice
 * message, and then leaves the room.
 */
class GirlNewSpeedVoiceReplyRefusalCallback implements ChatUilt.OnImMsgClick {
    final GirlNewSpeedVoiceActivity activity;

    GirlNewSpeedVoiceReplyRefusalCallback(GirlNewSpeedVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TIMMessage message) {
        activity.bean.setStatus(MiChatApplication.Call_Refuse);
        activity.setStatus();
        // The activity itself is passed in as the OnImMsgClick listener for this second send.
        ChatUilt.setMsgCustom(ChatUilt.setTIM(activity.userid), activity, MiChatApplication.VOICE, new Gson().toJson(activity.bean), MiChatApplication.VOICE, activity);
        activity.exitRoom();
    }

    /**
     * Empty, so a failed send leaves the call state and the room as they were.
     */
    @Override
    public void onError(TIMMessage message, int i, String s) {

    }

    /**
     * The send-start notice is ignored.
     */
    @Override
    public void onSender(TIMMessage message) {
    }
}

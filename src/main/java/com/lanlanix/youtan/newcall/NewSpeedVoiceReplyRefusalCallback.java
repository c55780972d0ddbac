/*
 * Reads the activity's bean and userid only when the send completes, so the refusal sent under
 * SPEEDVOICE carries the bean as it stands at that moment. The activity also serves as listener of
 * the second send, so its own callbacks get that result.
 */
package com.lanlanix.youtan.newcall;

import com.google.gson.Gson;
import com.lanlanix.youtan.app.MiChatApplication;
import com.tencent.TIMMessage;

/**
 * Send callback used when refusing a voice call: only a successful send triggers the follow-up and
 * exit; errors and the send start are ignored, so on failure the room stays open.
 */
class NewSpeedVoiceReplyRefusalCallback implements ChatUilt.OnImMsgClick {
    /**
     * The owning screen, whose bean is changed in place, so other code holding that bean sees the
     * refused status too.
     */
    final NewSpeedVoiceActivity activity;

    NewSpeedVoiceReplyRefusalCallback(NewSpeedVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        // Status is set before serialising so the outgoing custom message carries the refusal.
        activity.bean.setStatus(MiChatApplication.Call_Refuse);
        activity.setStatus();
        ChatUilt.setMsgCustom(ChatUilt.setTIM(activity.userid), activity, MiChatApplication.SPEEDVOICE, new Gson().toJson(activity.bean), MiChatApplication.SPEEDVOICE,activity);
        // Leaves the room only after the refusal message has been queued.
        activity.exitRoom();
    }

    @Override
    public void onError(TIMMessage timMessage, int i, String s) {

    }

    @Override
    public void onSender(TIMMessage timMessage) {

    }
}

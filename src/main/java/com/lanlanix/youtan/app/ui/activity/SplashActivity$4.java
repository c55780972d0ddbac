package com.lanlanix.youtan.app.ui.activity;

import android.util.Log;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.ui.conversation.left.ConversationFragment;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SpTimeUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.qcloud.sdk.TLSConfiguration;

import io.reactivex.ObservableEmitter;

class SplashActivity$4 implements ReqCallback<SysParamBean> {
    final SplashActivity activity;
    final ObservableEmitter emitter;

    SplashActivity$4(SplashActivity activity, ObservableEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(SysParamBean sysParamBean) {
        if (sysParamBean != null) {
            this.activity.sysParamBean = sysParamBean;
            MiChatApplication.pair_free_time = sysParamBean.pair_free_time;
            MiChatApplication.quick_pay = sysParamBean.quick_pay;
            new SPUtil("sys_setting").put("ranking_help", this.activity.sysParamBean.config.ranking_help);
            new SPUtil("sys_setting").put("trends_help", this.activity.sysParamBean.config.trends_help);
            new SPUtil("sys_setting").put("pay_help", this.activity.sysParamBean.config.pay_help);
            new SPUtil("sys_setting").put("systemuser", this.activity.sysParamBean.config.systemUser);
            new SPUtil("sys_setting").put("protocol_url", this.activity.sysParamBean.config.protocol_url);
            new SPUtil("sys_setting").put("systemUserID", this.activity.sysParamBean.config.systemUser);
            new SPUtil("sys_setting").put("isDisplay", this.activity.sysParamBean.config.is_off_secretary_voice_video);
            SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE, sysParamBean.voiceadapter.v3);
            SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, sysParamBean.voiceadapter.v4);
            SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE, sysParamBean.voiceadapter.v11);
            SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, sysParamBean.voiceadapter.v12);
            ShareUtil.put(this.activity, "is_mi", Boolean.valueOf(sysParamBean.config.isSpecialCheck));
            AppConstants.IS_MI = sysParamBean.config.isSpecialCheck;
            SpTimeUtil.getInstance().setPushOpenDialogTime(this.activity.sysParamBean.get_push_permission_time_v2);
            ConversationFragment.THROUGH_TRAIN_STATUS = this.activity.sysParamBean.through_train_status;
            if (!StringUtil.isEmpty(sysParamBean.config.qq_appid)) {
                TLSConfiguration.QQ_APP_ID = sysParamBean.config.qq_appid;
            }
            if (!StringUtil.isEmpty(sysParamBean.config.qq_appsecret)) {
                TLSConfiguration.QQ_APP_KEY = sysParamBean.config.qq_appsecret;
            }
            if (!StringUtil.isEmpty(sysParamBean.config.wx_appid)) {
                TLSConfiguration.WX_APP_ID = sysParamBean.config.wx_appid;
            }
            if (!StringUtil.isEmpty(sysParamBean.config.wx_appsecret)) {
                TLSConfiguration.WX_APP_SECRET = sysParamBean.config.wx_appsecret;
            }
            try {
                SPUtil defaultUtil = new SPUtil("defaultmessage");
                for (int i = 0; i < sysParamBean.defaultmessage.hi_message.size(); i++) {
                    if (i == 0) {
                        defaultUtil.put("defaultone", sysParamBean.defaultmessage.hi_message.get(i));
                    }
                    if (i == 1) {
                        defaultUtil.put("defaulttwo", sysParamBean.defaultmessage.hi_message.get(i));
                    }
                    if (i == 2) {
                        defaultUtil.put("defaultthree", sysParamBean.defaultmessage.hi_message.get(i));
                    }
                    if (i == 3) {
                        defaultUtil.put("defaultfour", sysParamBean.defaultmessage.hi_message.get(i));
                    }
                }
                SPUtil refuseUtil = new SPUtil("refusemessage");
                for (int i2 = 0; i2 < sysParamBean.defaultmessage.refuse_message.size(); i2++) {
                    if (i2 == 0) {
                        refuseUtil.put("refuseone", sysParamBean.defaultmessage.refuse_message.get(i2));
                    }
                    if (i2 == 1) {
                        refuseUtil.put("refusetwo", sysParamBean.defaultmessage.refuse_message.get(i2));
                    }
                    if (i2 == 2) {
                        refuseUtil.put("refusethree", sysParamBean.defaultmessage.refuse_message.get(i2));
                    }
                }
                Log.e(this.activity.TAG, "onSuccess: " + sysParamBean.abnormalCues.have_network);
                SPUtil tipUtil = new SPUtil("SAVE_TIP");
                tipUtil.put("SPL_NO_NETWORK", sysParamBean.abnormalCues.no_network);
                tipUtil.put("SPL_HAVE_NETWORK", sysParamBean.abnormalCues.have_network);
                tipUtil.put("SPL_IP_ERR", sysParamBean.abnormalCues.ip_err);
                tipUtil.put("SPL_ERR_TOP", sysParamBean.abnormalCues.err_top);
                tipUtil.put("SPL_ERR_BOT", sysParamBean.abnormalCues.err_bot);
                tipUtil.put("SPL_EXIT", sysParamBean.abnormalCues.exit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.emitter.onNext("0");
        }
    }

    @Override
    public void onFail(int errNo, String errMsg) {
        this.emitter.onComplete();
        SplashActivity.access$700(this.activity, errNo, errMsg);
    }
}

package com.lanlanix.youtan.app.ui.activity;

import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.PersonalListBean;

class SplashActivity$2$2 implements ReqCallback<PersonalListBean> {

    final SplashActivity$2 outer;

    /**
     * 构造器
     */
    SplashActivity$2$2(final SplashActivity$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(PersonalListBean result) {
        if (result != null) {
            UserSession.setSelfHeadpho(result.headpho);
        }
    }

    @Override
    public void onFail(int errNo, String errMsg) {

    }
}

package com.lanlanix.youtan.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

/**
 * The "me" tab of the home screen: the signed-in user's head picture, nickname and id, from the
 * session's own profile. It also keeps VERIFY, the user's verify state from that profile, which the
 * lists read: "4" marks an account that may open the debug dialog on a long press.
 */
public class PersonalFragment extends MichatBaseFragment {

    /** The signed-in user's verify state ("4": a test account that sees the debug dialogs). */
    public static String VERIFY = "";

    @BindView(R.id.iv_personal_head)
    ImageView ivHead;
    @BindView(R.id.tv_personal_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_personal_userid)
    TextView tvUserid;

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        showSelf();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        showSelf();
    }

    private void showSelf() {
        PersonalInfo self = UserSession.getPersonalInfo();
        VERIFY = self == null || self.verify == null ? "" : self.verify;
        tvNickname.setText(self == null ? "" : self.nickname);
        tvUserid.setText("ID:" + UserSession.getUserid());
        GlideLoadUtil.getInstance().glideLoadHead(getActivity(), UserSession.getSelfHeadpho(), ivHead);
    }
}

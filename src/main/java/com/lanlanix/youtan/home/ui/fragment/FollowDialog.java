/*
 * Full-screen activity that shows another user's cached avatar and nickname and offers a follow
 * button. getIntentData reads the user id from the "userid" extra, and initView looks that user up
 * in OtherUserInfoDB. The follow button calls FriendshipService.followUser, and on success the
 * user is marked as followed both in the held object and in the local DB. Both the follow and
 * close buttons finish the activity.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class FollowDialog extends MichatBaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.civ_friendhead)
    CircleImageView civFriendhead;
    @BindView(R.id.rb_follow)
    RoundButton rbFollow;
    @BindView(R.id.ll_guard)
    LinearLayout llGuard;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_headpho)
    RelativeLayout rlHeadpho;

    FriendshipService friendshipService = new FriendshipService();
    /**
     * The empty object is replaced in initView by the DB lookup, which may return null. The
     * success callback checks for that.
     */
    OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();

    String userid;

    /**
     * Hides the status bar and the title. Android requires requestWindowFeature to be called
     * before any content is added.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        /*隐藏状态栏*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The id may be null if the extra is missing. It is passed on to both the DB lookup and
        // followUser.
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initView() {
        super.initView();
        otherUserInfo = OtherUserInfoDB.getOtherUserInfo(userid);
        // With no cached record, the avatar and nickname keep their layout defaults.
        if (otherUserInfo != null) {
            // Loads the small head photo at high priority with memory and disk caching, falling
            // back to head_default on error. Nothing is loaded when the photo is empty.
            if (!StringUtil.isEmpty(otherUserInfo.smallheadpho)) {
                GlideInstance.with(civFriendhead.getContext())
                        .load(otherUserInfo.smallheadpho)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_default)
                        .into(civFriendhead);

            }
            // An empty nickname hides the view instead of leaving a blank label.
            if (!StringUtil.isEmpty(otherUserInfo.nickname)) {


                tvNickname.setText(otherUserInfo.nickname);
            } else tvNickname.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.follow_dialog;
    }

    /**
     * One handler serves both buttons and branches on the view id.
     */
    @OnClick({R.id.rb_follow, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_follow:
                friendshipService.followUser(userid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // On success, isfollow becomes "Y" in memory and in the DB, and a short
                        // toast is shown.
                        if (otherUserInfo != null) otherUserInfo.isfollow = "Y";
                        OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "Y");
                        ToastUtil.showShortToastCenter("关注成功");

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {



                    }
                });

                // finish runs right after the request is issued, without waiting for its callback.
                finish();;
                break;
            case R.id.iv_close:finish();
                break;
        }

    }
}

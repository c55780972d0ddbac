/*
 * Reads FriendID, mCallId, mHostId and mCallType from CallBaseActivity. initView accepts the call
 * once. hangUp ends the call and closes the screen, and it is reached from tv_change or the back
 * key.
 */
package com.lanlanix.youtan.speed_call;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kelin.banner.view.BannerView;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.call.ILiveSDKManager;
import com.lanlanix.youtan.call.ui.activity.CallBaseActivity;
import com.mm.framework.widget.RoundButton;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The caller's (boy's) side of a speed-dating video call, opened by CallIntentManager.acceptCallVideo for
 * call type 3: shows who is on the other side, accepts the call on entry and hangs up from the hang-up
 * view or the back key.
 */
public class SpeedVideoActivity extends CallBaseActivity {
    ImageView mTopAuthentication;
    ImageView mTopHeadImage;
    TextView mTopName;
    TextView mTopState;
    RoundButton mTopFollow;
    ConstraintLayout mTopLayout;
    LinearLayout mFloatView;
    TXCloudVideoView videoView;
    BannerView bannerView;
    TextView tvLast;
    TextView tvLastContent;
    TextView tv_change;
    TextView iv_answer_q;
    TextView tv_show;
    TextView tv_show_contents;
    ImageView iv_pay_speed;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_speed_video;
    }

    @Override
    protected void initView() {
        super.initView();
        // A null FriendID shows an empty name rather than the text "null".
        mTopName.setText(FriendID == null ? "" : FriendID);
        mTopState.setText(R.string.speed_video_connecting);
        // A click on this view ends the call the same way the back key does.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        // The call was offered to this user; entering the screen takes it.
        ILiveSDKManager.getInstance().acceptCall(mCallId, mHostId, mCallType, 0, 0);
    }

    /**
     * Ends the call through the SDK before finish, so both exits shown here end the call before
     * the screen closes.
     */
    void hangUp() {
        ILiveSDKManager.getInstance().endCall(mCallId);
        finish();
    }

    /**
     * Does not call super, so back never just closes the screen; it always goes through hangUp.
     */
    @Override
    public void onBackPressed() {
        hangUp();
    }
}

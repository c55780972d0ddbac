/*
 * Builds the bottom control bar of a video call screen from one inflated layout that holds two
 * panels: a control panel (speaker, beauty, gifts, mute, collapse, hang-up, camera switch) and an
 * incoming-call panel (speaker, quick reply, mute, answer, reject). The show methods switch which
 * panel is visible. Every button click goes through onClick, which turns the view id into an
 * OperationType for the registered OnControlListener. For the speaker, mute and camera buttons the
 * icon is then chosen from the shared CallControl. So setOnControlListener must be called before
 * any click, and setCallControl before those toggle clicks.
 */
package com.lanlanix.youtan.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.call.entity.CallControl;
import com.lanlanix.youtan.call.entity.OperationType;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.widget.instructseekbar.BubbleSeekBar;
import com.lanlanix.youtan.new_login.UserLoginHelper;

public class CallVideoBottomView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * Shared call state, read after each speaker, mute or camera click to pick the icon. It is set
     * through setCallControl and stays null until then.
     */
    private CallControl callControl;

    /**
     * Public so the owner can wire the beauty and whitening levels. This class only looks the seek
     * bars up and attaches no listener to them.
     */
    public BubbleSeekBar sb_beauty_progress;
    public BubbleSeekBar sb_Whitening_progress;

    //被叫

    // 被叫接听中. bottom 主页面
    public ConstraintLayout callAcceptView;

    public ImageView mAppeptLoudspeaker;

    public ImageView mAppeptqQuickreply;

    public ImageView mAppeptMuted;

    public ImageView mAppeptAnswer;

    public ImageView mAppeptReject;


    //主叫
    //主叫接听中 , 被叫主叫controceView主页面
    private ConstraintLayout mControlLayout;

    public ImageView iv_loudspeaker;// 扬声器.

    public ImageView iv_beauty;// 美颜

    public ImageView iv_sendgifts;//  送礼物

    public ImageView iv_muted;//    静音

    public ImageView iv_packup;//    收起

    public ImageView iv_hangup;//  挂断

    public ImageView iv_changecamera;//  切换

    /**
     * Alternate beauty button, shown instead of iv_beauty when AppConstants.IS_MI is set. It sends
     * the same Beauty operation.
     */
    public ImageView debug_video_beauty_image;


    /**
     * Receives every click as an OperationType. It is never null-checked, so a click before
     * setOnControlListener throws a NullPointerException.
     */
    private OnControlListener onControlListener;

    public CallVideoBottomView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CallVideoBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CallVideoBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children directly under this
        // FrameLayout, which is why the plain findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_bottom, this);


        sb_beauty_progress = (BubbleSeekBar) findViewById(R.id.sb_beauty_progress);
        sb_Whitening_progress = (BubbleSeekBar) findViewById(R.id.sb_Whitening_progress);

        //主叫
        mControlLayout = (ConstraintLayout) findViewById(R.id.ll_control_layout);
        // These lookups search only inside mControlLayout's subtree.
        iv_loudspeaker = mControlLayout.findViewById(R.id.iv_loudspeaker);
        iv_beauty = mControlLayout.findViewById(R.id.iv_beauty);
        iv_sendgifts = mControlLayout.findViewById(R.id.iv_sendgifts);
        iv_muted = mControlLayout.findViewById(R.id.iv_muted);
        iv_packup = mControlLayout.findViewById(R.id.iv_packup);
        iv_hangup = mControlLayout.findViewById(R.id.iv_hangup);
        iv_changecamera = mControlLayout.findViewById(R.id.iv_changecamera);

        TextView mIv_beauty_text = mControlLayout.findViewById(R.id.iv_beauty_text);
        TextView mCall_video_send_gift_text = mControlLayout.findViewById(R.id.call_video_send_gift_text);
        TextView mDebug_video_beauty_text = mControlLayout.findViewById(R.id.debug_video_beauty_text);
        debug_video_beauty_image =  mControlLayout.findViewById(R.id.debug_video_beauty_image);

        // IS_MI swaps the beauty entry. When it is set, the debug beauty button shows and the
        // normal beauty and gift buttons and their labels are hidden; otherwise the reverse.
        // INVISIBLE rather than GONE keeps each hidden view's space, so the other buttons keep
        // their positions in both modes.
        if (AppConstants.IS_MI){
            mDebug_video_beauty_text.setVisibility(VISIBLE);
            debug_video_beauty_image.setVisibility(VISIBLE);
            iv_beauty.setVisibility(INVISIBLE);
            mIv_beauty_text.setVisibility(INVISIBLE);
            mCall_video_send_gift_text.setVisibility(INVISIBLE);
            iv_sendgifts.setVisibility(INVISIBLE);
        }else {
            iv_beauty.setVisibility(VISIBLE);
            mIv_beauty_text.setVisibility(VISIBLE);
            mCall_video_send_gift_text.setVisibility(VISIBLE);
            iv_sendgifts.setVisibility(VISIBLE);
            mDebug_video_beauty_text.setVisibility(INVISIBLE);
            debug_video_beauty_image.setVisibility(INVISIBLE);
        }

        // All buttons share this view as their listener, and onClick tells them apart by id.
        iv_loudspeaker.setOnClickListener(this);
        iv_beauty.setOnClickListener(this);
        iv_sendgifts.setOnClickListener(this);
        iv_muted.setOnClickListener(this);
        iv_packup.setOnClickListener(this);
        iv_hangup.setOnClickListener(this);
        iv_changecamera.setOnClickListener(this);
        debug_video_beauty_image.setOnClickListener(this);


        //被叫
        callAcceptView = (ConstraintLayout) findViewById(R.id.ll_accepted_layout);

        mAppeptLoudspeaker = findViewById(R.id.call_video_accept_loudspeaker);//免提
        mAppeptqQuickreply = findViewById(R.id.iv_quickreply);//文字快捷
        mAppeptMuted = findViewById(R.id.call_video_accept_muted);//静音
        mAppeptAnswer = findViewById(R.id.iv_answer);//接听
        mAppeptReject = findViewById(R.id.iv_reject);//挂断

        mAppeptLoudspeaker.setOnClickListener(this);
        mAppeptqQuickreply.setOnClickListener(this);
        mAppeptMuted.setOnClickListener(this);
        mAppeptAnswer.setOnClickListener(this);
        mAppeptReject.setOnClickListener(this);
    }

    /**
     * Gives the same visibility as showCalledView: the control panel is shown and the
     * incoming-call panel is removed from the layout.
     */
    public void showCallingView() {

        // 主叫表现出来
        mControlLayout.setVisibility(VISIBLE);
        // 被叫页面不显示
        callAcceptView.setVisibility(GONE);
    }

    public void showCalledView() {
        // 主叫表现出来
        mControlLayout.setVisibility(VISIBLE);
        // 被叫页面不显示
        callAcceptView.setVisibility(GONE);
    }


    /**
     * Shows only the panel that holds answer and reject, and removes the control panel from the
     * layout.
     */
    public void showAcceptingView() {
        mControlLayout.setVisibility(GONE);// 主叫页面不显示,显示被叫
        callAcceptView.setVisibility(VISIBLE);// 被叫页面显示


    }

    @Override
    public void onClick(View view) {
        // A click whose id has no case does nothing.
        switch (view.getId()) {

            case R.id.iv_reject:// 被叫 挂断 按钮
                onControlListener.onControl(OperationType.Reject);
                break;
            // Answering asks UserLoginHelper first. A user who is not logged in sends Reject
            // instead of Accept, so the call is declined rather than answered.
            case R.id.iv_answer:// 被叫 接听 按钮

                //  未登陆用户直接拒接
                if (UserLoginHelper.isLogin(getContext())){
                    onControlListener.onControl(OperationType.Accept);
                }else {
                    onControlListener.onControl(OperationType.Reject);
                }
                break;

            case R.id.iv_loudspeaker:
                //扬声器
                onControlListener.onControl(OperationType.LoudSpeaker);
                // The listener runs first, so the icon follows callControl as the listener left
                // it: speaker on gives the _s icon, speaker off gives the _n icon.
                if (callControl.isSpeaker()) {
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                } else {
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                }
                break;
            case R.id.iv_quickreply:
                //快捷回复
                onControlListener.onControl(OperationType.QuickReply);
                break;
            case R.id.iv_muted:
                //静音
                onControlListener.onControl(OperationType.Muted);
                // Same order as the speaker case: after the Muted callback, an enabled mic gives
                // the _s icon and a disabled one gives the _n icon.
                if (callControl.isMicEnalbe()) {
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_s);
                } else {
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_n);
                }
                break;
            case R.id.iv_sendgifts:
                //送礼物
                onControlListener.onControl(OperationType.SendGift);
                break;
            case R.id.iv_hangup:
                // 挂断
                onControlListener.onControl(OperationType.Hangup);
                break;

            // Both beauty buttons map to the Beauty operation. Which one the user can see is
            // decided by IS_MI in initView.
            case R.id.debug_video_beauty_image:
                //美颜
                onControlListener.onControl(OperationType.Beauty);
                break;
            case R.id.iv_beauty:
                //美颜
                onControlListener.onControl(OperationType.Beauty);
                break;
            case R.id.iv_changecamera:
                // 切换摄像头
                onControlListener.onControl(OperationType.ChangeCamera);
                if (callControl.isBackCamera()) {
                    iv_changecamera.setImageResource(R.drawable.ya_video_changecamera_n);
                } else {
                    iv_changecamera.setImageResource(R.drawable.ya_video_changecamera_n);
                }
                break;
            case R.id.iv_packup:
                // 收起
                onControlListener.onControl(OperationType.Packup);
                break;
            // The accept panel's speaker and mute buttons send the same operations as the control
            // panel, and they set the icons of iv_loudspeaker and iv_muted.
            case R.id.call_video_accept_loudspeaker:
                //扬声器
                onControlListener.onControl(OperationType.LoudSpeaker);
                if (callControl.isSpeaker()) {
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                } else {
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                }
                break;
            case R.id.call_video_accept_muted:
                //静音
                onControlListener.onControl(OperationType.Muted);
                if (callControl.isMicEnalbe()) {
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_s);
                } else {
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_n);
                }
                break;
        }
    }

    /**
     * Must be called before any speaker, mute or camera click, because those clicks read
     * callControl without a null check.
     */
    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }

    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }

}

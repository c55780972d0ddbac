/*
 * Builds the bottom bar of a speed video call from the view_speed_video_bottom layout and turns
 * button taps into OperationType events for an OnControlListener. The layout holds two groups. One
 * is a control layout with speaker, mute, gift, beauty, pack-up, hang-up and camera buttons. The
 * other is an accept layout with speaker, quick-reply, mute, answer and two reject buttons. The
 * show methods switch which group is visible. The owner must supply the listener and a CallControl
 * before any tap, because onClick reads both.
 */
package com.lanlanix.youtan.speed_call;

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
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.entity.CallControl;
import com.lanlanix.youtan.call.entity.OperationType;
import com.lanlanix.youtan.call.ui.widget.OnControlListener;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.widget.instructseekbar.BubbleSeekBar;

/**
 * Each constructor stores the context and calls initView, so the child views exist as soon as the
 * object is built, whether it is created in code or from XML.
 */
public class SpeedVideoBottomView extends FrameLayout implements View.OnClickListener {
    private ConstraintLayout mControlLayout;
    /**
     * This is the ll_accepted_layout group. It is public, so owners can toggle it directly as well
     * as through the show methods.
     */
    public ConstraintLayout callAcceptView;

    public ImageView iv_muted, iv_sendgifts, iv_loudspeaker, iv_beauty, iv_packup, iv_hangup, iv_changecamera;
    public ImageView debug_video_beauty_image;

    /**
     * The listener must be set before any click. onClick dereferences it without a null check, so
     * a tap before setOnControlListener throws NullPointerException.
     */
    private OnControlListener onControlListener;
    /**
     * Only the speaker, mute and camera cases read this field, to choose icons. Those taps throw
     * NullPointerException if setCallControl was never called.
     */
    private CallControl callControl;
    private Context mContext;

    public SpeedVideoBottomView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SpeedVideoBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SpeedVideoBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }
    /**
     * These seek bars are assigned in initView and exposed publicly. Nothing in this class
     * attaches listeners to them, so their behaviour is up to the owner.
     */
    public BubbleSeekBar sb_beauty_progress;
    public BubbleSeekBar sb_Whitening_progress;

    private void initView() {
        // Inflating with this as the root places the layout's children inside the FrameLayout
        // itself, so the findViewById calls below search that inflated content.
        LayoutInflater.from(getContext()).inflate(R.layout.view_speed_video_bottom, this);

        sb_beauty_progress = (BubbleSeekBar) findViewById(R.id.sb_beauty_progress);
        sb_Whitening_progress = (BubbleSeekBar) findViewById(R.id.sb_Whitening_progress);

        mControlLayout = (ConstraintLayout) findViewById(R.id.ll_control_layout);
        // The control buttons are searched inside mControlLayout, so they must be children of
        // ll_control_layout in the layout.
        iv_loudspeaker = (ImageView) mControlLayout.findViewById(R.id.iv_loudspeaker);
        iv_beauty = (ImageView) mControlLayout.findViewById(R.id.iv_beauty);
        iv_sendgifts = (ImageView) mControlLayout.findViewById(R.id.iv_sendgifts);
        iv_muted = (ImageView) mControlLayout.findViewById(R.id.iv_muted);
        iv_packup = (ImageView) mControlLayout.findViewById(R.id.iv_packup);
        iv_hangup = (ImageView) mControlLayout.findViewById(R.id.iv_hangup);
        iv_changecamera = (ImageView) mControlLayout.findViewById(R.id.iv_changecamera);


        // These labels are kept only as locals, so their visibility can be set below. They get no
        // click handling.
        TextView iv_beauty_text = (TextView) mControlLayout.findViewById(R.id.iv_beauty_text);
        TextView call_video_send_gift_text = (TextView) mControlLayout.findViewById(R.id.call_video_send_gift_text);
        TextView debug_video_beauty_text = (TextView) mControlLayout.findViewById(R.id.debug_video_beauty_text);
        debug_video_beauty_image = (ImageView) mControlLayout.findViewById(R.id.debug_video_beauty_image);

        // IS_MI swaps the regular beauty and gift buttons for the debug beauty image. INVISIBLE,
        // unlike GONE, keeps the hidden views' space, so the other buttons stay where their
        // constraints put them. Both beauty buttons dispatch the same Beauty event.
        if (AppConstants.IS_MI) {
            debug_video_beauty_text.setVisibility(View.VISIBLE);
            debug_video_beauty_image.setVisibility(View.VISIBLE);
            iv_beauty.setVisibility(View.INVISIBLE);
            iv_beauty_text.setVisibility(View.INVISIBLE);
            call_video_send_gift_text.setVisibility(View.INVISIBLE);
            iv_sendgifts.setVisibility(View.INVISIBLE);
        } else {
            iv_beauty.setVisibility(View.VISIBLE);
            iv_beauty_text.setVisibility(View.VISIBLE);
            call_video_send_gift_text.setVisibility(View.VISIBLE);
            iv_sendgifts.setVisibility(View.VISIBLE);
            debug_video_beauty_text.setVisibility(View.INVISIBLE);
            debug_video_beauty_image.setVisibility(View.INVISIBLE);
        }

        // All buttons share this one listener, and onClick tells them apart by view id. A new
        // button therefore needs both a registration here and a case in onClick.
        iv_loudspeaker.setOnClickListener(this);
        iv_beauty.setOnClickListener(this);
        iv_sendgifts.setOnClickListener(this);
        iv_muted.setOnClickListener(this);
        iv_packup.setOnClickListener(this);
        iv_hangup.setOnClickListener(this);
        iv_changecamera.setOnClickListener(this);
        debug_video_beauty_image.setOnClickListener(this);

        // The accept-layout views are searched from the root of this view, not from inside
        // callAcceptView.
        callAcceptView = (ConstraintLayout) findViewById(R.id.ll_accepted_layout);
        mAppeptLoudspeaker = (ImageView) findViewById(R.id.call_video_accept_loudspeaker);
        mAppeptqQuickreply = (ImageView) findViewById(R.id.iv_quickreply);
        mAppeptMuted = (ImageView) findViewById(R.id.call_video_accept_muted);
        mAppeptAnswer = (TextView) findViewById(R.id.iv_answer);
        mAppeptReject = (TextView) findViewById(R.id.iv_reject);
        mAppeptReject2 = (TextView) findViewById(R.id.iv_reject2);
        mAppeptLoudspeaker.setOnClickListener(this);
        mAppeptqQuickreply.setOnClickListener(this);
        mAppeptMuted.setOnClickListener(this);
        mAppeptAnswer.setOnClickListener(this);
        mAppeptReject.setOnClickListener(this);
        mAppeptReject2.setOnClickListener(this);
        // In speed mode the answer button and both reject buttons are removed with GONE. That
        // leaves only the speaker, quick-reply and mute buttons of the accept layout tappable.
        // iv_reject2 is still relabelled 换人, which shows only if the owner makes it visible again.
        if (MiChatApplication.isOnSpeed) {
            mAppeptReject2.setText("换人");
            mAppeptReject.setVisibility(View.GONE);
            mAppeptReject2.setVisibility(View.GONE);
            mAppeptAnswer.setVisibility(View.GONE);
        }

    }

    public ImageView mAppeptMuted;
    public TextView mAppeptReject, mAppeptReject2;
    public ImageView mAppeptqQuickreply;
    public TextView mAppeptAnswer;
    public ImageView mAppeptLoudspeaker;

    /**
     * showCallingView and showCalledView set the same state: the control bar is shown, and the
     * accept layout is removed with GONE so it takes no space.
     */
    public void showCallingView() {
        mControlLayout.setVisibility(View.VISIBLE);
        callAcceptView.setVisibility(View.GONE);


    }

    public void showCalledView() {
        mControlLayout.setVisibility(View.VISIBLE);
        callAcceptView.setVisibility(View.GONE);
    }

    /**
     * This is the reverse of the two methods above: only the accept layout is shown, and the
     * control bar is removed from layout.
     */
    public void showAcceptingView() {
        mControlLayout.setVisibility(View.GONE);

        callAcceptView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        // Each case forwards one OperationType to the listener. Ids not listed here fall through
        // the switch with no effect.
        switch (view.getId()) {
            //拒绝
            case R.id.iv_reject:
                onControlListener.onControl(OperationType.Reject);
                break;
            case R.id.iv_reject2:
                onControlListener.onControl(OperationType.Reject2);
                break;
            //接听
            case R.id.iv_answer:
                onControlListener.onControl(OperationType.Accept);
                break;
            //扬声器
            case R.id.iv_loudspeaker:
                // The event is dispatched before the icon is chosen, so isSpeaker() is read after
                // the listener has had the chance to change it. For example, if the speaker is off
                // and the listener turns it on, isSpeaker() returns true and the _s icon is set.
                // The icon therefore shows the state after the tap.
                onControlListener.onControl(OperationType.LoudSpeaker);
                if (callControl.isSpeaker())
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                else
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                break;
            //快捷回复
            case R.id.iv_quickreply:
                onControlListener.onControl(OperationType.QuickReply);
                break;
            //静音
            case R.id.iv_muted:
                onControlListener.onControl(OperationType.Muted);
                // This follows the same order as the speaker case. isMicEnalbe() returning true
                // selects ya_muted_icon_s, and false selects ya_muted_icon_n.
                if (callControl.isMicEnalbe()) {
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_s);
                } else {
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_n);
                }
                break;
            //送礼
            case R.id.iv_sendgifts:
                onControlListener.onControl(OperationType.SendGift);
                break;
            //挂断
            case R.id.iv_hangup:
                onControlListener.onControl(OperationType.Hangup);
                break;

            case R.id.debug_video_beauty_image:
                onControlListener.onControl(OperationType.Beauty);
                break;   //美颜
            case R.id.iv_beauty:
                onControlListener.onControl(OperationType.Beauty);
                break;   //美颜
            //摄像头
            case R.id.iv_changecamera:
                onControlListener.onControl(OperationType.ChangeCamera);
                if (callControl.isBackCamera()) {
                    iv_changecamera.setImageResource(R.drawable.ya_video_changecamera_n);
                } else {
                    iv_changecamera.setImageResource(R.drawable.ya_video_changecamera_n);
                }
                break;
            //收起
            case R.id.iv_packup:
                onControlListener.onControl(OperationType.Packup);
                break;

            //accepting
            case R.id.call_video_accept_loudspeaker:
                onControlListener.onControl(OperationType.LoudSpeaker);
                if (callControl.isSpeaker())
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                else
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                break;

            case R.id.call_video_accept_muted:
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
     * Supplies the state object that the speaker, mute and camera cases query. This view only
     * reads it.
     */
    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }

    /**
     * Every tap in onClick goes to this single listener, and setting a new one replaces the
     * previous listener.
     */
    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }

    public void setPrice(String mPrice) {
    }
}

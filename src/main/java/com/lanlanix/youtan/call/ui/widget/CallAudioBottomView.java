/*
 * Hosts the bottom controls of a voice call in three swappable groups: the in-call control row,
 * the incoming-call CallAcceptView and a debug row. The show methods pick which group is visible
 * for each call phase, and onClick maps taps from the control and debug rows to OperationType
 * events on the shared listener. setOnControlListener hands the same listener to the nested accept
 * view, so the host registers it once here. setCallControl must be called before any loudspeaker
 * or mute tap, because onClick reads CallControl to pick their icons.
 */
package com.lanlanix.youtan.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.call.entity.CallControl;
import com.lanlanix.youtan.call.entity.OperationType;
import com.lanlanix.youtan.common.constants.AppConstants;

/**
 * 语音通话界面底部布局
 */

public class CallAudioBottomView extends LinearLayout implements View.OnClickListener {

    public ImageView iv_loudspeaker;    //扬声器开关
    public ImageView iv_muted;          //静音

    private ImageView iv_hangup, iv_sendgifts;

    public CallAcceptView callAcceptView;
    private ConstraintLayout ll_control_layout;

    private ImageView debug_loudspeaker;
    private ImageView debug_muted;
    private ImageView debug_accept;
    private ConstraintLayout mDebugLayout;

    private Context mContext;
    
    private OnControlListener onControlListener;
    private CallControl callControl;        //对话控制的一系列动作


    public CallAudioBottomView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CallAudioBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CallAudioBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_audio_bottom, this);

        ll_control_layout = findViewById(R.id.ll_control_layout);
        // Lookups are scoped to ll_control_layout because the nested CallAcceptView also has views
        // with the ids iv_loudspeaker and iv_muted, and a search of the whole tree could return
        // those instead.
        iv_loudspeaker = ll_control_layout.findViewById(R.id.iv_loudspeaker);
        iv_muted = ll_control_layout.findViewById(R.id.iv_muted);
        iv_hangup = ll_control_layout.findViewById(R.id.iv_hangup);
        iv_sendgifts = ll_control_layout.findViewById(R.id.iv_sendgifts);

        iv_loudspeaker.setOnClickListener(this);
        iv_muted.setOnClickListener(this);
        iv_hangup.setOnClickListener(this);
        iv_sendgifts.setOnClickListener(this);

        //调试布局
        mDebugLayout = findViewById(R.id.call_audio_debug_layout);
        debug_loudspeaker = (ImageView) mDebugLayout.findViewById(R.id.debug_loudspeaker);
        debug_muted = (ImageView) mDebugLayout.findViewById(R.id.debug_muted);
        debug_accept = (ImageView) mDebugLayout.findViewById(R.id.debug_accept);

        // The debug buttons share this click handler: debug_loudspeaker and debug_muted act like
        // their main-row counterparts, and debug_accept sends Hangup.
        debug_loudspeaker.setOnClickListener(this);
        debug_muted.setOnClickListener(this);
        debug_accept.setOnClickListener(this);

        // The accept view registers its own click handler, so taps on its answer and reject
        // buttons are handled there, not in onClick below.
        callAcceptView = findViewById(R.id.callAcceptView);

    }

    public void bindData(){

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_reject:
                onControlListener.onControl(OperationType.Reject);
                break;
            case R.id.iv_loudspeaker:
            case R.id.debug_loudspeaker:
                onControlListener.onControl(OperationType.LoudSpeaker);
                // Both the main and the debug button update iv_loudspeaker's icon after the
                // listener has run; the debug icon itself is left unchanged.
                if(callControl.isSpeaker()){
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                }else{
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                }
                break;
            case R.id.iv_quickreply:
                onControlListener.onControl(OperationType.QuickReply);
                break;
            case R.id.iv_muted:
            case R.id.debug_muted:
                onControlListener.onControl(OperationType.Muted);
                // For either mute button, iv_muted shows the _s icon when isMicEnalbe is true
                // after the listener ran and the _n icon otherwise.
                if(callControl.isMicEnalbe()){
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_s);
                }else{
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_n);
                }
                break;
            case R.id.iv_sendgifts:
                onControlListener.onControl(OperationType.SendGift);
                break;
            case R.id.iv_hangup:
            case R.id.debug_accept:
                onControlListener.onControl(OperationType.Hangup);
                break;
        }
    }

    /**
     * Outgoing phase: with IS_MI set only the debug row is visible, otherwise only the control
     * row; the accept view is hidden in both cases.
     */
    public void showCallingView(){
        if (AppConstants.IS_MI) {
            mDebugLayout.setVisibility(VISIBLE);
            callAcceptView.setVisibility(GONE);
            ll_control_layout.setVisibility(GONE);
        } else {
            ll_control_layout.setVisibility(VISIBLE);
            callAcceptView.setVisibility(GONE);
            mDebugLayout.setVisibility(GONE);
        }

    }

    /**
     * Shows the control row alone, whatever IS_MI is.
     */
    public void showCalledView(){
        ll_control_layout.setVisibility(VISIBLE);
        callAcceptView.setVisibility(GONE);
        mDebugLayout.setVisibility(GONE);
    }

    /**
     * Swaps the control row for the accept view; mDebugLayout is not touched, so it keeps whatever
     * visibility the last showCallingView or showCalledView call gave it.
     */
    public void showAcceptingView(){
        ll_control_layout.setVisibility(GONE);
        callAcceptView.setVisibility(VISIBLE);
    }

    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }

    /**
     * Registering here rather than on callAcceptView directly makes both this view and the accept
     * view report to the same listener.
     */
    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
        callAcceptView.setOnControlListener(onControlListener);
    }
}

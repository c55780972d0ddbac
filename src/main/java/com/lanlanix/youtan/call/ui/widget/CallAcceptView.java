/*
 * Inflates the incoming-call control row and turns taps on answer, reject, loudspeaker,
 * quick-reply and mute into OperationType events sent to one OnControlListener. The host must call
 * setOnControlListener and setCallControl before the first tap, since onClick uses both. For the
 * loudspeaker and mute buttons the listener is called first and only then is CallControl read, so
 * the icon shows the state the listener left behind. A tap on answer while logged out is turned
 * into a reject.
 */
package com.lanlanix.youtan.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.call.entity.CallControl;
import com.lanlanix.youtan.call.entity.OperationType;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.tencent.callsdk.ILVCallOption;

/**
 * 通话界面操作--拒绝/接听等
 */

public class CallAcceptView extends ConstraintLayout implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();

    private ConstraintLayout ll_accepted_layout;
    public ImageView iv_loudspeaker;    //扬声器
    public ImageView iv_quickreply;     //快速回复
    public ImageView iv_muted;          //静音，麦克风

    private ImageView iv_answer;
    private ImageView iv_reject;

    private ILVCallOption callOption;
    private int callId;

    /**
     * Receives every OperationType this view emits; CallAudioBottomView.setOnControlListener
     * passes its own listener in here, so both views report to the same one.
     */
    private OnControlListener onControlListener;

    /**
     * Read after each loudspeaker or mute event to pick that button's icon; this view only reads
     * it.
     */
    private CallControl callControl;        //对话控制的一系列动作


    public CallAcceptView(Context context) {
        super(context);
        initView();
    }

    public CallAcceptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAcceptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_accept_layout, this);

        ll_accepted_layout = findViewById(R.id.ll_accepted_layout);
        iv_loudspeaker = findViewById(R.id.iv_loudspeaker);
        iv_quickreply = findViewById(R.id.iv_quickreply);
        iv_muted = findViewById(R.id.iv_muted);
        iv_answer = findViewById(R.id.iv_answer);
        iv_reject = findViewById(R.id.iv_reject);

        iv_loudspeaker.setOnClickListener(this);
        iv_quickreply.setOnClickListener(this);
        iv_muted.setOnClickListener(this);

        iv_answer.setOnClickListener(this);
        iv_reject.setOnClickListener(this);
    }

    public void bindData(int callId, ILVCallOption iLVCallOption){
        this.callId = callId;
        this.callOption = iLVCallOption;
    }

    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }

    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_reject:
                onControlListener.onControl(OperationType.Reject);
                break;
            case R.id.iv_answer:
                // When UserLoginHelper reports no login, Reject is sent instead of Accept and the
                // method returns, so Accept is never emitted for a logged-out user.
                if(!UserLoginHelper.isLogin(getContext())){
                    onControlListener.onControl(OperationType.Reject);
                    return;
                }
                onControlListener.onControl(OperationType.Accept);
                break;

            case R.id.iv_loudspeaker:
                // The listener runs before the icon is chosen; if isSpeaker then returns true the
                // _s icon is shown, otherwise the _n icon.
                onControlListener.onControl(OperationType.LoudSpeaker);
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
                onControlListener.onControl(OperationType.Muted);
                // Same order as the loudspeaker: after the listener runs, isMicEnalbe true shows
                // the _s icon and false the _n icon.
                if(callControl.isMicEnalbe()){
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_s);
                }else{
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_n);
                }
                break;
        }
    }
}

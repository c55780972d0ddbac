/*
 * Inflates the top bar of the voice-call screen and keeps a reference to its calling layout; no
 * method here changes what the bar shows, and bindData has an empty body.
 */
package com.lanlanix.youtan.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanlanix.youtan.R;

/**
 * 语音通话界面顶部布局
 */

public class CallAudioTopView extends LinearLayout{

    /**
     * Looked up once at construction and not changed by any method here.
     */
    private LinearLayout ll_calling_layout;

    public CallAudioTopView(Context context) {
        super(context);
        initView();
    }

    public CallAudioTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAudioTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_audio_top, this);

        ll_calling_layout = findViewById(R.id.ll_calling_layout);

    }

    public void bindData(){

    }

    /**
     * ActionType declares no constants, so it has no values that can be used.
     */
    public enum ActionType{
        ;
    }
}

/*
 * Shows the other party's avatar, nickname, signature and a call status line over a layout
 * inflated once at construction. bindData fills these fields from a SendCallCustomParam, while
 * setCallStatus replaces only the status text and can be called at any time, before or after
 * bindData. The background drawable is set only when AppConstants.IS_MI is false.
 */
package com.lanlanix.youtan.call.ui.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.StringUtil;

public class CallAideoCenterView extends ConstraintLayout {
    CircleImageView rivAudiopho;                //头像
    TextView tvNickname;                        //昵称
    TextView tvCallState;                   //当前通话状态
    TextView mCallVoiceSignature;               //签名

    public CallAideoCenterView(Context context) {
        super(context);
        initView();
    }

    public CallAideoCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAideoCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Because the inflate root is this, the returned view is this layout itself, so the
        // background lands on the whole panel.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_center, this);

        if (!AppConstants.IS_MI) {
            view.setBackgroundResource(R.drawable.michat_bg);
        }
        rivAudiopho = findViewById(R.id.riv_audiopho);
        tvNickname = findViewById(R.id.tv_nickname);
        tvCallState = findViewById(R.id.tv_call_state);
        mCallVoiceSignature = findViewById(R.id.call_video_signature);
    }

    public void bindData(SendCallCustomParam param){
        // A null param leaves every field as it was.
        if(param != null){
            if(!StringUtil.isEmpty(param.headpho)){
                // Avatar is loaded as a bitmap at high priority, skipping the memory cache but
                // caching the decoded image on disk, with no fade animation.
                GlideInstance.
                        with(getContext()).
                        asBitmap().
                        load(param.headpho).
                        skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                        dontAnimate().
                        priority(Priority.HIGH).
                        into(rivAudiopho);
            }
            // A nickname that StringUtil.isEmpty rejects leaves the current text in place.
            if(!StringUtil.isEmpty(param.nickname)){
                tvNickname.setText(param.nickname);
            }
            // Only an exactly empty signature gets the default_signature string; any other value,
            // including null, goes straight to setText.
            if("".equals(param.signature)){
                mCallVoiceSignature.setText(MiChatApplication.getContext().getString(R.string
                        .default_signature));
            }else{
                mCallVoiceSignature.setText(param.signature);
            }
        }

    }

    public void setCallStatus(String status){
        tvCallState.setText(status);
    }

}

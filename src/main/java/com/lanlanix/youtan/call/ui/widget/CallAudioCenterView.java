/*
 * Center panel of the voice-call screen: shows the other party's avatar, nickname, signature and
 * call status, plus one numeric value whose icon and text depend on that party's sex. bindData
 * fills all of these from a SendCallCustomParam, and setCallStatus changes only the status line,
 * independently of bindData.
 */
package com.lanlanix.youtan.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.StringUtil;

/**
 * 语音通话界面中间布局，头像、数值、昵称等
 */

public class CallAudioCenterView extends RelativeLayout {
    CircleImageView rivAudiopho;                //头像
    TextView tvNickname;                        //昵称
    ImageView ivValue;
    TextView tvValue;                           //数值
    TextView tvCallState;                   //当前通话状态
    public TextView mCallVoiceSignature;               //签名

    public CallAudioCenterView(Context context) {
        super(context);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_voice_center, this);

        rivAudiopho = findViewById(R.id.riv_audiopho);
        tvNickname = findViewById(R.id.tv_nickname);
        ivValue = findViewById(R.id.iv_value);
        tvValue = findViewById(R.id.tv_value);
        tvCallState = findViewById(R.id.tv_call_state);
        mCallVoiceSignature = findViewById(R.id.call_voice_signature);
    }

    /**
     * A null param does nothing; for a non-null one, param.sex must be non-null because equals is
     * called on it.
     */
    public void bindData(SendCallCustomParam param){
        if(param != null){
            if(!StringUtil.isEmpty(param.headpho)){
                // Loads the avatar as a bitmap at high priority, skipping the memory cache,
                // caching the decoded image on disk and without animation.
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
            if(!StringUtil.isEmpty(param.nickname)){
                tvNickname.setText(param.nickname);
            }

            // Sex "2" selects the charm icon and charmvalue; any other value, for example "1",
            // selects the plute icon and plutevalue.
            if(param.sex.equals("2")){
                ivValue.setImageResource(R.drawable.ic_charmvalue);

                // The icon is always replaced, but an empty value leaves the previous number in
                // tvValue.
                if(!StringUtil.isEmpty(param.charmvalue)){
                    tvValue.setText(param.charmvalue);
                }
            }else{
                ivValue.setImageResource(R.drawable.ic_plutevalue);

                if(!StringUtil.isEmpty(param.plutevalue)){
                    tvValue.setText(param.plutevalue);
                }
            }
            // Only an exactly empty signature falls back to default_signature; null or any other
            // text goes straight to setText.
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

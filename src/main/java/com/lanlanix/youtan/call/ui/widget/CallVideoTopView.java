/*
 * Fills the top strip of a video call screen: the other user's avatar, name, call status text, a
 * follow button and a verification badge. bindData fills the strip from a SendCallCustomParam, and
 * setCallStatus replaces the status line. showAcceptingView hides ll_call_layout and the other two
 * show methods show it, matching the same-named methods of the bottom bar.
 */
package com.lanlanix.youtan.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.widget.RoundButton;

public class CallVideoTopView extends LinearLayout {


    private ConstraintLayout ll_call_layout;
    private CircleImageView civ_userhead;//  头像
    private TextView tv_name;//   名字
    private TextView tv_call_state;//  状态
    /**
     * Public so the owner can attach click handling; this class sets no listener on it.
     */
    public RoundButton rb_follow;//  关注


    private ImageView mAuthenticationImage;

    public CallVideoTopView(Context context) {
        super(context);
        initView();
    }

    public CallVideoTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallVideoTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_top, this);

        ll_call_layout = (ConstraintLayout) findViewById(R.id.ll_call_layout);

        tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
        tv_call_state = (TextView) findViewById(R.id.tv_call_state);
        civ_userhead = (CircleImageView) findViewById(R.id.civ_userhead);
        rb_follow = (RoundButton) findViewById(R.id.rb_follow);
        mAuthenticationImage = findViewById(R.id.call_video_top_authentication);

    }

    /**
     * A null param changes nothing. An empty headpho or nickname leaves the current avatar or name
     * in place.
     */
    public void bindData(SendCallCustomParam userinfo) {

        if (userinfo == null)
            return;
        if (!StringUtil.isEmpty(userinfo.headpho)) {
            // skipMemoryCache forces a fresh load on each bind, while DiskCacheStrategy.RESOURCE
            // still keeps the decoded result on disk. dontAnimate sets the bitmap without a
            // transition.
            GlideInstance.with(getContext()).asBitmap()
                    .load(userinfo.headpho)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(civ_userhead);
        }
        if (!StringUtil.isEmpty(userinfo.nickname)) {
            tv_name.setText(userinfo.nickname);
        }

        // An empty value hides the badge and "1" shows it. Any other value leaves the badge's
        // visibility as it was.
        if (StringUtil.isEmpty(userinfo.authentication)) {
            mAuthenticationImage.setVisibility(GONE);
        } else {
            if ("1".equals(userinfo.authentication)) {
                mAuthenticationImage.setVisibility(VISIBLE);
            } else if ("0".equals(userinfo.authentication)) {
                // 未认证时保持当前显示状态
            }
        }
    }

    /**
     * The text is shown exactly as given, with no formatting.
     */
    public void setCallStatus(String text) {
        tv_call_state.setText(text);
    }

    public void showCallingView() {
        ll_call_layout.setVisibility(VISIBLE);

    }

    public void showCalledView() {
        ll_call_layout.setVisibility(VISIBLE);
    }

    public void showAcceptingView() {
        ll_call_layout.setVisibility(GONE);
    }


}

/*
 * Swaps in its own layout and fills four inherited view fields itself, then hands the rest of
 * intent handling to the parent.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;

/**
 * The profile editor opened through UserIntentManager.navToSetUserInfo (extra "needreturn"). It is
 * the editor of SetUserInfoActivity2 on its own layout, which also has the voice introduction row
 * (rlVoice). Its ButterKnife binding (SetUserInfoActivity_ViewBinding) leaves out the head photo
 * row, the face check row and the debug rows, so those are looked up here before the editor's
 * initView uses them.
 */
public class SetUserInfoActivity extends SetUserInfoActivity2 {

    RelativeLayout rlVoice;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserinfo;
    }

    @Override
    protected void getIntentData() {
        // Each cast throws ClassCastException if the view under that id has another type; an id
        // missing from the layout leaves the field null.
        avatar = (CircleImageView) findViewById(R.id.avatar);
        headLayout = (RelativeLayout) findViewById(R.id.layout_avatar);
        faceAuthLayout = (RelativeLayout) findViewById(R.id.face_auth_layout);
        mDebugLayout = (LinearLayout) findViewById(R.id.setuserinfo_debug_layout);
        // Called last so the parent's getIntentData already sees the four fields set.
        super.getIntentData();
    }
}

/*
 * Shows another user's profile screen. It reads a user id and a parcelable profile from the
 * launching Intent, places an OtherUserInfoFragment4 built from them into R.id.frame_layout, makes
 * the back image close the screen, and passes activity results on to that fragment.
 */
package com.lanlanix.youtan.douyin;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;

/**
 * Desc : 其他用户详情界面
 */

public class OtherUserInfoActivity extends MichatBaseActivity {

    private OtherUserInfoFragment4 infoFragment;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_user_info_test;
    }

    @Override
    protected void initView() {
        super.initView();
        // Either extra may be absent; both reach getInstance unchanged, so a null id or param is
        // the fragment's to handle.
        String userId = getIntent().getStringExtra("userid");
        OtherUserInfoReqParam param = getIntent().getParcelableExtra("otheruserinfo");
        // Added only when the container holds no restored fragment, so a recreated activity reuses
        // the existing one.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof OtherUserInfoFragment4) {
            infoFragment = (OtherUserInfoFragment4) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        } else {
            infoFragment = OtherUserInfoFragment4.getInstance(userId, param);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, infoFragment).commit();
        }

        ImageView backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each result goes through the base handling first and is then passed to the fragment; the
     * null check covers a result arriving before initView has assigned infoFragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (infoFragment != null) {
            infoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

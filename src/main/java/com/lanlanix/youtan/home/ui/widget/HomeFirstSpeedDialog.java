/*
 * A full-screen dialog that shows one image and closes when that image is tapped. getInstance
 * stores a pixel offset under the key "height" in the arguments bundle, getBundle reads it back
 * into the height field, and initView uses it as the image's top margin. If getBundle has not run
 * before initView, height stays 0 and the 246dp default is used. AppConstants.SELF_ID decides
 * which of two images is shown.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.base.BaseDialog;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.DimenUtil;

/**
 * 首次进入首页时的弹窗
 */
public class HomeFirstSpeedDialog extends BaseDialog {
    @BindView(R.id.ok_first_iv)
    ImageView iv;
    /**
     * Top margin in pixels for the image; 0 means no value was given and the 246dp default
     * applies.
     */
    private int height = 0;

    /**
     * Uses the same "height" key that getBundle reads, so getInstance(300) leads to a 300px top
     * margin.
     */
    public static HomeFirstSpeedDialog getInstance(int height) {
        HomeFirstSpeedDialog homeNoticeDialog = new HomeFirstSpeedDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("height", height);
        homeNoticeDialog.setArguments(bundle);
        return homeNoticeDialog;
    }

    @Override
    public void getBundle(Bundle bundle) {
        // A missing key yields 0, which initView treats as "use the default".
        this.height = bundle.getInt("height", 0);
    }

    @Override
    public void initView() {
        // Only the exact string "2" selects the woman image; any other value, including null,
        // takes the else branch.
        if ("2".equals(AppConstants.SELF_ID)) {
            GlideInstance.with(this).load(R.mipmap.home_first_speed_dialog_image_woman).into(iv);
        } else {
            GlideInstance.with(this).load(R.mipmap.home_first_speed_dialog_image_man).into(iv);
        }
        // The cast requires the image's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
        if (height == 0) {
            linearParams.topMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 246);
        } else {
            linearParams.topMargin = height;
        }
        iv.setLayoutParams(linearParams);
    }

    @OnClick({R.id.ok_first_iv})
    public void onBack() {
        dismiss();
    }

    @Override
    public android.view.WindowManager.LayoutParams getDialogLayoutParams(android.view.WindowManager.LayoutParams layoutParams) {
        // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
        return layoutParams;
    }

    @Override
    public float getDimAmount() {
        return 0.8f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_home_first_speed;
    }

    @Override
    public int getAnimation() {
        return 0;
    }
}

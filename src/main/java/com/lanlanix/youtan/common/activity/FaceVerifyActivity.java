/*
 * Shows either a success panel or a retry panel, chosen by the "success" intent extra. Exit
 * returns RESULT_OK to the caller, and Back just closes the screen. Retry restarts verification
 * through the static faceVerifyHelper, which onDestroy clears to null.
 */
package com.lanlanix.youtan.common.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.ocr.FaceVerifyHelper;
import com.lanlanix.youtan.utils.ToastUtil;

public class FaceVerifyActivity extends MichatBaseActivity {

    @BindView(R.id.success_view)
    LinearLayout successView;
    @BindView(R.id.retry_view)
    LinearLayout retryView;
    /**
     * Static and shared by every instance; cleared in onDestroy, so a retry after that finds null.
     */
    public static FaceVerifyHelper faceVerifyHelper;

    @Override
    protected void initView() {
        super.initView();
        // A missing extra counts as failure and shows the retry panel.
        boolean success = getIntent().getBooleanExtra("success", false);
        if (!success) {
            retryView.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);
        } else {
            retryView.setVisibility(View.GONE);
            successView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        faceVerifyHelper = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_face_verify;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @OnClick({R.id.back_iv, R.id.exit_iv, R.id.retry_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.exit_iv:
                // Only Exit sets RESULT_OK, which lets the caller tell it apart from Back.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.retry_iv:
                // With no helper a centred toast replays instead of retrying; the screen finishes
                // in both cases.
                if (faceVerifyHelper == null) {
                    ToastUtil.showShortToastCenter("请勿频繁操作");
                } else {
                    faceVerifyHelper.startFaceVerify();
                }
                finish();
                break;
        }
    }

}

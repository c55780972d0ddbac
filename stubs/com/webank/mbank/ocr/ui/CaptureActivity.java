/**
 * Stand-in for the OCR library's CaptureActivity (not served by any registry here): the screen
 * around the camera preview. It shows only the mask; finishing hands the result code to the SDK.
 */
package com.webank.mbank.ocr.ui;

import android.app.Activity;
import android.os.Bundle;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.ui.component.PreviewMaskView;

public class CaptureActivity extends Activity {
    public long startTime;

    private PreviewMaskView maskView;
    private boolean frontSide = true;
    private boolean cardDetected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        maskView = new PreviewMaskView(this);
        setContentView(maskView);
        frontSide = WbCloudOcrSDK.getInstance().getModeType() != WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide
                && WbCloudOcrSDK.getInstance().getModeType() != WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseBackSide;
    }

    public PreviewMaskView getPreviewMaskView() {
        return maskView;
    }

    public boolean isFrontSide() {
        return frontSide;
    }

    public boolean canShowTip() {
        return !cardDetected && !isFinishing();
    }

    public void setCardDetected(boolean detected) {
        cardDetected = detected;
    }

    public void finishWithResult() {
        WbCloudOcrSDK.getInstance().finishScan("0", "");
        finish();
    }

    public void finishWithError(String msg) {
        WbCloudOcrSDK sdk = WbCloudOcrSDK.getInstance();
        sdk.finishScan(sdk.getErrorCode(), msg);
        finish();
    }
}

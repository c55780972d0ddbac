/**
 * Stand-in for the face verification library's WbCloudFaceVerifySdk (not served by any registry
 * here). There is no camera check and no verification server: the session opens when the input
 * data is complete (else onLoginFailed), and the check itself ends as if the user left it, a
 * failed result with WBFaceErrorCodeUserCancle.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler main = new Handler(Looper.getMainLooper());
    private InputData input;

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        boolean complete() {
            return notEmpty(agreementNo) && notEmpty(openApiAppId) && notEmpty(openApiNonce)
                    && notEmpty(openApiUserId) && notEmpty(openApiSign) && verifyMode != null;
        }

        private static boolean notEmpty(String s) {
            return s != null && !s.isEmpty();
        }

        @Override
        public String toString() {
            return "InputData{agreementNo=" + agreementNo + ", userId=" + openApiUserId + ", mode=" + verifyMode + "}";
        }
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        Object in = data == null ? null : data.getSerializable("inputData");
        input = in instanceof InputData ? (InputData) in : null;
        final boolean ok = input != null && input.complete();
        if (listener == null) return;
        main.post(() -> {
            if (ok) {
                listener.onLoginSuccess();
            } else {
                listener.onLoginFailed(new WbFaceError(WbFaceError.WBFaceErrorDomainCompareServer, "-20000",
                        "input data incomplete", "missing order, app id, nonce, user id or sign"));
            }
        });
    }

    /**
     * The context goes unused and no face check screen is opened; after this call returns, the
     * listener gets the cancel result on the main thread. The library would run the check first.
     */
    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        if (listener == null) return;
        final String orderNo = input == null ? null : input.agreementNo;
        main.post(() -> {
            WbFaceVerifyResult result = new WbFaceVerifyResult();
            result.setSuccess(false);
            result.setOrderNo(orderNo);
            result.setError(new WbFaceError(WbFaceError.WBFaceErrorDomainNativeProcess,
                    WbFaceError.WBFaceErrorCodeUserCancle, "user cancelled", "the face check was left"));
            listener.onFinish(result);
        });
    }
}

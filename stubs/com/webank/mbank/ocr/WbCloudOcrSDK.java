/**
 * Stand-in for the OCR library's WbCloudOcrSDK (not served by any registry here). There is no
 * camera scan and no OCR server: init opens a session when the input data is complete (else
 * onLoginFailed with -20000), and a scan ends as if the user left the scanner (code 200101,
 * never "0"). The settings and result holders that the capture code reads are kept here.
 */
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.net.Param;
import com.webank.mbank.ocr.net.ResultOfDriverLicense;
import com.webank.mbank.ocr.net.VehicleLicenseResultOriginal;
import com.webank.mbank.ocr.net.VehicleLicenseResultTranscript;

import java.io.Serializable;

public class WbCloudOcrSDK {
    public static final String CODE_USER_CANCEL = "200101";

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    private final Handler main = new Handler(Looper.getMainLooper());
    private WBOCRTYPEMODE modeType = WBOCRTYPEMODE.WBOCRSDKTypeNormal;
    private IDCardScanResultListener scanListener;
    private String errorCode = "";
    private String errorMsg = "";
    private boolean hasFinishReturn;
    private EXIDCardResult resultReturn = new EXIDCardResult();
    private EXBankCardResult bankCardResult = new EXBankCardResult();
    private ResultOfDriverLicense driverLicenseResult;
    private VehicleLicenseResultOriginal vehicleOriginal = new VehicleLicenseResultOriginal();
    private VehicleLicenseResultTranscript vehicleTranscript = new VehicleLicenseResultTranscript();
    private long scanTime = 20000;

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal,
        WBOCRSDKTypeFrontSide,
        WBOCRSDKTypeBackSide,
        WBOCRSDKTypeBankSide,
        WBOCRSDKTypeDriverLicenseSide,
        WBOCRSDKTypeVehicleLicenseNormal,
        WBOCRSDKTypeVehicleLicenseFrontSide,
        WBOCRSDKTypeVehicleLicenseBackSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    public static class InputData implements Serializable {
        public final String orderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;

        public InputData(String orderNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign) {
            this.orderNo = orderNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
        }

        boolean complete() {
            return notEmpty(orderNo) && notEmpty(openApiAppId) && notEmpty(openApiNonce)
                    && notEmpty(openApiUserId) && notEmpty(openApiSign);
        }

        private static boolean notEmpty(String s) {
            return s != null && !s.isEmpty();
        }

        @Override
        public String toString() {
            return "InputData{orderNo=" + orderNo + ", userId=" + openApiUserId + "}";
        }
    }

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Bundle data, final OcrLoginListener listener) {
        Object in = data == null ? null : data.getSerializable("inputData");
        final InputData input = in instanceof InputData ? (InputData) in : null;
        final boolean ok = input != null && input.complete();
        if (ok) {
            Param.setAppId(input.openApiAppId);
            Param.setOrderNo(input.orderNo);
            Param.setOcrId("");
            scanTime = data.getLong("scan_time", scanTime);
        }
        resultReturn = new EXIDCardResult();
        bankCardResult = new EXBankCardResult();
        vehicleOriginal = new VehicleLicenseResultOriginal();
        vehicleTranscript = new VehicleLicenseResultTranscript();
        if (listener == null) return;
        main.post(() -> {
            if (ok) listener.onLoginSuccess();
            else listener.onLoginFailed("-20000", "input data incomplete");
        });
    }

    /** There is no camera: the scan ends as cancelled by the user. */
    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        modeType = mode == null ? WBOCRTYPEMODE.WBOCRSDKTypeNormal : mode;
        scanListener = listener;
        hasFinishReturn = false;
        setErrorCode(CODE_USER_CANCEL);
        setErrorMsg("user cancelled");
        // No scanning screen opens and the card result holders stay as init left them, so the
        // listener only ever gets the cancel code here, on the main thread after this call
        // returns. The library opens a scanner and can report a read card.
        main.post(() -> finishScan(errorCode, errorMsg));
    }

    /** Ends the scan once, telling the listener the result code ("0" is a read card). */
    public void finishScan(String code, String msg) {
        IDCardScanResultListener l = scanListener;
        scanListener = null;
        if (l != null) l.onFinish(code, msg);
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public boolean isIDCard() {
        return modeType == WBOCRTYPEMODE.WBOCRSDKTypeNormal || modeType == WBOCRTYPEMODE.WBOCRSDKTypeFrontSide
                || modeType == WBOCRTYPEMODE.WBOCRSDKTypeBackSide;
    }

    public boolean isVehicle() {
        return modeType == WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseNormal
                || modeType == WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseFrontSide
                || modeType == WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseBackSide;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String code) {
        errorCode = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String msg) {
        errorMsg = msg;
    }

    public void setHasFinishReturn(boolean finished) {
        hasFinishReturn = finished;
    }

    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }

    public EXBankCardResult getBankCardResult() {
        return bankCardResult;
    }

    public void setDriverLicenseResult(ResultOfDriverLicense result) {
        driverLicenseResult = result;
    }

    public VehicleLicenseResultOriginal getVehicleLicenseResultOriginal() {
        return vehicleOriginal;
    }

    public VehicleLicenseResultTranscript getVehicleLicenseResultTranscript() {
        return vehicleTranscript;
    }

    /** Minimum sharpness score of an accepted ID card frame. */
    public float getIdCardBlur() {
        return 0.6f;
    }

    public float getBankCardBlur() {
        return 0.55f;
    }

    /** Share of the frame that the card must fill. */
    public float getSizePercent() {
        return 0.5f;
    }

    /** Frames in a row with the same fault before a tip is shown. */
    public int getFrameCount() {
        return 5;
    }

    /** Milliseconds a tip stays up. */
    public int getTimeLimit() {
        return 2000;
    }
}

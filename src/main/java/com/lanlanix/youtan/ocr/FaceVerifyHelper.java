/*
 * Drives a two-stage identity check built on the OCR and face-verification SDKs. startVerify asks
 * the server for "ocr" parameters. Their success callback stores the ticket, faceId and order data
 * in fields and starts the ID card scan. A successful scan requests "face" parameters for the same
 * order id, which starts the live face check, and a passed check asks the server for the final
 * result. The fields are shared across these callbacks, so each step relies on the one before it
 * having filled them. Face-stage failures hand the static helper to FaceVerifyActivity and open
 * that screen.
 */
package com.lanlanix.youtan.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanlanix.youtan.common.activity.FaceVerifyActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.normal.tools.WLogger;

public class FaceVerifyHelper {

    /**
     * Request code used with startActivityForResult when the server confirms the result, so the
     * calling activity can match what comes back.
     */
    public static final int REQUEST_FACE_VERIFY = 1001;
    /**
     * Holds the latest instance made by getInstance. The failure paths pass this static reference
     * to FaceVerifyActivity, not necessarily the instance whose callback is running.
     */
    private static FaceVerifyHelper faceVerifyHelper;
    private Activity activity;
    /**
     * Order data from the server. It is set only when a response carries an order, and it is
     * checked for null before either SDK starts or the result is queried.
     */
    private OCRBean.DataBean paramData;
    /**
     * Ticket from the most recent parameter response. It feeds both signatures, so the face
     * signature uses the ticket from the "face" request, not the one from the "ocr" request.
     */
    private String ticket;
    /**
     * faceId from the most recent parameter response, passed to the face SDK.
     */
    private String faceId;
    private static final String TAG = "FaceVerifyHelper";

    private FaceVerifyHelper() {
    }

    private FaceVerifyHelper(Activity activity) {
        this.activity = activity;
        this.paramData = null;
        this.ticket = null;
    }

    /**
     * Builds a fresh helper bound to the given activity on every call and replaces the static
     * reference with it, so no field state carries over from an earlier verification.
     */
    public static FaceVerifyHelper getInstance(Activity activity) {
        faceVerifyHelper = new FaceVerifyHelper(activity);
        return faceVerifyHelper;
    }

    /**
     * Entry point that requests "ocr" parameters with an empty id, since no order exists yet. The
     * rest of the chain runs from callbacks.
     */
    public void startVerify() {
        getParam(OcrService.TYPE_OCR, "");
    }

    /**
     * Fetches signing parameters and then starts either the OCR scan or the face check. The type
     * also decides whether a failure opens FaceVerifyActivity.
     */
    private void getParam(String type, String id) {
        Log.d(TAG, "getParam: " + type + "--" + id);
        OcrService.getInstance().getOcrParam(type, id, new ReqCallback<OCRBean>() {
            @Override
            public void onSuccess(OCRBean ocrBean) {
                // Ignores responses that arrive after the activity has started finishing, since
                // the SDK calls and startActivity need a live activity.
                if (LifeCycleUtil.isFinishing(activity)) {
                    return;
                }
                Log.d(TAG, "onSuccess: OCRBean:" + ocrBean);
                OCRBean.DataBean.OrderBean orderBean = ocrBean.getData().getOrder();
                // ticket and faceId are overwritten on every success, even when the response has
                // no order.
                ticket = ocrBean.getData().getTicket();
                faceId = ocrBean.getData().getFaceid();
                if (orderBean != null) {
                    // With no order, paramData keeps its previous value. On the first request that
                    // value is null, so startOcrVerify stops with a toast. On the "face" request
                    // it is the OCR-stage data.
                    paramData = ocrBean.getData();
                }

                if (OcrService.TYPE_OCR.equals(type)) {
                    startOcrVerify();
                } else {
                    startFaceVerify();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (LifeCycleUtil.isFinishing(activity)) {
                    return;
                }
                ToastUtil.showShortToastCenter(msg);
                // Only a failed "face" request opens the fallback screen. A failed "ocr" request
                // just shows the message.
                if (OcrService.TYPE_FACE.equals(type)) {
                    FaceVerifyActivity.faceVerifyHelper = faceVerifyHelper;
                    activity.startActivity(new Intent(activity, FaceVerifyActivity.class));
                }
            }
        });
    }

    /**
     * Initialises the OCR SDK with order number, OCR nonce, user id and a signature built from the
     * stored ticket. The ID card scan starts only after the SDK login succeeds.
     */
    private void startOcrVerify() {
        if (paramData == null) {
            ToastUtil.showShortToastCenter("\u8c8c\u4f3c\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566");
            return;
        }
        OCRBean.DataBean.OrderBean orderBean = paramData.getOrder();
        Bundle bundle = new Bundle();
        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(
                orderBean.getOrder_no(),
                "YOUR_WEBANK_APP_ID",
                paramData.getOpenAppIdVersion(),
                orderBean.getOcr_nonce_str(),
                orderBean.getUser_id(),
                getOCRSign()
        );
        Log.d(TAG, "startOcrVerify: inputData:" + inputData);
        // The SDK reads its settings from this bundle under fixed keys; inputData carries the
        // order and signature fields.
        bundle.putSerializable("inputData", inputData);
        // 设置标题栏颜色
        bundle.putString("title_bar_color", "#409eff");
        // 设置水印文字，该文案将显示在预览界面
        bundle.putString("water_mask_text", "\u4ec5\u4f9b\u672c\u6b21\u4e1a\u52a1\u4f7f\u7528");
        // 设置扫描时限
        bundle.putLong("scan_time", 60 * 1000);
        // 设置识别标记
        bundle.putString("ocr_flag", "2");
        // Login is asynchronous, so the scan can only start from onLoginSuccess.
        WbCloudOcrSDK.getInstance().init(
                activity, bundle, new WbCloudOcrSDK.OcrLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        if (LifeCycleUtil.isFinishing(activity)) {
                            return;
                        }
                        WbCloudOcrSDK.getInstance().startActivityForOcr(
                                activity, new WbCloudOcrSDK.IDCardScanResultListener() {
                                    @Override
                                    public void onFinish(String result, String errorMsg) {
                                        // "0" means success. Any other result is only logged, and
                                        // no fallback screen is opened.
                                        if ("0".equals(result)) {
                                            WLogger.d(TAG, "\u8bc6\u522b\u6210\u529f,\u8bc6\u522b\u8eab\u4efd\u8bc1\u7684\u7ed3\u679c\u662f:");
                                            // Reuses the OCR-stage order id so the server issues
                                            // face parameters for the same order.
                                            getParam(OcrService.TYPE_FACE, paramData.getOrder().getId());
                                        } else {
                                            WLogger.d(TAG, "\u8bc6\u522b\u5931\u8d25:" + result + "--" + errorMsg);
                                        }
                                    }
                                }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal);
                    }

                    @Override
                    public void onLoginFailed(String errorCode, String errorMessage) {
                        // Maps login failures to toasts by error code: "400101" and "-20000" each
                        // get their own message, and any other code shows the raw code and
                        // message.
                        if ("400101".equals(errorCode)) {
                            ToastUtil.showShortToastCenter("\u8bf7\u52ff\u9891\u7e41\u64cd\u4f5c");
                        } else if (errorCode.equals("-20000")) {
                            ToastUtil.showShortToastCenter("\u4f20\u5165\u53c2\u6570\u6709\u8bef\uff01" + errorMessage);
                        } else {
                            ToastUtil.showShortToastCenter("\u767b\u5f55 OCR SDK \u5931\u8d25\uff01"
                                    + "errorCode= " + errorCode + " ;errorMsg=" + errorMessage);
                        }
                    }
                });
    }

    /**
     * Starts the live face check with faceId, face order number, face nonce and a signature from
     * the current ticket. It expects paramData from an earlier parameter request.
     */
    public void startFaceVerify() {
        if (paramData == null) {
            ToastUtil.showShortToastCenter("\u8c8c\u4f3c\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566");
            return;
        }
        OCRBean.DataBean.OrderBean orderBean = paramData.getOrder();
        Bundle bundle = new Bundle();
        // Passes Mode.ACT and the licence string along with the order fields. faceId comes from
        // the "face" parameter response.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId, orderBean.getFace_order_no(), "YOUR_WEBANK_APP_ID", paramData.getOpenAppIdVersion(),
                orderBean.getFace_nonce_str(), orderBean.getUser_id(), getFaceSign(),
                FaceVerifyStatus.Mode.ACT, "YOUR_WEBANK_LICENCE"
        );
        Log.d(TAG, "startFaceVerify: inputData:" + inputData.toString());

        // ①如果需要通过sdk的方式来触发刷脸，请传递这一项
        bundle.putSerializable("inputData", inputData);
        // ②是否显示刷脸成功页
        bundle.putBoolean("showSuccessPage", false);
        // ③是否显示刷脸失败页
        bundle.putBoolean("showFailPage", false);
        // ④设置刷脸页模式
        bundle.putString("colorMode", "white");
        // ⑤设置人脸识别类型：公安库比对
        bundle.putString("compareType", "idCard");
        // ⑥设置是否允许闭眼
        bundle.putBoolean("enableCloseEyes", true);
        // ⑦设置现场环境音 true：播放现场环境音，false：不播放
        bundle.putBoolean("playVoice", false);
        // The SDK logs in first, and verification starts only from onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initSdk(
                activity, bundle, new WbCloudFaceVeirfyLoginListner() {
                    @Override
                    public void onLoginSuccess() {
                        if (LifeCycleUtil.isFinishing(activity)) {
                            return;
                        }
                        WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(
                                activity, new WbCloudFaceVeirfyResultListener() {
                                    @Override
                                    public void onFinish(WbFaceVerifyResult result) {
                                        if (LifeCycleUtil.isFinishing(activity)) {
                                            return;
                                        }
                                        // A null result is ignored, so neither the result query
                                        // nor the fallback screen follows.
                                        if (result != null) {
                                            if (result.isSuccess()) {
                                                Log.d(TAG, "\u5237\u8138\u6210\u529f\uff01");
                                                // A pass on the device is not the last step;
                                                // getResult still asks the server for the result.
                                                getResult();
                                            } else {
                                                Log.d(TAG, "\u5237\u8138\u5931\u8d25\uff01");
                                                Log.d(TAG, "onFinish: " + result.getLiveRate()
                                                        + "--" + result.getOrderNo()
                                                        + "--" + result.getSimilarity());
                                                // Failure details are only logged, and the user is
                                                // then sent to FaceVerifyActivity with the helper
                                                // attached.
                                                WbFaceError error = result.getError();
                                                Log.d(TAG, "onFinish: " + error.getCode()
                                                        + "--" + error.getDesc()
                                                        + "--" + error.getDomain()
                                                        + "--" + error.getReason());
                                                FaceVerifyActivity.faceVerifyHelper = faceVerifyHelper;
                                                activity.startActivity(new Intent(activity, FaceVerifyActivity.class));
                                            }
                                        }
                                    }

                                }
                        );
                    }

                    @Override
                    public void onLoginFailed(WbFaceError error) {
                        if (LifeCycleUtil.isFinishing(activity)) {
                            return;
                        }
                        Log.d(TAG, "onLoginFailed: " + error.getCode()
                                + "--" + error.getDesc()
                                + "--" + error.getDomain()
                                + "--" + error.getReason());
                        // A login failure shows a toast and opens the same fallback screen as a
                        // failed check.
                        ToastUtil.showShortToastCenter("\u52a0\u8f7d\u6570\u636e\u5931\u8d25");
                        FaceVerifyActivity.faceVerifyHelper = faceVerifyHelper;
                        activity.startActivity(new Intent(activity, FaceVerifyActivity.class));
                    }
                }
        );
    }

    /**
     * Asks the server for the result of the current order. Success opens FaceVerifyActivity for a
     * result with "success" set to true, and failure opens it without that extra.
     */
    private void getResult() {
        // Without order data there is no id to query, so the flow goes straight to the fallback
        // screen.
        if (paramData == null) {
            ToastUtil.showShortToastCenter("\u8c8c\u4f3c\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566");
            FaceVerifyActivity.faceVerifyHelper = faceVerifyHelper;
            activity.startActivity(new Intent(activity, FaceVerifyActivity.class));
            return;
        }
        OcrService.getInstance().getOcrResult(paramData.getOrder().getId(), new ReqCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The returned data is not read; any success response counts as passed.
                ToastUtil.showShortToastCenter("\u8ba4\u8bc1\u6210\u529f");
                activity.startActivityForResult(
                        new Intent(activity, FaceVerifyActivity.class).putExtra("success", true), REQUEST_FACE_VERIFY
                );
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d(TAG, "onFail: " + code + " --- " + msg);
                ToastUtil.showShortToastCenter(msg);
                FaceVerifyActivity.faceVerifyHelper = faceVerifyHelper;
                activity.startActivity(new Intent(activity, FaceVerifyActivity.class));
            }
        });
    }

    /**
     * Builds the OCR signature with SignBean.toSha1 from app id, user id, OCR nonce, the open app
     * id version and the ticket. It returns an empty string when no order data is loaded, though
     * its only caller has already checked for that.
     */
    private String getOCRSign() {
        if (paramData == null) {
            return "";
        }
        return new SignBean(
                "YOUR_WEBANK_APP_ID",
                paramData.getOrder().getUser_id(),
                paramData.getOrder().getOcr_nonce_str(),
                paramData.getOpenAppIdVersion(),
                ticket
        ).toSha1();
    }

    /**
     * Works like getOCRSign but uses the face nonce. Because getParam overwrote ticket before
     * calling startFaceVerify, this uses the ticket from the "face" response.
     */
    private String getFaceSign() {
        if (paramData == null) {
            return "";
        }
        SignBean signBean = new SignBean("YOUR_WEBANK_APP_ID",
                paramData.getOrder().getUser_id(),
                paramData.getOrder().getFace_nonce_str(),
                paramData.getOpenAppIdVersion(),
                ticket
        );
        return signBean.toSha1();
    }
}

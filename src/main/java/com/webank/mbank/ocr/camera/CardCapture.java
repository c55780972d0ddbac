/*
 * Turns camera preview frames into card-recognition requests. Each accepted frame is cropped to
 * the on-screen guide box and checked natively for blur and for a card outline; once the outline
 * fills enough of the box, the frame is saved as a JPEG and uploaded. The frameReady flag gates
 * this: onPreviewFrame clears it and posts the work to the handler, and only allowNextFrame sets
 * it again, so one frame at a time is analysed or uploaded. captureMode, chosen in the
 * constructor, selects the save-and-upload path and the result holder. Server replies either fill
 * the SDK's result objects and finish the activity, or reopen the gate and show a hint.
 */
package com.webank.mbank.ocr.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.fujikoli.recdetectdemo.Jni.ScanRecNative;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.net.GetBankCardResult;
import com.webank.mbank.ocr.net.GetDriverLicenseResult;
import com.webank.mbank.ocr.net.GetIDCardResultFirst;
import com.webank.mbank.ocr.net.GetIDCardResultSecond;
import com.webank.mbank.ocr.net.GetVehicleLicenseResultFirst;
import com.webank.mbank.ocr.net.GetVehicleLicenseResultSecond;
import com.webank.mbank.ocr.net.Param;
import com.webank.mbank.ocr.net.Result;
import com.webank.mbank.ocr.net.ResultOfBank;
import com.webank.mbank.ocr.net.ResultOfDriverLicense;
import com.webank.mbank.ocr.net.VehicleLicenseResult;
import com.webank.mbank.ocr.net.VehicleLicenseResultOriginal;
import com.webank.mbank.ocr.net.VehicleLicenseResultTranscript;
import com.webank.mbank.ocr.tools.CameraHelper;
import com.webank.mbank.ocr.tools.GeometryUtils;
import com.webank.mbank.ocr.ui.CaptureActivity;
import com.webank.mbank.ocr.ui.component.PreviewMaskView;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class CardCapture implements Camera.PreviewCallback {

    private static final String TAG = "c";

    private CameraHelper cameraHelper;

    private CaptureActivity activity;

    //成功次数
    private long detectedFrames = 0;

    /**
     * Screen resolution from CameraHelper, in portrait pixels. It is the numerator of scaleX and
     * scaleY and the input for the guide-box rectangles.
     */
    private Point screenSize;
    /**
     * Area of captureRect in screen pixels. It is computed on the first detected outline and then
     * reused; zero means it has not been computed yet.
     */
    double rectSize = 0;


    /**
     * The three streak counters exclude each other. Each failing branch of processPreviewFrame
     * increments its own counter and zeroes the other two, so a hint needs frameCountLimit
     * consecutive frames failing for the same reason.
     */
    private int blurFrameCount;//模糊次数
    private int noBorderFrameCount;//无边界次数
    //为true时才处理下一帧预览数据
    private boolean frameReady = true;
    /**
     * Consecutive frames whose outline was found but covered less than sizePercent of the guide
     * box.
     */
    private int narrowFrameCount;
    /**
     * Worker handler that runs processPreviewFrame. showTip also uses it to schedule
     * resetTipRunnable; until setHandler is called it is null.
     */
    private Handler handler;

    //Rect是一个要获取图片的矩形框，对应的是屏幕上的某一个范围，我们知道在屏幕的中央有一个框，这个Rect就是框中对应的内容
    private Rect captureRect;

    /**
     * Crop box in preview-frame coordinates, handed to the native converter. It is null until the
     * first processed frame computes it from scaleX and scaleY, and it is never recomputed
     * afterwards.
     */
    private Rect previewCaptureRect = null;
    /**
     * The four detected corners as x,y pairs, rotated from landscape preview coordinates into
     * portrait coordinates. The values are still in preview pixels, before scaling to the screen.
     */
    private int[] cornerData = new int[8];
    /**
     * Screen pixels per preview pixel along each portrait axis. Because the preview is landscape,
     * these are screen.x / preview.y and screen.y / preview.x.
     */
    private float scaleX;
    private float scaleY;
    /**
     * Minimum ratio of the detected card area to the guide-box area for a frame to be uploaded. It
     * comes from the SDK in initialize.
     */
    private float sizePercent;

    /**
     * The corners from cornerData, scaled into screen pixels so they can be measured against
     * captureRect.
     */
    private Point[] cornerPointScaled;

    /**
     * "0" for the front side or "1" for the back side. saveAndUploadIdCard sets it before
     * uploadIdCard passes it to Param.
     */
    private String cardType;

    private boolean isBankCard;
    /**
     * Fixed once in the constructor from the SDK mode type and never changed. processPreviewFrame
     * dispatches on it.
     */
    private int captureMode;//0身份证 1银行卡 2驾驶证 3车辆行驶证
    private PreviewMaskView maskView;
    /**
     * Delay in milliseconds, taken from the SDK, before resetTipRunnable allows a new hint.
     */
    private int timeLimit;
    /**
     * False while a hint is still inside its timeLimit window. showTip ignores new hints until
     * resetTipRunnable sets this back to true.
     */
    private boolean tipReady = true;
    /**
     * Posted with a delay by showTip. It reopens the hint window after timeLimit milliseconds.
     */
    Runnable resetTipRunnable = new Runnable() {
        @Override
        public void run() {
            tipReady = true;
        }
    };
    /**
     * Frames scoring below this value from nativeBlurDetect count as blurry and are never sent to
     * the outline detector.
     */
    private float blurThreshold;
    private double blurValue;
    private int frameCountLimit;
    private WbCloudOcrSDK ocrSdk;
    /**
     * Fixed JPEG targets under the app's files directory. Every save overwrites the previous
     * image, and the stored absolute paths are what the result objects report.
     */
    private File frontImageFile, backImageFile;

    /**
     * Holder obtained from the SDK and filled in place, so the SDK sees the values without a copy
     * step. It is only assigned when captureMode is 0.
     */
    private EXIDCardResult idCardResult;//身份证正反面结果
    private EXBankCardResult bankCardResult;

    /**
     * Vehicle-licence holders obtained from the SDK. They are only assigned when captureMode is 3;
     * the original page is filled for side "1" and the transcript page otherwise.
     */
    private VehicleLicenseResultTranscript vehicleTranscriptResult;//车辆行驶证副页结果
    private VehicleLicenseResultOriginal vehicleOriginalResult;//车辆行驶证正页结果

    /**
     * "1" for the front page and "2" for the back page. saveAndUploadVehicleLicense sets it right
     * before uploadVehicleLicense passes it to Param.
     */
    private String vehicleLicenseSide;
    /**
     * Timestamps that exist only for the timing log lines. No decision depends on them.
     */
    private long responseTime;
    private long uploadStartTime;
    private long frameStartTime;
    private int frameCounter;






    /**
     * Remembers the card number from a bank-card reply whose number had an unexpected length. A
     * second reply with the same number is then accepted anyway.
     */
    private EXBankCardResult tempBankCardResultOne;//银行卡第一次

    //初始化
    public CardCapture(WeakReference<CaptureActivity> activity, boolean isBackCard) {
        // The weak reference is resolved once. From here on the activity is held in a strong field
        // for the lifetime of this object.
        this.activity = activity.get();
        this.isBankCard = isBackCard;

        // Normal, front-side and back-side modes all map to ID-card capture (0). Bank side maps to
        // 1 and driver licence to 2. Every other mode type falls through to vehicle licence (3).
        if (WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal) || WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) || WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)) {
            captureMode = 0;
        } else if (WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide)) {
            captureMode = 1;
        } else if (WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide)) {
            captureMode = 2;
        } else {
            captureMode = 3;
        }
        // Must run after captureMode and isBankCard are set, because initialize picks the guide
        // box, blur threshold and result holders from them.
        initialize();
    }

    /**
     * Applies an ID-card reply. Code "0" with a body copies the fields for the side being scanned
     * and finishes the activity. Any other code records the error and hands the retry flag to
     * handleFailure. A missing retry defaults to "1", so the scan continues.
     */
    private void onIdCardResult(BaseResponse baseResponse, Result result) {
        String retry;
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                ocrSdk.setErrorCode(baseResponse.code);
                ocrSdk.setErrorMsg(baseResponse.msg);
                // In Normal mode the returned ocrId is stored in Param. The next upload from
                // uploadIdCard then takes the GetIDCardResultSecond branch, so the second side is
                // linked to the first.
                if (WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal)) {
                    Param.setOcrId(result.ocrId);
                    idCardResult.type = 0;
                } else if (WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)) {
                    idCardResult.type = 1;
                } else {
                    idCardResult.type = 2;
                }
                String absolutePath;
                // The side comes from the activity at reply time. It should match the file chosen
                // in saveAndUploadIdCard, because the frame gate stays closed between the save and
                // this reply.
                if (activity.isFrontSide()) {
                    absolutePath = frontImageFile.getAbsolutePath();
                    idCardResult.frontFullImageSrc = absolutePath;
                    idCardResult.name = result.name;

                    idCardResult.sex = result.sex;

                    idCardResult.nation = result.nation;

                    idCardResult.birth = result.birth;

                    idCardResult.address = result.address;

                    idCardResult.cardNum = result.idcard;
                    idCardResult.frontWarning = result.warning;
                    idCardResult.frontMultiWarning = result.multiWarning;
                    idCardResult.frontClarity = result.clarity;
                } else {
                    absolutePath = backImageFile.getAbsolutePath();
                    idCardResult.backFullImageSrc = absolutePath;

                    idCardResult.office = result.authority;
                    idCardResult.validDate = result.validDate;
                    idCardResult.backWarning = result.warning;
                    idCardResult.backMultiWarning = result.multiWarning;
                    idCardResult.backClarity = result.clarity;
                }
                // sign, orderNo and ocrId are overwritten by whichever side replies last.
                idCardResult.sign = result.sign;
                idCardResult.orderNo = result.orderNo;
                idCardResult.ocrId = result.ocrId;
                // On success the frame gate is left closed, so no further frames are processed
                // while the activity finishes.
                activity.finishWithResult();
                WLogger.d(TAG, "总共耗时:" + (System.currentTimeMillis() - activity.startTime));
                return;
            }
            WLogger.d(TAG, Build.MODEL + "_NO1_" + "第 " + detectedFrames + "帧后台返回的结果是" + baseResponse.msg);
            ocrSdk.setErrorCode(baseResponse.code);
            ocrSdk.setErrorMsg(baseResponse.msg);
            // The server can stop retries by sending any retry value other than "1". An empty or
            // absent value keeps scanning.
            if (result != null && !TextUtils.isEmpty(result.retry)) {
                retry = result.retry;
            } else {
                retry = "1";
            }
        } else {
            // A reply without a code gets the local error -30000 and is always retried.
            ocrSdk.setErrorCode("-30000");
            ocrSdk.setErrorMsg("baseResponse code is null");
            retry = "1";
        }
        handleFailure(retry);
    }

    /**
     * Applies a bank-card reply. A number of length 16 or 19 is accepted at once. Otherwise two
     * consecutive replies must agree before the result is filled.
     */
    private void onBankCardResult(BaseResponse baseResponse, ResultOfBank resultOfBank) {
        String retry;
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && resultOfBank != null) {
                String bankCard = resultOfBank.bankcardNo;
                WLogger.d(TAG, "卡号 is " + bankCard);
                //一次不返回有效卡号，但两次返回的卡号一致的情况下，也返回成功
                if (TextUtils.isEmpty(bankCard) || (bankCard.length() != 16 && bankCard.length() != 19)) {
                    if (tempBankCardResultOne == null) {
                        tempBankCardResultOne = new EXBankCardResult();
                        tempBankCardResultOne.bankcardNo = resultOfBank.bankcardNo;
                        // Returns without showing a hint or setting an error, so the retry stays
                        // invisible to the user.
                        allowNextFrame();

                        return;
                    } else {
                        if (!TextUtils.equals(tempBankCardResultOne.bankcardNo, resultOfBank.bankcardNo)) {
                            tempBankCardResultOne.bankcardNo = resultOfBank.bankcardNo;
                            allowNextFrame();
                            return;
                        }
                    }
                }
                fillBankCardResult(baseResponse, resultOfBank);
                return;
            }
            ocrSdk.setErrorCode(baseResponse.code);
            ocrSdk.setErrorMsg(baseResponse.msg);
            if (resultOfBank != null && !TextUtils.isEmpty(resultOfBank.retry)) {
                retry = resultOfBank.retry;
            } else {
                retry = "1";
            }
        } else {
            ocrSdk.setErrorCode("-30000");
            ocrSdk.setErrorMsg("baseResponse code is null");
            retry = "1";
        }
        handleFailure(retry);
    }

    /**
     * Applies a driver-licence reply. On success the saved image path is attached and the result
     * is handed to the SDK; failures follow the same retry rules as the other handlers.
     */
    private void onDriverLicenseResult(BaseResponse baseResponse, ResultOfDriverLicense resultOfDriverLicense) {
        String retry;
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && resultOfDriverLicense != null) {
                WLogger.d(TAG, "驾驶证 is " + resultOfDriverLicense.toString());
                // The image path is always frontImageFile, because saveAndUploadDriverLicense only
                // writes that file.
                resultOfDriverLicense.imageSrc = frontImageFile.getAbsolutePath();
                WbCloudOcrSDK.getInstance().setDriverLicenseResult(resultOfDriverLicense);
                WbCloudOcrSDK.getInstance().setErrorCode(baseResponse.code);
                WbCloudOcrSDK.getInstance().setErrorMsg(baseResponse.msg);
                activity.finishWithResult();
                return;
            }
            ocrSdk.setErrorCode(baseResponse.code);
            ocrSdk.setErrorMsg(baseResponse.msg);
            if (resultOfDriverLicense != null && !TextUtils.isEmpty(resultOfDriverLicense.retry)) {
                retry = resultOfDriverLicense.retry;
            } else {
                retry = "1";
            }
        } else {
            ocrSdk.setErrorCode("-30000");
            ocrSdk.setErrorMsg("baseResponse code is null");
            retry = "1";
        }
        handleFailure(retry);
    }

    /**
     * Applies a vehicle-licence reply. The server's vehicleLicenseSide decides which page holder
     * is filled: "1" fills the original page, any other value fills the transcript page.
     */
    private void onVehicleLicenseResult(BaseResponse baseResponse, VehicleLicenseResult result) {
        String retry;
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                ocrSdk.setErrorCode(baseResponse.code);
                ocrSdk.setErrorMsg(baseResponse.msg);
                // Only VehicleLicenseNormal mode stores the ocrId. Storing it switches
                // uploadVehicleLicense to the Second request on the next page. The orderNo is
                // stored in every mode.
                if (WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseNormal)) {
                    Param.setOcrId(result.ocrId);
                }
                Param.setOrderNo(result.orderNo);
                // result.vehicleLicenseSide must be non-null here, because equals is called on it
                // directly.
                if (result.vehicleLicenseSide.equals("1")) {
                    Log.d(TAG, "驾驶证结果正页:" + result.toString());
                    vehicleOriginalResult.orderNo = result.orderNo;
                    vehicleOriginalResult.ocrId = result.ocrId;
                    vehicleOriginalResult.sign = result.sign;
                    vehicleOriginalResult.imageSrc = frontImageFile.getAbsolutePath();
                    vehicleOriginalResult.plateNo = result.plateNo;  //车牌号码
                    vehicleOriginalResult.vehicleType = result.vehicleType;
                    vehicleOriginalResult.owner = result.owner;
                    vehicleOriginalResult.address = result.address;
                    vehicleOriginalResult.useCharacter = result.useCharacter;
                    vehicleOriginalResult.model = result.model;  //品牌型号
                    vehicleOriginalResult.vin = result.vin;
                    vehicleOriginalResult.engineNo = result.engineNo;
                    vehicleOriginalResult.registeDate = result.registeDate;
                    vehicleOriginalResult.issueDate = result.issueDate;
                    vehicleOriginalResult.licenseStamp = result.licenseStamp;

                } else {
                    Log.d(TAG, "驾驶证结果副页:" + result.toString());
                    vehicleTranscriptResult.orderNo = result.orderNo;
                    vehicleTranscriptResult.ocrId = result.ocrId;
                    vehicleTranscriptResult.sign = result.sign;
                    vehicleTranscriptResult.imageSrc = backImageFile.getAbsolutePath();
                    vehicleTranscriptResult.authorizedCarryCapacity = result.authorizedCarryCapacity;  //核定载客
                    vehicleTranscriptResult.authorizedLoadQuality = result.authorizedLoadQuality;  //核定载质量
                    vehicleTranscriptResult.fileNumber = result.fileNumber;  //档案编号
                    vehicleTranscriptResult.total = result.total;  //总质量
                    vehicleTranscriptResult.inspectionRecord = result.inspectionRecord;  //检验记录
                    vehicleTranscriptResult.externalDimensions = result.externalDimensions;  //外廓尺寸
                    vehicleTranscriptResult.totalQuasiTractionMass = result.totalQuasiTractionMass;
                    vehicleTranscriptResult.curbWeright = result.curbWeright;
                    vehicleTranscriptResult.licensePlateNum = result.licensePlateNum;
                }
                // Like the ID-card path, success leaves the frame gate closed.
                activity.finishWithResult();
                WLogger.d(TAG, "总共耗时:" + (System.currentTimeMillis() - activity.startTime));
                return;
            }
            WLogger.d(TAG, Build.MODEL + "_NO1_" + "第 " + detectedFrames + "帧后台返回的结果是" + baseResponse.msg);
            ocrSdk.setErrorCode(baseResponse.code);
            ocrSdk.setErrorMsg(baseResponse.msg);
            if (result != null && !TextUtils.isEmpty(result.retry)) {
                retry = result.retry;
            } else {
                retry = "1";
            }
        } else {
            ocrSdk.setErrorCode("-30000");
            ocrSdk.setErrorMsg("baseResponse code is null");
            retry = "1";
        }

        handleFailure(retry);
    }

    /**
     * Uploads an ID-card image. When Param already holds an ocrId, the GetIDCardResultSecond
     * request is used; otherwise GetIDCardResultFirst. Both routes feed onIdCardResult, and a
     * transport failure ends the capture.
     */
    private void uploadIdCard(File imageFile) {
        uploadStartTime = System.currentTimeMillis();
        Param.setCardType(cardType);
        // Param.getOcrId有才解析第二个对象
        //result为获取的图片里面的身份人证信息
        if (!TextUtils.isEmpty(Param.getOcrId())) {


            // The order tag in the URL is the app id followed directly by the order number, with
            // no separator.
            GetIDCardResultSecond.requestExec("api/ocrapp/upload?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(), imageFile, new WeReq.WeCallback() {

                @Override
                public void onStart(WeReq weReq) {

                }

                @Override
                public void onSuccess(WeReq weReq, Object o) {
                    onResponse(weReq, (GetIDCardResultSecond.GetIDCardResultSecondResponse) o);
                }

                @Override
                public void onFailed(WeReq weReq, int i, int i1, String s, IOException e) {
                    responseTime = System.currentTimeMillis();
                    WLogger.d(TAG, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                    ocrSdk.setErrorCode("100101");
                    ocrSdk.setErrorMsg("网络出小差啦");
                    handleFailure("0");
                }

                @Override
                public void onFinish() {

                }

                // Helper with no override annotation; onSuccess casts the untyped result and calls
                // it. A null response is treated as a retryable internal error.
                public void onResponse(WeReq weReq, GetIDCardResultSecond.GetIDCardResultSecondResponse response) {
                    responseTime = System.currentTimeMillis();
                    WLogger.d(TAG, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));

                    if (null != response) {
                        onIdCardResult(response, response.result);
                    } else {
                        ocrSdk.setErrorCode("-30000");
                        ocrSdk.setErrorMsg("内部服务异常");
                        WLogger.i(TAG, "baseResponse is null！");
                        handleFailure("1");
                    }
                }
            });
        } else {
            //通过上传这个图片来判断是否可以获取到图片里面的人证数据信息
            GetIDCardResultFirst.requestExec("api/ocrapp/upload?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(), imageFile, new WeReq.WeCallback() {

                @Override
                public void onStart(WeReq weReq) {

                }

                @Override
                public void onSuccess(WeReq weReq, Object o) {
                    onResponse(weReq, (GetIDCardResultFirst.GetIDCardResultFirstResponse) o);
                }

                @Override
                public void onFailed(WeReq weReq, int i, int i1, String s, IOException e) {
                    responseTime = System.currentTimeMillis();
                    ocrSdk.setErrorCode("100101");
                    ocrSdk.setErrorMsg("网络出小差啦");
                    handleFailure("0");
                }

                @Override
                public void onFinish() {

                }

                public void onResponse(WeReq weReq, GetIDCardResultFirst.GetIDCardResultFirstResponse response) {
                    responseTime = System.currentTimeMillis();
                    if (null != response) {
                        onIdCardResult(response, response.result);
                        WLogger.d(TAG, "网络返回数据处理：" + (System.currentTimeMillis() - responseTime));
                    } else {
                        ocrSdk.setErrorCode("-30000");
                        ocrSdk.setErrorMsg("内部服务异常");
                        WLogger.i(TAG, "baseResponse is null！");
                        handleFailure("1");
                    }
                }
            });
        }
    }

    /**
     * Only the exact string "1" continues scanning: it reopens the frame gate and shows the
     * current error message as a hint. Any other value, null included, finishes the activity with
     * that message.
     */
    private void handleFailure(String retry) {
        if ("1".equals(retry)) {
            allowNextFrame();
            showTip(ocrSdk.getErrorMsg());
        } else {
            activity.finishWithError(ocrSdk.getErrorMsg());
        }
    }

    /**
     * Bank cards are always written to frontImageFile. If saving fails, the gate reopens so the
     * next frame can try again.
     */
    private void saveAndUploadBankCard(byte[] data) {
        boolean ret = saveYuvToJpeg(data, frontImageFile);
        if (ret) {
            uploadBankCard(frontImageFile);
        } else {
            allowNextFrame();
        }
    }

    /**
     * Runs on the handler thread for one frame. First blur, then outline presence, then outline
     * size is checked. Each failure updates its streak counter, may show a hint, and reopens the
     * gate. Only a frame that passes all three is saved and uploaded, which leaves the gate closed
     * until the upload's outcome is handled.
     */
    private void processPreviewFrame(byte[] data, int width, int height) {
        frameCounter++;


        // Example: a 1080x2160 portrait screen with a 1280x720 preview gives scaleX = 1080/720 =
        // 1.5 and scaleY = 2160/1280 = 1.6875.
        if (null == previewCaptureRect) {
            scaleX = (float) screenSize.x / (float) previewResolution.y;
            scaleY = (float) screenSize.y / (float) previewResolution.x;

            if (isBankCard) {
                previewCaptureRect = cameraHelper.getBankCardPreviewRect(scaleX, scaleY);
            } else {
                previewCaptureRect = cameraHelper.getIdCardPreviewRect(scaleX, scaleY);
            }
        }
        WLogger.d(TAG, "screenSize:" + screenSize.toString() + "  cameraResolution:" + previewResolution.toString());
        WLogger.d(TAG, "previewCaptureRect:" + previewCaptureRect.toString());
        // The native calls that follow receive no pixel data, so this crop-and-convert must run
        // first on every frame.
        frameStartTime = System.currentTimeMillis();
        //Rect是一个要获取图片的矩形框，对应的是屏幕上的某一个范围，我们知道在屏幕的中央有一个框，这个进行一下数据收集。
        ScanRecNative.nativeYUV2RGB(data, width, height, previewCaptureRect.left, previewCaptureRect.top,
                previewCaptureRect.right, previewCaptureRect.bottom);
        long frameEndTime = System.currentTimeMillis();
        WLogger.d(TAG, "【第" + frameCounter + "帧】nativeYUV2RGB: " + (frameEndTime - frameStartTime));
        // The detector writes four x,y corner pairs into this array in landscape preview
        // coordinates. It stays all zero when nothing is found.
        int[] corners = new int[8];
        long t1 = System.currentTimeMillis();
        blurValue = ScanRecNative.nativeBlurDetect();
        long t2 = System.currentTimeMillis();
        WLogger.d(TAG, "【第" + frameCounter + "帧】nativeBlurDetect[" + blurValue + "]:" + (t2 - t1));
        // Example: with a threshold of 0.55, a score of 0.6 goes on to outline detection and 0.4
        // counts as a blurry frame.
        if (blurValue >= blurThreshold) {
            t1 = System.currentTimeMillis();
            if (isBankCard) {
                ScanRecNative.nativeBankCardDetect(corners, 1.5, 2.0);
            } else {
                ScanRecNative.nativeIDCardDetect(corners, 1.5, 2.0);
            }
            t2 = System.currentTimeMillis();
            WLogger.d(TAG, "nativeIDCardDetect:" + (t2 - t1));
            // Only the first x coordinate is tested. A zero there is taken to mean no outline was
            // found.
            if (corners[0] != 0) {
                // Rotates each corner from the landscape frame into portrait: new x = height − y
                // and new y = x. Example with height 720: corner (100, 50) becomes (670, 100).
                cornerData[0] = height - corners[1];
                cornerData[1] = corners[0];
                cornerData[2] = height - corners[3];
                cornerData[3] = corners[2];
                cornerData[4] = height - corners[5];
                cornerData[5] = corners[4];
                cornerData[6] = height - corners[7];
                cornerData[7] = corners[6];

                //测量识别到的fram是否符合要求
                cornerPointScaled = new Point[4];
                // Example with scaleX 1.5 and scaleY 1.6875: the rotated corner (670, 100) becomes
                // screen point (1005, 168), with the products truncated to int.
                cornerPointScaled[0] = new Point((int) (cornerData[0] * scaleX), (int) (cornerData[1] * scaleY));
                cornerPointScaled[1] = new Point((int) (cornerData[2] * scaleX), (int) (cornerData[3] * scaleY));
                cornerPointScaled[2] = new Point((int) (cornerData[4] * scaleX), (int) (cornerData[5] * scaleY));
                cornerPointScaled[3] = new Point((int) (cornerData[6] * scaleX), (int) (cornerData[7] * scaleY));

                // Side lengths taken in corner order 0-1-2-3-0. This assumes the detector returns
                // the corners around the outline rather than across it.
                double side1 = GeometryUtils.distance(cornerPointScaled[0], cornerPointScaled[1]);
                double side2 = GeometryUtils.distance(cornerPointScaled[1], cornerPointScaled[2]);
                double side3 = GeometryUtils.distance(cornerPointScaled[2], cornerPointScaled[3]);
                double side4 = GeometryUtils.distance(cornerPointScaled[3], cornerPointScaled[0]);
                // s is the semi-perimeter for the four-side area formula on the next lines.
                // Example: a 300x200 rectangle gives s = 500 and sqrt(200·300·200·300) = 60000,
                // which equals 300·200.
                double s = (side1 + side2 + side3 + side4) / 2.0d;
                // 四边形面积（按四边长估算）
                double realRectSize = Math.sqrt((s - side1) * (s - side2) * (s - side3) * (s - side4));
                // The guide-box area is computed once, from screen-pixel captureRect, so it shares
                // units with realRectSize.
                if (0 == rectSize) {
                    rectSize = captureRect.width() * captureRect.height();
                    WLogger.d(TAG, "rectSize is " + rectSize);
                }
                // Example: an outline area of 410400 against a 900x570 guide box (513000) gives
                // 0.8. That passes a sizePercent of 0.7 and fails one of 0.85.
                double realPercent = realRectSize / rectSize;
                long t3 = System.currentTimeMillis();
                WLogger.d(TAG, "   realPercent is " + realPercent + "  耗时 " + (t3 - t2));
                if (realPercent < sizePercent) {
                    WLogger.d(TAG, frameCounter + ",当前宽占比太小:" + realPercent);
                    blurFrameCount = 0;
                    noBorderFrameCount = 0;
                    narrowFrameCount++;
                    // The counter must equal the limit exactly, so each streak shows the hint at
                    // most once. A later streak of the same kind shows it again.
                    if (activity.canShowTip() && narrowFrameCount == frameCountLimit) {
                        showTip("请靠近一点");
                    }
                    allowNextFrame();
                } else {
                    // Counts frames that passed every local check; getDetectedFrames exposes it.
                    // It is never reset after initialize.
                    detectedFrames++;


                    if (activity.canShowTip()) {
                        WLogger.d(TAG, "2秒后可以改变了");
                        activity.setCardDetected(true);
                    }

                    blurFrameCount = 0;
                    noBorderFrameCount = 0;
                    narrowFrameCount = 0;

                    WbCloudOcrSDK.getInstance().setHasFinishReturn(true);
                    WLogger.d(TAG, "idcard离线检测成功耗时：" + (System.currentTimeMillis() - activity.startTime));
                    // captureMode is always 0 to 3 from the constructor, so exactly one path runs.
                    // Each path reopens the gate itself when saving fails.
                    if (captureMode == 0) {
                        saveAndUploadIdCard(data);
                    } else if (captureMode == 1) {
                        saveAndUploadBankCard(data);
                    } else if (captureMode == 2) {
                        saveAndUploadDriverLicense(data);
                    } else if (captureMode == 3) {
                        saveAndUploadVehicleLicense(data);
                    }
                }
            } else {
                WLogger.d(TAG, "找不到边框");
                blurFrameCount = 0;
                noBorderFrameCount++;
                narrowFrameCount = 0;
                // The hint text depends on card kind and side. For the non-bank case, the SDK's
                // isIDCard and isVehicle choose between the ID card, vehicle licence and driver
                // licence wording.
                if (activity.canShowTip() && noBorderFrameCount == frameCountLimit) {
                    String hint = "";
                    if (isBankCard) {
                        hint = "请将银行卡对齐边框，避免反光";
                    } else {
                        if (activity.isFrontSide()) {
                            if (WbCloudOcrSDK.getInstance().isIDCard()) {
                                hint = "请将人像面对齐边框，避免反光";
                            } else if (WbCloudOcrSDK.getInstance().isVehicle()) {
                                Log.d(TAG, "VICJILIN111111111");
                                hint = "请将行驶证正页对齐边框，避免反光";
                            } else {
                                Log.d(TAG, "VICJILIN222222");
                                hint = "请将驾驶证对齐边框，避免反光";
                            }
                        } else {
                            if (WbCloudOcrSDK.getInstance().isIDCard()) {
                                hint = "请将国徽面对齐边框，避免反光";
                            } else if (WbCloudOcrSDK.getInstance().isVehicle()) {
                                hint = "请将行驶证副页对齐边框，避免反光";
                            } else {
                                hint = "请将驾驶证对齐边框，避免反光";
                            }
                        }
                    }

                    showTip(hint);
                }
                allowNextFrame();
            }
        } else {
            // Blurry frames reset the other two streaks, so a hint only reflects the most recent
            // kind of failure.
            WLogger.d(TAG, frameCounter + "图片模糊   " + blurValue);
            blurFrameCount++;
            noBorderFrameCount = 0;
            narrowFrameCount = 0;
            if (activity.canShowTip() && blurFrameCount == frameCountLimit) {
                showTip("请重新对准，避免模糊");
            }
            allowNextFrame();
        }
    }

    /**
     * Writes the NV21 frame to a JPEG at quality 40. Returns false when the file cannot be opened
     * or flushed and closed. Callers treat false as "skip this frame" and reopen the gate.
     */
    private boolean saveYuvToJpeg(byte[] data, File file) {
        long t1, t2;
        t1 = System.currentTimeMillis();

        int width = previewResolution.x;
        int height = previewResolution.y;

        // Only bank-card frames are rotated to portrait before encoding. The width and height are
        // swapped to match the rotated buffer; other card images are saved in preview orientation.
        if (isBankCard) {
            long rotateStart = System.currentTimeMillis();
            data = rotateYuv(data, width, height);

            WLogger.d("vvi", "rotate YUV" + (System.currentTimeMillis() - rotateStart));
            width = previewResolution.y;
            height = previewResolution.x;
        }


        // The compressed area covers the whole frame; the guide-box crop only applies to the
        // native detection input.
        Rect rect = new Rect(0, 0, width, height);
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);


        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        yuvImage.compressToJpeg(rect, 40, outputStream);
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        t2 = System.currentTimeMillis();
        // The file size is computed only for the log line.
        long fileKb = file.length() / 1024;
        WLogger.d(TAG, " getBitMapFile[" + fileKb + "KB]:" + (t2 - t1));
        return true;
    }

    /**
     * Copies the bank reply into the SDK-owned holder and finishes the activity. The number photo
     * arrives Base64-encoded and is decoded into a Bitmap; the full photo is reported as the saved
     * file path.
     */
    private void fillBankCardResult(BaseResponse baseResponse, ResultOfBank resultOfBank) {
        ocrSdk.setErrorCode(baseResponse.code);
        ocrSdk.setErrorMsg(baseResponse.msg);
        bankCardResult.ocrId = resultOfBank.ocrId;
        bankCardResult.bankcardNo = resultOfBank.bankcardNo;
        bankCardResult.orderNo = resultOfBank.orderNo;
        bankCardResult.bankcardValidDate = resultOfBank.bankcardValidDate;
        bankCardResult.warningCode = resultOfBank.warningCode;
        bankCardResult.warningMsg = resultOfBank.warningMsg;
        // Base64.decode expects a non-null string, so this line relies on the server always
        // sending bankcardNoPhoto on success.
        byte[] bitmapArray = Base64.decode(resultOfBank.bankcardNoPhoto, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        bankCardResult.bankcardNoPhoto = bitmap;
        bankCardResult.bankcardFullPhoto = frontImageFile.getAbsolutePath();
        bankCardResult.multiWarningCode = resultOfBank.multiWarningCode;
        bankCardResult.multiWarningMsg = resultOfBank.multiWarningMsg;
        bankCardResult.clarity = resultOfBank.clarity;
        activity.finishWithResult();
    }

    /**
     * Uploads a vehicle-licence page. It mirrors uploadIdCard: a stored ocrId selects the Second
     * request, and a network failure ends the capture with error 100101.
     */
    private void uploadVehicleLicense(File imageFile) {
        uploadStartTime = System.currentTimeMillis();
        Param.setVehicleLicenseSide(vehicleLicenseSide);
        // The ocrId checked here is set by onVehicleLicenseResult in VehicleLicenseNormal mode,
        // linking the second page to the first.
        if (!TextUtils.isEmpty(Param.getOcrId())) {
            GetVehicleLicenseResultSecond.requestExec("api/vehiclelicenseocrapp/upload?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(), imageFile, new WeReq.WeCallback() {

                @Override
                public void onStart(WeReq weReq) {

                }

                @Override
                public void onSuccess(WeReq weReq, Object o) {
                    onResponse(weReq, (GetVehicleLicenseResultSecond.GetVehicleLicenseResultResponse) o);
                }

                @Override
                public void onFailed(WeReq weReq, int i, int i1, String s, IOException e) {
                    responseTime = System.currentTimeMillis();
                    WLogger.d(TAG, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                    ocrSdk.setErrorCode("100101");
                    ocrSdk.setErrorMsg("网络出小差啦");
                    handleFailure("0");
                }

                @Override
                public void onFinish() {

                }

                public void onResponse(WeReq weReq, GetVehicleLicenseResultSecond.GetVehicleLicenseResultResponse response) {
                    responseTime = System.currentTimeMillis();
                    WLogger.d(TAG, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));

                    if (null != response) {
                        onVehicleLicenseResult(response, response.result);
                    } else {
                        ocrSdk.setErrorCode("-30000");
                        ocrSdk.setErrorMsg("内部服务异常");
                        WLogger.i(TAG, "baseResponse is null！");
                        handleFailure("1");
                    }
                }
            });
        } else {
            GetVehicleLicenseResultFirst.requestExec("api/vehiclelicenseocrapp/upload?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(), imageFile, new WeReq.WeCallback() {

                @Override
                public void onStart(WeReq weReq) {

                }

                @Override
                public void onSuccess(WeReq weReq, Object o) {
                    onResponse(weReq, (GetVehicleLicenseResultFirst.GetVehicleLicenseResultResponse) o);
                }

                @Override
                public void onFailed(WeReq weReq, int i, int i1, String s, IOException e) {
                    responseTime = System.currentTimeMillis();
                    ocrSdk.setErrorCode("100101");
                    ocrSdk.setErrorMsg("网络出小差啦");
                    handleFailure("0");
                }

                @Override
                public void onFinish() {

                }

                public void onResponse(WeReq weReq, GetVehicleLicenseResultFirst.GetVehicleLicenseResultResponse response) {
                    responseTime = System.currentTimeMillis();
                    if (null != response) {
                        onVehicleLicenseResult(response, response.result);
                        WLogger.d(TAG, "网络返回数据处理：" + (System.currentTimeMillis() - responseTime));
                    } else {
                        ocrSdk.setErrorCode("-30000");
                        ocrSdk.setErrorMsg("内部服务异常");
                        WLogger.i(TAG, "baseResponse is null！");
                        handleFailure("1");
                    }
                }
            });
        }

    }

    /**
     * Shows a hint at most once per timeLimit window and only when the text changes. The update
     * runs on the UI thread, which also closes the window and schedules resetTipRunnable.
     */
    private void showTip(final String tip) {
        // Requires the mask view's current tip to be non-null, because equals is called on it.
        if (!maskView.getTipInfo().equals(tip)) {
            if (tipReady) {
                // tipReady is read on the calling thread but cleared on the UI thread. A second
                // call before that post runs can therefore queue another update.
                ThreadOperate.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        maskView.setTipInfo(tip);
                        maskView.invalidate();
                        tipReady = false;
                        if (handler != null) {
                            handler.postDelayed(resetTipRunnable, timeLimit);
                        }
                    }
                });
            }
        }
    }

    /**
     * Driver-licence images always go to frontImageFile. A save failure reopens the gate for the
     * next frame.
     */
    private void saveAndUploadDriverLicense(byte[] data) {
        boolean ret = saveYuvToJpeg(data, frontImageFile);
        if (ret) {
            uploadDriverLicense(frontImageFile);
        } else {
            allowNextFrame();
        }
    }

    // NV21 数据顺时针旋转90度
    private byte[] rotateYuv(byte[] src, int width, int height) {

        // The output has the NV21 size of width·height luma bytes plus half that for chroma. width
        // must be even for the chroma loop to pair bytes correctly.
        byte[] dest = new byte[width * height * 3 / 2];
        int i = 0;
        // Luma pass: each source column x, read bottom to top, becomes output row x, which rotates
        // clockwise. Example with width 4 and height 2: dest[0] = src[4] and dest[1] = src[0].
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                dest[i++] = src[y * width + x];
            }
        }
        // Chroma pass: it fills from the end of the buffer backwards, taking byte pairs from the
        // rightmost column inward and, within a column, from the top row down. Writing x before
        // x−1 while moving backwards keeps each pair in its original order in memory.
        i = dest.length - 1;
        for (int x = width - 1; x > 0; x = x - 2) {
            for (int y = 0; y < height / 2; y++) {
                dest[i--] = src[width * height + y * width + (x)];
                dest[i--] = src[width * height + y * width + (x - 1)];
            }
        }
        return dest;
    }

    /**
     * Prepares the per-session state: output files, guide box, blur threshold, result holders, and
     * the SDK's size, frame-count and hint-delay limits. It assumes activity is non-null, since
     * the constructor resolved the weak reference just before.
     */
    private void initialize() {
        detectedFrames = 0;
        maskView = activity.getPreviewMaskView();
        ocrSdk = WbCloudOcrSDK.getInstance();
        // Images go to an ocr folder under the app's private files directory. The folder is
        // created if missing; a mkdirs failure is not checked.
        String dir = activity.getFilesDir().getAbsolutePath() + "/ocr/";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }

        // createNewFile errors are only printed. saveYuvToJpeg will report a failure later if the
        // file cannot be written.
        frontImageFile = new File(dir + "No_1.jpg");
        if (!frontImageFile.exists()) {
            try {
                frontImageFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //CameraHelper 相机辅助类，屏幕和相机的尺寸信息从这里获取
        cameraHelper = CameraHelper.getInstance(activity.getApplicationContext());
        screenSize = cameraHelper.getScreenResolution();
        // Only non-bank modes get a back-side file, so bank capture must never reach a path that
        // uses backImageFile.
        if (!isBankCard) {
            backImageFile = new File(dir + "No_2.jpg");
            if (!backImageFile.exists()) {
                try {
                    backImageFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The guide box for ID cards, driver licences and vehicle licences; the bank-card box
            // is chosen in the else branch. This box also sets rectSize for the size check.
            captureRect = cameraHelper.getIdCardFrameRect(screenSize);//相机扫描所需要的方框

            blurThreshold = ocrSdk.getIdCardBlur();

            if (captureMode == 0) {
                idCardResult = ocrSdk.getResultReturn();
            } else if (captureMode == 3) {
                vehicleOriginalResult = ocrSdk.getVehicleLicenseResultOriginal();
                vehicleTranscriptResult = ocrSdk.getVehicleLicenseResultTranscript();
            }
        } else {

            // 银行卡扫描方框
            captureRect = cameraHelper.getBankCardFrameRect(screenSize);
            blurThreshold = ocrSdk.getBankCardBlur();
            blurThreshold = 0.55f;
            bankCardResult = ocrSdk.getBankCardResult(); // OCR结果
        }

        // These three SDK values are read once. Later changes on the SDK do not reach an existing
        // CardCapture.
        sizePercent = ocrSdk.getSizePercent();
        frameCountLimit = ocrSdk.getFrameCount();
        timeLimit = ocrSdk.getTimeLimit();
    }

    /**
     * Uploads a driver-licence image with a single request kind. A transport failure ends the
     * capture, and a null response is a retryable internal error.
     */
    private void uploadDriverLicense(File imageFile) {
        uploadStartTime = System.currentTimeMillis();
        GetDriverLicenseResult.requestExec("api/driverlicenseocrapp/upload?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(), imageFile, new WeReq.WeCallback() {
            @Override
            public void onStart(WeReq weReq) {

            }

            @Override
            public void onSuccess(WeReq weReq, Object o) {

                onResponse(weReq, (GetDriverLicenseResult.GetDriverLicenseResultResponse) o);

            }

            @Override
            public void onFailed(WeReq weReq, int i, int i1, String s, IOException e) {
                responseTime = System.currentTimeMillis();
                ocrSdk.setErrorCode("100101");
                ocrSdk.setErrorMsg("网络出小差啦");
                WLogger.i(TAG, "user no net！" + s);
                handleFailure("0");
            }

            @Override
            public void onFinish() {

            }

            public void onResponse(WeReq weReq, GetDriverLicenseResult.GetDriverLicenseResultResponse response) {
                responseTime = System.currentTimeMillis();
                if (null != response) {
                    onDriverLicenseResult(response, response.result);
                } else {
                    ocrSdk.setErrorCode("-30000");
                    ocrSdk.setErrorMsg("内部服务异常");
                    WLogger.i(TAG, "内部服务异常");
                    handleFailure("1");
                }
            }
        });
    }

    /**
     * Picks the file and cardType from the side the activity is showing, then saves and uploads.
     * Any save failure falls through to reopen the frame gate.
     */
    private void saveAndUploadIdCard(byte[] data) {
        File file;
        boolean isFront = activity.isFrontSide();
        cardType = isFront ? "0" : "1";
        if (isFront) {
            boolean ret = saveYuvToJpeg(data, frontImageFile);
            if (ret) {
                file = frontImageFile;
                uploadIdCard(file);
                return;
            }
        } else {
            boolean ret = saveYuvToJpeg(data, backImageFile);
            if (ret) {
                file = backImageFile;
                uploadIdCard(file);
                return;
            }
        }
        allowNextFrame();
    }

    /**
     * The only place the gate reopens. The next onPreviewFrame call after this posts a new frame.
     */
    private void allowNextFrame() {
        frameReady = true;
    }

    /**
     * Number of frames that passed blur, outline and size checks since initialize.
     */
    public long getDetectedFrames() {
        return detectedFrames;
    }

    /**
     * Uploads a bank-card image and routes the reply to onBankCardResult. A network failure
     * finishes with error 100101.
     */
    private void uploadBankCard(File imageFile) {
        uploadStartTime = System.currentTimeMillis();
        GetBankCardResult.requestExec("api/bankcardocrapp/upload?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(), imageFile, new WeReq.WeCallback() {

            @Override
            public void onStart(WeReq weReq) {

            }

            @Override
            public void onSuccess(WeReq weReq, Object o) {

                onResponse(weReq, (GetBankCardResult.GetBankCardResultResponse) o);
            }

            @Override
            public void onFailed(WeReq weReq, int i, int i1, String s, IOException e) {
                responseTime = System.currentTimeMillis();
                ocrSdk.setErrorCode("100101");
                ocrSdk.setErrorMsg("网络出小差啦");
                WLogger.i(TAG, "user no net！" + s);
                handleFailure("0");
            }

            @Override
            public void onFinish() {

            }

            public void onResponse(WeReq weReq, GetBankCardResult.GetBankCardResultResponse response) {
                responseTime = System.currentTimeMillis();
                if (null != response) {
                    onBankCardResult(response, response.result);
                } else {
                    ocrSdk.setErrorCode("-30000");
                    ocrSdk.setErrorMsg("内部服务异常");
                    WLogger.i(TAG, "内部服务异常");
                    handleFailure("1");
                }
            }
        });

    }

    /**
     * Same shape as saveAndUploadIdCard. It records "1" or "2" for Param, and front pages go to
     * frontImageFile, back pages to backImageFile.
     */
    private void saveAndUploadVehicleLicense(byte[] data) {
        boolean isFront = activity.isFrontSide();
        vehicleLicenseSide = isFront ? "1" : "2";
        File file;
        if (isFront) {
            boolean ret = saveYuvToJpeg(data, frontImageFile);
            if (ret) {
                file = frontImageFile;
                uploadVehicleLicense(file);
                return;
            }
        } else {
            boolean ret = saveYuvToJpeg(data, backImageFile);
            if (ret) {
                file = backImageFile;
                uploadVehicleLicense(file);
                return;
            }
        }
        allowNextFrame();
    }

    /**
     * Must be called before the camera delivers frames. onPreviewFrame posts to this handler, and
     * processPreviewFrame and saveYuvToJpeg read the previewResolution set here.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
        previewResolution = cameraHelper.getCameraResolution();
    }

    /**
     * Runs on the camera's callback thread. When the gate is open, it closes the gate and hands
     * the frame to the handler; frames arriving while the gate is closed are dropped.
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        try {
            if (frameReady) {
                frameReady = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the camera reference captured from this call is checked; it is not
                        // asked whether preview is still running.
                        if (null == camera) {
                            return;
                        }
                        // The frame is processed at the cached preview resolution, not at a size
                        // read from the camera.
                        processPreviewFrame(data, previewResolution.x, previewResolution.y);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera preview size in landscape orientation (x is the long side), set by setHandler and
     * read by every processing and saving step.
     */
    private Point previewResolution;
}

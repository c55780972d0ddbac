/** Stand-in for the OCR library's GetVehicleLicenseResultFirst (not served by any registry here): the upload of one card image. */
package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;

public class GetVehicleLicenseResultFirst {
    public static class GetVehicleLicenseResultResponse extends BaseResponse {
        public VehicleLicenseResult result;
    }

    /** Uploads the image to the OCR server; there is none here, so the callback hears a network failure. */
    public static void requestExec(String path, File image, WeReq.WeCallback<GetVehicleLicenseResultResponse> callback) {
        WeReq.fail(path, callback);
    }
}

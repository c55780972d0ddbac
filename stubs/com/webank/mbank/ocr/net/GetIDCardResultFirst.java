/** Stand-in for the OCR library's GetIDCardResultFirst (not served by any registry here): the upload of one card image. */
package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;

public class GetIDCardResultFirst {
    public static class GetIDCardResultFirstResponse extends BaseResponse {
        public Result result;
    }

    /** Uploads the image to the OCR server; there is none here, so the callback hears a network failure. */
    public static void requestExec(String path, File image, WeReq.WeCallback<GetIDCardResultFirstResponse> callback) {
        WeReq.fail(path, callback);
    }
}

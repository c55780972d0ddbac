/*
 * Wraps the two server calls of the verification flow. getOcrParam posts type and id to the
 * tickets endpoint, and getOcrResult posts the id to the result endpoint; the base service adds
 * common parameters to both. Each response is parsed with Gson into OCRBean and routed to the
 * caller's ReqCallback. A true success flag goes to onSuccess; otherwise onFail gets the errno and
 * content.
 */
package com.lanlanix.youtan.ocr;

import com.google.gson.Gson;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;

import okhttp3.Call;

public class OcrService extends BaseHttpService {

    /**
     * Lazily created shared instance, guarded by double-checked locking in getInstance.
     */
    private static OcrService orcService;
    /**
     * Type values sent to the server. FaceVerifyHelper also compares against them to pick the next
     * step.
     */
    static final String TYPE_OCR = "ocr";
    static final String TYPE_FACE = "face";

    private OcrService() {
    }

    public static OcrService getInstance() {
        if (orcService == null) {
            synchronized (OcrService.class) {
                if (orcService == null) {
                    orcService = new OcrService();
                }
            }
        }
        return orcService;
    }

    /**
     * Network errors become onFail(-1, exception text).
     */
    void getOcrParam(String type, String id, final ReqCallback<OCRBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), OcrApi.GET_OCR_PARAM(MiChatApplication.HOST))
                .addParams("type", type)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // Several failures throw here: a parse error, a non-numeric errno in
                        // Integer.parseInt, or a null bean from an empty body. Each is reported as
                        // onFail(-1, exception text).
                        try {
                            OCRBean ocrBean = new Gson().fromJson(response, OCRBean.class);
                            if (ocrBean.isSuccess()) {
                                callback.onSuccess(ocrBean);
                            } else {
                                callback.onFail(Integer.parseInt(ocrBean.getErrno()), ocrBean.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Queries the final result for an order id. The parsed OCRBean is passed on as a plain Object,
     * and its caller only uses success or failure.
     */
    void getOcrResult(String id, final ReqCallback<Object> callback) {
        addCommonParams(MichatOkHttpUtils.post(), OcrApi.GET_OCR_RESULT(MiChatApplication.HOST))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            OCRBean ocrResult = new Gson().fromJson(response, OCRBean.class);
                            if (ocrResult.isSuccess()) {
                                callback.onSuccess(ocrResult);
                            } else {
                                callback.onFail(Integer.parseInt(ocrResult.getErrno()), ocrResult.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }
}

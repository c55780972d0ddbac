/*
 * Uploads photos, verification data and chat media to the backend and turns each string reply into
 * callback results. Every method starts from a MichatOkHttpUtils post, passes it through the
 * inherited addCommonParams, adds its own fields and runs it asynchronously. Most replies go
 * through parseResponseResult, and a success with jsonData is decoded by Gson into a bean;
 * uploadPicture instead decodes the whole body and checks its errno. Transport errors and parse
 * exceptions become failure code -1 with a fixed message. The voice and video variants pass their
 * message bean back into every callback so that each result can be matched to its message.
 */
package com.lanlanix.youtan.upload;

import com.google.gson.Gson;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.bean.MessageVideoBean;
import com.lanlanix.youtan.chat.bean.MessageVoiceBean;
import com.lanlanix.youtan.common.api.FileApi;
import com.lanlanix.youtan.common.api.PhotoApi;
import com.lanlanix.youtan.common.api.UserApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.callback.UploadVideoCallback;
import com.lanlanix.youtan.common.callback.UploadVoiceCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.login.entity.UploadPicture;
import com.lanlanix.youtan.personal.entity.DemandPhoBean;
import com.lanlanix.youtan.personal.entity.UpLoadBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.mm.framework.klog.KLog;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * Holds no state of its own beyond TAG, so each call builds and runs an independent request and
 * several uploads can be in flight at once.
 */
public class UploadFileService extends BaseHttpService {
    /**
     * Log tag for every KLog call in the callbacks below.
     */
    public static final String TAG = "UploadFileService";

    /**
     * 上传头像
     *
     * @param mediatype
     * @param file
     * @param callback
     */
    public void uploadHead(String mediatype, File file, final ReqCallback<String> callback) {
        // The file goes out as the multipart part "attachment" under its own file name, alongside
        // mediatype and the common fields added first by addCommonParams.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().ADD_PHOTO(MiChatApplication.HOST))
                .addParams("mediatype", mediatype)
                .addFile("attachment", file.getName(), file).build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // A network or transport failure reaches the caller only as code -1 and a
                        // fixed message; the exception text is written to the log alone.
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        try {
                            // parseResponseResult can throw on a malformed body, and the catch
                            // below reports that as the same -1 failure as a transport error.
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, "上传失败");
                        }
                    }
                });
    }

    /*认证接口*/
    public void uploadAuth(String userid, List<QiniuUploadParams> uploadParami, final ReqCallback<Object> callback) {
        // No file part is attached; upload_list carries the params list serialized to a JSON array
        // by a fresh Gson.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().UP_LOAD_AUTH())
                .addParams("image", userid)
                .addParams("upload_list", new Gson().toJson(uploadParami))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "认证失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            // The raw content string is the result on success, and the same
                            // content becomes the failure message otherwise, in both cases with
                            // code -1 on failure.
                            if (result.isSuccess()) {
                                callback.onSuccess(result.getContent());
                            } else {
                                callback.onFail(-1, result.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, "认证失败");
                        }
                    }
                });
    }
    /**
     * Sends mediatype, the getsmallpic value and the params list as JSON, then on success decodes
     * jsonData into an UpLoadBean for the caller.
     */
    public void uploadFile(String mediatype, String getsmallpic, List<QiniuUploadParams> uploadParami, final ReqCallback<UpLoadBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPLOAD(MiChatApplication.HOST))
                .addParams("mediatype", mediatype)
                .addParams("getsmallpic", getsmallpic)
                .addParams("upload_list",new Gson().toJson(uploadParami))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "上传失败");

                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            // A reply flagged as a success but carrying no jsonData is treated as
                            // a failure and reported with the server's content, so onSuccess only
                            // receives a decoded bean.
                            if (result.isSuccess() && result.getJsonData() != null) {
                                // This uses the gson instance from the base class, and malformed
                                // jsonData throws into the catch, which becomes the generic -1
                                // failure.
                                UpLoadBean upLoadBean = gson.fromJson(result.getJsonData(), UpLoadBean.class);
                                callback.onSuccess(upLoadBean);
                            }else {
                                callback.onFail(-1,result.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, "上传失败");

                        }
                    }
                });
    }
    /*上传照片到后台*/

    public void uploadPicture(File file, final ReqCallback<UploadPicture> callback){
        // The field values are fixed: mediaType "image" (camel-cased here, unlike the mediatype
        // key in the other methods) and isClip "Y", with the file as "attachment".
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPPICTURE())
                .addParams("mediaType","image")
                .addParams("isClip","Y")
                .addFile("attachment", file.getName(), file ).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // The reply is not run through parseResponseResult. If the body is empty,
                        // Gson returns null, and the getErrno call then throws into the catch,
                        // which reports it as the -1 failure.
                        try {
                        UploadPicture uploadPicture = new Gson().fromJson(response, UploadPicture.class);
                        // errno 0 means success. Any other errno is passed through as the failure
                        // code, so a reply with errno 3 calls onFail(3, content) rather than the
                        // -1 used elsewhere.
                        if (uploadPicture.getErrno()==0){
                            callback.onSuccess(uploadPicture);
                        }else {
                            callback.onFail(uploadPicture.getErrno(),uploadPicture.getContent());
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, "上传失败");
                        }
                    }
                });
    }

    /**
     * Builds the same request and applies the same parsing rules as uploadFile. messageVoiceBean
     * is handed back on every path so that the caller learns which voice message the outcome
     * belongs to.
     */
    public void uploadVoiceFile(String mediatype, File file, String getsmallpic, List<QiniuUploadParams> uploadParami,final MessageVoiceBean messageVoiceBean, UploadVoiceCallback<UpLoadBean> callback){
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPLOAD(MiChatApplication.HOST))
                .addParams("mediatype", mediatype)
                .addParams("getsmallpic", getsmallpic)
                .addParams("upload_list",new Gson().toJson(uploadParami))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        // The failure carries the message bean too, keeping the result tied to the
                        // message that started the upload.
                        callback.onFail(-1, "上传失败", messageVoiceBean);

                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess() && result.getJsonData() != null) {
                                UpLoadBean upLoadBean = gson.fromJson(result.getJsonData(), UpLoadBean.class);
                                // The decoded bean and the original message bean arrive together,
                                // so the caller needs no lookup to pair them.
                                callback.onSuccess(upLoadBean,messageVoiceBean);
                            }else {
                                callback.onFail(-1,result.getContent(), messageVoiceBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, "上传失败", messageVoiceBean);

                        }
                    }
                });
    }

    /**
     * This is the video counterpart of uploadVoiceFile. Its parameter order puts the params list
     * before getsmallpic, but the form fields are still sent in the same order as in the other
     * uploads.
     */
    public void uploadVideoFile(String mediatype, List<QiniuUploadParams> uploadParami, String getsmallpic,final MessageVideoBean messageVideoBean, UploadVideoCallback<UpLoadBean> callback){
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPLOAD(MiChatApplication.HOST))
                .addParams("mediatype", mediatype)
                .addParams("getsmallpic", getsmallpic)
                .addParams("upload_list",new Gson().toJson(uploadParami))
                .build()
                .execute(new com.lanlanix.youtan.common.http.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "上传失败", messageVideoBean);

                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            // As in uploadFile, a success without jsonData goes to onFail with the
                            // server content instead of reaching onSuccess.
                            if (result.isSuccess() && result.getJsonData() != null) {
                                UpLoadBean upLoadBean = gson.fromJson(result.getJsonData(), UpLoadBean.class);
                                callback.onSuccess(upLoadBean,messageVideoBean);
                            }else {
                                callback.onFail(-1,result.getContent(), messageVideoBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A decoding error reports the generic message and still passes
                            // messageVideoBean back, so every outcome identifies its message.
                            callback.onFail(-1, "上传失败", messageVideoBean);

                        }
                    }
                });

    }

    /*上传索要照片的附件*/

    public void askPhotoFile(File file, final ReqCallback<DemandPhoBean> callback){
        // Only the file, as "attachment", is sent along with the common fields. No media type or
        // flags are added.
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().ASKPHOTO(MiChatApplication.HOST))
                .addFile("attachment", file.getName(), file ).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "上传失败");

                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            // On success, jsonData is decoded into a DemandPhoBean. A non-success
                            // reply or a missing jsonData reports the server content with -1, and
                            // a parse error reports the fixed message.
                            if (result.isSuccess() && result.getJsonData() != null) {
                                DemandPhoBean demandPhoBean = gson.fromJson(result.getJsonData(), DemandPhoBean.class);
                                callback.onSuccess(demandPhoBean);
                            }else {
                                callback.onFail(-1,result.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, "上传失败");

                        }
                    }
                });
    }

}

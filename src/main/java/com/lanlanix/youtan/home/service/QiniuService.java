/*
 * Uploads files to Qiniu cloud storage. Upload tokens are fetched by POST from the app's token
 * endpoint and cached in a static map keyed by the request parameters, and UploadManager sends
 * files with them. upload sends one file and sorts the result into success, an expired token
 * (status 401) or failure. batchUpload chains uploads one file at a time through the success
 * callback and collects results in a shared list. qiniuUpload reuses a cached token or fetches
 * one, and executeUpload fetches a new token and uploads again when the old one has expired.
 */
package com.lanlanix.youtan.home.service;

import android.util.Log;

import com.google.gson.Gson;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.personal.model.QiniuFileBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// 七牛上传文件服务
// 先通过token接口 获取token并存入map,然后再调用upload上传文件,根据接口返回的token失效信息去重新获取token
public class QiniuService extends BaseHttpService {
    private final String TAG = getClass().getSimpleName();
    private static QiniuService qiniuService;
    /**
     * Shared by every caller: a key maps to null while a fetch for it is in flight, then to the
     * parsed token.
     */
    private static Map<String, QiniuToken> tokenMap = new HashMap<>();
    public final static String KEY = "key";
    public final static String HASH = "hash";
    public final static String FILE_SIZE_OUT_LIMIT = "文件大小超出限制";
    public final static int TOKEN_EXPIRED = 401;    //token失效
    public static final String QINIU_VIDEO_THUMB = "?vframe/png/offset/0"; //保存路径的地址获取七牛视频缩略图尾缀
    /**
     * Created once in init and reused for every upload through the single instance.
     */
    private UploadManager uploadManager;
    private static final Gson gson = new Gson();

    private QiniuService() {
        init();
    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls still get one
     * object.
     */
    public static synchronized QiniuService getInstance() {
        if (qiniuService == null) {
            qiniuService = new QiniuService();
        }
        return qiniuService;
    }

    public void init() {
        uploadManager = new UploadManager();
    }

    public interface IQiniuToken {
        void onResponse(QiniuToken qiniuToken);

        void onFailure();
    }

    public interface IQiniuUpload {
        void onSuccess(ResponseInfo info, JSONObject response);

        void onTokenExpired();  //token超时或无效

        void onFailure(ResponseInfo info);
    }

    public interface IQiniuUploadRes {
        void onSuccess(QiniuToken qiniuToken, ResponseInfo info, JSONObject response, List<QiniuUploadParams> qiniuUploadParamsList);

        void onFailure(ResponseInfo info);
    }

    public interface IQiniuBatchUpload {
        void onSuccess(List<QiniuUploadParams> qiniuUploadParamsList);

        void onFailure(ResponseInfo info);
    }

    // 从map中取已缓存的token
    public synchronized QiniuToken getQiNiuToken(String type, String file_type, String form) {
        // The key is the three parameters joined with no separator, e.g. "upload" + "image" +
        // "head" gives "uploadimagehead"; the result is null if no token was ever fetched or a
        // refetch is pending.
        String key = type + file_type + form;
        return tokenMap.get(key);
    }

    public synchronized void getQiNiuToken(String type, String file_type, String form, IQiniuToken iQiniuToken) {
        String key = type + file_type + form;
        // Clearing the entry first makes the cached lookup return null until this fetch succeeds,
        // so callers fetch again rather than reuse the old token.
        tokenMap.put(key, null);
        OkHttpClient httpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("type", type)
                .add("file_type", file_type)
                .add("form", form)
                .build();
        Request request = new Request.Builder()
                .url(HttpApi.File.QI_NIU_TOKEN)
                .post(requestBody)
                .build();
        // enqueue returns at once; the callbacks run later on OkHttp's worker thread, outside this
        // method's lock, so iQiniuToken is called off the main thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "<<<<e=" + e);
                iQiniuToken.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply leaves the map entry null and reports failure without any
                // detail.
                if (response.isSuccessful()) {
                    // body().string() reads the whole reply and can be consumed only once.
                    String json = response.body().string();
                    QiniuToken qiniuToken = gson.fromJson(json, QiniuToken.class);
                    tokenMap.put(key, qiniuToken);
                    iQiniuToken.onResponse(qiniuToken);
                } else {
                    iQiniuToken.onFailure();
                }
            }
        });
    }

    /**
     * 七牛上传文件
     *
     * @param file       文件
     * @param fileName   文件名
     * @param iQiniuUpload 回调
     */
    public synchronized void upload(File file, String fileName, QiniuToken qiniuToken, final IQiniuUpload iQiniuUpload) {
        // getSize is the byte limit carried by the token; a larger file is rejected before any
        // network call, with onFailure(null) instead of a ResponseInfo. E.g. a 6,000,000-byte file
        // under a 5,000,000 limit never reaches UploadManager.
        if (file.length() > qiniuToken.getSize()) {
            iQiniuUpload.onFailure(null);
        } else {
            final String extension = FileUtil.getFileExtension(file);
            // The stored key gets the local file's extension, e.g. "head/abc" plus "jpg" becomes
            // "head/abc.jpg".
            fileName = fileName + "." + extension;
            uploadManager.put(file, fileName, qiniuToken.getToken(),
                    new UpCompletionHandler() {
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                iQiniuUpload.onSuccess(info, res);
                            } else {
                                // Only status 401 counts as an expired token, which lets callers
                                // refetch; every other error goes to onFailure with its info.
                                if (info.statusCode == TOKEN_EXPIRED) {
                                    iQiniuUpload.onTokenExpired();
                                } else {
                                    iQiniuUpload.onFailure(info);
                                }
                            }
                        }
                    }, null);
        }
    }

    /**
     * Holds the results of the batch in progress; starting a batch at index 0 clears it, and
     * onSuccess hands out this same list object.
     */
    private List<QiniuUploadParams> qiniuUploadParamsList = new ArrayList<>();

    /**
     * 进行循环上传
     */
    public synchronized void batchUpload(final List<QiniuFileBean> qiniuFileBeanList, final int index, final QiniuToken qiniuToken, final String type, final IQiniuBatchUpload iQiniuBatchUpload) {
        // Callers start at index 0, and each successful upload calls back in with index + 1, so
        // files go up strictly in order, one at a time.
        if (index == 0) {
            qiniuUploadParamsList.clear();
        }
        // Reached once every file is uploaded, and an empty input list succeeds at once with an
        // empty list. E.g. with three files, indexes 0, 1 and 2 upload and index 3 reports
        // success.
        if (index == qiniuFileBeanList.size()) {
            iQiniuBatchUpload.onSuccess(qiniuUploadParamsList);
            return;
        }

        final File file = qiniuFileBeanList.get(index).getFile();
        final String fileName = qiniuFileBeanList.get(index).getFileName();

        upload(file, fileName, qiniuToken, new IQiniuUpload() {
            @Override
            public void onSuccess(ResponseInfo info, JSONObject response) {
                String name = null, hash = null, imgUrl = null;
                // On a JSONException the entry is still added, keeping whichever fields were read
                // before the exception.
                try {
                    imgUrl = qiniuToken.getCdnhost();
                    name = response.getString(KEY);
                    hash = response.getString(HASH);
                    imgUrl += name;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage() + "");
                }
                QiniuUploadParams qiniuUploadParams = new QiniuUploadParams();
                qiniuUploadParams.setType(type);
                qiniuUploadParams.setSize(file.length() + "");
                qiniuUploadParams.setName(name);
                qiniuUploadParams.setHash(hash);
                // For videos the CDN address is the video itself, and the image address is the
                // same address plus the frame suffix, e.g. cdnhost + "v/a.mp4" +
                // QINIU_VIDEO_THUMB.
                if (type.equals("video")) {
                    qiniuUploadParams.setVideoUrl(imgUrl);
                    qiniuUploadParams.setImgUrl(imgUrl + QINIU_VIDEO_THUMB);
                } else {
                    qiniuUploadParams.setImgUrl(imgUrl);
                }
                qiniuUploadParamsList.add(qiniuUploadParams);
                batchUpload(qiniuFileBeanList, index + 1, qiniuToken, type, iQiniuBatchUpload);
            }

            @Override
            public void onTokenExpired() {
                Log.i(TAG, "onTokenExpired: ");
                // The batch stops at the first expired token or failure, and results collected so
                // far are not reported.
                iQiniuBatchUpload.onFailure(null);
            }

            @Override
            public void onFailure(ResponseInfo info) {
                iQiniuBatchUpload.onFailure(info);
            }
        });
    }

    /***
     * 七牛上传文件[不需要在调用方进行token获取]
     * @param file
     * @param fileType  上传文件类型 可能值 "image" "video"
     * @param qiniuUploadRes
     */
    public synchronized void qiniuUpload(final File file, String type, final String fileType, final String token, final IQiniuUploadRes qiniuUploadRes) {
        // Uses the cached token for "upload"/"video"/"head" when one is present; otherwise it
        // fetches a token before uploading.
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload", "video", "head");
        if (qiniuToken != null) {
            executeUpload(file, fileType, qiniuToken, qiniuUploadRes);
        } else {
            getNewUploadToken(file, fileType,  qiniuUploadRes);
        }
    }

    private void getNewUploadToken(final File file, final String fileType, final IQiniuUploadRes qiniuUploadRes) {
        // Always fetches a fresh token, which also replaces the cached one for these parameters,
        // and then uploads with it.
        qiniuService.getQiNiuToken("upload", "image", "head", new IQiniuToken() {
            @Override
            public void onResponse(QiniuToken qiniuToken) {
                executeUpload(file, fileType , qiniuToken, qiniuUploadRes);
            }
            @Override
            public void onFailure() {
                qiniuUploadRes.onFailure(null);
            }
        });
    }

    private void executeUpload(final File file, final String fileType , final QiniuToken qiniuToken, final IQiniuUploadRes qiniuUploadRes) {
        // The object key is the token's save path plus MD5Utils.encrypt16 of the current time in
        // milliseconds joined with the file name, so repeated uploads of one file get different
        // inputs.
        String fileName = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, fileName, qiniuToken, new IQiniuUpload() {
            @Override
            public void onSuccess(ResponseInfo info, JSONObject response) {
                String name = null, hash = null, imgUrl = null;
                try {
                    imgUrl = qiniuToken.getCdnhost();
                    name = response.getString(KEY);
                    hash = response.getString(HASH);
                    imgUrl += name;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike batchUpload, a response without key or hash ends this upload as a
                    // failure with null info.
                    qiniuUploadRes.onFailure(null);
                    Log.e(TAG, e.getMessage() + "");
                    return;
                }
                QiniuUploadParams qiniuUploadParams = new QiniuUploadParams();
                // The type is always recorded as "image"; fileType only decides whether the video
                // addresses are set.
                qiniuUploadParams.setType("image");
                qiniuUploadParams.setSize(file.length() + "");
                qiniuUploadParams.setName(name);
                qiniuUploadParams.setHash(hash);
                if (fileType.equals("video")) {
                    qiniuUploadParams.setVideoUrl(imgUrl);
                    qiniuUploadParams.setImgUrl(imgUrl + QINIU_VIDEO_THUMB);
                } else {
                    qiniuUploadParams.setImgUrl(imgUrl);
                }
                // A new one-item list is made per call, so separate single uploads never share
                // result state.
                List<QiniuUploadParams> qiniuUploadParamsList = new ArrayList<>();
                qiniuUploadParamsList.add(qiniuUploadParams);
                qiniuUploadRes.onSuccess(qiniuToken, info, response, qiniuUploadParamsList);
            }
            // Each expiry runs another fetch and upload through the same callbacks, and the new
            // token replaces the expired one in the cache.
            @Override
            public void onTokenExpired() {
                // 重新获取token后再上传一遍
                getNewUploadToken(file, fileType,  qiniuUploadRes);
            }

            @Override
            public void onFailure(ResponseInfo info) {
                qiniuUploadRes.onFailure(info);
            }
        });
    }
}

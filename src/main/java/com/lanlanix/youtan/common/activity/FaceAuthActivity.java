/*
 * Runs a verification screen that shows the user's avatar, asks the server for a verification
 * status and switches between the waiting, passed and not-passed panels. The user can replace the
 * avatar (request code 103) or take a selfie (request code 188). Both results come back through
 * onActivityResult and are uploaded by uploadAvatar. An avatar upload is then registered with the
 * server and saved to the session. A selfie is held in realHeadUrl and qiniuUploadParamsReal until
 * startFace sends it with uploadAuth. The status field, set from the server reply or by
 * restartFace, gates openCamera, and the static temp_* fields keep the latest uploaded avatar URLs
 * until a CancelAuthFace event closes the screen.
 */
package com.lanlanix.youtan.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.event.CancelAuthFace;
import com.lanlanix.youtan.chat.event.ImageDownLoadCallBack;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.event.RefreshMySelfInfoEvent;
import com.lanlanix.youtan.home.event.RefreshUnReadEvent;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.home.ui.widget.FaceAuthHintDialog;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.entity.AuthStatusBean;
import com.lanlanix.youtan.personal.entity.UpLoadBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.upload.UploadFileService;
import com.lanlanix.youtan.utils.DownLoadImageServiceUtils;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FaceAuthActivity extends MichatBaseActivity {

    @BindView(R.id.img_user_headpho)
    ImageView img_user_headpho;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.real_head_iv)
    ImageView real_head_iv;
    @BindView(R.id.face_auth_success_view)
    View successView;
    @BindView(R.id.review_view)
    View waitView;
    @BindView(R.id.start_face_view)
    View unAuthView;
    @BindView(R.id.review_tv)
    TextView reviewTv;
    @BindView(R.id.img_modify_head)
    ImageView img_modify_head;
    String TAG = FaceAuthActivity.class.getSimpleName();
    /**
     * URL of the last uploaded avatar, set in uploadAvatarSuccess and read by the commit callbacks
     * to redraw, save and download the avatar.
     */
    String userHeadPhoto = null;
    /**
     * Avatar URL from the "upload_headpho_url" extra; getIntentData turns a missing extra into ""
     * so the equals("") checks in initView never meet null.
     */
    String intentHeadPho = "";
    /**
     * Last avatar file fetched by downloadHeadpho; mHandler displays it when it receives message
     * 1.
     */
    public File downFile;
    /**
     * Static, so the values outlive this activity. They are filled only when an avatar upload
     * returns update_status "1" and cleared in onEventBus. openCamera counts a non-empty
     * temp_headpho as having an avatar.
     */
    public static String temp_headpho = "";
    public static String temp_smallheadpho = "";
    public static String temp_midleheadpho = "";
    /**
     * Result of the selfie upload; startFace submits only when both this and realHeadUrl are
     * non-null.
     */
    private List<QiniuUploadParams> qiniuUploadParamsReal;
    private String realHeadUrl;

    @Override
    protected void getIntentData() {
        intentHeadPho = getIntent().getStringExtra("upload_headpho_url");
        if (intentHeadPho == null) {
            intentHeadPho = "";
        }
    }

    /**
     * Starts a download of url; on success the file is copied to FileUtil.PRIVATE_HEAD_PATH and
     * kept in downFile, while a failure is ignored and leaves the previous downFile in place.
     */
    void downloadHeadpho(String url) {
        DownLoadImageServiceUtils service = new DownLoadImageServiceUtils(
                this, url, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                final File f = new File(FileUtil.PRIVATE_HEAD_PATH);
                //拷贝下载的图片到私有头像路径
                FileUtil.copyFile(file.getPath(), f.getPath());
                downFile = file;
            }

            @Override
            public void onDownLoadFailed() {
                // 图片加载失败
            }
        });
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.identity_verification);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.face_auth;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        tv_notice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_notice.getPaint().setAntiAlias(true);
        tv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog();
            }
        });
        // The intent URL wins. Otherwise the session avatar is shown, but a fresher temp_headpho
        // is what gets downloaded; e.g. intent "", session "a", temp "b" downloads "b" and
        // displays "a". With neither URL nothing is loaded here.
        if (!intentHeadPho.equals("")) {
            downloadHeadpho(intentHeadPho);
            setHeadpho(intentHeadPho);
        } else if (!UserSession.getSelfHeadpho().equals("")) {
            if (!temp_headpho.equals(""))
                downloadHeadpho(temp_headpho);
            else
                downloadHeadpho(UserSession.getSelfHeadpho());
            setHeadpho(UserSession.getSelfHeadpho());
        }
        //适配android7.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            reviewTv.setText(Html.fromHtml("您的头像<a><big><strong><font color='#FF5555'>未通过</font></strong></big>" +
                    "</a>系统审核，已为您提交进行<a><font color='#FF9415'>人工审核</font></a>，人工审核" +
                    "将在24小时内完成，审核结果会以官方系统 消息进行通知。", Html.FROM_HTML_MODE_COMPACT));
        } else {
            reviewTv.setText(Html.fromHtml("您的头像<a><big><strong><font color='#FF5555'>未通过</font></strong></big>" +
                    "</a>系统审核，已为您提交进行<a><font color='#FF9415'>人工审核</font></a>，人工审核" +
                    "将在24小时内完成，审核结果会以官方系统 消息进行通知。"));
        }
        // Runs after the views are configured because its callback toggles their visibility.
        setAuthStatus();
    }

    private void showHintDialog() {
        FaceAuthHintDialog hintDialog = new FaceAuthHintDialog();
        hintDialog.show(getSupportFragmentManager(), "FaceAuthHintDialog");
    }

    /**
     * 设置认证状态
     */
    private void setAuthStatus() {
        // Server status codes: 0 waiting, 1 passed, 2 not passed. Any other code is stored in
        // status but leaves the panels as they are. The avatar and selfie images are loaded
        // whatever the code.
        userService.getAuthStatus(new ReqCallback<AuthStatusBean>() {
            @Override
            public void onSuccess(AuthStatusBean authStatusBean) {
                // Stored before the switch so openCamera can refuse a new selfie while the status
                // is 0 or 1.
                status = authStatusBean.getStatus();
                switch (authStatusBean.getStatus()) {
                    case 0://等待审核
                        waitView.setVisibility(View.VISIBLE);
                        unAuthView.setVisibility(View.GONE);
                        successView.setVisibility(View.GONE);
                        img_modify_head.setVisibility(View.GONE);
                        break;
                    case 1://审核通过
                        successView.setVisibility(View.VISIBLE);
                        unAuthView.setVisibility(View.GONE);
                        waitView.setVisibility(View.GONE);
                        img_modify_head.setVisibility(View.GONE);
                        break;
                    case 2://未通过审核
                        waitView.setVisibility(View.GONE);
                        unAuthView.setVisibility(View.VISIBLE);
                        successView.setVisibility(View.GONE);
                        img_modify_head.setVisibility(View.VISIBLE);
                        break;

                }
                // 设置头像
                GlideInstance.with(FaceAuthActivity.this)
                        .load(authStatusBean.getAvatar())
                        .into(img_user_headpho);
                // 设置真人照片
                if (authStatusBean.getPhoto() == null || authStatusBean.getPhoto().length() == 0) {
                    real_head_iv.setVisibility(View.GONE);
                } else {
                    real_head_iv.setVisibility(View.VISIBLE);
                    GlideInstance.with(FaceAuthActivity.this)
                            .load(authStatusBean.getPhoto())
                            .into(real_head_iv);
                }
            }

            @Override
            public void onFail(int code, String err_msg) {
                // A null error message shows no toast at all.
                if (err_msg != null) {
                    showShortToast(err_msg);
                }
            }
        });
    }

    public void setHeadpho(String url) {
        // Glide must be called on the main thread and cannot start a load for a finishing
        // activity, so such calls are dropped. Skipping the memory cache stops a bitmap cached for
        // the same URL from being reused, and head_default is shown if the load fails.
        if (!Util.isOnMainThread() || isFinishing())
            return;
        GlideInstance.with(this)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL).
                priority(Priority.HIGH).error(R.drawable.head_default).into(img_user_headpho);
    }

    @OnClick(R.id.img_modify_head)
    public void replaceHead() {
        // Request code 103 is routed to uploadUserHeadPho in onActivityResult.
        PictureSelectorUtil.selectHeadPho(this, 103);
    }

    /**
     * 打开相机
     */
    @OnClick(R.id.camera_view)
    public void openCamera() {
        // Blocks the camera while verification is waiting (0) or passed (1). restartFace sets 111,
        // and any value other than 0 or 1 lets the check pass.
        if (status == 1 || status == 0) {
            return;
        }
        // A selfie is allowed only once an avatar exists, either saved in the session or just
        // uploaded into temp_headpho.
        if (UserSession.getSelfHeadpho().equals("") && temp_headpho.equals("")) {
            ToastUtil.showShortToastCenter(getResourceString(R.string.please_portrait));
        } else {
            PictureSelectorUtil.openCamera(this, 188);
        }
    }

    /**
     * 点击开始互动
     */
    @OnClick(R.id.start_face_iv)
    public void startFace() {
        // Both values are set together in uploadAvatar's selfie branch, so a missing one means no
        // selfie has been uploaded yet.
        if (realHeadUrl != null && qiniuUploadParamsReal != null) {
            uploadAuthSuccess(realHeadUrl, qiniuUploadParamsReal);
        } else {
            ToastUtil.showShortToastCenter("请先上传自拍照");
        }
    }

    /**
     * 重新上传
     */
    @OnClick(R.id.restart_face_iv)
    public void restartFace() {
        // Shows the not-passed layout locally without asking the server, and blanks the selfie
        // view. realHeadUrl and qiniuUploadParamsReal keep their earlier values.
        waitView.setVisibility(View.GONE);
        unAuthView.setVisibility(View.VISIBLE);
        successView.setVisibility(View.GONE);
        img_modify_head.setVisibility(View.VISIBLE);
        real_head_iv.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        status = 111;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and unknown request codes fall through with nothing done.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    // 个人头像编辑返回
                    uploadUserHeadPho(data);
                    break;
                case 188:
                    uploadAuthPho(data);
                    break;
            }
        }
    }

    /**
     * 本地裁剪完图片后上传七牛
     *
     * @param data
     */
    private void uploadAuthPho(Intent data) {
        // 进度条
        ProgressDialogUtils.showProgressDialog(this, getResourceString(R.string.uploading_picture));
        // Only the first picked item is used. The compressed file is preferred and the cropped
        // file is the fallback. With an empty list no upload starts.
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
        if (localMedias.size() != 0) {
            // 自拍照上传
            LocalMedia localMedia = localMedias.get(0);
            File compressFile;
            if (localMedia.isCompressed()) {
                compressFile = FileUtil.getFileByPath(localMedia.getCompressPath());
            } else {
                compressFile = FileUtil.getFileByPath(localMedia.getCutPath());
            }
            uploadAvatar(compressFile, true);
        }
    }

    /**
     * Clears both bitmap and drawable before setHeadpho so the old avatar is not shown while the
     * new one loads. Any exception is only printed.
     */
    void reset_img_user_headpho() {
        try {
            img_user_headpho.setImageBitmap(null);
            img_user_headpho.setImageDrawable(null);
            img_user_headpho.refreshDrawableState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its success callback redraws and downloads userHeadPhoto rather than the headpho argument,
     * posts the personal-page refresh and then opens the selfie camera with request code 188.
     */
    void commitUserHeadPho(String headpho, String url_md, String url_sm) {
        UserService.getInstance().setUserHeadpho(headpho, url_md, url_sm, new ReqCallback<String>() {
            @Override
            public void onSuccess(String str) {
                reset_img_user_headpho();
                setHeadpho(userHeadPhoto);
                downloadHeadpho(userHeadPhoto);
                //发通知
                EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
                PictureSelectorUtil.openCamera(FaceAuthActivity.this, 188);
            }

            @Override
            public void onFail(int code, String err_msg) {
                showShortToast(err_msg);
            }
        });
    }

    /**
     * 个人头像裁剪完上传
     *
     * @param headpho
     */
    private void commitUserHeadPic(String headpho) {
        // On success the new URL becomes the avatar everywhere it is kept: the session (saved and
        // set), AppConstants.SELF_HEAD_URL and the local file copy. Two events tell other screens
        // to refresh.
        UserService.getInstance().setUserHeadPic(headpho, new ReqCallback<String>() {
            @Override
            public void onSuccess(String str) {
                reset_img_user_headpho();
                setHeadpho(userHeadPhoto);

                UserSession.saveSelfHeadpho(userHeadPhoto);
                UserSession.setSelfHeadpho(userHeadPhoto);
                EventBus.getDefault().post(new RefreshMySelfInfoEvent());
                AppConstants.SELF_HEAD_URL = userHeadPhoto;

                downloadHeadpho(userHeadPhoto);
                //发通知
                EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            }

            @Override
            public void onFail(int code, String err_msg) {
                showShortToast(err_msg);
            }
        });
    }

    /**
     * 上传个人头像，裁剪完成上传七牛
     *
     * @param data
     */
    private void uploadUserHeadPho(Intent data) {
        // 进度条
        ProgressDialogUtils.showProgressDialog(this, getResourceString(R.string.uploading_picture));
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
        // Same media choice as uploadAuthPho, but with isAuthPho false so the result becomes the
        // avatar.
        if (localMedias.size() != 0) {
            // 头像上传
            LocalMedia localMedia = localMedias.get(0);
            File compressFile;
            if (localMedia.isCompressed()) {
                compressFile = FileUtil.getFileByPath(localMedia.getCompressPath());
            } else {
                compressFile = FileUtil.getFileByPath(localMedia.getCutPath());
            }
            uploadAvatar(compressFile, false);
        }
    }

    private QiniuService qiniuService = QiniuService.getInstance();
    /**
     * Starts at 0, so openCamera is blocked until setAuthStatus or restartFace changes it.
     */
    private int status = 0;
    /**
     * Message 1 draws downFile with every cache bypassed so a file rewritten at the same path is
     * read fresh; other messages go to the default handling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GlideInstance.with(FaceAuthActivity.this)
                            .load(Uri.fromFile(downFile))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .dontAnimate()
                            .into(img_user_headpho);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * isAuthPho picks what happens after the upload: true keeps the result as the selfie, false
     * registers it as the avatar. Both callbacks return early once the activity is finishing, so
     * no views or dialogs are touched after the screen closes.
     */
    private void uploadAvatar(final File file, final boolean isAuthPho) {
        qiniuService.qiniuUpload(file, "upload", "image", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo info) {
                if (LifeCycleUtil.isFinishing(FaceAuthActivity.this)) {
                    return;
                }
                // The log message treats a null info as a failure to get the upload token rather
                // than a failed transfer.
                if (info == null) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, info.toString());
                }
                if (isAuthPho) {
                    showShortToast("图片上传失败");
                } else {
                    showShortToast("头像上传失败");
                }
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, ResponseInfo info, JSONObject object, List<QiniuUploadParams> params) {
                if (LifeCycleUtil.isFinishing(FaceAuthActivity.this)) {
                    return;
                }
                if (isAuthPho) {
                    //自拍照上传成功
                    if (params != null && params.size() > 0 && params.get(0).getImgUrl() != null) {
                        realHeadUrl = params.get(0).getImgUrl();
                        qiniuUploadParamsReal = params;
                        // 显示自拍照
                        real_head_iv.setVisibility(View.VISIBLE);
                        GlideInstance.with(FaceAuthActivity.this)
                                .load(realHeadUrl)
                                .into(real_head_iv);
                    }
                    ProgressDialogUtils.closeProgressDialog();
                } else {
                    //头像上传成功
                    uploadAvatarSuccess(params);
                }
            }
        });
    }

    /**
     * 通知服务器开始真人互动
     */
    private void uploadAuthSuccess(String realHeadUrl, List<QiniuUploadParams> qiniuUploadParamsList) {
        //进度条
        ProgressDialogUtils.showProgressDialog(this, "真人认证中");
        UploadFileService uploadService = new UploadFileService();
        uploadService.uploadAuth(realHeadUrl, qiniuUploadParamsList, new ReqCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                ProgressDialogUtils.closeProgressDialog();
                setAuthStatus();
                if (result instanceof String) {
                    showShortToast(String.valueOf(result));
                }
            }

            @Override
            public void onFail(int code, String err_msg) {
                if (LifeCycleUtil.isFinishing(FaceAuthActivity.this)) {
                    return;
                }
                KLog.w(err_msg);
                showShortToast(err_msg);
                ProgressDialogUtils.closeProgressDialog();
                setAuthStatus();
            }
        });
    }

    /**
     * update_status "" commits the new URL as the avatar. "1" commits it as well and also records
     * all three sizes in the static temp fields. Any other value only closes the dialog and leaves
     * the avatar unchanged; e.g. "1" with url u sets userHeadPhoto and temp_headpho to u.
     */
    private void uploadAvatarSuccess(List<QiniuUploadParams> qiniuUploadParamsList) {
        UploadFileService uploadService = new UploadFileService();
        uploadService.uploadFile("image", "Y", qiniuUploadParamsList, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean result) {
                //进度条
                ProgressDialogUtils.closeProgressDialog();
                if (result.update_status.equals("")) {
                    commitUserHeadPic(result.url);
                    userHeadPhoto = result.url;
                }
                if (result.update_status.equals("1")) {
                    userHeadPhoto = result.url;
                    commitUserHeadPic(result.url);
                    //返回结果
                    temp_headpho = result.url;
                    temp_smallheadpho = result.smallurl;
                    temp_midleheadpho = result.midleurl;
                }
            }

            @Override
            public void onFail(int code, String err_msg) {
                KLog.w(err_msg);
                showShortToast(err_msg);
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    /**
     * 取消真人认证
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CancelAuthFace event) {
        // isDestroyed exists only from API 17, hence the version check. An activity already
        // finishing or destroyed is left alone, which also keeps the temp fields. Any exception is
        // only printed.
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            this.finish();
            temp_headpho = "";
            temp_smallheadpho = "";
            temp_midleheadpho = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops Glide's in-memory bitmaps, which the avatar views filled while skipping caches.
        Glide.get(this).clearMemory(); //清理内存缓存  可以在UI主线程中进行
        EventBus.getDefault().unregister(this);
    }

    /**
     * Initialised at construction, so it is ready before initView calls setAuthStatus. The avatar
     * commits use UserService.getInstance() instead.
     */
    private UserService userService = new UserService();
}

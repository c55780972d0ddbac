/*
 * Lets the user compose and publish a feed post made of up to nine pictures or a single video,
 * with a title, a visibility choice and a price value. Picked media are kept in the datas list.
 * TrendsType records what the post has become: "all" while nothing is picked, then "pic" or
 * "video", and it decides what a grid tap offers next. Publishing checks datas and the title, gets
 * an upload token from QiniuService, batch-uploads the files, then sends the returned upload
 * params with title, viewmode and price through UserService. Every outcome posts a
 * TrendEvent.addTrendEvent on EventBus; success closes the screen, failure re-enables the publish
 * button.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.MediaSelectorUtil;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.adapter.GridViewAddImgesAdpter;
import com.lanlanix.youtan.personal.entity.AddTrendCallbackBean;
import com.lanlanix.youtan.personal.entity.AddTrendsGridBean;
import com.lanlanix.youtan.personal.event.TrendEvent;
import com.lanlanix.youtan.personal.model.QiniuFileBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SoftInputUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;
import com.lanlanix.youtan.utils.zxing.QrCodeUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.qiniu.android.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class AddTrendsActivity extends MichatBaseActivity {
    /**
     * Simple class name, used as the log tag for upload and publish diagnostics.
     */
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_price)
    SuperTextView tvPrice;
    @BindView(R.id.tv_videomode)
    SuperTextView tvVideomode;
    @BindView(R.id.add_trends_verification)
    TextView mVerificationBtn;
    @BindView(R.id.add_trends_real_layout)
    LinearLayout mRealLayout;
    /**
     * Media picked for the post, handed to the grid adapter. Picture entries keep their file path
     * in coverUrl and leave url empty. Video entries keep the video path in url and the thumbnail
     * in coverUrl. Picture results are appended; any video result clears the list down to that one
     * entry.
     */
    private List<AddTrendsGridBean> datas = new ArrayList<>();
    private UserService userService = new UserService();

    /**
     * Sent as-is to the backend: "0" for the free option, otherwise the picker's full label text,
     * meaning the digits followed by the coins string.
     */
    private String price = "0";
    /**
     * Index of the last chosen price option, so the picker reopens on it.
     */
    private int pricenum = 0;
    /**
     * Visibility sent with the post; set to "public", "follower" or "chatters" by the sheet in
     * onViewClicked.
     */
    private String viewmode = "public";
    /**
     * Sheet position (1 to 3) of the last visibility choice.
     */
    private int viewmodenum = 0;
    /**
     * Remaining picture slots out of nine, recomputed just before each picture picker launch; for
     * example, 4 chosen pictures give 9 - 4 = 5.
     */
    private int count = 9;
    /**
     * Filled from etTitle in publishTrends and in exitActivity.
     */
    private String title = "";
    /**
     * Set once the editor holds media or title text; exitActivity then asks before leaving.
     */
    private boolean isDataChanged = false;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    /**
     * Kind of the post: "all" while empty, "pic" after pictures, "video" after a video. It drives
     * the grid tap routing and which upload path publishTrends takes.
     */
    private String TrendsType = "all";
    /**
     * Shared service instance for upload tokens and batch uploads.
     */
    private QiniuService qiniuService = QiniuService.getInstance();


    /**
     * Nothing is preloaded here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addtrends;
    }

    /**
     * Colours the status bar, decides whether the price row and the real-person verification row
     * are shown, then installs the grid. Visibility depends on AppConstants.IS_MI, on whether a
     * user id exists and, when one does, on the sex and verify fields returned by getUserinfo.
     */
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        String userid = UserSession.getUserid();
        //判断是否是米聊 米聊无认证无收费
        if (AppConstants.IS_MI) {
            // In the IS_MI build both rows are hidden without any lookup.
            tvPrice.setVisibility(View.GONE);
            mRealLayout.setVisibility(View.GONE);
        } else {
            if (StringUtil.isEmpty(userid)) {
                //未登陆
                if (AppConstants.SELF_SEX.equals("2")) {
                    // With no user id, the stored AppConstants.SELF_SEX decides: "2" shows the
                    // verification row, anything else hides it; the price row is hidden either
                    // way.
                    tvPrice.setVisibility(View.GONE);
                    mRealLayout.setVisibility(View.VISIBLE);
                } else {
                    tvPrice.setVisibility(View.GONE);
                    mRealLayout.setVisibility(View.GONE);
                }
            } else {
                // Requests the user's own profile; the header flags also ask for the photo, trend,
                // honor and gift sections.
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userid;
                param.getphotoheader = "Y";
                param.getphotoheader = "Y";
                param.gettrendheader = "Y";
                param.gethonorheader = "Y";
                param.getgiftheader = "Y";
                // Blocking progress dialog, closed again in the failure callback and in the
                // success callback once the activity is still alive.
                ProgressDialogUtils.showProgressDialog2(this, MiChatApplication.getContext().getResources().getString(R.string.loading));
                userService.getUserinfo(param, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam result) {
                        // The reply can arrive after the user has left, so view updates are
                        // skipped on a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        ProgressDialogUtils.closeProgressDialog();
                        //"sex":1,//1.男2.女 3其他
                        if (result.sex.equals("2")) {
                            // For sex "2", the verification row shows only when verify is not "1"
                            // (the inline note reads "1" as verified); other values of sex hide
                            // it.
                            tvPrice.setVisibility(View.GONE);
                            //"verify":1//是否认证"1"认证2未认证
                            if (result.verify.equals("1")) {
                                mRealLayout.setVisibility(View.GONE);
                            } else {
                                mRealLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvPrice.setVisibility(View.GONE);
                            mRealLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // A failed profile lookup only shows the server message, leaving the rows
                        // in their layout-default visibility.
                        ToastUtil.showShortToastCenter(AddTrendsActivity.this, message);
                        KLog.d(message);
                        ProgressDialogUtils.closeProgressDialog();
                    }
                });

            }
        }

        // The IS_MI build gets the picture-only grid; the other build also offers gallery video
        // and camera video.
        if (AppConstants.IS_MI) {
            setGridview1();
        } else {
            setGridview();
        }
    }


    /**
     * Binds datas to the adapter with a nine-item cap and routes each grid tap by TrendsType.
     * "all" opens a three-item sheet, "video" reopens the video picker with request code 107, and
     * "pic" opens the picture picker for the free slots with request code 106.
     */
    private void setGridview() {
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        gridViewAddImgesAdpter.setMaxImages(9);
        gridview.setAdapter(gridViewAddImgesAdpter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TrendsType.equals("all")) {
                    ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Sheet positions follow the order the items are added, starting at 1:
                            // 1 picture, 2 gallery video, 3 camera video.
                            switch (which) {
                                case 1:
                                    // Recomputed here so the picker never offers more than the
                                    // free slots; for example, an empty grid allows 9.
                                    count = 9 - (datas.size());
                                    PictureSelectorUtil.selectPictureForTrends(AddTrendsActivity.this, count, 106);
                                    break;
                                case 2:
                                    // Gallery and camera video come back through MediaSelectorUtil
                                    // callbacks rather than onActivityResult.
                                    selectVideo();
                                    break;
                                case 3:
                                    //录制视频
                                    selectVideoForCamara();
                                    break;
                            }
                        }
                    };

                    String cancelBtnString = MiChatApplication.getContext().getResources().getString(R.string.cancel);

                    // Only the cancel button or a touch outside dismisses the sheet, since
                    // setCancelable(false) is set.
                    new ActionSheetDialog(AddTrendsActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(cancelBtnString)
                            .addSheetItem(getResourceString(R.string.picture), ActionSheetDialog.SheetItemColor.Blue, listener)
                            .addSheetItem(getResourceString(R.string.video), ActionSheetDialog.SheetItemColor.Blue, listener)
                            .addSheetItem("拍摄视频", ActionSheetDialog.SheetItemColor.Blue, listener).show();
                } else if (TrendsType.equals("video")) {
                    // The result lands in onActivityResult case 107, which replaces the current
                    // video.
                    PictureSelectorUtil.selectVideoForTrends(AddTrendsActivity.this, 107);
                } else if (TrendsType.equals("pic")) {
                    // Same slot arithmetic as the sheet path; for example, 7 pictures leave 2.
                    count = 9 - (datas.size());
                    PictureSelectorUtil.selectPictureForTrends(AddTrendsActivity.this, count, 106);
                }
            }
        });
    }


    /**
     * Records a video with the camera. If anything comes back, it becomes the post's only item:
     * TrendsType turns to "video", the grid cap drops to 1, and datas is cleared before the bean
     * is added, so any earlier pictures are dropped.
     */
    private void selectVideoForCamara() {
        MediaSelectorUtil.Companion.selectFromCamara(this,new MediaSelectorUtil.Companion.SelectorResultLiener() {
            @Override
            public void selectorResult(@NotNull ArrayList<LocalMedia> selectList) {
                // An empty list, such as after backing out of the camera, leaves the post
                // unchanged.
                if (selectList.size() != 0) {
                    AddTrendsGridBean bean = new AddTrendsGridBean();
                    bean.url = selectList.get(0).getPath();
                    bean.coverUrl = selectList.get(0).getCoverPath();
                    bean.isVideo = true;
                    TrendsType = "video";
                    gridViewAddImgesAdpter.setMaxImages(1);
                    datas.clear();
                    datas.add(bean);
                    gridViewAddImgesAdpter.notifyDataSetChanged(datas);
                }
            }
        });
    }

    /**
     * Same as selectVideoForCamara but picks one video from the gallery; only the first returned
     * entry is used.
     */
    private void selectVideo() {
        MediaSelectorUtil.Companion.selectSingle(this, new MediaSelectorUtil.Companion.SelectorResultLiener() {
            @Override
            public void selectorResult(@NotNull ArrayList<LocalMedia> selectList) {
                if (selectList.size() != 0) {
                    AddTrendsGridBean bean = new AddTrendsGridBean();
                    bean.url = selectList.get(0).getPath();
                    bean.coverUrl = selectList.get(0).getCoverPath();
                    bean.isVideo = true;
                    TrendsType = "video";
                    gridViewAddImgesAdpter.setMaxImages(1);
                    datas.clear();
                    datas.add(bean);
                    gridViewAddImgesAdpter.notifyDataSetChanged(datas);
                }
            }
        });
    }

    /**
     * Same routing as setGridview, but the "all" sheet offers pictures alone. The "video" branch
     * still applies if TrendsType was set to "video" elsewhere, such as by onActivityResult.
     */
    private void setGridview1() {
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        gridViewAddImgesAdpter.setMaxImages(9);
        gridview.setAdapter(gridViewAddImgesAdpter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TrendsType.equals("all")) {
                    ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    count = 9 - (datas.size());
                                    PictureSelectorUtil.selectPictureForTrends(AddTrendsActivity.this, count, 106);
                                    break;
                            }
                        }
                    };
                    String cancelBtnString = MiChatApplication.getContext().getResources().getString(R.string.cancel);

                    new ActionSheetDialog(AddTrendsActivity.this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setCancelText(cancelBtnString)
                            .addSheetItem(getResourceString(R.string.picture), ActionSheetDialog.SheetItemColor.Blue, listener)
                            .show();
                } else if (TrendsType.equals("video")) {
                    PictureSelectorUtil.selectVideoForTrends(AddTrendsActivity.this, 107);
                } else if (TrendsType.equals("pic")) {
                    count = 9 - (datas.size());
                    PictureSelectorUtil.selectPictureForTrends(AddTrendsActivity.this, count, 106);
                }
            }
        });
    }

    /**
     * Dispatches taps on the back arrow, the publish button, the price row, the visibility row and
     * the verification button.
     */
    @OnClick({R.id.tv_price, R.id.tv_videomode, R.id.iv_topback, R.id.tv_right, R.id.add_trends_verification})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finishActivity();
                break;
            case R.id.tv_right:
                //发布
                publishTrends();
                break;
            case R.id.tv_price:
                // Options are free, then 4, 6, 8 and 10 coins. setPickerConfig returns the
                // configured picker, hence the cast back to OptionPicker.
                OptionPicker picker = (OptionPicker) AppConstants.setPickerConfig(new OptionPicker(this, new String[]{getResourceString(R.string.free), "4" + getResourceString(R.string.coins), "6" + getResourceString(R.string.coins),
                        "8" + getResourceString(R.string.coins), "10" + getResourceString(R.string.coins),
                }));
                picker.setCycleDisable(true);
                // Reopens on the previously chosen option rather than on the first one.
                picker.setSelectedIndex(pricenum);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        pricenum = index;
                        tvPrice.setRightString(item);
                        // For example, index 2 stores the label "6" plus the coins string as
                        // price, while index 0 stores "0" instead of the free label.
                        if (index == 0) {
                            price = "0";
                        } else {
                            price = item;
                        }
                    }
                });
                picker.show();
                break;
            case R.id.tv_videomode:
                // Positions 1 to 3 map to "public", "follower" and "chatters" and update both the
                // row text and viewmode; any other position changes nothing.
                ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                tvVideomode.setRightString(getResourceString(R.string.add_status_public));
                                viewmodenum = which;
                                viewmode = "public";
                                break;
                            case 2:
                                tvVideomode.setRightString(getResourceString(R.string.my_followed));
                                viewmodenum = which;
                                viewmode = "follower";
                                break;
                            case 3:
                                tvVideomode.setRightString(getResourceString(R.string.chatted_people));
                                viewmodenum = which;
                                viewmode = "chatters";
                                break;
                            default:
                                break;
                        }
                    }
                };
                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResourceString(R.string.cancel))
                        .addSheetItem(getResourceString(R.string.add_status_public), ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(getResourceString(R.string.my_followed), ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(getResourceString(R.string.chatted_people), ActionSheetDialog.SheetItemColor.Blue, listener).show();
                break;
            case R.id.add_trends_verification:
                // Opens the face authentication screen with an empty string argument.
                UserIntentManager.navToFaceAuthActivity(AddTrendsActivity.this, "");
                break;
        }
    }


    /****
     ** 七牛上传图片
     */
    private void uploadTrendPic(final ArrayList<File> pictureList) {
        // Two asynchronous stages: first an image token for the "blog" scope, then a batch upload
        // of every file. Either failure re-enables publishing, hides the loading view and
        // broadcasts addTrendEvent(false); success hands the upload params to addTrendsPicutre.
        qiniuService.getQiNiuToken("upload", "image", "blog", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                setTvRightClickable(true);
                dismissLoading();
                EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));
            }

            @Override
            public void onResponse(QiniuToken result) {
                List<QiniuFileBean> QiniuFileBeans = new ArrayList<>();
                for (File file : pictureList) {
                    QiniuFileBean qiniuFileBean = new QiniuFileBean();
                    // The object key is the token's save path plus MD5Utils.encrypt16 of the
                    // current millis joined with the file name. For example, millis 1000 and name
                    // "a.jpg" hash "1000a.jpg", so the same file uploaded at different moments
                    // gets distinct keys.
                    String pushKey = result.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
                    qiniuFileBean.setFile(file);
                    qiniuFileBean.setFileName(pushKey);
                    QiniuFileBeans.add(qiniuFileBean);
                }
                qiniuService.batchUpload(QiniuFileBeans, 0, result, "image", new QiniuService.IQiniuBatchUpload() {
                    @Override
                    public void onFailure(ResponseInfo responseInfo) {
                        setTvRightClickable(true);
                        dismissLoading();
                        EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));
                        // A null ResponseInfo is reported as the file-size-limit case and gets a
                        // toast, posted to the UI thread. Other failures show no message here.
                        if (responseInfo == null) {
                            AddTrendsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShortToastCenter("文件大小超出限制");
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(List<QiniuUploadParams> list) {
                        // Logs the returned upload params as JSON at error level before publishing
                        // them.
                        Log.e(TAG, new Gson().toJson(list));
                        addTrendsPicutre(list);
                    }
                });
            }
        });
    }

    /**
     * Wraps the enable/disable of the publish button in runOnUiThread, so the upload callbacks can
     * call it directly.
     */
    private void setTvRightClickable(final boolean b) {
        AddTrendsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvRight.setClickable(b);
            }
        });
    }

    /**
     * Registers the uploaded pictures together with title, viewmode and price. On success it logs
     * an analytics event typed "pic", shows a toast, broadcasts addTrendEvent(true) and closes the
     * screen.
     */
    private void addTrendsPicutre(final List<QiniuUploadParams> list) {
        userService.addTrendPicture(title, viewmode, price, list, new ReqCallback<AddTrendCallbackBean>() {
            @Override
            public void onSuccess(AddTrendCallbackBean result) {
                UmengMobClickAgent.getInstance().OnEvent("dynamic_send_success", UmengMobClickAgent.newHashMap("type", "pic"));

                dismissLoading();
                showShortToast(getResourceString(R.string.posted_succeed));
                EventBus.getDefault().post(new TrendEvent.addTrendEvent(true));
                finish();
            }

            @Override
            public void onFail(int errorCode, String message) {
                dismissLoading();
                EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));
                showShortToast(message);
                // This failure path sets the button clickable directly instead of going through
                // setTvRightClickable.
                tvRight.setClickable(true);

            }
        });
    }


    /****
     ** 七牛上传视频
     */
    private void uploadTrendVideo(final ArrayList<File> videoList) {
        // Mirrors uploadTrendPic with a "video" token and upload type; success goes to
        // addTrendsVideo.
        qiniuService.getQiNiuToken("upload", "video", "blog", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                setTvRightClickable(true);
                dismissLoading();
                EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));
            }

            @Override
            public void onResponse(QiniuToken result) {
                List<QiniuFileBean> QiniuFileBeans = new ArrayList<>();
                for (File file : videoList) {
                    QiniuFileBean qiniuFileBean = new QiniuFileBean();
                    String pushKey = result.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
                    qiniuFileBean.setFile(file);
                    qiniuFileBean.setFileName(pushKey);
                    QiniuFileBeans.add(qiniuFileBean);
                }
                qiniuService.batchUpload(QiniuFileBeans, 0, result, "video", new QiniuService.IQiniuBatchUpload() {
                    @Override
                    public void onFailure(ResponseInfo responseInfo) {
                        setTvRightClickable(true);
                        dismissLoading();
                        EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));
                        if (responseInfo == null) {
                            AddTrendsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShortToastCenter("文件大小超出限制");
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(List<QiniuUploadParams> list) {
                        addTrendsVideo(list);
                    }
                });
            }
        });
    }

    /**
     * Registers the uploaded video with title, viewmode and price; its analytics event is typed
     * "video". Otherwise it ends like addTrendsPicutre.
     */
    private void addTrendsVideo(List<QiniuUploadParams> list) {
        userService.addTrendVideo(title, viewmode, price, list, new ReqCallback<AddTrendCallbackBean>() {
            @Override
            public void onSuccess(AddTrendCallbackBean result) {
                UmengMobClickAgent.getInstance().OnEvent("dynamic_send_success", UmengMobClickAgent.newHashMap("type", "video"));

                KLog.d(result);
                showShortToast(getResourceString(R.string.posted_succeed));
                dismissLoading();
                EventBus.getDefault().post(new TrendEvent.addTrendEvent(true));
                finish();
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Re-enables publishing first so the user can retry after the server message.
                setTvRightClickable(true);
                KLog.d(message);
                Log.e(TAG, errorCode + " " + message);
                dismissLoading();
                EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));
                showShortToast(message);
            }
        });
    }

    /**
     * Disables the publish button before anything else, so repeated taps cannot start a second
     * upload. Each early return re-enables it, and the asynchronous failure callbacks re-enable it
     * later.
     */
    private void publishTrends() {
        setTvRightClickable(false);
        // With nothing picked there is nothing to upload; the IS_MI build uses a fixed picture
        // prompt, the other build a resource string.
        if (datas.size() == 0) {
            if (AppConstants.IS_MI) {
                showShortToast("请添加照片");
            } else {
                showShortToast(getResourceString(R.string.add_trends_message_file));
            }
            setTvRightClickable(true);
            return;
        }
        // The title is required; an empty value stops publishing before any upload starts.
        title = etTitle.getText().toString();
        if (StringUtil.isEmpty(title)) {
            showShortToast(getResourceString(R.string.add_trends_message_title));
            setTvRightClickable(true);
            return;
        }
        // Loading view stays up until an upload or publish callback dismisses it.
        showLoading(getResourceString(R.string.loading));
        //先上传文件
        if (TrendsType.equals("video")) {
            // The video branch reads url, the actual video path; the thumbnail in coverUrl is not
            // uploaded.
            ArrayList<File> fileArrayList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                final String str;
                str = datas.get(i).url;
                // Paths that FileUtil cannot turn into a File are left out of the upload list.
                File file = FileUtil.getFileByPath(str);
                if (file != null) {
                    if (!file.exists()) {
                        file.getParentFile().mkdir();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fileArrayList.add(file);
                }
            }
            uploadTrendVideo(fileArrayList);
        } else if (TrendsType.equals("pic")) {
            // The picture branch reads coverUrl, because picture entries store their compressed or
            // cropped path there and leave url empty.
            ArrayList<File> fileArrayList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                final String str;
                str = datas.get(i).coverUrl;
                File file = FileUtil.getFileByPath(str);
                if (file != null) {
                    if (!file.exists()) {
                        file.getParentFile().mkdir();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fileArrayList.add(file);
                }
            }
            uploadTrendPic(fileArrayList);
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 106 appends pictures, while 107 and 109 replace
     * everything with one video.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 106:
                    // 图片选择结果回调
                    final List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
                    if (selectheadphoList.size() != 0) {
                        // Pictures go through QrCodeUtil.isQrCodePicture first. They are appended
                        // only in OnNext; OnQrResult just closes the progress dialog and adds
                        // nothing.
                        QrCodeUtil.isQrCodePicture(selectheadphoList, new QrCodeUtil.OnResultListener() {
                            @Override
                            public void OnNext() {
                                for (LocalMedia media : selectheadphoList) {
                                    AddTrendsGridBean bean1 = new AddTrendsGridBean();
                                    // The compressed path is preferred, otherwise the cropped path
                                    // is used.
                                    if (media.isCompressed()) {
                                        bean1.coverUrl = media.getCompressPath();
                                    } else {
                                        bean1.coverUrl = media.getCutPath();
                                    }
                                    bean1.url = "";
                                    bean1.isVideo = false;
                                    datas.add(bean1);
                                    // datas is non-empty right after the add, so each appended
                                    // picture sets TrendsType to "pic" and restores the nine-item
                                    // cap.
                                    if (datas.size() != 0) {
                                        TrendsType = "pic";
                                        gridViewAddImgesAdpter.setMaxImages(9);
                                    }
                                }
                                // The adapter is refreshed once, after the whole batch is added.
                                gridViewAddImgesAdpter.notifyDataSetChanged(datas);
                            }

                            @Override
                            public void OnQrResult(String msg) {
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }
                    break;
                case 107:
                    // The video picker result replaces the whole post with its first entry, as
                    // selectVideo does.
                    List<LocalMedia> lists = PictureSelector.obtainMultipleResult(data);
                    if (lists.size() != 0) {
                        AddTrendsGridBean bean2 = new AddTrendsGridBean();
                        bean2.url = lists.get(0).getPath();
                        bean2.coverUrl = lists.get(0).getCoverPath();
                        bean2.isVideo = true;
                        TrendsType = "video";
                        gridViewAddImgesAdpter.setMaxImages(1);
                        datas.clear();
                        datas.add(bean2);
                        gridViewAddImgesAdpter.notifyDataSetChanged(datas);
                    }
                    break;
                case 109:
                    AddTrendsGridBean bean22 = new AddTrendsGridBean();
                    // This result carries its paths as the "videoPath" and "coverPath" extras
                    // rather than as a picker list.
                    bean22.url = data.getStringExtra("videoPath");
                    bean22.coverUrl = data.getStringExtra("coverPath");
                    bean22.isVideo = true;
                    TrendsType = "video";
                    gridViewAddImgesAdpter.setMaxImages(1);
                    datas.clear();
                    datas.add(bean22);
                    gridViewAddImgesAdpter.notifyDataSetChanged(datas);
            }
        }
    }

    @Override
    public void left_1_click(boolean iscan) {
        exitActivity();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Leaves at once when the editor is empty; otherwise it asks first. For example, one picture
     * and no title still triggers the dialog, because datas.size() is 1.
     */
    public void exitActivity() {
        title = etTitle.getText().toString();
        if (datas.size() != 0 || !StringUtil.isEmpty(title)) {
            isDataChanged = true;
        }
        // Once isDataChanged is set it stays true, even if the media and title are later removed.
        if (isDataChanged) {
            AlertDialog mAlertDialog = new AlertDialog(this).builder();
            mAlertDialog.setMsg(getResourceString(R.string.quit_edit));
            mAlertDialog.setPositiveButton(getResourceString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
            // Cancel keeps the editor open; its listener does no work.
            mAlertDialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            mAlertDialog.show();
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        // Hides the keyboard from the title field before finishing, so it does not linger over the
        // previous screen.
        SoftInputUtil.hideSoftInput(this, etTitle);
        this.finish();
    }

    /**
     * Receives a new selection list through PhoSelectEvent while the screen is resumed. An empty
     * list resets TrendsType to "all" so the full sheet returns, and count is recomputed; for
     * example, 2 remaining items give 7 free slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(TrendEvent.PhoSelectEvent event) {
        List<AddTrendsGridBean> datas1 = event.setSelectPho();
        if (datas1.size() == 0) {
            TrendsType = "all";
        }
        // datas now refers to the event's list, so later appends and clears act on that list.
        datas = datas1;
        count = 9 - (datas1.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; the fields
        // stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so PhoSelectEvent is delivered only while this screen is
        // in the foreground.
        EventBus.getDefault().register(this);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);    //友盟数据统计
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume, so each resume registers once and each pause
        // unregisters once.
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}

/*
 * Shows the signed-in user's profile (avatar, nickname, signature, city, work, marital status),
 * lets each field be changed, and posts the result through UserService.setUserinfo. initView fills
 * city, work and marital status from a cached JSON response kept in shared preferences.
 * initUserInfo then fetches the avatar, nickname and signature asynchronously. Every change lands
 * in the shared personalInfo object, which upUserInfo completes from the text boxes and sends. A
 * new avatar is first uploaded through QiniuService, and its URL and upload parameters are written
 * into personalInfo before any save.
 */
package com.quatetia;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.home.entity.CityBean;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.personal.constants.UserConstants;
import com.lanlanix.youtan.personal.model.GlobalBean;
import com.lanlanix.youtan.personal.model.GlobalTask;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.personal.ui.widget.PopupView;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.klog.KLog;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugChangeUserInfoActivity extends MichatBaseActivity {
    @BindView(R.id.nick_change)
    TextView nickChange;
    @BindView(R.id.sign_change)
    TextView signChange;
    @BindView(R.id.city_change)
    TextView cityChange;
    @BindView(R.id.work_change)
    TextView workChange;
    @BindView(R.id.marriage_change)
    TextView marriageChange;
    @BindView(R.id.sign_edit)
    EditText signEdit;
    @BindView(R.id.nick_edit)
    EditText nickEdit;

    @BindView(R.id.user_head_iv)
    ImageView userHeadIv;
    @BindView(R.id.city_edit)
    EditText cityEdit;
    @BindView(R.id.work_edit)
    EditText workEdit;
    @BindView(R.id.marriage_edit)
    EditText marriageEdit;
    @BindView(R.id.debug_left_tv)
    TextView leftTv;


    /**
     * Both are ARGB ints. The default has alpha 0x55 (85 of 255, about a third opaque) black and
     * marks locked boxes; the edit color is fully opaque black and marks the box being typed in.
     */
    private final static int TEXT_DEFAULT_COLOR = 0x55000000;
    private final static int TEXT_EDIT_COLOR = 0xFF000000;

    /**
     * isEditNick and isEditSign are true while their change button reads 保存, so the next click on
     * it saves instead of unlocking. isEditImage turns true after a successful avatar upload.
     */
    private boolean isEditNick = false;
    private boolean isEditSign = false;
    private boolean isEditImage = false;
    /**
     * The single object that every picker writes into and that upUserInfo posts. initView replaces
     * it with the cached profile when one exists, so cached fields not shown here are posted back
     * as well.
     */
    PersonalInfo personalInfo = new PersonalInfo();
    /**
     * Avatar URL taken from getMyPam. It stays null until initUserInfo succeeds, and upUserInfo
     * copies it as is when no new avatar was uploaded.
     */
    private String headpho = null;
    private QiniuService qiniuService = QiniuService.getInstance();
    /**
     * Used by upUserInfo for the save request.
     */
    UserService userService = new UserService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_change_user_info;
    }

    @Override
    protected boolean hasTitleBar() {
        // The layout supplies its own back (debug_left_tv) and submit (debug_right_tv) views in
        // place of the base title bar.
        return false;
    }

    @Override
    protected void initView() {
        // Every box starts disabled and dimmed. Only the nickname and signature boxes are ever
        // re-enabled, by OnClick; city, work and marital status change only through their pickers.
        super.initView();
        leftTv.setText("返回");
        nickEdit.setEnabled(false);
        signEdit.setEnabled(false);
        cityEdit.setEnabled(false);
        workEdit.setEnabled(false);
        marriageEdit.setEnabled(false);

        signEdit.setTextColor(TEXT_DEFAULT_COLOR);
        nickEdit.setTextColor(TEXT_DEFAULT_COLOR);
        cityEdit.setTextColor(TEXT_DEFAULT_COLOR);
        workEdit.setTextColor(TEXT_DEFAULT_COLOR);
        marriageEdit.setTextColor(TEXT_DEFAULT_COLOR);

        // The cached value is stored under the self-info API path as a full response string.
        // parseResponseResult unwraps it, and Gson maps its data part onto PersonalInfo. With no
        // cache, personalInfo stays a fresh object and the three boxes stay empty.
        SPUtil cacheSpUtil = new SPUtil("michat_systemsetting");
        String personalinfo = cacheSpUtil.getString(HttpApi.User.GET_USERINFO_BYSELF, "");
        if (!StringUtil.isEmpty(personalinfo)) {
            ResponseResult responseResult = BaseHttpService.parseResponseResult(personalinfo);
            personalInfo = new Gson().fromJson(responseResult.getJsonData(), PersonalInfo.class);
            workEdit.setText(personalInfo.work);
            cityEdit.setText(personalInfo.area);
            String married = null;
            // A null married code matches no case and leaves the field blank. Codes 1..3
            // map to the same labels, in the same order, as selectMarriage(); any other code
            // leaves the field blank.
            switch (String.valueOf(personalInfo.married)) {
                case "1":
                    married = "未婚";
                    break;
                case "2":
                    married = "已婚";
                    break;
                case "3":
                    married = "离异";
                    break;
            }
            marriageEdit.setText(married);
        }
        // Runs whether or not a cache was found, so avatar, nickname and signature always come
        // from the network request.
        initUserInfo();
    }


    //刷新用户其他信息
    private void refreshUserInfo() {
        UserService userService = new UserService();
        userService.getUserinfoByself(new PersonalInfo(), new ReqCallback<PersonalInfo>() {

            @Override
            public void onSuccess(PersonalInfo responseObj) {

            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    /**
     * A null bean or a failed request leaves the avatar, nickname and signature boxes and headpho
     * unchanged.
     */
    private void initUserInfo() {
        SettingService settingService = new SettingService();
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                if (personalListBean != null) {
                    // Kept so upUserInfo can resend the current avatar when no new one has been
                    // uploaded.
                    headpho = personalListBean.headpho;
                    GlideLoadUtil.getInstance().glideLoadNoDefault(DebugChangeUserInfoActivity.this, headpho, userHeadIv);
                    nickEdit.setText(personalListBean.nickname);
                    signEdit.setText(personalListBean.memotext);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });

    }

    @OnClick({R.id.change_tv, R.id.debug_right_tv, R.id.nick_change, R.id.sign_change, R.id.city_change,
            R.id.work_change, R.id.marriage_change, R.id.debug_left_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.change_tv:
                PictureSelectorUtil.selectHeadPho(this, 103);
                break;
            // The first click unlocks the nickname box, opens the keyboard and relabels the button
            // 保存. The second click locks both text boxes, resets both labels and flags, and posts.
            // Resetting both lets a save from either button end both edit sessions.
            case R.id.nick_change:
                if (isEditNick) {
                    nickChange.setText("修改");
                    signChange.setText("修改");
                    isEditNick = false;
                    isEditSign = false;
                    nickEdit.setTextColor(TEXT_DEFAULT_COLOR);
                    signEdit.setTextColor(TEXT_DEFAULT_COLOR);
                    nickEdit.setEnabled(false);
                    signEdit.setEnabled(false);
                    personalInfo.nickname = nickEdit.getText().toString();
                    personalInfo.memoText = signEdit.getText().toString();
                    upUserInfo();
                } else {
                    nickChange.setText("保存");
                    isEditNick = true;
                    nickEdit.setTextColor(TEXT_EDIT_COLOR);
                    nickEdit.setEnabled(true);
                    EmoticonsKeyboardUtils.openSoftKeyboard(nickEdit);
                    // Places the cursor after the last character; with "abcd" it goes to position
                    // 4.
                    nickEdit.setSelection(nickEdit.length());
                }
                break;
            case R.id.sign_change:
                if (isEditSign) {
                    nickChange.setText("修改");
                    signChange.setText("修改");
                    isEditNick = false;
                    isEditSign = false;
                    nickEdit.setTextColor(TEXT_DEFAULT_COLOR);
                    signEdit.setTextColor(TEXT_DEFAULT_COLOR);
                    nickEdit.setEnabled(false);
                    signEdit.setEnabled(false);
                    personalInfo.memoText = signEdit.getText().toString();
                    upUserInfo();
                } else {
                    signChange.setText("保存");
                    isEditSign = true;
                    signEdit.setTextColor(TEXT_EDIT_COLOR);
                    signEdit.setEnabled(true);
                    EmoticonsKeyboardUtils.openSoftKeyboard(signEdit);
                    signEdit.setSelection(signEdit.length());
                }
                break;
            case R.id.city_change:
                selectCity();
                break;
            case R.id.work_change:
                selectWork();
                break;
            case R.id.marriage_change:
                selectMarriage();
                break;
            case R.id.debug_left_tv:
                onBackPressed();
                break;
            // Posts whatever personalInfo holds. City, work and marital picker choices have no
            // save of their own and reach the server here or with a nickname/signature save.
            case R.id.debug_right_tv:
                upUserInfo();
                break;

        }
    }

    /**
     * Shows a cancelable progress dialog (last argument true) while GlobalTask loads.
     * onPostExecute dismisses it and builds a two-level list: each area name maps to its city
     * names, then 海外 maps to the country names.
     */
    private void selectCity() {
        final ProgressDialog dialog = ProgressDialog.show(this, null, getResources().getString(com.chad.library.R.string.loading), true, true);
        new GlobalTask(this) {
            @Override
            protected void onPostExecute(GlobalBean globalBean) {
                dialog.dismiss();
                PopupView popupView = new PopupView();
                List<GlobalBean.EarthBean.CountryBean> country = globalBean.getEarth().getCountry();
                // keyList keeps display order and hashMap gives each key's second column. With
                // areas A and B, keyList becomes [A, B, 海外]. A repeated area name appears twice in
                // keyList but maps to the later city list.
                HashMap<String, List<String>> hashMap = new HashMap<>();
                List<String> keyList = new ArrayList<>();
                List<String> list = null;
                List<String> countryList = new ArrayList<>();
                for (int i = 0; i < globalBean.getCityBean().size(); i++) {
                    CityBean cityBean = globalBean.getCityBean().get(i);
                    list = new ArrayList<String>();
                    for (int j = 0; j < cityBean.getCities().size(); j++) {
                        list.add(cityBean.getCities().get(j).getAreaName());
                    }
                    keyList.add(cityBean.getAreaName());
                    hashMap.put(cityBean.getAreaName(), list);
                }
                for (int i = 0; i < country.size(); i++) {
                    countryList.add(country.get(i).get_$CountryName71());
                }
                hashMap.put("海外", countryList);
                keyList.add("海外");
                popupView.showWindow(DebugChangeUserInfoActivity.this, keyList, hashMap, new PopupView.OnSelectItem() {
                    @Override
                    public void selectItem(String org1, String org2) {
                        // Stored and shown as the two choices joined by a space, for example "A
                        // B".
                        personalInfo.area = (org1 + " " + org2);
                        cityEdit.setText(org1 + " " + org2);
                    }
                });
            }
        }.execute();
    }

    /**
     * Pairs UserConstants.WORK entries by index with the nine category arrays added below, so
     * their orders must match. A WORK array with more than nine entries makes workRight.get throw
     * IndexOutOfBoundsException.
     */
    private void selectWork() {
        List<String> workLight = Arrays.asList(UserConstants.WORK);
        List<String[]> workRight = new ArrayList<>();
        workRight.add(UserConstants.XINXI_WORK);
        workRight.add(UserConstants.JINGRONG_WORK);
        workRight.add(UserConstants.SHANGYE_WORK);
        workRight.add(UserConstants.GONGCHENG_WORK);
        workRight.add(UserConstants.JIAOTONG_WORK);
        workRight.add(UserConstants.WENHUA_WORK);
        workRight.add(UserConstants.YULETIYU_WORK);
        workRight.add(UserConstants.GONGGONG_WORK);
        workRight.add(UserConstants.XUESHENG_WORK);
        HashMap<String, List<String>> hashMap = new HashMap<>();
        for (int i = 0; i < workLight.size(); i++) {
            hashMap.put(workLight.get(i), Arrays.asList(workRight.get(i)));
        }
        PopupView popupView = new PopupView();
        popupView.showWindow(DebugChangeUserInfoActivity.this, workLight, hashMap, new PopupView.OnSelectItem() {
            @Override
            public void selectItem(String org1, String org2) {
                // Joined with a hyphen, for example "X-Y", unlike the space used for the city.
                String work = org1 + "-" + org2;
                workEdit.setText(work);
                personalInfo.work = work;
            }
        });
    }

    private void selectMarriage() {
        final String[] item = {"未婚", "已婚", "离异"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择您的婚姻状况");
        builder.setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                marriageEdit.setText(item[which]);
                // which is 0-based, so 已婚 at index 1 is stored as "2", the code initView maps back
                // to the same label.
                personalInfo.married = String.valueOf(which + 1);
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 103 is handled, and an empty selection returns
        // quietly. Only the first picked item is used, and its compressed path is preferred over
        // its cropped path.
        if (resultCode == RESULT_OK) {
            if (requestCode == 103) {
                List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
                if (selectheadphoList.size() == 0) return;
                File file;
                if (selectheadphoList.get(0).isCompressed()) {
                    file = FileUtil.getFileByPath(selectheadphoList.get(0).getCompressPath());
                } else {
                    file = FileUtil.getFileByPath(selectheadphoList.get(0).getCutPath());
                }
                getAvatarToken(file);
            }
        }
    }

    /**
     * 获取七牛云Token
     *
     * @param file
     */
    private void getAvatarToken(final File file) {
        // Shows the loading view, which uploadAvatarSuccess or uploadAvatarFailure later
        // dismisses. The synchronous getQiNiuToken call returns a token already held by the
        // service, or null, in which case a fresh one is requested over the network.
        showLoading(getResourceString(R.string.uploading_picture));
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload", "image", "head");
        if (qiniuToken != null) {
            executeUploadAvatar(file, qiniuToken);
        } else {
            getNewAvatarToken(file);
        }
    }

    /**
     * 获取七牛云Token  网络请求
     *
     * @param file
     */
    private void getNewAvatarToken(final File file) {
        qiniuService.getQiNiuToken("upload", "image", "head", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                uploadAvatarFailure();
            }

            @Override
            public void onResponse(QiniuToken qiniuToken) {
                executeUploadAvatar(file, qiniuToken);
            }
        });
    }

    /**
     * 执行上传头像
     *
     * @param file
     * @param qiniuToken
     */
    private void executeUploadAvatar(final File file, final QiniuToken qiniuToken) {
        // The key is the token's save path followed by the MD5Utils.encrypt16 digest of the
        // current time in milliseconds joined with the file name, so uploading the same file twice
        // yields different keys.
        String fileName = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());

        qiniuService.upload(file, fileName, qiniuToken, new QiniuService.IQiniuUpload() {
            @Override
            public void onFailure(ResponseInfo info) {
                uploadAvatarFailure();
            }

            @Override
            public void onSuccess(ResponseInfo info, JSONObject res) {
                uploadAvatarSuccess(qiniuToken, res, file);
            }

            @Override
            public void onTokenExpired() {
                // An expired token triggers a fresh token request, which retries the upload with
                // the same file while the loading view stays up.
                getNewAvatarToken(file);
            }
        });
    }

    /**
     * The avatar URL is the CDN host followed by the key returned in the upload response. If the
     * response lacks key, avatarUrl stays the bare host and fileName stays null; if it lacks only
     * hash, the URL is complete and hash stays null.
     */
    private void uploadAvatarSuccess(QiniuToken qiniuToken, JSONObject res, File file) {
        dismissLoading();
        showShortToast("头像上传成功");
        String avatarUrl = null;
        String fileName = null;
        String hash = null;
        try {
            avatarUrl = qiniuToken.getCdnhost();
            fileName = res.getString("key");
            hash = res.getString("hash");
            avatarUrl += fileName;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        personalInfo.headpho = (avatarUrl);
        personalInfo.smallheadpho = (avatarUrl);
        personalInfo.midleheadpho = (avatarUrl);
        personalInfo.videourl = ("");
        // Stops upUserInfo from overwriting these three URLs with the headpho fetched at startup.
        // Both the image and its params are posted only on the next save.
        isEditImage = true;
        setIvHeadpho(avatarUrl);
        QiniuUploadParams params = new QiniuUploadParams();
        params.setType("image");
        params.setSize("" + file.length());
        params.setName(fileName);
        params.setHash(hash);
        params.setImgUrl(avatarUrl);
        // Each successful upload appends one entry, with the size as the file length in bytes
        // written as a decimal string.
        personalInfo.qiniuUploadParams.add(params);
    }

    private void uploadAvatarFailure() {
        dismissLoading();
        showShortToast("头像上传失败");
    }

    /**
     * 设置头像
     *
     * @param imgUrl
     */
    public void setIvHeadpho(String imgUrl) {
        // Loads only on the main thread and while the activity is not finishing. The placeholder
        // follows AppConstants.SELF_SEX: "2" selects the girl default and any other value the man
        // default.
        if (Util.isOnMainThread() && !this.isFinishing()) {
            if (AppConstants.SELF_SEX.equals("2")) {
                GlideLoadUtil.getInstance().glideGirlDefault(this, imgUrl, userHeadIv);
            } else {
                GlideLoadUtil.getInstance().glideManDefault(this, imgUrl, userHeadIv);
            }
        }
    }

    /**
     * Reads both text boxes again, so typed text is sent even if its own save button was never
     * pressed. The avatar fields fall back to headpho unless an upload succeeded. Both callbacks
     * dismiss the loading view; success also shows a toast and calls refreshUserInfo.
     */
    private void upUserInfo() {
        personalInfo.memoText = (signEdit.getText().toString());
        personalInfo.nickname = nickEdit.getText().toString();
        if (!isEditImage) {
            personalInfo.headpho = (headpho);
            personalInfo.smallheadpho = (headpho);
            personalInfo.midleheadpho = (headpho);
        }
        showLoading(getResourceString(com.chad.library.R.string.loading));
        userService.setUserinfo(personalInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String responseObj) {
                KLog.w(responseObj);
                dismissLoading();
                showShortToast(getResourceString(R.string.edit_user_succeed));
                refreshUserInfo();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                KLog.w(msg);
                dismissLoading();
                showShortToast(msg);
            }
        });
    }
}

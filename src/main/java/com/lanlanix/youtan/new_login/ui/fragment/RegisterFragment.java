/*
 * Runs a sign-up screen where the user picks a sex, a nickname and an avatar. It then registers a
 * new account, completes a third-party login, or resubmits an existing profile when the host
 * intent sets isRefill to false. Avatar data reaches mUploadPicture and personalInfo from the
 * default visitor head, from a RefreshInfoEvent, or from a picture uploaded to Qiniu. mToken
 * decides between the quick and the third-party path. A single Tencent location fix supplies the
 * address and coordinates that are sent with registration and with the system-parameter request,
 * which ends by restarting the app from SplashActivity.
 */
package com.lanlanix.youtan.new_login.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.app.ui.activity.SplashActivity;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.login.entity.ThirdPartyInfo;
import com.lanlanix.youtan.login.entity.UploadPicture;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.service.IMLoginService;
import com.lanlanix.youtan.login.service.ThirdLoginService;
import com.lanlanix.youtan.new_login.event.RefreshInfoEvent;
import com.lanlanix.youtan.personal.entity.UserInfo;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.lanlanix.youtan.utils.zxing.QrCodeUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own TencentLocationListener. initView registers it and onDestroyView removes
 * it, so location callbacks arrive only while its view exists.
 */
public class RegisterFragment extends Fragment implements TencentLocationListener {
    /**
     * selectBoy and selectGirl cast each sex button's background to GradientDrawable, child 0 to
     * ImageView and child 1 to TextView, so the layout must keep that shape or those casts throw.
     */
    @BindView(R.id.quick_login_man)
    LinearLayout mQuickMan;
    @BindView(R.id.quick_login_girl)
    LinearLayout mQuickGirl;
    @BindView(R.id.head_iv)
    CircleImageView mQuickHead;
    /**
     * rbCommit is disabled while a login request is in flight and is re-enabled only by the
     * failure callbacks, because a success leaves the screen.
     */
    @BindView(R.id.register_tv)
    TextView rbCommit;
    @BindView(R.id.nick_edit)
    EditText mNameEdit;
    /**
     * False puts the screen in refill mode, where a signed-in user resubmits a profile. True,
     * which is also the default when the intent lacks the extra, means new registration or
     * third-party login.
     */
    private boolean mIsRefill;
    public static final String TAG = "RegisterFragment";
    Unbinder unbinder;
    /**
     * Empty until a button is chosen, then "1" for the boy button or "2" for the girl button. In
     * refill mode it takes the session value as is. completeInfo refuses to submit while it is
     * empty.
     */
    private String sex = "";
    /**
     * Starts as the visitor default so initView can show and submit a head before the user chooses
     * one. refreshInfo replaces it with the event's URL, which may be empty.
     */
    private String mHeadUrl = AppConstants.VISITOR_HEAD;
    /**
     * Sent with both register calls. No shown code assigns it, so it stays empty.
     */
    private String invitation_code = "";
    private QiniuService qiniuService = QiniuService.getInstance();
    /**
     * The location strings start empty and change only when a fix arrives. A request sent before
     * the first fix therefore carries empty coordinates and address.
     */
    private String address = "";
    private String strLatitude = "";
    private String strLongitude = "";
    /**
     * Position in the shuffled nameList of the next nickname that switchName shows.
     */
    private int nameIndex = 0;
    /**
     * While null, completeInfo, the retry dialog and the avatar bookkeeping all take the
     * quick-registration path. A non-null value, copied from a RefreshInfoEvent, switches all of
     * them to the third-party path.
     */
    private String mToken;
    /**
     * Profile sent by refillData. Its three head URLs mirror the latest avatar, and every
     * successful Qiniu upload appends a record to its qiniuUploadParams.
     */
    private PersonalInfo personalInfo = new PersonalInfo();
    /**
     * Only the first entry of its data list is ever read. On the quick path every avatar change
     * replaces the whole list. On the third-party path the first entry is kept and only its URLs
     * are overwritten, so the token, id and thirdId taken from the event survive.
     */
    private UploadPicture mUploadPicture = new UploadPicture();
    private List<String> nameList;
    /**
     * Pool of preset nicknames for the random button. switchName copies it into nameList, so
     * shuffling never reorders this shared array.
     */
    public static String[] nickName = new String[]{"布衣舍人", "西园公子", "白面书生", "青莲居士", "往事如风", "天涯浪人", "陌上花开",
            "天心阁主", "天马行空", "逍遥人生", "浪漫归属者", "酒意入桃枝", "白云下的棉絮", " 关东煮小熊仔", "你是我的阳光", "一身仙气",
            "最美不过初见", "幸福的港湾", "温柔的夏天", "远方的等候", "温柔养猫人", "清风绕指柔", "一万里的晴空", "安暖盛夏夜未央",
            "昨天晴空", "做我枕边人", "奔跑的蚂蚁", "牛顿的小苹果", "月落花满天", "繁华入你梦", "守护向日葵", "冰糖葫芦很甜",
            "南宫浅雨", "恰逢时光如城", "喵星盟主", "冻柠檬的冬天", "菠萝草莓酱", "夏薇洛暖", "知南茶温暖", "无敌小萌神",
            "长安归故里", "西瓜是夏天的爱人", "跳跃指尖的星星", "相识的陌生人", "明月照我心", "南唐一梦", "为你而来", "怦然心动",
            "转角遇到你", "人间宝藏", "邂逅黄昏", "月夜星辉"};
    /**
     * Kept as a field because onLocationChanged and onDestroyView must both remove this listener
     * from it.
     */
    private TencentLocationManager mLocationManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from getContentView so a subclass can swap it. initView runs only after
        // ButterKnife binding because it reads the bound views.
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The guard prevents a second registration, which EventBus rejects with an exception, when
        // the view is rebuilt while the same fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mNameEdit.setText(AppConstants.VISITOR_NAME);
        // With the default head this branch runs on first creation. It gives completeInfo a
        // non-null upload list even if the user never picks a picture.
        if (mHeadUrl != null && mHeadUrl.length() > 0) {
            setHeadImage(mHeadUrl, false);
            List<UploadPicture.DataBean> list = new ArrayList<>();
            UploadPicture.DataBean bean = new UploadPicture.DataBean();
            bean.setSmall_url(mHeadUrl);
            bean.setMidle_url(mHeadUrl);
            bean.setLarge_url(mHeadUrl);
            list.add(bean);
            // On a fresh instance mToken is still null, so the new single-entry list is used. A
            // non-null token means refreshInfo already ran before the view was rebuilt, so the
            // first entry is patched instead to keep its third-party fields.
            if (mToken == null)
                mUploadPicture.setData(list);
            else {
                // The list is created or padded to one entry so that get(0) below cannot fail on
                // the third-party path.
                if (mUploadPicture.getData() == null)
                    mUploadPicture.setData(new ArrayList<>());
                if (mUploadPicture.getData().size() == 0) {
                    UploadPicture.DataBean dataBean = new UploadPicture.DataBean();
                    mUploadPicture.getData().add(dataBean);
                }
                mUploadPicture.getData().get(0).setSmall_url(mHeadUrl);
                mUploadPicture.getData().get(0).setMidle_url(mHeadUrl);
                mUploadPicture.getData().get(0).setLarge_url(mHeadUrl);
            }
            personalInfo.headpho = mHeadUrl;
            personalInfo.smallheadpho = mHeadUrl;
            personalInfo.midleheadpho = mHeadUrl;
        }
        // Sets HomeActivity2's static isFirstLogin flag each time this view is built, before any
        // login happens.
        HomeActivity2.isFirstLogin = true;
        mLocationManager = TencentLocationManager.getInstance(getActivity());
        TencentLocationRequest request = TencentLocationRequest
                .create();
        // No interval is configured here. onLocationChanged unsubscribes on its first callback, so
        // at most one fix is recorded.
        mLocationManager.requestLocationUpdates(request, this);
        // A user id still present means an earlier session. clearData logs it out and empties the
        // friend and group caches before a new account is made.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getId()))
            clearData();
        mIsRefill = getActivity().getIntent().getBooleanExtra("isRefill", true);
        if (!mIsRefill) {
            if (UserSession.getUserSex().equals("2"))
                selectGirl();
            else
                selectBoy();
            // The button choice above is only visual; sex keeps the raw session value. For
            // example, a session value of "0" shows the boy button but submits "0".
            sex = UserSession.getUserSex();
        }
    }

    /**
     * Called on the main thread whenever a RefreshInfoEvent is posted. Storing a non-null token
     * here moves later submits, retries and avatar updates onto the third-party path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(RefreshInfoEvent event) {
        if (event != null) {
            String name = event.getName();
            mHeadUrl = event.getHeadUrl();
            mToken = event.getToken();
            final String id = event.getId();
            final String thirdID = event.getThirdID();
            // An empty head URL skips the check entirely. The earlier avatar and upload data stay
            // untouched, although mHeadUrl itself is now empty.
            if (!StringUtil.isEmpty(mHeadUrl))
                QrCodeUtil.isQrCodeUrl(mHeadUrl, new QrCodeUtil.OnResultListener() {
                    @Override
                    public void OnNext() {
                        // Passing true makes setHeadImage download the bitmap and re-upload it to
                        // Qiniu. The upload's success handler later overwrites the URLs in the
                        // first upload entry.
                        setHeadImage(mHeadUrl, true);
                        // With a thirdID, the data list is replaced by one entry carrying the
                        // event's token, id and thirdId, which thirdLogin reads later. Without
                        // one, the existing list is kept.
                        if (!StringUtil.isEmpty(thirdID)) {
                            List<UploadPicture.DataBean> list = new ArrayList<>();
                            UploadPicture.DataBean bean = new UploadPicture.DataBean();
                            bean.setSmall_url(mHeadUrl);
                            bean.setMidle_url(mHeadUrl);
                            bean.setLarge_url(mHeadUrl);
                            bean.setToken(mToken);
                            bean.setId(id);
                            bean.setThirdId(thirdID);
                            list.add(bean);
                            mUploadPicture.setData(list);
                        }
                    }

                    @Override
                    public void OnQrResult(String result) {
                        dismissLoading();
                    }
                });
            // The name is applied whether or not the head check ran. An empty name leaves the
            // field as it was.
            if (!StringUtil.isEmpty(name))
                mNameEdit.setText(name);
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors setup: first the view bindings, then the location listener in case no
        // fix ever arrived, then the EventBus subscription so events no longer reach a fragment
        // without a view.
        super.onDestroyView();
        unbinder.unbind();
        mLocationManager.removeUpdates(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.quick_login_man, R.id.quick_login_girl, R.id.head_iv, R.id.random_iv, R.id.register_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quick_login_man:
                selectBoy();
                break;
            case R.id.quick_login_girl:
                selectGirl();
                break;
            case R.id.head_iv:
                // Request code 103 must match the check in onActivityResult, which uploads the
                // chosen picture.
                PictureSelectorUtil.selectHeadPho(getActivity(), 103);
                break;
            case R.id.random_iv:
                switchName();
                break;
            case R.id.register_tv:
                completeInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a shuffled copy of nickName on first use and walks it with nameIndex. When the index
     * reaches the list size it goes back to zero and the list is reshuffled. Any exception from
     * reading the list is printed and swallowed, so a click never crashes the screen.
     */
    private void switchName() {
        if (nameList == null) {
            nameList = new ArrayList<>();
            nameList.addAll(Arrays.asList(nickName));
            Collections.shuffle(nameList);
            nameIndex = 0;
        }
        try {
            mNameEdit.setText(nameList.get(Math.min(nameList.size(), nameIndex)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nameIndex >= nameList.size()) {
            nameIndex = 0;
            Collections.shuffle(nameList);
        } else {
            nameIndex++;
        }
    }

    /**
     * Required by TencentLocationListener; status changes are not used here.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Updates are removed on success and on error alike, so the fragment takes one reading. On
        // ERROR_OK the coordinates are stored as decimal strings, and the address and place name
        // are joined by two spaces: address A and name B give "A  B".
        if (i == TencentLocation.ERROR_OK) {
            mLocationManager.removeUpdates(this);
            strLatitude = String.valueOf(tencentLocation.getLatitude());
            strLongitude = String.valueOf(tencentLocation.getLongitude());
            address = tencentLocation.getAddress() + "  " + tencentLocation.getName();
        } else
            mLocationManager.removeUpdates(this);
    }

    /**
     * Sets sex to "1" and restyles both buttons. The chosen button gets its colour, pressed icon
     * and white text; the other gets the neutral background, plain icon and gray text.
     */
    private void selectBoy() {
        sex = "1";
        GradientDrawable drawable = (GradientDrawable) mQuickMan.getBackground();
        drawable.setColor(getResourceColor(R.color.choose_sex_boy));
        ImageView boyHead = (ImageView) mQuickMan.getChildAt(0);
        boyHead.setImageResource(R.mipmap.boy_press);
        TextView boyName = (TextView) mQuickMan.getChildAt(1);
        boyName.setTextColor(getResourceColor(R.color.white));
        GradientDrawable drawable2 = (GradientDrawable) mQuickGirl.getBackground();
        drawable2.setColor(getResourceColor(R.color.choose_sex_avatar_bk));
        ImageView girlHead = (ImageView) mQuickGirl.getChildAt(0);
        girlHead.setImageResource(R.mipmap.girl);
        TextView girlName = (TextView) mQuickGirl.getChildAt(1);
        girlName.setTextColor(getResourceColor(R.color.gray));
    }

    /**
     * Mirror of selectBoy: sets sex to "2", highlights the girl button and resets the boy button
     * to its neutral style.
     */
    private void selectGirl() {
        sex = "2";
        GradientDrawable girlDrawable = (GradientDrawable) mQuickGirl.getBackground();
        girlDrawable.setColor(getResourceColor(R.color.choose_sex_gril));
        ImageView girlHead = (ImageView) mQuickGirl.getChildAt(0);
        girlHead.setImageResource(R.mipmap.girl_press);
        TextView girlName = (TextView) mQuickGirl.getChildAt(1);
        girlName.setTextColor(getResourceColor(R.color.white));
        GradientDrawable manDrawable = (GradientDrawable) mQuickMan.getBackground();
        manDrawable.setColor(getResourceColor(R.color.choose_sex_avatar_bk));
        ImageView boyHead = (ImageView) mQuickMan.getChildAt(0);
        boyHead.setImageResource(R.mipmap.boy);
        TextView boyName = (TextView) mQuickMan.getChildAt(1);
        boyName.setTextColor(getResourceColor(R.color.gray));
    }

    /**
     * Resolves a colour resource through the fragment's resources, so it needs an attached
     * fragment.
     */
    private int getResourceColor(int textColor) {
        return getResources().getColor(textColor);
    }

    /**
     * Logs the stored id out of TlsBusiness, sets the id to null and clears the friendship and
     * group singletons, which drops the earlier account's cached state.
     */
    private void clearData() {
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
    }

    /**
     * Reads strings through the application context rather than the fragment, so it still works
     * from callbacks that run after the fragment detached.
     */
    private String getResourceString(int id) {
        return MiChatApplication.getContext().getResources().getString(id);
    }

    private void completeInfo() {
        String name = mNameEdit.getText().toString().trim();
        // Checks run in a fixed order, each stopping at the first problem: name first, then sex,
        // then the avatar. The name is trimmed, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToastCenter(getResourceString(R.string.quick_login_name));
            return;
        } else if (TextUtils.isEmpty(sex)) {
            ToastUtil.showShortToastCenter(getResourceString(R.string.quick_login_sex));
            return;
        } else {
            // Refill mode returns early. It copies the first upload entry's URLs into personalInfo
            // and hands off to refillData, skipping the account-creation paths below.
            if (!mIsRefill) {
                personalInfo.nickname = name;
                // Without a head URL, an upload list is mandatory. With one, the list's URLs are
                // copied only if the list exists; otherwise the URLs set earlier on personalInfo
                // stay.
                if (StringUtil.isEmpty(mHeadUrl)) {
                    if (mUploadPicture.getData() == null) {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.quick_login_head));
                        return;
                    } else {
                        personalInfo.headpho = mUploadPicture.getData().get(0).getLarge_url();
                        personalInfo.midleheadpho = mUploadPicture.getData().get(0).getMidle_url();
                        personalInfo.smallheadpho = mUploadPicture.getData().get(0).getSmall_url();
                    }
                } else {
                    if (mUploadPicture.getData() != null) {
                        personalInfo.headpho = mUploadPicture.getData().get(0).getLarge_url();
                        personalInfo.midleheadpho = mUploadPicture.getData().get(0).getMidle_url();
                        personalInfo.smallheadpho = mUploadPicture.getData().get(0).getSmall_url();
                    }
                }
                refillData();
                return;
            }
        }
        // Only the registration paths reach this point, and both need a non-null upload list,
        // which the default head normally supplies.
        if (mUploadPicture.getData() == null)
            ToastUtil.showShortToastCenter(getResourceString(R.string.quick_login_head));
        else {
            // Disabling the button blocks a second submit while the request runs. A progress
            // dialog is shown, and the failure handlers or getHomeData close it.
            rbCommit.setFocusable(false);
            rbCommit.setEnabled(false);
            ProgressDialogUtils.showProgressDialog2(getActivity(), getResourceString(R.string.logging));
            if (mToken == null) {
                quickLogin(name);
            } else {
                thirdLogin(name);
            }
        }
    }

    private void quickLogin(final String name) {
        // The nickname travels inside the upload object, which userRegisterV2 receives together
        // with sex, location and the invitation code.
        mUploadPicture.setName(name);
        IMLoginService.userRegisterV2(invitation_code, mUploadPicture, sex,
                "", address, strLatitude, strLongitude, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        // A null reply does nothing. Otherwise it stores sex, saves and reloads
                        // the session, logs into ILVE and clears the first-run flag. getHomeData
                        // only starts a request here; its callback later leaves the screen.
                        if (msg != null) {
                            UserSession.setUserSex(sex);
                            UserSession.saveSession();
                            UserSession.initSession();
                            ILIVELoginService.getInstance().LogToILVE();
                            SPUtil.writeIsFristSP("isfrist", false);
                            AppConstants.SELF_SEX = sex;
                            getHomeData();
                            // Keeps a comma-joined list of ids under "ids" and a JSON map from id
                            // to password under "idms" in the same preferences file. An id already
                            // in the list is skipped. For example, a cached ",a" with SELF_ID "b"
                            // becomes ",a,b", and "idms" gains b with the current password.
                            SPUtil spUtil = new SPUtil("ids");
                            String idsCache = spUtil.getString("ids");
                            if (!idsCache.contains(AppConstants.SELF_ID)) {
                                idsCache += ("," + AppConstants.SELF_ID);
                                spUtil.put("ids", idsCache);
                                String cacheMsg = new SPUtil("ids").getString("idms");
                                Map<String, String> pwMap = new HashMap<>();
                                // A null "idms" value starts from an empty map. Otherwise the
                                // stored JSON is parsed and extended.
                                if (cacheMsg != null) {
                                    Gson gson1 = new Gson();
                                    pwMap = gson1.fromJson(cacheMsg, new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                                }
                                pwMap.put(AppConstants.SELF_ID, AppConstants.SELF_PASSWORD);
                                Gson gson = new Gson();
                                String pws = gson.toJson(pwMap);
                                spUtil.put("idms", pws);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errno, String result) {
                        rbCommit.setFocusable(true);
                        rbCommit.setEnabled(true);
                        // errno -1 leads to the retry dialog. Any other failure text goes to
                        // showDialog, which tries to read it as a CustomerBean.
                        if (errno == -1)
                            showNetDialog(name);
                        else
                            showDialog(result);
                    }
                });
    }

    private void thirdLogin(final String name) {
        // Reads only the first upload entry, which completeInfo requires to be non-null. It sends
        // the thirdId, sex, small URL, token (in two arguments), id, name and location to
        // thirdLoginV2.
        ThirdLoginService service = new ThirdLoginService();
        String mName;
        if (StringUtil.isEmpty(name))
            mName = "";
        else
            mName = name;
        // Values that StringUtil.isEmpty reports as empty are set to "" before they are sent, so
        // these three fields go out as strings.
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getSmall_url()))
            mUploadPicture.getData().get(0).setSmall_url("");
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getToken()))
            mUploadPicture.getData().get(0).setToken("");
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getId()))
            mUploadPicture.getData().get(0).setId("");
        // finalName is captured because the anonymous callback and its retry dialog need a final
        // copy of the name.
        final String finalName = StringUtil.isEmpty(mName) ? "" : mName;
        service.thirdLoginV2(invitation_code, mUploadPicture.getData().get(0).getThirdId(),
                sex, "", mUploadPicture.getData().get(0).getSmall_url(), mUploadPicture.getData().get(0).getToken(),
                mUploadPicture.getData().get(0).getId(), finalName, mUploadPicture.getData().get(0).getToken(),
                address, strLatitude, strLongitude, new ReqCallback<ThirdPartyInfo>() {
                    @Override
                    public void onSuccess(ThirdPartyInfo msg) {
                        // Performs the same session save, ILVE login and id/password caching as
                        // quickLogin. Unlike quickLogin, it writes neither the sex to the session
                        // nor the first-run flag.
                        UserSession.saveSession();
                        UserSession.initSession();
                        ILIVELoginService.getInstance().LogToILVE();
                        AppConstants.SELF_SEX = sex;
                        getHomeData();
                        SPUtil spUtil = new SPUtil("ids");
                        String idsCache = spUtil.getString("ids");
                        if (!idsCache.contains(AppConstants.SELF_ID)) {
                            idsCache += ("," + AppConstants.SELF_ID);
                            spUtil.put("ids", idsCache);
                            String cacheMsg = new SPUtil("ids").getString("idms");
                            Map<String, String> pwMap = new HashMap<>();
                            if (cacheMsg != null) {
                                Gson gson1 = new Gson();
                                pwMap = gson1.fromJson(cacheMsg, new TypeToken<HashMap<String, String>>() {
                                }.getType());
                            }
                            pwMap.put(AppConstants.SELF_ID, AppConstants.SELF_PASSWORD);
                            Gson gson = new Gson();
                            String pws = gson.toJson(pwMap);
                            spUtil.put("idms", pws);
                        }
                    }

                    @Override
                    public void onFail(int errno, String result) {
                        rbCommit.setFocusable(true);
                        rbCommit.setEnabled(true);
                        if (errno == -1)
                            showNetDialog(finalName);
                        else
                            showDialog(result);
                    }
                });
    }

    private void showNetDialog(final String name) {
        // The single retry button reruns whichever path mToken selects, with the same name.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage("网络不稳定,请切换网络尝试")
                .setNegativeButton("重试", (dialog1, which) -> {
                    if (mToken == null)
                        quickLogin(name);
                    else
                        thirdLogin(name);
                }).create();
        // The dialog is shown only while the fragment is attached. The progress dialog is closed
        // either way, so the screen never stays blocked behind it.
        dialog.setCanceledOnTouchOutside(false);
        if (LifeCycleUtil.isAttach(this))
            dialog.show();
        ProgressDialogUtils.closeProgressDialog();
    }

    private void showDialog(String result) {
        try {
            // Treats the failure text as JSON for a CustomerBean. Its user id, password, sex and
            // signature become the session, and the app logs into ILVE. Any parse or field error
            // falls to the catch, which toasts the raw text instead.
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(result);
            Gson gson = new Gson();
            final CustomerBean customerBean = gson.fromJson(element, CustomerBean.class);
            MiChatApplication.isLoginHomeActivity = true;
            UserSession.setUserid(customerBean.getUserid());
            UserSession.savePassword(customerBean.getPwd());
            UserSession.setUserSex(customerBean.getSex());
            UserSession.setUsersig(customerBean.getUsersig());
            AppConstants.SELF_PASSWORD = customerBean.getPwd();
            UserSession.saveSession();
            UserSession.initSession();
            ILIVELoginService.getInstance().LogToILVE();
            // Fetches the head photo for the session; a failure is ignored.
            new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
                @Override
                public void onSuccess(PersonalListBean msg) {
                    if (msg != null)
                        UserSession.setSelfHeadpho(msg.headpho);
                }

                @Override
                public void onFail(int errno, String result) {
                }
            });
            // The delayed runnable checks attachment through this captured reference, because the
            // user may leave during the three-second wait.
            final RegisterFragment fragment = this;
            new Handler().postDelayed(() -> {
                if (!LifeCycleUtil.isAttach(fragment))
                    return;
                // The dialog cannot be cancelled. Its only button opens MiChatActivity for the
                // customer-service id derived from gotourl and then finishes the host activity.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setMessage(customerBean.getMessage())
                        .setCancelable(false)
                        .setPositiveButton("联系客服", (dialog1, which) -> {
                            ILIVELoginService.getInstance().LogToILVE();
                            String customerServiceID = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
                            OtherUserInfoReqParam personalInfo = new OtherUserInfoReqParam();
                            personalInfo.userid = customerServiceID;
                            GetUnReadListTopUtils.getInstance().getUnReadTop(customerServiceID, null);
                            Intent intent = new Intent(getActivity(), MiChatActivity.class);
                            intent.putExtra("personal_info", personalInfo);
                            intent.putExtra("blocked", "blocked");
                            startActivity(intent);
                            getActivity().finish();
                        }).create();
                dialog.show();
            }, 3000);
        } catch (Exception e) {
            ToastUtil.showShortToastCenter(result);
        } finally {
            // Runs on both the parse and error paths, closing the progress dialog before the
            // delayed dialog appears.
            ProgressDialogUtils.closeProgressDialog();
        }
    }

    private void refillData() {
        UserService userService = new UserService();
        ProgressDialogUtils.showProgressDialog2(getActivity(), getResourceString(R.string.loading), true);
        // The no-head endpoint is used when there is no upload list, and the regular one
        // otherwise; both send personalInfo. On success, if still attached, the app restarts from
        // SplashActivity in a cleared task.
        if (mUploadPicture.getData() == null) {
            userService.setRefillNoHeadUserinfo(personalInfo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    if (!LifeCycleUtil.isAttach(RegisterFragment.this))
                        return;
                    ProgressDialogUtils.closeProgressDialog();
                    ToastUtil.showShortToastCenter(getResourceString(R.string.edit_user_succeed));
                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }

                @Override
                public void onFail(int errno, String result) {
                    ProgressDialogUtils.closeProgressDialog();
                    ToastUtil.showShortToastCenter(result);
                }
            });
        } else {
            userService.setRefillUserinfo(personalInfo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    if (!LifeCycleUtil.isAttach(RegisterFragment.this))
                        return;
                    ProgressDialogUtils.closeProgressDialog();
                    ToastUtil.showShortToastCenter(getResourceString(R.string.edit_user_succeed));
                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }

                @Override
                public void onFail(int errno, String result) {
                    ProgressDialogUtils.closeProgressDialog();
                    ToastUtil.showShortToastCenter(result);
                }
            });
        }
    }

    private void getAvatarToken(final File file) {
        showLoading(getResourceString(R.string.uploading_picture));
        // A token returned directly by getQiNiuToken is used at once. Otherwise a fresh one is
        // requested asynchronously. Both routes end in executeUploadAvatar or uploadAvatarFailure.
        QiniuToken qiNiuToken = qiniuService.getQiNiuToken("upload", "image", "head");
        if (qiNiuToken != null) {
            executeUploadAvatar(file, qiNiuToken);
        } else {
            getNewAvatarToken(file);
        }
    }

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

    private void executeUploadAvatar(final File file, final QiniuToken qiniuToken) {
        // The key is the token's save path followed by encrypt16 of the current millis joined with
        // the file name. Save path "head/", file "a.png" and millis 1000 give "head/" +
        // encrypt16("1000a.png"). The timestamp keeps repeat uploads of one file on distinct keys.
        final String key = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, key, qiniuToken, new QiniuService.IQiniuUpload() {
            @Override
            public void onFailure(ResponseInfo responseInfo) {
                uploadAvatarFailure();
            }

            @Override
            public void onSuccess(ResponseInfo responseInfo, JSONObject jsonObject) {
                uploadAvatarSuccess(qiniuToken, jsonObject, file);
            }

            @Override
            public void onTokenExpired() {
                // An expired token triggers a fresh token request and then a new upload of the
                // same file, with a newly computed key.
                getNewAvatarToken(file);
            }
        });
    }

    /**
     * The public URL is cdnhost plus the returned key: host "C/" and key "head/x" give "C/head/x".
     * If reading "key" throws, the URL stays the bare host and reName stays null.
     */
    private void uploadAvatarSuccess(QiniuToken qiniuToken, JSONObject jsonObject, File file) {
        dismissLoading();
        showShortToast("头像上传成功");
        String cloudUrl = null, reName = null, hashName = null;
        try {
            cloudUrl = qiniuToken.getCdnhost();
            reName = jsonObject.getString("key");
            hashName = jsonObject.getString("hash");
            cloudUrl = cloudUrl + reName;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage() + "");
        }
        List<UploadPicture.DataBean> list = new ArrayList<>();
        UploadPicture.DataBean bean = new UploadPicture.DataBean();
        bean.setSmall_url(cloudUrl);
        bean.setMidle_url(cloudUrl);
        bean.setLarge_url(cloudUrl);
        list.add(bean);
        // Uses the same mToken rule as initView. The quick path replaces the list, while the
        // third-party path patches the first entry so its token, id and thirdId stay.
        if (mToken == null)
            mUploadPicture.setData(list);
        else {
            if (mUploadPicture.getData() == null)
                mUploadPicture.setData(new ArrayList<>());
            if (mUploadPicture.getData().size() == 0) {
                UploadPicture.DataBean dataBean = new UploadPicture.DataBean();
                mUploadPicture.getData().add(dataBean);
            }
            mUploadPicture.getData().get(0).setSmall_url(cloudUrl);
            mUploadPicture.getData().get(0).setMidle_url(cloudUrl);
            mUploadPicture.getData().get(0).setLarge_url(cloudUrl);
        }
        personalInfo.headpho = cloudUrl;
        personalInfo.smallheadpho = cloudUrl;
        personalInfo.midleheadpho = cloudUrl;
        personalInfo.videourl = "";
        // false only displays the new URL. Passing true would download and upload the image again.
        setHeadImage(cloudUrl, false);

        //记录上传文件信息
        QiniuUploadParams params = new QiniuUploadParams();
        params.setType("image");
        params.setSize(file.length() + "");
        params.setName(reName);
        params.setHash(hashName);
        params.setImgUrl(cloudUrl);
        // One record is appended per successful upload, so several picks leave several records in
        // personalInfo.
        personalInfo.qiniuUploadParams.add(params);
    }

    /**
     * 上传头像失败
     */
    private void uploadAvatarFailure() {
        dismissLoading();
        showShortToast("头像上传失败");
    }

    private void dismissLoading() {
        ProgressDialogUtils.closeProgressDialog();
    }

    private void showShortToast(String msg) {
        ToastUtil.showShortToastCenter(msg);
    }

    private void showLoading(String msg) {
        ProgressDialogUtils.showProgressDialog2(getActivity(), msg, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 103 is handled. The first selected item goes
        // through the QR check, and on OnNext its compressed file is uploaded if compression ran,
        // otherwise the cropped file.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            showLoading(getResourceString(R.string.uploading_picture));
            List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
            if (selectheadphoList.size() != 0) {
                QrCodeUtil.isQrCodePicture(selectheadphoList.get(0), new QrCodeUtil.OnResultListener() {
                    @Override
                    public void OnNext() {
                        File file;
                        if (selectheadphoList.get(0).isCompressed()) {
                            file = FileUtil.getFileByPath(selectheadphoList.get(0).getCompressPath());
                        } else {
                            file = FileUtil.getFileByPath(selectheadphoList.get(0).getCutPath());
                        }
                        getAvatarToken(file);
                    }

                    @Override
                    public void OnQrResult(String result) {
                        dismissLoading();
                    }
                });
            }
        }
    }

    private void setHeadImage(final String url, boolean isQiniu) {
        // Returns early while detached, because Glide and the head view need a live fragment.
        if (!LifeCycleUtil.isAttach(RegisterFragment.this))
            return;
        dismissLoading();
        if (!isQiniu)
            GlideLoadUtil.getInstance().glidePersonDefault(getActivity(), url, mQuickHead);
        else {
            // With isQiniu true the URL is downloaded as a bitmap, saved as headpic.png, uploaded,
            // and then shown.
            GlideInstance.with(this).asBitmap().load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Every download reuses the same file name, and the upload starts from
                            // that file immediately.
                            File file = FileUtil.bitmap2File(resource, "headpic.png");
                            getAvatarToken(file);
                            GlideLoadUtil.getInstance().glidePersonDefault(getActivity(), url, mQuickHead);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * 获取系统首页配置信息
     */
    public void getHomeData() {
        // mj_exit is written before the request is sent, so it is set even when the request fails.
        SPUtil.writeSystemSettingSP("mj_exit", 1);
        new SettingService().getSysParam(true, address, strLatitude, strLongitude, new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean msg) {
                if (msg != null) {
                    // The server config goes into the "sys_setting" preferences. systemUser is
                    // stored under both "systemuser" and "systemUserID".
                    new SPUtil("sys_setting").put("ranking_help", msg.config.ranking_help);
                    new SPUtil("sys_setting").put("trends_help", msg.config.trends_help);
                    new SPUtil("sys_setting").put("pay_help", msg.config.pay_help);
                    new SPUtil("sys_setting").put("systemuser", msg.config.systemUser);
                    new SPUtil("sys_setting").put("protocol_url", msg.config.protocol_url);
                    new SPUtil("sys_setting").put("systemUserID", msg.config.systemUser);
                    new SPUtil("sys_setting").put("isDisplay", msg.config.is_off_secretary_voice_video);
                    SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE, msg.voiceadapter.v3);
                    SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, msg.voiceadapter.v4);
                    SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE, msg.voiceadapter.v11);
                    SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, msg.voiceadapter.v12);
                    // isSpecialCheck is both persisted through ShareUtil and cached in
                    // AppConstants.IS_MI for code that reads the constant.
                    ShareUtil.put(MiChatApplication.getContext(), "is_mi", msg.config.isSpecialCheck);
                    AppConstants.IS_MI = msg.config.isSpecialCheck;
                    // Only the first three hi and refuse messages are kept, under the
                    // one/two/three keys; later items are ignored. A missing list throws into the
                    // catch, and the navigation below still runs.
                    try {
                        SPUtil util = new SPUtil("defaultmessage");
                        for (int i = 0; i < msg.defaultmessage.hi_message.size(); i++) {
                            if (i == 0) {
                                util.put("defaultone", msg.defaultmessage.hi_message.get(i));
                            }
                            if (i == 1) {
                                util.put("defaulttwo", msg.defaultmessage.hi_message.get(i));
                            }
                            if (i == 2) {
                                util.put("defaultthree", msg.defaultmessage.hi_message.get(i));
                            }
                        }
                        SPUtil util1 = new SPUtil("refusemessage");
                        for (int i = 0; i < msg.defaultmessage.refuse_message.size(); i++) {
                            if (i == 0) {
                                util1.put("refuseone", msg.defaultmessage.refuse_message.get(i));
                            }
                            if (i == 1) {
                                util1.put("refusetwo", msg.defaultmessage.refuse_message.get(i));
                            }
                            if (i == 2) {
                                util1.put("refusethree", msg.defaultmessage.refuse_message.get(i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Launches SplashActivity in a cleared task, then closes the progress dialog
                    // and finishes the host activity. A null response skips all of this and leaves
                    // the screen as it is.
                    if (!sex.equals("1") && !AppConstants.IS_MI) {
                        Intent intent = new Intent(getActivity(), SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    ProgressDialogUtils.closeProgressDialog();
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(int errno, String result) {
                ProgressDialogUtils.closeProgressDialog();
                // The account exists by now, so the retry asks only for the system parameters.
                if (LifeCycleUtil.isAttach(RegisterFragment.this)) new AlertDialog.Builder(getActivity()).setMessage(result)
                        .setCancelable(false).setNegativeButton("重试", (dialog, which) -> getHomeData()).show();
            }
        });
    }

    protected int getContentView() {
        // Protected so a subclass can supply another layout; onCreateView inflates whatever it
        // returns.
        return R.layout.fragment_register;
    }
}

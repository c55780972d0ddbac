/*
 * Runs a three-page sign-up wizard: a pager shows three step views that all report back through
 * one shared listener, and a flow indicator marks finished steps with a check. When step one
 * finishes, its fields are parsed and either a phone registration or a third-party registration is
 * posted. Success stores the returned credentials in shared preferences and advances the wizard.
 * Step two's image path is passed to step three, and finishing step three posts the profile and
 * opens the main screen. The intent extras read in main() pick the path, so the activity has to be
 * started through one of the two start overloads.
 */
package com.quatetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quatetia.DebugMainActivity;
import com.quatetia.base.BaseActivity;
import com.quatetia.base.BaseResult;
import com.quatetia.base.BaseView;
import com.quatetia.base.DebugData;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.entity.Msg;
import com.quatetia.entity.PersonalInfo;
import com.quatetia.entity.PhoneRegistUser;
import com.quatetia.entity.UserInfoTo;
import com.quatetia.interfaces.ViewForDataListener;
import com.quatetia.ui.dialog.AccountDialog;
import com.quatetia.ui.view.StepOneView;
import com.quatetia.ui.view.StepThreeView;
import com.quatetia.ui.view.StepTwoView;
import com.quatetia.utils.FileUtils;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.MD5Utils;
import com.quatetia.utils.PhoneUtil;
import com.quatetia.utils.SharedPreferencesUtil;
import com.quatetia.utils.StringUtils;
import com.quatetia.wight.FlowView;
import com.quatetia.wight.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册页面(当前实现有无第三方登录都可以注册账号)
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Step indicator whose labels come from mLabels; next() refreshes it as steps finish.
     */
    @BindView(R.id.flow_view)
    FlowView mFlowView;
    @BindView(R.id.regist_viewpager)
    NoScrollViewPager mViewPager;
    /**
     * Created once in initViewPager. Index 0..2 is both the pager position and the listener's
     * nums, and other code casts views[1] to StepTwoView and views[2] to StepThreeView, so this
     * order must stay fixed.
     */
    private BaseView[] views = null;
    /**
     * One label per page. next() replaces the label of a finished step with a check and passes the
     * whole list to the indicator again.
     */
    private List<String> mLabels = new ArrayList<>();

    /**
     * Image path reported by step two. setPhoneUserInfo sends it as all three head picture sizes,
     * so it stays empty if step two never reported.
     */
    private String filePath = "";
    /**
     * nums is the index of the step that finished. A null obj is ignored, so the wizard does not
     * move.
     */
    ViewForDataListener viewForDataListener = new ViewForDataListener() {
        @Override
        public void onRequestClick(int nums, Object obj) {
            if (obj == null) return;

            switch (nums) {
                case 0:
                    showDialog("请稍后...");
                    // obj must be "sex%name%birth%address". For example "m%nick%b%a" gives sex
                    // "m", name "nick", birth "b" and address "a". Fewer than four parts makes the
                    // array reads throw.
                    String str = (String) obj;
                    String[] strs = str.split("%");
                    sex = strs[0];
                    name = strs[1];
                    birth = strs[2];
                    address = strs[3];
                    // The flag is only nonzero after setPhoneUserInfo failed and sent the user
                    // back to page 0. The account already exists then, so the edited fields are
                    // kept and the wizard goes straight to page 1 without registering again.
                    if(setUserInfoFlag>0){
                        dismissDialog();
                        mViewPager.setCurrentItem(1);
                        return;
                    }
                    // type comes from main(). "phone" takes the phone path, and any other value
                    // takes the third-party path.
                    if (type.equals("phone"))
                        registerUser();
                    else
                        thirdLogin();
                    break;
                case 1:
                    // Step two reports an image path. It is given to step three before the pager
                    // moves there, so that page already has it.
                    filePath = (String) obj;
                    ((StepThreeView) views[2]).setData(filePath);
                    next(1);
                    break;
                case 2:
                    // Finishing step three submits the profile instead of moving the pager.
                    next(2);
                    break;
            }
        }
    };
    /**
     * Chosen by the start overload and read in main(). It also selects the QQ or WX lookup after
     * third-party registration.
     */
    private String type;// phone, qq, wx
    private String openId;// 第三方登录  openid
    private String openToken; //第三方登录 token
    /**
     * Head picture sent by thirdLogin. The phone path sets a fixed default in main().
     */
    private String openPic;
    private String phone;
    private String code;
    private String address;
    private String sex;
    private String name;
    private String birth;
    private String qm;
    /**
     * Counts failed profile posts. Any nonzero value makes step one skip registration.
     */
    private int setUserInfoFlag=0;

    //手机注册
    public static void start(Context context, String type, String phone, String code) {
        // The extra keys type, phone and code are the ones main() reads back for the phone path.
        Intent starter = new Intent(context, RegisterActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("phone", phone);
        starter.putExtra("code", code);
        context.startActivity(starter);
    }

    //第三方注册
    public static void start(Context context, String type, String openId, String openToken, String openPic) {
        // The extra keys open_id, open_token and open_pic are the ones main() reads for any
        // non-phone type.
        Intent starter = new Intent(context, RegisterActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("open_id", openId);
        starter.putExtra("open_token", openToken);
        starter.putExtra("open_pic", openPic);
        context.startActivity(starter);
    }

    @Override
    protected int initLayout() {
        // The layout must contain flow_view and regist_viewpager, because the binding looks both
        // up as required views.
        return R.layout.debug_activity_regist_layout;
    }

    @Override
    protected void main() {
        // One label per pager page. The done count starts at 1, and next() raises it to 2 and then
        // 3.
        mLabels.add("1");
        mLabels.add("2");
        mLabels.add("3");
        mFlowView.setLabels(mLabels);
        mFlowView.setmDoneNums(1);

        initViewPager();

        type = getIntent().getStringExtra("type");
        // Only the exact value "phone" reads phone and code. Every other type reads the open_*
        // extras.
        if (type.equals("phone")) {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
            openPic = "https://img.assets.example/default_head/head.png";
        } else {
            openId = getIntent().getStringExtra("open_id");
            openToken = getIntent().getStringExtra("open_token");
            openPic = getIntent().getStringExtra("open_pic");
        }

    }

    private void initViewPager() {
        // The null check means a second call reuses the existing step views instead of rebuilding
        // them.
        if (views == null) {
            views = new BaseView[3];
            views[0] = new StepOneView(context, viewForDataListener);
            views[1] = new StepTwoView(context, viewForDataListener);
            views[2] = new StepThreeView(context, viewForDataListener);
        }


        mViewPager.setAdapter(new RegistPageAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                               @Override
                                               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                               }

                                               @Override
                                               public void onPageSelected(int position) {

                                               }

                                               @Override
                                               public void onPageScrollStateChanged(int state) {

                                               }
                                           }

        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is read as a picture selection, whatever the request or result code. Only a
        // non-empty list counts, and only its first item goes to step two.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            ((StepTwoView) views[1]).setOnActivityForResult(media);
        }
    }

    /**
     * Posts a third-party registration made of device identifiers, a signature and the step-one
     * fields. On a "success" reply it chains to checkQQ_WX_IsOldUser, which stores the credentials
     * and advances the wizard.
     */
    public void thirdLogin() {
        Gson gson = new Gson();
        String phoneinfo = "sdfgadgadsfadsfadsfadsfasdfasdfsadfasdfasdf";
        if (StringUtils.isEmpty(phoneinfo)) {
            phoneinfo = "";
        }


        String uuid = PhoneUtil.getUUIDMD5();
        String imei = PhoneUtil.getIMEI();
        String imsi = PhoneUtil.getIMSI();
        String deviceid = PhoneUtil.getAndroidID();
        String mac = PhoneUtil.getAdresseMAC();

        // Missing identifiers are sent as empty text, so the request and the signature source
        // never carry null.
        if (StringUtils.isEmpty(imei)) {
            imei = "";
        }
        if (StringUtils.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtils.isEmpty(imsi)) {
            imsi = "";
        }
        // Fallback used only when every identifier is empty. The udid comes from the SD card file
        // first, then from DebugData.USER_UDID. Otherwise a fixed prefix plus 12 random characters
        // is generated and saved to both the SD card and preferences, so later runs reuse it.
        if (StringUtils.isEmpty(uuid) && StringUtils.isEmpty(mac) &&
                StringUtils.isEmpty(imei) && StringUtils.isEmpty(imsi) &&
                StringUtils.isEmpty(uuid)) {
            //每个手机生成随机一个唯一值
            if (StringUtils.isEmpty(FileUtils.readFileBySD())) {//读取sd卡文件
                if (StringUtils.isEmpty(DebugData.USER_UDID)) {
                    uuid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.getStringRandom(12);
                    FileUtils.writeFileToSD(uuid);
                    SharedPreferencesUtil.putData("user_udid", uuid);
                } else {
                    uuid = DebugData.USER_UDID;
                }
            } else
                uuid = FileUtils.readFileBySD();
        }

        // Math.random() is in [0,1), so num falls in [1000,2000). For example, 0.25 gives
        // "num=1250.0". If encryption throws, the unencrypted source string is sent as sign.
        String srcstr = "udid=" + uuid + "&imei=" + imei + "&num=" + (Math.random() * 1000 + 1000);
        String finalsign = srcstr;
        try {
            finalsign = MD5Utils.encrypt(srcstr, MD5Utils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\nKzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\nnDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\nvWovg7un4OPlqLkFXQIDAQAB"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sex is always sent as "1" here, whatever step one chose. The provider token is sent both
        // as token and as pwd.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userinfo", phoneinfo);
        map.put("type", type);
        map.put("sex", "1");
        map.put("area", address);
        map.put("headpho", openPic);
        map.put("nickname", name);
        map.put("token", openToken);
        map.put("openid", openId);
        map.put("udid", uuid);
        map.put("sign", finalsign);
        map.put("imei", imei);
        map.put("mac", mac);
        map.put("imsi", imsi);
        map.put("pwd", openToken);
        map.put("deviceId", deviceid);
        map.put("location", "");
        map.put("latitude", "");
        map.put("longitude", "");
        map.put("invitation_code", "");

        // The reply is parsed as BaseResult<Msg>. Any other content is shown in an AccountDialog,
        // and exceptions, including a null result, are only logged.
        httpUtils.post("/user/get_user_by_third_party.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String message, int flag) {
                try {
                    Type type = new TypeToken<BaseResult<Msg>>() {
                    }.getType();
                    BaseResult<Msg> result = gson.fromJson(message, type);

                    if (result.getContent().equals("success")) {
                        SharedPreferencesUtil.putData("user_sex", sex);
                        // RegisterActivity.this is required because the local Type variable named
                        // type hides the field.
                        if (RegisterActivity.this.type.equals("qq"))
                            checkQQ_WX_IsOldUser(openId, "QQ");
                        else
                            checkQQ_WX_IsOldUser(openId, "WX");
                    } else {
                        dismissDialog();
                        new AccountDialog(context, result.getContent()).show();
                    }
                } catch (Exception e) {
                    LogUtils.e("第三方注册异常：" + e.getMessage());
                }
            }
        });


    }




    /**
     * Looks up the account by openid and the provider name "QQ" or "WX". When errno is 0, it
     * stores the returned password and user id and moves to step two. Any other errno leaves the
     * wizard on step one.
     */
    private void checkQQ_WX_IsOldUser(String openid, String type) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("openid", openid);
        map.put("type", type);
        Gson gson = new Gson();
        httpUtils.post("/user/get_user_by_third.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String message, int flag) {
                try {
                    Type type = new TypeToken<BaseResult<UserInfoTo>>() {
                    }.getType();
                    BaseResult<UserInfoTo> result = gson.fromJson(message, type);
                    if (result.getErrno() == 0) {
                        dismissDialog();
                        UserInfoTo to = result.getData();
                        SharedPreferencesUtil.putData("user_password", to.getPassword());
                        SharedPreferencesUtil.putData("user_uuid", to.getUser_Id());
                        next(0);
                    }
                } catch (Exception e) {
                    LogUtils.e("checkQQ_WX_IsOldUser：" + e.getMessage());
                }
            }
        });

    }

    /**
     * 设置个人信息,注册完走这行接口设置个人信息
     */
    private void setPhoneUserInfo() {

        // Used by both the phone and the third-party path. Fields the wizard does not collect are
        // sent as the literal text "null", and filePath fills all three head picture sizes.
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("nickname", name);
        map.put("birthday", birth);
        map.put("memotext", qm);
        map.put("memosound", "null");
        map.put("memomemotime", "null");
        map.put("area", address);
        map.put("work", "null");
        map.put("height", "null");
        map.put("interest", "null");
        map.put("wc", "null");

        map.put("headpho", filePath);
        map.put("midleheadpho", filePath);
        map.put("smallheadpho", filePath);


        map.put("videourl", "null");
        map.put("checkheadpho", "null");
        map.put("checkvideourl", "null");
        map.put("soundprice", "null");
        map.put("videoprice", "null");
        map.put("canvideo", "null");
        map.put("canvoice", "null");
        map.put("canxxoo", "null");
        map.put("married", "null");
        map.put("upload_list", "null");

        httpUtils.post("/user/set_user_info.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String message, int flag) {
                // Success opens the main screen. Failure raises setUserInfoFlag, shows the message
                // and returns to page 0, so that resubmitting step one only brings the user back
                // here.
                dismissDialog();
                if (isSuccess) {
                    DebugMainActivity.start(RegisterActivity.this);
                } else {
                    setUserInfoFlag++;
                    showToast(message);
                    mViewPager.setCurrentItem(0);
                }

            }
        });
    }

    /**
     * position is the step that finished. For example, next(1) turns the labels into "√","√","3",
     * sets the done count to 3 and shows page 2. next(2) submits the profile instead of moving.
     */
    private void next(int position) {

        switch (position) {
            case 0:
                mLabels.set(0, "√");
                mFlowView.setLabels(mLabels);
                mFlowView.setmDoneNums(2);
                mViewPager.setCurrentItem(1);
                break;
            case 1:
                mLabels.set(1, "√");
                mFlowView.setLabels(mLabels);
                mFlowView.setmDoneNums(3);
                mViewPager.setCurrentItem(2);
                break;
            case 2:
                setPhoneUserInfo();
                break;
        }
    }

    //手机号直接注册 /user/user_register.php
    private void registerUser() {

        Gson gson = new Gson();
        // A random 12-character password is stored before the request. On success it is
        // overwritten with the password the server returns.
        String password = StringUtils.getStringRandom(12);
        SharedPreferencesUtil.putData("user_password", password);
        PersonalInfo mPersonalInfo = buildRegisterPersonalInfo("1", password);
        String uuid = "";
        String phoneinfo = "asdfasdfkakdlsfakldsfklasdfasdfasdf";
        // The fallback udid is only made when PhoneUtil gives no udid and mac, imei and imsi are
        // also empty. If only the udid is missing, it stays empty.
        if (StringUtils.isEmpty(mPersonalInfo.udid)) {
            if (StringUtils.isEmpty(mPersonalInfo.mac) &&
                    StringUtils.isEmpty(mPersonalInfo.imei) && StringUtils.isEmpty(mPersonalInfo.imsi) &&
                    StringUtils.isEmpty(mPersonalInfo.udid)) {//经过其他方式获取也是都为空
                //每个手机生成随机一个唯一值
                if (StringUtils.isEmpty(FileUtils.readFileBySD())) {//读取sd卡文件
                    if (StringUtils.isEmpty(DebugData.USER_UDID)) {//读取是否已有保存的udid
                        uuid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.getStringRandom(12);
                        FileUtils.writeFileToSD(uuid);
                        SharedPreferencesUtil.putData("user_udid", uuid);
                    } else {
                        uuid = DebugData.USER_UDID;
                    }

                } else
                    uuid = FileUtils.readFileBySD();
                mPersonalInfo.udid = uuid;
            }
        }
        uuid = mPersonalInfo.udid;
        String imei = mPersonalInfo.imei;

        if (StringUtils.isEmpty(imei)) {
            imei = "";
        }
        String mac = mPersonalInfo.mac;
        if (StringUtils.isEmpty(mac)) {
            mac = "";
        }
        String imsi = mPersonalInfo.imsi;
        if (StringUtils.isEmpty(imsi)) {
            imsi = "";
        }
        String deviceid = mPersonalInfo.deviceId;
        //生成签名
        String srcstr = "udid=" + uuid + "&imei=" + imei + "&num=" + (Math.random() * 1000 + 1000);
        String finalsign = srcstr;
        try {
            finalsign = MD5Utils.encrypt(srcstr, MD5Utils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\nKzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\nnDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\nvWovg7un4OPlqLkFXQIDAQAB"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The nickname and head pictures are fixed defaults, replaced later by setPhoneUserInfo.
        // The code extra is sent as both code and invitation_code.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userinfo", phoneinfo);
        map.put("udid", uuid);
        map.put("imei", imei);
        map.put("sign", finalsign);
        map.put("mac", mac);
        map.put("imsi", imsi);
        map.put("deviceId", deviceid);
        map.put("sex", "1");
        map.put("pwd", mPersonalInfo.pwd);
        map.put("mobile", phone);
        map.put("code", code);
        map.put("headpho", "https://img.assets.example/default_head/head.png");
        map.put("smallheadpho", "https://img.assets.example/default_head/head.png");
        map.put("midleheadpho", "https://img.assets.example/default_head/head.png");
        map.put("nickname", "用户123");
        map.put("location", "");
        map.put("latitude", "");
        map.put("longitude", "");
        map.put("invitation_code", code);

        httpUtils.post("/user/user_register.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String message, int flag) {
                dismissDialog();
                // Here success is judged by flag == 0, not by isSuccess. The user id is stored as
                // text, and step one's sex is saved before moving to step two.
                if (flag == 0) {
                    Type type = new TypeToken<BaseResult<PhoneRegistUser>>() {
                    }.getType();
                    BaseResult<PhoneRegistUser> result = gson.fromJson(message, type);
                    PhoneRegistUser phoneRegistUser = result.getData();
                    SharedPreferencesUtil.putData("user_sex", sex);
                    SharedPreferencesUtil.putData("user_password", phoneRegistUser.getPassword());
                    SharedPreferencesUtil.putData("user_uuid", String.valueOf(phoneRegistUser.getUserid()));
                    next(0);
                } else {
                    showToast(message);
                }
            }
        });
    }


    /**
     * 构建注册信息
     */
    public PersonalInfo buildRegisterPersonalInfo(String sex, String password) {
        // Copies the device identifiers from PhoneUtil without filling in any that are missing.
        // registerUser handles empty values afterwards.
        PersonalInfo mPersonalInfo = new PersonalInfo();
        mPersonalInfo.udid = PhoneUtil.getUUIDMD5();
        mPersonalInfo.imei = PhoneUtil.getIMEI();
        mPersonalInfo.imsi = PhoneUtil.getIMSI();
        mPersonalInfo.deviceId = PhoneUtil.getAndroidID();
        mPersonalInfo.mac = PhoneUtil.getAdresseMAC();
        mPersonalInfo.sex = sex;
        mPersonalInfo.pwd = password;
        return mPersonalInfo;
    }

    /**
     * viewPager 适配器
     */
    class RegistPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Must equal views.length, since instantiateItem indexes views by position.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the step view itself, because instantiateItem returns the view
            // it added.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the view from the container. The same instance is added back when the
            // page is needed again, so what was entered on it is kept.
            container.removeView(views[position].getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views[position].getView());
            return views[position].getView();
        }
    }
}

/*
 * Shows the settings screen. It fills a list of server-defined switch rows and page rows from a
 * user config, which it takes from a local preference cache or, when that is empty, fetches from
 * the server. It also shows whether QQ, WX and a phone number are bound to the account. onResume
 * drives the refresh: the upgrade badge first, then the config load, which in turn calls
 * setPersonalInfo to set the bind labels and create login services for accounts that are not yet
 * bound. Fixed rows navigate, clear the cache, log out, exit the app or delete the account. WX
 * binding runs through an EventBus WxCodeEvent, then token, user info and bindUser; QQ binding
 * runs through qqLoginListener, whose result arrives via onActivityResult.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.chat.event.RefreshWebEvent;
import com.lanlanix.youtan.common.activity.PayWebActivity;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.event.ExitAppEvent;
import com.lanlanix.youtan.home.ui.activity.BindPhoneActivity;
import com.lanlanix.youtan.login.entity.QqUserInfo;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.entity.WxOpenInfo;
import com.lanlanix.youtan.login.entity.WxUserInfo;
import com.lanlanix.youtan.login.event.WxCodeEvent;
import com.lanlanix.youtan.login.service.ThirdLoginService;
import com.lanlanix.youtan.login.ui.activity.ChooseIdActivity;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.Upgrade;
import com.lanlanix.youtan.personal.entity.UserConfigInfo;
import com.lanlanix.youtan.personal.event.RefreshSystemSettingEvent;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DataCleanManager;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.qcloud.tlslib.service.OnQQLoginListener;
import com.mm.qcloud.tlslib.service.QQLoginService;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.mm.qcloud.tlslib.service.WXLoginService;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SystemSettingActivity2 extends MichatBaseActivity implements View.OnClickListener{


    /**
     * These view fields are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.stv_newmsg)
    SuperTextView stvNewmsg;
    @BindView(R.id.stv_power)
    SuperTextView stvPower;
    @BindView(R.id.stv_clear)
    SuperTextView stvClear;
    @BindView(R.id.stv_about)
    SuperTextView stvAbout;
    @BindView(R.id.change_login_accout)
    SuperTextView change_login;
    @BindView(R.id.stv_exit)
    SuperTextView stvExit;
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    @BindView(R.id.stv_delete)
    SuperTextView stvDelete;
    @BindView(R.id.setuserinfo_wx_btn)
    Button mWXbtn;
    @BindView(R.id.setuserinfo_qq_btn)
    Button mQQbtn;
    @BindView(R.id.setuserinfo_phone_btn)
    Button mPHONEbtn;
    @BindView(R.id.stv_bindqq)
    SuperTextView stvbindqq;
    @BindView(R.id.stv_bindweixin)
    SuperTextView stvbindweixin;
    @BindView(R.id.stv_bindphone)
    SuperTextView stvbindphone;
    @BindView(R.id.stv_denial)
    SuperTextView stvDenial;



    /**
     * One UserService serves config fetches, switch updates, account binding and account deletion.
     */
    UserService service = new UserService();
    /**
     * Starts as an empty instance, so the exit row can read bind_mobile before any config has
     * loaded.
     */
    UserConfigInfo userConfigInfo = new UserConfigInfo();
    /**
     * Holds two view types: switch rows built by SettingButtonViewHolder and page rows built by
     * SettingPageViewHolder.
     */
    private RecyclerArrayAdapter<UserConfigInfo.NewListparamBean> settingAdapter;
    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    private WxOpenInfo wxOpenInfo;
    private WxUserInfo wxUserInfo;
    PersonalInfo personalInfo = new PersonalInfo();
    /**
     * Backs the adapter and is replaced on each config load. The switch handler indexes it by
     * holder position, so it must stay in the same order as the adapter's items.
     */
    List<UserConfigInfo.NewListparamBean> newListparamBeen = new ArrayList<>();
    /**
     * Request code for the VIP payment page opened from a locked switch row.
     */
    private static final int REQUEST_CODE = 0x47;
    /**
     * Read from the launching intent; 1 starts WX binding as soon as the view is set up.
     */
    int type = 0;
    /**
     * Created only by setPersonalInfo, and only while the matching account has no bound nickname.
     */
    private WXLoginService wxLoginService;
    private QQLoginService qqLoginService;
    private SettingService settingService = new SettingService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemsetting2;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.settings);
    }

    @Override
    protected void initData() {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initView() {
        // Tints the status bar with the title bar colour so the two match.
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setCenterText(getResourceString(R.string.settings), R.color.TextColorPrimary, false);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        mWXbtn.setOnClickListener(this);
        mQQbtn.setOnClickListener(this);
        mPHONEbtn.setOnClickListener(this);

        // The adapter starts on the empty list; rows appear only after addData runs in onResume.
        settingAdapter = new RecyclerArrayAdapter<UserConfigInfo.NewListparamBean>(this,newListparamBeen) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 0 gives a switch row; every other type gives a page row.
                if (viewType == 0){
                    return new SettingButtonViewHolder(parent);
                }
                return new SettingPageViewHolder(parent);
            }

            @Override
            public int getViewType(int position) {
                // Maps the row's type string to a view type: "button" gives 0 and "page" gives 1.
                // An empty or unknown type also gives 0, so for example a row typed "link" renders
                // as a switch.
                UserConfigInfo.NewListparamBean bean = getItem(position);
                if(!StringUtil.isEmpty(bean.type) && bean.type.equals("button")) {
                    return 0;
                }else if(!StringUtil.isEmpty(bean.type) && bean.type.equals("page")) {
                    return 1;
                }
                return 0;
            }
        };
        easyrectclerview.setAdapter(settingAdapter);
        // Guarded by SDK level to match the @TargetApi on this method; older devices keep the
        // default nested scrolling.
        if(Build.VERSION.SDK_INT  >=Build.VERSION_CODES.LOLLIPOP) {
            easyrectclerview.setNestedScrollingEnabled(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        easyrectclerview.setLayoutManager(linearLayoutManager);
        // Dividers are 0.5dp tall and inset 12dp on both sides; setDrawLastItem(false) leaves the
        // last row without one.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(this,0.5f), DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 12));//color & height & paddingLeft & paddingRight
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
        // In the IS_MI build the delete-account row is shown, the power row is hidden, and the
        // change-account row is relabelled so that its click goes to exitLogin instead of
        // ChooseIdActivity.
        if (AppConstants.IS_MI) {
            stvDelete.setVisibility(View.VISIBLE);
            stvPower.setVisibility(View.GONE);
            change_login.setLeftString("退出登录");
        }

        // Defaults to 0 when the extra is missing, which skips the automatic WX bind.
        type = getIntent().getIntExtra("type",0);

        if(type == 1){
            new WXLoginService(this).bindWX();
        }

    }

    @Override
    public void left_1_click(boolean has) {
        super.left_1_click(has);
    }

    /**
     * Loads the config cache-first. The network is used only when the cached JSON is empty, and
     * the response is not written back to the cache here.
     */
    private void addData() {
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        // The cache key is the config API path constant, stored in the "michat_systemsetting"
        // preferences.
        String  sessionJson = spUtil.getString(HttpApi.UserConfig.GET_USER_CONFIG,"");
        if(StringUtil.isEmpty(sessionJson)) {
            service.getUserConfig(new ReqCallback<UserConfigInfo>() {
                @Override
                public void onSuccess(UserConfigInfo userConfigInfo) {
                    // The adapter is cleared before newlistparam is checked. A response without a
                    // list therefore leaves the screen empty and skips setPersonalInfo and the
                    // bind URL.
                    settingAdapter.clear();
                    if (userConfigInfo.newlistparam != null) {
                        SystemSettingActivity2.this.userConfigInfo = userConfigInfo;
                        newListparamBeen = userConfigInfo.newlistparam;
                        settingAdapter.addAll(newListparamBeen);
                        // Turns automatic notification back on after the bulk add, so later
                        // adapter changes refresh the list.
                        settingAdapter.setNotifyOnChange(true);
                        setPersonalInfo(SystemSettingActivity2.this.userConfigInfo);
                        bind_mobile_url = userConfigInfo.bind_mobile_url;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    KLog.d(msg);
                }
            });
        } else {
            // If the cached JSON cannot be parsed into a config, nothing is refreshed and the
            // previous config object is kept. A later tap on the exit row reads
            // userConfigInfo.
            UserConfigInfo parsed = UserConfigInfo.PaseJsonData(sessionJson);
            // Unlike the network path, this branch updates the bind state and the bind URL even
            // when the cached config has no row list.
            if (parsed!=null) {
                userConfigInfo = parsed;
                settingAdapter.clear();
                if (userConfigInfo.newlistparam != null) {
                    newListparamBeen = userConfigInfo.newlistparam;
                    settingAdapter.addAll(newListparamBeen);
                    settingAdapter.setNotifyOnChange(true);
                }
                setPersonalInfo(userConfigInfo);
                bind_mobile_url = userConfigInfo.bind_mobile_url;
            }
        }
    }

    /**
     * Both refreshes run each time the screen returns to the foreground, so changes made on the
     * bind or payment pages show up without reopening it.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUpGradeInfo();
        addData();
    }

    /**
     * AppConstants.upgrade caches the result for the whole process, so the request is made at most
     * until one call succeeds. A failure leaves it null and the next onResume tries again.
     */
    private void getUpGradeInfo(){
        if(AppConstants.upgrade != null) {
            hasUpgrade();
            return;
        }
        settingService.upGradeInfo(new ReqCallback<Upgrade>() {
            @Override
            public void onSuccess(Upgrade upgrade) {
                AppConstants.upgrade = upgrade;
                hasUpgrade();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                KLog.d(msg);
            }
        });
    }

    /**
     * Any non-null Upgrade shows the badge inside the about row; its contents are not checked.
     */
    private void hasUpgrade(){
        if(AppConstants.upgrade == null)
            return;
        // The badge view is looked up inside stvAbout's own hierarchy, not the activity root.
        View view = stvAbout.findViewById(R.id.hasUprade);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Views are bound before registering with EventBus, so the main-thread subscribers below can
     * touch the bound fields. The registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Handles the fixed rows. Each id maps to one navigation or action; ids that are not listed do
     * nothing here.
     */
    @OnClick({R.id.stv_denial, R.id.stv_newmsg, R.id.stv_power, R.id.stv_clear, R.id.stv_agreement, R.id.stv_privacy, R.id.stv_sdk_explain, R.id.stv_about, R.id.change_login_accout, R.id.stv_exit, R.id.stv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_denial://拒绝得人列表
                UserIntentManager.navToDenialList(this);
                break;
            case R.id.stv_newmsg:
                Intent intent = new Intent(SystemSettingActivity2.this, SystemSettingMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.stv_power:
                // The help target is a JSON string in the "sys_setting" preferences; when it is
                // empty, the tap does nothing.
                SPUtil spUtil = new SPUtil("sys_setting");
                String  sessionJson = spUtil.getString("helps_url","");
                if (!StringUtil.isEmpty(sessionJson)) {
                    PaseJsonData.parseWebViewTag(sessionJson,this);
                }
                break;
            case R.id.stv_clear:
                // The cache size is measured before clearing, so the toast reports how much was
                // removed. If measuring throws, the toast shows only its label.
                String clearContent = "";
                try {
                    clearContent = DataCleanManager.getTotalCacheSize(this);
                }catch (Exception e){
                    e.printStackTrace();
                }
                Log.i("SystemSettingActivity2", "onViewClicked: 清理缓存 "+clearContent);
                // The loading dialog is shown and dismissed on either side of a synchronous
                // clearAllCache call on the UI thread.
                showLoading(getResourceString(R.string.clear_cache_loading));
                DataCleanManager.clearAllCache(this);
                dismissLoading();
                ToastUtil.showShortToastCenter("清理缓存"+clearContent);


                break;
            case R.id.stv_agreement:
                // The agreement, privacy and SDK rows all open the same web view with the same
                // title and differ only in the URL.
                UserIntentManager.navToWebViewActivity(null,"User Agreement", HttpApi.USER_INTRODUCTION, this);
                break;
            case R.id.stv_privacy:
                UserIntentManager.navToWebViewActivity(null,"User Agreement", HttpApi.USER_POLICY, this);
                break;
            case R.id.stv_sdk_explain:
                UserIntentManager.navToWebViewActivity(null,"User Agreement", HttpApi.USE_SDK, this);
                break;
            case R.id.stv_about:
                HomeIntentManager.navtoAboutActivity(this);
                break;
            case R.id.change_login_accout:
                // The same row logs out in the IS_MI build and switches identity otherwise.
                if (AppConstants.IS_MI) {//退出登录
                    exitLogin();
                } else {
                    ChooseIdActivity.Companion.start(this);
                }
                break;
            case R.id.stv_exit:
                // 退出前判断是否绑定了手机号
                if(!StringUtil.isEmpty(userConfigInfo.bind_mobile) || AppConstants.IS_MI) {
                    // Confirming records the process kill for analytics, posts ExitAppEvent to
                    // other subscribers, then exits the app. Cancelling finishes only this screen.
                    // The dialog cannot be dismissed by touching outside it or pressing back.
                    AlertDialog dialog = new AlertDialog(this).builder();
                    dialog.setMsg(getResourceString(R.string.quit_app));
                    dialog.setPositiveButton(getResourceString(R.string.ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    MobclickAgent.onKillProcess(SystemSettingActivity2.this);
                                    EventBus.getDefault().post(new ExitAppEvent());
                                    MiChatApplication.getContext().exit();
                                }
                            });
                    dialog.setNegativeButton(getResourceString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // With no phone bound outside IS_MI, the user is sent to bind one first. The
                    // URL passed along comes from the last loaded config and may still be null.
                    Intent intent1 = new Intent(this, BindPhoneActivity.class);
                    intent1.putExtra("bindurl",bind_mobile_url);
                    startActivity(intent1);
                }
                break;
            case R.id.stv_delete:
                // On success the server's message is shown and the local session is ended on the
                // UI thread. A failure only shows its message, so the user stays logged in.
                ReqCallback callback = new ReqCallback<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("00000000000","00000000000");
                                ToastUtil.showShortToastCenter(data.getContent());
                                exitLogin();
                            }
                        });

                    }
                    @Override
                    public void onFail(int errorCode, String msg) {
                        ToastUtil.showShortToastCenter(msg);
                    }
                };
                service.exitDelete(callback);
                break;
        }
    }
    /**
     * Logs out with the current user id before clearing it, then clears the cached friend and
     * group data. The login screen is started with NEW_TASK and CLEAR_TASK, so every activity in
     * the task is removed and back cannot return here. Finally the "mj_exit" setting is reset to
     * 0.
     */
    private void exitLogin() {
        TlsBusiness.logout(com.lanlanix.youtan.personal.entity.UserInfo.getInstance().getId());
        com.lanlanix.youtan.personal.entity.UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isOldInterface", true);
        startActivity(intent);
        SPUtil.writeSystemSettingSP("mj_exit", 0);
        finish();
    }

    /**
     * Taken from the config's bind_mobile_url on each load; it is null until a config with a row
     * list, or any cached config, has loaded.
     */
    private String bind_mobile_url;

    /**
     * Only the phone button has a case here; the WX and QQ buttons also reach this method but
     * match no case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setuserinfo_phone_btn://绑定手机号
                Intent intent1 = new Intent(this, BindPhoneActivity.class);
                intent1.putExtra("bindurl",bind_mobile_url);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the VIP payment page opened by a locked switch row.
        if (requestCode == REQUEST_CODE) {
            initData();
        }
        // QQ 登录回调的请求码
        if (requestCode == 11101) {
            // Forwards the QQ SDK result so its login flow can complete and call qqLoginListener.
            qqLoginService.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Delivered on the main thread. It returns early once the activity is finishing or destroyed;
     * that check runs only on API 18 and above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshSystemSettingEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed())
                return;
        }
        if (event != null) {
            initData();
        }
    }

    /**
     * Starts WX binding the same way the launch extra type 1 does; the result comes back later as
     * a WxCodeEvent.
     */
    public void bindWx() {
        new WXLoginService(this).bindWX();
    }
    /**
     * Runs on every config load. A bound QQ or WX account shows its nickname and the bound label;
     * an unbound one gets a new login service tied to its button. A bound phone shows the number
     * and a change label, while an unbound phone leaves the row as it is.
     */
    public void setPersonalInfo(UserConfigInfo info){
        if (!StringUtil.isEmpty(info.bind_qq_nickname)){
            stvbindqq.setRightString(info.bind_qq_nickname);
            mQQbtn.setText("已绑定");
        } else {
            qqLoginService = new QQLoginService(this,mQQbtn,qqLoginListener);
        }
        if (!StringUtil.isEmpty(info.bind_wx_nickname)){
            stvbindweixin.setRightString(info.bind_wx_nickname);
            mWXbtn.setText("已绑定");
        } else {
            wxLoginService = new WXLoginService(this,mWXbtn);
        }
        if (!StringUtil.isEmpty(info.bind_mobile)){
            stvbindphone.setRightString(info.bind_mobile);
            mPHONEbtn.setText("更改");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent event) {
        // The app context flag "isLoginWx" marks a WX code that belongs to the login flow. When it
        // is true the code is ignored here, so a login does not also trigger a bind. A missing
        // flag counts as false.
        Object o = MiChatApplication.getContext().getDate("isLoginWx",false);
        if (o!=null && (Boolean) o) {
            return;
        }
        if (event != null) {
            getWxAccessToken(event.getCode());
        }
    }

    /**
     * First step of WX binding: exchange the code for an access token, then fetch the WX profile
     * with it. Any failure shows the bind-failed toast.
     */
    private void getWxAccessToken(String code) {
        thirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo result) {
                wxOpenInfo = result;
                if (wxOpenInfo != null) {
                    getWxUserInfo(wxOpenInfo);
                }
            }

            @Override
            public void onFail(int i, String msg) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }

    private void getWxUserInfo(WxOpenInfo wxOpenInfo) {
        // The bind request sends the access token stored in the wxOpenInfo field together with the
        // openid and nickname from the fetched profile.
        thirdLoginService.getWxUserinfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo result) {
                wxUserInfo = result;
                service.bindUser(UserSession.getUserid(), "wx", SystemSettingActivity2.this.wxOpenInfo.accessToken, wxUserInfo.openid, wxUserInfo.nickname, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // errno 0 means bound: the row shows the WX nickname, a
                            // RefreshWebEvent is posted, and this screen closes. Any other errno
                            // shows the server's content text. A malformed reply is only logged.
                            int errno = obj.getInt("errno");
                            if (errno == 0) {
                                showShortToast(getResourceString(R.string.bind_success));
                                stvbindweixin.setRightString(wxUserInfo.nickname);
                                EventBus.getDefault().post(new RefreshWebEvent());
                                mWXbtn.setText("已绑定");
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(),obj.getString("content"),Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        showShortToast(getResourceString(R.string.bind_failed));
                    }
                });


            }

            @Override
            public void onFail(int i, String msg) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Page row: a tap opens SystemSettingItemActivity with the whole bean as the Parcelable
     * "lists" and its name as the title. A row with a null or empty lists does nothing when
     * tapped.
     */
    public class SettingPageViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {
        @BindView(R.id.stv_page)
        SuperTextView stvPage;

        public SettingPageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systempagesetting);
            stvPage = $(R.id.stv_page);
        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean mListsBean) {
            super.setData(mListsBean);
            stvPage.setLeftString(mListsBean.name);
            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListsBean.lists != null && mListsBean.lists.size() > 0){
                        Intent intent = new Intent(SystemSettingActivity2.this,SystemSettingItemActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("lists",mListsBean);
                        bundle.putString("title",mListsBean.name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Switch row: shows the name and an optional hint, and keeps the switch in step with the
     * bean's value string.
     */
    public class SettingButtonViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {
        @BindView(R.id.tv_buttoname)
        TextView tvButtoname;
        @BindView(R.id.tv_hint)
        TextView tvHint;
        @BindView(R.id.sb_switchbutton)
        SwitchButton sbSwitchbutton;

        public SettingButtonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systembuttonsetting);
            tvButtoname = $(R.id.tv_buttoname);
            tvHint = $(R.id.tv_hint);
            sbSwitchbutton = $(R.id.sb_switchbutton);

        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean mListsBean) {
            super.setData(mListsBean);
            tvButtoname.setText(mListsBean.name);
            // The hint line is hidden when desc is empty, so rows without a description take a
            // single line.
            if(!StringUtil.isEmpty(mListsBean.desc)) {
                tvHint.setText(mListsBean.desc);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            // Only the string "1" counts as on; null, "0" or any other value shows off.
            // setCheckedNoEvent updates the switch without firing the listener.
            if ("1".equals(mListsBean.value)) {
                sbSwitchbutton.setCheckedNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedNoEvent(false);
            }
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // An empty viplevle or one equal to 0 marks a free switch, which is sent to
                    // the server. Any other level blocks the change and offers the VIP upsell
                    // instead.
                    if (StringUtil.isEmpty(mListsBean.viplevle) || (Integer.valueOf(mListsBean.viplevle) == 0)) {
                        String value = isChecked ? "1" : "0";
                        // The setting key is read from the backing list at this holder's position,
                        // not from mListsBean.
                        service.setUserConfig(newListparamBeen.get(getPosition()).key, value, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // After the server accepts, the switch is set to the sent value
                                // and the bean's value is updated, so rebinding the row keeps the
                                // new state.
                                if ("1".equals(value)) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, getResourceString(R.string.enable));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, getResourceString(R.string.disable));
                                }
                                mListsBean.value = value;
                                KLog.d(result);
                            }
                            @Override
                            public void onFail(int errorCode, String msg) {
                                KLog.d(msg);
                                // On failure the switch returns to the opposite of what was
                                // requested: for example, a failed attempt to turn it on ("1")
                                // puts it back to off.
                                if ("1".equals(value)) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, getResourceString(R.string.net_error));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, getResourceString(R.string.net_error));
                                }
                            }
                        });
                    } else {
                        // The tap has already flipped the switch, so it is reset from the bean's
                        // stored value before the dialog opens.
                        if ("1".equals(mListsBean.value)) {
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }
                        AlertDialog dialog = new AlertDialog(getContext()).builder();
                        dialog.setMsg(mListsBean.recharge_noble_info);
                        // The positive button's label depends on whether AppConstants.SELF_SEX is
                        // "2".
                        dialog.setPositiveButton("2".equals(AppConstants.SELF_SEX)?"开通VIP":"开通贵族",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        // The payment URL comes from VIP_WEB_URL in the
                                        // "sys_setting" preferences; when it is empty, the button
                                        // does nothing.
                                        SPUtil sPUtil = new SPUtil("sys_setting");
                                        String vip_web_url = sPUtil.getString("VIP_WEB_URL", "");
                                        if (!StringUtil.isEmpty(vip_web_url)) {
                                            Intent intent = new Intent(getContext(), PayWebActivity.class);
                                            intent.putExtra("URI", vip_web_url);
                                            Bundle b = new Bundle();
                                            b.putString("wx_pay", "isH5Pay=isH5Pay");
                                            intent.putExtras(b);
                                            // Opened for a result with REQUEST_CODE, so
                                            // onActivityResult can react when the payment page
                                            // closes.
                                            startActivityForResult(intent, REQUEST_CODE);
                                        }
                                    }
                                });
                        dialog.setNegativeButton(MiChatApplication.getContext().getResources().getString(R.string.cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * Called by the QQ login service after authorization. onComplete uses the returned token to
     * fetch the QQ profile, then binds the account with the SDK's json and info strings and the
     * profile nickname.
     */
    OnQQLoginListener qqLoginListener = new OnQQLoginListener() {
        @Override
        public void onError() {

        }
        @Override
        public void onComplete(String json, String info, Tencent tencent) {
            UserInfo mInfo = new UserInfo(SystemSettingActivity2.this, tencent.getQQToken());
            mInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    // Every profile field is read with a throwing getter, so if any of them is
                    // missing the exception is caught and no bind request is sent.
                    JSONObject object = (JSONObject) o;
                    QqUserInfo qqUserInfo = new QqUserInfo();
                    try {
                        qqUserInfo.ret = object.getInt("ret");
                        qqUserInfo.nickname = object.getString("nickname");
                        qqUserInfo.gender = object.getString("gender");
                        qqUserInfo.figureurl_qq_2 = object.getString("figureurl_qq_2");
                        qqUserInfo.city = object.getString("city");
                        service.bindUser(UserSession.getUserid(), "qq", json, info, qqUserInfo.nickname, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    int errno = obj.getInt("errno");
                                    // errno 0 updates the QQ row and button label. Unlike WX
                                    // binding, this screen stays open.
                                    if (errno == 0) {
                                        stvbindqq.setRightString(qqUserInfo.nickname);
                                        mQQbtn.setText("已绑定");
                                    } else {
                                        showShortToast(obj.getString("content"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            @Override
                            public void onFail(int errorCode, String msg) {
                                showShortToast(getResourceString(R.string.bind_failed));

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(UiError uiError) {

                }
            });
        }

        @Override
        public void onCancel() {

        }
    };
}

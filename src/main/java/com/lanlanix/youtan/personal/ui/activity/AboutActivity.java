/*
 * Shows the about screen: the app version, a tap-to-copy list of customer-service contacts, an
 * update check and help links. initView fills the views from preferences and from the
 * system-parameter JSON cached by SettingService.getSysParam. initData starts
 * SettingService.upGradeInfo, whose result is kept in upgrade for the check-version row. onClick
 * sends taps by view id to help, the user agreement, the update dialog or a chat with an official
 * account. A hidden debug area counts taps and, after enough of them, lets the server host used by
 * HttpApi and MiChatApplication be replaced from a text field.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.Upgrade;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.ui.fragment.UpGradeDialog;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;

import java.util.List;

public class AboutActivity extends MichatBaseActivity implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_versionname)
    TextView tvVersionname;
    @BindView(R.id.stv_userhelp)
    SuperTextView stvUserhelp;
    @BindView(R.id.stv_checkversion)
    SuperTextView stvCheckversion;
    String systemUser;
    @BindView(R.id.rb_lianxikefu)
    RoundButton rbLianxikefu;
    /**
     * The agreement page address, read from "sys_setting"; when it is empty, onClick falls back to
     * a fixed page.
     */
    String protocol_url;
    @BindView(R.id.about_debug)
    View mDebug;
    @BindView(R.id.about_debug_edit)
    EditText mDebugEdit;
    @BindView(R.id.about_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.debug_about_layout)
    ConstraintLayout mDebugLayout;
    @BindView(R.id.linearLayout4)
    LinearLayout mDebugLayout2;
    /**
     * Counts taps on the debug area. It only ever increments, so once it reaches 10, every later
     * tap applies the field's current text again.
     */
    private int clickCount;
    /**
     * Set only when the update check returns a non-null result; while it is null, the
     * check-version row shows the no-update toast instead of a dialog.
     */
    Upgrade upgrade;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.about);
    }

    @Override
    protected void initView() {
        MiChatApplication.needAutoStartPermission = false;
        setImmersive(getResources().getColor(R.color.title_bg), true);
        // systemuser and protocol_url both come from the "sys_setting" preferences.
        systemUser = new SPUtil("sys_setting")
                .getString("systemuser");
        protocol_url = new SPUtil("sys_setting")
                .getString("protocol_url", "");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setCenterText(getResourceString(R.string.about), R.color.black);
        titleBar.setTitleBarCall(this);
        tvVersionname.setText(getResources().getString(R.string.version) + AppUtil.getAppVersionName(this));

        stvUserhelp.setOnClickListener(this);
        stvCheckversion.setOnClickListener(this);

        SPUtil spUtil = new SPUtil("michat_systemsetting");
        // When the cached sys-param JSON parses to null, initView stops here, which also skips the
        // debug listener and the IS_MI hiding below.
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(spUtil.getString(HttpApi.Setting.GET_SYS_PARAM, ""));
        if (sysParamBean == null) {
            return;
        }
        // Each customer_service_wx entry becomes one row of the contact list.
        AboutAdapter aboutAdapter = new AboutAdapter(sysParamBean.config.customer_service_wx);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(aboutAdapter);
        aboutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", (String) adapter.getData().get(position));
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(AboutActivity.this, "复制成功", Toast.LENGTH_SHORT).show();

            }
        });

        // Tapping the debug area ten times reveals the host editor and applies its host
        mDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                if (clickCount >= 10) {
                    mDebugEdit.setVisibility(View.VISIBLE);
                    // YUEPAOHOST, BASE_URL and MiChatApplication.HOST all get the same text, so
                    // the user types a host and taps again to apply it.
                    HttpApi.YUEPAOHOST = mDebugEdit.getText().toString();
                    HttpApi.BASE_URL = HttpApi.YUEPAOHOST;
                    MiChatApplication.HOST = mDebugEdit.getText().toString();
                }
            }
        });
        // In this build the whole debug area and its companion layout are hidden.
        if (AppConstants.IS_MI) {
            mDebugLayout.setVisibility(View.GONE);
            mDebugLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        getUpGradeInfo();
    }

    private void getUpGradeInfo() {
        SettingService service = new SettingService();
        service.upGradeInfo(new ReqCallback<Upgrade>() {

            @Override
            public void onSuccess(Upgrade result) {
                // The result is stored in AppConstants.upgrade even when null, and the hasUprade
                // marker inside the check-version row is shown only for a non-null result.
                AppConstants.upgrade = result;
                View view = stvCheckversion.findViewById(R.id.hasUprade);
                if (result != null) {
                    upgrade = result;
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errno, String content) {
                KLog.d(content);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through AboutActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_userhelp:
                //用户帮助
                SPUtil spUtil1 = new SPUtil("sys_setting");
                String helps_url = spUtil1.getString("helps_url", "");
                // The help page opens only when "sys_setting" holds a non-empty helps_url.
                if (!StringUtil.isEmpty(helps_url)) {
                    PaseJsonData.parseWebViewTag(helps_url, this);
                }
                break;
            case R.id.stv_useragreement:
                if (!StringUtil.isEmpty(protocol_url)) {
                    UserIntentManager.navToWebViewActivity(null, "User Agreement", protocol_url, this);
                } else {
                    UserIntentManager.navToWebViewActivity(null, "User Agreement", "http://api.service.example:8009/views/clientpage/regiter_protocol.html", this);
                }
                break;
            case R.id.stv_checkversion://检测更新
                // The dialog needs the Upgrade from the earlier check; before that check succeeds,
                // only the toast appears.
                if (null != upgrade) {
                    new UpGradeDialog(upgrade).show(getSupportFragmentManager());
                } else {
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.no_upversion));
                }
                break;
            case R.id.rb_lianxikefu:
                SPUtil spUtil = new SPUtil("michat_systemsetting");
                // The cached sys params are read again, and the chat target is the second
                // official_account entry, so that list needs at least two items.
                SysParamBean sysParamBean = SysParamBean.paseSysPamData(spUtil.getString(HttpApi.Setting.GET_SYS_PARAM, ""));
                if (sysParamBean == null) {
                    return;
                }
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = sysParamBean.official_account.get(1).getUserId();
                //插入置顶信息
                GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid, null);
                ChatIntentManager.navToMiChatActivity(this, param);
                break;
            default:
                break;
        }
    }

    /**
     * Puts each contact string into item_wx_text of an item_wx row.
     */
    public class AboutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AboutAdapter(List<String> data) {
            super(R.layout.item_wx, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_wx_text, item);
        }
    }
}

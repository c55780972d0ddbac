/*
 * Shows one level of the user's configurable settings as a list and saves switch changes to the
 * server. The bean passed in the intent supplies the rows, and each child becomes a switch row or
 * a page row according to its type. On success a switch row keeps the new value, updates the bean
 * and posts RefreshSystemSettingEvent. It snaps back on failure or when the item needs a VIP
 * level. Page rows open another instance of this same activity for their own children, so nested
 * setting groups are browsed one level per screen.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.activity.PayWebActivity;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.personal.entity.UserConfigInfo;
import com.lanlanix.youtan.personal.event.RefreshSystemSettingEvent;
import com.lanlanix.youtan.personal.service.UserService;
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

import org.greenrobot.eventbus.EventBus;

public class SystemSettingItemActivity extends MichatBaseActivity {
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    @BindView(R.id.ivback)
    ImageView ivback;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.rltitle)
    RelativeLayout rltitle;

    /**
     * Holds the rows of newListparamBean.lists, and getViewType below picks each row's view type.
     */
    private RecyclerArrayAdapter<UserConfigInfo.NewListparamBean> settingAdapter;
    /**
     * getIntentData replaces this with the bean passed under "lists", and that bean's lists field
     * becomes the data for this screen.
     */
    UserConfigInfo.NewListparamBean newListparamBean = new UserConfigInfo.NewListparamBean();
    /**
     * Used by the switch rows to save a changed setting.
     */
    UserService service = new UserService();

    String title = "Settings";

    @Override
    protected void getIntentData() {
        newListparamBean = getIntent().getParcelableExtra("lists");
        title = getIntent().getStringExtra("title");


    }

    @TargetApi(21)
    @Override
    protected void initView() {

        setImmersive(getResources().getColor(R.color.title_bg), true);
        tvtitle.setText(title);
        //添加适配器
        settingAdapter = new RecyclerArrayAdapter<UserConfigInfo.NewListparamBean>(this, newListparamBean.lists) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Maps the type from getViewType to a holder: 0 gives a switch row, while 1 and
                // any other value give a page row.
                switch (viewType) {
                    case 0: {
                        return new SettingButtonViewHolder(parent);
                    }
                    case 1: {
                        return new SettingPageViewHolder(parent);
                    }
                    default:
                        return new SettingPageViewHolder(parent);
                }
            }

            @Override
            public int getViewType(int position) {
                // For example, type "page" returns 1. Type "button", an empty or null type, or any
                // other text such as "Page" returns 0, because equals is case-sensitive, so
                // unknown types show as switches.
                UserConfigInfo.NewListparamBean data = getItem(position);
                if (!StringUtil.isEmpty(data.type) && data.type.equals("button")) {
                    return 0;
                }
                if (!StringUtil.isEmpty(data.type) && data.type.equals("page")) {
                    return 1;
                }
                return 0;
            }

        };

        easyrectclerview.setAdapter(settingAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyrectclerview.setLayoutManager(layoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 12));//color & height & paddingleft & paddingright
        // No line is drawn under the final row.
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);

    }

    @Override
    protected void initData() {
        // Refills the adapter from the bean's child list, and a null list leaves the adapter as it
        // was built.
        if (newListparamBean.lists != null) {
            settingAdapter.clear();
            settingAdapter.addAll(newListparamBean.lists);
            settingAdapter.setNotifyOnChange(true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and the back-icon click through
        // SystemSettingItemActivity_ViewBinding, found via SystemSettingItemActivity_ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemitemsetting;
    }

    @Override
    protected String getBarTitle() {
        return "Settings";
    }

    //======================--------------------个人设置开关--------------------========================
    public class SettingButtonViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {

        /**
         * These initializers run after the super constructor has received
         * item_systembuttonsetting, and they look the row's views up by id.
         */
        @BindView(R.id.tv_buttoname)
        TextView tvButtoname = (TextView) $(R.id.tv_buttoname);
        @BindView(R.id.tv_hint)
        TextView tvHint = (TextView) $(R.id.tv_hint);
        @BindView(R.id.sb_switchbutton)
        SwitchButton sbSwitchbutton = (SwitchButton) $(R.id.sb_switchbutton);

        public SettingButtonViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_systembuttonsetting);
        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean data) {
            super.setData(data);
            tvButtoname.setText(data.name);
            // An empty or null desc hides the hint, leaving only the name in the row.
            if (!StringUtil.isEmpty(data.desc)) {
                tvHint.setText(data.desc);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            // Only the string "1" means on, so "0", null or any other value shows off. The NoEvent
            // setters change the state without calling the listener, so binding never triggers a
            // save.
            if ("1".equals(data.value)) {
                sbSwitchbutton.setCheckedImmediatelyNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedImmediatelyNoEvent(false);
            }
            // A fresh listener is attached on every bind and captures this row's data. It replaces
            // any listener from the holder's previous item, which could otherwise save under the
            // wrong key.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A non-empty viplevle other than 0 marks a setting the user may not change
                    // here: the switch goes back to data.value and a dialog offers VIP. For
                    // example, with viplevle "2" and value "0", a user who turns the switch on
                    // sees it return to off, and nothing is sent.
                    if (!StringUtil.isEmpty(data.viplevle) && Integer.valueOf(data.viplevle) != 0) {
                        if ("1".equals(data.value)) {
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }

                        final AlertDialog alertDialog = new AlertDialog(getContext()).builder();
                        alertDialog.setMsg(data.recharge_noble_info);
                        alertDialog.setPositiveButton(getResourceString(R.string.get_vip), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The purchase page address comes from the "sys_setting"
                                // preferences under VIP_WEB_URL, and when it is empty the positive
                                // button opens nothing.
                                SPUtil spUtil = new SPUtil("sys_setting");
                                String url = spUtil.getString("VIP_WEB_URL", "");
                                if (!StringUtil.isEmpty(url)) {
                                    Intent intent = new Intent(getContext(), PayWebActivity.class);
                                    intent.putExtra("URI", url);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");    //微信H5支付标记
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 0x45);
                                }

                            }
                        });
                        alertDialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    } else {
                        // isChecked is the state the user just chose, and it is sent as "1" or "0"
                        // under the row's key.
                        final String value = isChecked ? "1" : "0";
                        service.setUserConfig(data.key, value, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if ("1".equals(value)) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, getResourceString(R.string.enable));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, getResourceString(R.string.disable));
                                }
                                // Other screens can refresh their settings after a save.
                                // data.value is updated, so rebinding this row shows the saved
                                // value.
                                data.value = value;
                                EventBus.getDefault().post(new RefreshSystemSettingEvent());
                                KLog.d(result);
                            }

                            @Override
                            public void onFail(int errCode, String message) {
                                KLog.d(message);
                                // On failure the switch is set to the opposite of the requested
                                // value, which is its state before the tap, and data.value stays
                                // unchanged. For example, if turning on fails, value is "1", so
                                // the switch goes back off.
                                if ("1".equals(value)) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, getResourceString(R.string.net_error));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, getResourceString(R.string.net_error));
                                }
                            }
                        });
                    }


                }
            });
        }
    }

    //======================--------------------分页类型配置--------------------========================
    public class SettingPageViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {

        @BindView(R.id.stv_page)
        SuperTextView stvPage = (SuperTextView) $(R.id.stv_page);

        public SettingPageViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_systempagesetting);
        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean data) {
            super.setData(data);
            stvPage.setLeftString(data.name);

            // Page rows are rebound like switch rows, so the click listener is replaced each time
            // to capture the current bean.
            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A bean with a null or empty child list opens nothing, so leaf pages do not
                    // respond to taps.
                    if (data.lists != null && data.lists.size() > 0) {
                        Intent i = new Intent(SystemSettingItemActivity.this, SystemSettingItemActivity.class);
                        Bundle mBundle = new Bundle();
                        // The clicked bean becomes the next screen's newListparamBean and its
                        // children become that screen's rows; this intent carries only "lists".
                        mBundle.putParcelable("lists", data);
                        i.putExtras(mBundle);
                        startActivity(i);
                    }
                }
            });
        }
    }

    @Override
    protected boolean hasTitleBar() {
        // The layout carries its own title row (rltitle, tvtitle, ivback), and initView fills in
        // tvtitle.
        return false;
    }

    /**
     * Reached through the debounced listener set up in SystemSettingItemActivity_ViewBinding; it
     * closes only this screen.
     */
    @OnClick(R.id.ivback)
    public void onViewClicked() {
        finish();
    }
}

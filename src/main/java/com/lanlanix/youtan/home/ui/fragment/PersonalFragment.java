/*
 * Fills the personal page from one PersonalListBean. The bean comes first from the string kept in
 * the "michat_systemsetting" preferences under GET_MYPAM, then from getMyPam's answer in
 * lazyFetchData. show is the only path into the views: it keeps the bean in myParam, which the
 * recharge and earnings taps read, and feeds both menu adapters. Menu taps go to
 * PaseJsonData.parseWebViewTag with the item's url. The EventBus subscription lasts from initView
 * to onDestroyView.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.event.RefreshUnReadEvent;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "me" tab of the home screen: the my-page answer (SettingService.getMyPam, PersonalListBean):
 * head picture, nickname, number and memo text, the recharge and earnings entries (a tap opens
 * gopay / goexchange) and the server's box menu and line menu (a tap opens the item's url), all
 * through PaseJsonData. The answer the service keeps is shown until the new one comes; a payment or
 * a verification (RefreshPersonalFragment) asks for it again. It also
 * keeps VERIFY, the user's verify state from the session's profile, which the lists read: "4"
 * marks an account that may open the debug dialog on a long press.
 */
public class PersonalFragment extends MichatBaseFragment {

    /** The signed-in user's verify state ("4": a test account that sees the debug dialogs). */
    public static String VERIFY = "";

    @BindView(R.id.iv_personal_head)
    ImageView ivHead;
    @BindView(R.id.tv_personal_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_personal_userid)
    TextView tvUserid;
    @BindView(R.id.tv_personal_memotext)
    TextView tvMemotext;
    @BindView(R.id.tv_personal_rechargemoney)
    TextView tvRechargemoney;
    @BindView(R.id.tv_personal_rechargemoneydesc)
    TextView tvRechargemoneydesc;
    @BindView(R.id.tv_personal_earnedmoney)
    TextView tvEarnedmoney;
    @BindView(R.id.tv_personal_earnedmoneydesc)
    TextView tvEarnedmoneydesc;
    @BindView(R.id.rv_personal_boxmenu)
    RecyclerView rvBoxmenu;
    @BindView(R.id.rv_personal_linemenu)
    RecyclerView rvLinemenu;

    private final SettingService settingService = new SettingService();
    /**
     * This is null until show first runs, and onViewClicked returns while it is null, so taps
     * before any data are ignored.
     */
    private PersonalListBean myParam;
    private BoxMenuAdapter boxMenuAdapter;
    private LineMenuAdapter lineMenuAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        PersonalInfo self = UserSession.getPersonalInfo();
        // A missing profile or verify value becomes the empty string, so readers never see null.
        // The field is static, so it holds the value set by the most recent initView of any
        // instance.
        VERIFY = self == null || self.verify == null ? "" : self.verify;
        boxMenuAdapter = new BoxMenuAdapter();
        // The grid has four columns, so eight box items fill two rows.
        rvBoxmenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvBoxmenu.setNestedScrollingEnabled(false);
        rvBoxmenu.setAdapter(boxMenuAdapter);
        // The item is read from the adapter at tap time, so its url always belongs to the data set
        // by the latest show.
        boxMenuAdapter.setOnItemClickListener((adapter, view, position) ->
                PaseJsonData.parseWebViewTag(boxMenuAdapter.getItem(position).url, getActivity()));
        lineMenuAdapter = new LineMenuAdapter();
        rvLinemenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLinemenu.setNestedScrollingEnabled(false);
        rvLinemenu.setAdapter(lineMenuAdapter);
        lineMenuAdapter.setOnItemClickListener((adapter, view, position) ->
                PaseJsonData.parseWebViewTag(lineMenuAdapter.getItem(position).url, getActivity()));
        // Showing the kept string first fills the page before the network answers; an empty or
        // absent value leaves the views as they are laid out.
        String kept = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_MYPAM, "");
        if (!StringUtil.isEmpty(kept)) {
            show(PersonalListBean.parseJsonData(kept));
        }
        // Registration comes after the adapters exist, because an event leads through
        // lazyFetchData to show, which uses them. EventBus throws on a second registration of the
        // same subscriber, so this must pair with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshUnReadEvent.RefreshPersonalFragment event) {
        // A refresh event simply repeats the normal fetch, and the new answer reaches the views
        // through show.
        lazyFetchData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean bean) {
                // The answer can arrive after the view is gone. isAdded covers the fragment, and a
                // null tvNickname shows that unbind has already cleared the view fields.
                if (isAdded() && tvNickname != null) {
                    show(bean);
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    @OnClick({R.id.ll_personal_recharge, R.id.ll_personal_earned})
    public void onViewClicked(View view) {
        if (myParam == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_personal_recharge:
                PaseJsonData.parseWebViewTag(myParam.gopay, getActivity());
                break;
            case R.id.ll_personal_earned:
                PaseJsonData.parseWebViewTag(myParam.goexchange, getActivity());
                break;
        }
    }

    /**
     * A null bean leaves both the views and myParam unchanged.
     */
    private void show(PersonalListBean bean) {
        if (bean == null) {
            return;
        }
        // Stored before the views are filled, so the tap handlers use the same bean that is shown.
        myParam = bean;
        GlideLoadUtil.getInstance().glideLoadHead(getActivity(), bean.headpho, ivHead);
        tvNickname.setText(bean.nickname);
        // The number gets an "ID:" prefix, so usernum 1024 shows as "ID:1024".
        tvUserid.setText("ID:" + bean.usernum);
        tvMemotext.setText(bean.memotext);
        tvRechargemoney.setText(bean.rechargemoney);
        tvRechargemoneydesc.setText(bean.rechargemoneydesc);
        tvEarnedmoney.setText(bean.earnedmoney);
        tvEarnedmoneydesc.setText(bean.earnedmoneydesc);
        // setNewData replaces each menu's whole list, so items from an earlier bean do not remain.
        boxMenuAdapter.setNewData(bean.boxmenu);
        lineMenuAdapter.setNewData(bean.linemenu);
    }

    /** The box menu: a grid of picture, name and hint. */
    class BoxMenuAdapter extends BaseQuickAdapter<PersonalListBean.BoxmenuBean, BaseViewHolder> {

        BoxMenuAdapter() {
            // The adapter starts with no data; rows appear only when show calls setNewData.
            super(R.layout.item_personal_boxmenu, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalListBean.BoxmenuBean item) {
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), item.img, helper.getView(R.id.iv_menu_img));
            // Every bind sets all four texts, so a recycled row never keeps values from a previous
            // item.
            helper.setText(R.id.tv_menu_name, item.name);
            helper.setText(R.id.tv_menu_hint, item.hint);
            helper.setText(R.id.tv_menu_right, item.right_name);
        }
    }

    /** The line menu: a row of picture, name, hint and the right-hand text. */
    class LineMenuAdapter extends BaseQuickAdapter<PersonalListBean.LinemenuBean, BaseViewHolder> {

        LineMenuAdapter() {
            super(R.layout.item_personal_linemenu, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalListBean.LinemenuBean item) {
            // Binds the same four fields as the box menu, into its own row layout.
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), item.img, helper.getView(R.id.iv_menu_img));
            helper.setText(R.id.tv_menu_name, item.name);
            helper.setText(R.id.tv_menu_hint, item.hint);
            helper.setText(R.id.tv_menu_right, item.right_name);
        }
    }
}

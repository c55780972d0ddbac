/*
 * Shows one user's medals in a three-column grid under a collapsing app bar, and lets the viewer
 * light a medal by sending the gifts it needs. initView lays the header under a transparent status
 * bar, builds the grid with full-width group headers, sets its spacing and adds listeners that
 * fade the title bar and change its text. initData reads the user id and calls getData, which
 * fetches the medals and flattens them through setData into the list the adapter was built with.
 * Tapping a medal opens a dialog that either opens the own-honors screen, sends the medal's gifts
 * in sequence through sendGift, or opens a count picker for one gift; the chained send reloads
 * through getData when it finishes.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.adapter.MedalInfoAdapter;
import com.lanlanix.youtan.home.entity.MedalInfoBean;
import com.lanlanix.youtan.home.entity.MedalInfoMultiBean;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.lanlanix.youtan.home.ui.fragment.MedalInfoBoySeeGirlDialog;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.dialog.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MedalInfoActivity extends MichatBaseActivity {

    @BindView(R.id.title_layout)
    View title_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MedalInfoAdapter adapter;
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.statusbar_view)
    View statusView;
    /**
     * True while the app bar is less than 90% collapsed (scaled offset below 1.8); the title then
     * shows the page title, and setTitle does nothing while it is set.
     */
    private boolean isShowTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_cup_num)
    TextView cupNumTv;
    /**
     * Flat row list handed to the adapter at construction; setData clears and refills this same
     * instance and then notifies the adapter, so it is never replaced.
     */
    private List<MedalInfoMultiBean> list;
    private UserService service = UserService.getInstance();
    /**
     * Page title, filled once the medals load; until then it is empty, so the expanded header
     * shows blank text before the first response.
     */
    private String title = "";
    /**
     * Id of the user whose medals are shown, read from the "userId" intent extra; it is also the
     * recipient of every gift sent from this screen.
     */
    String userId;

    /**
     * Dialog opened by the latest lightHonors call; the gift send callbacks dismiss it when a
     * request finishes.
     */
    MedalInfoBoySeeGirlDialog medalInfoBoySeeGirlDialog;
    @Override
    protected void initView() {
        super.initView();
        // From API 23 the content is drawn under the status bar with dark icons; together with the
        // transparent bar color from API 21, the header shows behind the system bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Pushes the title bar down by the status bar height and gives the placeholder view that
        // same height, so the title sits below the system bar while the placeholder covers the
        // area behind it.
        int statusHeight = DimenUtil.getStatusBarHeight(this);
        CoordinatorLayout.LayoutParams parmas = (CoordinatorLayout.LayoutParams) title_layout.getLayoutParams();
        parmas.topMargin = statusHeight;
        title_layout.setLayoutParams(parmas);
        ViewGroup.LayoutParams statusParmas = statusView.getLayoutParams();
        statusParmas.height = statusHeight;
        statusView.setLayoutParams(statusParmas);
        list = new ArrayList<>();
        adapter = new MedalInfoAdapter(list);
        recyclerView.setAdapter(adapter);
        // Three columns: header rows span all 3 and medal cells take 1, so a group with 5 medals
        // gives one full-width header row, then cell rows of 3 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // title rows (1) and repeat title rows (2) take the full width
                return adapter.getItemViewType(position) == 1
                        || adapter.getItemViewType(position) == 2 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing by row type: 12dp above type-1 headers, 22dp side insets and 30dp above
                // type-2 rows, 20dp above each medal cell; the last row also gets 50dp below it.
                int pos = parent.getChildAdapterPosition(view);
                switch (adapter.getItemViewType(pos)) {
                    case 1:
                        outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 12);
                        break;
                    case 2:
                        outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 22);
                        outRect.right = DimenUtil.dp2px(MiChatApplication.getContext(), 22);
                        outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 30);
                        break;
                    case 3:
                        outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
                        break;
                }
                if (adapter.getItemCount() - 1 == pos) {
                    outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 50);
                }
            }
        });



        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the bar is fully expanded and negative while it collapses,
            // so percent becomes twice the collapsed fraction; for a 400px bar at offset -100,
            // percent = 0.25 * 2 = 0.5.
            float percent = ((float) verticalOffset / (float) appBarLayout.getHeight());
            if (percent < 0) {
                percent = -percent * 2;
            }
            // Below 0.2 (under 10% collapsed) the status and title views stay fully transparent;
            // above it their alpha follows percent, so they fade in as the bar collapses.
            if (percent > 0.2f) {
                statusView.setAlpha(percent);
                titleView.setAlpha(percent);
            } else {
                titleView.setAlpha(0f);
                statusView.setAlpha(0f);
            }
            // Past 1.8 (90% collapsed) the title stops showing the page title and setTitle shows
            // the name of the group being scrolled.
            isShowTitle = percent < 1.8f;
            if (isShowTitle) {
                title_tv.setText(title);
            } else {
                setTitle();
            }
        });
        // Scrolling the grid while the bar is collapsed keeps the title in step with the visible
        // group.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setTitle();
            }
        });
        // A tapped medal cell opens the lighting dialog for that medal.
        adapter.setOnClickListener(bean -> lightHonors(bean));
    }

    private void setTitle() {
        // Takes the first visible row and shows the group name stored two rows further down, or
        // the name on that row itself when fewer than two rows follow; in a 10-row list, first
        // visible 4 shows row 6's itemTitle, and first visible 8 shows row 8's.
        int layoutPosition = ((GridLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
        if (layoutPosition < list.size() && !isShowTitle) {
            if (layoutPosition + 2 < list.size()) {
                title_tv.setText(list.get(layoutPosition + 2).itemTitle);
            } else {
                title_tv.setText(list.get(layoutPosition).itemTitle);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter gets the target user id before the first load, and the loading dialog opened
        // here is closed by either getData callback.
        userId = getIntent().getStringExtra("userId");
        adapter.userId=userId;
        ProgressDialogUtils.showProgressDialog2(this,getResourceString(R.string.loading));
        getData();
    }

    /**
     * Loads the target user's medals. Both callbacks return early if the activity is finishing, so
     * no view is touched after it goes away. It runs again after gifts are sent, to refresh the
     * counts and lit states.
     */
    final void getData() {
        service.getMedals(userId, new ReqCallback<MedalInfoBean>() {
            @Override
            public void onSuccess(MedalInfoBean info) {
                if (LifeCycleUtil.isFinishing(MedalInfoActivity.this)) {
                    return;
                }
                ProgressDialogUtils.closeProgressDialog();
                MedalInfoBean.DataBean.UserInfoBean bean = info.getData().getUser_info();
                // When the loaded user equals AppConstants.SELF_ID the page gets a fixed
                // own-medals label; otherwise the nickname is followed by a medals suffix.
                if (AppConstants.SELF_ID.equals(bean.getUser_id())) {
                    title = "我的勋章";
                } else {
                    title = bean.getNickname() + "的勋章";
                }
                title_tv.setText(title);
                // Count line built from have_total_num, the number of medals the user has earned.
                String cupNum = "已获得：" + bean.getHave_total_num() + "枚勋章";
                cupNumTv.setText(cupNum);
                setData(info.getData().getMedal());
            }

            @Override
            public void onFail(int errorType, String message) {
                if (LifeCycleUtil.isFinishing(MedalInfoActivity.this)) {
                    return;
                }
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showShortToastCenter(message);
            }
        });
    }


    /**
     * Flattens medal groups into rows. Each group adds a type-1 header with its counts and repeat
     * flag, then one type-3 row per medal; from the second group on, a type-2 row with the group
     * name comes first. Groups A (2 medals) and B (1) give [1A, 3, 3, 2B, 1B, 3]. Every row stores
     * its group name in itemTitle, which setTitle reads.
     */
    private void setData(List<MedalInfoBean.DataBean.MedalBean> data) {
        // A null or empty medal list returns before clearing, so rows from an earlier load stay on
        // screen.
        if (data == null || data.size() == 0) {
            return;
        }
        list.clear();
        for (MedalInfoBean.DataBean.MedalBean medalBean : data) {
            String title = medalBean.getName();
            if (list.size() > 0) {
                MedalInfoMultiBean bean = new MedalInfoMultiBean(2);
                bean.itemTitle = title;
                list.add(bean);
            }
            MedalInfoMultiBean titleBean = new MedalInfoMultiBean(1);
            titleBean.itemTitle = title;
            titleBean.have_total = medalBean.getHave_total();
            titleBean.medal_total = medalBean.getMedal_total();
            titleBean.isRepeat=medalBean.getRepeat();
            list.add(titleBean);
            List<MedalInfoBean.DataBean.MedalBean.ListBean> listBeans = medalBean.getList();
            for (MedalInfoBean.DataBean.MedalBean.ListBean listBean : listBeans) {
                MedalInfoMultiBean multiBean = new MedalInfoMultiBean(3);
                multiBean.medalBean=listBean;
                multiBean.itemTitle = title;
                list.add(multiBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back_iv)
    public
    void OnBack(){
        onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_medal_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    /**
     * Opens the dialog for one medal. Both dialog actions first require a signed-in user through
     * UserLoginHelper.isLogin. The main button opens HonorsRecommendActivity on one's own page and
     * otherwise sends all of the medal's gifts. Tapping a single gift opens ChooseGiftCountDialog
     * preset with that gift.
     */
    private void lightHonors(MedalInfoBean.DataBean.MedalBean.ListBean bean) {
        medalInfoBoySeeGirlDialog = DialogUtil.showLightHonorsNewDialog(
                getSupportFragmentManager(), userId, bean, new MedalInfoBoySeeGirlDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (!UserLoginHelper.isLogin(MedalInfoActivity.this))
                            return;
                        if (UserSession.getUserid().equals(userId)) {//点亮自己的勋章
                            HonorsRecommendActivity.Companion.start(MedalInfoActivity.this);
                        } else {
                            sendGift(bean);
                        }
                    }
                    @Override
                    public void adapterItemClick(MedalInfoBoySeeGirlDialog.GiftViewHolder adapter, int position) {
                        if (!UserLoginHelper.isLogin(MedalInfoActivity.this))
                            return;
                        GiftsListsInfo.GiftBean bean = null;
                        MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean temp = adapter.getItem(position);
                        if (temp == null)
                            return;
                        // Copies the medal's gift into the GiftsListsInfo.GiftBean shape that
                        // ChooseGiftCountDialog takes, using the lit-state image as its url.
                        bean = new GiftsListsInfo.GiftBean();
                        bean.id = temp.getId();
                        bean.name = temp.getName();
                        bean.price = temp.getPrice();
                        bean.defaultnum = temp.getNumber();
                        bean.url = temp.getImg_url_to_yes();
                        new ChooseGiftCountDialog(MedalInfoActivity.this, MedalInfoActivity.this,
                                bean, userId, "", 0).show(getSupportFragmentManager());
                        adapter.notifyDataSetChanged();
                    }

                });
    }

    /**
     * Set by the first failure handled in a sendGift run, so later failures in the same run skip
     * the toast, dismissal and reload; sendGift resets it at the start of each run.
     */
    boolean isShow = false;

    /**
     * Lights the medal's gift slots in the order 3, 2, 1, 0. Each flatMap starts the next slot
     * only after the previous slot's observable emits. The final emission is observed on the main
     * thread and reloads the medals, and an error only closes the progress dialog.
     */
    private void sendGift(MedalInfoBean.DataBean.MedalBean.ListBean listBean) {
        isShow = false;
        ProgressDialogUtils.showProgressDialog2(MedalInfoActivity.this,"施加魔法点亮中...");
        //这里补充装备的点亮
        getObservableEquipment(3,listBean)
                .observeOn(Schedulers.io()).doOnNext(s -> {})
                .observeOn(Schedulers.io()).
                flatMap(s -> {
                    return getObservableEquipment(2,listBean);
                })
                .doOnNext(s -> ProgressDialogUtils.closeProgressDialog())
                .observeOn(Schedulers.io()).
                flatMap(s -> {
                    return getObservableEquipment(1,listBean);
                })
                .doOnNext(s -> ProgressDialogUtils.closeProgressDialog())
                .observeOn(Schedulers.io()).
                flatMap(s -> {
                    return getObservableEquipment(0,listBean);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    getData();
                }, e -> {
                    ProgressDialogUtils.closeProgressDialog();
                });
    }

    /**
     * Wraps the lighting of one gift slot as an Observable that emits a single empty string when
     * the slot is done. An index past the gift list (index 3 on a 2-gift medal) or a slot with
     * status 1 emits at once, with no request. Otherwise it sends that gift with source "honors"
     * and emits from the success or failure callback, unless the activity is finishing.
     */
    private Observable<String> getObservableEquipment(int clearPoskCount, MedalInfoBean.DataBean.MedalBean.ListBean listBean) {
        return Observable.create(e -> {
            if(clearPoskCount >= listBean.getGift().size()){
                e.onNext("");
                return;
            }
            MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean temp = listBean.getGift().get(clearPoskCount);
            //如果该颗勋章已经被点亮了，直接点亮下一个
            if(1 == temp.getStatus()){
                e.onNext("");
                return;
            }
            // Copies the slot's gift fields into a GiftsListsInfo.GiftBean, because the send
            // request and the chat message read them from that type.
            GiftsListsInfo.GiftBean bean;
            bean = new GiftsListsInfo.GiftBean();
            bean.id = temp.getId();
            bean.name = temp.getName();
            bean.price = temp.getPrice();
            bean.defaultnum = temp.getNumber();
            bean.url = temp.getImg_url_to_yes();

            GiftsService service = new GiftsService();
            service.sendGift(userId, bean.id, bean.defaultnum,
                    "honors", "", new ReqCallback<SendGiftBean>() {
                        @Override
                        public void onSuccess(SendGiftBean data) {
                            if (LifeCycleUtil.isFinishing(MedalInfoActivity.this)) {
                                return;
                            }
                            // Emitting first lets sendGift move on to the next slot. Each
                            // successful slot then sends the chat message, dismisses the dialog,
                            // closes the progress, toasts and reloads, so lighting several slots
                            // reloads several times.
                            e.onNext("");
                            //礼物赠送成功之后，在这里发送即时通讯消息
                            serverSendCustomIM(bean.url, Integer.parseInt(bean.defaultnum), bean.id, bean.name,
                                    userId, bean.anim_type);
                            if (null != medalInfoBoySeeGirlDialog) {
                                medalInfoBoySeeGirlDialog.dismiss();
                            }
                            ToastUtil.showShortToastCenter("好开心呀，勋章被点亮了呢");
                            ProgressDialogUtils.closeProgressDialog();
                            getData();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            if (LifeCycleUtil.isFinishing(MedalInfoActivity.this)) {
                                return;
                            }
                            e.onNext("");
                            // Only the first failure in a run gives feedback. Code -1 shows the
                            // network error and returns before the dismissal and reload. Code 502
                            // with a message is passed to SendGiftUtil.analysisGiftData. Any other
                            // code just dismisses the dialog and reloads.
                            if (isShow)
                                return;
                            isShow = true;

                            if (code == -1) {//网络断开
                                ToastUtil.showShortToastCenter(
                                        MedalInfoActivity.this,MiChatApplication.getContext().getResources()
                                                .getString(R.string.net_error));
                                return;
                            } else {
                                if (null != msg) {
                                    if (502 == code) {
                                        SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                        sendGiftUtil.analysisGiftData(getApplicationContext(), msg, 2);
                                    }
                                }

                            }
                            if (null != medalInfoBoySeeGirlDialog) {
                                medalInfoBoySeeGirlDialog.dismiss();
                            }
                            ProgressDialogUtils.closeProgressDialog();
                            getData();
                        }
                    });
        });
    }
    /**
     * Starts QuickSendServer with send type 3, the recipient id and the gift's image, count, id,
     * name and animation type, so the sent gift also reaches the recipient as a custom chat
     * message.
     */
    void serverSendCustomIM(String gift_img, int gift_num, String gift_id, String gift_name, String to_user_id, String animal_type) {
        Intent intent = new Intent(MedalInfoActivity.this, QuickSendServer.class);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, 3);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, gift_img);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, gift_num);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, gift_id);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, gift_name);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, animal_type);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, to_user_id);
        MedalInfoActivity.this.startService(intent);
    }

}

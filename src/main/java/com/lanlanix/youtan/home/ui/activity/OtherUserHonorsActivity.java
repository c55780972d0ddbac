/*
 * Displays the medal groups of the user whose id arrives in the launching intent, and lets the
 * viewer light a medal by sending its gifts. initData fetches the groups once and hands them to
 * the outer adapter, and each row builds a three-column grid of that group's medals. Tapping a
 * medal opens a dialog. For the viewer's own profile the dialog leads to HonorsRecommendActivity.
 * Otherwise sendGift chains up to four gift sends through RxJava, each waiting on the previous
 * callback, and then requests the medal's data again.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.OtherUserInfoHonors;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.dialog.DialogUtil;
import com.lanlanix.youtan.utils.dialog.LightHonorsDialog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.RoundButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Registered as a swipe-refresh listener, but onRefresh is empty, so a refresh gesture reloads
 * nothing; loading happens only in initData.
 */
public class OtherUserHonorsActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private ImageView               iv_back;


    //other
    private List<OtherUserInfoHonors.DataBean.MedalBean> mHonorsList;


    /**
     * Outer adapter whose rows are medal groups; it starts on the empty mHonorsList and gets its
     * real rows only from replaceData after a successful load.
     */
    private MedalViewHolder mAdapter;

    private SwipeRefreshLayout mRefreshLayout;

    // 消息默认
    private int mMessageWhat = 0x24;

    private ViewPager mViewPager;
    private int mADTime = 4000;
    private int mIndex = 0;
    /**
     * Last successful medal response; it stays null until initData succeeds, which is why
     * setPosition returns early on null.
     */
    private OtherUserInfoHonors mOtherUserInfoHonors;
    private CommonTabLayout mTabLayout;
    private int mCurrentIndex;
    /**
     * Request code that onActivityResult reacts to.
     */
    private int mHonorsResult = 0x29;
    private UserService mUserService;
    /**
     * Index of the most recently tapped medal within its own group's grid, not within the whole
     * list of groups.
     */
    private int mPosition;

    /**
     * Only rows whose view type equals this value are bound in convert; rows of any other type
     * fall through the switch and get no content.
     */
    public  final int TYPE_TITLE = 0;
    public  final int TYPE_CONTENT = 1;
    /**
     * Id of the profile owner, taken from the "userid" extra; it is the target of every load, gift
     * send and service intent in this screen.
     */
    private String userid;
    private String page;

    /**
     * Reads the extras; getStringExtra yields null when an extra is absent, so userid may be null
     * and is passed on as it is.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        page = intent.getStringExtra("page");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserhonors;
    }

    @Override
    protected void initView() {



        iv_back = (ImageView) findViewById(R.id.iv_other_back);
        // The back arrow only closes the screen and sets no result.
        iv_back.setOnClickListener((v)->{finish();});

        setImmersive(getResources().getColor(R.color.title_bg),true);


        RecyclerView    rv              = (RecyclerView) findViewById(R.id.honors_recycler);
        mHonorsList   = new ArrayList<>();
        mAdapter   = new MedalViewHolder(R.layout.item_otheruserinfohonorslist, mHonorsList);
        // Groups stack vertically; each row supplies its own grid for the medals inside it.
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);


    }

    @Override
    protected void initData() {
        // The progress dialog is closed in both callbacks, so every outcome of this request
        // dismisses it.
        ProgressDialogUtils.showProgressDialog2(this,getResourceString(R.string.loading));
        UserService service = new UserService();
        service.getMedalsByuser(userid, new ReqCallback<OtherUserInfoHonors>() {
            @Override
            public void onSuccess(OtherUserInfoHonors result) {
                mOtherUserInfoHonors = result;
                ProgressDialogUtils.closeProgressDialog();
                // replaceData swaps in the whole group list, so a repeated load replaces rows
                // rather than appending them; the response must carry a data object with a medal
                // list, since both are read directly.
                mAdapter.replaceData(mOtherUserInfoHonors.getData().getMedal());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String message) {
                // Failure only dismisses the dialog; the list stays empty and no message is shown.
                ProgressDialogUtils.closeProgressDialog();
            }
        });

    }

    /**
     * Puts a small red dot on the tab of each group that holds a marked medal, and hides the tab
     * icon of groups without one. isYes makes only the first marked medal style the icon. Example:
     * is_mark values 0,1,0 set the dot at j = 1, and the last-item check at j = 2 is skipped
     * because isYes is true. Values 0,0 reach j = 1 as the last item with isYes false and hide the
     * icon. An empty group matches neither branch, so its icon is left as it was.
     */
    private void setPosition(){
        if (mOtherUserInfoHonors == null){
            return;
        }
        for (int i = 0; i <mOtherUserInfoHonors.getData().getMedal().size() ; i++) {
            boolean isYes = false;
            for (int j = 0; j <mOtherUserInfoHonors.getData().getMedal().get(i).getList().size() ; j++) {
                if ("1".equals(mOtherUserInfoHonors.getData().getMedal().get(i).getList().get(j).getIs_mark()) && isYes ==false){
                    ImageView iconView = mTabLayout.getIconView(i);
                    iconView.setImageDrawable(getResources().getDrawable(R.drawable.red_bg));
                    // The dot is 6 dp square, aligned right and lifted 5 dp from the bottom of the
                    // tab.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(this,6),DimenUtil.dp2px(this,6));
                    layoutParams.gravity = Gravity.RIGHT;
                    layoutParams.bottomMargin = DimenUtil.dp2px(this,5);
                    iconView.setLayoutParams(layoutParams);
                    isYes = true;
                }else if(j == mOtherUserInfoHonors.getData().getMedal().get(i).getList().size()-1 && isYes ==false){
                    ImageView iconView = mTabLayout.getIconView(i);
                    iconView.setVisibility(View.GONE);
                }
            }

        }

    }



    @Override
    public void onRefresh() {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only mHonorsResult results with RESULT_OK are handled; the returned intent is read
        // directly, so such a result must come with one.
        if (requestCode == mHonorsResult && resultCode == RESULT_OK) {
           OtherUserInfoHonors.DataBean.MedalBean.ListBean honors = data.getParcelableExtra("url");


            // Rebinding rebuilds each row's inner grid from the current group data.
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Adapter over medal groups, not a view holder; it also holds the dialog, gift-sending and
     * refresh logic that its rows call.
     */
    class MedalViewHolder extends BaseQuickAdapter<OtherUserInfoHonors.DataBean.MedalBean, BaseViewHolder> {
        /**
         * Limits a send run to one failure message; sendGift resets it at the start of each run.
         */
        private boolean isShow = false;
        public MedalViewHolder(int layoutResId, @Nullable List<OtherUserInfoHonors.DataBean.MedalBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherUserInfoHonors.DataBean.MedalBean item) {
            switch (helper.getItemViewType()) {
                case TYPE_TITLE:
                    helper.setText(R.id.item_honors_title, item.getName());

                    RecyclerView recommend = helper.getView(R.id.trends_recommend_recycler);
                    // A new grid adapter is created on every bind, so each rebind shows the
                    // group's current list, including marks cleared by earlier taps.
                    recommend.setLayoutManager(new GridLayoutManager(recommend.getContext(), 3));
                    MedalViewItemHolder medalViewItemHolder = new MedalViewItemHolder(R.layout.item_honors_gift, item.getList());
                    recommend.setAdapter(medalViewItemHolder);
                    medalViewItemHolder.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The mark is cleared on the tapped medal in this row's own group.
                            medalViewItemHolder.getData().get(position).setIs_mark("0");
                            // The stored position indexes this row's group list, which lightHonors
                            // reads through the same inner adapter.
                            mPosition = position;
                            lightHonors(position,medalViewItemHolder);

                        }

                    });


                    break;

            }
        }
        /**
         * Opens the light dialog for one medal. Its callbacks handle the dialog's main button and
         * taps on single gifts, and both capture userid and the inner adapter of the row that was
         * tapped.
         */
        private void lightHonors(int position, MedalViewItemHolder medalViewItemHolder){
                DialogUtil.showLightHonorsDialog(OtherUserHonorsActivity.this, userid, medalViewItemHolder.getData().get(position), new LightHonorsDialog.LightClick() {
                    @Override
                    public void click() {
                        // A viewer looking at their own medals goes to the recommendation screen
                        // instead of gifting to themselves; calling equals on the session id needs
                        // it to be non-null.
                        if (UserSession.getUserid().equals(userid)){
                            HonorsRecommendActivity.Companion.start(OtherUserHonorsActivity.this);
                        }else {
                            sendGift(medalViewItemHolder.getData().get(position));
                        }

                    }

                    @Override
                    public void adapterItemClick(@NotNull BaseQuickAdapter<Object, BaseViewHolder> adapter, int position) {
                        // Copies the dialog's gift into the GiftBean shape the count dialog takes,
                        // using the lit image as its url, so the viewer can pick a quantity for
                        // one gift instead of running the whole chain.
                        GiftsListsInfo.GiftBean mGiftBean  = new GiftsListsInfo.GiftBean();
                        OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean itemData = ((OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean)adapter.getItem(position));
                        mGiftBean.id = itemData.getId();
                        mGiftBean.name = itemData.getName();
                        mGiftBean.price = itemData.getPrice();
                        mGiftBean.defaultnum = itemData.getNumber();
                        mGiftBean.url = itemData.getImg_url_to_yes();
                        ChooseGiftCountDialog dialog = new ChooseGiftCountDialog(OtherUserHonorsActivity.this, OtherUserHonorsActivity.this,mGiftBean,userid,"",0);
                        dialog.show(getSupportFragmentManager());
                        // Refreshing the outer list rebuilds every row's grid, so a mark cleared
                        // by the tap disappears from the screen.
                        mAdapter.notifyDataSetChanged();
                    }

                });

    }
        /**
         * Lights a medal for the viewed user by sending its gifts one after another. A medal whose
         * status is "1" is already lit and only gets a toast. Otherwise the chain runs
         * getObservableEquipment for gift indices 3, 2, 1 and then 0. Each flatMap subscribes the
         * next step only after the previous one emits, and each step emits once whether its send
         * succeeds, fails or is skipped. Example: with two gifts, indices 3 and 2 emit at once,
         * then gift 1 and gift 0 are sent.
         */
        private void sendGift(OtherUserInfoHonors.DataBean.MedalBean.ListBean listBean){
            // Reset so that a failure in this run can show its toast even if an earlier run
            // already showed one.
            isShow = false;
            if ("1".equals(listBean.getStatus())){
                ToastUtil.showToast(OtherUserHonorsActivity.this, "该勋章已经点亮了喲，去试试其它的吧", Toast.LENGTH_LONG).show();
                return;
            }
            ProgressDialogUtils.showProgressDialog2(OtherUserHonorsActivity.this, "施加魔法点亮中...");
            getObservableEquipment(0x3, listBean)
                    .observeOn(Schedulers.io())
                    .doOnNext(new Consumer<String>() {
                        @Override

                        public void accept(String result) throws Exception {
                        }
                    })
                    .observeOn(Schedulers.io())

                    .flatMap(new Function<String, ObservableSource<String>>() {

                        // The incoming value is ignored; this step only starts the next send once
                        // the previous one has finished.
                        @Override
                        public ObservableSource<String> apply(String result) throws Exception {
                            return getObservableEquipment(0x2, listBean);
                        }
                    })

                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String result) throws Exception {
                        }
                    })


                    .observeOn(Schedulers.io())

                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String result) throws Exception {
                            return getObservableEquipment(0x1, listBean);
                        }
                    })

                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String result) throws Exception {
                        }
                    })
                    .observeOn(Schedulers.io())

                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String result) throws Exception {
                            return getObservableEquipment(0x0, listBean);
                        }
                    })

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        // Runs on the main thread after the last step emits and hands the lit
                        // medal to getNewData for the follow-up request.
                        @Override
                        public void accept(String result) throws Exception {
                            getNewData(new RefreshOtherUserInfoEvent(null),listBean);
                        }
                    }, new Consumer<Throwable>() {
                        // An error anywhere in the chain ends it here: the dialog is closed, a
                        // network-error toast is shown, and no later gift is sent.
                        @Override
                        public void accept(Throwable result) throws Exception {
                            ProgressDialogUtils.closeProgressDialog();
                            ToastUtil.showShortToastCenter(OtherUserHonorsActivity.this, OtherUserHonorsActivity.this.getResources().getString(R.string.net_error));
                        }
                    });
        }

        /**
         * Builds one step of the chain for the gift at index. Nothing runs until the step is
         * subscribed. The step emits a single empty string and never completes, which is enough
         * for flatMap to move on. Indices past the end of the gift list, and gifts whose status is
         * "1", emit at once without a request.
         */
        private Observable<String> getObservableEquipment(final int index, OtherUserInfoHonors.DataBean.MedalBean.ListBean mlistBean) {

            return Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@NonNull final ObservableEmitter<String> e) {
                    // 结束异步任务
                    if(index >= mlistBean.getGift().size()){
                        e.onNext("");
                        return;
                    }
                    OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean returnGiftBean = mlistBean.getGift().get(index);

                    if ("1".equals(returnGiftBean.getStatus())){
                        e.onNext("");
                        return;
                    }

                    // The request and the service intent both use this gift's id, name, price,
                    // default number and lit image.
                    final GiftsListsInfo.GiftBean mGift_mode = new GiftsListsInfo.GiftBean();
                    mGift_mode.id = returnGiftBean.getId();
                    mGift_mode.name = returnGiftBean.getName();
                    mGift_mode.price = returnGiftBean.getPrice();
                    mGift_mode.defaultnum = returnGiftBean.getNumber();
                    mGift_mode.url = returnGiftBean.getImg_url_to_yes();
                        GiftsService mGiftService = new GiftsService();
                        // Sends the gift to userid with its default number and the "honors" tag;
                        // the chain waits until one of the callbacks below emits.
                        mGiftService.sendGift(userid, mGift_mode.id, mGift_mode.defaultnum,"honors", "",new ReqCallback<SendGiftBean>() {
                                    @Override
                                    public void onSuccess(SendGiftBean result) {
                                        // Emitting before the service starts lets the chain
                                        // continue at once; parseInt needs defaultnum to be a
                                        // decimal integer string, and otherwise throws inside this
                                        // callback.
                                        e.onNext("");

                                        serverSendCustomIM(mGift_mode.url, Integer.parseInt(mGift_mode.defaultnum), mGift_mode.id, mGift_mode.name, userid, 3, mGift_mode.anim_type);
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        // Failure still emits, so the remaining gifts are still
                                        // attempted; isShow then limits the visible message to the
                                        // first failure of the run.
                                        e.onNext("");
                                        if (isShow) {
                                            return;
                                        }
                                        isShow = true;
                                        // 无网络状况
                                        if (code == -1) {
                                            ToastUtil.showShortToastCenter(OtherUserHonorsActivity.this,OtherUserHonorsActivity.this.getResources().getString(R.string.net_error));
                                        } else if ((message) != null && code == 502) {
                                            new SendGiftUtil().analysisGiftData(getApplicationContext(), message, 0x2);
                                        }
                                    }
                                }
                        );


                }
            });
        }

        /**
         * Packs the gift details and the target user into an intent and starts QuickSendServer;
         * type is forwarded unchanged, and the honors flow passes 3.
         */
        void serverSendCustomIM(String giftUrl, int num, String giftId, String giftName, String userId, int type, String animalType) {
            Intent intent = new Intent(OtherUserHonorsActivity.this, QuickSendServer.class);
            intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
            intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, giftUrl);
            intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, num);
            intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
            intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftName);
            intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, animalType);
            intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
            startService(intent);
        }

        /**
         * Called directly at the end of the gift chain with a new event and the lit medal, and
         * requests that medal by its illume_medal_id. The success callback does nothing; a failure
         * shows the server message and closes the progress dialog.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void getNewData(RefreshOtherUserInfoEvent event, OtherUserInfoHonors.DataBean.MedalBean.ListBean listBean) {
            UserService service = new UserService();
            service.getMedalData(userid, listBean.getIllume_medal_id(), new ReqCallback<OtherUserInfoHonors>() {
                @Override
                public void onSuccess(OtherUserInfoHonors result) {
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtil.showToast(OtherUserHonorsActivity.this, message, Toast.LENGTH_LONG).show();
                    ProgressDialogUtils.closeProgressDialog();
                }

            });

        }

        /**
         * Grid adapter for one group's medals.
         */
        class MedalViewItemHolder extends BaseQuickAdapter<OtherUserInfoHonors.DataBean.MedalBean.ListBean, BaseViewHolder> {
            public MedalViewItemHolder(int layoutResId, @Nullable List<OtherUserInfoHonors.DataBean.MedalBean.ListBean> data) {
                super(layoutResId, data);
            }
            @Override
            protected void convert(BaseViewHolder helper, OtherUserInfoHonors.DataBean.MedalBean.ListBean item) {
                RoundButton btn = helper.getView(R.id.item_honors_btn);
                // The button is made visible on every bind, and the mark overlay is set visible or
                // gone each time, because recycled item views keep the state of the item they
                // showed before.
                btn.setVisibility(View.VISIBLE);
                btn.setText(item.getBtn_name());
                ImageView image = helper.getView(R.id.item_honors_image);
                GlideInstance.with(OtherUserHonorsActivity.this).load(item.getImg()).into(image);

                ImageView item_honors_mark = helper.getView(R.id.item_honors_mark);
                // Only is_mark "1" shows the overlay and loads its image; any other value, null
                // included, hides it.
                if ("1".equals(item.getIs_mark())){
                    item_honors_mark.setVisibility(View.VISIBLE);
                    GlideInstance.with(OtherUserHonorsActivity.this).load(item.getMark_img()).into(item_honors_mark);
                }else{
                    item_honors_mark.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    /**
     * Load-more does nothing; all medal groups come from the single request in initData.
     */
    private void onLoadMore() {

    }


}

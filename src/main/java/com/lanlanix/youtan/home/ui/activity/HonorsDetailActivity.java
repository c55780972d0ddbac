/*
 * Shows one medal with the gifts that light it, and lets the viewer share it or send those gifts.
 * The medal entry and the profile owner's id arrive as intent extras. Owner versus visitor, plus
 * the medal's status, decide the button text and what a click does. "Lighting" sends each unlit
 * gift in turn through an RxJava chain, then reloads the medal from the server and rebinds the
 * list and image. Item clicks and the send chain overwrite the same mGift_mode object. Leaving
 * always hands the current medal entry back to the caller.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.entity.ShareInfo;
import com.lanlanix.youtan.home.entity.OtherUserInfoHonors;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.lanlanix.youtan.home.ui.widget.BottomShareDialog;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HonorsDetailActivity extends MichatBaseActivity implements View.OnClickListener{

    /**
     * One service instance, reused for every gift send in the chain.
     */
    private GiftsService mGiftsService = new GiftsService();
    /**
     * Id of the profile being viewed. Every owner-versus-visitor branch compares it with
     * UserSession.getUserid().
     */
    private String mUserId;
    private int mHonorsCode;
    /**
     * The medal entry on screen. It starts as the "data" extra, getNewData replaces it, and
     * resultData returns it.
     */
    private OtherUserInfoHonors.DataBean.MedalBean.ListBean mDataList;
    /**
     * One gift object shared by the item-click dialog and every send step. Each use overwrites its
     * fields before reading them.
     */
    private GiftsListsInfo.GiftBean mGift_mode;
    private GiftViewHolder mAdapter;
    private ImageView mImageView;
    /**
     * Share payload. The button opens the share dialog only when this is non-null and the viewer
     * is the owner.
     */
    private OtherUserInfoHonors.DataBean.ShareInfoBean mShareInfoBean;
    /**
     * Set on the first failed send so that later failures in the same sendGift run show no further
     * toast.
     */
    private boolean isShow = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_honorsdetail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getBarTitle() {
        // If the "id" extra was absent, mUserId is null, equals returns false, and the generic
        // title is used.
        if (UserSession.getUserid().equals(mUserId)) {
            return "我的勋章";
        }else {
            return getResourceString(R.string.achievements);
        }
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // Read before the view is built, because the title and initView's branches depend on it.
        mUserId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // Registered before the null check, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);
        mDataList = getIntent().getParcelableExtra("data");
        // Without the "data" extra, no views are bound and no listeners are attached.
        if (mDataList == null) {
            return;
        }

        mShareInfoBean = mDataList.getShare_info();
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        mImageView = findViewById(R.id.honors_detail_image);
        TextView mTextView = findViewById(R.id.honors_detail_textinfo);
        GlideLoadUtil.getInstance().glideLoadNoDefault(this,mDataList.getImg(),mImageView);

        mAdapter = new GiftViewHolder(mDataList.getGift());
        RecyclerView mRecyclerView = findViewById(R.id.honors_detail_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // The 6dp gap is used both as the list spacing and in the button width below.
        int dp = DimenUtil.dp2px(this, 6);
        SpaceDecoration spaceDecoration = new SpaceDecoration(dp);
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingHeaderFooter(true);
        mRecyclerView.addItemDecoration(spaceDecoration);

        RoundButton btn = findViewById(R.id.honors_detail_button);
        RoundButton btnTips = findViewById(R.id.honors_detail_toast_send);

        int height = DimenUtil.dp2px(this, 45);
        int itemImageWid = DimenUtil.dp2px(this, 75);
        // Button spans four gift items plus the three gaps between them
        int itemWid = dp * 3 + itemImageWid * 4;
        // At a density of 2, dp = 12 and itemImageWid = 150, so the button is 36 + 600 = 636px
        // wide and 90px tall.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(itemWid, height);
        // Constraining both left and right to the parent layout centres the button horizontally
        // under the list.
        params.topToBottom = R.id.honors_detail_recycler;
        params.leftToLeft = R.id.honors_detail_layout;
        params.topMargin = DimenUtil.dp2px(this,30);
        params.rightToRight = R.id.honors_detail_layout;
        btn.setLayoutParams(params);
        btn.setOnClickListener(this);
        btnTips.setOnClickListener(this);

        // For the owner, status "1" (lit) offers sharing and anything else offers inviting.
        // Visitors always get one-click lighting.
        if(UserSession.getUserid().equals(mUserId)){
            if ("1".equals(mDataList.getStatus())) {
                btn.setText("分享勋章");
            }else {
                btn.setText("邀请他人点亮");
            }
        }else {
            btn.setText("一键点亮");
            // A visitor on an already lit medal sees only the tip button, which just shows the
            // toast.
            if ("1".equals(mDataList.getStatus())) {
                btn.setVisibility(View.GONE);
                btnTips.setVisibility(View.VISIBLE);
            }
        }

        mTextView.setText(mDataList.getMedal_tips());
        mGift_mode = new GiftsListsInfo.GiftBean();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter items are the medal's GiftBean entries. The clicked one is copied into
                // the shared mGift_mode for the count dialog.
                OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean giftBean = (OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean) adapter.getData().get(position);
                mGift_mode.id = giftBean.getId();
                mGift_mode.name = giftBean.getName();
                mGift_mode.price = giftBean.getPrice();
                mGift_mode.defaultnum = giftBean.getNumber();
                mGift_mode.url = giftBean.getImg_url_to_yes();

                new ChooseGiftCountDialog(HonorsDetailActivity.this,HonorsDetailActivity.this, mGift_mode, mUserId,"", mHonorsCode).show(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void left_1_click(boolean isLeft) {
        // The toolbar back button and the system back key both go through resultData, so the
        // caller always receives a result.
        resultData();
    }

    @Override
    public void onBackPressed() {
        resultData();
    }

    private void resultData() {
        Intent intent = new Intent();
        // The possibly refreshed medal is returned under the "url" key. A result code of -1 equals
        // Activity.RESULT_OK.
        intent.putExtra("url", mDataList);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.honors_detail_button) {
            // Repeated taps that ClickUtil reports as too fast are dropped, which keeps a second
            // send chain from starting.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // An owner without share info falls through to sendGift, as a visitor does.
            if(UserSession.getUserid().equals(mUserId) && mShareInfoBean != null){
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.body = mShareInfoBean.getBody();
                shareInfo.url = mShareInfoBean.getUrl();
                shareInfo.title = mShareInfoBean.getTitle();
                shareInfo.imgurl = mShareInfoBean.getImgurl();

                new BottomShareDialog(HonorsDetailActivity.this, shareInfo).show();
            }else {
                //点亮
                sendGift();
            }
        }else if (v.getId() == R.id.honors_detail_toast_send){
            ToastUtil.showToast(HonorsDetailActivity.this,"该勋章已经点亮了喲，去试试其它的吧",Toast.LENGTH_LONG).show();
        }
    }

    private void sendGift() {
        // The toast limiter is reset, so each lighting attempt can report its first failure once.
        isShow = false;
        // An already lit medal never starts the chain.
        if ("1".equals(mDataList.getStatus())) {
            ToastUtil.showToast(HonorsDetailActivity.this,"该勋章已经点亮了喲，去试试其它的吧",Toast.LENGTH_LONG).show();
            return;
        }

        // This dialog is closed either by getNewData's callbacks or by the error consumer below.
        ProgressDialogUtils.showProgressDialog2(HonorsDetailActivity.this,"施加魔法点亮中...");
        // Up to four gifts are sent one after another, at indices 3, 2, 1, 0. Each step emits
        // exactly one item when it finishes, and flatMap only then subscribes to the next step.
        // With a two-gift list, steps 3 and 2 emit at once, then gifts 1 and 0 are sent in that
        // order.
        getObservableEquipment(3)
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {

                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                        return getObservableEquipment(2);
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                        return getObservableEquipment(1);
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                        return getObservableEquipment(0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // Once the last step emits, the medal is reloaded by calling the event
                        // handler directly. That handler also closes the progress dialog.
                        getNewData(new RefreshOtherUserInfoEvent(null));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Reached only if an operator or subscription throws. Failed sends still
                        // emit onNext and never land here.
                        ProgressDialogUtils.closeProgressDialog();
                        ToastUtil.showShortToastCenter(HonorsDetailActivity.this, getResources().getString(R.string.net_error));
                    }
                });
    }

    //For循环逐个调用,包括礼物也是
    private Observable<String> getObservableEquipment(final int indexTwo) {
        // Each call covers one gift index and emits a single empty string once that gift is
        // handled, whether skipped, sent or failed. The emitter is never completed.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> emitter) {
                // An index past the list end counts as done, so lists shorter than four need no
                // special case.
                if(indexTwo>=(mDataList.getGift().size())){
                    emitter.onNext("");
                }else {
                    final OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean giftBean = mDataList.getGift().get(indexTwo);
                    // A gift already marked "1" is skipped without a request.
                    if ("1".equals(giftBean.getStatus())) {
                        emitter.onNext("");
                    }else {

                        mGift_mode.id = giftBean.getId();
                        mGift_mode.name = giftBean.getName();
                        mGift_mode.price = giftBean.getPrice();
                        mGift_mode.defaultnum = giftBean.getNumber();
                        mGift_mode.url = giftBean.getImg_url_to_yes();

                        // The "honors" argument is passed to GiftsService.sendGift with each gift
                        // of this chain.
                        mGiftsService.sendGift(mUserId, mGift_mode.id, mGift_mode.defaultnum, "honors", "",new ReqCallback<SendGiftBean>() {
                            @Override
                            public void onSuccess(SendGiftBean result) {
                                // Integer.parseInt throws NumberFormatException if defaultnum is
                                // not a plain decimal integer.
                                int count = Integer.parseInt(mGift_mode.defaultnum);
                                // Must run before onNext, because the next step overwrites
                                // mGift_mode as soon as it is subscribed.
                                serverSendCustomIM(mGift_mode.url,count,mGift_mode.id, mGift_mode.name, mUserId,3, mGift_mode.anim_type);

                                emitter.onNext("");
                            }
                            @Override
                            public void onFail(int errCode, String tips) {
                                // Failure still emits, so the remaining gifts are attempted and
                                // the reload still happens.
                                emitter.onNext("");
                                if (isShow) return;
                                isShow = true;
                                // A -1 error gets the generic network toast. A 502 with non-null
                                // tips is passed to SendGiftUtil.analysisGiftData with mode 2.
                                // Other codes show nothing.
                                if (errCode == -1) {
                                    ToastUtil.showShortToastCenter(HonorsDetailActivity.this, getResources().getString(R.string.net_error));
                                } else if(errCode == 502 && tips != null) {
                                    new SendGiftUtil().analysisGiftData(getApplicationContext(),tips, 2);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    void serverSendCustomIM(String giftUrl, int giftCount,String giftId, String giftName, String userId, int sendCode, String animType){
        // Gift details travel as intent extras to QuickSendServer, started as a service. The chain
        // passes sendCode 3.
        Intent intent = new Intent(this, QuickSendServer.class);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, sendCode);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, giftUrl);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, giftCount);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftName);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, animType);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        startService(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread, both for posted RefreshOtherUserInfoEvents and for the direct call
     * at the end of the send chain. The event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewData(RefreshOtherUserInfoEvent event) {
        UserService service = new UserService();
        service.getMedalData(mUserId, mDataList.getIllume_medal_id(), new ReqCallback<OtherUserInfoHonors>() {
            @Override
            public void onSuccess(OtherUserInfoHonors result) {
                // Only the first medal's first list entry is kept. An empty medal or list makes
                // get(0) throw IndexOutOfBoundsException.
                mDataList = result.getData().getMedal().get(0).getList().get(0);

                // Only the gift list and the medal image are rebound from the new entry.
                mAdapter.replaceData(mDataList.getGift());
                GlideLoadUtil.getInstance().glideLoadNoDefault(HonorsDetailActivity.this,mDataList.getImg(),mImageView);
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errCode, String tips) {
                ToastUtil.showToast(HonorsDetailActivity.this,tips,Toast.LENGTH_LONG).show();
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adapter for the horizontal gift row, despite its name. Each row shows a gift's name and
     * image.
     */
    class GiftViewHolder extends BaseQuickAdapter<OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean, BaseViewHolder> {

        GiftViewHolder(@Nullable List<OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean> data) {
            super(R.layout.item_honors_details_gift, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean giftBean) {
            ImageView mImage = helper.getView(R.id.item_honors_detail_image);
            TextView mText = helper.getView(R.id.item_honors_detail_text);
            mText.setText(giftBean.getName());

            // The 75dp square matches itemImageWid, which the button width in initView is built
            // from.
            int wid = DimenUtil.dp2px(HonorsDetailActivity.this,75);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wid,wid);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mImage.setLayoutParams(params);
            // Loads getUrl, whereas the send path uses getImg_url_to_yes.
            GlideLoadUtil.getInstance().glideLoadNoDefault(HonorsDetailActivity.this,giftBean.getUrl(), mImage);
            mImage.setBackgroundResource(R.drawable.gray_bg);
        }
    }
}

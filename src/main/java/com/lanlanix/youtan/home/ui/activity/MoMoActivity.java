/*
 * Shows a swipeable deck of recommended users held in the static mUserlistInfos list, whose last
 * element is the top card. Beside the deck is a row of round heads built in reverse list order, so
 * the first head matches that card. Swiping moves a card to index 0 and the left button drops the
 * last element; both then refresh the adapter and call setScale, which enlarges the new top user's
 * head and sets the greet icon. Tapping a head enlarges it and moves its user to the end. The
 * right button greets the top user through GiftsService after a confirming dialog.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.animation.Animator;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.MomoUserBean;
import com.lanlanix.youtan.home.entity.MomoUserHeadBean;
import com.lanlanix.youtan.home.entity.SayHelloBean;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.MomoDialog;
import com.lanlanix.youtan.home.ui.widget.OverLayCardLayoutManager;
import com.lanlanix.youtan.home.ui.widget.RenRenCallback;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MoMoActivity extends MichatBaseActivity {

    @BindView(R.id.concubinage_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.user_head_ll)
    LinearLayout userHeadLl;
    @BindView(R.id.right_iv)
    ImageView rightIv;

    /**
     * Shared with RecommendAdapter and every handler here; the end of the list is the top card, so
     * moving an element to the end shows it and moving it to index 0 buries it. initView only
     * reads it, and when it is null or empty no heads are built.
     */
    public static List<MomoUserBean.DataBean> mUserlistInfos;
    /**
     * One entry per user, holding its URL and head view, kept in reverse list order; delItem
     * detaches views from the row without removing entries from this list.
     */
    public List<MomoUserHeadBean> userHeadList;
    private RecommendAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_momo;
    }


    @Override
    protected void initView() {
        super.initView();
        setImmersive(true, -1);

        userHeadList = new ArrayList<>();


        mRecyclerView.setLayoutManager(new OverLayCardLayoutManager(this));

        mAdapter = new RecommendAdapter(mUserlistInfos);
        mRecyclerView.setAdapter(mAdapter);

        if (mUserlistInfos != null && mUserlistInfos.size() > 0) {
            for (int i = 0; i < mUserlistInfos.size(); i++) {
                // Reverse index: for [A, B, C], i = 0 takes C, so the heads read C, B, A and the
                // leftmost head belongs to the top card.
                MomoUserHeadBean momoUserHeadBean = new MomoUserHeadBean(mUserlistInfos.get(mUserlistInfos.size() - 1 - i).getHeadpho(), MoMoActivity.this);
                userHeadList.add(momoUserHeadBean);
            }
        }

        RenRenCallback callback = new RenRenCallback();
        callback.setSwipeListener(new RenRenCallback.OnSwipeListener() {
            @Override
            public void onSwiped(int adapterPosition, int direction) {

                // Moves the swiped card to the bottom of the deck rather than dropping it, so
                // swiping cycles through all users; setScale then highlights the head of the new
                // last element.
                MomoUserBean.DataBean dataBean = mUserlistInfos.remove(adapterPosition);
                mUserlistInfos.add(0, dataBean);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                setScale();

            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float xm) {

            }

        });
        // ItemTouchHelper turns the swipe gestures into calls on the listener above.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every card gets 56 dp above, 160 dp below and 20 dp on each side, converted to
                // pixels on each call.
                outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 56);
                outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 160);
                outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
                outRect.right = DimenUtil.dp2px(MiChatApplication.getContext(), 20);

            }
        });
        addUserHead();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    /**
     * Rebuilds the head row from userHeadList. Each 30 dp head gets an 18 dp right margin, a dark
     * placeholder until Glide loads its URL, and a click handler that brings that user's card to
     * the top.
     */
    private void addUserHead() {

        userHeadLl.removeAllViews();
        final int mHeadSize = DimenUtil.dp2px(MiChatApplication.getContext(), 30);

        for (MomoUserHeadBean momoUserHeadBean : userHeadList) {

            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(mHeadSize, mHeadSize);
            rlp.rightMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 18);

            CircleImageView circleImageView = momoUserHeadBean.circleImageView;
            userHeadLl.addView(circleImageView, rlp);
            circleImageView.setImageDrawable(new ColorDrawable(0xff333333));
            circleImageView.setOnClickListener(v -> {

                // Clears any earlier highlight so that only the tapped head ends up enlarged to
                // 4/3 size.
                for (int i = 0; i < userHeadLl.getChildCount(); i++) {
                    View view = userHeadLl.getChildAt(i);
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }

                v.animate().scaleY(4f / 3f).scaleX(4f / 3f).setDuration(200).start();

                // With an empty deck only the scale changes and the list is left alone.
                if (mAdapter.getTopItem() == null) return;

                String url = "";
                // Finds the tapped head's URL by view identity, then moves the first user with
                // that URL to the end of the list, making it the top card; with duplicate URLs
                // only the first match moves.
                for (MomoUserHeadBean userHeadBean : userHeadList) {
                    if (userHeadBean.circleImageView == circleImageView) {
                        url = userHeadBean.headUrl;
                    }
                }
                for (MomoUserBean.DataBean dataBean : MoMoActivity.mUserlistInfos) {
                    if (url.equals(dataBean.getHeadpho())) {
                        mUserlistInfos.remove(dataBean);
                        mUserlistInfos.add(dataBean);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            });
            GlideInstance.with(this).load(momoUserHeadBean.headUrl).into(circleImageView);
        }
        setScale();
    }


    /**
     * Highlights the head of the current top user and sets the right icon to liked or not liked
     * from its greeting flag. It returns early when there are no heads or no users, because
     * getTopItem would return null.
     */
    private void setScale() {
        if (userHeadLl.getChildCount() == 0) return;
        if (mUserlistInfos.size() == 0) return;

        // Posted so the work runs on a later main-thread pass, after the caller has returned.
        userHeadLl.post(() -> {

            for (int i = 0; i < userHeadLl.getChildCount(); i++) {
                View view = userHeadLl.getChildAt(i);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }

            for (MomoUserHeadBean userHeadBean : userHeadList) {
                // getTopItemUrl never returns null, so this equals call cannot throw for a user
                // without a head URL.
                if (mAdapter.getTopItemUrl().equals(userHeadBean.headUrl)) {
                    userHeadBean.circleImageView.animate().scaleY(4f / 3f).scaleX(4f / 3f).setDuration(200).start();
                    break;
                }
            }

            if (mAdapter.getTopItem().getIs_say_hello_gift() == 1) {
                rightIv.setImageResource(R.mipmap.momo_user_like_icon);
            } else {
                rightIv.setImageResource(R.mipmap.momo_user_like_false_icon);
            }
        });
    }

    /**
     * Handles the three bound buttons: left discards the top card, right greets the top user, and
     * the home text opens the home screen and closes this activity; the first two also skip rapid
     * repeat taps through ClickUtil.
     */
    @OnClick({R.id.left_iv, R.id.right_iv, R.id.to_home_tv})
    public void OnClick(View v) {
        if (v.getId() == R.id.left_iv) {
            if (ClickUtil.isFastClick()) return;
            delItem();
        } else if (v.getId() == R.id.right_iv) {
            if (ClickUtil.isFastClick()) return;
            MomoUserBean.DataBean mCurrentCount = mAdapter.getTopItem();
            if (mCurrentCount == null) return;
            if (mCurrentCount.getIs_say_hello_gift() == 0) {
                MomoDialog dialog = new MomoDialog();
                // The dialog callback captures the card that was on top when the button was
                // pressed, so swipes made while the dialog is open do not change who is greeted.
                dialog.setOnClickListener(() -> sayHello(mCurrentCount));
                dialog.show(getSupportFragmentManager(), "MomoDialog");
            } else {
                // Already greeted: a centered toast says so, with the pronoun chosen by whether
                // AppConstants.SELF_SEX is "2".
                ToastUtil.showShortToastCenter("今天你已经搭讪过" + ("2".equals(AppConstants.SELF_SEX) ? "他" : "她") + "了哦");
            }
        } else if (v.getId() == R.id.to_home_tv) {
            HomeIntentManager.navToHomeActivity(this, 0);
            finish();
        }
    }

    /**
     * Removes the top (last) card and detaches its head view. With one card left it finishes the
     * activity instead of emptying the deck, and with none it does nothing. Example: [A, B, C]
     * becomes [A, B], and C's head leaves the row while userHeadList keeps its entry.
     */
    final void delItem() {
        final int totalCount = mUserlistInfos.size();
        if (totalCount <= 0) return;
        if (totalCount == 1) {
            finish();
            return;
        }
        MomoUserBean.DataBean item = mUserlistInfos.remove(totalCount - 1);
        for (MomoUserHeadBean userHeadBean : userHeadList) {
            if (userHeadBean.headUrl.equals(item.getHeadpho())) {
                userHeadLl.removeView(userHeadBean.circleImageView);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        setScale();
    }

    /**
     * Shrinks the right icon to nothing over 200 ms, swaps in the liked image, then grows it back
     * over 300 ms.
     */
    final void showHelloAnimator() {
        rightIv.animate()
                .scaleX(0)
                .scaleY(0)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        rightIv.setImageResource(R.mipmap.momo_user_like_icon);
                        // The view reuses one animator, so the listener must be cleared here;
                        // otherwise it would fire again when this grow ends and restart the cycle.
                        rightIv.animate()
                                .scaleX(1)
                                .scaleY(1)
                                .setDuration(300)
                                .setListener(null)
                                .start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .start();

    }


    /**
     * Sends the greeting for the given card only when it has not been greeted yet. On success it
     * sets the card's flag, plays the icon and gift animations and schedules removal of the card.
     * On failure it either hands code 104 to SendGiftUtil or toasts the message.
     */
    private void sayHello(MomoUserBean.DataBean mCurrentCount) {
        if (mCurrentCount == null) return;
        if (mCurrentCount.getIs_say_hello_gift() == 0) {
            String userId = mCurrentCount.getUserid();
            GiftsService.getInstance().giftSayHello(userId, "index", new ReqCallback<SayHelloBean.DateBean>() {
                @Override
                public void onSuccess(SayHelloBean.DateBean data) {
                    // The reply can arrive after the activity has started finishing, and then
                    // nothing is touched.
                    if (LifeCycleUtil.isFinishing(MoMoActivity.this)) return;
                    mCurrentCount.setIs_say_hello_gift(1);
                    showHelloAnimator();
                    GiftsService.getInstance().sendGiftAnimation(getSupportFragmentManager(), data.gift_url, data.say_msg, userId, data.gift_id, data.gift_name);
                    // After 4.2s the greeted card, if still in the deck, is moved to the top and
                    // removed, even if the deck moved in between.
                    ThreadManager.postDelayed(() -> {
                        if (LifeCycleUtil.isFinishing(MoMoActivity.this)) return;
                        // Stops when the card is already gone from the deck, for example because
                        // it was discarded with the left button during the wait.
                        if (!mUserlistInfos.remove(mCurrentCount)) return;
                        mUserlistInfos.add(mCurrentCount);
                        // The card is now last, so delItem removes it and its head; if it is the
                        // only card, delItem finishes the activity instead.
                        delItem();
                    }, 4200);
                }

                @Override
                public void onFail(int code, String msg) {
                    if (LifeCycleUtil.isFinishing(MoMoActivity.this)) return;
                    // Code 104 passes the message text to SendGiftUtil with argument 2 rather than
                    // showing it as a toast.
                    if (code == 104) {
                        SendGiftUtil sendGiftUtil = new SendGiftUtil();
                        sendGiftUtil.analysisGiftData(MoMoActivity.this, msg, 2);
                    } else {
                        ToastUtil.showShortToastCenter(msg);
                    }
                }
            });
        } else {
            ToastUtil.showShortToastCenter("今天你已经搭讪过" + ("2".equals(AppConstants.SELF_SEX) ? "他" : "她") + "了哦");
        }
    }

    /**
     * Binds each user to item_momo_user. getTopItem and getTopItemUrl read the static
     * mUserlistInfos directly rather than the adapter's own data.
     */
    static class RecommendAdapter extends BaseQuickAdapter<MomoUserBean.DataBean, BaseViewHolder> {
        RecommendAdapter(@Nullable List<MomoUserBean.DataBean> data) {
            super(R.layout.item_momo_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MomoUserBean.DataBean item) {

            ImageView sloganView = helper.getView(R.id.item_concubinage_head);
            GlideInstance.with(sloganView.getContext()).load(item.getHeadpho()).into(sloganView);
            TextView nicknameTv = helper.getView(R.id.item_concubinage_name);
            TextView signatureTv = helper.getView(R.id.item_concubinage_signature);
            ImageView sexBg = helper.getView(R.id.sex_bg);
            TextView ageTv = helper.getView(R.id.age_tv);
            // Gender "2" picks the woman badge; any other value, null included, picks the man
            // badge.
            if ("2".equals(item.getGender())) {
                sexBg.setImageResource(R.mipmap.momo_user_age_woman_icon);
            } else {
                sexBg.setImageResource(R.mipmap.momo_user_age_man_icon);
            }
            ageTv.setText(item.getAge());
            nicknameTv.setText(item.getNickname());
            // The signature view shows the user's area field.
            signatureTv.setText(item.getArea());

        }

        public MomoUserBean.DataBean getTopItem() {
            if (mUserlistInfos == null || mUserlistInfos.size() == 0) return null;
            return mUserlistInfos.get(mUserlistInfos.size() - 1);
        }

        /**
         * Returns the top user's head URL, or an empty string when the deck is empty or the URL is
         * null, so callers can call equals on it directly.
         */
        public String getTopItemUrl() {
            if (getTopItem() == null) return "";
            String headPho = getTopItem().getHeadpho();
            if (headPho == null) headPho = "";
            return headPho;
        }
    }
}

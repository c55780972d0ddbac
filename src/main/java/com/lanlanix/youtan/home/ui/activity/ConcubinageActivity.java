/*
 * Shows a swipeable stack of recommended users fetched from the server, and lets the user open
 * honor details for the last user in that list. initView wires the title bar, eight image buttons,
 * the card RecyclerView and an ItemTouchHelper, and may play a one-time hint animation. initData
 * fills the shared list mUserlistInfos through the adapter and keeps the response in mData.
 * Swiping a card or pressing the next button moves an entry to index 0, so the list cycles.
 * onClick reads mData, so the buttons only act after initData's request succeeds.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.OtherUserInfoHonors;
import com.lanlanix.youtan.home.entity.SelectConcubinageBean;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.ui.widget.OverLayCardLayoutManager;
import com.lanlanix.youtan.home.ui.widget.RenRenCallback;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

public class ConcubinageActivity extends MichatBaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    /**
     * The swipe and next-button handlers reorder this list directly and then call
     * notifyDataSetChanged, so the adapter only shows those changes while it still holds this same
     * list.
     */
    private List<UserlistInfo> mUserlistInfos = new ArrayList<>();
    private int mIndex;
    private RecommendAdapter mAdapter;
    /**
     * Set only in initData's success callback; onClick reads the medal menu and the user list
     * through it.
     */
    private SelectConcubinageBean mData;
    /**
     * Created only on the launch that shows the hint, so it stays null on every other launch.
     */
    private ObjectAnimator mTranslationY;
    /**
     * Set when the hint overlay is tapped; the animator's end listener checks it to stop the loop.
     */
    private boolean isShow = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_concubinage;
    }

    @Override
    protected String getBarTitle() {
        return "选妃";
    }

    @Override
    protected void initView() {
        setImmersive(MiChatApplication.getContext().getResources().getColor(R.color.title_bg),true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        ImageView huanghou = (ImageView) findViewById(R.id.concubinage_huanghou_image);
        ImageView guifei = (ImageView) findViewById(R.id.concubinage_guifei_image);
        ImageView fei = (ImageView) findViewById(R.id.concubinage_fei_image);
        ImageView ping = (ImageView) findViewById(R.id.concubinage_ping_image);
        ImageView guiren = (ImageView) findViewById(R.id.concubinage_guiren_image);
        ImageView changzai = (ImageView) findViewById(R.id.concubinage_cahngzai_image);
        ImageView daying = (ImageView) findViewById(R.id.concubinage_daying_image);
        ImageView next = (ImageView) findViewById(R.id.concubinage_next_image);
        huanghou.setOnClickListener(this);
        guifei.setOnClickListener(this);
        fei.setOnClickListener(this);
        ping.setOnClickListener(this);
        guiren.setOnClickListener(this);
        changzai.setOnClickListener(this);
        daying.setOnClickListener(this);
        next.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.concubinage_recycler);
        mRecyclerView.setLayoutManager(new OverLayCardLayoutManager(this));
        mAdapter = new RecommendAdapter(mUserlistInfos);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeIntentManager.navToOtherUserInfoActivity(ConcubinageActivity.this, ((UserlistInfo) adapter.getData().get(position)).userid);
            }
        });
        RenRenCallback callback = new RenRenCallback();
        callback.setSwipeListener(new RenRenCallback.OnSwipeListener() {
            @Override
            public void onSwiped(int index, int dir) {
                if (mIndex > index) {
                    mIndex = 0;
                } else {
                    mIndex = mIndex + 1;
                }
                // Moves the swiped entry to index 0 instead of deleting it, so the stack cycles
                // and never runs out; e.g. [A, B, C] swiped at index 2 becomes [C, A, B]. A full
                // notifyDataSetChanged redraws every card, because all positions shift.
                mUserlistInfos.add(0, mUserlistInfos.remove(index));
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder holder, float v) {
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);


        //进入动画演示
        ImageView imageView = (ImageView) findViewById(R.id.concubinage_animator_hand);
        ImageView imageView1 = (ImageView)findViewById(R.id.concubinage_animator_bg);
        // The hint shows only once: the flag defaults to true and is written false as soon as the
        // hint starts, so later launches take the else branch and hide both images.
        boolean isShowAnimator = (boolean) ShareUtil.get(this, "show_anim", true);
        if (isShowAnimator){
            ShareUtil.put(this, "show_anim", false);
            // Slides the hand image along X from -130 to 130 pixels in 1200 ms.
            mTranslationY = ObjectAnimator.ofFloat(imageView,"translationX",-130,130);
            mTranslationY.setDuration(1200).start();
            mTranslationY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Restarts the slide each time it ends, which makes an endless loop until the
                    // overlay tap sets isShow.
                    boolean show = isShow;
                    if (show){

                    }else {
                        mTranslationY.setDuration(1200).start();
                    }
                }

            });
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShow must be set before cancel(), because cancelling an Animator also
                    // calls onAnimationEnd; with isShow still false, the listener would start the
                    // loop again.
                    isShow = true;
                    mTranslationY.cancel();
                    imageView1.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                }
            });
        }else {
            imageView.setVisibility(View.GONE);
            imageView1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The progress dialog is closed in both the success and failure callbacks.
        ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
        UserService userService = new UserService();
        userService.getManConcubinage(new ReqCallback<SelectConcubinageBean>() {
            @Override
            public void onSuccess(SelectConcubinageBean data) {
                // Storing the response enables the buttons; the fetched users replace the
                // adapter's list, which the swipe and next handlers then rotate.
                mData = data;
                mAdapter.replaceData(mData.getData().getUserList());
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(ConcubinageActivity.this, msg, Toast.LENGTH_LONG).show();
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Until the first response arrives mData is null and every button does nothing; after
        // that, the buttons do nothing while the user list is empty, and an honor button does
        // nothing when the first medal group has no entry at its index.
        if (mData == null) {
            return;
        }
        if (mAdapter.getData().isEmpty()) {
            return;
        }
        switch (view.getId()){
            case R.id.concubinage_huanghou_image:
                // The buttons take medal entries 0 through 6 in layout order. With a 4-entry
                // group, ping (index 3) opens entry 3, while guiren (index 4) stops at its size
                // check. The id extra is the userid of the adapter's last entry in every case, the
                // entry the next button rotates to the front.
                if (mData.getData().getMedalMenu().get(0).getList().size() <= 0) break;
                Intent intent = new Intent(this, HonorsDetailActivity.class);
                intent.putExtra("id", mAdapter.getData().get(mAdapter.getData().size() - 1).userid);
                intent.putExtra("data", mData.getData().getMedalMenu().get(0).getList().get(0));
                startActivity(intent);
                break;
            case R.id.concubinage_guifei_image:
                if (mData.getData().getMedalMenu().get(0).getList().size() <= 1) break;
                Intent intent1 = new Intent(this, HonorsDetailActivity.class);
                intent1.putExtra("id", mAdapter.getData().get(mAdapter.getData().size() - 1).userid);
                intent1.putExtra("data", mData.getData().getMedalMenu().get(0).getList().get(1));
                startActivity(intent1);
                break;
            case R.id.concubinage_fei_image:
                if (mData.getData().getMedalMenu().get(0).getList().size() <= 2) break;
                Intent intent2 = new Intent(this, HonorsDetailActivity.class);
                intent2.putExtra("id", mAdapter.getData().get(mAdapter.getData().size() - 1).userid);
                intent2.putExtra("data", mData.getData().getMedalMenu().get(0).getList().get(2));
                startActivity(intent2);
                break;
            case R.id.concubinage_ping_image:
                if (mData.getData().getMedalMenu().get(0).getList().size() <= 3) break;
                Intent intent3 = new Intent(this, HonorsDetailActivity.class);
                intent3.putExtra("id", mAdapter.getData().get(mAdapter.getData().size() - 1).userid);
                intent3.putExtra("data", mData.getData().getMedalMenu().get(0).getList().get(3));
                startActivity(intent3);
                break;
            case R.id.concubinage_guiren_image:
                if (mData.getData().getMedalMenu().get(0).getList().size() <= 4) break;
                Intent intent4 = new Intent(this, HonorsDetailActivity.class);
                intent4.putExtra("id", mAdapter.getData().get(mAdapter.getData().size() - 1).userid);
                intent4.putExtra("data", mData.getData().getMedalMenu().get(0).getList().get(4));
                startActivity(intent4);
                break;
            case R.id.concubinage_cahngzai_image:
                if (mData.getData().getMedalMenu().get(0).getList().size() <= 5) break;
                Intent intent5 = new Intent(this, HonorsDetailActivity.class);
                intent5.putExtra("id", mAdapter.getData().get(mAdapter.getData().size() - 1).userid);
                intent5.putExtra("data", mData.getData().getMedalMenu().get(0).getList().get(5));
                startActivity(intent5);
                break;
            case R.id.concubinage_daying_image:
                if (mData.getData().getMedalMenu().get(0).getList().size() <= 6) break;
                Intent intent6 = new Intent(this, HonorsDetailActivity.class);
                intent6.putExtra("id", mAdapter.getData().get(mAdapter.getData().size() - 1).userid);
                intent6.putExtra("data", mData.getData().getMedalMenu().get(0).getList().get(6));
                startActivity(intent6);
                break;
            case R.id.concubinage_next_image:
                // Rotates the last entry to index 0, the same move a swipe makes: [A, B, C]
                // becomes [C, A, B], so B is then the user the honor buttons pass on. The index
                // comes from the adapter's data while the removal acts on mUserlistInfos, so both
                // must be the same list.
                mUserlistInfos.add(0, mUserlistInfos.remove(mAdapter.getData().size() - 1));
                mRecyclerView.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    /**
     * Binds each UserlistInfo to the item_concubinage layout: head photo, nickname, prefixed user
     * id, an intimacy line, and a gender icon on the age button.
     */
    class RecommendAdapter extends BaseQuickAdapter<UserlistInfo, BaseViewHolder> {

        public RecommendAdapter(@Nullable List<UserlistInfo> data) {
            super(R.layout.item_concubinage, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserlistInfo item) {
            ImageView photoView = helper.getView(R.id.item_concubinage_head);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(ConcubinageActivity.this, item.headpho, photoView);
            RoundButton ageView = helper.getView(R.id.item_concubinage_age);
            helper.setText(R.id.item_concubinage_name, item.nickname);
            helper.setText(R.id.item_concubinage_id, "蜜蜜号：" + item.userid);
            TextView signatureView = helper.getView(R.id.item_concubinage_signature);
            // Hides the intimacy line when the value is empty but still sets its text on every
            // bind, so a recycled view never keeps another user's value.
            if (StringUtil.isEmpty(item.intimacy)) {
                signatureView.setVisibility(View.GONE);
            } else {
                signatureView.setVisibility(View.VISIBLE);
            }
            signatureView.setText("亲密度：" + item.intimacy);
            // Gender "2" gets the lady icon; any other value, including null, gets the man icon.
            if ("2".equals(item.gender)){
                Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_lady_icon);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first; with empty bounds the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ageView.setCompoundDrawables(drawable,null,null,null);
            }else {
                Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_man_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ageView.setCompoundDrawables(drawable,null,null,null);
            }
        }
    }
}

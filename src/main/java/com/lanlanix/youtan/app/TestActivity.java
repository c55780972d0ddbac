/*
 * Shows six sample cards in a stacked RecyclerView with a row of round avatars above them, kept in
 * step through the static list and mIndex, the position of the highlighted avatar. Swiping a card
 * moves it to the front of the list. Tapping an avatar rotates the list by its distance from the
 * previously highlighted one. The left button removes an entry and an avatar. setScale
 * re-highlights the avatar at mIndex after changes. initView fills the list and binds the adapter,
 * so it must run before any of this.
 */
package com.lanlanix.youtan.app;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.ui.widget.OverLayCardLayoutManager;
import com.lanlanix.youtan.home.ui.widget.RenRenCallback;
import com.lanlanix.youtan.utils.DimenUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends MichatBaseActivity {
    /**
     * Static list that outlives the activity; each initView refills it with six entries.
     */
    public static List<UserlistInfo> mUserlistInfos = new ArrayList<>();

    @BindView(R.id.concubinage_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.user_head_ll)
    LinearLayout userHeadLl;

    private RecommendAdapter mAdapter;
    /**
     * Position in userHeadLl of the enlarged avatar, changed by the swipe, avatar-click and
     * left-button handlers.
     */
    private int mIndex = 0;

    private FriendshipService friendshipService = new FriendshipService();

    /**
     * Nine images, of which initView uses the first six, storing one in each entry's married
     * field.
     */
    private int[] userHeadArr = new int[]{
            R.mipmap.girl1,
            R.mipmap.girl2,
            R.mipmap.girl3,
            R.mipmap.girl4,
            R.mipmap.girl5,
            R.mipmap.girl6,
            R.mipmap.girl7,
            R.mipmap.girl8,
            R.mipmap.girl9
    };


    @Override
    protected void initView() {
        super.initView();
        setImmersive(true, -1);

        mUserlistInfos.clear();
        for (int i = 0; i < 6; i++) {
            UserlistInfo userlistInfo = new UserlistInfo();
            userlistInfo.age = String.valueOf(i);
            userlistInfo.married = userHeadArr[i];
            mUserlistInfos.add(userlistInfo);
        }

        mRecyclerView.setLayoutManager(new OverLayCardLayoutManager(this));

        mAdapter = new RecommendAdapter(mUserlistInfos);
        mRecyclerView.setAdapter(mAdapter);

        RenRenCallback renRenCallback = new RenRenCallback();
        renRenCallback.setSwipeListener(new RenRenCallback.OnSwipeListener() {
            @Override
            public void onSwiped(int position, int direction) {
                // The swiped entry moves to index 0; for example, with six cards, swiping position
                // 5 puts that entry first and shifts the rest down. mIndex steps up while it is
                // below the position and otherwise wraps to 0, so position 5 with mIndex 5 gives
                // 0.
                UserlistInfo user = mUserlistInfos.remove(position);
                mUserlistInfos.add(0, user);

                if (mIndex < position) {
                    mIndex++;
                } else {
                    mIndex = 0;
                }

                // The whole list is redrawn because the move is not reported item by item.
                mRecyclerView.getAdapter().notifyDataSetChanged();
                setScale();
            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float moveProgress) {
            }
        });

        ItemTouchHelper helper = new ItemTouchHelper(renRenCallback);
        helper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each card gets 56 dp above, 160 dp below and 20 dp on each side, converted to
                // pixels on every call.
                outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 56);
                outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 160);
                outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
                outRect.right = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
            }
        });

        getRecommend();
    }

    class RecommendAdapter extends BaseQuickAdapter<UserlistInfo, BaseViewHolder> {

        RecommendAdapter(@Nullable List<UserlistInfo> data) {
            super(R.layout.item_momo_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserlistInfo item) {
            ImageView icon = helper.getView(R.id.item_concubinage_head);
            GlideInstance.with(icon.getContext())
                    .load(item.married)
                    .into(icon);
        }
    }

    private void getRecommend() {
        addUserHead();
    }

    private void addUserHead() {
        userHeadLl.removeAllViews();

        for (int i = 0; i < mUserlistInfos.size(); i++) {
            CircleImageView circleImageView = new CircleImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DimenUtil.dp2px(MiChatApplication.getContext(), 30),
                    DimenUtil.dp2px(MiChatApplication.getContext(), 30));

            // Every avatar except the last gets an 18 dp gap on its right.
            if (i < mUserlistInfos.size() - 1) {
                layoutParams.rightMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 18);
            }

            userHeadLl.addView(circleImageView, layoutParams);
            circleImageView.setImageDrawable(new ColorDrawable(0xff333333));
            circleImageView.setOnClickListener(view -> {
                for (int k = 0; k < userHeadLl.getChildCount(); k++) {
                    View child = userHeadLl.getChildAt(k);
                    child.setScaleX(1f);
                    child.setScaleY(1f);
                }

                circleImageView.animate().scaleY(1.3333334f).scaleX(1.3333334f).setDuration(200).start();

                int count = mUserlistInfos.size();
                // Avoids a modulo by zero once every entry has been removed.
                if (count == 0)
                    return;
                int index = userHeadLl.indexOfChild(circleImageView);
                // Example with six entries, mIndex 1 and tapped index 4: offset = (6+4-1)%6 = 3,
                // so the last entry moves to the front three times and mIndex becomes 4. Adding
                // count first keeps offset non-negative when index is below mIndex: index 0 with
                // mIndex 2 gives 4.
                int offset = (count + index - mIndex) % count;

                mIndex = index;

                for (int j = 0; j < offset; j++) {
                    UserlistInfo user = mUserlistInfos.remove(mUserlistInfos.size() - 1);
                    mUserlistInfos.add(0, user);
                }

                mAdapter.notifyDataSetChanged();
            });

            // Images are assigned in reverse: with six entries, child 0 shows userHeadArr[5] and
            // child 5 shows userHeadArr[0].
            GlideInstance.with(this)
                    .load(userHeadArr[mUserlistInfos.size() - 1 - i])
                    .into(circleImageView);
        }
        setScale();
    }

    @OnClick(R.id.left_iv)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                // Removes the last list entry and the avatar at mIndex, then steps mIndex back if
                // it now equals the new size; for example, size 6 with mIndex 5 leaves five
                // entries and mIndex 4.
                int size = mUserlistInfos.size();
                if (size > 0) {
                    mUserlistInfos.remove(size - 1);

                    userHeadLl.removeViewAt(mIndex);

                    if (mIndex == mUserlistInfos.size())
                        mIndex -= 1;

                    mAdapter.notifyDataSetChanged();
                    setScale();
                }
                break;
            default:
                break;
        }
    }

    /**
     * set用户头像大小
     */
    private void setScale() {
        // The check keeps getChildAt(mIndex) within the avatar count. The scaling is posted to the
        // row's queue and runs after the current work, resetting all avatars before enlarging one
        // over 200 ms.
        if (userHeadLl.getChildCount() == 0 || mIndex >= userHeadLl.getChildCount()) return;

        userHeadLl.post(() -> {
                    for (int i = 0; i < userHeadLl.getChildCount(); i++) {
                        View child = userHeadLl.getChildAt(i);
                        child.setScaleX(1f);
                        child.setScaleY(1f);
                    }

                    userHeadLl.getChildAt(mIndex).animate().scaleY(1.3333334f).scaleX(1.3333334f).setDuration(200).start();
                }
        );
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chz_test;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}

/*
 * Shows another user's profile page. The header comes from the launching Intent's extras, a
 * profile sentence and signature come from getUserinfo, and that user's posts come page by page
 * from getTrendsList into DebugUserTextListAdapter. initView wires the RecyclerView and scroll
 * listener, then starts getUserInfo and loadData, which run independently; scrolling later reaches
 * loadMore through RecyclerListener. The follow field holds the follow state: clicks flip it and
 * the views at once, call the follow service, and on success postChange broadcasts an EventBusBean
 * with follow, userId and position.
 */
package com.quatetia;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DebugUserInfoActivity extends MichatBaseActivity {

    @BindView(R.id.debug_left_tv)
    TextView leftView;

    @BindView(R.id.debug_right_tv)
    View rightView;

    @BindView(R.id.follow_tv)
    TextView followTv;
    @BindView(R.id.user_nick_tv)
    TextView userNickTv;
    @BindView(R.id.user_head_iv)
    ImageView userHeadIv;
    @BindView(R.id.user_age_tv)
    TextView userAgeTv;
    @BindView(R.id.debug_right_iv)
    View rightIv;
    @BindView(R.id.user_sign_tv)
    TextView userSignTv;
    @BindView(R.id.user_info_tv)
    TextView userInfoTv;
    @BindView(R.id.only_follow_iv)
    ImageView onlyFollowIv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Zero-based page index sent to getTrendsList; loadData resets it to 0 and every successful
     * fetch increments it, even an empty one.
     */
    private int page = 0;
    private String userId;
    DebugUserTextListAdapter debugUserTextListAdapter;
    private RecyclerListener recyclerListener;
    private String sex;
    /**
     * "Y" means followed; any other value, including null when the extra is absent, is treated as
     * not followed.
     */
    private String follow;
    /**
     * Taken from the "position" extra (default 0) and only echoed back in the EventBusBean, so
     * whoever receives it can find the matching row.
     */
    private int position;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_user_info;
    }

    /**
     * Used by getData for the paged trends requests.
     */
    private UserService userService = new UserService();
    FriendshipService friendshipService = new FriendshipService();

    @Override
    protected void initView() {
        super.initView();
        // The right text label is hidden and the right icon shown instead; clicks on the icon open
        // the report sheet through showMore.
        rightView.setVisibility(View.GONE);
        rightIv.setVisibility(View.VISIBLE);
        leftView.setText("返回");

        debugUserTextListAdapter = new DebugUserTextListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(debugUserTextListAdapter);

        // The listener's LoadMore callback is routed to loadMore; getData later calls setFinish
        // and setLoadEnable on this same instance.
        recyclerListener = new RecyclerListener(new RecyclerListener.ScrollListener() {
            @Override
            public void LoadMore() {
                DebugUserInfoActivity.this.loadMore();
            }
        });

        // Every row gets a 4dp top gap and 22dp on each side, with dp converted to pixels through
        // DimenUtil.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DimenUtil.dp2px(DebugUserInfoActivity.this, 4);
                int LRpx = DimenUtil.dp2px(DebugUserInfoActivity.this, 22);
                outRect.left = LRpx;
                outRect.right = LRpx;
            }
        });
        recyclerView.addOnScrollListener(recyclerListener);

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        String userNick = intent.getStringExtra("userNick");
        String userHead = intent.getStringExtra("userHead");
        String age = intent.getStringExtra("age");
        sex = intent.getStringExtra("sex");
        follow = intent.getStringExtra("follow");
        position = intent.getIntExtra("position", 0);
        // Sex "2" is shown as female and anything else, including a missing extra, as male; for
        // example sex "2" and age "25" give 女，25岁.
        String userInfo = ("2".equals(sex) ? "女" : "男") + "，" + age + "岁";
        userAgeTv.setText(userInfo);
        // Sets the same three views the follow click toggles, so the first render matches the
        // follow extra.
        if ("Y".equals(follow)) {
            followTv.setText("已关注");
            followTv.setBackgroundResource(R.drawable.debug_home_guanzu_false_bg_shape);
            onlyFollowIv.setImageResource(R.mipmap.debug_only_follow_false_icon);
        } else {
            followTv.setText("关注");
            followTv.setBackgroundResource(R.drawable.debug_home_guanzu_bg_shape);
            onlyFollowIv.setImageResource(R.mipmap.debug_only_follow_true_icon);
        }
        userNickTv.setText(userNick);
        GlideLoadUtil.getInstance().glideGirlDefault(this, userHead, userHeadIv);
        getUserInfo();
        loadData();
    }


    /**
     * Builds an HTML sentence from the area, sex and work fields of the response. With an empty or
     * null area the fixed fallback text is used and sex and work are ignored. Failures are
     * ignored, so the views keep whatever the layout shows.
     */
    private void getUserInfo() {
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = userId;
        UserService userService = new UserService();
        userService.getUserinfo(otherUserInfoReqParam, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                String work = data.work;
                String info = "Ta还没有公开的资料哦~";
                if (data.area != null && data.area.length() != 0) {
                    String area = data.area;
                    // only the last part of the space-separated area is shown
                    String array[] = data.area.split(" ");
                    // For example an area of "广东 深圳" becomes "深圳"; an area with no space is used
                    // whole.
                    area = array[array.length - 1];
                    StringBuilder sb = new StringBuilder();
                    sb.append("来自<font color='#3245FF'><big>")
                            .append(area)
                            .append("</big></font>")
                            .append("的<font color='#3245FF'>")
                            .append("2".equals(data.sex) ? "女生" : "男生")
                            .append("</font>，");
                    // The work clause is only added when work is non-empty, so the sentence still
                    // reads correctly without it.
                    if (work != null && work.length() > 0) {
                        sb.append("从事<font color='#3245FF'>").append(work).append("</font>工作，");
                    }
                    sb.append("也许TA就是你想找的另一半");
                    info = sb.toString();
                }

                Spanned spanned;
                // Html.fromHtml(String, int) exists only from API 24; older devices use the
                // one-argument form. Flag 0 selects legacy parsing.
                if (Build.VERSION.SDK_INT >= 24) {
                    spanned = Html.fromHtml(info, 0);
                } else {
                    spanned = Html.fromHtml(info);
                }
                userInfoTv.setText(spanned);
                String memotext = data.memotext;
                // A null or empty signature is replaced by a fixed placeholder line.
                if (memotext == null || memotext.length() == 0) {
                    memotext = "这个人很懒，连签名也不留下...";
                }
                userSignTv.setText(memotext);
            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }

    /**
     * Continues from the current page and appends the results to the adapter's list.
     */
    private void loadMore() {
        getData(true);
    }

    /**
     * Starts again from page 0 and replaces the adapter's list instead of appending.
     */
    private void loadData() {
        page = 0;
        getData(false);
    }

    /**
     * The loading dialog is shown only for load-more requests, but dismissLoading is called on
     * every outcome. setFinish runs in both callbacks so the scroll listener can trigger the next
     * request.
     */
    private void getData(final boolean isLoadMore) {
        if (isLoadMore) showLoading("加载中...");
        userService.getTrendsList(userId, page, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> data) {
                dismissLoading();
                recyclerListener.setFinish();
                if (isLoadMore) {
                    debugUserTextListAdapter.addList(data);
                } else {
                    // setList(null) leaves the adapter showing only its trailing placeholder row.
                    debugUserTextListAdapter.setList(data);
                }
                // Incremented before the empty check. For example, page 0 returns 10 items, page
                // becomes 1, and the next loadMore asks for page 1.
                page++;
                // An empty or null page turns off further load-more triggers; nothing in this
                // class turns them back on.
                if (data == null || data.size() == 0) {
                    recyclerListener.setLoadEnable(false);
                }
            }

            @Override
            public void onFail(int error, String message) {
                // The page is left unchanged on failure, so the next load-more asks for the same
                // page again.
                dismissLoading();
                recyclerListener.setFinish();
            }
        });
    }


    /**
     * A single handler for every bound click. ButterKnife's DebouncingOnClickListener wrappers
     * call it.
     */
    @OnClick({R.id.only_follow_iv, R.id.follow_tv, R.id.to_chat_iv, R.id.debug_left_tv, R.id.debug_right_iv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.only_follow_iv:
            case R.id.follow_tv:
                // The views, the follow field and the toast change at once, before the request
                // returns; the request's outcome only decides whether postChange runs.
                if ("Y".equals(follow)) {
                    followTv.setText("关注");
                    followTv.setBackgroundResource(R.drawable.debug_home_guanzu_bg_shape);
                    onlyFollowIv.setImageResource(R.mipmap.debug_only_follow_true_icon);
                    follow = "N";
                    cancleFollowUser(userId);
                    ToastUtil.showShortToastCenter("取消关注");
                } else {
                    followTv.setText("已关注");
                    followTv.setBackgroundResource(R.drawable.debug_home_guanzu_false_bg_shape);
                    onlyFollowIv.setImageResource(R.mipmap.debug_only_follow_false_icon);
                    follow = "Y";
                    followUser(userId);
                    ToastUtil.showShortToastCenter("关注成功");
                }
                break;
            // Opens the chat screen with a request param that carries only the user id, after
            // calling getUnReadTop for that user.
            case R.id.to_chat_iv:
                OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                infoReqparam.userid = userId;
                GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                ChatIntentManager.navToMiChatActivity(DebugUserInfoActivity.this, infoReqparam);
                break;
            case R.id.debug_left_tv:
                finish();
                break;
            case R.id.debug_right_iv:
                showMore();
                break;
            default:
                break;
        }
    }

    /**
     * Shows an action sheet with one report item plus cancel. The listener only reacts when which
     * is 1, and then opens the report screen for userId.
     */
    private void showMore() {
        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    HomeIntentManager.navToAccusationUser(DebugUserInfoActivity.this, userId);
                }
            }
        };

        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .setCancelText(getResources().getString(R.string.cancel))
                .addSheetItem(getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                .show();
    }

    /**
     * Sends the follow request; only success triggers postChange, and failures are dropped
     * silently.
     */
    public void followUser(String userid) {
        friendshipService.followUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                postChange();
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    /**
     * Counterpart of followUser for unfollowing, with the same success-only postChange.
     */
    public void cancleFollowUser(String userid) {
        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                postChange();
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    /**
     * Reads follow when the response arrives, not when the request was sent. If the user toggled
     * again in between, the event carries the latest state.
     */
    private void postChange() {
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.setFollow(follow);
        eventBusBean.setUserId(userId);
        eventBusBean.setPosition(position);
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * A back-key press finishes the activity directly and returns true to consume the event; other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

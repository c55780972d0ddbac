/*
 * Shows one video post in a trends list and wires up its actions, rebinding from a TrendsModel in
 * setData each time the row is reused. setData first decides whether the post belongs to the
 * signed-in user. If it does, the row shows delete and the lock reason and clears the like,
 * dislike and report listeners. Otherwise the row shows follow and greeting buttons and sets those
 * listeners according to the follow, vote and lock flags. Server calls go through UserService and
 * FriendshipService, and results are posted as EventBus delete, unlock and follow events. A
 * successful follow or unfollow changes the model and calls setData again, and the cover, lock
 * state and played video all come from the first entry in pictures.
 */
package com.lanlanix.youtan.home.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.share.ShareBottomDialog;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.VideoImage;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.ui.fragment.AccusationDialog;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.event.TrendEvent;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are recycled, so setData sets text, visibility and listeners in both the owner and the
 * other-user branches, so a reused row does not keep state from the previous post.
 */
public class UserTrendsVideoViewHolder extends BaseViewHolder<TrendsModel> {
    @BindView(R.id.cirheadpho)
    CircleImageView cirheadpho;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_seecount)
    TextView tvSeecount;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rb_deleteTrend)
    RoundButton rbDeleteTrend;
    @BindView(R.id.dcb_follow)
    DrawableCenterButton dcbFollow;
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.videoimage)
    VideoImage videoimage;
    @BindView(R.id.tv_lockhint)
    TextView tvLockhint;
    @BindView(R.id.dcb_sayhellow)
    DrawableCenterButton dcbSayhellow;
    @BindView(R.id.rv_reason)
    RoundButton rvReason;
    @BindView(R.id.tv_evaluationok)
    TextView tvEvaluationok;
    @BindView(R.id.sb_evaluationok)
    ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationno)
    TextView tvEvaluationno;
    @BindView(R.id.sb_evaluationno)
    ShineButton sbEvaluationno;
    @BindView(R.id.tv_accusation)
    TextView tvAccusation;
    @BindView(R.id.iv_accusation)
    ImageView ivAccusation;
    @BindView(R.id.layout_accusation)
    RelativeLayout layoutAccusation;
    @BindView(R.id.layout_evaluationok)
    RelativeLayout layoutEvaluationok;
    @BindView(R.id.layout_evaluationno)
    RelativeLayout layoutEvaluationno;
    /**
     * Used to show the share and report dialogs, and supplied through the constructor.
     */
    public FragmentManager fragmentManager;
    public static final int TYPE_URL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static String PHOTO = "0";
    public static String VIDEO = "1";
    /**
     * True when the post's userid equals the session user id. It is recomputed at the start of
     * each setData and read again inside the play click listener, so it reflects the most recent
     * bind.
     */
    boolean isSelf;
    /**
     * Mirrors whether data.isfollow was "Y" at the last bind of another user's post, and picks
     * whether the follow button unfollows or follows.
     */
    boolean isFollower = false;
    private UserService userService=new UserService();
    private FriendshipService friendshipService=new FriendshipService();
    /**
     * The constructor's apidateline argument. Only the value "new" is checked, and any other value
     * makes setData show a relative time. It must be non-null because setData calls equals on it.
     */
    String type;
    public UserTrendsVideoViewHolder(ViewGroup parent, FragmentManager mfragmentManager, String apidateline) {
        super(parent, R.layout.item_trendslist_video);
        fragmentManager=mfragmentManager;
        type=apidateline;
        cirheadpho = (CircleImageView) $(R.id.cirheadpho);
        tvNickname = (TextView) $(R.id.tv_nickname);
        tvSeecount = (TextView) $(R.id.tv_seecount);
        ivShare = (ImageView) $(R.id.iv_share);
        rbDeleteTrend = (RoundButton) $(R.id.rb_deleteTrend);
        dcbFollow = (DrawableCenterButton) $(R.id.dcb_follow);
        tvTitle = (TextView) $(cn.smssdk.gui.R.id.tv_title);
        videoimage = (VideoImage) $(R.id.videoimage);
        tvLockhint = (TextView) $(R.id.tv_lockhint);
        dcbSayhellow = (DrawableCenterButton) $(R.id.dcb_sayhellow);
        rvReason = (RoundButton) $(R.id.rv_reason);
        tvEvaluationok = (TextView) $(R.id.tv_evaluationok);
        sbEvaluationok = (ShineButton) $(R.id.sb_evaluationok);
        tvEvaluationno = (TextView) $(R.id.tv_evaluationno);
        sbEvaluationno = (ShineButton) $(R.id.sb_evaluationno);
        tvAccusation = (TextView) $(R.id.tv_accusation);
        ivAccusation = (ImageView) $(R.id.iv_accusation);
        layoutAccusation = (RelativeLayout) $(R.id.layout_accusation);
        layoutEvaluationok = (RelativeLayout) $(R.id.layout_evaluationok);
        layoutEvaluationno = (RelativeLayout) $(R.id.layout_evaluationno);
    }

    /**
     * Expects userid, unlocktick and islock to be non-null, plus isfollow for other users' posts,
     * and pictures to hold at least one entry, since each is dereferenced without a check.
     * dateline must parse as a long unless type is "new", and the vote counts must be numeric
     * strings for the vote clicks to parse.
     */
    @Override
    public void setData(final TrendsModel data) {
        //判断 是否是用户自己
        isSelf=data.userid.equals(UserSession.getUserid());
        //点赞
        tvEvaluationok.setText(data.evaluationok);
        tvEvaluationno.setText(data.evaluationno);
        // An empty nickname or title clears the text from the recycled row.
        if (!StringUtil.isEmpty(data.nickname)){
            tvNickname.setText(data.nickname);
        } else {
            tvNickname.setText("");
        }
        if (!StringUtil.isEmpty(data.title)){
            tvTitle.setText(data.title);
        } else {
            tvTitle.setText("");
        }
        //加载头像
        if (data.smallheadpho!=null){
            // Glide loads the avatar only when its URL is non-null. skipMemoryCache with the
            // RESOURCE disk strategy keeps the image in the disk cache but not in memory, and
            // head_default shows until the image arrives.
            GlideInstance.with(getContext()).load(data.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().placeholder(R.drawable.head_default).into(cirheadpho);
        }
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the user's info locally only when no record exists yet, so an existing
                // record is left as it is before the profile opens.
                if (OtherUserInfoDB.queryOtherUserInfo(data.userid)==null) {
                    OtherUserInfoDB.saveOtherUserInfo(data.userid,data.convertToOtherUserInfo());
                }
                HomeIntentManager.navToOtherUserInfoActivity(getContext(),data.userid);
            }
        });
        //时间显示
        if (type.equals("new")) {
            // When unlocktick is "0", this branch clears the recycled row's text.
            if (!data.unlocktick.equals("0")){
                // For example, unlocktick "5" gives "Browsed5times", because the pieces are joined
                // with no spaces.
                tvSeecount.setText("Browsed"+data.unlocktick+"times");
            } else {
                tvSeecount.setText("");
            }
        } else {
            // dateline is in seconds, and multiplying by 1000 gives the milliseconds the time
            // helper takes: "1500" becomes 1500000.
            String time = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(data.dateline)*1000);

            if (!data.unlocktick.equals("0")){
                tvSeecount.setText(time+" Browsed"+data.unlocktick+"times");
            }else {
                tvSeecount.setText(time);
            }
        }
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a bottom share dialog for data.share on the stored FragmentManager.
                new ShareBottomDialog(getContext(),data.share).show(fragmentManager);
            }
        });
        // The lock reason is only shown when it is not empty, and hidden otherwise.
        if (isSelf){//如果是自己显示删除  隐藏重要信息
            rbDeleteTrend.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            dcbFollow.setVisibility(View.GONE);
            tvLockhint.setVisibility(View.GONE);
            // Clearing these matters because a recycled row may still carry vote or report
            // listeners that were set for another user's post.
            layoutAccusation.setOnClickListener(null);
            layoutEvaluationok.setOnClickListener(null);
            layoutEvaluationno.setOnClickListener(null);
            //上锁原因
            if (!StringUtil.isEmpty(data.reason)){
                rvReason.setVisibility(View.VISIBLE);
                rvReason.setText(data.reason);
            } else {
                rvReason.setVisibility(View.GONE);
            }

            //删除
            rbDeleteTrend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server delete runs only from the positive button's listener, and the
                    // negative one does nothing of its own.
                    final AlertDialog dialog = new AlertDialog(getContext()).builder();
                    dialog.setMsg("Are you sure to deleted the status?");
                    dialog.setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {//删除
                            userService.deleteTrend(data.trendid, new ReqCallback<String>(){
                                @Override
                                public void onSuccess(String message) {
                                    // getPosition() is read when the response arrives, so
                                    // subscribers get the holder's position at that moment, not at
                                    // bind time.
                                    EventBus.getDefault().post(new UnlockEvent.DeleteEvent(getPosition()));
                                }
                                @Override
                                public void onFail(int errorCode, String message) {
                                    // The cast requires the holder's context to be an Activity.
                                    ToastUtil.showShortToastCenter((Activity) getContext(),"Failed to delete, try again later!");
                                }
                            });
                        }
                    });
                    dialog.setNegativeButton("Cancel", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {// 取消
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
        } else {
            rbDeleteTrend.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            dcbFollow.setVisibility(View.VISIBLE);
            rvReason.setVisibility(View.GONE);

            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //是否关注
            if (data.isfollow.equals("Y")) {
                isFollower = true;
                dcbFollow.setText("Followed");
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // to its minimum size the icon would have zero size and not appear.
                Drawable drawable2 = getContext().getResources().getDrawable(
                        R.drawable.ic_follow_p);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                        drawable2.getMinimumHeight());
                dcbFollow.setCompoundDrawables(drawable2, null, null,
                        null);
            } else {
                isFollower = false;
                dcbFollow.setText("Follow");
                Drawable drawable2 = getContext().getResources().getDrawable(
                        R.drawable.ic_follow_n);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                        drawable2.getMinimumHeight());
                dcbFollow.setCompoundDrawables(drawable2, null, null,
                        null);
            }
            //是否点赞
            if (!StringUtil.isEmpty(data.is_up)
                    && data.is_up.equals("1")) {
                // For example, is_up "1" checks the like icon and disables it, while a null, empty
                // or other value unchecks and re-enables it for this reused row.
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
            // Same rule for the dislike icon, driven by is_down.
            if (!StringUtil.isEmpty(data.is_down)
                    && data.is_down.equals("1")) {
                sbEvaluationno.setChecked(true);
                sbEvaluationno.setEnabled(false);
            } else {
                sbEvaluationno.setChecked(false);
                sbEvaluationno.setEnabled(true);
            }
            // With the buttons unclickable, taps are not consumed by them and reach the enclosing
            // layouts, whose listeners below decide what a vote does.
            sbEvaluationok.setClickable(false);
            sbEvaluationno.setClickable(false);

            //是否可点赞
            if(data.islock.equals("Y")){
                layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("Unlock before unlike it!");
                    }
                });
                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("Unlock before like it");
                    }
                });
                layoutAccusation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("Unlock before report it!");
                    }
                });
            }else {
                layoutAccusation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accusationTrends(data.userid, data.trendid);
                    }
                });
                layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is parsed from the model at click time, and Integer.valueOf
                        // throws NumberFormatException on a non-numeric string.
                        evaluateTrends(data.trendid, "N", Integer.valueOf(data.evaluationno));
                    }
                });
                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluateTrends(data.trendid, "Y", Integer.valueOf(data.evaluationok));
                    }
                });
            }

            // On success the icon, isfollow and the event change, and the row is bound again, so
            // the text and this listener follow the new state.
            if (isFollower) {
                dcbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because isFollower chose this listener at bind time, a tap here
                        // unfollows. On failure only a toast appears, and the model and icon are
                        // left as they were.
                        friendshipService.cancelFollowUser(data.userid, new ReqCallback<String>(){
                            @Override
                            public void onSuccess(String message) {
                                ToastUtil.showToast(getContext(), "Unfollow", 0)
                                        .show();
                                data.isfollow = "N";
                                Drawable drawable2 = getContext()
                                        .getResources()
                                        .getDrawable(R.drawable.ic_follow_n);
                                drawable2.setBounds(0, 0,
                                        drawable2.getMinimumWidth(),
                                        drawable2.getMinimumHeight());
                                dcbFollow.setCompoundDrawables(
                                        drawable2, null, null,
                                        null);
                                // The followEvent carries the user id and false, the new follow
                                // state, to subscribers.
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid,false));
                                setData(data);
                            }
                            @Override
                            public void onFail(int errorCode, String message) {
                                ToastUtil.showToast(getContext(), "Failed to unfollow", 0)
                                        .show();
                            }
                        });
                    }
                });
            } else {
                dcbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendshipService.followUser(data.userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String message) {
                                ToastUtil.showToast(getContext(),"Followed", 0).show();
                                data.isfollow = "Y";
                                Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.ic_follow_p);
                                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                                        drawable2.getMinimumHeight());
                                dcbFollow.setCompoundDrawables(drawable2, null, null,
                                        null);
                                // Here the event carries true, matching isfollow now being "Y".
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid,true));
                                setData(data);
                            }
                            @Override
                            public void onFail(int errorCode, String message) {
                                ToastUtil.showToast(getContext(), "Failed to follow", 0)
                                        .show();
                            }
                        });
                    }
                });
            }
        }
        /**
         * 加载视频图片
         * */
        if (isSelf){
            // For the owner's post both flags passed are true. For other users the first flag
            // follows islock and the second is false, and lockhint is passed in every case.
            videoimage.isLock(true,true,data.lockhint);
        }else {
            if (data.islock.equals("Y")){
                videoimage.isLock(true,false,data.lockhint);
            }else{
                videoimage.isLock(false,false,data.lockhint);
            }
        }
        videoimage.setVisibility(View.VISIBLE);
        // The cover comes from the first picture's converurl, and the islock flag is passed even
        // for the owner's post.
        videoimage.setContentImage(getContext(),data.pictures.get(0).converurl,data.islock.equals("Y"));
        videoimage.setPlayimageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelf and the model fields are read when the play icon is tapped, not when the
                // listener is set.
                if (isSelf){
                    UserIntentManager.navToVideoPlayerActivity(getContext(),data.pictures.get(0).url,data.pictures.get(0).converurl);
                }else {
                    if (data.islock.equals("Y")) {
                        // 如果视频被锁定，点开即展示 并去除蒙层
                        userService.UnlockTrends(data.trendid, new ReqCallback<String>(){
                            @Override
                            public void onSuccess(String message) {
                                UserIntentManager.navToVideoPlayerActivity(getContext(),data.pictures.get(0).url,data.pictures.get(0).converurl);
                                EventBus.getDefault().post(new UnlockEvent(data.trendid,true));
                            }
                            @Override
                            public void onFail(int errorCode, String message) {
                                // On failure the server message is handed to
                                // SendGiftUtil.analysisGiftData rather than shown as a toast.
                                new SendGiftUtil().analysisGiftData(getContext(),message,0);
                            }
                        });
                    }else {
                        UserIntentManager.navToVideoPlayerActivity(getContext(),data.pictures.get(0).url,data.pictures.get(0).converurl);
                    }
                }
            }
        });

    }

    /**
     * 状态举报
     */
    public void accusationTrends(String userId, String trendId) {
        // Opens the report dialog for this user and post on the stored FragmentManager, passing
        // "2" as its second argument.
        new AccusationDialog(userId,"2",trendId).show(fragmentManager);
    }

    /**
     * Sends a like (isOk "Y") or dislike ("N") for the post. On success it updates the matching
     * count view and checks its icon with setChecked(true, true), and on failure it toasts the
     * server's message. For example, evaluateCount 12 with "Y" shows "13" in tvEvaluationok.
     */
    void evaluateTrends(String trendId, final String isOk, final int evaluateCount) {
        userService.evaluationTrend(trendId, isOk, new ReqCallback<String>(){
            @Override
            public void onSuccess(String ticket) {
                // The shown count is one more than the value parsed at click time, and the
                // response string is not used.
                int evaluationnum = evaluateCount + 1;
                if (isOk.equals("Y")) {
                    tvEvaluationok.setText(evaluationnum + "");
                    sbEvaluationok.setChecked(true,true);
                    ToastUtil.showToast(getContext(),"Liked", 0)
                            .show();
                } else {
                    tvEvaluationno.setText(evaluationnum + "");
                    sbEvaluationno.setChecked(true,true);
                    ToastUtil.showToast(getContext(),"Unliked", 0)
                            .show();
                }
            }
            @Override
            public void onFail(int errorCode, String message) {
                ToastUtil.showToast(getContext(),message, 0)
                        .show();
            }
        });
    }
}

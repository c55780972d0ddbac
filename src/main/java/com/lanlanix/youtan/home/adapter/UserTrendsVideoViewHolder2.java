/*
 * Binds one video post from a feed to a list row and wires every tap on that row to a network
 * call, a dialog or a screen change. The constructor looks up all child views once. Each setData
 * call then restyles the row for the given TrendsModel and replaces the click listeners, since
 * rows are recycled between items. setData branches on whether the post belongs to the signed-in
 * user: own posts show review status and a delete button, while other users' posts get follow,
 * like, report and unlock controls. Successful requests write the new state back into the same
 * TrendsModel, so later taps and rebinds see it, and post EventBus events for other screens.
 */
package com.lanlanix.youtan.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.share.ShareBottomDialog;
import com.lanlanix.youtan.common.widget.VideoImage;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.ui.fragment.AccusationDialog;
import com.lanlanix.youtan.home.ui.fragment.PersonalFragment;
import com.lanlanix.youtan.home.ui.widget.BottomShareDialog;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.event.TrendEvent;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.DebugService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class UserTrendsVideoViewHolder2 extends BaseViewHolder<TrendsModel> {

    /**
     * Supplied by the list's owner and used only to show the report dialog in accusationTrends.
     */
    public FragmentManager fragmentManager;
    String type;
    boolean isFollower = false;
    public static String VIDEO = "1";
    private UserService userService;
    private FriendshipService friendshipService;
    ShareBottomDialog dialog;
    /**
     * Recomputed on every setData; the play listener reads this field when tapped, so it reflects
     * whichever item was bound most recently.
     */
    boolean isSelf;

    @BindView(R.id.cirheadpho)
    CircleImageView cirheadpho;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_seecount)
    TextView tvSeecount;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    //删除按钮控件
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.ll_follow)
    LinearLayout llFollow;

    @BindView(R.id.iv_icon_follow)
    ImageView ivIconfollow;

    @BindView(R.id.tv_follow)
    TextView tvFollow;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    //审核理由标签
    @BindView(R.id.tv_reson)
    TextView tvReson;

    @BindView(R.id.videoimage)
    VideoImage videoimage;

    @BindView(R.id.ll_useroperation)
    LinearLayout llUseroperation;

    @BindView(R.id.dcb_sayhellow)
    DrawableCenterButton dcbSayhellow;

    @BindView(R.id.sb_evaluationok)
    ShineButton sbEvaluationok;

    @BindView(R.id.layout_evaluationok)
    RelativeLayout layoutEvaluationok;

    //点赞数标签
    @BindView(R.id.tv_evaluationok)
    TextView tvEvaluationok;

    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    ImageView authenticationImage;
    ImageView sexImage;
    TextView ageText;
    View ageBg;

    /**
     * Services are created per holder, and the layout item_trendslist_video2 must contain every id
     * looked up below or the casts receive null.
     */
    public UserTrendsVideoViewHolder2(ViewGroup parent, FragmentManager manager, String type) {
        super(parent, R.layout.item_trendslist_video2);
        userService = new UserService();
        friendshipService = new FriendshipService();
        this.fragmentManager = manager;
        this.type = type;

        // Each view is found in the inflated row here, so the fields are ready before the first
        // setData.
        cirheadpho = (CircleImageView) $(R.id.cirheadpho);
        tvNickname = (TextView) $(R.id.tv_nickname);
        tvSeecount = (TextView) $(R.id.tv_seecount);
        ivMore = (ImageView) $(R.id.iv_more);
        ivDelete = (ImageView) $(R.id.iv_delete);
        llFollow = (LinearLayout) $(R.id.ll_follow);
        ivIconfollow = (ImageView) $(R.id.iv_icon_follow);
        tvFollow = (TextView) $(R.id.tv_follow);
        tvTitle = (TextView) $(R.id.tv_title);
        llReason = (LinearLayout) $(R.id.ll_reason);
        tvReson = (TextView) $(R.id.tv_reson);
        videoimage = (VideoImage) $(R.id.videoimage);
        llUseroperation = (LinearLayout) $(R.id.ll_useroperation);
        dcbSayhellow = (DrawableCenterButton) $(R.id.dcb_sayhellow);
        sbEvaluationok = (ShineButton) $(R.id.sb_evaluationok);
        layoutEvaluationok = (RelativeLayout) $(R.id.layout_evaluationok);
        sbEvaluationok = (ShineButton) $(R.id.sb_evaluationok);
        tvEvaluationok = (TextView) $(R.id.tv_evaluationok);
        llShare = (LinearLayout) $(R.id.ll_share);
        tvShare = (TextView) $(R.id.tv_share);
        ivShare = (ImageView) $(R.id.iv_share);

        // These four views have no @BindView annotation, so this lookup is the only place they are
        // assigned.
        authenticationImage = (ImageView) $(R.id.item_trends_authentication);
        sexImage = $(R.id.item_trends_age_image);
        ageText = $(R.id.item_trends_age);
        ageBg = $(R.id.item_trends_age_bg);
    }

    @Override
    public void setData(TrendsModel data) {
        // Own-post mode depends on this comparison; a null data.userid would throw
        // NullPointerException here.
        isSelf = data.userid.equals(UserSession.getUserid());
        // The like count is shown as the raw string from the model; the like handler later parses
        // and increments it.
        tvEvaluationok.setText(data.evaluationok);

        if (!StringUtil.isEmpty(data.nickname)) {
            tvNickname.setText(data.nickname);
        } else {
            tvNickname.setText("");
        }
        if (!StringUtil.isEmpty(data.title))
            tvTitle.setText(data.title);
        else
            tvTitle.setText("");

        // dateline holds epoch seconds, so it is scaled to milliseconds; for example "1700000000"
        // becomes 1700000000000. A null or non-numeric dateline throws NumberFormatException out
        // of setData.
        String desc = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(data.dateline) * 1000);
        // Replaces the plain title set just above with HTML that appends the relative time in
        // small grey text; an empty title stays blank with no time shown.
        if (!StringUtil.isEmpty(data.title))
            tvTitle.setText(Html.fromHtml(data.title + "<small><font color='#999999'>   " + "(" + desc + ")" +
                    "</font></small>"));

        // Only "2" selects the female styling; any other value, including null or empty, falls to
        // the male branch.
        if ("2".equals(data.gender)) {//女
            GlideLoadUtil.getInstance().glideGirlDefault(getContext(), data.smallheadpho,
                    cirheadpho);
            sexImage.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_lady_icon));
            ageBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.mipmap.home_pink));
            authenticationImage.setVisibility(View.VISIBLE);
            // For female users, verify "1" shows the verified badge, "4" hides the badge, and any
            // other value shows the unverified badge. Male users never show the badge.
            if ("1".equals(data.verify)) {
                authenticationImage.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.mipmap.home_authentication_true));
                authenticationImage.setVisibility(View.VISIBLE);
            } else if ("4".equals(data.verify)) {
                authenticationImage.setVisibility(View.GONE);
            } else {
                authenticationImage.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.mipmap.home_authentication_false));
                authenticationImage.setVisibility(View.VISIBLE);
            }
        } else {//男
            ageBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.mipmap.home_man));
            sexImage.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_man_icon));
            authenticationImage.setVisibility(View.GONE);
            GlideLoadUtil.getInstance().glideManDefault(getContext(), data.smallheadpho, cirheadpho);
        }
        // An age of "0" hides the age text; any other value, including empty, is shown as given.
        if ("0".equals(data.age)) {
            ageText.setVisibility(View.GONE);
        } else {
            ageText.setVisibility(View.VISIBLE);
            ageText.setText(data.age);
        }
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示对方用户详情的界面
                if (OtherUserInfoDB.queryOtherUserInfo(data.userid) == null) {
                    OtherUserInfoDB.saveOtherUserInfo(data.userid, data.convertToOtherUserInfo());
                }
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), data.userid);
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomShareDialog(getContext(), data.share).show();
            }
        });

        // Own post: hide the social controls and show moderation state instead.
        if (isSelf) {//自己动态
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);

            // Clears listeners that a previous binding for another user's post may have left on
            // this recycled row, so likes and greetings cannot be sent on one's own post.
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);

            //动态正在审核，视频还不能播放，
            if ("0".equals(data.status)) {
                llReason.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText(MiChatApplication.getContext().getResources().getString(R.string.pending));
            } else if ("1".equals(data.status)) {//动态审核通过，可以播放了
                llReason.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(data.status)) {
                llReason.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(data.reason);
            }
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteTrend(data);
                }
            });

            // Own posts always show the like button unchecked and not clickable on its own.
            sbEvaluationok.setChecked(false);
            sbEvaluationok.setEnabled(true);
            sbEvaluationok.setClickable(false);
        } else {//别人的动态
            // Another user's post: every control hidden in the own-post branch is made visible
            // again, because this row may have been bound to an own post before.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);

            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // isFollower is a holder field set from the last bound item and is not updated by
            // followUser or cancleFollowUser; the listeners below read data.isfollow instead.
            if ("Y".equals(data.isfollow)) {
                isFollower = true;
                tvFollow.setText(MiChatApplication.getContext().getResources().getString(R.string.followed));
                ivIconfollow.setImageResource(R.drawable.ic_trend_followed);

                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
            } else {
                isFollower = false;
                tvFollow.setText(MiChatApplication.getContext().getResources().getString(R.string.follow));
                ivIconfollow.setImageResource(R.drawable.ic_trend_follow);

                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.trendfollow));
            }

            // is_up "1" means already liked, so the button is checked and disabled; null, empty or
            // any other value shows it unchecked and enabled.
            if (StringUtil.isEmpty(data.is_up) || !("1".equals(data.is_up))) {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            } else {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            }
            // The ShineButton itself never takes the tap; clicks go to layoutEvaluationok, whose
            // listener is chosen below.
            sbEvaluationok.setClickable(false);

            // Locked posts cannot be liked; the container only shows a hint toast.
            if ("Y".equals(data.islock)) {
                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_like));
                    }
                });
            } else {
                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading data.is_up at tap time stops a second like after the first tap
                        // has marked the model, even before the request returns.
                        if ("1".equals(data.is_up)) {
                            return;
                        }
                        // The request gets the count before the increment. For example, with "5"
                        // evaluateTrends receives 5 and shows 6 on success, while the model is set
                        // to "6" right away so a rebind shows the new count. A non-numeric count
                        // throws NumberFormatException.
                        sbEvaluationok.setEnabled(false);
                        evaluateTrends(data.trendid, "Y", Integer.valueOf(data.evaluationok));
                        data.is_up = "1";
                        int evalu = Integer.valueOf(data.evaluationok);
                        data.evaluationok = "" + (evalu + 1);
                    }
                });
            }

            // Each branch installs a listener that checks data.isfollow when tapped, so it follows
            // state changed by followUser and cancleFollowUser after binding.
            if (isFollower) {
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("Y".equals(data.isfollow)) {
                            cancleFollowUser(data);
                        } else {
                            followUser(data);
                        }
                    }
                });
            } else {
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("Y".equals(data.isfollow)) {
                            cancleFollowUser(data);
                        } else {
                            followUser(data);
                        }
                    }
                });
            }

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch expects items numbered from 1 in the order they are added: 1 is
                    // follow or unfollow, 2 is report, and 3 is delete, which exists only when the
                    // extra item is added below.
                    ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    if ("Y".equals(data.isfollow)) {
                                        cancleFollowUser(data);
                                    } else {
                                        followUser(data);
                                    }
                                    break;
                                case 2:
                                    AccusationUser(data);
                                    break;
                                // Sends the poster's user id and trend id to DebugService; a
                                // success shows the returned string as a toast, and a failure is
                                // ignored.
                                case 3:
                                    //删除用户的动态
                                    new DebugService().deleteTrends(data.userid, data.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            ToastUtil.showToast(getContext(), result, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFail(int errno, String message) {

                                        }
                                    });
                                    break;
                            }
                        }
                    };
                    // 创建操作面板容器
                    ActionSheetDialog dialog;
                    (dialog = new ActionSheetDialog(getContext()))
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setCancelText(MiChatApplication.getContext().getString(R.string.cancel))
                            .addSheetItem("Y".equals(data.isfollow) ? getContext().getString(R.string.unfollow) :
                                            getContext().getString(R.string.follow),
                                    ActionSheetDialog.SheetItemColor.Blue, listener)
                            .addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.report),
                                    ActionSheetDialog.SheetItemColor.Blue, listener);
                    // The delete item is added only when the static PersonalFragment.VERIFY equals
                    // "4", so case 3 above is reachable only then.
                    if ("4".equals(PersonalFragment.VERIFY)) {
                        dialog.addSheetItem(getContext().getString(R.string.delete), ActionSheetDialog
                                .SheetItemColor.Blue, listener);
                    }
                    dialog.show();
                }
            });
        }

        //动态图片的处理

        if (isSelf) {
            // Own posts always pass the locked flag, and isSelf is also passed so VideoImage can
            // tell the two cases apart; for others the flag follows data.islock.
            videoimage.isLock(true, isSelf, data.lockhint);
        } else {
            if ("Y".equals(data.islock)) {
                videoimage.isLock(true, isSelf, data.lockhint);
            } else {
                videoimage.isLock(false, isSelf, data.lockhint);
            }
        }
        videoimage.setVisibility(View.VISIBLE);
        // Uses the first picture's cover URL, so pictures must hold at least one entry or get(0)
        // throws IndexOutOfBoundsException.
        videoimage.setContentImage(getContext(), data.pictures.get(0).converurl, "Y".equals(data.islock));
        videoimage.setPlayimageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Own videos and unlocked videos open the player straight away with the first
                // picture's video and cover URLs.
                if (isSelf) {
                    UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                } else {
                    //解锁视频动态
                    if ("Y".equals(data.islock)) {
                        // Unlocking is a server request. On success the player opens and an
                        // UnlockEvent for this trend id is posted; on failure the error message is
                        // handed to SendGiftUtil.analysisGiftData.
                        userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                                EventBus.getDefault().post(new UnlockEvent(data.trendid, true));
                            }

                            @Override
                            public void onFail(int errno, String message) {
                                new SendGiftUtil().analysisGiftData(getContext(), message, 0);
                            }
                        });
                    } else {
                        UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting. Only the positive button sends the request, and the
     * dialog cannot be dismissed by back press.
     */
    public void DeleteTrend(TrendsModel data) {
        AlertDialog dialog = new AlertDialog(getContext()).builder();
        dialog.setMsg(MiChatApplication.getContext().getResources().getString(R.string.delete_status));
        dialog.setPositiveButton(MiChatApplication.getContext().getResources().getString(R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userService.deleteTrend(data.trendid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // Posts the holder's position as read when the response arrives,
                                // so the list can drop that row.
                                EventBus.getDefault().post(new UnlockEvent.DeleteEvent
                                        (getPosition()));
                            }

                            @Override
                            public void onFail(int errno, String message) {
                                // Casts the context to Activity, so the row must sit in an
                                // Activity context or this failure path throws ClassCastException.
                                ToastUtil.showShortToastCenter(((Activity) getContext())
                                        , MiChatApplication.getContext().getResources().getString(R.string.delete_failed));
                            }
                        });
                    }
                });
        dialog.setNegativeButton(MiChatApplication.getContext().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Reporting is refused for locked posts with a hint toast; otherwise the report dialog opens
     * for this poster and trend.
     */
    public void AccusationUser(TrendsModel data) {
        if ("Y".equals(data.islock)) {
            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_report));
        } else {
            accusationTrends(data.userid, data.trendid);
        }
    }

    /**
     * On success the model is set to "N" and the follow button gets the same unfollowed look that
     * setData applies; on failure the server message is shown and nothing changes.
     */
    public void cancleFollowUser(TrendsModel data) {
        friendshipService.cancelFollowUser(data.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getString(R.string.unfollow));
                data.isfollow = "N";
                ivIconfollow.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvFollow.setText(MiChatApplication.getContext().getString(R.string.follow));
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.trendfollow));
                // Posts the user id with false on the default EventBus so subscribers can update
                // the same user's follow state elsewhere.
                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, false));
            }

            @Override
            public void onFail(int errno, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    /**
     * Mirrors cancleFollowUser: on success isfollow becomes "Y", the followed styling is applied
     * and a followEvent with true is posted; on failure only a toast appears.
     */
    public void followUser(TrendsModel data) {
        friendshipService.followUser(data.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getString(R.string
                        .followed));
                data.isfollow = "Y";
                ivIconfollow.setImageResource(R.drawable.ic_trend_followed);
                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                tvFollow.setText(MiChatApplication.getContext().getString(R.string.followed));
                tvFollow.setTextColor(MiChatApplication.getContext().getResources().getColor(R
                        .color.TextColorFinal));
                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, true));
            }

            @Override
            public void onFail(int errno, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    /**
     * The AccusationDialog is shown on the FragmentManager passed to the constructor, so that
     * manager must be usable when the report item is tapped.
     */
    public void accusationTrends(String touserid, String trendid) {
        new AccusationDialog(touserid, "2", trendid).show(fragmentManager);
    }

    /**
     * The like count on screen is taken from evaNum, not from the model, so callers must pass the
     * count as it stood before the like.
     */
    void evaluateTrends(String trendid, String isok, int evaNum) {
        this.userService.evaluationTrend(trendid, isok, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only an isok of "Y" updates the view, by writing evaNum + 1 and checking the
                // button; any other isok leaves the row unchanged even on success.
                int addNum = evaNum + 1;
                if (isok.equals("Y")) {

                    tvEvaluationok.setText(addNum + "");
                    sbEvaluationok.setChecked(true, true);
                }
            }

            @Override
            public void onFail(int errno, String message) {
                ToastUtil.showToast(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

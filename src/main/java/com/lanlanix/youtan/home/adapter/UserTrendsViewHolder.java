/*
 * Binds one TrendsModel into a list row and wires its actions. setData fills the texts, avatar and
 * view count, and sizes the lock mask and play overlay to the picture grid. It then attaches
 * listeners that depend on isSelf: the owner's row shows rbDeleteTrend, while a visitor's row gets
 * follow, evaluation and report actions. Follow changes go through FriendshipService; on success
 * they update data, post a TrendEvent.followEvent and rebind by calling setData again. Locked grid
 * items are unlocked through UserService before they open, and fragmentManager hosts the share and
 * report dialogs.
 */
package com.lanlanix.youtan.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.share.ShareBottomDialog;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.VideoImage;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.common.widget.ninegrid4.MultiImageView;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.ui.fragment.AccusationDialog;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.event.TrendEvent;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * A holder is reused across items, so each view that one branch of setData changes is also reset
 * in the other branch, as the paired VISIBLE/GONE and setText("") calls do.
 */
public class UserTrendsViewHolder extends BaseViewHolder<TrendsModel> {
    /**
     * PHOTO and VIDEO hold the isvideo codes; setData compares isvideo with the literal "1", which
     * equals VIDEO.
     */
    public static String PHOTO = "0";
    public static String VIDEO = "1";
    /**
     * Package-private and false unless assigned from outside; setData reads it to choose between
     * owner and visitor controls and passes it on to the grid and to the photo preview.
     */
    boolean isSelf;
    /**
     * Rewritten on every bind of a visitor row from data.isfollow, where "Y" means true, and read
     * right after to pick the follow or unfollow listener; owner rows leave it untouched.
     */
    boolean isFollower = false;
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
    @BindView(R.id.videoplay)
    ImageView videoplay;
    @BindView(R.id.nine)
    MultiImageView nine;
    @BindView(R.id.iv_mask)
    ImageView ivmask;
    @BindView(R.id.videoimage)
    VideoImage videoimage;
    @BindView(R.id.tv_lockhint)
    TextView tvLockhint;
    @BindView(R.id.dcb_sayhellow)
    DrawableCenterButton dcbSayhellow;
    @BindView(R.id.tv_evaluationok)
    TextView tvEvaluationok;
    @BindView(R.id.iv_evaluationok)
    ImageView ivEvaluationok;
    @BindView(R.id.tv_evaluationno)
    TextView tvEvaluationno;
    @BindView(R.id.iv_evaluationno)
    ImageView ivEvaluationno;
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
     * Hosts the share and report dialogs; it is set from the constructor argument.
     */
    public FragmentManager fragmentManager;
    /**
     * Each holder owns its own service instances, and only the click listeners use them.
     */
    private UserService userService = new UserService();
    private FriendshipService friendshipService = new FriendshipService();

    /**
     * The parent and layout id go to BaseViewHolder; each field is then filled by id lookup
     * through $, so the fields hold views as soon as the holder is built.
     */
    public UserTrendsViewHolder(ViewGroup parent, FragmentManager fm) {
        super(parent, R.layout.item_trendslist);
        fragmentManager = fm;

        cirheadpho = $(R.id.cirheadpho);
        tvNickname = $(R.id.tv_nickname);
        tvSeecount = $(R.id.tv_seecount);
        ivShare = $(R.id.iv_share);
        rbDeleteTrend = $(R.id.rb_deleteTrend);
        dcbFollow = $(R.id.dcb_follow);
        tvTitle = $(cn.smssdk.gui.R.id.tv_title);
        videoplay = $(R.id.videoplay);
        nine = $(R.id.nine);
        ivmask = $(R.id.iv_mask);
        videoimage = $(R.id.videoimage);
        tvLockhint = $(R.id.tv_lockhint);
        dcbSayhellow = $(R.id.dcb_sayhellow);
        tvEvaluationok = $(R.id.tv_evaluationok);
        ivEvaluationok = $(R.id.iv_evaluationok);
        tvEvaluationno = $(R.id.tv_evaluationno);
        ivEvaluationno = $(R.id.iv_evaluationno);
        tvAccusation = $(R.id.tv_accusation);
        ivAccusation = $(R.id.iv_accusation);
        layoutAccusation = $(R.id.layout_accusation);
        layoutEvaluationok = $(R.id.layout_evaluationok);
        layoutEvaluationno = $(R.id.layout_evaluationno);
    }

    /**
     * Called once per bind and again by the follow callbacks; every listener is recreated here so
     * that it captures the current data object rather than the one a recycled row showed before.
     */
    @Override
    public void setData(TrendsModel data) {
        // The evaluation counts are shown as given, but the visitor listeners later parse them
        // with Integer.valueOf, so they must be decimal integer strings or the tap throws
        // NumberFormatException.
        tvEvaluationok.setText(data.evaluationok);
        tvEvaluationno.setText(data.evaluationno);

        // Empty nickname and title clear the text the recycled view last showed, and an empty
        // lock hint is hidden.
        if (!StringUtil.isEmpty(data.nickname)) {
            tvNickname.setText(data.nickname);
        } else {
            tvNickname.setText("");
        }
        if (!StringUtil.isEmpty(data.title)) {
            tvTitle.setText(data.title);
        } else {
            tvTitle.setText("");
        }
        if (!StringUtil.isEmpty(data.lockhint)) {
            tvLockhint.setVisibility(View.VISIBLE);
            tvLockhint.setText(data.lockhint);
        } else {
            tvLockhint.setVisibility(View.GONE);
        }
        // With a null smallheadpho the avatar keeps whatever it showed before; otherwise Glide
        // loads it at high priority, bypasses the memory cache, keeps the decoded resource on disk
        // and shows head_default until the image arrives.
        if (data.smallheadpho != null) {
            GlideInstance.with(getContext())
                    .load(data.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .placeholder(R.drawable.head_default)
                    .into(cirheadpho);
        }
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), data.userid);
            }
        });
        //潮文时间差设置
        String timeSpan = TimeUtil.getFriendlyTimeSpanByNow((Long.parseLong(data.dateline) * 1000L));
        // The dateline in seconds is scaled to milliseconds before the span is formatted, e.g.
        // "60" becomes 60000. unlocktick must be non-null; "0" leaves out the view count so only
        // the span shows.
        if (!data.unlocktick.equals("0")) {
            tvSeecount.setText(timeSpan + " 浏览" + data.unlocktick + "次");
        } else {
            tvSeecount.setText(timeSpan);
        }

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with data.share and shown in fragmentManager.
                new ShareBottomDialog(getContext(), data.share).show(fragmentManager);
            }
        });

        // Owner rows hide the visitor controls and clear the three layout listeners, so a row
        // recycled from another user's item can't keep acting on that item.
        if (isSelf) {
            rbDeleteTrend.setVisibility(View.VISIBLE);

            dcbSayhellow.setVisibility(View.GONE);
            dcbFollow.setVisibility(View.GONE);
            layoutAccusation.setOnClickListener(null);
            layoutEvaluationok.setOnClickListener(null);
            layoutEvaluationno.setOnClickListener(null);
        } else {
            rbDeleteTrend.setVisibility(View.GONE);

            dcbSayhellow.setVisibility(View.VISIBLE);
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            dcbFollow.setVisibility(View.VISIBLE);
            // Any isfollow value other than "Y" counts as not followed; a null value throws here.
            if (data.isfollow.equals("Y")) {
                isFollower = true;
                dcbFollow.setText("已关注");
            } else {
                isFollower = false;
                dcbFollow.setText("关注");
            }
            // Only the like tap presses ivEvaluationok. Both taps pass the count parsed from the
            // bound data, which evaluateTrends increments on success.
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivEvaluationok.setPressed(true);
                    evaluateTrends(data.trendid, "Y", Integer.valueOf(data.evaluationok));
                }
            });
            layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    evaluateTrends(data.trendid, "N", Integer.valueOf(data.evaluationno));
                }
            });

            //我关注的人
            if (isFollower) {
                // The listener is fixed at bind time: a followed user gets the unfollow request
                // and any other user gets the follow request. Each success flips data.isfollow and
                // rebinds, which swaps in the other listener.
                dcbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendshipService.cancelFollowUser(data.userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String respData) {
                                Toast.makeText(getContext(), "取消关注", Toast.LENGTH_SHORT).show();
                                // The model is updated and a followEvent posted so other screens
                                // can refresh; the row is bound again so its button follows.
                                data.isfollow = "N";
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, false));
                                setData(data);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ToastUtil.showShortToastCenter(errMsg);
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
                            public void onSuccess(String respData) {
                                Toast.makeText(getContext(), "关注成功", Toast.LENGTH_SHORT).show();
                                data.isfollow = "Y";
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, true));
                                setData(data);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ToastUtil.showShortToastCenter(errMsg);
                            }
                        });
                    }
                });
            }
            // The report action passes the item's user id and trend id to accusationTrends.
            layoutAccusation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accusationTrends(data.userid, data.trendid);
                }
            });
        }


        //设置遮罩高度
        if (data.islock.equals("Y")) {
            // imageWidth is one grid cell: the screen width less two 12dp margins and two 6dp
            // gaps, split three ways. On a 1080 px screen where 12dp is 36 px and 6dp is 18 px,
            // that gives (1080 - 72 - 36) / 3 = 324. One or four pictures then get a 666 x 666
            // mask (two cells plus one gap), and three pictures get 1008 x 324.
            int imageWidth = (DimenUtil.getScreenWidth(getContext()) - (DimenUtil.dp2px(getContext(), 12) * 2) - (DimenUtil.dp2px(getContext(), 6) * 2)) / 3;
            int sixdp = DimenUtil.dp2px(getContext(), 6);
            int twelvedp = DimenUtil.dp2px(getContext(), 12);
            // Picture counts map to grid areas: 1 and 4 cover 2x2 cells, 2 covers 2x1, 3 covers
            // 3x1, 5 and 6 cover 3x2, and 7 to 9 cover 3x3. Any other count, such as 0, keeps the
            // layout params the view already had.
            if (data.pictures.size() == 1 || data.pictures.size() == 4) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 2 + sixdp, imageWidth * 2 + sixdp));
            } else if (data.pictures.size() == 2) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 2 + sixdp, imageWidth));
            } else if (data.pictures.size() == 3) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 3 + twelvedp, imageWidth));
            } else if (data.pictures.size() == 5 || data.pictures.size() == 6) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 3 + twelvedp, imageWidth * 2 + sixdp));
            } else if (data.pictures.size() == 7 || data.pictures.size() == 8 || data.pictures.size() == 9) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 3 + twelvedp, imageWidth * 3 + twelvedp));
            }
            ivmask.setVisibility(View.VISIBLE);
        } else {
            ivmask.setVisibility(View.GONE);
        }

        //设置播放按钮高度
        if (data.isvideo.equals("1")) {
            // The play overlay uses the same cell width and count table as the mask, so both get
            // the same size for the same picture count.
            int imageWidth = (DimenUtil.getScreenWidth(getContext()) - (DimenUtil.dp2px(getContext(), 12) * 2) - (DimenUtil.dp2px(getContext(), 6) * 2)) / 3;
            int sixdp = DimenUtil.dp2px(getContext(), 6);
            int twelvedp = DimenUtil.dp2px(getContext(), 12);
            if (data.pictures.size() == 1 || data.pictures.size() == 4) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 2 + sixdp, imageWidth * 2 + sixdp));
            } else if (data.pictures.size() == 2) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 2 + sixdp, imageWidth));
            } else if (data.pictures.size() == 3) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 3 + twelvedp, imageWidth));
            } else if (data.pictures.size() == 5 || data.pictures.size() == 6) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 3 + twelvedp, imageWidth * 2 + sixdp));
            } else if (data.pictures.size() == 7 || data.pictures.size() == 8 || data.pictures.size() == 9) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth * 3 + twelvedp, imageWidth * 3 + twelvedp));
            }
            videoplay.setVisibility(View.VISIBLE);
        } else {
            videoplay.setVisibility(View.GONE);
        }

        // The lock state, owner flag and trend id are set before setList hands over the pictures.
        // The item listener then reads isSelf, islock and the tapped picture's isvideo.
        nine.setisLock(data.islock.equals("Y"));
        nine.setisSelf(isSelf);
        nine.setTrendid(data.trendid);
        nine.setList(data.pictures);
        nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Owner taps never unlock: a video tap opens the player, and a photo tap opens the
                // preview at the tapped position.
                if (isSelf) {
                    //如果是自己的潮文可以播放视频点击进行视频播放
                    if (data.pictures.get(position).isvideo.equals("1")) {
                        UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                    } else {
                        UserIntentManager.navToTrendPhoPrevierActivity(getContext(), data.pictures, position, isSelf);
                    }
                } else {
                    //别人的潮文
                    if (data.pictures.get(position).isvideo.equals("1")) {
                        //视频播放
                        if (data.islock.equals("Y")) {//加锁时先解锁
                            // A locked item is unlocked first, and the video opens only on
                            // success. On failure the server message goes to
                            // SendGiftUtil.analysisGiftData instead of a toast.
                            userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String respData) {
                                    UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                    sendGiftUtil.analysisGiftData(getContext(),errMsg,0);
                                }
                            });
                        } else {
                            UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                        }
                    } else {
                        //图片查看
                        if (data.islock.equals("Y")) {//加锁时先解锁
                            userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String respData) {
                                    // After a photo unlock succeeds, an UnlockEvent with the trend
                                    // id is posted before the preview opens; the video path posts
                                    // none.
                                    EventBus.getDefault().post(new UnlockEvent(data.trendid, true));
                                    UserIntentManager.navToTrendPhoPrevierActivity(getContext(), data.pictures, position, isSelf);
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                    sendGiftUtil.analysisGiftData(getContext(),errMsg,0);
                                }
                            });
                        } else {
                            UserIntentManager.navToTrendPhoPrevierActivity(getContext(), data.pictures, position, isSelf);
                        }
                    }
                }
            }
        });
    }

    /**
     * The report dialog gets the user id, the fixed code "2" and the trend id, and is shown in
     * fragmentManager.
     */
    public void accusationTrends(String userId, String trendId) {
        AccusationDialog accusationDialog = new AccusationDialog(userId, "2", trendId);
        accusationDialog.show(fragmentManager);
    }

    /**
     * Sends isOk ("Y" or "N") for the trend. On success the matching counter shows count + 1, e.g.
     * a shown "7" becomes "8", and a toast confirms. On failure only the server message is toasted
     * and the counters stay as they were.
     */
    void evaluateTrends(String trendId, final String isOk, final int count) {
        /*点赞和下拍*/
        userService.evaluationTrend(trendId, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(String respData) {
                int total = count + 1;
                if (isOk.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(total));
                    Toast.makeText(getContext(), "Like", Toast.LENGTH_SHORT).show();
                } else {
                    tvEvaluationno.setText(String.valueOf(total));
                    Toast.makeText(getContext(), "Unlike", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

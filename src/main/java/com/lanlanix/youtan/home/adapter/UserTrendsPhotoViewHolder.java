/*
 * Binds one post from a TrendsModel, with its picture grid, into a list row and wires the row's
 * taps. setData is the entry point: it compares the post's user id with AppConstants.SELF_ID, and
 * that flag picks the owner branch (delete button, ban reason, feedback listeners cleared) or the
 * visitor branch (follow, like, unlike, report, lock mask and lock hint). Network calls report
 * back through ReqCallback. A success either updates views in place, posts an EventBus event, or,
 * for following, rewrites the model and calls setData again. The holder is reused for other posts,
 * so each bind sets visibility, text and listeners explicitly instead of relying on what an
 * earlier post left behind.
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
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.share.ShareBottomDialog;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.common.widget.ninegrid4.MultiImageView;
import com.lanlanix.youtan.db.OtherUserInfoDB;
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
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：动态列表（带图片）
 */
public class UserTrendsPhotoViewHolder extends BaseViewHolder<TrendsModel> {
    /**
     * String markers for media kind; the grid click handler below compares each picture's isvideo
     * field with the literal "1", which is the value VIDEO holds.
     */
    public static String PHOTO="0";
    public static String VIDEO="1";

    /**
     * Recomputed at the start of every setData; the grid click listener reads this field when
     * tapped, and that listener is replaced on each bind, so it follows the post most recently
     * bound.
     */
    boolean isSelf;                      /*当前资料是否是自己的*/
    /**
     * Assigned from data.isfollow only in the visitor branch, where it then selects the follow or
     * unfollow listener; own posts leave it untouched and never read it.
     */
    boolean isFollower=false;            /*是否被当前用户关注*/
    /**
     * One service instance per holder, used for deleting, unlocking and evaluating posts;
     * friendshipService below handles follow and unfollow.
     */
    private UserService userService = new UserService() ;
    private FriendshipService friendshipService = new FriendshipService() ;
    /**
     * Host for the share dialog and the report dialog; it must be set before either is tapped,
     * because both show through it.
     */
    public FragmentManager fragmentManager;

    /**
     * Compared with equals during binding, so it must not be null; "new" shows only the browse
     * count, and any other value shows the relative post time followed by the count.
     */
    String  type;        //列表类型，"new" 时只显示浏览次数
    /**
     * Inflates item_trendslist_photo through the base class, then assigns each view field by
     * passing its id to the base class's $ lookup and casting the result, so the fields are filled
     * here regardless of the annotations below.
     */
    public UserTrendsPhotoViewHolder(ViewGroup parent, FragmentManager fragmentManager, String type) {
        super(parent, R.layout.item_trendslist_photo);
        this.fragmentManager=fragmentManager;
        this.type=type;
        cirheadpho = (CircleImageView) $(R.id.cirheadpho);
        tvNickname = (TextView) $(R.id.tv_nickname);
        tvSeecount = (TextView) $(R.id.tv_seecount);
        ivShare = (ImageView) $(R.id.iv_share);
        rbDeleteTrend = (RoundButton) $(R.id.rb_deleteTrend);
        dcbFollow = (DrawableCenterButton) $(R.id.dcb_follow);
        tvTitle = (TextView) $(cn.smssdk.gui.R.id.tv_title);
        nine = (MultiImageView) $(R.id.nine);
        ivmask= (ImageView)$(R.id.iv_mask);
        tvLockhint= (TextView)$(R.id.tv_lockhint);
        rbLockhint= (RoundButton) $(R.id.rb_lockhint);
        rlMask= (RelativeLayout)$(R.id.rl_mask);
        dcbSayhellow = (DrawableCenterButton) $(R.id.dcb_sayhellow);

        //  在自己动态中显示,广场显示
        rvReason = (RoundButton) $(R.id.rv_reason);

        tvEvaluationok= (TextView)$(R.id.tv_evaluationok);
        sbEvaluationok= (ShineButton)$(R.id.sb_evaluationok);
        tvEvaluationno= (TextView)$(R.id.tv_evaluationno);
        sbEvaluationno= (ShineButton)$(R.id.sb_evaluationno);
        tvAccusation= (TextView)$(R.id.tv_accusation);
        ivAccusation= (ImageView)$(R.id.iv_accusation);
        layoutAccusation= (RelativeLayout)$(R.id.layout_accusation);
        layoutEvaluationok= (RelativeLayout)$(R.id.layout_evaluationok);
        layoutEvaluationno= (RelativeLayout)$(R.id.layout_evaluationno);
    }

    /**
     * These annotations name the same ids that the constructor looks up; the constructor's
     * assignments are the ones that fill the fields in this class.
     */
    @BindView(R.id.cirheadpho)    CircleImageView cirheadpho;     /*用户头像*/
    @BindView(R.id.tv_nickname)   TextView  tvNickname;           /*用户昵称*/
    @BindView(R.id.tv_seecount)   TextView tvSeecount;            /*浏览次数 距现在时间*/
    @BindView(R.id.iv_share)      ImageView ivShare;              /*分享*/
    @BindView(R.id.rb_deleteTrend) RoundButton rbDeleteTrend;     /*删除动态*/
    @BindView(R.id.dcb_follow)    DrawableCenterButton dcbFollow; /*关注或取关*/
    @BindView(cn.smssdk.gui.R.id.tv_title)      TextView tvTitle;               /*动态标题*/
    @BindView(R.id.nine)          MultiImageView nine;            /*动态图片*/
    @BindView(R.id.iv_mask)       ImageView ivmask;                      /*蒙布图片*/
    @BindView(R.id.tv_lockhint)       TextView tvLockhint;                   /*打开动态的花样提示*/
    @BindView(R.id.rb_lockhint)       RoundButton rbLockhint;                   /*打开动态的花样提示*/
    @BindView(R.id.rl_mask)       RelativeLayout rlMask;                   /*mask 只是显示蒙布，不处理内部事件*/
    @BindView(R.id.dcb_sayhellow) DrawableCenterButton dcbSayhellow;              /*打招呼*/

    //  在自己动态中显示,广场显示
    @BindView(R.id.rv_reason)     RoundButton rvReason;           /*被禁原因类型*/

    @BindView(R.id.tv_evaluationok)TextView tvEvaluationok;       /*喜欢评价数量*/
    @BindView(R.id.sb_evaluationok)ShineButton sbEvaluationok;    /*喜欢评价按钮*/
    @BindView(R.id.tv_evaluationno)TextView tvEvaluationno;       /*不喜欢评价数量*/
    @BindView(R.id.sb_evaluationno)ShineButton sbEvaluationno;    /*不喜欢评价按钮*/
    @BindView(R.id.tv_accusation)TextView tvAccusation;       /*举报标题*/
    @BindView(R.id.iv_accusation)ImageView ivAccusation;          /*举报图标*/

    @BindView(R.id.layout_accusation) RelativeLayout layoutAccusation;                   /*举报*/
    @BindView(R.id.layout_evaluationok) RelativeLayout layoutEvaluationok;   /*喜欢*/
    @BindView(R.id.layout_evaluationno) RelativeLayout layoutEvaluationno;   /*不喜欢*/



    @Override
    public void setData(final TrendsModel data) {
        // userid must not be null, since equals is called on it; the result drives both the button
        // branch and the mask branch further down.
        isSelf = data.userid.equals(AppConstants.SELF_ID);
        tvEvaluationok.setText(data.evaluationok);
        tvEvaluationno.setText(data.evaluationno);

        // Empty nickname or title clears the previous text, so a recycled holder does not show
        // the last post's values.
        tvNickname.setText(StringUtil.isEmpty(data.nickname) ? "" : data.nickname);
        tvTitle.setText(StringUtil.isEmpty(data.title) ? "" : data.title);
        // The avatar is loaded only when a URL is present; memory cache is skipped while the disk
        // keeps the decoded resource, and head_default is shown when the load fails.
        if (data.smallheadpho != null) {
            GlideInstance.with(getContext()).load(data.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().error(R.drawable.head_default).into(cirheadpho);
        }

        /**头像点击*/
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the poster's profile locally only when no record exists yet, so an
                // existing record is not overwritten, then opens the profile screen for that user
                // id.
                if (OtherUserInfoDB.queryOtherUserInfo(data.userid) == null) {
                    OtherUserInfoDB.saveOtherUserInfo(data.userid, data.convertToOtherUserInfo());
                }
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), data.userid);
            }
        });

        /**浏览次数*/
        if (type.equals("new")){
            // unlocktick must not be null. A value such as "12" produces "Browsed12times", with no
            // spaces. "0" hides the view as INVISIBLE, which still keeps its space in the layout.
            if (!data.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText("Browsed"+data.unlocktick+"times");
            }else{
                tvSeecount.setVisibility(View.INVISIBLE);
            }
        }else{
            // dateline holds seconds as a decimal string, and multiplying by 1000 gives
            // milliseconds; for example, "120" becomes 120000. A non-numeric value makes
            // Long.parseLong throw. With unlocktick "5", the text becomes the relative time, a
            // space, and "Browsed5times".
            String times= TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(data.dateline)*1000);
            if (!data.unlocktick.equals("0")) {
                tvSeecount.setText(times+" "+"Browsed"+data.unlocktick+"times");
            }else{
                tvSeecount.setText(times);
            }
        }



        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**分享*/
                new ShareBottomDialog(getContext(),data.share).show(fragmentManager);

            }
        });

        // Hidden on every bind first, so only an owner's post with a non-empty reason shows it;
        // otherwise a recycled row could keep an earlier post's reason visible.
        rvReason.setVisibility(View.GONE);
        if (isSelf) {
            rbDeleteTrend.setVisibility(View.VISIBLE);   /*删除按钮*/
            dcbSayhellow.setVisibility(View.GONE); /*打招呼*/
            dcbFollow.setVisibility(View.GONE);     /*关注*/
            // Clearing these removes the like, unlike and report handlers that a recycled row may
            // still carry from a visitor's post.
            layoutAccusation.setOnClickListener(null);   /*举报*/
            layoutEvaluationok.setOnClickListener(null);  /*喜欢*/
            layoutEvaluationno.setOnClickListener(null);  /*不喜欢*/

            /**被封的原因*/
            if (!StringUtil.isEmpty(data.reason)) {
                rvReason.setVisibility(View.VISIBLE);
                rvReason.setText(data.reason);
            }

            /**删除动态*/
            rbDeleteTrend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog alertDialog = new AlertDialog(getContext()).builder();
                    alertDialog.setMsg("Are you sure to delete the status?");
                    alertDialog.setPositiveButton("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userService.deleteTrend(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String date) {
                                    // The position is read when the delete succeeds, not when the
                                    // row was bound, and is posted with the DeleteEvent.
                                    EventBus.getDefault().post(new UnlockEvent.DeleteEvent(getPosition()));
                                }
                                @Override
                                public void onFail(int errCode, String msg) {
                                    // The context is cast to Activity here, so this holder must
                                    // sit in a view tree whose context is an Activity.
                                    ToastUtil.showShortToastCenter((Activity) getContext(),"Failed to delete, try again later.");
                                }
                            });
                        }
                    });
                    alertDialog.setNegativeButton("Cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    alertDialog.setCancelable(false);
                    alertDialog.show();



                }
            });
        } else {
            rbDeleteTrend.setVisibility(View.GONE);   /*删除按钮*/
            dcbSayhellow.setVisibility(View.VISIBLE);   /*打招呼按钮*/
            dcbFollow.setVisibility(View.VISIBLE);     /*关注*/

            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            /**是否关注*/
            if (data.isfollow.equals("Y")) {//已经关注
                isFollower=true;
                dcbFollow.setText("Followed");
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // first, to the drawable's minimum size; the same pattern is used for both follow
                // icons.
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_p);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                dcbFollow.setCompoundDrawables(drawable, null, null, null);
            } else {//没有关注
                isFollower=false;
                dcbFollow.setText("Follow");
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_n);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                dcbFollow.setCompoundDrawables(drawable, null, null, null);
            }

            /**是否喜欢*/
            if (!StringUtil.isEmpty(data.is_up) && data.is_up.equals("1")) {//已经喜欢
                // A missing or empty is_up counts as not liked. Both outcomes set checked and
                // enabled explicitly, so a recycled row does not keep the previous post's state;
                // is_down below follows the same rule.
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }

            /**是否不喜欢*/
            if (!StringUtil.isEmpty(data.is_down) && data.is_down.equals("1")) {//已经不喜欢
                sbEvaluationno.setChecked(true);
                sbEvaluationno.setEnabled(false);
            } else {
                sbEvaluationno.setChecked(false);
                sbEvaluationno.setEnabled(true);
            }
            // With the ShineButtons not clickable, taps fall through to the enclosing layouts.
            // Their listeners decide between the unlock toast and evaluateTrends, so the buttons
            // only display state.
            sbEvaluationok.setClickable(false);
            sbEvaluationno.setClickable(false);

            /**喜欢/不喜欢点击事件*/
            if (data.islock.equals("Y")){
                /**未解锁 提示开锁*/
                layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("Unlock first before unlike");
                    }
                });

                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("Unlock first, the like~");
                    }
                });

            }else {
                // The count is parsed when tapped, and Integer.valueOf needs a decimal integer
                // string. For example, evaluationno "7" is shown as "8" after the server accepts
                // the unlike.
                layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluateTrends(data.trendid,"N",Integer.valueOf(data.evaluationno));
                    }
                });

                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluateTrends(data.trendid,"Y",Integer.valueOf(data.evaluationok));
                    }
                });

            }


            // The listener is chosen from the state at bind time; the success callbacks update
            // data.isfollow and rebind the row, so the button text and this listener follow the
            // new state.
            if (isFollower) {
                /**取消关注*/
                dcbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//关注了 做取消操作
                        friendshipService.cancelFollowUser(data.userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String date) {
                                Toast.makeText(getContext(), "Unfollow", Toast.LENGTH_SHORT).show();
                                // The model is changed before setData runs again, so the rebind
                                // sees "N", shows "Follow", and installs the follow listener in
                                // place of this one.
                                data.isfollow="N";
                                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_n);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbFollow.setCompoundDrawables(drawable, null, null, null);
                                // Broadcasts the user id and the new follow state on the EventBus;
                                // the follow branch below posts true in the same way.
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid,false));
                                setData(data);

                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                Toast.makeText(getContext(), "Failed to unfollow", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                /**关注*/
                dcbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//没有关注 做关注操作
                        friendshipService.followUser(data.userid, new ReqCallback<String>() {

                            @Override
                            public void onSuccess(String date) {
                                Toast.makeText(getContext(), "Followed", Toast.LENGTH_SHORT).show();
                                // Mirror of the unfollow path: the model becomes "Y" before
                                // setData rebinds, which switches the text to "Followed" and
                                // installs the unfollow listener.
                                data.isfollow="Y";
                                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_p);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbFollow.setCompoundDrawables(drawable, null, null, null);
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid,true));
                                setData(data);
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                Toast.makeText(getContext(), "Failed to follow", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            /**举报*/
            layoutAccusation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lock flag is read from the model at tap time rather than captured at
                    // bind time.
                    if (data.islock.equals("Y")){
                        /**未解锁 提示开锁*/
                        ToastUtil.showShortToastCenter("Unlock before you report~");
                    }else {
                        accusationTrends(data.userid,data.trendid);
                    }
                }
            });

        }


        /**如果用户是自己 只需要显示九宫格 不需要关心开锁的相关逻辑
         * 如果不是需要按图片数量调整mask大小，点击图片根据解锁规则视情况进行不同的操作*/
        if (isSelf){
            rlMask.setVisibility(View.GONE);
        }else {
            if (data.islock.equals("Y")){
                // itemWide6 is one grid cell: the screen width minus two 12dp margins and two 6dp
                // gaps, divided by three. If the screen is 1080 px and dp2px gives 36 for 12 and
                // 18 for 6, a cell is (1080-72-36)/3 = 324.
                int screenWidth=DimenUtil.getScreenWidth(getContext());
                int itemWide6=(screenWidth-DimenUtil.dp2px(getContext(),12)*2-DimenUtil.dp2px(getContext(),6)*2)/3;
                int itemWide6Temp= DimenUtil.dp2px(getContext(),6);
                int itemWide12= DimenUtil.dp2px(getContext(),12);
                // The mask is sized to cover the grid. With 324 px cells, 4 pictures give a 666 px
                // square (2 cells plus one gap), 3 pictures give 1008 by 324, and one picture is a
                // fixed 180dp square. A count of 0, or more than 9, keeps whatever layout params
                // the mask already had.
                if (data.pictures.size()==1){
                    rlMask.setLayoutParams(new RelativeLayout.LayoutParams(DimenUtil.dp2px(getContext(),180),DimenUtil.dp2px(getContext(),180)));
                }else if (data.pictures.size()==4){
                    rlMask.setLayoutParams(new RelativeLayout.LayoutParams(itemWide6*2+itemWide6Temp,itemWide6*2+itemWide6Temp));
                }else if (data.pictures.size()==2){
                    rlMask.setLayoutParams(new RelativeLayout.LayoutParams(itemWide6*2+itemWide6Temp,itemWide6));
                }else if (data.pictures.size()==3){
                    rlMask.setLayoutParams(new RelativeLayout.LayoutParams(itemWide6*3+itemWide12,itemWide6));
                }else if (data.pictures.size()==5||data.pictures.size()==6){
                    rlMask.setLayoutParams(new RelativeLayout.LayoutParams(itemWide6*3+itemWide12,itemWide6*2+itemWide6Temp));
                }else if (data.pictures.size()==7||data.pictures.size()==8||data.pictures.size()==9){
                    rlMask.setLayoutParams(new RelativeLayout.LayoutParams(itemWide6*3+itemWide12,itemWide6*3+itemWide12));
                }
                rlMask.setVisibility(View.VISIBLE);
            }else {
                rlMask.setVisibility(View.GONE);
            }


            // Shown for any post not owned by the user that carries a hint, whether locked or not;
            // otherwise it is hidden.
            if (!StringUtil.isEmpty(data.lockhint)) {
                rbLockhint.setVisibility(View.VISIBLE);
                rbLockhint.setText(data.lockhint);
            }else {
                rbLockhint.setVisibility(View.GONE);
            }

        }



        /**加载文件*/
        nine.setisLock(data.islock.equals("Y")?true:false);
        // The grid receives the lock flag, the owner flag and the trend id, and only then the
        // picture list.
        nine.setisSelf(isSelf);
        nine.setTrendid(data.trendid);
        nine.setList(data.pictures);
        nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                /**自己的作品可以点击预览*/
                if (isSelf) {
                    // position indexes data.pictures to decide between video and picture. The
                    // player is always opened with the first picture's url and converurl.
                    if (data.pictures.get(position).isvideo.equals("1")) {//如果是视频
                        UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                    } else {     //如果是图片
                        UserIntentManager.navToTrendPhoPrevierActivity(getContext(), data.pictures, position, isSelf);
                    }
                } else { /**不是自己的作品先判断是否解锁*/
                    if (data.pictures.get(position).isvideo.equals("1")) {//判断为视频
                        if (data.islock.equals("Y")) {//没有解锁，调用解锁视频的接口
                            // Each tap on a locked item sends an unlock request. On success, an
                            // UnlockEvent with this trend id and true is posted before the player
                            // opens. This handler does not change data.islock, so the mask stays
                            // until the row is bound again.
                            userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String date) {
                                    EventBus.getDefault().post(new UnlockEvent(data.trendid, true));
                                    UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                                }

                                @Override
                                public void onFail(int errCode, String msg) {
                                    /**解锁失败，交给送礼工具处理*/
                                    new SendGiftUtil().analysisGiftData(getContext(), msg, 0);

                                }
                            });
                        } else { //已解锁  进行视频播放
                            UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                        }

                    } else {//判断为图片
                        if (data.islock.equals("Y")) {//没有解锁，调用解锁的接口
                            // Same unlock flow as for video, but success opens the picture preview
                            // at the tapped position.
                            userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String date) {
                                    EventBus.getDefault().post(new UnlockEvent(data.trendid, true));
                                    UserIntentManager.navToTrendPhoPrevierActivity(getContext(), data.pictures, position, isSelf);

                                }

                                @Override
                                public void onFail(int errCode, String msg) {
                                    new SendGiftUtil().analysisGiftData(getContext(), msg, 0);

                                }
                            });
                        } else {   //已解锁  进行预览
                            UserIntentManager.navToTrendPhoPrevierActivity(getContext(), data.pictures, position, isSelf);
                        }
                    }
                }
            }
        });



    }

    /***
     * Report the status
     * @param userid
     * @param trendid
     */
    public void accusationTrends(String userid,String trendid){
        // The dialog receives the poster id, the fixed argument "2" and the post id, and is shown
        // through fragmentManager.
        AccusationDialog accusationDialog=new AccusationDialog(userid,"2", trendid);
        accusationDialog.show(fragmentManager);
    }

    /**
     * 评价动态
     */
    void evaluateTrends(String trendId, final String isOk ,final int evaluateCount){      //N：不喜欢 Y：喜欢
        // isOk selects which counter and button change on success: "Y" updates the like side, "N"
        // the unlike side. evaluateCount is the value captured at tap time, so the view shows that
        // value plus one. On failure, only the server message is toasted, and the counters and
        // buttons stay unchanged.
        userService.evaluationTrend(trendId, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(String date) {
                int evaluateCountTemp=evaluateCount+1;
                if ( isOk.equals("Y")){
                    tvEvaluationok.setText(String.valueOf(evaluateCountTemp));
                    sbEvaluationok.setChecked(true,true);
                    Toast.makeText(getContext(),"Liked",Toast.LENGTH_SHORT).show();
                } else {
                    tvEvaluationno.setText(String.valueOf(evaluateCountTemp));
                    sbEvaluationno.setChecked(true,true);
                    Toast.makeText(getContext(),"Unliked",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}

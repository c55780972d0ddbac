/*
 * Binds a user's own trend feed in a RecyclerView with four row types: 0 and 3 are banner images
 * loaded from smallheadpho, 1 is a full trend card, and 2 is a horizontal strip of recommended
 * users. A trend card wires like, share, delete, review status, lock hint and an image grid. These
 * actions call UserService and update the TrendsModel in place. Unlocking a locked trend sets
 * islock to "N", rebinds the row and posts an UnlockEvent on EventBus before navigating. Deletion
 * goes through a confirm dialog, then the server, then removal from the adapter's data.
 */
package com.lanlanix.youtan.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.common.widget.ninegrid4.MultiImageView;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;
import com.lanlanix.youtan.home.ui.widget.BottomShareDialog;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTrendsHolder extends BaseMultiItemQuickAdapter<TrendsModel, BaseViewHolder> {

    /**
     * Hides the base adapter's own mContext; every use in this class, including the constructor's
     * dp2px, reads this constructor-supplied context.
     */
    private Context mContext;
    private UserService mUserService;
    private FragmentManager mFragmentManager;

    private final int mMargin;
    /**
     * Reassigned on every type-1 bind, so these point at the most recently bound row; the like
     * click handler reads its own row through helper instead.
     */
    private ShineButton mLikeBtn;
    private TextView mLikeText;

    /**
     * The item type codes registered here must match the types the TrendsModel rows report, or
     * convert reaches no case for them.
     */
    public MyTrendsHolder(@Nullable List<TrendsModel> data, Context context, FragmentManager fragmentManager) {
        super(data);
        addItemType(0, R.layout.item_banner);
        addItemType(1, R.layout.item_my_trend);
        addItemType(2, R.layout.item_otheruserinfohonorslist);
        addItemType(3, R.layout.item_first_banner_small_big_pic);
        mContext = context;
        // Needs mContext assigned on the line above; it is 4 dp converted to pixels for the given
        // context's density.
        mMargin = DimenUtil.dp2px(mContext, 4);
        mUserService = new UserService();
        // Assigned after super(data), so mData is the very list the caller passed in, or an empty
        // one for null.
        mData = data == null ? new ArrayList<>() : data;
        mFragmentManager = fragmentManager;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final TrendsModel item) {
        switch (helper.getItemViewType()) {
            case 0:
                // Type 0 shows a placeholder while loading; type 3 loads the same field into a
                // smaller view without one.
                ImageView mImageView = (ImageView) helper.getView(R.id.item_home_banner);
                GlideInstance.with(mContext)
                        .load(item.smallheadpho)
                        .placeholder(R.drawable.no_premission)
                        //居中裁剪
                        .centerCrop()
                        .into(mImageView);
                break;
            case 3:
                ImageView mImageView1 = (ImageView) helper.getView(R.id.item_home_banner_small);
                GlideInstance.with(mContext)
                        .load(item.smallheadpho)
                        .centerCrop()
                        .into(mImageView1);
                break;

            case 1:
                mLikeBtn = (ShineButton) helper.getView(R.id.sb_evaluationok);
                mLikeText = (TextView) helper.getView(R.id.tv_evaluationok);
                mLikeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A locked trend cannot be liked; only a toast is shown and no request is
                        // sent.
                        if (item.islock.equals("Y")) {
                            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_like));
                        } else {
                            // The UI updates at once without waiting for the server. Example:
                            // evaluationok "7" becomes "8", is_up becomes "1" and the button stops
                            // taking clicks. evaluateTrends only shows a toast on failure, so the
                            // local count stays incremented.
                            evaluateTrends(item.trendid, "Y", Integer.valueOf(item.evaluationok));
                            item.is_up = "1";
                            int ok = Integer.valueOf(item.evaluationok);
                            item.evaluationok = "" + (ok + 1);
                            helper.getView(R.id.sb_evaluationok).setClickable(false);
                            helper.setText(R.id.tv_evaluationok, item.evaluationok);
                        }
                    }
                });
                //点赞数
                mLikeText.setText(item.evaluationok);
                // Both branches set checked, enabled and clickable, because a recycled view may
                // still hold the previous row's like state.
                if (!StringUtil.isEmpty(item.is_up) && item.is_up.equals("1")) {//已经点过赞了
                    mLikeBtn.setChecked(true);
                    mLikeBtn.setEnabled(false);
                    mLikeBtn.setClickable(false);
                } else {
                    mLikeBtn.setChecked(false);
                    mLikeBtn.setEnabled(true);
                    mLikeBtn.setClickable(true);
                }
                //时间
                String time = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(item.dateline) * 1000);

                //内容
                TextView title = (TextView) helper.getView(R.id.tv_title);
                // title is placed into HTML without escaping, so any markup in it is interpreted;
                // the relative time follows in small grey text.
                title.setText(Html.fromHtml("那时你说：" + item.title + "<small><font color='#999999'>   (" + time + ")</font></small>"));

                //分享
                TextView share = (TextView) helper.getView(R.id.tv_share);
                // The share dialog receives the row's share field as it is at click time.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new BottomShareDialog(mContext, item.share).show();
                    }
                });

                //遮罩状态
                RelativeLayout maskView = (RelativeLayout) helper.getView(R.id.rl_mask);
                // The lock mask is always hidden in this feed.
                maskView.setVisibility(View.GONE);

                //显示动态的状态
                TextView reson = (TextView) helper.getView(R.id.tv_reson);
                // Status "0" shows the pending text, "2" shows the server's reason, and "1", null
                // or any other value hide the view; comparing with "0".equals keeps a null status
                // from throwing.
                if ("0".equals(item.status)) {//显示审核状态
                    reson.setVisibility(View.VISIBLE);
                    reson.setText(MiChatApplication.getContext().getResources().getString(R.string.pending));
                } else if ("1".equals(item.status)) {
                    reson.setVisibility(View.GONE);
                } else if ("2".equals(item.status)) {//显示审核不通过原因
                    reson.setVisibility(View.VISIBLE);
                    reson.setText(item.reason);
                } else {
                    reson.setVisibility(View.GONE);
                }

                //删除动态
                TextView delete = (TextView) helper.getView(R.id.my_trend_delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at click time; DeleteTrend then finds the
                        // row again by indexOf.
                        DeleteTrend(item, helper.getAdapterPosition());
                    }
                });

                // The play icon shows only for an unlocked video; INVISIBLE keeps its space in the
                // layout.
                if ("1".equals(item.isvideo) && !item.islock.equals("Y")) {
                    helper.getView(R.id.item_trends_video_play).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item_trends_video_play).setVisibility(View.INVISIBLE);
                }

                //解锁提示
                RoundButton btn_lockhint = (RoundButton) helper.getView(R.id.rb_lockhint);
                // Empty or null lockhint hides the button, so recycled rows lose an earlier hint.
                if (!StringUtil.isEmpty(item.lockhint)) {
                    btn_lockhint.setVisibility(View.VISIBLE);
                    btn_lockhint.setText(item.lockhint);
                } else {
                    btn_lockhint.setVisibility(View.GONE);
                }

                //图片
                MultiImageView nineView = (MultiImageView) helper.getView(R.id.nine);

                //是否自己的动态
                final boolean isSelf = item.userid.equals(AppConstants.SELF_ID);
                //是否要解锁
                nineView.setisLock(item.islock.equals("Y"));
                // isSelf is true when the trend's userid equals AppConstants.SELF_ID; own trends
                // open straight away, and only other users' locked trends go through unlocking.
                nineView.setisSelf(isSelf);
                nineView.setTrendid(item.trendid);
                nineView.setList(item.pictures);
                // Taps route on whether the tapped picture is a video and on the lock state.
                // Unlocked media opens immediately. Locked media first calls UnlockTrends and
                // opens only from onSuccess.
                nineView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (isSelf) {
                            if (item.pictures.get(position).isvideo.equals("1")) {//如果是视频动态直接点击播放就跳转
                                // Video playback always uses pictures.get(0), whatever position
                                // was tapped.
                                UserIntentManager.navToVideoPlayerActivity(mContext,item.pictures.get(0).url,item.pictures.get(0).converurl);
                            } else {//图片进入图片预览
                                UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                            }
                        } else {
                            if (item.pictures.get(position).isvideo.equals("1")) {
                                if (item.islock.equals("Y")) {
                                    // On success the model is marked unlocked before
                                    // notifyItemChanged, so the rebind hides the lock state. The
                                    // UnlockEvent lets other listeners update the same trendid.
                                    mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            item.islock = "N";
                                            // The position is read when the callback runs, so it
                                            // reflects any moves since the tap.
                                            notifyItemChanged(helper.getAdapterPosition());
                                            EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                            //解锁后跳直接播放
                                            UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                                        }

                                        @Override
                                        public void onFail(int errorCode, String errorMsg) {
                                            // On failure, errorMsg is handed to SendGiftUtil for
                                            // payment parsing, but only when the user is logged
                                            // in; otherwise nothing happens.
                                            if (UserLoginHelper.isLogin(mContext)) {
                                                //解析支付参数
                                                SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                                sendGiftUtil.analysisGiftData(mContext, errorMsg, 0);
                                            }
                                        }
                                    });
                                } else {
                                    UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                                }

                            } else {//图片动态
                                if (item.islock.equals("Y")) {
                                    mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            item.islock = "N";
                                            notifyItemChanged(helper.getAdapterPosition());
                                            EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                            //解锁后跳转图片预览页
                                            UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                                        }

                                        @Override
                                        public void onFail(int errorCode, String errorMsg) {
                                            if (UserLoginHelper.isLogin(mContext)) {
                                                //解析支付参数
                                                SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                                sendGiftUtil.analysisGiftData(mContext, errorMsg, 0);
                                            }
                                        }
                                    });
                                } else {
                                    UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                                }
                            }
                        }
                    }
                });
                break;
            case 2:
                //推荐用户
                RecyclerView recommRecyclerView = (RecyclerView) helper.getView(R.id.trends_recommend_recycler);
                recommRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // A new layout manager and adapter are created on every bind of this row.
                recommRecyclerView.setAdapter(new RecommendAdapter(item.recomm_user));
                break;
        }
    }


    //动态点赞
    private void evaluateTrends(String trendid, String is_up, int evaluationok) {
        // onSuccess is empty because the card was already updated before the request.
        mUserService.evaluationTrend(trendid, is_up, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showToast(mContext, errorMsg, 0).show();
            }
        });
    }


    //删除动态
    public void DeleteTrend(TrendsModel item, int position) {
        // Held as a final local so the nested callbacks can reach it.
        final TrendsModel data = item;

        // The server request starts only from the dialog's positive button.
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setMsg(MiChatApplication.getContext().getResources().getString(R.string.delete_status));
        dialog.setPositiveButton(MiChatApplication.getContext().getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed only after the server confirms, from wherever it is in the
                // list by then.
                mUserService.deleteTrend(data.trendid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The row is looked up by identity in the current data, so it is found
                        // even if positions shifted while the request ran; notifyDataSetChanged
                        // then redraws every row.
                        remove(getData().indexOf(data));
                        //更新数据
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        ToastUtil.showToast(mContext, errorMsg, 0).show();
                    }
                });
            }
        });


        dialog.setNegativeButton(MiChatApplication.getContext().getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Made non-cancelable so the dialog is closed through its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }


    //推荐用户
    private class RecommendAdapter extends BaseQuickAdapter<UserTrendsReqParam.UserBean, BaseViewHolder> {

        /**
         * Single-layout adapter; each item shows an avatar and a nickname.
         */
        public RecommendAdapter(List<UserTrendsReqParam.UserBean> data) {
            super(R.layout.item_man_honors_details_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final UserTrendsReqParam.UserBean item) {
            //头像
            final ImageView imageView = (ImageView) helper.getView(R.id.item_man_honors_image);
            // Here mContext is the one RecommendAdapter inherits from its own base adapter, since
            // inherited fields win over the enclosing class's field.
            GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, item.headpho, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the avatar opens that user's profile by userid.
                    HomeIntentManager.navToOtherUserInfoActivity(mContext, item.userid);
                }
            });

            //昵称
            TextView nick = (TextView) helper.getView(R.id.item_man_honors_name);
            nick.setText(item.nickname);
        }
    }
}

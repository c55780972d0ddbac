/*
 * Binds a mixed feed list into RecyclerView rows: image banners (types 0 and 3), a horizontal
 * strip of recommended users (type 2), and full posts (type 1) with a photo grid and like,
 * greeting, share, chat, follow, report and delete actions. convert dispatches on the row type,
 * and the post branch reads TrendsModel string flags to set visibility and installs click
 * listeners that call UserService, FriendshipService, GiftsService or DebugService. Request
 * callbacks write the outcome back into the same TrendsModel (islock, isfollow, is_say_hello_gift,
 * evaluationok), then either rebind the row with notifyItemChanged or patch the view directly, so
 * later binds read the updated model. Follow and unlock changes are also posted on EventBus, and
 * several paths cast the constructor's Context to Activity or AppCompatActivity.
 */
package com.lanlanix.youtan.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.common.widget.ninegrid4.MultiImageView;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.SayHelloBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.AccusationDialog;
import com.lanlanix.youtan.home.ui.fragment.PersonalFragment;
import com.lanlanix.youtan.home.ui.widget.BottomShareDialog;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.lanlanix.youtan.home.ui.widget.MomoDialog;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.event.TrendEvent;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.DebugService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-type adapter whose item type comes from each TrendsModel; the four addItemType calls in
 * the constructor must cover every type the data can report, or that row has no layout.
 */
public class UserTrendsPhotoViewHolder2 extends BaseMultiItemQuickAdapter<TrendsModel, BaseViewHolder> {
    /**
     * Reassigned on every bind of a type 1 row, so it and mLikeText always point at the most
     * recently bound row's views, not at a particular post; the like click handler reaches its own
     * row through helper instead.
     */
    private ShineButton mLikeBtn;
    private TextView mLikeText;
    /**
     * 4dp converted to pixels once in the constructor, so it follows the density of the context
     * given there.
     */
    private final int mMargin;
    /**
     * One shared instance serves the like, unlock and delete requests made from every row.
     */
    private UserService mUserService;
    /**
     * Used only to show the report dialog in AccusationUser.
     */
    private FragmentManager mFragmentManager;
    /**
     * Must be an Activity, and for the say-hello and gift animation paths an AppCompatActivity,
     * because those paths cast it.
     */
    Context mContext;

    public UserTrendsPhotoViewHolder2(@Nullable List<TrendsModel> data, Context context, FragmentManager fragmentManager) {
        super(data);
        // Type 0 is a large banner, 1 a post, 2 the recommended-user strip and 3 a small banner,
        // matching the cases in convert.
        addItemType(0, R.layout.item_banner);
        addItemType(1, R.layout.item_trendslist_photo2);
        addItemType(2, R.layout.item_otheruserinfohonorslist);
        addItemType(3, R.layout.item_first_banner_small_big_pic);
        mContext = context;
        mMargin = DimenUtil.dp2px(mContext, 4);
        mUserService = new UserService();
        // Assigns the same list to mData after super(data), so getData() and the list the caller
        // holds are the one list, and DeleteTrend's remove changes the caller's list too.
        this.mData = data;
        mFragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendsModel item) {
        // Rows are recycled, so each case sets every visibility and listener it uses in both
        // branches; leaving a branch out would let state from a previous post show through.
        switch (helper.getItemViewType()) {
            case 1:
                mLikeBtn = helper.getView(R.id.sb_evaluationok);
                mLikeText = helper.getView(R.id.tv_evaluationok);
                mLikeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A locked post cannot be liked; the toast explains why and nothing is
                        // sent.
                        if (item.islock.equals("Y")) {
                            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_like));
                        } else {
                            HashMap<String, String> hashMap = UmengMobClickAgent.newHashMap("obj_id", item.userid);
                            hashMap.put("item_id", item.trendid);
                            UmengMobClickAgent.getInstance().OnEvent("dynamic_give_a_like", hashMap);
                            // The server call is fired and then the count is raised locally at
                            // once, without waiting for the answer; evaluateTrends only shows a
                            // toast on failure. Example: evaluationok "5" sends the request and
                            // then shows "6" with is_up set to "1".
                            evaluateTrends(item.trendid, "Y", Integer.valueOf(item.evaluationok));
                            item.is_up = "1";
                            int evaluationoks = Integer.valueOf(item.evaluationok)+1;
                            item.evaluationok = evaluationoks + "";
                            // Disables this row's button through helper, because mLikeBtn may
                            // belong to a different row by now.
                            helper.getView(R.id.sb_evaluationok).setClickable(false);
                            helper.setText(R.id.tv_evaluationok, item.evaluationok);
                        }
                    }
                });
                String evaluationok = item.evaluationok;
                // A count of exactly "0" is shown as a fixed word instead of the number; any other
                // value is shown as it is.
                if ("0".equals(evaluationok)) {
                    evaluationok = "点赞";
                }
                mLikeText.setText(evaluationok);
                // is_up "1" marks a post already liked: the button is checked and disabled, so a
                // like can be sent at most once per bind.
                if (!StringUtil.isEmpty(item.is_up) && item.is_up.equals("1")) {
                    mLikeBtn.setChecked(true);
                    mLikeBtn.setEnabled(false);
                    mLikeBtn.setClickable(false);
                } else {
                    mLikeBtn.setChecked(false);
                    mLikeBtn.setEnabled(true);
                    mLikeBtn.setClickable(true);
                }
                helper.setText(R.id.tv_nickname, item.nickname);
                ImageView headpho = helper.getView(R.id.cirheadpho);
                ImageView authentication = helper.getView(R.id.item_trends_authentication);
                ImageView ageImg = helper.getView(R.id.item_trends_age_image);
                View ageBg = helper.getView(R.id.item_trends_age_bg);
                // Gender "2" selects the female default avatar, the lady age icon and the pink
                // background; every other value, including null, gets the male set and never shows
                // the verification badge.
                if ("2".equals(item.gender)) {
                    GlideLoadUtil.getInstance().glideGirlDefault(mContext, item.smallheadpho, headpho);
                    // Only verify "1" shows the badge; "4" and every other value hide it.
                    if ("1".equals(item.verify)) {
                        authentication.setVisibility(View.VISIBLE);
                    } else if ("4".equals(item.verify)) {
                        authentication.setVisibility(View.GONE);
                    } else {
                        authentication.setVisibility(View.GONE);
                    }
                    ageImg.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_lady_icon));
                    ageBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.pink_bg));
                } else {
                    ageBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.blue_bg));
                    ageImg.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_man_icon));
                    authentication.setVisibility(View.GONE);
                    GlideLoadUtil.getInstance().glideManDefault(mContext, item.smallheadpho, headpho);
                }
                // dateline holds seconds, so it is multiplied by 1000 to give the milliseconds
                // TimeUtil expects; a non-numeric value throws NumberFormatException here.
                String friendlyTimeSpanByNow = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(item.dateline) * 1000L);
                ((TextView) helper.getView(cn.smssdk.gui.R.id.tv_title)).setText(Html.fromHtml(item.title + "<small><font color='#999999'>   ("
                        + friendlyTimeSpanByNow + ")</font></small>"));
                TextView ageTv = helper.getView(R.id.item_trends_age);
                // Age "0" hides the age text; any other value is shown as given.
                if ("0".equals(item.age)) {
                    ageTv.setVisibility(View.GONE);
                } else {
                    ageTv.setVisibility(View.VISIBLE);
                    ageTv.setText(item.age);
                }
                headpho.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Caches a profile built from this post only when none is stored yet, so
                        // an existing record is never overwritten, then opens the profile screen.
                        if (OtherUserInfoDB.queryOtherUserInfo(item.userid) == null) {
                            OtherUserInfoDB.saveOtherUserInfo(item.userid, item.convertToOtherUserInfo());
                        }
                        com.lanlanix.youtan.home.HomeIntentManager.navToOtherUserInfoActivity(mContext, item.userid);
                    }
                });
                ((TextView) helper.getView(R.id.tv_share)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> hashMap = UmengMobClickAgent.newHashMap("obj_id", item.userid);
                        hashMap.put("item_id", item.trendid);
                        UmengMobClickAgent.getInstance().OnEvent("dynamic_share", hashMap);
                        new BottomShareDialog(mContext, item.share).show();
                    }
                });
                View picChat = helper.getView(R.id.tv_to_chat);
                picChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns at once when isLogin is false, before any param or navigation is
                        // built.
                        if (!UserLoginHelper.isLogin(mContext)) return;
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = item.userid;
                        // Passes a null callback, so the result of this request is not used before
                        // navigating.
                        GetUnReadListTopUtils.getInstance().getUnReadTop(item.userid, null);
                        // Casts mContext to Activity, so this adapter must be created with an
                        // Activity context.
                        com.lanlanix.youtan.chat.ChatIntentManager.navToMiChatActivity((Activity) mContext, param);
                    }
                });
                DrawableCenterButton dcb_sayhellow = helper.getView(R.id.dcb_sayhellow);
                RelativeLayout rl_mask = helper.getView(R.id.rl_mask);
                // Posts written by the current user get the delete icon and a review-status line;
                // posts by others get the more menu, the greeting button and, when locked, the
                // mask.
                if (item.userid.equals(AppConstants.SELF_ID)) {
                    dcb_sayhellow.setVisibility(View.INVISIBLE);
                    rl_mask.setVisibility(View.GONE);
                    helper.getView(R.id.iv_more).setVisibility(View.INVISIBLE);
                    ImageView iv_delete = helper.getView(com.yalantis.ucrop.R.id.iv_delete);
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time, not at bind time, because the row
                            // may have moved since it was bound.
                            DeleteTrend(item, helper.getAdapterPosition());
                        }
                    });
                    TextView reson = helper.getView(R.id.tv_reson);
                    // Status "0" shows the pending text, "2" shows the server's reason, and "1" or
                    // any other value hides the line.
                    if ("0".equals(item.status)) {
                        reson.setVisibility(View.VISIBLE);
                        reson.setText(MiChatApplication.getContext().getResources().getString(R.string.pending));
                    } else if ("1".equals(item.status)) {
                        reson.setVisibility(View.INVISIBLE);
                    } else if ("2".equals(item.status)) {
                        reson.setVisibility(View.VISIBLE);
                        reson.setText(item.reason);
                    } else {
                        reson.setVisibility(View.INVISIBLE);
                    }
                } else {
                    dcb_sayhellow.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_reson).setVisibility(View.INVISIBLE);
                    helper.getView(com.yalantis.ucrop.R.id.iv_delete).setVisibility(View.GONE);
                    ImageView iv_more = helper.getView(R.id.iv_more);
                    iv_more.setVisibility(View.VISIBLE);
                    iv_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Built on each tap so it captures this row's item and helper, and so
                            // the follow entry reflects isfollow at the moment the menu opens.
                            ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The `which` values follow the order items were added: 1 is
                                    // report, 2 is follow/unfollow and 3 the optional "delete".
                                    switch (which) {
                                        case 1:
                                            if (!UserLoginHelper.isLogin(mContext)) return;
                                            AccusationUser(item);
                                            break;
                                        case 2:
                                            if (!UserLoginHelper.isLogin(mContext)) return;
                                            // Chooses unfollow or follow from the current
                                            // isfollow, matching the label that was added to the
                                            // sheet when it opened.
                                            if (item.isfollow.equals("Y")) {
                                                cancleFollowUser(item, helper.getAdapterPosition());
                                            } else {
                                                followUser(item, helper.getAdapterPosition());
                                            }
                                            break;
                                        case 3:
                                            // Deletes through DebugService with both the author
                                            // and the trend id and only shows the server's
                                            // message; the row is not removed from the list here.
                                            new DebugService().deleteTrends(item.userid, item.trendid, new ReqCallback<String>() {
                                                @Override
                                                public void onSuccess(String result) {
                                                    ToastUtil.showShortToastCenter(result);
                                                }

                                                @Override
                                                public void onFail(int errorCode, String msg) {
                                                    ToastUtil.showShortToastCenter(msg);
                                                }
                                            });
                                            break;

                                    }
                                }
                            };
                            ActionSheetDialog dialog = new ActionSheetDialog(mContext);
                            dialog.builder()
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(true)
                                    .setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel))
                                    .addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.report),
                                            ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                            // The second entry always exists, with its label chosen by isfollow,
                            // so its index stays 2 in either state.
                            if (item.isfollow.equals("Y")) {
                                dialog.addSheetItem("取消关注", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                            } else {
                                dialog.addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.follow),
                                        ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                            }
                            // The third entry is added only when PersonalFragment.VERIFY equals
                            // "4", so case 3 can be reached only then.
                            if ("4".equals(PersonalFragment.VERIFY)) {
                                dialog.addSheetItem(mContext.getString(R.string.delete),
                                        ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                            }
                            dialog.show();
                        }
                    });
                    if (item.islock.equals("Y")) {   // 遮罩按图片数量覆盖九宫格区域
                        // Cell width of a 3-column grid with 12dp side padding and 3dp gaps.
                        // Example: screen 1080px at density 3 gives (1080 - 72 - 18) / 3 = 330px
                        // per cell.
                        int width = (DimenUtil.getScreenWidth(mContext) - DimenUtil.dp2px(mContext, 12) * 2 - DimenUtil.dp2px(mContext, 3) * 2) / 3;
                        int margin = DimenUtil.dp2px(mContext, 3);
                        int margin1 = DimenUtil.dp2px(mContext, 6);
                        // Sizes the mask to cover exactly the cells in use. With 330px cells and
                        // 9px/18px gaps: 4 pictures give a 669x669 square, 3 give 1008x330, 7 to 9
                        // give 1008x1008, while a single picture uses a fixed 180dp square. A
                        // count of 0 or above 9 keeps the previous layout params.
                        if (item.pictures.size() == 1) {
                            rl_mask.setLayoutParams(new RelativeLayout.LayoutParams(
                                    DimenUtil.dp2px(mContext, 180), DimenUtil.dp2px(mContext, 180)));
                        } else if (item.pictures.size() == 4) {
                            rl_mask.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 + margin, width * 2 + margin));
                        } else if (item.pictures.size() == 2) {
                            rl_mask.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 + margin, width));
                        } else if (item.pictures.size() == 3) {
                            rl_mask.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + margin1, width));
                        } else if (item.pictures.size() == 5 || item.pictures.size() == 6) {
                            rl_mask.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + margin1, width * 2 + margin));
                        } else if (item.pictures.size() == 7 || item.pictures.size() == 8 || item.pictures.size() == 9) {
                            rl_mask.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + margin1, width * 3 + margin1));
                        }
                        rl_mask.setVisibility(View.VISIBLE);
                    } else {
                        rl_mask.setVisibility(View.GONE);
                    }
                }
                // The play overlay shows only for unlocked video posts; a locked video shows the
                // mask instead.
                if ("1".equals(item.isvideo) && !item.islock.equals("Y")) {
                    helper.getView(R.id.item_trends_video_play).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item_trends_video_play).setVisibility(View.INVISIBLE);
                }

                // The icon reflects whether a greeting gift was already sent: 0 shows the false
                // icon, any other value the true icon.
                dcb_sayhellow.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MiChatApplication.getContext(),
                        item.is_say_hello_gift == 0 ? R.mipmap.dynamic_like_icon_false : R.mipmap.dynamic_like_icon_true),
                        null, null, null);
                dcb_sayhellow.setOnClickListener(v -> {
                    if (!UserLoginHelper.isLogin(mContext)) return;
                    // ClickUtil.isFastClick drops rapid repeat taps so only one greeting dialog
                    // opens.
                    if (ClickUtil.isFastClick()) return;
                    sayHello(item, dcb_sayhellow);
                    // The analytics event is logged whenever sayHello is called, even if it only
                    // shows the already-greeted toast.
                    HashMap<String, String> hashMap = UmengMobClickAgent.newHashMap("obj_id", item.userid);
                    hashMap.put("item_id", item.trendid);
                    UmengMobClickAgent.getInstance().OnEvent("dynamic_say_hello", hashMap);
                });

                RoundButton lockhint = helper.getView(R.id.rb_lockhint);
                if (!StringUtil.isEmpty(item.lockhint)) {
                    lockhint.setVisibility(View.VISIBLE);
                    lockhint.setText(item.lockhint);
                } else {
                    lockhint.setVisibility(View.GONE);
                }
                MultiImageView multiImageView = helper.getView(R.id.nine);
                // The lock and self flags and the trend id are set before setList hands over the
                // pictures.
                multiImageView.setisLock(item.islock.equals("Y") ? true : false);
                final boolean isSelf = item.userid.equals(AppConstants.SELF_ID) ? true : false;
                multiImageView.setisSelf(isSelf);
                multiImageView.setTrendid(item.trendid);
                multiImageView.setList(item.pictures);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The author sees their own pictures without any unlock step.
                        if (isSelf) {
                            if (item.pictures.get(position).isvideo.equals("1")) {
                                // For a video entry the player always gets the first picture's url
                                // and converurl, whatever position was tapped.
                                UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                            } else {
                                UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                            }
                        } else {
                            if (item.pictures.get(position).isvideo.equals("1")) {
                                if (item.islock.equals("Y")) {
                                    // Unlocking is a server request; on success islock becomes "N"
                                    // and the row is rebound so the mask and play overlay update,
                                    // an UnlockEvent is posted for other listeners, and only then
                                    // is the content opened.
                                    mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            item.islock = "N";
                                            notifyItemChanged(helper.getAdapterPosition());
                                            EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                            UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                                        }

                                        @Override
                                        public void onFail(int errorCode, String msg) {
                                            // Unlock failures are handed to SendGiftUtil with mode
                                            // 0 rather than shown as a plain toast.
                                            new SendGiftUtil().analysisGiftData(mContext,msg,0);
                                        }
                                    });
                                } else {
                                    UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);

                                }

                            } else {
                                if (item.islock.equals("Y")) {
                                    mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            item.islock = "N";
                                            notifyItemChanged(helper.getAdapterPosition());
                                            EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                            UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                                        }

                                        @Override
                                        public void onFail(int errorCode, String msg) {

                                            new SendGiftUtil().analysisGiftData(mContext,msg,0);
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
            case 3:
                ImageView first_banner = helper.getView(R.id.item_home_banner_small);
                // Type 3 rows reuse the smallheadpho field as the banner image url, cropped to
                // fill the view.
                GlideInstance.with(mContext)
                        .load(item.smallheadpho)
                        .centerCrop()
                        .into(first_banner);

                break;
            case 0:
                ImageView banner = helper.getView(R.id.item_home_banner);
                // Same field as type 3, shown in the large banner layout with a placeholder while
                // loading.
                GlideInstance.with(mContext)
                        .load(item.smallheadpho)
                        .placeholder(R.drawable.no_premission)
                        .centerCrop()
                        .into(banner);
                break;
            case 2:

                RecyclerView recyclerView = helper.getView(R.id.trends_recommend_recycler);
                // A new layout manager and a new RecommendAdapter are created on each bind, so the
                // strip always shows the current item's recomm_user list.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(new RecommendAdapter(item.recomm_user));
                break;
            default:
                break;
        }
    }

    /**
     * A null item is ignored. When no greeting gift has been sent, a confirm dialog is shown and
     * the gift request runs only after the user confirms; otherwise a toast says the greeting was
     * already sent today, with the pronoun picked from AppConstants.SELF_SEX.
     */
    private void sayHello(TrendsModel item, DrawableCenterButton dcb_sayhellow) {
        if(null!=item){
            if (item.is_say_hello_gift == 0) {
                MomoDialog dialog  = new MomoDialog();
                dialog.setOnClickListener(() -> {
                    String userId = item.userid;
                    // "dynamic" is passed as the source of the greeting; the callback holds this
                    // adapter, the item and the button so it can update them when the request
                    // returns.
                    GiftsService.getInstance().giftSayHello(userId, "dynamic",
                            new SayHelloGiftCallback(this, item, dcb_sayhellow, userId));

                });
                // Needs mContext to be an AppCompatActivity to reach its support fragment manager.
                dialog.show(((AppCompatActivity)mContext).getSupportFragmentManager(), "MomoDialog");
            }else{
                ToastUtil.showShortToastCenter("今天你已经搭讪过"+ ("2".equals(AppConstants.SELF_SEX)?"他":"她")+"了哦");
            }
        }
    }

    private void evaluateTrends(String trendid, String islike, int evaluationok) {
        // The evaluationok argument is not sent; only the trend id and the "Y" flag go to the
        // server.
        mUserService.evaluationTrend(trendid, islike, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Only failures give feedback; success is silent because the caller has already
                // updated the count and the button.
                ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unfollows without a progress dialog. On success it sets isfollow to "N", rebinds the row at
     * pos so the menu label flips next time, and posts a followEvent with false; on failure it
     * shows a fixed message instead of the server's.
     */
    public void cancleFollowUser(TrendsModel item, int pos) {
        FriendshipService service = new FriendshipService();
        service.cancelFollowUser(item.userid, new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
                item.isfollow = "N";
                notifyItemChanged(pos);
                EventBus.getDefault().post(new TrendEvent.followEvent(item.userid, false));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtil.showToast(mContext, MiChatApplication.getContext().getResources()
                        .getString(R.string.unfollow_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a progress dialog that both callbacks close, so it is dismissed on success and on
     * failure.
     */
    public void followUser(TrendsModel item, int pos) {
        ProgressDialogUtils.showProgressDialog2(mContext, MiChatApplication.getContext()
                .getResources().getString(R.string.loading));
        FriendshipService service = new FriendshipService();
        service.followUser(item.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.followed));
                // The model is updated before notifyItemChanged so the rebind reads the new follow
                // state; pos is the position captured when the menu item was tapped.
                item.isfollow = "Y";
                notifyItemChanged(pos);
                ProgressDialogUtils.closeProgressDialog();
                // Other screens can match the followEvent by userid and keep their follow state in
                // step.
                EventBus.getDefault().post(new TrendEvent.followEvent(item.userid, true));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void AccusationUser(TrendsModel item) {
        // Locked posts cannot be reported; only unlocked ones open the report dialog, which
        // receives the author, the fixed "2" argument and the trend id.
        if (item.islock.equals("Y")) {
            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_report));
        } else {
            new AccusationDialog(item.userid, "2", item.trendid)
                    .show(mFragmentManager);
        }
    }

    public void DeleteTrend(TrendsModel item, int pos) {
        // Asks for confirmation first; the delete request is sent only from the positive button,
        // and the dialog cannot be dismissed by the back key.
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setMsg(MiChatApplication.getContext().getResources().getString(R.string.delete_status));
        dialog.setPositiveButton(MiChatApplication.getContext().getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserService.deleteTrend(item.trendid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The trend is looked up again, as the list may have changed while the
                        // request ran. The full notifyDataSetChanged refreshes all rows after the
                        // removal.
                        remove(getData().indexOf(item));
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog.setNegativeButton(MiChatApplication.getContext().getResources().getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Inner adapter for the type 2 row: one avatar and nickname per recommended user, and tapping
     * the avatar opens that user's profile.
     */
    private class RecommendAdapter extends BaseQuickAdapter<UserTrendsReqParam.UserBean, BaseViewHolder> {

        public RecommendAdapter(List<UserTrendsReqParam.UserBean> data) {
            super(R.layout.item_man_honors_details_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserTrendsReqParam.UserBean item) {
            ImageView headpho = helper.getView(R.id.item_man_honors_image);
            // Uses the loader without a default image, unlike the gendered defaults in the post
            // rows.
            GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, item.headpho, headpho);
            headpho.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIntentManager.navToOtherUserInfoActivity(mContext, item.userid);
                }
            });
            ((TextView) helper.getView(R.id.item_man_honors_name)).setText(item.nickname);
        }
    }

    /**
     * 打招呼送礼的回调
     */
    private static class SayHelloGiftCallback implements ReqCallback<SayHelloBean.DateBean> {
        /**
         * Kept as an explicit field because the class is static and has no implicit outer
         * reference; it is used for the activity cast and the context fallback.
         */
        final UserTrendsPhotoViewHolder2 holder;
        final TrendsModel item;
        final DrawableCenterButton hiBtn;
        final String userid;

        SayHelloGiftCallback(UserTrendsPhotoViewHolder2 holder, TrendsModel item, DrawableCenterButton hiBtn, String userid) {
            this.holder = holder;
            this.item = item;
            this.hiBtn = hiBtn;
            this.userid = userid;
        }

        @Override
        public void onSuccess(SayHelloBean.DateBean date) {
            // Setting the flag makes later binds show the true icon and makes the next tap show
            // the toast instead of the dialog.
            item.is_say_hello_gift = 1;
            // Patches the button that was passed in directly instead of rebinding the row, so it
            // needs no adapter position.
            hiBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MiChatApplication.getContext(), R.mipmap.dynamic_like_icon_true), null, null, null);
            // Starts the gift animation with the gift data returned by the server; requires
            // holder.mContext to be an AppCompatActivity.
            GiftsService.getInstance().sendGiftAnimation(((AppCompatActivity) holder.mContext).getSupportFragmentManager(), date.gift_url, date.say_msg, userid, date.gift_id, date.gift_name);
        }

        @Override
        public void onFail(int errCode, String msg) {
            // Error code 104 is sent to SendGiftUtil with mode 2, using the application context
            // when the adapter's context is null; every other code only shows the server message
            // as a toast.
            if (errCode == 104) {
                if (holder.mContext != null) {
                    new SendGiftUtil().analysisGiftData(holder.mContext, msg, 2);
                } else {
                    new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), msg, 2);
                }
            } else {
                ToastUtil.showShortToastCenter(msg);
            }
        }
    }
}

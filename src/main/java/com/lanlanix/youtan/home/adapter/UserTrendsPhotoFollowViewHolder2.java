/*
 * Binds a mixed-type feed of trends, banners, a recommended-user strip, a recent-visitor strip and
 * recommended-user cards, choosing the binding by each row's view type. The photo-trend rows
 * handle likes, greetings, locks, the picture grid and a per-row menu for reporting, following and
 * deleting. Clicks call user, friendship and gift services. Their callbacks change the bound model
 * or bean and ask the adapter to rebind that row, so model fields hold each row's state across
 * recycling. Follow changes from the trend menu go out on the default EventBus, and successful
 * unlocks post an UnlockEvent.
 */
package com.lanlanix.youtan.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.common.widget.ninegrid4.MultiImageView;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.FollowRecommendUserBean;
import com.lanlanix.youtan.home.entity.SayHelloBean;
import com.lanlanix.youtan.home.entity.UserVisitBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-type adapter in which each TrendsModel reports its own view type. The constructor maps
 * those type numbers to layouts, and convert binds each row by switching on the same numbers.
 */
public class UserTrendsPhotoFollowViewHolder2 extends BaseMultiItemQuickAdapter<TrendsModel, BaseViewHolder> {
    /**
     * One user service per adapter, used for likes, unlocking and deleting trends.
     */
    private UserService mUserService;
    /**
     * Context the adapter was built with. Click handlers cast it to Activity or AppCompatActivity
     * for chat navigation, greeting dialogs and gift animations, so it must be an activity. The
     * static callback classes read it through their adapter reference.
     */
    Context mContext;
    /**
     * Fragment manager that the report dialog is shown on.
     */
    private FragmentManager mFragmentManager;
    /**
     * Used by the follow and cancelFollow overloads, which call the NoEvent variants. The trend
     * menu creates its own FriendshipService for each request instead.
     */
    private FriendshipService friendshipService = new FriendshipService();

    /**
     * Static, so a single decoration is shared by every adapter instance and every strip. It
     * measures through the application context, so it holds no activity.
     */
    private static RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every child gets 15dp on its right and 17dp above it. At density 3 that is 45px
            // right and 51px top.
            outRect.right = DimenUtil.dp2px(MiChatApplication.getContext(), 15);
            outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 17);
            // Only the first child also gets a 15dp left inset, so the strip opens and closes with
            // the same margin. All later children have a left inset of 0.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 15);
            } else {
                outRect.left = 0;
            }
        }
    };

    /**
     * data may be null. The list passed in is used directly, so changes the caller later makes to
     * it show up after a notify call.
     */
    public UserTrendsPhotoFollowViewHolder2(@Nullable List<TrendsModel> data, Context context, FragmentManager fragmentManager) {
        super(data);
        // These type numbers must match the types the TrendsModel items report. Types 20 and 21
        // get layouts here but have no case in convert, so those rows are shown exactly as
        // inflated.
        addItemType(0, R.layout.item_banner);
        addItemType(1, R.layout.item_trendslist_photo2);
        addItemType(2, R.layout.item_otheruserinfohonorslist);
        addItemType(3, R.layout.item_first_banner_small_big_pic);

        addItemType(18, R.layout.item_recent_browse_user);
        addItemType(19, R.layout.item_recommend_to_you_item);
        addItemType(20, R.layout.item_recommend_to_you);
        addItemType(21, R.layout.layout_no_follow_list);
        this.mContext = context;
        mUserService = new UserService();
        // Keeps the base adapter's backing list as the same list the caller passed in, or an empty one for null.
        mData = data == null ? new ArrayList<>() : data;
        mFragmentManager = fragmentManager;
    }

    /**
     * Runs on every bind of a recycled view. For that reason the branches set visibility, checked
     * state and listeners on both sides of each condition, so nothing from a previously bound
     * trend carries over.
     */
    @Override
    protected void convert(BaseViewHolder bh, TrendsModel item) {
        switch (bh.getItemViewType()) {
            case 3:
                ImageView bannerImgSmall = (ImageView) bh.getView(R.id.item_home_banner_small);
                // The small banner shows the model's smallheadpho as its picture.
                GlideInstance.with(mContext).load(item.smallheadpho).centerCrop().into(bannerImgSmall);
                break;
            case 1:
                // Like button and its count for a photo trend row.
                ShineButton sb_evaluationok = (ShineButton) bh.getView(R.id.sb_evaluationok);
                TextView tv_evaluationok = (TextView) bh.getView(R.id.tv_evaluationok);

                sb_evaluationok.setOnClickListener(v -> {
                    // A locked trend ("Y") only shows the unlock hint. islock must not be null,
                    // because equals is called on it.
                    if (item.islock.equals("Y")) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_like));
                    } else {
                        HashMap<String, String> prop = UmengMobClickAgent.newHashMap("obj_id", item.userid);
                        prop.put("item_id", item.trendid);
                        UmengMobClickAgent.getInstance().OnEvent("dynamic_give_a_like", prop);
                        evaluateTrends(item.trendid);//点赞
                        // The model is updated at once rather than after the server answers, so a
                        // later rebind keeps the liked state. If the request fails, evaluateTrends
                        // only shows a toast and the raised count stays.
                        item.is_up = "1";
                        // evaluationok is a numeric string: "12" becomes "13". A non-numeric value
                        // makes Integer.valueOf throw.
                        item.evaluationok = Integer.valueOf(item.evaluationok) + 1 + "";
                        // Only clickability is turned off here. The checked and disabled state is
                        // applied on the next bind from is_up.
                        bh.getView(R.id.sb_evaluationok).setClickable(false);
                        bh.setText(R.id.tv_evaluationok, item.evaluationok);

                    }
                });
                // A count of "0" shows the like label "点赞" instead of a number.
                tv_evaluationok.setText("0".equals(item.evaluationok) ? "点赞" : item.evaluationok);
                // Once is_up is "1", the button is checked and disabled, so each trend can be
                // liked only once from this list.
                if (!StringUtil.isEmpty(item.is_up) && item.is_up.equals("1")) {
                    sb_evaluationok.setChecked(true);
                    sb_evaluationok.setEnabled(false);
                    sb_evaluationok.setClickable(false);
                } else {
                    sb_evaluationok.setChecked(false);
                    sb_evaluationok.setEnabled(true);
                    sb_evaluationok.setClickable(true);
                }
                bh.setText(R.id.tv_nickname, item.nickname);
                ImageView cirheadpho = bh.getView(R.id.cirheadpho);
                ImageView itemTrendsAuthentication = bh.getView(R.id.item_trends_authentication);
                ImageView itemTrendsAgeImage = bh.getView(R.id.item_trends_age_image);
                View itemTrendsAgeBg = bh.getView(R.id.item_trends_age_bg);

                //处理性别和认证样式
                if ("2".equals(item.gender)) {
                    GlideLoadUtil.getInstance().glideGirlDefault(mContext, item.smallheadpho, cirheadpho);
                    if ("1".equals(item.verify)) {
                        itemTrendsAuthentication.setVisibility(View.VISIBLE);
                    } else if ("4".equals(item.verify)) {
                        itemTrendsAuthentication.setVisibility(View.GONE);
                    } else {
                        itemTrendsAuthentication.setVisibility(View.GONE);
                    }
                    itemTrendsAgeImage.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_lady_icon));
                    itemTrendsAgeBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.pink_bg));
                } else {
                    itemTrendsAgeBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.blue_bg));
                    itemTrendsAgeImage.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_man_icon));
                    itemTrendsAuthentication.setVisibility(View.GONE);
                    GlideLoadUtil.getInstance().glideManDefault(mContext, item.smallheadpho, cirheadpho);
                }

                // dateline is in seconds and is scaled to milliseconds, so 60 becomes 60000 before
                // the relative time is worked out. A non-numeric dateline throws here.
                String time = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(item.dateline) * 1000);
                TextView title = (TextView) bh.getView(R.id.tv_title);
                 // The title is parsed as HTML, with the relative time appended in small grey
                 // text. Any markup in the title is rendered too.
                 title.setText(Html.fromHtml( item.title + "<small><font color='#999999'>   (" + time + ")</font></small>"));

                TextView itemTrendsAge = (TextView) bh.getView(R.id.item_trends_age);

                // An age of "0" hides the age text entirely.
                if ("0".equals(item.age)) {
                    itemTrendsAge.setVisibility(View.GONE);
                } else {
                    itemTrendsAge.setVisibility(View.VISIBLE);
                    itemTrendsAge.setText(item.age);
                }

                cirheadpho.setOnClickListener(v -> {
                    // The other user's info is stored locally only when no record exists yet, so
                    // an existing record is never overwritten before the profile opens.
                    if (OtherUserInfoDB.queryOtherUserInfo(item.userid) == null) {
                        OtherUserInfoDB.saveOtherUserInfo(item.userid, item.convertToOtherUserInfo());
                    }
                    HomeIntentManager.navToOtherUserInfoActivity(mContext, item.userid);
                });
                TextView tv_share = (TextView) bh.getView(R.id.tv_share);
                // Share logs an analytics event with the user and trend ids, then opens the share
                // sheet with the trend's share data.
                tv_share.setOnClickListener(v -> {
                    HashMap<String, String> prop1 = UmengMobClickAgent.newHashMap("obj_id", item.userid);
                    prop1.put("item_id", item.trendid);
                    UmengMobClickAgent.getInstance().OnEvent("dynamic_share", prop1);
                    new BottomShareDialog(mContext, item.share).show();
                });
                View tv_to_chat = bh.getView(R.id.tv_to_chat);

                tv_to_chat.setOnClickListener(view -> {
                    // Chat opens only for a logged-in user. The unread-top call is made first with
                    // a null callback, and the cast below requires mContext to be an Activity.
                    if (!UserLoginHelper.isLogin(mContext)) {
                        return;
                    }
                    OtherUserInfoReqParam OtherUserInfoReqParam = new OtherUserInfoReqParam();
                    OtherUserInfoReqParam.userid = item.userid;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(item.userid, null);
                    ChatIntentManager.navToMiChatActivity((Activity) mContext, OtherUserInfoReqParam);
                });

                DrawableCenterButton dcb_sayhellow = (DrawableCenterButton) bh.getView(R.id.dcb_sayhellow);
                RelativeLayout mRl = (RelativeLayout) bh.getView(R.id.rl_mask);
                //处理自己查看自己动态的逻辑
                if (item.userid.equals(AppConstants.SELF_ID)) {
                    // On the user's own trend, the greeting button and the lock mask are hidden,
                    // the more menu is swapped for a delete icon, and the review status line is
                    // shown.
                    dcb_sayhellow.setVisibility(View.INVISIBLE);
                    mRl.setVisibility(View.GONE);
                    ImageView iv_more = (ImageView) bh.getView(R.id.iv_more);
                    iv_more.setVisibility(View.INVISIBLE);
                    ImageView iv_delete = (ImageView) bh.getView(R.id.iv_delete);
                    iv_delete.setVisibility(View.VISIBLE);
                    // Opens the confirmation dialog for deleting this trend.
                    iv_delete.setOnClickListener(v -> DeleteTrend(item, bh.getAdapterPosition()));

                    TextView tv_reson = (TextView) bh.getView(R.id.tv_reson);
                    // A status of "0" shows the pending text and "2" shows the server's reason.
                    // "1" or any other value hides the line.
                    if ("0".equals(item.status)) {
                        tv_reson.setVisibility(View.VISIBLE);
                        tv_reson.setText(MiChatApplication.getContext().getResources().getString(R.string.pending));
                    } else if ("1".equals(item.status)) {
                        tv_reson.setVisibility(View.INVISIBLE);
                    } else if ("2".equals(item.status)) {
                        tv_reson.setVisibility(View.VISIBLE);
                        tv_reson.setText(item.reason);
                    } else {
                        tv_reson.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // On another user's trend, the greeting button and more menu are visible,
                    // while the status line and delete icon are hidden.
                    dcb_sayhellow.setVisibility(View.VISIBLE);
                    TextView tv_reson = (TextView) bh.getView(R.id.tv_reson);
                    tv_reson.setVisibility(View.INVISIBLE);
                    ImageView iv_delete = (ImageView) bh.getView(com.yalantis.ucrop.R.id.iv_delete);
                    iv_delete.setVisibility(View.GONE);
                    ImageView iv_more = (ImageView) bh.getView(R.id.iv_more);
                    iv_more.setVisibility(View.VISIBLE);
                    // The sheet is rebuilt on every tap, so the follow item's label always matches
                    // the model's current isfollow.
                    iv_more.setOnClickListener(view -> {
                        // Sheet indices follow the order items are added below: 1 is report, 2 is
                        // follow or unfollow, 3 is delete.
                        ActionSheetDialog.OnSheetItemClickListener listener = which -> {
                            switch (which) {
                                case 1:
                                    // Reporting and following both return early when the user is
                                    // not logged in.
                                    if (!UserLoginHelper.isLogin(mContext)) {
                                        return;
                                    }
                                    AccusationUser(item);
                                    break;
                                case 2:
                                    if (!UserLoginHelper.isLogin(mContext)) {
                                        return;
                                    }
                                    // Picks unfollow or follow from isfollow. Each call updates
                                    // isfollow and rebinds the row, but only on success.
                                    if (item.isfollow.equals("Y")) {
                                        cancleFollowUser(item, bh.getAdapterPosition());
                                    } else {
                                        followUser(item, bh.getAdapterPosition());
                                    }
                                    break;
                                case 3:
                                    // Deletes through the debug service and only shows the
                                    // server's answer as a toast. The list itself is not changed
                                    // here.
                                    new DebugService().deleteTrends(item.userid, item.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            ToastUtil.showShortToastCenter(result);
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            ToastUtil.showShortToastCenter(message);
                                        }
                                    });
                                    break;
                            }
                        };
                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                        ActionSheetDialog mActionSheet = actionSheetDialog.builder();
                        mActionSheet.setCancelable(false).
                                setCanceledOnTouchOutside(true).
                                setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel)).
                                addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, listener);
                        // The second item's label depends on isfollow, but both labels arrive at
                        // the listener as index 2.
                        if (item.isfollow.equals("Y")) {
                            mActionSheet.addSheetItem("取消关注", ActionSheetDialog.SheetItemColor.Blue, listener);
                        } else {
                            mActionSheet.addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.follow), ActionSheetDialog.SheetItemColor.Blue, listener);
                        }
                        // The delete item is added only when PersonalFragment.VERIFY is "4", so
                        // index 3 can be picked only then.
                        if ("4".equals(PersonalFragment.VERIFY)) {
                            mActionSheet.addSheetItem(mContext.getString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, listener);
                        }

                        mActionSheet.show();
                    });
                    //是否是锁定状态
                    if (item.islock.equals("Y")) {
                        //动态加载用户layout的宽高，最小宽高为总宽度的1/3;
                        int WIDTH = (DimenUtil.getScreenWidth(mContext) - DimenUtil.dp2px(mContext, 12) * 2 - DimenUtil.dp2px(mContext, 3) * 2) / 3;
                        // WIDTH is one grid cell: the screen width, minus a 12dp margin on each
                        // side and two 3dp gaps, divided by 3. At 1080px and density 3, (1080 − 72
                        // − 18) / 3 = 330px, with three = 9px and six = 18px.
                        int three = DimenUtil.dp2px(mContext, 3);
                        int six = DimenUtil.dp2px(mContext, 6);
                        //只有一张图片时，锁定的时候显示动态的宽高
                        if (item.pictures.size() == 1) {
                            // A single picture gets a fixed 180dp square mask.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimenUtil.dp2px(mContext, 180), DimenUtil.dp2px(mContext, 180));
                            mRl.setLayoutParams(params);
                        } else if (item.pictures.size() == 4) {
                            // Four pictures form a 2×2 grid: two cells plus one gap in each
                            // direction, 330 × 2 + 9 = 669px square in the example.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WIDTH * 2 + three, WIDTH * 2 + three);
                            mRl.setLayoutParams(params);

                        } else if (item.pictures.size() == 2) {
                            // Two pictures form one row of two cells, 669 × 330px in the example.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WIDTH * 2 + three, WIDTH);
                            mRl.setLayoutParams(params);

                        } else if (item.pictures.size() == 3) {
                            // Three pictures fill one row of three cells, 330 × 3 + 18 = 1008px
                            // wide.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WIDTH * 3 + six, WIDTH);
                            mRl.setLayoutParams(params);

                        } else if (item.pictures.size() == 5 || item.pictures.size() == 6) {
                            // Five or six pictures form two rows of three cells, 1008 × 669px.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WIDTH * 3 + six, WIDTH * 2 + three);
                            mRl.setLayoutParams(params);

                        } else if (item.pictures.size() == 7 || item.pictures.size() == 8 || item.pictures.size() == 9) {
                            // Seven to nine pictures form the full 3×3 grid, 1008px square. For
                            // any other count no branch matches, and the mask keeps whatever size
                            // it already had.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WIDTH * 3 + six, WIDTH * 3 + six);
                            mRl.setLayoutParams(params);
                        }
                        // The mask is shown only on other users' locked trends. Own trends hide it
                        // in the branch above.
                        mRl.setVisibility(View.VISIBLE);
                    } else {
                        mRl.setVisibility(View.GONE);
                    }
                }
                // The play icon appears only when isvideo is "1" and the trend is not locked.
                if ("1".equals(item.isvideo) && !item.islock.equals("Y")) {
                    bh.getView(R.id.item_trends_video_play).setVisibility(View.VISIBLE);
                } else {
                    bh.getView(R.id.item_trends_video_play).setVisibility(View.INVISIBLE);
                }

                //处理dcb_sayhellow的事件
                dcb_sayhellow.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MiChatApplication.getContext(), item.is_say_hello_gift == 0 ? R.mipmap.dynamic_like_icon_false : R.mipmap.dynamic_like_icon_true), null, null, null);
                // The greeting icon follows is_say_hello_gift: 0 shows the unsent icon and any
                // other value shows the sent one. Taps are ignored when logged out or when
                // ClickUtil reports a fast repeat.
                dcb_sayhellow.setOnClickListener(v -> {
                    if (!UserLoginHelper.isLogin(mContext)) {
                        return;
                    }
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    sayHello(item, dcb_sayhellow);
                });
                //处理lockhint的事件
                RoundButton rb_lockhint = (RoundButton) bh.getView(R.id.rb_lockhint);
                // The lock hint is shown only when the server sent non-empty text.
                if (!StringUtil.isEmpty(item.lockhint)) {
                    rb_lockhint.setVisibility(View.VISIBLE);
                    rb_lockhint.setText(item.lockhint);
                } else {
                    rb_lockhint.setVisibility(View.GONE);
                }

                //处理nineview事件
                MultiImageView nineView = (MultiImageView) bh.getView(R.id.nine);
                // isSelf is worked out once per bind and captured by the grid's click listener
                // below.
                boolean isSelf = item.userid.equals(AppConstants.SELF_ID);
                nineView.setisLock(item.islock.equals("Y"));
                nineView.setisSelf(isSelf);
                nineView.setTrendid(item.trendid);
                nineView.setList(item.pictures);
                nineView.setOnItemClickListener((view, position) -> {
                    // Own trends always open their media directly. Another user's locked trend
                    // first asks the server to unlock it, and the media opens only in the
                    // callback.
                    if (isSelf) {//如果是自己
                        if (item.pictures.get(position).isvideo.equals("1")) {
                            // Video trends always play the first picture entry's url and cover,
                            // whichever cell was tapped.
                            UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                        } else {
                            UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, true);
                        }
                    } else {
                        if (item.pictures.get(position).isvideo.equals("1")) {
                            if (item.islock.equals("Y")) {
                                // The callback looks up the row's adapter position again when the
                                // answer arrives, rather than using the position at tap time.
                                mUserService.UnlockTrends(item.trendid, new VideoUnlockCallback(this, item, bh));
                            } else {
                                UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                            }
                        } else {
                            if (item.islock.equals("Y")) {
                                // The tapped position is passed along so the preview opens on that
                                // picture once the trend is unlocked.
                                mUserService.UnlockTrends(item.trendid, new PhotoUnlockCallback(this, item, bh, position));
                            } else {
                                UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, false);
                            }
                        }
                    }
                });
                break;
            case 0:
                ImageView bannerImg = (ImageView) bh.getView(R.id.item_home_banner);
                // The large banner shows the no_premission drawable as its placeholder while the
                // image loads.
                GlideInstance.with(mContext).load(item.smallheadpho).placeholder(R.drawable.no_premission).centerCrop().into(bannerImg);
                break;
            case 2:
                RecyclerView recommendRecycler = (RecyclerView) bh.getView(R.id.trends_recommend_recycler);
                // A new layout manager and a new adapter built from recomm_user are set on every
                // bind of this row.
                recommendRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recommendRecycler.setAdapter(new RecommendAdapter(item.recomm_user));
                break;
            case 18:
                // Visitor rows bind only from userVisitBean, and recommended-user rows only from
                // followRecommendUserBean. Neither reads any other field of the model.
                bindCentent(bh, item.userVisitBean);
                break;
            case 19:
                bindBottom(bh, item.followRecommendUserBean);
                break;
        }

    }

    /**
     * Binds one recommended-user card. Its width is a third of the screen width less 60dp: at
     * 1080px and density 3, (1080 − 180) / 3 = 300px.
     */
    private void bindBottom(BaseViewHolder holder, FollowRecommendUserBean.DataBean dataBean) {
        int width = (int) ((DimenUtil.getScreenWidth(MiChatApplication.getContext()) - DimenUtil.dp2px(MiChatApplication.getContext(), 60)) / 3f);
        // The cast to RecyclerView.LayoutParams requires the card to be a direct child of a
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = width;
        holder.itemView.setLayoutParams(layoutParams);

        ImageView userHeadIv = holder.getView(R.id.user_head_iv);
        TextView userNickTv = holder.getView(R.id.user_nick_tv);

        TextView followTv = holder.getView(R.id.follow_tv);

        userNickTv.setText(dataBean.getNickname());

        // Loads the avatar as a bitmap with both memory and full disk caching, falling back to
        // head_default on error.
        GlideInstance.with(mContext).asBitmap()
                .load(dataBean.getHeadpho())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.head_default)
                .into(userHeadIv);

        // Followed users show "已关注" (followed) in white on the true shape. Others show "关注"
        // (follow) in orange 0xFFFF5E2C on the false shape.
        if (dataBean.follow()) {
            followTv.setText("已关注");
            followTv.setTextColor(0xFFFFFFFF);
            followTv.setBackgroundResource(R.drawable.recent_browse_bt_true_shape);
        } else {
            followTv.setText("关注");
            followTv.setTextColor(0xFFFF5E2C);
            followTv.setBackgroundResource(R.drawable.recent_browse_bt_false_shape);
        }

        // After the login and fast-click checks, toggles follow from the bean's current state. The
        // bean and the row change only when the request succeeds.
        followTv.setOnClickListener(v -> {
            if (!UserLoginHelper.isLogin(mContext)) {
                return;
            }
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (dataBean.follow()) {
                cancelFollow(dataBean, holder.getAdapterPosition());
            } else {
                follow(dataBean, holder.getAdapterPosition());
            }
        });

        // Tapping the avatar here opens a chat with this user rather than their profile.
        userHeadIv.setOnClickListener(v -> {
            if (!UserLoginHelper.isLogin(mContext)) {
                return;
            }
            OtherUserInfoReqParam OtherUserInfoReqParam = new OtherUserInfoReqParam();
            OtherUserInfoReqParam.userid = dataBean.getUserid();
            GetUnReadListTopUtils.getInstance().getUnReadTop(dataBean.getUserid(), null);
            ChatIntentManager.navToMiChatActivity((Activity) mContext, OtherUserInfoReqParam);
        });
    }

    /**
     * Binds the recent-visitors strip. The shared decoration is removed before it is added, so
     * rebinding does not stack the insets.
     */
    private void bindCentent(BaseViewHolder holder, UserVisitBean userVisitBean) {
        RecyclerView recentBrowseRecyclerView = holder.getView(R.id.recent_browse_recycler_view);
        RecentBrowseAdapter adapter = new RecentBrowseAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentBrowseRecyclerView.setLayoutManager(layoutManager);
        recentBrowseRecyclerView.removeItemDecoration(itemDecoration);
        recentBrowseRecyclerView.addItemDecoration(itemDecoration);
        recentBrowseRecyclerView.setAdapter(adapter);

        // userVisitBean must not be null, because getData is called on it. Its list goes to the
        // inner adapter before emptiness is checked.
        List<UserVisitBean.DataBean> list = userVisitBean.getData();
        adapter.addList(list);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // A null or empty visitor list shrinks the row to 0×0 instead of removing it, so the outer
        // list's positions stay unchanged.
        if (list == null || list.size() == 0) {
            layoutParams.width = 0;
            layoutParams.height = 0;
        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Follows by id through the NoEvent call and only shows a toast. No model or row changes.
     */
    private void follow(String userId) {
        friendshipService.followUserNoEvent(userId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter("关注成功");
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    /**
     * Unfollows by id through the NoEvent call and only shows a toast. No model or row changes.
     */
    private void cancelFollow(String userId) {
        friendshipService.cancelFollowUserNoEvent(userId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter("取消关注成功");
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    /**
     * Follows a recommended user. On success it sets the bean to "Y" and rebinds the position
     * captured when the card was tapped, so the label switches to followed.
     */
    private void follow(FollowRecommendUserBean.DataBean dataBean, int adapterPosition) {
        friendshipService.followUserNoEvent(dataBean.getUserid(), new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter("关注成功");
                dataBean.setIsFollow("Y");
                notifyItemChanged(adapterPosition);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    /**
     * Unfollows a recommended user. On success it sets the bean to "N" and rebinds the position
     * captured when the card was tapped.
     */
    private void cancelFollow(FollowRecommendUserBean.DataBean dataBean, int adapterPosition) {
        friendshipService.cancelFollowUserNoEvent(dataBean.getUserid(), new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter("取消关注成功");
                dataBean.setIsFollow("N");
                notifyItemChanged(adapterPosition);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    /**
     * Adapter for the horizontal recommended-user strip. Each avatar opens that user's profile.
     */
    private class RecommendAdapter extends BaseQuickAdapter<UserTrendsReqParam.UserBean, BaseViewHolder> {

        RecommendAdapter(List<UserTrendsReqParam.UserBean> vaule) {
            super(R.layout.item_man_honors_details_item, vaule);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserTrendsReqParam.UserBean item) {
            ImageView item_man_honors_image = helper.getView(R.id.item_man_honors_image);
            GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, item.headpho, item_man_honors_image);
            item_man_honors_image.setOnClickListener(v -> {
                HomeIntentManager.navToOtherUserInfoActivity(mContext, item.userid);
            });
            helper.setText(R.id.item_man_honors_name, item.nickname);
        }
    }

    /**
     * A null model does nothing. With is_say_hello_gift at 0, it shows a confirmation dialog and
     * sends a greeting gift on confirm. Otherwise it reports that the user was already greeted
     * today, saying "him" when the own sex is "2" and "her" otherwise.
     */
    private void sayHello(TrendsModel model, DrawableCenterButton dcb_sayhellow) {
        if (model == null)
            return;
        if (model.is_say_hello_gift == 0) {
            final MomoDialog dialog = new MomoDialog();
            dialog.setOnClickListener(() -> {
                String manId = model.userid;
                // The gift request carries the source tag "dynamic". SayHelloGiftCallback updates
                // the flag and the button's icon on success.
                GiftsService.getInstance().giftSayHello(manId, "dynamic", new SayHelloGiftCallback(this, model, dcb_sayhellow, manId));
            });
            // The dialog is shown on the activity's own fragment manager, so mContext must be an
            // AppCompatActivity.
            dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "MomoDialog");
        } else {
            ToastUtil.showShortToastCenter("今天你已经搭讪过" + ("2".equals(AppConstants.SELF_SEX) ? "他" : "她") + "了哦");
        }
    }

    /**
     * Sends a like with "Y". Success is ignored because the click handler has already updated the
     * model and the view, while failure shows the server message.
     */
    private void evaluateTrends(String trendid) {
        mUserService.evaluationTrend(trendid, "Y", new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //取消关注用户
    private void cancleFollowUser(TrendsModel data, int pos) {
        // Unfollows from the trend menu. On success it sets isfollow to "N", rebinds the position
        // captured when the sheet item was chosen, and posts a follow event with false.
        FriendshipService followService = new FriendshipService();
        followService.cancelFollowUser(data.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
                data.isfollow = "N";
                notifyItemChanged(pos);
                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, false));
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    //关注用户
    public void followUser(TrendsModel data, int pos) {
        // Shows a progress dialog that both the success path and the failure path close.
        ProgressDialogUtils.showProgressDialog2(mContext, MiChatApplication.getContext().getResources().getString(R.string.loading));
        FriendshipService followService = new FriendshipService();
        followService.followUser(data.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.followed));
                // The model is updated before the rebind, so the menu built on the next tap offers
                // unfollow. The follow event then carries the user id and true.
                data.isfollow = "Y";
                notifyItemChanged(pos);
                ProgressDialogUtils.closeProgressDialog();
                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, true));
            }

            @Override
            public void onFail(int code, String message) {
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    //举报用户
    private void AccusationUser(TrendsModel item) {
        // Locked trends cannot be reported and show the unlock hint instead. Otherwise the report
        // dialog receives the user id, "2" and the trend id.
        if (item.islock.equals("Y")) {
            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_report));
        } else {
            AccusationDialog accusationUserDialog = new AccusationDialog(item.userid, "2", item.trendid);
            accusationUserDialog.show(mFragmentManager);
        }
    }

    //刪除趋势
    private void DeleteTrend(TrendsModel item, int pos) {
        // Confirmation dialog. Cancel does nothing, and setCancelable(false) is applied before it
        // is shown.
        AlertDialog alert2 = new AlertDialog(mContext).builder();
        alert2.setMsg(MiChatApplication.getContext().getResources().getString(R.string.delete_status));
        alert2.setPositiveButton(MiChatApplication.getContext().getResources().getString(R.string.ok), v -> {
            // The deletion only starts after the user confirms. The closure receives the trend
            // itself, so its row is found again when the answer comes.
            mUserService.deleteTrend(item.trendid, new DeleteTrendCallback(this, item));
        });
        alert2.setNegativeButton(MiChatApplication.getContext().getResources().getString(R.string.cancel), v -> {
        });
        alert2.setCancelable(false);
        alert2.show();
    }

    /**
     * Answer to unlocking a video trend. On success it clears the lock, rebinds the row at its
     * current position, posts an UnlockEvent and plays the first media entry. On failure, only
     * while still logged in, it passes the message to SendGiftUtil with 0.
     */
    private static class VideoUnlockCallback implements ReqCallback<String> {
        final UserTrendsPhotoFollowViewHolder2 holder;
        final TrendsModel item;
        final BaseViewHolder helper;

        VideoUnlockCallback(UserTrendsPhotoFollowViewHolder2 holder, TrendsModel item,
                BaseViewHolder helper) {
            this.holder = holder;
            this.item = item;
            this.helper = helper;
        }

        @Override
        public void onSuccess(String result) {
            item.islock = "N";
            holder.notifyItemChanged(helper.getAdapterPosition());
            EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
            UserIntentManager.navToVideoPlayerActivity(holder.mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
        }

        @Override
        public void onFail(int code, String message) {
            if (!UserLoginHelper.isLogin(holder.mContext)) {
                return;
            }
            new SendGiftUtil().analysisGiftData(holder.mContext, message, 0);
        }
    }

    /**
     * Answer to unlocking a photo trend. It keeps the tapped picture position so that, after the
     * lock is cleared, the row rebound and the UnlockEvent posted, the preview opens on that
     * picture. Failure is handled as for video.
     */
    private static class PhotoUnlockCallback implements ReqCallback<String> {
        final UserTrendsPhotoFollowViewHolder2 holder;
        final TrendsModel item;
        final BaseViewHolder helper;
        final int position;

        PhotoUnlockCallback(UserTrendsPhotoFollowViewHolder2 holder, TrendsModel item,
                BaseViewHolder helper, int position) {
            this.holder = holder;
            this.item = item;
            this.helper = helper;
            this.position = position;
        }

        @Override
        public void onSuccess(String result) {
            item.islock = "N";
            holder.notifyItemChanged(helper.getAdapterPosition());
            EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
            UserIntentManager.navToTrendPhoPrevierActivity(holder.mContext, item.pictures, position, false);
        }

        @Override
        public void onFail(int code, String message) {
            if (!UserLoginHelper.isLogin(holder.mContext)) {
                return;
            }
            new SendGiftUtil().analysisGiftData(holder.mContext, message, 0);
        }
    }

    /**
     * Answer to a greeting gift. Success marks the model as greeted and sets the button's icon
     * directly without a rebind, then starts the gift animation on the activity's fragment
     * manager.
     */
    private static class SayHelloGiftCallback implements ReqCallback<SayHelloBean.DateBean> {
        final UserTrendsPhotoFollowViewHolder2 holder;
        final TrendsModel item;
        final DrawableCenterButton button;
        final String userid;

        SayHelloGiftCallback(UserTrendsPhotoFollowViewHolder2 holder, TrendsModel item,
                DrawableCenterButton button, String userid) {
            this.holder = holder;
            this.item = item;
            this.button = button;
            this.userid = userid;
        }

        @Override
        public void onSuccess(SayHelloBean.DateBean dateBean) {
            item.is_say_hello_gift = 1;
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MiChatApplication.getContext(), R.mipmap.dynamic_like_icon_true), null, null, null);
            GiftsService.getInstance().sendGiftAnimation(((AppCompatActivity)holder.mContext).getSupportFragmentManager(), dateBean.gift_url, dateBean.say_msg, userid, dateBean.gift_id, dateBean.gift_name);
        }

        @Override
        public void onFail(int i, String s) {
            // Code 104 passes the message to SendGiftUtil with 2, using the application context
            // when the adapter has none. Any other code just shows the message as a toast.
            if (i == 104){
                if (holder.mContext != null){
                    new SendGiftUtil().analysisGiftData(holder.mContext, s, 2);
                }else {
                    new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), s, 2);
                }
            }else {
                ToastUtil.showShortToastCenter(s);
            }
        }
    }

    /**
     * Result of a delete request; the deleted trend is captured when the request starts.
     */
    private static class DeleteTrendCallback implements ReqCallback<String> {
        final UserTrendsPhotoFollowViewHolder2 holder;
        final TrendsModel item;

        DeleteTrendCallback(UserTrendsPhotoFollowViewHolder2 holder, TrendsModel item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onSuccess(String result) {
            // Removes the trend where it is now, so a list that shifted while the request ran
            // loses this trend and no other.
            holder.remove(holder.getData().indexOf(item));
            holder.notifyDataSetChanged();
        }

        @Override
        public void onFail(int code, String message) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            ToastUtil.showToast(holder.mContext, message, 0).show();
        }
    }
}

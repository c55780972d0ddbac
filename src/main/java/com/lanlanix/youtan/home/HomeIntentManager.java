/*
 * Static helpers that build Intents and start screens, putting the extras each target reads under
 * fixed keys. Several helpers branch on global state: AppConstants.IS_MI, the visitor-open status
 * from UserLoginHelper, the session user id, and AppConstants.SELF_SEX and SELF_ID. Helpers that
 * take no Context launch from the application context and add FLAG_ACTIVITY_NEW_TASK, which
 * Android requires when starting an activity outside an activity context. The extra keys are a
 * contract with each target screen, so renaming one means changing the reading side too.
 */
package com.lanlanix.youtan.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quatetia.DebugMainActivity;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ui.activity.SeeLocationActivity;
import com.lanlanix.youtan.common.activity.CommonPermissionDialog;
import com.lanlanix.youtan.common.activity.CommonSystemDialog;
import com.lanlanix.youtan.common.activity.SayHellowActivity;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.douyin.OtherUserInfoActivity;
import com.lanlanix.youtan.home.entity.RandSendUserBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.activity.AccusationUserActivity;
import com.lanlanix.youtan.home.ui.activity.BannerActivity;
import com.lanlanix.youtan.home.ui.activity.FastActivity;
import com.lanlanix.youtan.home.ui.activity.FastVipActivity;
import com.lanlanix.youtan.home.ui.activity.GiftShopActivity;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.home.ui.activity.MedalInfoActivity;
import com.lanlanix.youtan.home.ui.activity.MedalInfoManActivity;
import com.lanlanix.youtan.home.ui.activity.MissCallActivity;
import com.lanlanix.youtan.home.ui.activity.MyselfUserInfoActivity;
import com.lanlanix.youtan.home.ui.activity.OtherUserGiftsActivity;
import com.lanlanix.youtan.home.ui.activity.PersonalTailorGiftActivity;
import com.lanlanix.youtan.home.ui.activity.RandSendUserActivity;
import com.lanlanix.youtan.home.ui.activity.TailorGiftCompileActivity;
import com.lanlanix.youtan.home.ui.fragment.FollowDialog;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.ui.activity.ChooseSexActivity;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.ui.activity.AboutActivity;
import com.lanlanix.youtan.personal.ui.activity.TrendsActivity;
import com.lanlanix.youtan.push.system.PushManager;
import com.lanlanix.youtan.utils.SPUtil;

public class HomeIntentManager {
    /**
     * 跳转到HomeActivity
     */
    public static void navToHomeActivity(Context context, int location) {
        // With IS_MI set, it calls SettingService.getSayList and opens DebugMainActivity.
        // Otherwise it binds the push id and opens HomeActivity2. Both paths pass location as an
        // int extra.
        if (AppConstants.IS_MI) {

            new SettingService().getSayList();

            Intent intent = new Intent(context, DebugMainActivity.class);
            // finishActivity on the application object runs before the new screen starts, on both
            // branches.
            MiChatApplication.getContext().finishActivity();
            Bundle bundle = new Bundle();
            intent.putExtra("location", location);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else {
            PushManager.bindPushId();
            Intent intent = new Intent(context, HomeActivity2.class);
            MiChatApplication.getContext().finishActivity();
            Bundle bundle = new Bundle();
            intent.putExtra("location", location);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void navToHomeActivitySv(Context context, int location) {

        // Same as the non-IS_MI branch of navToHomeActivity, but the push id is not bound.
        Intent intent = new Intent(context, HomeActivity2.class);
        MiChatApplication.getContext().finishActivity();
        Bundle bundle = new Bundle();
        intent.putExtra("location", location);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 携带系统参数跳转到HomeActivity2
     */
    public static void navToHomeActivity2(Context context, final int location, SysParamBean data) {
        // Unlike the other home helpers, this one does not call finishActivity. Because data goes
        // through putExtra, SysParamBean must be Parcelable or Serializable.
        Intent intent = new Intent(context, HomeActivity2.class);
        Bundle bundle = new Bundle();
        intent.putExtra("location", location);
        intent.putExtra("data", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到LoginActivity，开放游客模式时直接进入HomeActivity2
     */
    public static void navToLoginActivity(final Context context, String hasBindMode, String sex) {

        // IS_MI always leads to LoginActivity. Otherwise, an open visitor mode skips login, binds
        // the push id and opens HomeActivity2 with the same hasbindmode and sex extras.
        if (AppConstants.IS_MI) {
            Intent intent = new Intent(context, LoginActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("hasbindmode", hasBindMode);
            intent.putExtra("sex", sex);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            if (UserLoginHelper.getVisitorOpenStatus()) {

                PushManager.bindPushId();

                Intent intent = new Intent(context, HomeActivity2.class);
                Bundle bundle = new Bundle();
                intent.putExtra("hasbindmode", hasBindMode);
                intent.putExtra("sex", sex);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("hasbindmode", hasBindMode);
                intent.putExtra("sex", sex);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到FastActivity
     */
    public static void navToFastActivity(Context context, String data, String title, String subTitle, int more) {
        Intent intent;
        // A more value of 0 selects FastVipActivity and any other value selects FastActivity; more
        // is also passed on as an extra. The new-task flag lets callers pass a non-activity
        // context.
        if (more == 0) {
            intent = new Intent(context, FastVipActivity.class);
        } else {
            intent = new Intent(context, FastActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("more", more);
        bundle.putString("title", title);
        bundle.putString("data", data);
        bundle.putString("subtitle", subTitle);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到礼物商店
     */
    public static void navtoGiftShopActivity(Context context, String mode, String immode, String from, String t, String timetype,String fromUserId) {
        // Parameter names differ from the keys: from is stored as "userid", t as "type" and
        // fromUserId as "fromuserid".
        Intent intent = new Intent(context, GiftShopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode);
        bundle.putString("immode", immode);
        bundle.putString("userid", from);
        bundle.putString("type", t);
        bundle.putString("timetype", timetype);
        bundle.putString("fromuserid", fromUserId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到选性别的界面
     */
    public static void navToChooseSexActivity(Context context) {
        Intent intent = new Intent(context, ChooseSexActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 从首页点击头像，跳转到OtherUserInfoActivity，自己则跳转到自己的个人资料
     *
     * @param context
     */
    public static void navToOtherUserInfoActivity(Context context, String userid) {
        Intent intent = null;
        // userid must not be null, because equals is called on it. The session user is sent to
        // navToMyselfUserInfoActivity, and the method returns early.
        if (userid.equals(UserSession.getUserid())) {
            navToMyselfUserInfoActivity(context, UserSession.getUserid());
            return;
        } else if (new SPUtil("sys_setting").getString("guardswitch", "N").equals("Y")) {
            intent = new Intent(context, OtherUserInfoActivity.class);
        } else {
            intent = new Intent(context, OtherUserInfoActivity.class);
        }
        intent.putExtra("userid", userid);
        if (AppConstants.IS_MI) {

        } else {
            context.startActivity(intent);
        }
    }


    /**
     * 跳转到自己的个人资料
     *
     * @param context
     * @param id
     */
    public static void navToMyselfUserInfoActivity(Context context, String id) {
        // The id goes under "userid", the key the other profile helpers also use.
        Intent intent = new Intent(context, MyselfUserInfoActivity.class);
        intent.putExtra("userid", id);
        context.startActivity(intent);
    }


    /**
     * 跳转到查看位置界面
     *
     * @param context
     */
    public static void navToSeeLocationActivity(Context context, String location, int i) {
        // The int i is passed unchanged as the "isSelf" extra.
        Intent intent = new Intent(context, SeeLocationActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("isSelf", i);
        context.startActivity(intent);
    }

    /**
     * 从首页点击头像，跳转到OtherUserInfoActivity，自己则跳转到自己的个人资料
     *
     * @param context
     * @param reqParam
     */
    public static void navToOtherUserInfoActivity(Context context, OtherUserInfoReqParam reqParam) {
        Intent intent = null;
        // Routing matches the String overload, but the whole reqParam travels as the Parcelable
        // "otheruserinfo" in place of a userid extra. Both reqParam and its userid must be
        // non-null.
        if (reqParam.userid.equals(UserSession.getUserid())) {
            navToMyselfUserInfoActivity(context, reqParam.userid);
            return;
        } else if (new SPUtil("sys_setting").getString("guardswitch", "N").equals("Y")) {
            intent = new Intent(context, OtherUserInfoActivity.class);
        } else {
            intent = new Intent(context, OtherUserInfoActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("otheruserinfo", reqParam);
        intent.putExtras(bundle);
        if (AppConstants.IS_MI) {

        } else {
            context.startActivity(intent);
        }

    }

    /**
     * 从首页点击头像封面，跳转到BannerActivity
     *
     * @param context
     * @param other
     * @param cover the picture the banner shows; tapping it opens the user's trends
     */
    public static void navToOtherUserInfoPhoto(Context context, String other, String cover) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra("imageUrl", cover);
        intent.putExtra("url", "in://usertrend?userid=" + other);
        context.startActivity(intent);
    }

    /**
     * 从首页点击接收礼物，跳转到OtherUserGiftsActivity
     *
     * @param context
     * @param other
     */
    public static void navToOtherUserInfoGifts(Context context, String other, String type) {
        Intent intent = new Intent(context, OtherUserGiftsActivity.class);
        // type is forwarded as given, next to the user id.
        intent.putExtra("userid", other);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 从首页点击接收勋章，根据自己的性别跳转到MedalInfoActivity或MedalInfoManActivity
     *
     * @param context
     * @param other
     */
    public static void navToOtherUserInfoHonors(Context context, final String other) {
        Intent intent;
        // The target depends on both the viewer's sex and whose medals are shown. With SELF_SEX
        // "2", the viewer's own medals open MedalInfoActivity and anyone else's open
        // MedalInfoManActivity; for any other sex the mapping is reversed. SELF_ID must be
        // non-null because equals is called on it. The key is "userId", unlike the "userid" used
        // elsewhere.
        if ("2".equals(AppConstants.SELF_SEX)) {
            if (AppConstants.SELF_ID.equals(other)) {
                intent = new Intent(context, MedalInfoActivity.class);
                intent.putExtra("userId", other);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MedalInfoManActivity.class);
                intent.putExtra("userId", other);
                context.startActivity(intent);
            }
        } else {
            if (AppConstants.SELF_ID.equals(other)) {
                intent = new Intent(context, MedalInfoManActivity.class);
                intent.putExtra("userId", other);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MedalInfoActivity.class);
                intent.putExtra("userId", other);
                context.startActivity(intent);
            }
        }


    }

    /**
     * 从首页点击动态，跳转到TrendsActivity
     *
     * @param context
     * @param other
     */
    public static void navToOtherUserInfoThends(Context context, String other) {
        Intent intent = new Intent(context, TrendsActivity.class);
        // TrendsActivity reads the user id under "userid".
        intent.putExtra("userid", other);
        context.startActivity(intent);
    }

    /**
     * 跳转到AccusationUserActivity
     *
     * @param context
     * @param otherID
     */
    public static void navToAccusationUser(Context context, String otherID) {
        Intent intent = new Intent(context, AccusationUserActivity.class);
        // The reported user's id goes under "userid".
        intent.putExtra("userid", otherID);
        context.startActivity(intent);
    }

    /**
     * 跳转到 RandSendUserActivity
     *
     * @param context
     * @param mRandSendUserBean
     */
    public static void navToRandSendUser(Context context, RandSendUserBean mRandSendUserBean) {
        Intent intent = new Intent(context, RandSendUserActivity.class);
        Bundle bundle = new Bundle();
        // The key comes from RandSendUserActivity itself, so both sides share one constant.
        bundle.putParcelable(RandSendUserActivity.RANDSENDUSERLIST, mRandSendUserBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到SayHellowActivity
     *
     * @param context
     * @param userId
     * @param nickName
     * @param headImgUrl
     */
    public static void navToSayhellowActivity(Context context, String userId, String nickName, String headImgUrl) {
        Intent intent = new Intent(context, SayHellowActivity.class);
        // The keys are constants of SayHellowActivity, keeping writer and reader in step.
        intent.putExtra(SayHellowActivity.USER_ID, userId);
        intent.putExtra(SayHellowActivity.NICKNAME, nickName);
        intent.putExtra(SayHellowActivity.HEADPHO_URL, headImgUrl);
        context.startActivity(intent);

    }

    /**
     * 跳转到 CommonPermissionDialog
     *
     * @param hintContent
     */
    public static void navToCommonPermissionActivity(String hintContent, String permissionType, String hintTitle) {
        // Needs no caller Context: it launches from the application context with the three hint
        // values keyed by name.
        Intent intent = new Intent(MiChatApplication.getContext(), CommonPermissionDialog.class);
        intent.putExtra("hintTitle", hintTitle);
        intent.putExtra("hintContent", hintContent);
        intent.putExtra("permissionType", permissionType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);

    }

    /**
     * 跳转到 CommonSystemDialog
     *
     * @param content
     */
    public static void navToCommonActivity(String content) {
        Intent intent = new Intent(MiChatApplication.getContext(), CommonSystemDialog.class);
        // The key constant is defined on CommonSystemDialog.
        intent.putExtra(CommonSystemDialog.intentKey, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }


    /**
     * 跳转到 FollowDialog
     *
     * @param userId
     */
    public static void navToFollowActivity(String userId) {
        // FollowDialog is started as an activity, with the user id under "userid".
        Intent intent = new Intent(MiChatApplication.getContext(), FollowDialog.class);
        intent.putExtra("userid", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }


    /**
     * 跳到关于我们界面
     */

    public static void navtoAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳到未接来电界面
     */
    public static void navtoMissCallActivity() {
        try {
            // A null list returns without starting anything, and an empty list starts nothing
            // either.
            if (MiChatApplication.missCallRecordBeanList == null)
                return;
            if (MiChatApplication.missCallRecordBeanList.size() > 0) {
                // Started from the application context, so in a new task; any exception is
                // caught and only printed.
                Intent intent = new Intent(MiChatApplication.getContext(), MissCallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MiChatApplication.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到私人定制礼物界面
     *
     * @param context
     */
    public static void navtoTailorGiftActivity(Context context) {
        Intent intent = new Intent(context, PersonalTailorGiftActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到私人定制礼物编辑界面
     *
     * @param context
     */
    public static void navtoTailorGiftCompileActivity(Context context, int tailorGift, int giftPrice, int giftId, String giftName, String 
            giftUrl, String giftMode) {
        // The integer values are stored with putInt, so the target must read them with getInt.
        // giftMode is stored under the lowercase key "giftmode".
        Intent intent = new Intent(context, TailorGiftCompileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tailorGift", tailorGift);
        bundle.putInt("giftPrice", giftPrice);
        bundle.putInt("giftId", giftId);
        bundle.putString("giftName", giftName);
        bundle.putString("giftUrl", giftUrl);
        bundle.putString("giftmode", giftMode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}

/*
 * Static helpers for the personal-area screens, each building an Intent and starting it from the
 * caller's Context or Activity. They hold no state. Each target screen reads its arguments back
 * from the extras, under string keys or key constants declared on the target activity, so the keys
 * must match on both sides. Overloads that take an Activity and a requestCode use
 * startActivityForResult, which sends the screen's result to that activity's onActivityResult.
 * navToIntermalActivity and navToPayMoneyActivityH5 start web pages instead. The first resolves
 * its screen by intent action and falls back to PaseJsonData.parseWebViewTag when no activity
 * matches.
 */
package com.lanlanix.youtan.personal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.activity.FaceAuthActivity;
import com.lanlanix.youtan.common.activity.FaceAuthResultActivity;
import com.lanlanix.youtan.common.activity.PayWebActivity;
import com.lanlanix.youtan.common.activity.VideoPlayer3;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.ui.activity.PhotoPreViewActivity2;
import com.lanlanix.youtan.home.ui.activity.TrendsPhoPreViewActivity;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.entity.VipPricesBean;
import com.lanlanix.youtan.personal.entity.VipProductsBean;
import com.lanlanix.youtan.personal.model.CommodityBean;
import com.lanlanix.youtan.personal.model.PhotoModel;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.ui.activity.AddTrendsActivity;
import com.lanlanix.youtan.personal.ui.activity.DenialListActivity;
import com.lanlanix.youtan.personal.ui.activity.FeedbackActivity;
import com.lanlanix.youtan.personal.ui.activity.HeadPhoPreviewActivity;
import com.lanlanix.youtan.personal.ui.activity.HelpAndFeedActivity;
import com.lanlanix.youtan.personal.ui.activity.MyAccessActivity;
import com.lanlanix.youtan.personal.ui.activity.MyPhotoActivity;
import com.lanlanix.youtan.personal.ui.activity.PayMoneyActivity;
import com.lanlanix.youtan.personal.ui.activity.PayOrderInfoActivity;
import com.lanlanix.youtan.personal.ui.activity.SetUserInfoActivity;
import com.lanlanix.youtan.personal.ui.activity.SingleHeadPhoPreviewActivity;
import com.lanlanix.youtan.personal.ui.activity.SystemSettingActivity2;
import com.lanlanix.youtan.personal.ui.activity.TrendsActivity;
import com.lanlanix.youtan.personal.ui.activity.VipActivity;
import com.lanlanix.youtan.personal.ui.activity.VipChooseTimeActivity;
import com.lanlanix.youtan.personal.ui.activity.VipPayActivity;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人模块页面管理类
 *
 */
public class UserIntentManager {

    /**
     * 跳转到 权限设置 页面
     *
     * @param context
     */
    public static void navToAccessActivit(final Context context) {
        Intent intent = new Intent(context, MyAccessActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到 意见反馈 页面
     *
     * @param context
     */
    public static void navToFeedBackActivit(final Context context) {
        // The AppConstants.IS_MI flag picks the screen. When it is set, FeedbackActivity is
        // started directly; otherwise HelpAndFeedActivity's companion start helper is used.
        if (AppConstants.IS_MI) {
            Intent intent = new Intent(context, FeedbackActivity.class);
            context.startActivity(intent);
        } else {
            HelpAndFeedActivity.Companion.start(context);
        }
    }


    /**
     * 跳转到 拒绝的小伙伴列表 页面
     *
     * @param context
     */
    public static void navToDenialList(Context context) {
        Intent intent = new Intent(context, DenialListActivity.class);
        context.startActivity(intent);
    }

    public static void navToSetUserInfo(Context context, boolean needreturn) {
        Intent intent = new Intent(context, SetUserInfoActivity.class);
        Bundle bundle = new Bundle();
        // SetUserInfoActivity reads this boolean under the same "needreturn" key, so the key must
        // change in both places together.
        bundle.putBoolean("needreturn", needreturn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void navToSystemSetting(final Context context) {
        Intent intent = new Intent(context, SystemSettingActivity2.class);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param setNotifyActivityType Notify中跳转到设置页
     */
    public static void navToSystemSetting(final Context context, int setNotifyActivityType) {
        // The one-argument overload sends no "type" extra, so the settings screen then sees
        // whatever default it reads for a missing key.
        Intent intent = new Intent(context, SystemSettingActivity2.class);
        intent.putExtra("type", setNotifyActivityType);
        context.startActivity(intent);
    }

    /**
     * 我的相册
     *
     * @param context
     */
    public static void navToMyPhotoActivity(final Context context) {
        Intent intent = new Intent(context, MyPhotoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 动态个人页面图片预览
     *
     * @param context
     */
    public static void navToTrendPhoPrevierActivity(final Context context, List<TrendsModel.PicturesBean> dataList, int currentItem, boolean isSelf) {
        Intent intent = new Intent(context, TrendsPhoPreViewActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires the list to be a Serializable implementation such as ArrayList; any
        // other List type throws ClassCastException here.
        bundle.putSerializable("TRENDSPHOTO_INFO", (Serializable) dataList);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void navToPhotoPreviewActivity2(final Context context, String userid, List<PhotoModel> dataList, int currentItem, boolean isSelf) {
        Intent intent = new Intent(context, PhotoPreViewActivity2.class);
        Bundle bundle = new Bundle();
        // The same Serializable cast applies, and "userid" tells the preview whose photos are
        // shown.
        bundle.putSerializable("PHOTO_INFO", (Serializable) dataList);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        bundle.putString("userid", userid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void navToPhotoPreviewActivity2(final Activity activity, String userid, List<PhotoModel> dataList, int currentItem, boolean isSelf, int requestCode) {
        Intent intent = new Intent(activity, PhotoPreViewActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PHOTO_INFO", (Serializable) dataList);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        bundle.putString("userid", userid);
        intent.putExtras(bundle);
        // Unlike the Context overload, this one returns the preview's result to the activity with
        // the given requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 用户主页头像预览
     *
     * @param context
     */
    public static void navToHeadphoPreviewActivity(final Context context, List<String> userHeadphoUrl, int currentItem) {
        Intent intent = new Intent(context, HeadPhoPreviewActivity.class);
        // putStringArrayListExtra needs an ArrayList, so passing any other List implementation
        // throws ClassCastException at this cast.
        intent.putStringArrayListExtra("userHeadphoUrl", (ArrayList<String>) userHeadphoUrl);
        intent.putExtra("currentItem", currentItem);
        context.startActivity(intent);
    }

    /**
     *  匹配页面的单头像预览
     * @param context
     * @param userHeadphoUrl
     */
    public static void navToSingleHeadphoPreviewActivity(final Context context,String userHeadphoUrl) {
        Intent intent = new Intent(context, SingleHeadPhoPreviewActivity.class);
        // The key is the same as in the multi-photo preview, but here it holds one URL string
        // rather than a list.
        intent.putExtra("userHeadphoUrl", userHeadphoUrl);
        context.startActivity(intent);
    }

    /**
     * 跳转到动态页面
     *
     * @param userid
     * @param context
     */
    public static void navToTrendsActivity(String userid, Context context) {
        Intent intent = new Intent(context, TrendsActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    /**
     * 视频播放
     *
     * @param context
     * @param url
     * @param picUrl
     */
    public static void navToVideoPlayerActivity(final Context context, final String url, final String picUrl) {
        Intent intent = new Intent(context, VideoPlayer3.class);
        intent.putExtra("url", url);
        // The cover image URL travels under "cover", not under a key named after the parameter.
        intent.putExtra("cover", picUrl);
        context.startActivity(intent);
    }

    /**
     * 跳转H5
     *
     * @param isInterlnalUrl
     * @param url
     * @param title
     * @param rightTitle
     * @param rightUrl
     * @param context
     */
    public static void navToIntermalActivity(final Context context, final boolean isInterlnalUrl, final String url, final String title, final String rightTitle, final String rightUrl) {
        // Internal links are launched by an implicit intent whose action string
        // CheckValidUtil.getNavUrl derives from the URL. External links open a web screen matched
        // by an action built from the package name.
        if (isInterlnalUrl) {
            Intent internalintent = new Intent();
            // The session is initialised before the id is read, and a null id is sent as an empty
            // string, so the target never gets a null "userid".
            UserSession.initSession();
            String userid = UserSession.getUserid();
            internalintent.putExtra("userid", userid == null ? "" : userid);
            internalintent.putExtra("title", title);
            internalintent.setAction(CheckValidUtil.getNavUrl(url));
            try {
                // When no component declares the derived action, startActivity throws
                // ActivityNotFoundException, and the URL is handed to parseWebViewTag instead.
                context.startActivity(internalintent);
            } catch (ActivityNotFoundException e) {
                PaseJsonData.parseWebViewTag(url, context);
            }
        } else {
            try {
                Intent intent = new Intent();
                // The action is the package name followed by ".intent.action.webActivity", so it
                // resolves only to a component declaring that action.
                intent.setAction(MiChatApplication.getContext().getPackageName() + ".intent.action.webActivity");
                Bundle bundle = new Bundle();
                bundle.putString("URI", url);
                bundle.putString("title", title);
                // The same "isH5Pay=isH5Pay" marker is sent by navToPayMoneyActivityH5 under the
                // same "wx_pay" key.
                bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                intent.putExtra("righttitle", rightTitle);
                intent.putExtra("righturl", rightUrl);
                // FLAG_ACTIVITY_NEW_TASK lets this start work when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // putExtras merges the bundle into the extras already set, so "righttitle" and
                // "righturl" put directly on the intent are kept.
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                PaseJsonData.parseWebViewTag(url, context);
            }
        }
    }

    /**
     * 发送动态
     *
     * @param activity
     * @param requestCode
     */
    public static void navToAddTrendsActivity(Activity activity, int requestCode) {
        /**
         * 友盟统计添加动态
         * */
        UmengMobClickAgent.getInstance().OnEvent("dynamic_send");
        // The analytics event above is sent each time this method runs, before the screen is
        // started.
        Intent intent = new Intent(activity, AddTrendsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到订单详情页
     *
     * @param productsBean
     * @param context
     */
    public static void navToPayOrderInfoActivity(CommodityBean.DataBean.ProductsBean productsBean, Context context) {
        Intent intent = new Intent(context, PayOrderInfoActivity.class);
        // The bean travels as a single extra under "productsBean", and PayOrderInfoActivity must
        // read it back with the same key.
        intent.putExtra("productsBean", productsBean);
        context.startActivity(intent);
    }

    public static void navToPayMoneyActivityH5(final Context context) {
        // The coin page URL comes from the "sys_setting" preferences. If it is missing or empty,
        // the method returns without starting anything, so callers get no feedback in that case.
        SPUtil spUtil = new SPUtil("sys_setting");
        String COIN_WEB_URL = spUtil.getString("COIN_WEB_URL", "");
        if (!StringUtil.isEmpty(COIN_WEB_URL)) {
            Intent intent = new Intent(context, PayWebActivity.class);
            // The URL is put directly on the intent, while the pay marker goes in via a bundle;
            // putExtras merges the two.
            intent.putExtra("URI", COIN_WEB_URL);
            Bundle urlBundle = new Bundle();
            urlBundle.putString("wx_pay", "isH5Pay=isH5Pay");
            intent.putExtras(urlBundle);
            context.startActivity(intent);
        }
    }


    /**
     * 跳转到支付页
     *
     * @param context
     */
    public static void navToPayMoneyActivity(final Context context) {
        Intent intent = new Intent(context, PayMoneyActivity.class);
        context.startActivity(intent);
    }

    public static void navToVipActivity(final Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    public static void navToVipActivity(final Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VipActivity.class);
        // The VIP screen's result comes back to this activity under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转至开通VIP时间选择页
     *
     * @param activity
     * @param requestCode
     */
    public static void navToChooseVipTimeActivity(VipProductsBean vipProducts, final Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VipChooseTimeActivity.class);
        Bundle bundle = new Bundle();
        // The key constant is declared on the target activity, so sender and receiver share one
        // definition.
        bundle.putParcelable(VipChooseTimeActivity.VIPPRODUCTS, vipProducts);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 跳转至开通VIP支付页
     *
     * @param activity
     * @param requestCode
     */
    public static void navToVipPayActivity(VipProductsBean vipProducts,VipPricesBean vipPricesBean,final Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VipPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(VipPayActivity.VIP_PRODUCTS, vipProducts);
        // Both beans are passed as Parcelables under VipPayActivity's own key constants, so the
        // pay screen gets the chosen product and price together.
        bundle.putParcelable(VipPayActivity.VIP_PRICES, vipPricesBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转至开通VIP时间选择页
     *
     * @param context
     */
    public static void navToChooseVipTimeActivity(VipProductsBean vipProducts, Context context) {
        Intent intent = new Intent(context, VipChooseTimeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(VipChooseTimeActivity.VIPPRODUCTS, vipProducts);
        intent.putExtras(bundle);
        // This Context overload sends the same extras as the Activity one but expects no result
        // back.
        context.startActivity(intent);
    }

    /**
     * 跳转至WebView
     *
     * @param context
     */
    public static void navToWebViewActivity(String rightTitle, String title, String url, Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URI", url);
        intent.putExtra("title", title);
        // WebActivity is given the right-hand title under "rightTitle", while the web branch of
        // navToIntermalActivity uses "righttitle"; each key has to match what its own target
        // reads.
        intent.putExtra("rightTitle", rightTitle);
        context.startActivity(intent);
    }

    /**
     * 更新头像 Face++
     *
     * @param context
     */
    public static void navToFaceAuthActivity(final Context context, String headphoUrl) {
        Intent intent = new Intent(context, FaceAuthActivity.class);
        // The head photo URL is passed under "upload_headpho_url" for the face-auth screen to
        // read.
        intent.putExtra("upload_headpho_url", headphoUrl);
        context.startActivity(intent);
    }

    /**
     * 认证成功 查看认证结果 Face++
     *
     * @param context
     */
    public static void navToFaceAuthResultActivity(final Context context, boolean isAuthOK) {
        Intent intent = new Intent(context, FaceAuthResultActivity.class);
        // Only the outcome is passed, as a boolean under "isAuthOK"; no other extras go to the
        // result screen.
        intent.putExtra("isAuthOK", isAuthOK);
        context.startActivity(intent);
    }


}

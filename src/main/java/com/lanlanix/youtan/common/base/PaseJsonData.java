package com.lanlanix.youtan.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.CallIntentManager;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.entity.CallCheck;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.activity.AlphaWebActivity;
import com.lanlanix.youtan.common.activity.FastPayWebActivity2;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.entity.ShareInfo;
import com.lanlanix.youtan.common.share.ShareContent;
import com.lanlanix.youtan.common.share.impl.QZoneShare;
import com.lanlanix.youtan.common.share.impl.QqShare;
import com.lanlanix.youtan.common.share.impl.WechatShare;
import com.lanlanix.youtan.common.share.interfaces.ContentType;
import com.lanlanix.youtan.common.share.interfaces.IShareCallBack;
import com.lanlanix.youtan.common.share.interfaces.ShareType;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.douyin.AddSpringSVActivity;
import com.lanlanix.youtan.douyin.ShortVedioActivity;
import com.lanlanix.youtan.golden_house.ManGHouseListActivity;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.RandSendUserBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.activity.ConcubinageActivity;
import com.lanlanix.youtan.home.ui.activity.ManHonorsActivity;
import com.lanlanix.youtan.home.ui.activity.MyselfUserInfoActivity;
import com.lanlanix.youtan.home.ui.activity.RecyclerActivity;
import com.lanlanix.youtan.home.ui.activity.ReflectHistoryActivity;
import com.lanlanix.youtan.home.ui.activity.ReflectMessageActivity;
import com.lanlanix.youtan.home.ui.activity.TanTanActivity;
import com.lanlanix.youtan.home.ui.fragment.MainFragment;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.AuthStatusBean;
import com.lanlanix.youtan.personal.entity.InterfaceVisitBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.speed_call.BoyReadySpeedActivity;
import com.lanlanix.youtan.speed_call.GirlReadSpeed2Activity;
import com.lanlanix.youtan.speed_call.GirlReadySpeedActivity;
import com.lanlanix.youtan.speed_call.entity.SpeedShow;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.EncodeUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.IntentUtil;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StartPowerUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.qalsdk.service.QalService;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析到各种链接请转去此类
 */

public class PaseJsonData {
    /**
     * Shared instance used only by the 404 auth-status fallback inside the video and voice call
     * checks; every other server call in this class builds its own UserService.
     */
    private static UserService userService = new UserService();
    //qq分享
    static QqShare qqShare;
    /**
     * Created together with qqShare when a share link names a qqgroup or qqzone channel. Both must
     * be non-null for the QQ share path to run, and each is set back to null only after it has
     * been used to share.
     */
    static QZoneShare qzoneShare;
    /**
     * Created only for the wxgroup and wxfriend channels. The WeChat path is reached only when the
     * QQ pair is not both set, and this field is always set to null after that path runs, whether
     * or not a share was sent.
     */
    static WechatShare wechatShare;

    /**
     * 解析任务
     *
     * @param url
     * @param context
     * @return
     */
    public static Boolean parseWebViewTag(String url, final Context context) {
        // An empty url, as judged by StringUtil.isEmpty, does nothing and returns false.
        if (StringUtil.isEmpty(url))
            return false;
        Log.i("asdsadasd", url);
        if (url.startsWith("in://")) {
            return in(url, context);
        } else if (url.startsWith("goto://")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url.replace("goto://", ""));
            intent.setData(uri);
            context.startActivity(intent);
            return false;
            //web://,alpha_web://要加到activity体系中作返回处理
        } else if (url.startsWith("web://")) {
            String pay = "";
            Bundle extras = new Bundle();
            if (url.contains("?")) {//带参数情况，处理参数功能
                pay = url.substring(0, url.indexOf("?"));
                // Only the text after the first '?' is kept in pay and tested; the value from the
                // line above is overwritten.
                pay = url.substring(url.indexOf("?") + 1, url.length());
                String PAY = "isH5Pay=isH5Pay";
                if (pay.startsWith("isH5Pay"))//是微信支付的动作
                    extras.putString("wx_pay", PAY);
            }
            Intent intent = new Intent();
            // The implicit action is built from the app's own package name, so it resolves to
            // whichever component declares that action in the manifest. No explicit class is named
            // here.
            intent.setAction(MiChatApplication.getContext().getPackageName() + ".intent.action.webActivity");
            extras.putString("URI", url);
            intent.putExtras(extras);
            context.startActivity(intent);
            return false;
        } else if (url.startsWith("alpha_web://")) {
            String pay = "";
            Bundle extras = new Bundle();
            if (url.contains("?")) {//带参数情况，处理参数功能
                pay = url.substring(0, url.indexOf("?"));
                pay = url.substring(url.indexOf("?") + 1, url.length());
                String PAY = "isH5Pay";
                if (pay.startsWith(PAY))//是微信支付的动作
                    extras.putString("wx_pay", pay);
            }
            Intent intent = new Intent(context, AlphaWebActivity.class);
            extras.putString("URI", url);
            intent.putExtras(extras);
            context.startActivity(intent);
            return false;
        } else if (url.startsWith("mqqwpa://")) {
            // The link is opened only when the QQ package is installed; otherwise a toast is
            // shown. Either way, control then falls through to the separate checks below, none of
            // which match, and false is returned.
            if (AppUtil.isInstallApp(context, "com.tencent.mobileqq")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                context.startActivity(intent);
            } else {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getString(R.string.no_install_qq));
            }

        }
        if (url.startsWith("interface://")) {
            url = url.replace("interface://", "");
            UserService userService = new UserService();
            // The call is asynchronous, so this method returns false before the server answers. A
            // non-empty bean.url is parsed again through parseWebViewTag, so the server can
            // redirect to any scheme handled here. A toast appears only when url and tips are both
            // empty and toast is not. Failures are ignored silently.
            userService.interfaceVisit(url, new ReqCallback<InterfaceVisitBean>() {
                @Override
                public void onSuccess(InterfaceVisitBean bean) {
                    if (bean != null) {
                        if (!StringUtil.isEmpty(bean.url)) {
                            PaseJsonData.parseWebViewTag(bean.url, context);
                        } else if (StringUtil.isEmpty(bean.tips) && !StringUtil.isEmpty(bean.toast)) {
                            ToastUtil.showShortToastCenter(bean.toast);
                        }
                    }
                }

                @Override
                public void onFail(int code, String errMsg) {
                }
            });
        }
        //uid
        if (url.startsWith("chat://")) {
            // The uid is taken from the link by CheckValidUtil.getCustomerServiceOnline.
            // getUnReadTop is called for it before the chat opens. The Activity cast throws
            // ClassCastException if a non-Activity context is passed.
            String uid = CheckValidUtil.getCustomerServiceOnline(url);
            OtherUserInfoReqParam item = new OtherUserInfoReqParam();
            item.userid = uid;
            GetUnReadListTopUtils.getInstance().getUnReadTop(uid, null);
            ChatIntentManager.navToMiChatActivity((Activity) context, item);
        }
        return false;
    }

    /**
     * 解析代码
     *
     * @param url
     * @param context
     * @return
     */
    private static boolean in(String url, final Context context) {
        String action = url;
        String query = "";
        if (url.contains("?")) {
            action = url.substring(0, url.indexOf("?"));
            query = url.substring(url.indexOf("?") + 1, url.length());
        }
        // login_dialog, fastpay and fastvip are matched with contains, so extra text after the
        // action name still matches. The remaining actions require an exact equals.
        if (action.contains("in://login_dialog")) {
            //登录
            UserLoginHelper.isLogin(context);
        } else if (action.contains("in://fastpay")) {

            // fastpay passes pageType 1 and fastvip passes 0; paseFastInfo forwards this unchanged
            // to navToFastActivity.
            paseFastInfo(context, query, 1);
        } else if (action.equals("in://tantan")) {
            //探探
            Intent intent = new Intent(context, TanTanActivity.class);
            context.startActivity(intent);
        } else if (action.equals("in://livingcheck")) {
            //活体检测
            UserIntentManager.navToFaceAuthActivity(context, AppConstants.SELF_HEAD_URL);
        } else if (action.contains("in://fastvip")) {
            paseFastInfo(context, query, 0);
        } else if (action.equals("in://list")) {
            //推荐人列表
            Intent intent = new Intent(context, RecyclerActivity.class);
            // The raw query string is forwarded unparsed, so RecyclerActivity receives all
            // parameters exactly as written.
            intent.putExtra("parameters", query);
            context.startActivity(intent);
        } else if (action.equals("in://sendmsg")) {
            //发消息
            String userid = query.replace("userid=", "");
            // The locally cached user record is tried first. Only a cache miss costs a getUserinfo
            // round trip, and that lookup reports a network-error toast if it fails.
            OtherUserInfoReqParam item = OtherUserInfoDB.getOtherUserInfo(userid);
            if (item != null) {
                ChatIntentManager.navToMiChatActivity((Activity) context, item);
            } else {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userid;
                UserService userService = new UserService();
                userService.getUserinfo(param, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(final OtherUserInfoReqParam item) {
                        ChatIntentManager.navToMiChatActivity((Activity) context, item);
                    }

                    @Override
                    public void onFail(int errno, String errMsg) {
                        ToastUtil.showShortToastCenter((Activity) context
                                , MiChatApplication.getContext().getResources().getString(R.string.net_error));
                        KLog.d(errMsg);
                    }
                });
            }
        } else if (action.equals("in://mytrends")) {
            //我的动态
            Intent intent = new Intent(context, MyselfUserInfoActivity.class);
            intent.putExtra("action", "action_trend");
            intent.putExtra("userid", UserSession.getUserid());
            context.startActivity(intent);
        } else if(action.equals("in://short_video")){
            //我的短视频
            Intent intent = new Intent(context, MyselfUserInfoActivity.class);
            intent.putExtra("action", "action_video");
            intent.putExtra("userid", UserSession.getUserid());
            context.startActivity(intent);
        } else if (action.equals("in://short_video_list")) {
            //短视频列表
            ShortVedioActivity.Companion.start(context);
        } else if (action.equals("in://gold_house")) {
            //金屋藏娇
            ManGHouseListActivity.Companion.start(context);
        } else if (action.equals("in://giftanimation")) {
            //礼物动画
            Uri uri = Uri.parse(url);
            // This branch reads img through Uri, which decodes percent-escapes, instead of using
            // the raw query string. No animation is sent when img is absent. The context must be
            // an AppCompatActivity to supply the fragment manager.
            String img = uri.getQueryParameter("img");
            if (img != null) {
                GiftsService.getInstance().sendGiftAnimation(
                        ((AppCompatActivity) context).getSupportFragmentManager(), img, null, null, null, null);
            }
        } else if (action.equals("in://speed")) {
            //极速语音
            if (AppConstants.SELF_SEX.equals("1")) {
                // When SELF_SEX is "1", the boy screen opens with no server call. Any other value
                // asks the server through getShow with type "3" and decides from the reply.
                BoyReadySpeedActivity.Companion.start(context);
            } else {
                UserService.getInstance().getShow("3", UserSession.getUserid(), new ReqCallback<SpeedShow>() {
                    @Override
                    public void onSuccess(SpeedShow speedShow) {
                        // A non-zero errno shows the server's content text. With errno 0, the
                        // second girl screen opens only when both auth_status and data.status are
                        // "1". It is then given the first entry of img_url, which assumes that
                        // list is non-empty.
                        if (speedShow.getErrno() == 0) {
                            if (speedShow.getAuth_status().equals("1") && speedShow.getData().getStatus().equals("1")) {
                                GirlReadSpeed2Activity.Companion.start(context, speedShow.getData().getList().getImg_url().get(0));
                            } else {
                                GirlReadySpeedActivity.Companion.start(context);
                            }
                        } else {
                            ToastUtil.showShortToastCenter(speedShow.getContent());
                        }
                    }

                    @Override
                    public void onFail(int errno, String errMsg) {
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                });
            }
        } else if (action.equals("in://video_new_year")) {
            //新年上传视频
            String sort = query.replace("sort=", "");
            AddSpringSVActivity.Companion.start(context, sort);
        } else if (action.equals("in://charm_matching")) {
            FriendshipService service = new FriendshipService();
            service.getRandSendUserList(new ReqCallback<RandSendUserBean>() {
                @Override
                public void onSuccess(RandSendUserBean randSendUserBean) {
                    // Navigation happens only when the returned list has at least one user; a null
                    // or empty result does nothing.
                    if (randSendUserBean != null && randSendUserBean.getData() != null &&
                            randSendUserBean.getData().size() >= 1) {
                        HomeIntentManager.navToRandSendUser(context, randSendUserBean);
                    }
                }

                @Override
                public void onFail(int errno, String errMsg) {
                    // Error 104 is handled by treating errMsg as a page address and opening it in
                    // FastPayWebActivity2 with an empty title. Every other error shows errMsg as a
                    // toast.
                    if (errno == 104) {
                        Intent intent = new Intent(context, FastPayWebActivity2.class);
                        intent.putExtra("URI", errMsg);
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                }
            });
        } else if (action.equals("in://myphotos")) {
            //我的相册
            Intent intent = new Intent(context, MyselfUserInfoActivity.class);
            intent.putExtra("action", "action_photo");
            intent.putExtra("userid", UserSession.getUserid());
            context.startActivity(intent);
        } else if (action.equals("in://reflect_history")) {
            //抄袭历史
            context.startActivity(new Intent(context, ReflectHistoryActivity.class));
        } else if (action.equals("in://medal")) {
            //勋章
            HomeIntentManager.navToOtherUserInfoHonors(context, AppConstants.SELF_ID);
        } else if (action.equals("in://harem")) {
            //后宫
            Intent intent = new Intent(context, ManHonorsActivity.class);
            // The user's own id, AppConstants.SELF_ID, is passed, so the honors screen always
            // shows the current user rather than a user named in the link.
            intent.putExtra("userid", AppConstants.SELF_ID);
            context.startActivity(intent);
        } else if (action.equals("in://pick_concubine")) {
            //选妃
            context.startActivity(new Intent(context, ConcubinageActivity.class));
        } else if (action.equals("in://feedback")) {
            //反馈
            UserIntentManager.navToFeedBackActivit(context);
        } else if (action.equals("in://visitorrecord")) {
            // Opens the visitor-record screen; none of the query is used.
            UserIntentManager.navToAccessActivit(context);
        } else if (action.equals("in://trendlist")) {
            //动态
            HomeIntentManager.navToHomeActivity(context, 1);
        } else if (action.equals("in://ranklist")) {
            HomeIntentManager.navToHomeActivity(context, 2);
        } else if (action.equals("in://usertrend")) {
            //跳到个人界面特定动态
            String userid = query.replace("userid=", "");
            HomeIntentManager.navToOtherUserInfoThends(context, userid);
        } else if (action.equals("in://vip_pay")) {
            //vip
            UserIntentManager.navToVipActivity(context);
        } else if (action.equals("in://money_pay")) {
            //充钱界面
            UserIntentManager.navToPayMoneyActivity(context);
        } else if (action.equals("in://addtrend")) {
            //发送动态
            UserIntentManager.navToAddTrendsActivity((Activity) context, 1);
        } else if (action.equals("in://addphoto")) {
            //上传相册
            UserIntentManager.navToMyPhotoActivity(context);
        } else if (action.equals("in://sendgift")) {
            String userid = query.replace("userid=", "");
            // Opens the gift store aimed at the user id from the query, passing empty strings for
            // the remaining arguments.
            HomeIntentManager.navtoGiftShopActivity(context, AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP,
                    userid, "", "", "");
        } else if (action.equals("in://payment")) {
            //充钱界面
            UserIntentManager.navToPayMoneyActivity(context);
        } else if (action.equals("in://share")) {
            // With no channel parameter, shareType stays empty, neither share handle is created,
            // and nothing is shared unless a handle was left set by an earlier call.
            String defaultChannels = "";
            Uri uri = Uri.parse(url);
            ShareInfo shareInfo = new ShareInfo();
            /****************配置参数***************/
            String shareType = defaultChannels;
            // The channel list is read from the query parameter literally named "chunnels". Only
            // its prefix is tested below, such as qqgroup, qqzone, wxgroup or wxfriend.
            String channels = uri.getQueryParameter("chunnels");
            if (channels != null)
                shareType = channels;
            String appid = uri.getQueryParameter("appids");
            String appkey = uri.getQueryParameter("appkey");
            if ((shareType.startsWith("wxgroup")) ||
                    (shareType.startsWith("wxfriend"))) {
                if (appid != null)
                    shareInfo.wx_shareappid = appid;
                if (appkey != null)
                    shareInfo.wx_shareapp_key = appkey;
                // A new WechatShare is built for each WeChat share link from the app id in
                // TLSConfiguration; appid and appkey from the link only go into shareInfo.
                wechatShare = new WechatShare((Activity) context, TLSConfiguration.WX_APP_ID);
            } else if (shareType.startsWith("qqgroup") || (shareType.startsWith("qqzone"))) {
                if (appid != null)
                    shareInfo.qq_shareappid = appid;
                if (appkey != null)
                    shareInfo.qq_shareapp_key = appkey;
                // Both QQ handles are created together for either QQ channel, because the share
                // step below requires both to be non-null.
                qqShare = new QqShare((Activity) context, TLSConfiguration.QQ_APP_ID);
                qzoneShare = new QZoneShare((Activity) context, TLSConfiguration.QQ_APP_ID);
            }
            String title = uri.getQueryParameter("title");
            String body = uri.getQueryParameter("body");
            String img = uri.getQueryParameter("img");
            String url2 = uri.getQueryParameter("url");
            if (title != null)
                shareInfo.title = title;
            if (body != null)
                shareInfo.body = body;
            if (img != null)
                shareInfo.imgurl = img;
            if (url2 != null)
                shareInfo.url = url2;
            //TYPE
            String contentType = uri.getQueryParameter("content_type");
            // Defaults to webpage. Any value other than exactly "webpage" is shared as a picture.
            if (contentType == null)
                contentType = "webpage";//默认webpage
            // QQ is checked first. The QQ branch and the WeChat branch exclude each other, so one
            // link never shares to both families.
            if (qqShare != null && qzoneShare != null) {
                ShareContent shareContent = new ShareContent();
                shareContent.content = shareInfo.body;
                shareContent.title = shareInfo.title;
                shareContent.url = shareInfo.url;
                shareContent.imageUrl = shareInfo.imgurl;
                if ("webpage".equals(contentType))
                    shareContent.contentType = ContentType.WEBPAG;
                else
                    shareContent.contentType = ContentType.PICTURE;
                if (shareType.startsWith("qqgroup")) {
                    // Every outcome, whether complete, error or cancel, is reported only as a
                    // short toast that includes the callback's object or exception text.
                    qqShare.share(shareContent, new IShareCallBack() {
                        @Override
                        public void onComplete(Object object) {
                            ToastUtil.showToast(context, "onComplete -->" + object.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showToast(context, "onError" + "--->" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.showToast(context, "onCancel", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Only qqShare is cleared here; qzoneShare stays set until a qqzone share uses
                    // it. The next QQ share link builds both again in any case.
                    qqShare = null;
                }
                if (shareType.startsWith("qqzone")) {
                    qzoneShare.share(shareContent, new IShareCallBack() {
                        @Override
                        public void onComplete(Object object) {
                            ToastUtil.showToast(context, "onComplete -->" + object.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showToast(context, "onError--->" + e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.showToast(context, "onCancel", Toast.LENGTH_SHORT).show();
                        }
                    });
                    qzoneShare = null;
                }
            } else if (wechatShare != null) {
                // wxgroup maps to ShareType.WECHAT and wxfriend maps to ShareType.WECHAT_FRIENDS.
                // The two checks are independent, so a channel string matching both prefixes would
                // send both shares.
                if (shareType.startsWith("wxgroup")) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.content = shareInfo.body;
                    shareContent.title = shareInfo.title;
                    shareContent.url = shareInfo.url;
                    shareContent.imageUrl = shareInfo.imgurl;
                    if ("webpage".equals(contentType))
                        shareContent.contentType = ContentType.WEBPAG;
                    else
                        shareContent.contentType = ContentType.PICTURE;
                    shareContent.shareType = ShareType.WECHAT;
                    wechatShare.share(shareContent, new IShareCallBack() {
                        @Override
                        public void onComplete(Object object) {
                            ToastUtil.showToast(context, "onComplete -->" + object.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showToast(context, "onError--->" + e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.showToast(context, "onCancel", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                if (shareType.startsWith("wxfriend")) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.content = shareInfo.body;
                    shareContent.title = shareInfo.title;
                    shareContent.url = shareInfo.url;
                    shareContent.imageUrl = shareInfo.imgurl;
                    if ("webpage".equals(contentType))
                        shareContent.contentType = ContentType.WEBPAG;
                    else
                        shareContent.contentType = ContentType.PICTURE;
                    shareContent.shareType = ShareType.WECHAT_FRIENDS;
                    wechatShare.share(shareContent, new IShareCallBack() {
                        @Override
                        public void onComplete(Object object) {
                            ToastUtil.showToast(context, "onComplete -->" + object.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showToast(context, "onError--->" + e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.showToast(context, "onCancel", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Cleared whether or not either prefix matched, so every WeChat share link builds
                // its handle afresh.
                wechatShare = null;
            }
        }
        //打开设置
        if (action.equals("in://settings")) {
            UserIntentManager.navToSystemSetting(context);
            return true;
        }
        // Opens the home screen on tab 0.
        if (action.equals("in://main")) {
            //主界面
            HomeIntentManager.navToHomeActivity(context, 0);
        }
        // Opens the home screen on tab 3.
        if (action.equals("in://message")) {
            //消息

            HomeIntentManager.navToHomeActivity(context, 3);

        }
        if (action.equals("in://video")) {
            //与他人视频
            String userid = query.replace("userid=", "");
            // A server pre-check runs before any call. The "Y" flag marks a video call, while the
            // voice branch below sends "N". The actual call starts only from the callback.
            UserService service = new UserService();
            service.getBeforCallCheck("", AppConstants.SELF_ID, userid, "message", "Y", new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    KLog.i("PASEJSONDATA", " remote getBeforCallCheck data = " + data);
                    // The reply is parsed into CallCheck. When parsing gives null, the call still
                    // starts, using MiChatActivity.MAX_CALL_TIME instead of the server's limit.
                    CallCheck callCheck = JsonParse.jsonParseCallCheck(data);
                    if (callCheck != null)
                        KLog.i("PASEJSONDATA", " remote max_call_time = " + callCheck.getMaxCallTime());
                    String json = "";
                    // The cached user JSON is passed to the call screen. It stays "" when the user
                    // is not in the local database.
                    if (OtherUserInfoDB.queryOtherUserInfo(userid) != null) {
                        json = OtherUserInfoDB.queryOtherUserInfo(userid).json;
                    }
                    if ("".equals(json)) {
                        Log.e("--------", "onSuccess: ");
                    }
                    // The final argument is 2 for video, while the voice branch passes 1.
                    if (callCheck != null)
                        CallIntentManager.makeCallVideo(context, userid, json, callCheck.getMaxCallTime(), 2);
                    else
                        CallIntentManager.makeCallVideo(context, userid, json, MiChatActivity.MAX_CALL_TIME, 2);
                }

                @Override
                public void onFail(int errno, String errMsg) {
                    KLog.d(errMsg);
                    // A 404 for a user whose SELF_SEX is "2" is handled only by fetching auth
                    // status. Status 2 opens the returned url in FastPayWebActivity2. The return
                    // skips the errMsg parsing below.
                    if (errno == 404 && AppConstants.SELF_SEX.equals("2")) {
                        userService.getAuthStatus(new ReqCallback<AuthStatusBean>() {
                            @Override
                            public void onSuccess(AuthStatusBean authStatusBean) {
                                if (authStatusBean.getStatus() == 2) {
                                    Intent intent = new Intent(context, FastPayWebActivity2.class);
                                    intent.putExtra("URI", authStatusBean.getUrl());
                                    intent.putExtra("title", "");
                                    context.startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(int errno, String errMsg) {
                            }
                        });
                        return;
                    }
                    // In every other failure, errMsg is parsed as CallCheck JSON. With no button
                    // name, its content is shown as a long toast; otherwise quick_pay is handed to
                    // SendGiftUtil with type 2 using QalService.context. An unparseable errMsg
                    // does nothing.
                    CallCheck callCheck = JsonParse.jsonParseCallCheck(errMsg);
                    if (callCheck != null) {
                        if (callCheck.getbuttonname() == null)
                            ToastUtil.showLongToastCenter((Activity) context, callCheck.getContent());
                        else {
                            SendGiftUtil sendGiftUtil = new SendGiftUtil();
                            sendGiftUtil.analysisGiftData(QalService.context, callCheck.getQuick_pay(), 2);
                        }
                    }
                }
            });
        }
        // Mirrors the video flow step for step: the same pre-check with flag "N", the same 404 and
        // errMsg handling, and makeCallAudio with final argument 1.
        if (action.equals("in://voice")) {
            //与他人语音
            String userid = query.replace("userid=", "");
            UserService service = new UserService();
            service.getBeforCallCheck("", AppConstants.SELF_ID, userid, "message", "N", new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    KLog.i("PASEJSONDATA", " remote getBeforCallCheck data = " + data);
                    CallCheck callCheck = JsonParse.jsonParseCallCheck(data);
                    if (callCheck != null)
                        KLog.i("PASEJSONDATA", " remote max_call_time = " + callCheck.getMaxCallTime());
                    // As in the video branch, the cached user JSON defaults to "" when the user is
                    // not in the local database.
                    String json = "";
                    if (OtherUserInfoDB.queryOtherUserInfo(userid) != null) {
                        json = OtherUserInfoDB.queryOtherUserInfo(userid).json;
                    }
                    if (callCheck != null)
                        CallIntentManager.makeCallAudio(context, userid, json, callCheck.getMaxCallTime(), 1);
                    else
                        CallIntentManager.makeCallAudio(context, userid, json, MiChatActivity.MAX_CALL_TIME, 1);
                }

                @Override
                public void onFail(int errno, String errMsg) {
                    KLog.d(errMsg);
                    if (errno == 404 && AppConstants.SELF_SEX.equals("2")) {
                        userService.getAuthStatus(new ReqCallback<AuthStatusBean>() {
                            @Override
                            public void onSuccess(AuthStatusBean authStatusBean) {
                                if (authStatusBean.getStatus() == 2) {
                                    Intent intent = new Intent(context, FastPayWebActivity2.class);
                                    intent.putExtra("URI", authStatusBean.getUrl());
                                    intent.putExtra("title", "");
                                    context.startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(int errno, String errMsg) {
                            }
                        });
                        return;
                    }
                    CallCheck callCheck = JsonParse.jsonParseCallCheck(errMsg);
                    if (callCheck != null) {
                        if (callCheck.getbuttonname() == null)
                            ToastUtil.showLongToastCenter((Activity) context, callCheck.getContent());
                        else {
                            SendGiftUtil sendGiftUtil = new SendGiftUtil();
                            sendGiftUtil.analysisGiftData(QalService.context, callCheck.getQuick_pay(), 2);
                        }
                    }
                }
            });
        }
        if (action.equals("in://userinfo")) {
            // Same single-parameter userid convention; the other user's profile screen opens
            // directly, with no server check here.
            String userid = query.replace("userid=", "");
            HomeIntentManager.navToOtherUserInfoActivity(context, userid);
        }
        if (action.equals("in://setmyinfo")) {
            //个人资料设置
            UserIntentManager.navToSetUserInfo(context, true);
            // Returns right away; any later check could not match this action anyway.
            return true;
        }
        if (action.equals("in://power")) {
            //跳设置界面
            String notice = query.replace("type=", "");
            if ("notice".equals(notice)) {
                //通知设置
                IntentUtil.notificationManagerSettingIntent(context);
            } else if ("sound".equals(notice)) {
                //录音设置
                IntentUtil.recordingSettingIntent(context);
            } else if ("window".equals(notice)) {
                //悬浮窗设置
                IntentUtil.floatWindowSettingIntent(context);
            } else if ("camera".equals(notice)) {
                //录音设置
                IntentUtil.recordingSettingIntent(context);
            } else if ("start".equals(notice)) {
                //自启动
                StartPowerUtil.start(context);
            } else if ("closeStartHint".equals(notice)) {
                //不再提示
                SPUtil spf = new SPUtil("close_start");
                // Persists 1 under close_start in the close_start preference file and clears the
                // static MainFragment.showStartHint flag. It then finishes the calling Activity,
                // which must be an Activity for the cast.
                spf.put("close_start", 1);
                MainFragment.showStartHint = false;
                ((Activity) context).finish();
            }
        }
        return true;
    }

    //原创
    public static void reflectMessage(String params, Activity context, int result) {
        // params is expected to look like "product_id=7", and the screen receives "7".
        Intent intent = new Intent(context, ReflectMessageActivity.class);
        intent.putExtra("product_id", params.replace("product_id=", ""));
        // result is used as the request code, so the caller's onActivityResult sees the same
        // number back.
        context.startActivityForResult(intent, result);
    }

    public static void paseFastInfo(Context context, String query, int pageType) {
        // An empty query does nothing, so no fast screen opens.
        if (!StringUtil.isEmpty(query)) {
            String[] paramSplit = query.split("&");
            Map<String, String> urlParams = new HashMap<>();
            for (int i = 0; i < paramSplit.length; i++) {
                // Pieces without '=' are skipped. The key is the text before the first '=' and the
                // value is everything after it, so "a=b=c" gives key "a" and value "b=c". A
                // repeated key keeps its last value.
                if (paramSplit[i].indexOf("=") < 0)
                    continue;
                String key = paramSplit[i].substring(0, paramSplit[i].indexOf("="));
                String value = paramSplit[i].substring(paramSplit[i].indexOf("=") + 1, paramSplit[i].length());
                urlParams.put(key, value);
            }
            //原来界面要传的值
            String data = "";
            if (urlParams.containsKey("data"))
                data = EncodeUtil.urlDecode(urlParams.get("data"));
            String productList = "";//这个字段跳新界面需要
            if (urlParams.containsKey("productList"))
                productList = urlParams.get("productList");
            else productList = data;
            String title = "";
            if (urlParams.containsKey("title"))
                title = urlParams.get("title");
            String mtitle = "";
            if (urlParams.containsKey("mtitle"))
                mtitle = urlParams.get("mtitle");
            //新界面需要传的参数
            HomeIntentManager.navToFastActivity(context, productList, title, mtitle, pageType);
        }

    }
}

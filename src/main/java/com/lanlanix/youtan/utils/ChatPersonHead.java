/*
 * Loads a user's avatar, or a blurred and darkened copy of it used as a chat background, into an
 * ImageView through Glide. Both user-based methods first read the locally stored user row from
 * OtherUserInfoDB and parse its JSON into PersonalInfo to get the headpho URL. Only when no row
 * exists do they ask UserService for the user's info and load the returned headpho inside the
 * success callback. A stored row therefore never triggers a network request, and a row whose JSON
 * parses to null leaves the ImageView unchanged. getPrivateHeadIcon skips the lookup and loads a
 * given URL directly.
 */
package com.lanlanix.youtan.utils;

import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.model.OtherUserModel;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.klog.KLog;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;

public class ChatPersonHead {

    static String TAG = "ChatPersonHead";

    /**
     * 获得头像
     *
     * @param userId
     * @param imageView
     */
    public static void getPersonHeadIcon(final String userId, final ImageView imageView) {
        // An empty id gets the default avatar at once, with no database or network lookup.
        if (StringUtil.isEmpty(userId)) {
            imageView.setImageResource(R.drawable.head_default);
            return;
        }

        OtherUserModel otherUserModel = OtherUserInfoDB.queryOtherUserInfo(userId);
        if (otherUserModel != null) {
            Gson gson = new Gson();
            // Gson returns null for null JSON, which the next check turns into a no-op, so the
            // ImageView keeps its previous image.
            PersonalInfo personalInfo = gson.fromJson(otherUserModel.json, PersonalInfo.class);

            if (personalInfo != null) {
                // Loading of the stored avatar is handed to GlideLoadUtil, so its caching and
                // error image are decided there rather than here.
                GlideLoadUtil.getInstance().glideLoadHead(imageView.getContext(), personalInfo.headpho, imageView);
            }
        }

        // The network fallback runs only when the database has no row for this user.
        if (otherUserModel == null) {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = userId;
            // Every get...header flag is sent as "N"; only headpho is read from the reply.
            param.getphotoheader = "N";
            param.gettrendheader = "N";
            param.gethonorheader = "N";
            param.getgiftheader = "N";

            new UserService().getUserinfo(param, new ReqCallback<OtherUserInfoReqParam>() {

                @Override
                public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                    try {
                        // The load runs only if the callback arrives on the main thread; on any
                        // other thread the ImageView keeps what it showed. Any exception from the
                        // load is swallowed.
                        if (Util.isOnMainThread()) {
                            // The memory cache is bypassed, so each call decodes again, while
                            // DiskCacheStrategy.ALL keeps both the downloaded and the decoded copy
                            // on disk. The default avatar appears only on error; no placeholder is
                            // set while loading.
                            GlideInstance.with(imageView.getContext())
                                    .load(otherUserInfoReqParam.headpho)
                                    .error(R.drawable.head_default)
                                    .priority(Priority.HIGH)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imageView);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFail(int sta, String error) {
                    // On failure the ImageView is not touched, so it keeps its previous image.
                    KLog.d(error + " userId = " + userId);
                }
            });
        }
    }

    /**
     * 聊天页面私密照头像
     *
     * @param url
     * @param imageView
     */
    public static void getPrivateHeadIcon(String url, final ImageView imageView) {
        try {
            // Unlike the other loaders, the default avatar here is a placeholder shown while the
            // URL loads, and exceptions are printed rather than swallowed.
            GlideInstance.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.head_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置聊天界面的背景
     *
     * @param uId
     * @param imageView
     */
    public static void setChatBackground(final String uId, final ImageView imageView) {
        // When AppConstants.IS_MI is set, a fixed background drawable is shown and no user lookup
        // happens.
        if (AppConstants.IS_MI) {
            imageView.setImageResource(R.drawable.debug_michat_bg);
            return;
        }

        if (StringUtil.isEmpty(uId)) {
            imageView.setImageResource(R.drawable.chat_default_bg);
            return;
        }

        OtherUserModel otherUserModel = OtherUserInfoDB.queryOtherUserInfo(uId);

        if (otherUserModel != null) {
            PersonalInfo personalInfo = new Gson().fromJson(otherUserModel.json, PersonalInfo.class);
            if (personalInfo != null) {
                try {
                    // The background is the user's avatar, blurred with radius 4 and sampling 3
                    // and then darkened with a brightness of -0.2. The memory cache is used here,
                    // unlike in the network path below.
                    GlideInstance.with(imageView.getContext())
                            .load(personalInfo.headpho)
                            .priority(Priority.HIGH)
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.chat_default_bg)
                            .transform(new BlurTransformation(imageView.getContext(), 4, 3), new BrightnessFilterTransformation(imageView.getContext(), -0.2f))
                            .into(imageView);
                } catch (Exception e) {

                }
            }
        }

        if (otherUserModel == null) {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = uId;
            param.getphotoheader = "N";
            param.gettrendheader = "N";
            param.gethonorheader = "N";
            param.getgiftheader = "N";

            new UserService().getUserinfo(param, new ReqCallback<OtherUserInfoReqParam>() {

                @Override
                public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                    try {
                        if (Util.isOnMainThread()) {
                            // This differs from the stored-row path: the memory cache is skipped
                            // and DiskCacheStrategy.RESOURCE keeps only the transformed result on
                            // disk.
                            GlideInstance.with(imageView.getContext())
                                    .load(otherUserInfoReqParam.headpho)
                                    .priority(Priority.HIGH)
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .error(R.drawable.chat_default_bg)
                                    .transform(new BlurTransformation(imageView.getContext(), 4, 3), new BrightnessFilterTransformation(imageView.getContext(), -0.2f))
                                    .into(imageView);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFail(int sta, String error) {
                    // Only logged; the background stays as it was.
                    KLog.d(error + " userId = " + uId);
                }
            });
        }
    }

}

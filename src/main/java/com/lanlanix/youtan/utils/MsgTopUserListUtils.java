package com.lanlanix.youtan.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.lanlanix.youtan.chat.event.MsgTopListEvent;
import com.lanlanix.youtan.chat.model.OtherUserModel;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.new_message_db.ConversionBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.lanlanix.youtan.personal.service.UserService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects the user ids whose conversations are pinned, reading the local user cache and falling
 * back to the server.
 */
public class MsgTopUserListUtils {
    private String TAG = MsgTopUserListUtils.class.getSimpleName();

    public static List<String> listTopUser = new ArrayList<>();

    public static MsgTopUserListUtils MsgTopUserListUtils_2 = null;

    public static MsgTopUserListUtils getInstance() {
        if (MsgTopUserListUtils_2 == null) {
            MsgTopUserListUtils_2 = new MsgTopUserListUtils();
        }
        return MsgTopUserListUtils_2;
    }

    /**
     * synchronized only guards starting the thread; two calls can still run their threads on the
     * shared list together.
     */
    public synchronized void getTopUserList(final boolean isSendEventBus) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (listTopUser != null) {
                        listTopUser.clear();
                    }
                    List<ConversionBean> list = ConversionDB.queryAllRecord();
                    // With no records the list becomes null, the loop below throws into the catch,
                    // and the size log then throws.
                    if (list == null) {
                        listTopUser = null;
                    }
                    try {
                        for (ConversionBean bean : list) {
                            OtherUserModel model = OtherUserInfoDB.queryOtherUserInfo(bean.getUser_id());
                            if (model != null) {
                                Gson gson = new Gson();
                                OtherUserInfoReqParam userInfoModel = gson.fromJson(model.json, OtherUserInfoReqParam.class);
                                if (userInfoModel != null) {
                                    // Only the exact string "1" counts as pinned; a null
                                    // is_msg_top throws and stops the loop for the rest.
                                    if (userInfoModel.is_msg_top.equals("1")) {
                                        listTopUser.add(bean.getUser_id());
                                    }
                                }
                            } else {
                                OtherUserInfoReqParam infoReqParam = new OtherUserInfoReqParam();
                                infoReqParam.userid = bean.getUser_id();
                                infoReqParam.getphotoheader = "N";
                                infoReqParam.gettrendheader = "N";
                                infoReqParam.gethonorheader = "N";
                                infoReqParam.getgiftheader = "N";
                                UserService userService = new UserService();
                                // Ids fetched from the server arrive asynchronously, so they can
                                // be added after the event below has been posted.
                                userService.getUserinfo(infoReqParam, new ReqCallback<OtherUserInfoReqParam>() {
                                    @Override
                                    public void onFail(int errorCode, String errorContent) {

                                    }

                                    @Override
                                    public void onSuccess(OtherUserInfoReqParam successResponse) {
                                        if (successResponse.is_msg_top.equals("1")) {
                                            listTopUser.add(successResponse.userid);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "listTopUser size = " + listTopUser.size());
                    if (isSendEventBus) {
                        // The event carries the shared list itself, so later clears and additions
                        // are visible to receivers.
                        EventBus.getDefault().post(new MsgTopListEvent(listTopUser));
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

/*
 * Rebuilds a static list of ids of users whose conversations are pinned, on a background thread.
 * Each conversation record is checked against cached user info in the local database, with a
 * server request when nothing is cached. A shared counter tracks outstanding work, so that the
 * list size is logged and, if requested, a MsgTopListEvent carrying the list is posted once, after
 * the scan and every server answer.
 */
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class MsgTopUserListUtils {
    private String TAG = MsgTopUserListUtils.class.getSimpleName();

    /**
     * Static and shared by all callers; each run clears it before refilling, and the event below
     * is built from this same list object.
     */
    public static List<String> listTopUser = Collections.synchronizedList(new ArrayList<String>());

    public static MsgTopUserListUtils MsgTopUserListUtils_2 = null;

    public static MsgTopUserListUtils getInstance() {
        if (MsgTopUserListUtils_2 == null) {
            MsgTopUserListUtils_2 = new MsgTopUserListUtils();
        }
        return MsgTopUserListUtils_2;
    }

    /**
     * synchronized only guards starting the thread; the threads themselves take turns on the
     * class lock while they clear the shared list and read the records.
     */
    public synchronized void getTopUserList(final boolean isSendEventBus) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs take turns on the class lock, so one run's clear and scan never
                    // interleave with another run's.
                    synchronized (MsgTopUserListUtils.class) {
                    if (listTopUser != null) {
                        listTopUser.clear();
                    }
                    List<ConversionBean> list = ConversionDB.queryAllRecord();
                    // With no records there is nothing pinned, so an empty list is used.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Starts at 1 for the scan itself; each server request adds 1, and each answer
                    // plus the call after the loop takes 1 away. With three records of which two
                    // lack cached info it climbs to 3, and the event goes out on whichever
                    // decrement reaches 0; with every record cached it drops from 1 to 0 right
                    // after the loop.
                    final AtomicInteger pending = new AtomicInteger(1);
                    try {
                        for (ConversionBean bean : list) {
                            OtherUserModel model = OtherUserInfoDB.queryOtherUserInfo(bean.getUser_id());
                            if (model != null) {
                                Gson gson = new Gson();
                                // Cached info is kept as JSON in the local user database and
                                // parsed back into the same type the server request returns.
                                OtherUserInfoReqParam userInfoModel = gson.fromJson(model.json, OtherUserInfoReqParam.class);
                                if (userInfoModel != null) {
                                    // Only the exact string "1" counts as pinned.
                                    if ("1".equals(userInfoModel.is_msg_top)) {
                                        listTopUser.add(bean.getUser_id());
                                    }
                                }
                            } else {
                                // With no cached info the user is fetched from the server, sending
                                // only the id and the four header flags set to "N".
                                OtherUserInfoReqParam infoReqParam = new OtherUserInfoReqParam();
                                infoReqParam.userid = bean.getUser_id();
                                infoReqParam.getphotoheader = "N";
                                infoReqParam.gettrendheader = "N";
                                infoReqParam.gethonorheader = "N";
                                infoReqParam.getgiftheader = "N";
                                UserService userService = new UserService();
                                // Ids fetched from the server arrive asynchronously; the event
                                // is posted once every request has answered.
                                pending.incrementAndGet();
                                userService.getUserinfo(infoReqParam, new ReqCallback<OtherUserInfoReqParam>() {
                                    @Override
                                    public void onFail(int errorCode, String errorContent) {
                                        // A failed lookup adds no id but still counts as answered,
                                        // so one failed request cannot hold back the event.
                                        finishIfDone(pending, isSendEventBus);
                                    }

                                    @Override
                                    public void onSuccess(OtherUserInfoReqParam successResponse) {
                                        if ("1".equals(successResponse.is_msg_top)) {
                                            listTopUser.add(successResponse.userid);
                                        }
                                        finishIfDone(pending, isSendEventBus);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // An exception ends the scan early, but the decrement after the catch
                        // still runs, so the event is still posted once the requests already sent
                        // have answered.
                        e.printStackTrace();
                    }
                    finishIfDone(pending, isSendEventBus);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per server answer and once after the scan; only the call that brings the count
     * to zero logs the size and, when isSendEventBus is set, posts the event.
     */
    private void finishIfDone(AtomicInteger pending, boolean isSendEventBus) {
        if (pending.decrementAndGet() == 0) {
            Log.i(TAG, "listTopUser size = " + listTopUser.size());
            if (isSendEventBus) {
                EventBus.getDefault().post(new MsgTopListEvent(listTopUser));
            }
        }
    }


}

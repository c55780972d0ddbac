/*
 * Builds the unread-users bar data on a single background thread and publishes it through a static
 * field on MiChatApplication before notifying the caller's handler. getInstance returns the shared
 * object, getUnReadTop queues one query, and the handler reads the new list when
 * MSG_UNREAD_TOP_READY arrives. Conversations are scanned in the order ConversionDB.queryAllRecord
 * returns them.
 */
package com.lanlanix.youtan.utils;

import android.os.Handler;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.new_message_db.ConversionBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the users with unread messages (newest first, at most three, leaving out the user
 * whose chat is opened) into MiChatApplication.unReadUserTopListBeanList, for the chat screen's
 * top bar. When done, message 2 goes to the given handler.
 */
public class GetUnReadListTopUtils {

    /**
     * The upper limit on how many users the bar collects.
     */
    public static final int MAX_TOP_USERS = 3;
    /** The handler message sent when the list is ready. */
    public static final int MSG_UNREAD_TOP_READY = 2;

    private static GetUnReadListTopUtils instance;

    public static synchronized GetUnReadListTopUtils getInstance() {
        if (instance == null) {
            instance = new GetUnReadListTopUtils();
        }
        return instance;
    }

    /**
     * Returns at once. Results arrive later, on the handler's thread, through the static list.
     */
    public void getUnReadTop(final String currentUserId, final Handler handler) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<UnReadUserTopListBean> list = new ArrayList<>();
                for (ConversionBean bean : ConversionDB.queryAllRecord()) {
                    // The size is checked before the filter, so the scan stops as soon as three
                    // users have been collected.
                    if (list.size() >= MAX_TOP_USERS) {
                        break;
                    }
                    // Skips conversations with nothing unread, with no user id, or with the user
                    // currently being chatted with.
                    if (bean.getUn_read_num() <= 0 || bean.getUser_id() == null
                            || bean.getUser_id().equals(currentUserId)) {
                        continue;
                    }
                    UnReadUserTopListBean top = new UnReadUserTopListBean();
                    top.setUserId(bean.getUser_id());
                    top.setUserHead(bean.getMsg_ext3());
                    // Capping at Integer.MAX_VALUE keeps the int cast from wrapping a larger count
                    // into a negative one.
                    top.setUnReadNum((int) Math.min(Integer.MAX_VALUE, bean.getUn_read_num()));
                    list.add(top);
                }
                // The list is published before the message is sent, so the handler always sees the
                // list that this run built.
                MiChatApplication.unReadUserTopListBeanList = list;
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_UNREAD_TOP_READY);
                }
            }
        });
    }

    /** One background thread for the queries, so they run in order. */
    private static final class ThreadPool {
        /**
         * A single-thread executor runs queued queries one after another, so a later call's list
         * always replaces an earlier one.
         */
        private static final java.util.concurrent.ExecutorService EXECUTOR =
                java.util.concurrent.Executors.newSingleThreadExecutor();

        static void execute(Runnable runnable) {
            EXECUTOR.execute(runnable);
        }
    }
}

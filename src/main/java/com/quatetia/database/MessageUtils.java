/*
 * Adds one text message to a user's stored conversation and tells listeners to refresh. Each
 * static send builds a MessageUtils on the shared DatabaseUtil and calls the matching
 * sendRandomMsg. That method looks up the user's row, either starts a new JSON history with one
 * ChatRecord or parses the stored history and appends one, sets the latest text and time, writes
 * the row back, and posts a "refresh_message_list" event on the default EventBus. The two variants
 * differ only in the flag they store and in how they write the row back.
 */
package com.quatetia.database;

import android.content.Context;

import com.quatetia.base.DebugData;
import com.quatetia.entity.EventMessage;
import com.quatetia.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
    消息数据工具类，把消息写入本地数据库
 */
public class MessageUtils {

    private DatabaseUtil dbUtil;

    /**
     * The flag is copied into the new ChatRecord unchanged; the other overload always stores 0.
     */
    public static void send(Context context, MessageItem messageItem, int flag) {
        new MessageUtils(context).sendRandomMsg(messageItem, flag);
    }

    public static void send(Context context, MessageItem messageItem) {
        new MessageUtils(context).sendRandomMsg(messageItem);
    }

    public MessageUtils(Context context) {
        // Takes the DatabaseUtil singleton, so every MessageUtils shares one database connection.
        dbUtil = DatabaseUtil.getInstance(context);
    }

    private void sendRandomMsg(MessageItem sendItem, int flag) {
        //消息内容为空时使用随机文本
        String random_sta = "";
        // user_msg must not be null, because isEmpty is called on it; an empty string is replaced
        // with text from DebugData.getRandomSta.
        if (sendItem.getUser_msg().isEmpty()) {
            random_sta = DebugData.getRandomSta();
        } else {
            random_sta = sendItem.getUser_msg();
        }
        String action = "";
        //数据库中没有该用户时新建记录，否则把消息追加到已有的聊天记录中
        MessageItem updateItem = dbUtil.searchById(sendItem.getUser_id());
        if (updateItem == null) {
            updateItem = new MessageItem();
            updateItem.setUser_id(sendItem.getUser_id());
            updateItem.setMsg_type("text");
            updateItem.setUser_name(sendItem.getUser_name());
            updateItem.setUser_pic(sendItem.getUser_pic());
            updateItem.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
            updateItem.setRecord("");
            ChatRecord chatRecord = new ChatRecord();
            chatRecord.setType("text");
            chatRecord.setTime(String.valueOf(TimeUtils.getNowTimeMills()));
            chatRecord.setFlag(flag);
            chatRecord.setValue(random_sta);
            List<ChatRecord> testList = new ArrayList<>();
            testList.add(chatRecord);
            updateItem.setRecord(new Gson().toJson(testList));
            action = "insert";
        } else {
            // Parses the stored history into a list so the new entry can be appended and the whole
            // list written back as JSON.
            List<ChatRecord> testList = new Gson().fromJson(updateItem.getRecord()
                    , new TypeToken<List<ChatRecord>>() {
                    }.getType());
            ChatRecord chatRecord = new ChatRecord();
            chatRecord.setType("text");
            chatRecord.setTime(String.valueOf(TimeUtils.getNowTimeMills()));
            chatRecord.setFlag(flag);
            chatRecord.setValue(random_sta);
            testList.add(chatRecord);
            updateItem.setRecord(new Gson().toJson(testList));
        }
        // Name and picture stay as stored for an existing user; only the latest text, time and
        // history change.
        updateItem.setUser_msg(random_sta);
        updateItem.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
        if (action.equals("insert")) {
            dbUtil.insert(updateItem);
        } else {
            // Deleting then inserting replaces every row for this user with one new row that has a
            // new _id, instead of updating in place.
            dbUtil.delete(sendItem.getUser_id());
            dbUtil.insert(updateItem);
        }
        // Posted after the database write, so listeners that reload the list see the new message.
        EventBus.getDefault().post(new EventMessage("refresh_message_list", ""));
    }

    /**
     * Same steps as the overload above, but the stored flag is always 0 and the row is written
     * back through update.
     */
    private void sendRandomMsg(MessageItem sendItem) {
        //消息内容为空时使用随机文本
        String random_sta = "";
        if (sendItem.getUser_msg().isEmpty()) {
            random_sta = DebugData.getRandomSta();
        } else {
            random_sta = sendItem.getUser_msg();
        }
        //数据库中没有该用户时新建记录，否则把消息追加到已有的聊天记录中
        MessageItem updateItem = dbUtil.searchById(sendItem.getUser_id());
        if (updateItem == null) {
            updateItem = new MessageItem();
            updateItem.setUser_id(sendItem.getUser_id());
            updateItem.setMsg_type("text");
            updateItem.setUser_name(sendItem.getUser_name());
            updateItem.setUser_pic(sendItem.getUser_pic());
            updateItem.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
            updateItem.setRecord("");
            ChatRecord chatRecord = new ChatRecord();
            chatRecord.setType("text");
            chatRecord.setTime(String.valueOf(TimeUtils.getNowTimeMills()));
            chatRecord.setFlag(0);
            chatRecord.setValue(random_sta);
            List<ChatRecord> testList = new ArrayList<>();
            testList.add(chatRecord);
            updateItem.setRecord(new Gson().toJson(testList));
        } else {
            List<ChatRecord> testList = new Gson().fromJson(updateItem.getRecord()
                    , new TypeToken<List<ChatRecord>>() {
                    }.getType());
            ChatRecord chatRecord = new ChatRecord();
            chatRecord.setType("text");
            chatRecord.setTime(String.valueOf(TimeUtils.getNowTimeMills()));
            chatRecord.setFlag(0);
            chatRecord.setValue(random_sta);
            testList.add(chatRecord);
            updateItem.setRecord(new Gson().toJson(testList));
        }
        updateItem.setUser_msg(random_sta);
        updateItem.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
        //新用户还没有记录，更新不到任何行时插入
        if (!dbUtil.update(updateItem)) {
            dbUtil.insert(updateItem);
        }

        EventBus.getDefault().post(new EventMessage("refresh_message_list", ""));
    }
}

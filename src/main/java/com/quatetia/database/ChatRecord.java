/*
 * One chat message as parsed from a stored record; the list adapter calls getItemType, so flag
 * alone picks which item layout is used.
 */
package com.quatetia.database;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 聊天记录中的一条消息，以 JSON 数组保存在 MessageItem.record 中。
 * type 为 "text" 或 "pic"(value 为图片地址)，time 为毫秒时间戳文本，flag 0 为对方、1 为自己
 */
public class ChatRecord implements MultiItemEntity {
    private String type;
    private String time;
    private int flag;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 条目类型即 flag：0 对方的消息，1 自己的消息
     */
    @Override
    public int getItemType() {
        // Returning flag directly means the adapter needs a layout registered for each flag value
        // in use, here 0 and 1.
        return flag;
    }

}

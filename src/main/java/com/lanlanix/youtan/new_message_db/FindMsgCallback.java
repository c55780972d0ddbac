/*
 * Reports a lookup's TIMMessage list through Success, or a code and description through Failed.
 */
package com.lanlanix.youtan.new_message_db;

import com.tencent.TIMMessage;

import java.util.List;

public interface FindMsgCallback {
    void Success(List<TIMMessage> list);

    void Failed(int code, String desc);
}

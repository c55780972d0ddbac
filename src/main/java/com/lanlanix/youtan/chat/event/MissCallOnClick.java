/*
 * Hands a MissCallRecordBean to the single call method a listener implements.
 */
package com.lanlanix.youtan.chat.event;

import com.lanlanix.youtan.chat.model.MissCallRecordBean;

public interface MissCallOnClick {
    void call(MissCallRecordBean missCallRecordBean);
}

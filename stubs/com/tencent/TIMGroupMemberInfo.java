package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMGroupMemberInfo (not served by any registry here): a group
 * member's card; the in-process service keeps no group cards.
 */
public class TIMGroupMemberInfo {

    public String getNameCard() {
        return "";
    }
}

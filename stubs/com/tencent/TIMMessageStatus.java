package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMMessageStatus (not served by any registry here).
 */
public enum TIMMessageStatus {
    Invalid,
    Sending,
    SendSucc,
    SendFail,
    HasDeleted,
    HasRevoked
}

/**
 * Stand-in for the Tencent IM SDK's TIMMessageStatus (not served by any registry here).
 */
package com.tencent;

public enum TIMMessageStatus {
    Invalid,
    Sending,
    SendSucc,
    SendFail,
    HasDeleted,
    HasRevoked
}

package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMConversationType (not served by any registry here).
 */
public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}

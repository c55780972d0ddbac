package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMElemType (not served by any registry here): kinds of
 * message element.
 */
public enum TIMElemType {
    Invalid,
    Text,
    Image,
    Sound,
    Custom,
    File,
    GroupTips,
    Face,
    Location,
    GroupSystem,
    SNSTips,
    ProfileTips,
    Video,
    UGC
}

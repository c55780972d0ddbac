/** Stand-in for the iLive library's CommonConstants (not served by any registry here). */
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    public enum E_ChannelMode {
        E_ChannelIMSDK,
        E_ChannelIMRestAPI
    }
}

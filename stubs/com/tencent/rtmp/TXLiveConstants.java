/** Stand-in for the live video library's TXLiveConstants (not served by any registry here): the play event that the screens read. */
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_END = 2006;
}

/*
 * Integer codes for the editor's playback and editing states (none, play, pause, cut, generate,
 * cancel), each a distinct value.
 */
package com.luck.picture.lib.ugc.shortvideo.editor;

public class PlayState {

    public static final int STATE_NONE = 0;     // 初始状态

    public static final int STATE_PLAY = 1;     // 播放状态

    public static final int STATE_PAUSE = 3;   // 暂停状态

    public static final int STATE_CUT = 4;     // 裁剪状态

    public static final int STATE_GENERATE = 5;  // 生成状态

    public static final int STATE_CANCEL = 6;    // 取消状态
}

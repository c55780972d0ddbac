/** Stand-in for the AV library's AVView (not served by any registry here): which user's stream a view asks for. */
package com.tencent.av.sdk;

public class AVView {
    public static final int VIDEO_SRC_TYPE_CAMERA = 1;

    public int videoSrcType = VIDEO_SRC_TYPE_CAMERA;
    public int viewSizeType;
}

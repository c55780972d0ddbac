/** Stand-in for the iLive library's ILiveRoomManager (not served by any registry here): beauty levels are kept, quitting always succeeds. */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveRoomManager {
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();

    private float beauty;
    private float white;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int enableBeauty(float value) {
        // Only stores the level; the real call applies the beauty filter to the camera image.
        beauty = value;
        return 0;
    }

    public int enableWhite(float value) {
        white = value;
        return 0;
    }

    @SuppressWarnings("unchecked")
    public int quitRoom(final ILiveCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack != null) callBack.onSuccess(null);
        });
        return 0;
    }
}

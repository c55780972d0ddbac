/**
 * Stand-in for the DVMediaSelector library's MediaSelectorManager (not served by any registry
 * here): opens the system's chooser or camera through MediaSelectActivity and hands the paths
 * of the chosen files to the listener.
 */
package com.devil.library.media;

import android.app.Activity;
import android.content.Intent;

import com.devil.library.media.config.DVCameraConfig;
import com.devil.library.media.config.DVListConfig;
import com.devil.library.media.listener.OnSelectMediaListener;

public final class MediaSelectorManager {
    static OnSelectMediaListener pendingListener;

    public static DVListConfig.Builder getDefaultListConfigBuilder() {
        return new DVListConfig.Builder();
    }

    public static DVCameraConfig.Builder getDefaultCameraConfigBuilder() {
        return new DVCameraConfig.Builder();
    }

    public static void openSelectMediaWithConfig(Activity activity, DVListConfig config, OnSelectMediaListener listener) {
        pendingListener = listener;
        Intent intent = new Intent(activity, MediaSelectActivity.class);
        intent.putExtra(MediaSelectActivity.EXTRA_CAMERA, false);
        intent.putExtra(MediaSelectActivity.EXTRA_TYPE, config.mediaType.name());
        intent.putExtra(MediaSelectActivity.EXTRA_MAX, config.maxNum);
        activity.startActivity(intent);
    }

    public static void openCameraWithConfig(Activity activity, DVCameraConfig config, OnSelectMediaListener listener) {
        pendingListener = listener;
        Intent intent = new Intent(activity, MediaSelectActivity.class);
        intent.putExtra(MediaSelectActivity.EXTRA_CAMERA, true);
        intent.putExtra(MediaSelectActivity.EXTRA_TYPE, config.mediaType.name());
        intent.putExtra(MediaSelectActivity.EXTRA_DURATION, config.maxDuration);
        activity.startActivity(intent);
    }

    private MediaSelectorManager() {
    }
}

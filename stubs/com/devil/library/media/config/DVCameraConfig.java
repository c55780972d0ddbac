/** Stand-in for the DVMediaSelector library's camera configuration (not served by any registry here): photo or video, and the longest recording. */
package com.devil.library.media.config;

import com.devil.library.media.enumtype.DVCameraType;
import com.devil.library.media.enumtype.DVMediaType;

public class DVCameraConfig {
    public DVMediaType mediaType = DVMediaType.PHOTO;
    public int maxDuration;

    public static class Builder {
        private final DVCameraConfig config = new DVCameraConfig();

        /**
         * Camera type, cropping and flash are accepted but ignored here; only mediaType and
         * maxDuration take effect.
         */
        public Builder cameraType(DVCameraType type) {
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder mediaType(DVMediaType type) {
            config.mediaType = type;
            return this;
        }

        public Builder maxDuration(int seconds) {
            config.maxDuration = seconds;
            return this;
        }

        public Builder flashLightEnable(boolean enable) {
            return this;
        }

        public DVCameraConfig build() {
            return config;
        }
    }
}

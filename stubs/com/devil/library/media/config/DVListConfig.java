/** Stand-in for the DVMediaSelector library's list configuration (not served by any registry here): what the chooser offers and how many items it returns. */
package com.devil.library.media.config;

import com.devil.library.media.enumtype.DVMediaType;

public class DVListConfig {
    public DVMediaType mediaType = DVMediaType.ALL;
    public int maxNum = 9;

    public static class Builder {
        private final DVListConfig config = new DVListConfig();

        /**
         * Span count, colours, thumbnail loading and preview are ignored, since the system picker
         * draws its own screen; only mediaType and maxNum take effect.
         */
        public Builder listSpanCount(int count) {
            return this;
        }

        public Builder sureBtnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder mediaType(DVMediaType type) {
            config.mediaType = type;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = Math.max(1, maxNum);
            return this;
        }

        public Builder quickLoadVideoThumb(boolean quick) {
            return this;
        }

        public Builder hasPreview(boolean hasPreview) {
            return this;
        }

        public DVListConfig build() {
            return config;
        }
    }
}

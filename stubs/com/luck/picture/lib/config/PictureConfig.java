/** Stand-in for PictureSelector's PictureConfig (not served by any registry here): request code, selection and compression constants. */
package com.luck.picture.lib.config;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int SYSTEM_COMPRESS_MODE = 1;
    public static final int LUBAN_COMPRESS_MODE = 2;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    @IntDef({SINGLE, MULTIPLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectionMode {
    }

    @IntDef({SYSTEM_COMPRESS_MODE, LUBAN_COMPRESS_MODE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CompressMode {
    }

    private PictureConfig() {
    }
}

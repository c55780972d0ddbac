/**
 * Stand-in for SVGAPlayer's SVGAParser (not served by any registry here): looks the named asset
 * up and reports completion (with an entity that shows nothing) when it exists, an error otherwise.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void parse(final String assetsName, final ParseCompletion callback) {
        boolean found;
        // Opens the asset on the calling thread, while SVGAPlayer's parse reads it on a background
        // thread.
        try (InputStream in = context.getAssets().open(assetsName)) {
            found = in != null;
        } catch (IOException e) {
            found = false;
        }
        final boolean exists = found;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (exists) {
                    callback.onComplete(new SVGAVideoEntity(assetsName));
                } else {
                    callback.onError();
                }
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}

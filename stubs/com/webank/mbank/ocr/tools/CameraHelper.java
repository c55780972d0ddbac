/**
 * Stand-in for the OCR library's CameraHelper (not served by any registry here): screen size from
 * the display, a fixed 1280x720 preview, and the card frames centred on the screen (ID and bank
 * cards are 85.6 x 54 mm, so frames keep that ratio, 90% of the screen width wide).
 */
package com.webank.mbank.ocr.tools;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class CameraHelper {
    private static final double CARD_RATIO = 85.6 / 54.0;
    private static CameraHelper instance;

    private final Point screen;
    private final Point camera = new Point(1280, 720);

    private CameraHelper(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screen = new Point(dm.widthPixels, dm.heightPixels);
    }

    public static synchronized CameraHelper getInstance(Context context) {
        if (instance == null) instance = new CameraHelper(context);
        return instance;
    }

    public Point getScreenResolution() {
        return new Point(screen);
    }

    public Point getCameraResolution() {
        return new Point(camera);
    }

    public Rect getIdCardFrameRect(Point screenSize) {
        return frame(screenSize);
    }

    public Rect getBankCardFrameRect(Point screenSize) {
        return frame(screenSize);
    }

    /** The frame in preview coordinates (preview is landscape, screen portrait). */
    public Rect getIdCardPreviewRect(float scaleX, float scaleY) {
        return preview(scaleX, scaleY);
    }

    public Rect getBankCardPreviewRect(float scaleX, float scaleY) {
        return preview(scaleX, scaleY);
    }

    private static Rect frame(Point s) {
        int w = (int) (s.x * 0.9);
        int h = (int) (w / CARD_RATIO);
        int left = (s.x - w) / 2;
        int top = (s.y - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private Rect preview(float scaleX, float scaleY) {
        Rect f = frame(screen);
        // Screen (x, y) comes from preview (height - y', x'): invert that turn.
        int left = (int) (f.top / scaleY);
        int right = (int) (f.bottom / scaleY);
        int top = (int) (camera.y - f.right / scaleX);
        int bottom = (int) (camera.y - f.left / scaleX);
        return new Rect(left, Math.max(0, top), right, Math.max(0, bottom));
    }
}

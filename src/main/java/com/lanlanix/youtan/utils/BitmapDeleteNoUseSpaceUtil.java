/*
 * Prepares gift icons in two steps. The first finds the smallest box holding every pixel with
 * non-zero alpha and crops to it. The second scales an ImageView's drawable to fit a largest box,
 * keeping the aspect ratio. It writes that size into the view's layout params and returns it as a
 * SubAnimalIconLocation.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlanix.youtan.animal.giftanimal.SubAnimalIconLocation;

/**
 * Gift icons: cutting away the transparent border of a picture, and sizing an icon view to its
 * picture within a largest width and height.
 */
public class BitmapDeleteNoUseSpaceUtil {

    /** The picture cut to the box around its non-transparent pixels; the original when all is transparent. */
    public static Bitmap ImageCrop(Bitmap bitmap, boolean recycleOriginal) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Reads the whole picture into one int per pixel, so memory grows with width times height.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each bound starts past its far edge, so the first visible pixel sets all four. A right
        // bound still at -1 afterwards means no pixel was visible.
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Each pixel is ARGB, so the top byte shifted down is the alpha; any alpha above 0
                // counts as visible.
                if ((pixels[y * w + x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // An empty picture, or one whose visible pixels already touch all four edges, is returned
        // unchanged and never recycled.
        if (right < 0 || (left == 0 && top == 0 && right == w - 1 && bottom == h - 1)) {
            return bitmap;
        }
        // Width and height include both bound pixels. For a 100x100 picture visible from x 10 to
        // 89 and y 20 to 79, this crops from (10,20) with size 80x60.
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        // createBitmap can hand back the same object, so the original is recycled only when a new
        // one was made.
        if (recycleOriginal && cropped != bitmap) {
            bitmap.recycle();
        }
        return cropped;
    }

    /**
     * Sizes the view to its picture scaled to fit maxWidth x maxHeight (aspect kept); gives that
     * size, or null when the view has no picture.
     */
    public static SubAnimalIconLocation setImageIconSize(Context context, ImageView imageView, int maxWidth, int maxHeight) {
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        // A drawable with no intrinsic size, or a non-positive limit, gives null and leaves the
        // view untouched.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }
        // The smaller ratio wins so that both sides fit. A 200x100 drawable in an 80x80 box gives
        // min(0.4, 0.8) = 0.4, which is 80x40.
        float scale = Math.min(maxWidth / (float) drawable.getIntrinsicWidth(), maxHeight / (float) drawable.getIntrinsicHeight());
        SubAnimalIconLocation location = new SubAnimalIconLocation();
        location.width = Math.round(drawable.getIntrinsicWidth() * scale);
        location.height = Math.round(drawable.getIntrinsicHeight() * scale);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Without layout params the size is still computed and returned, but not applied to the
        // view.
        if (params != null) {
            params.width = location.width;
            params.height = location.height;
            imageView.setLayoutParams(params);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return location;
    }
}

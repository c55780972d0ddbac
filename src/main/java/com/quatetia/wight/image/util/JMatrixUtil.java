/*
 * Finds where an ImageView's drawable actually appears inside the view by mapping the drawable's
 * intrinsic bounds through the view's image matrix.
 */
package com.quatetia.wight.image.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片矩阵工具
 */
public class JMatrixUtil {

    /**
     * ImageView 中图片实际显示的区域(经过 imageMatrix 变换，含内边距)，坐标相对于该 View；
     * 没有图片时为内容区
     */
    public static Rect getDrawableBoundsInView(ImageView imageView) {
        Rect result = new Rect();
        if (imageView == null) {
            return result;
        }
        Drawable drawable = imageView.getDrawable();
        int left = imageView.getPaddingLeft();
        int top = imageView.getPaddingTop();
        // When there is no drawable, or its intrinsic size is unknown, the padded content box is
        // returned instead.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            result.set(left, top, imageView.getWidth() - imageView.getPaddingRight(),
                    imageView.getHeight() - imageView.getPaddingBottom());
            return result;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = imageView.getImageMatrix();
        if (matrix != null) {
            // The image matrix applies the scale type's scaling and translation, so the mapped
            // bounds show the drawn size and position.
            matrix.mapRect(bounds);
        }
        // The matrix is relative to the padded content area, so padding is added afterwards.
        // Example: a 100x50 drawable scaled by 2 with 10px padding gives (10, 10, 210, 110).
        bounds.offset(left, top);
        // round moves each edge to the nearest whole pixel.
        bounds.round(result);
        return result;
    }
}

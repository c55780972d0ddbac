/** Stand-in for the OCR library's GeometryUtils (not served by any registry here). */
package com.webank.mbank.ocr.tools;

import android.graphics.Point;

public class GeometryUtils {
    public static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}

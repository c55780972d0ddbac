/*
 * Treats a tap as a double click when the same view id was tapped within the last 500 ms; the
 * state is static, so all views share one record of the last tap.
 */
package com.lanlanix.youtan.utils;

import com.mm.framework.klog.KLog;

public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 500;
    private static long lastClickTime;
    private static int VIEWID;

    /**
     * With 0 stored, the next tap on the same view counts as single, since its gap is far above
     * 500 ms.
     */
    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    public synchronized static boolean isDoubleClick(int viewId) {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (VIEWID == viewId) {
            KLog.d("\u76f8\u540c\u63a7\u4ef6\u70b9\u51fb");
            // Taps on one view at 0, 300 and 900 ms give false, true, false; the time is updated
            // even on a double click, so taps kept under 500 ms apart keep returning true.
            if ((currentTime - lastClickTime) > SPACE_TIME) {
                isClick2 = false;
            } else {
                isClick2 = true;
                KLog.d("\u76f8\u540c\u63a7\u4ef6\u70b9\u51fb\u4e24\u6b21");
            }
            lastClickTime = currentTime;
            return isClick2;
        } else {
            KLog.d("\u4e0d\u540c\u63a7\u4ef6\u70b9\u51fb");
            VIEWID = viewId;
            lastClickTime = currentTime;
            return false;
        }
    }
}

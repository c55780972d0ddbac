/*
 * Logs errors under the OkHttp tag only while the debug flag is true.
 */
package com.lanlanix.youtan.common.http.utils;

import android.util.Log;

public class L
{
    private static boolean debug;

    public static void e(String msg)
    {
        if(debug)
            Log.e("OkHttp", msg);
    }


}

/*
 * Tells which maker's system the device runs by reading system properties through the getprop
 * command, and falls back to the build display string.
 */
package com.lanlanix.youtan.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The device's model and which maker's system it runs ("sys_miui", "sys_emui", "sys_flyme", "sys_other").
 */
public class DeviceUtil {

    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_OTHER = "sys_other";

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystem() {
        // The checks run in a fixed order and the first match wins. A device that sets both
        // properties is reported by the first check.
        if (!StringUtil.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return SYS_MIUI;
        }
        if (!StringUtil.isEmpty(getSystemProperty("ro.build.version.emui"))) {
            return SYS_EMUI;
        }
        // This system is recognised by its name inside Build.DISPLAY, compared in lower case,
        // rather than by a property.
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return SYS_FLYME;
        }
        return SYS_OTHER;
    }

    /** A system property read through getprop; "" if unset or unreadable. */
    public static String getSystemProperty(String propName) {
        try {
            // Runs getprop as a separate process and reads only the first line of its output. Any
            // failure, including an exec error, gives "".
            Process p = Runtime.getRuntime().exec(new String[]{"getprop", propName});
            try (BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024)) {
                String line = input.readLine();
                return line == null ? "" : line.trim();
            }
        } catch (Exception e) {
            return "";
        }
    }
}

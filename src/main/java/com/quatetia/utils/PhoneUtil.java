/*
 * Reads device identifiers through the application context and can hash them together into one
 * value. The telephony and MAC readers catch every exception and return "" instead. getAndroidID
 * returns "" only when there is no context or the setting is null. getUUIDMD5 concatenates the
 * three results, so the final value depends on which identifiers could be read on that device at
 * that moment.
 */
package com.quatetia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanlanix.youtan.app.MiChatApplication;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * 设备信息；读不到(无权限等)时返回 ""
 */
public class PhoneUtil {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = telephony();
            // getDeviceId needs the phone-state permission. Without it the call throws a
            // SecurityException, which the catch below turns into "".
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI() {
        try {
            TelephonyManager tm = telephony();
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        Context context = MiChatApplication.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * wlan0 的 MAC 地址(xx:xx:..)
     */
    public static String getAdresseMAC() {
        try {
            // Only the interface named wlan0 is used, compared without case. The first match ends
            // the search, giving "" when it has no hardware address.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // For a byte argument, %x formats the unsigned value, so 0xAB prints as "ab"
                    // rather than a sign-extended "ffffffab".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // 无网络接口信息
        }
        return "";
    }

    /**
     * 由 AndroidID、IMEI 和 MAC 得出的设备唯一值(MD5，大写)；三者都读不到时返回 ""
     */
    public static String getUUIDMD5() {
        // The parts are joined with no separator, and an unreadable part adds nothing. The hash
        // can therefore change once a permission is granted or a network interface appears.
        String src = getAndroidID() + getIMEI() + getAdresseMAC();
        if (src.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 16-byte MD5 digest becomes 32 uppercase hex characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        Context context = MiChatApplication.getContext();
        // Shared by getIMEI and getIMSI, which turn a null result into "".
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}

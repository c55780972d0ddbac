/*
 * Reads device identifiers from the system and combines them into one MD5-based device id; a
 * missing part becomes "" so the others still count.
 */
package com.lanlanix.youtan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanlanix.youtan.app.MiChatApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Device identifiers; each is "" when the system does not give it (no permission, no SIM).
 */
public class PhoneUtil {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) MiChatApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone-state permission this call throws SecurityException, which the catch
            // turns into "".
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI() {
        try {
            TelephonyManager tm = (TelephonyManager) MiChatApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(MiChatApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The wlan0 hardware address as "aa:bb:cc:dd:ee:ff". */
    public static String getAdresseMAC() {
        try {
            // Only the interface named wlan0 is used; with no such interface the result is "".
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02x prints a negative byte as its unsigned value, so -86 becomes "aa:". The
                    // trailing colon is removed afterwards.
                    sb.append(String.format("%02x:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** An id of this device: the MD5 (upper-case hex) of the Android id, IMEI and MAC; "" when none is readable. */
    public static String getUUIDMD5() {
        // The id changes whenever one of its parts becomes readable or stops being readable, for
        // example after a permission is granted.
        String src = getAndroidID() + getIMEI() + getAdresseMAC();
        if (src.isEmpty()) {
            return "";
        }
        // Example: if only the Android id "abc" is readable, this returns MD5("abc") in upper-case
        // hex.
        return MD5Utils.encrypt32(src).toUpperCase();
    }
}

/*
 * Computes an order signature: the constructor fixes the five values once, with null turned into
 * the empty string. Each toSha1 call then sorts a copy, concatenates it and digests it, so the
 * result depends only on which values were given, not on their order.
 */
package com.lanlanix.youtan.ocr;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The signature of a verification order: the five values (app id, user id, nonce, version,
 * ticket) sorted as strings, joined and hashed with SHA-1 (hex, upper case).
 */
public class SignBean {
    private final String[] values;

    public SignBean(String appId, String userId, String nonce, String version, String ticket) {
        values = new String[]{s(appId), s(userId), s(nonce), s(version), s(ticket)};
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    public String toSha1() {
        // Sorting a clone keeps values in constructor order; String sorting goes by char code, so
        // "b", "A", "1" become "1", "A", "b".
        String[] sorted = values.clone();
        Arrays.sort(sorted);
        StringBuilder joined = new StringBuilder();
        for (String v : sorted) joined.append(v);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02X pads each byte to two upper-case digits, byte 10 giving "0A" and byte -1 "FF";
            // the 20 bytes of SHA-1 give 40 characters.
            for (byte b : digest) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            // Any exception yields an empty string instead of a digest.
            return "";
        }
    }
}

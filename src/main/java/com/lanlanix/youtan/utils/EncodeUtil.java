/*
 * Decodes Base64 and URL-encoded text, turning null input into an empty result.
 */
package com.lanlanix.youtan.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Base64 and URL decoding.
 */
public class EncodeUtil {

    public static byte[] base64Decode(String input) {
        if (input == null) {
            return new byte[0];
        }
        // Uses Android's DEFAULT flags, which accept line breaks inside the input.
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static String urlDecode(String input) {
        if (input == null) {
            return "";
        }
        try {
            // Decoding turns '+' into a space and %XX sequences into UTF-8 characters. Malformed
            // input, such as a lone '%', is returned unchanged.
            return URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return input;
        }
    }
}

/*
 * Hashes text with MD5 into hex strings and encrypts text with an RSA public key in blocks,
 * joining the blocks into one base64 string.
 */
package com.lanlanix.youtan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * MD5 digests as hex, and RSA encryption with a public key (for request signatures).
 */
public class MD5Utils {

    /** The 32-character lower-case hex MD5 of the text. */
    public static String encrypt(String text) {
        return encrypt32(text);
    }

    /**
     * Null is hashed as "", so the result is never null.
     */
    public static String encrypt32(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes negative bytes print as two hex digits, for example -1
                // becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The middle 16 characters of the 32-character MD5. */
    public static String encrypt16(String text) {
        String md5 = encrypt32(text);
        // Characters 8 to 23 of the 32; a non-32 result (the "" from a failure) is passed through
        // unchanged.
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }

    /** A public key from its base64 X.509 form (line breaks allowed); null if it is not one. */
    public static PublicKey getPublicKey(String key) {
        try {
            // Base64.DEFAULT decoding skips line breaks, so keys in PEM-style wrapped form decode.
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception e) {
            return null;
        }
    }

    /** RSA (PKCS#1) encryption of the text with the key, as base64 without line breaks; "" on failure. */
    public static String encrypt(String text, PublicKey publicKey) {
        if (text == null || publicKey == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            // 117 bytes is the PKCS#1 v1.5 plaintext limit for a 1024-bit key (128 − 11). Each
            // block encrypts to the key's byte length, so 300 bytes of text make 3 blocks.
            int block = 117;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            // NO_WRAP keeps the base64 on one line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

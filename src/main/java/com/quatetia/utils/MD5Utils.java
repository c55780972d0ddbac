/*
 * Turns a Base64 X.509 public key into an RSA PublicKey, then encrypts a UTF-8 string with it and
 * returns the ciphertext as single-line Base64. No digest is computed here.
 */
package com.quatetia.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 签名加密：用服务器公钥(RSA)加密签名串
 */
public class MD5Utils {

    /**
     * 由 Base64 编码的 X.509 公钥生成 PublicKey
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] bytes = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }

    /**
     * RSA 公钥加密，结果为 Base64 文本(无换行)
     */
    public static String encrypt(String src, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With PKCS#1 v1.5 padding the input can be at most the key size minus 11 bytes: a
        // 2048-bit key takes up to 245 bytes, and longer input makes doFinal throw.
        byte[] out = cipher.doFinal(src.getBytes("UTF-8"));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}

package com.hq128.chatuidemo.utils;

/**
 * RSAUtils for a key given as the bytes of its Base64 text; returns the Base64 text as bytes.
 */
public class CodeRSA {

    public static byte[] encryptByPublicKey(byte[] data, byte[] keyBytes) throws Exception {
        return RSAUtils.encryptByPublicKey(data, new String(keyBytes)).getBytes();
    }
}

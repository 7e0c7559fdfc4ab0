/*
 * Computes MD5 digests of strings or bytes and renders them as lowercase hex. A string becomes
 * bytes in the given charset, or in the platform default when enc is null, and is then hashed by
 * MD5(byte[]). The MD5 overloads return null on failure instead of throwing.
 */
package com.vellalor.lib_common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String MD5(String data) {
        return MD5(data, null);
    }

    public static MessageDigest createMD5Digest() throws NoSuchAlgorithmException{
        return MessageDigest.getInstance("MD5");
    }

    public static String getMD5(MessageDigest md5){
        // digest() also resets md5, so the same instance can be reused for a new hash.
        return toHexString(md5.digest());
    }

    public static String toHexString(byte[] b) {
        if(b!=null && b.length!=0){
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // Pads values below 0x10 so each byte is exactly two characters: 0x0A becomes
                // "0a", not "a". Masking with 0xFF maps negative bytes to 128..255.
                if (((int) b[i] & 0xFF) < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString((int) b[i] & 0xFF));
            }
            return sb.toString();
        }
        return null;
    }

    public static String MD5(String data, String enc) {
        byte[] bits=null;

        if(enc==null) {
            bits=data.getBytes();
        }else{
            try {
                bits=data.getBytes(enc);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return MD5(bits);
    }

    public static String MD5(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            return toHexString(md5.digest());
        } catch (Exception ex) {
        }
        return null;
    }
}

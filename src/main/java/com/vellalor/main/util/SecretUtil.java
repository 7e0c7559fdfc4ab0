package com.vellalor.main.util;

import com.vellalor.lib_common.utils.MD5Util;

/**
 * 短信验证码的 smsKey：对加盐后的手机号取 UTF-8 的 MD5（32 位小写十六进制）
 */
public class SecretUtil {

    public static String encode(String text) {
        return MD5Util.MD5(text, "UTF-8");
    }
}

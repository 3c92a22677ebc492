/*
 * Computes the MD5 of a UTF-8 string, or of a file read in 8192-byte chunks, and formats both
 * through toHex. Any exception is logged and gives "" instead of a digest.
 */
package com.zalvidor.shentu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * md5计算,结果为小写的十六进制字符串
 */
public class MD5Util {

    public static String getStrMD5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(str.getBytes("UTF-8")));
        } catch (Exception e) {
            Tools.printExceptionInfo(e);
            return "";
        }
    }

    // 文件不存在或读取失败时返回""
    public static String getFileMD5(File file) {
        // A directory also fails isFile and gets "".
        if (!file.isFile()) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream inputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            inputStream.close();
            return toHex(digest.digest());
        } catch (Exception e) {
            Tools.printExceptionInfo(e);
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff maps a negative byte such as -1 to 255, so it prints "ff". %02x pads to two
            // digits, so 10 prints "0a", and the 16 digest bytes always give 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

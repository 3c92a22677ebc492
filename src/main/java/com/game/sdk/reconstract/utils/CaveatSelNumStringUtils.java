/*
 * Returns the text that lies between the first occurrence of begin and the first occurrence of end
 * in message.
 */
package com.game.sdk.reconstract.utils;

/**
 * @ClassName CaveatSelNumStringUtils
 * @description 接收到服务端禁言信息数据string，截取其中的问题编号 x
 */
public class CaveatSelNumStringUtils {
    public static String getNum(String message, String begin, String end) {
        int beginIndex = message.indexOf(begin);
        int endIndex = message.indexOf(end);

        // For "q[7]r" with "[" and "]", the indices are 1 and 3, so substring(2, 3) returns "7";
        // if end is absent or comes before begin, substring throws.
        return message.substring(beginIndex + begin.length(), endIndex);
    }

}

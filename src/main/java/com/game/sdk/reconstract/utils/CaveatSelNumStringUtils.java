package com.game.sdk.reconstract.utils;

/**
 * @ClassName CaveatSelNumStringUtils
 * @description 接收到服务端禁言信息数据string，截取其中的问题编号 x
 */
public class CaveatSelNumStringUtils {
    public static String getNum(String hasSelString, String str1, String str2) {
        int getStr1Index = hasSelString.indexOf(str1);
        int getStr2Index = hasSelString.indexOf(str2);

        return hasSelString.substring(getStr1Index + str1.length(), getStr2Index);
    }

}

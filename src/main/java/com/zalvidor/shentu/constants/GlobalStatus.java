/*
 * Process-wide mutable static fields that hold the current server, game and resource choices,
 * network state and several paths. Any code can read or overwrite them, and nothing synchronizes
 * access.
 */
package com.zalvidor.shentu.constants;

public class GlobalStatus {
    public static int sServerID = 0;
    public static String sServerName = "";
    public static String sGameID = "";
    public static String sResourceType = "resource2";
    public static boolean sAllowDownload = true;
    public static String sUpdateInfoURL = "";
    /**
     * These path fields start as null, unlike the string fields above, which start as empty or
     * preset values.
     */
    public static String sDownResourcePath;
    public static String sOemURL = "";
    public static boolean sEnterGame = false;
    public static String WechatAPPID = "WECHAT_APP_ID";
    public static String sOfficialResourcePath;
    public static String sOfficialPath;
    public static String sExtraPath;
    public static float sNetworkDelay = 0;//网络延迟
    public static boolean sNetworkCanUse = false;

    public static String sGroupAppID = "";
}

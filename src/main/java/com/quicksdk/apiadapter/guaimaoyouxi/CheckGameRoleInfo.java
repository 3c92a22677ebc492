package com.quicksdk.apiadapter.guaimaoyouxi;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the last role the game reported through setGameRoleInfo, so pay can attach the role and
 * zone. Before any report, or for a value the game left out, the getters give "" (vipLevel "0",
 * as UserAdapter sends it).
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo gameRoleInfo;

    /**
     * Stores the reference, so later changes to the same object are seen; null brings back the
     * defaults.
     */
    public static void setGameRoleInfo(GameRoleInfo info) {
        gameRoleInfo = info;
    }

    public static String getGameRoleID() {
        // The getters read shared static state, so every caller sees the last report.
        return gameRoleInfo == null ? "" : check(gameRoleInfo.getGameRoleID());
    }

    public static String getGameRoleName() {
        return gameRoleInfo == null ? "" : check(gameRoleInfo.getGameRoleName());
    }

    public static String getGameRoleLevel() {
        return gameRoleInfo == null ? "" : check(gameRoleInfo.getGameRoleLevel());
    }

    public static String getGameBalance() {
        return gameRoleInfo == null ? "" : check(gameRoleInfo.getGameBalance());
    }

    public static String getVipLevel() {
        // A missing VIP level is "0", not "".
        return gameRoleInfo == null || gameRoleInfo.getVipLevel() == null ? "0" : gameRoleInfo.getVipLevel();
    }

    public static String getPartyName() {
        return gameRoleInfo == null ? "" : check(gameRoleInfo.getPartyName());
    }

    public static String getServerID() {
        return gameRoleInfo == null ? "" : check(gameRoleInfo.getServerID());
    }

    public static String getServerName() {
        return gameRoleInfo == null ? "" : check(gameRoleInfo.getServerName());
    }

    private static String check(String value) {
        return value == null ? "" : value;
    }
}

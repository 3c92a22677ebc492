/*
 * Holds the real-name verification level and the number of reminders left; forcedVerifiedReduce
 * uses up one reminder and sets the level to 0 once none are left, whatever the level was before.
 */
package com.game.sdk.reconstract.model;

/**
 * 实名认证配置。forcedVerified：0 不要求，1 提示认证（提示 remindTimes 次后不再提示），
 * 2 必须认证，3 必须认证且未认证不能支付
 */
public class GetIdCardInfoEty {
    public int forcedVerified;
    public int remindTimes;

    public int getForcedVerified() {
        return forcedVerified;
    }

    /**
     * 提示一次，次数用完后不再要求认证
     */
    public void forcedVerifiedReduce() {
        if (remindTimes > 0) {
            remindTimes--;
        }
        if (remindTimes <= 0) {
            forcedVerified = 0;
        }
    }
}

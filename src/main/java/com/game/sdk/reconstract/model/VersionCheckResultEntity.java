package com.game.sdk.reconstract.model;

/**
 * 版本检查结果；qq_login_type 和 pay_type 为 "1" 用 APP、"0" 用网页
 */
public class VersionCheckResultEntity {
    public boolean hasNewVersion;
    public String downloadUrl;
    public String qq_login_type;
    public String pay_type;
}

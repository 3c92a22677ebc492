/*
 * Plain data holder: a bind-open flag and an int bind type.
 */
package com.game.sdk.reconstract.model;

/**
 * 支付后是否提示绑定手机；bindType 为 2 时提示
 */
public class BindPhoneInfoEntity {
    public boolean isOpenBind;
    public int bindType;
}

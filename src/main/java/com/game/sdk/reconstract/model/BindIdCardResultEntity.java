package com.game.sdk.reconstract.model;

/**
 * 实名认证结果；认证未通过时 status 为 false，errortext 是给用户看的原因
 */
public class BindIdCardResultEntity {
    /**
     * A reply that reaches onSuccess can still carry status false.
     */
    public boolean status;
    public String errortext;
}

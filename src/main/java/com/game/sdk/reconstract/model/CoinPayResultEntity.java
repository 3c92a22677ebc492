/*
 * Plain response holder: the order id and the remaining coin balance, both as text.
 */
package com.game.sdk.reconstract.model;

/**
 * 猫币支付结果；coins 为支付后的余额
 */
public class CoinPayResultEntity {
    public String order_id;
    public String coins;
}

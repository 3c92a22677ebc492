/*
 * Both fields are kept as text, including the points balance.
 */
package com.game.sdk.reconstract.model;

/**
 * 积分兑换结果；promote_coins 为兑换后的积分余额
 */
public class PromotePointPayResultEntity {
    public String order_id;
    public String promote_coins;
}

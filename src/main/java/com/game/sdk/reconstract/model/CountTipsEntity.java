/*
 * Public fields; CountTipsEntityHolder can change has_new_msg in place.
 */
package com.game.sdk.reconstract.model;

/**
 * 个人中心提示数；invalid_coupon_count 是即将过期的优惠券张数（数字文字）
 */
public class CountTipsEntity {
    public boolean has_new_msg;
    public String invalid_coupon_count;
}

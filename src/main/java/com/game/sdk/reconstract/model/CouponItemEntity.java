/*
 * Serializable coupon record with public fields; amounts are ints and the end time is text.
 */
package com.game.sdk.reconstract.model;

import java.io.Serializable;

/**
 * 优惠券；pay_coupon_id 为 "0" 表示不使用优惠券。selected 只是列表里的选中状态，不来自服务器。
 */
public class CouponItemEntity implements Serializable {
    public String pay_coupon_id;
    public String pay_coupon_name;
    public int deduct_amount;//抵扣金额
    public int need_amount;//使用门槛
    public String end_time;
    public boolean is_expiring;
    public boolean has_get;
    /**
     * Starts false in every new instance.
     */
    public boolean selected;
}

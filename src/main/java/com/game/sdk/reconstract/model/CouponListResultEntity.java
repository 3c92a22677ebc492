/*
 * Response that pairs the user's coupons with the waiting count that CouponManager fetches.
 */
package com.game.sdk.reconstract.model;

import java.util.List;

/**
 * wait_to_get_coupon 是待领取的优惠券张数（数字文字）
 */
public class CouponListResultEntity {
    public List<CouponItemEntity> list;
    public String wait_to_get_coupon;
}

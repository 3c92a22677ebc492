/*
 * A single callback for a tap on a coupon entry, passing an empty-entry flag along with the
 * entity.
 */
package com.game.sdk.reconstract.listeners;

import com.game.sdk.reconstract.model.CouponItemEntity;

/**
 * 优惠券条目点击
 */
public interface CouponItemClickListener {

    void onItemClicked(boolean isNullItem, CouponItemEntity entity);
}

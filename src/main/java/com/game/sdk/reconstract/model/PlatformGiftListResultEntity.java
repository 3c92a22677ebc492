/*
 * Holds two lists that come back together: gift items and coupon items.
 */
package com.game.sdk.reconstract.model;

import java.util.List;

public class PlatformGiftListResultEntity {
  public List<VipGiftItemEntity> gift_list;
  public List<CouponItemEntity> coupon_list;


}

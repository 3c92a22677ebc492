/*
 * Renders platform-given coupons and gifts as their own item views, chosen by each item's view
 * type. The items are placed in the base adapter's list with types 1 or 2.
 */
package com.game.sdk.reconstract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.game.sdk.reconstract.base.GMAdapterDataItem;
import com.game.sdk.reconstract.base.GMBaseAdapter;
import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.model.VipGiftItemEntity;
import com.game.sdk.reconstract.views.PlatformCouponItemView;
import com.game.sdk.reconstract.views.PlatformVipGiftListItemView;

/**
 * 平台赠送的优惠券和礼包列表：类型 1 优惠券，类型 2 礼包
 */
public class PlatformGiftListAdapter extends GMBaseAdapter {

    public static final int VIEW_TYPE_COUPON = 1;
    public static final int VIEW_TYPE_GIFT = 2;

    public PlatformGiftListAdapter(Context context) {
        super(context);
        // 类型取值 1、2，需要覆盖 0 ~ 2
        VIEW_TYPE_COUNT = 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GMAdapterDataItem item = getItem(position);
        // Any type other than 1 is drawn as a gift, so every item that is not a coupon must carry
        // a VipGiftItemEntity or the cast fails.
        if (item.getViewType() == VIEW_TYPE_COUPON) {
            PlatformCouponItemView couponView = convertView instanceof PlatformCouponItemView
                    ? (PlatformCouponItemView) convertView : new PlatformCouponItemView(mContext);
            couponView.setData((CouponItemEntity) item.getData(), false);
            return couponView;
        } else {
            // A recycled view is reused only if it is already a gift view.
            PlatformVipGiftListItemView giftView = convertView instanceof PlatformVipGiftListItemView
                    ? (PlatformVipGiftListItemView) convertView : new PlatformVipGiftListItemView(mContext);
            giftView.setData((VipGiftItemEntity) item.getData());
            return giftView;
        }
    }
}

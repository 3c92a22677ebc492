/*
 * Renders two kinds of coupon rows chosen by each item's view type: a text prompt built from a
 * count, or a PlatformCouponItemView. The items and their types are set through the base adapter's
 * list.
 */
package com.game.sdk.reconstract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.base.GMAdapterDataItem;
import com.game.sdk.reconstract.base.GMBaseAdapter;
import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.views.PlatformCouponItemView;

/**
 * 用户中心优惠券列表：类型 1 为待领取数量提示（数据是数量字符串），类型 2 为优惠券
 */
public class CouponListAdapter extends GMBaseAdapter {

    public static final int VIEW_TYPE_WAIT_TO_GET = 1;
    public static final int VIEW_TYPE_COUPON = 2;

    public CouponListAdapter(Context context) {
        super(context);
        // 类型取值 1、2，需要覆盖 0 ~ 2
        VIEW_TYPE_COUNT = 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GMAdapterDataItem item = getItem(position);
        if (item.getViewType() == VIEW_TYPE_WAIT_TO_GET) {
            if (convertView == null) {
                convertView = mInflater.inflate(Config.getLayoutByName("adapter_item_coupon_list_wait_to_get_tips_guaimao"), parent, false);
            }
            TextView tips_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_coupon_list_wait_to_get_tips_guaimao"));
            // For example, data "3" gives "您有3张优惠券待领取".
            tips_TV.setText(String.format("您有%s张优惠券待领取", item.getData()));
            return convertView;
        } else {
            // A recycled view is reused only if it is already a coupon view; otherwise a new one
            // is built.
            PlatformCouponItemView couponView = convertView instanceof PlatformCouponItemView
                    ? (PlatformCouponItemView) convertView : new PlatformCouponItemView(mContext);
            couponView.setData((CouponItemEntity) item.getData(), false);
            return couponView;
        }
    }
}

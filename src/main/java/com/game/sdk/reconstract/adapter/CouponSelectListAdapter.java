/*
 * Lists the coupons offered at payment, with one special entry for using no coupon. setDataItems
 * gives each entity a view type through isNullItem. getView inflates the matching layout and draws
 * the check mark from the entity, and a click hands the entity and its kind to the listener. The
 * adapter never changes the selection itself.
 */
package com.game.sdk.reconstract.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.base.GMAdapterDataItem;
import com.game.sdk.reconstract.base.GMBaseAdapter;
import com.game.sdk.reconstract.listeners.CouponItemClickListener;
import com.game.sdk.reconstract.model.CouponItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付时选择优惠券的列表。pay_coupon_id 为 "0" 的一项是 "不使用优惠券"；
 * 选中状态来自 entity.selected，点击交给 CouponItemClickListener
 */
public class CouponSelectListAdapter extends GMBaseAdapter {

    /**
     * Types are 0 and 1, so VIEW_TYPE_COUNT of 2 covers both.
     */
    public static final int VIEW_TYPE_COUPON = 0;
    public static final int VIEW_TYPE_NULL = 1;

    /**
     * Optional. It is read at click time, so a listener set after binding still applies.
     */
    private CouponItemClickListener itemClickListener;

    public CouponSelectListAdapter(Context context) {
        super(context);
        VIEW_TYPE_COUNT = 2;
    }

    public void setItemClickListener(CouponItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDataItems(List<CouponItemEntity> list) {
        List<GMAdapterDataItem> dataItems = new ArrayList<>();
        for (CouponItemEntity entity : list) {
            dataItems.add(new GMAdapterDataItem(isNullItem(entity) ? VIEW_TYPE_NULL : VIEW_TYPE_COUPON, entity));
        }
        setmAdapterDataItemList(dataItems);
    }

    /**
     * Compares ids as strings, so a null pay_coupon_id counts as a normal coupon.
     */
    private boolean isNullItem(CouponItemEntity entity) {
        return "0".equals(entity.pay_coupon_id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GMAdapterDataItem item = getItem(position);
        final CouponItemEntity entity = (CouponItemEntity) item.getData();
        ViewHolder holder;
        // For the no-coupon layout only checked_V is filled; the text holders stay null, which is
        // why the text binding below is guarded by type.
        if (convertView == null) {
            holder = new ViewHolder();
            if (item.getViewType() == VIEW_TYPE_NULL) {
                convertView = mInflater.inflate(Config.getLayoutByName("adapter_item_coupon_list_null_item_view"), parent, false);
                holder.checked_V = convertView.findViewById(Config.getIdByName("iv_adapter_item_coupon_null_checked_guaimao"));
            } else {
                convertView = mInflater.inflate(Config.getLayoutByName("adapter_item_coupon_list_item_for_select_view_guaimao"), parent, false);
                holder.value_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_coupon_select_value_guaimao"));
                holder.condition_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_coupon_select_condition_guaimao"));
                holder.name_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_coupon_select_name_guaimao"));
                holder.validate_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_coupon_select_validate_time_guaimao"));
                holder.checked_V = convertView.findViewById(Config.getIdByName("iv_adapter_item_coupon_select_checked_guaimao"));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item.getViewType() == VIEW_TYPE_COUPON) {
            holder.value_TV.setText(String.valueOf(entity.deduct_amount));
            // For example, need_amount 100 gives "满100元使用".
            holder.condition_TV.setText(String.format("满%s元使用", String.valueOf(entity.need_amount)));
            holder.name_TV.setText(TextUtils.isEmpty(entity.pay_coupon_name) ? "" : entity.pay_coupon_name);
            // An empty end_time still yields the frame "至  日前".
            holder.validate_TV.setText(String.format("至 %s 日前", TextUtils.isEmpty(entity.end_time) ? "" : entity.end_time));
        }
        // The check mark changes only when the entities' selected fields change and the list is
        // drawn again.
        holder.checked_V.setVisibility(entity.selected ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(isNullItem(entity), entity);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView value_TV, condition_TV, name_TV, validate_TV;
        View checked_V;
    }
}

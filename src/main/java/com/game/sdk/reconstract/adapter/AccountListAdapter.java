/*
 * Shows account-center entries in a single-type list and turns a click on certain entries into a
 * local broadcast. setDataItems wraps the entities for GMBaseAdapter, getView binds name and
 * count, and getClickAction maps the displayed name to a broadcast action.
 */
package com.game.sdk.reconstract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.base.GMAdapterDataItem;
import com.game.sdk.reconstract.base.GMBaseAdapter;
import com.game.sdk.reconstract.model.AccountItemEntity;
import com.game.sdk.reconstract.utils.LocalBroadcasts;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户中心列表（VIP礼包 / 优惠券 / 猫币 / 积分 / 绑定手机）。
 * 点击 VIP礼包、优惠券、绑定手机 发出本地广播，由用户中心页面跳转
 */
public class AccountListAdapter extends GMBaseAdapter {

    public AccountListAdapter(Context context) {
        super(context);
    }

    /**
     * Every entry gets view type 0. The whole item list is replaced on each call.
     */
    public void setDataItems(List<AccountItemEntity> items) {
        List<GMAdapterDataItem> dataItems = new ArrayList<>();
        for (AccountItemEntity item : items) {
            dataItems.add(new GMAdapterDataItem(0, item));
        }
        setmAdapterDataItemList(dataItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the two text views once per new row; recycled rows get them back
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(Config.getLayoutByName("adapter_item_account_list_item_view_guaimao"), parent, false);
            holder = new ViewHolder();
            holder.name_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_account_list_name_guaimao"));
            holder.num_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_account_list_num_guaimao"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AccountItemEntity entity = (AccountItemEntity) getItem(position).getData();
        holder.name_TV.setText(entity.name);
        holder.num_TV.setText(entity.num);
        // The listener is set again on every bind, so a recycled row acts on its current entity
        // rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = getClickAction(entity.name);
                if (action != null) {
                    LocalBroadcasts.sendLocalBroadcast(action);
                }
            }
        });
        return convertView;
    }

    /**
     * 猫币、积分只做展示，没有跳转
     */
    private String getClickAction(String name) {
        // Matches the exact displayed name, so a server name that differs by even one character
        // gives no action and the click does nothing.
        if ("VIP礼包".equals(name)) {
            return "bc_intent_go_to_vip_gift_list";
        } else if ("优惠券".equals(name)) {
            return "bc_intent_go_to_coupon_list";
        } else if ("绑定手机".equals(name)) {
            return "bc_intent_go_to_bind_phone";
        }
        return null;
    }

    private static class ViewHolder {
        TextView name_TV;
        TextView num_TV;
    }
}

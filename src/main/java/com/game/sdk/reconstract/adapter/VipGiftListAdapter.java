/*
 * Shows VIP gifts as VipGiftListItemView rows. setData wraps every entity with type 0, and getView
 * reuses a view of that class or creates one, then passes it the entity.
 */
package com.game.sdk.reconstract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.game.sdk.reconstract.base.GMAdapterDataItem;
import com.game.sdk.reconstract.base.GMBaseAdapter;
import com.game.sdk.reconstract.model.VipGiftItemEntity;
import com.game.sdk.reconstract.views.VipGiftListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP礼包列表，每一项是一个 VipGiftListItemView
 */
public class VipGiftListAdapter extends GMBaseAdapter {

    public VipGiftListAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the whole item list; every item gets view type 0.
     */
    public void setData(List<VipGiftItemEntity> list) {
        List<GMAdapterDataItem> dataItems = new ArrayList<>();
        for (VipGiftItemEntity entity : list) {
            dataItems.add(new GMAdapterDataItem(0, entity));
        }
        setmAdapterDataItemList(dataItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already a VIP gift view.
        VipGiftListItemView itemView = convertView instanceof VipGiftListItemView
                ? (VipGiftListItemView) convertView : new VipGiftListItemView(mContext);
        itemView.setData((VipGiftItemEntity) getItem(position).getData());
        return itemView;
    }
}

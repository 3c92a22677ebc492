/*
 * Shows message rows as MessageItemView views. setDataItems wraps every entity with type 0, and
 * getView reuses or creates a view, then passes it the adapter's click listener and the entity.
 */
package com.game.sdk.reconstract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.game.sdk.reconstract.base.GMAdapterDataItem;
import com.game.sdk.reconstract.base.GMBaseAdapter;
import com.game.sdk.reconstract.model.MessageItemEntity;
import com.game.sdk.reconstract.views.MessageItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表，每一项是一个 MessageItemView；没有设置点击回调时，由 MessageItemView 发广播
 */
public class MessageListAdapter extends GMBaseAdapter {

    /**
     * May stay null; the null is passed on to every row.
     */
    private MessageItemView.MessageItemClickListener clickListener;

    public MessageListAdapter(Context context) {
        super(context);
    }

    public void setClickListener(MessageItemView.MessageItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setDataItems(List<MessageItemEntity> list) {
        List<GMAdapterDataItem> dataItems = new ArrayList<>();
        for (MessageItemEntity entity : list) {
            dataItems.add(new GMAdapterDataItem(0, entity));
        }
        setmAdapterDataItemList(dataItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageItemView itemView = convertView instanceof MessageItemView
                ? (MessageItemView) convertView : new MessageItemView(mContext);
        // Set on every bind, so a recycled row always carries the current listener, including
        // null.
        itemView.setClickListener(clickListener);
        itemView.setData((MessageItemEntity) getItem(position).getData());
        return itemView;
    }
}

/*
 * Shows game gift rows with title, content and a code line. setDataItems wraps every entity with
 * type 0, and getView binds it through a recycled view holder.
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
import com.game.sdk.reconstract.model.GiftItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏礼包列表：标题、内容、礼包码（未领取时不显示）
 */
public class GiftListAdapter extends GMBaseAdapter {

    public GiftListAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the whole item list; every item gets view type 0.
     */
    public void setDataItems(List<GiftItemEntity> list) {
        List<GMAdapterDataItem> dataItems = new ArrayList<>();
        for (GiftItemEntity entity : list) {
            dataItems.add(new GMAdapterDataItem(0, entity));
        }
        setmAdapterDataItemList(dataItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(Config.getLayoutByName("adapter_item_gift_list_item_view_guaimao"), parent, false);
            holder = new ViewHolder();
            holder.title_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_gift_list_title_guaimao"));
            holder.content_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_gift_list_content_guaimao"));
            holder.code_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_gift_list_code_guaimao"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftItemEntity entity = (GiftItemEntity) getItem(position).getData();
        // An empty or null title or content is shown as blank.
        holder.title_TV.setText(TextUtils.isEmpty(entity.gift_title) ? "" : entity.gift_title);
        holder.content_TV.setText(TextUtils.isEmpty(entity.gift_content) ? "" : entity.gift_content);
        // The code line is hidden when gift_code is empty or null. Its text is still set, so a
        // hidden row can hold "礼包码：null" without showing it.
        holder.code_TV.setVisibility(TextUtils.isEmpty(entity.gift_code) ? View.GONE : View.VISIBLE);
        holder.code_TV.setText(String.format("礼包码：%s", entity.gift_code));
        return convertView;
    }

    private static class ViewHolder {
        TextView title_TV, content_TV, code_TV;
    }
}

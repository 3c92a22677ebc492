/*
 * Pairs a list item's view type with its data, both fixed at construction. The data is held as
 * Object, so reading it needs a cast.
 */
package com.game.sdk.reconstract.base;

/**
 * GMBaseAdapter 的一个数据项：条目类型和该条目的数据
 */
public class GMAdapterDataItem {
    private int viewType;
    private Object data;

    public GMAdapterDataItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }
}

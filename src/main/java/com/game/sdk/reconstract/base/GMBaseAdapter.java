/*
 * Wraps an Android BaseAdapter around a list of GMAdapterDataItem entries and leaves row creation
 * to subclasses, since getView here returns null. Each list-changing method takes the private
 * lock, edits the list and then calls notifyDataSetChanged, so the attached view re-reads the
 * count, items and view types. getItemViewType reads each item's own view type, which ties the
 * stored items to VIEW_TYPE_COUNT. A sparse boolean table keyed by view type holds per-type
 * refresh flags, and deleteAllData resets it.
 */
package com.game.sdk.reconstract.base;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 对BaseAdapter做了封装
 */
public class GMBaseAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Returned by getViewTypeCount; Android requires every getItemViewType result to lie in
     * 0..VIEW_TYPE_COUNT-1, so with the default of 1 every item must report type 0.
     */
    protected int VIEW_TYPE_COUNT = 1;//默认是1
    /**
     * 数据集合,子类可以访问
     */
    protected List<GMAdapterDataItem> mAdapterDataItemList = new ArrayList<GMAdapterDataItem>();
    /**
     * item view的状态数组
     */
    protected SparseBooleanArray updateArrary = new SparseBooleanArray();

    /**
     * 同步锁
     */
    private Object mLock = new Object();

    /**
     * 构造函数
     */
    public GMBaseAdapter(Context context) {
        this.mContext = context;
        // Kept for subclasses to inflate row layouts with.
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * list添加一个集合的数据信息,切等于替换原有存在的数据集合
     */
    public void setmAdapterDataItemList(List<GMAdapterDataItem> pAdapterDataItemList) {
        synchronized (mLock) {
            // Clearing before addAll replaces the contents rather than appending; entries are
            // copied into the adapter's own list, so later changes to the caller's list are not
            // seen.
            this.mAdapterDataItemList.clear();
            this.mAdapterDataItemList.addAll(pAdapterDataItemList);
            notifyDataSetChanged();
        }
    }

    /**
     * @param pViewType 要删除的数据项类型
     */
    public void deleteAdapterDataByType(int pViewType) {
        synchronized (mLock) {
            if (this.mAdapterDataItemList != null && !this.mAdapterDataItemList.isEmpty()) {
                for (int index = 0; index < this.mAdapterDataItemList.size(); index++) {
                    GMAdapterDataItem tmpDataItem = this.mAdapterDataItemList.get(index);
                    if (tmpDataItem.getViewType() == pViewType) {
                        this.mAdapterDataItemList.remove(index);
                        // Stepping back after a removal makes the element that shifted into this
                        // slot get checked next; without it, consecutive matches such as types [2,
                        // 2] would leave the second one in place. The view is notified once per
                        // removed item.
                        index--;
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 删除指定实例的数据
     */
    public void deleteAdapterDataItem(GMAdapterDataItem pDataItem) {
        synchronized (mLock) {
            if (this.mAdapterDataItemList != null && !this.mAdapterDataItemList.isEmpty() && pDataItem != null) {
                // Matching uses equals, and only the first equal entry is removed.
                if (this.mAdapterDataItemList.contains(pDataItem)) {
                    this.mAdapterDataItemList.remove(pDataItem);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 删除指定一个position的数据
     */
    public void deleteAdapterDataItem(int pPosition) {
        synchronized (mLock) {
            if (this.mAdapterDataItemList != null && !this.mAdapterDataItemList.isEmpty()) {
                // pPosition must be in 0..getCount()-1; the list throws IndexOutOfBoundsException
                // otherwise.
                this.mAdapterDataItemList.remove(pPosition);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除指定区间的数据
     */
    public void deleteAdapterDataItem(int pPosStart, int pPosEnd) {
        synchronized (mLock) {
            // Both ends are inclusive: with five items, start 1 and end 3 remove positions 1, 2
            // and 3, leaving the items at 0 and 4.
            if (this.mAdapterDataItemList != null && !this.mAdapterDataItemList.isEmpty() && pPosStart < getCount()
                    && pPosEnd < getCount() && pPosStart <= pPosEnd) {
                int tmpTag = 0;
                Iterator<GMAdapterDataItem> iterator = this.mAdapterDataItemList.iterator();
                while (iterator.hasNext()) {
                    iterator.next();
                    // tmpTag counts positions in the original order, because iterator.remove does
                    // not change it, so the range is judged against the list as it was before this
                    // call.
                    if (tmpTag >= pPosStart && tmpTag <= pPosEnd) {
                        iterator.remove();
                    }
                    tmpTag++;
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除一个集合
     */
    public void deleteAdapterDataList(List<GMAdapterDataItem> pDataList) {
        synchronized (mLock) {
            if (this.mAdapterDataItemList != null && !this.mAdapterDataItemList.isEmpty() && pDataList != null) {
                // Every entry equal to any element of pDataList is removed, duplicates included.
                this.mAdapterDataItemList.removeAll(pDataList);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 交换两个item的数据
     */
    public void swapAdapterDataList(int pFrom, int pTo) {
        synchronized (mLock) {
            if (pFrom >= 0 && pTo >= 0 && pFrom != pTo && pFrom < getCount() && pTo < getCount()) {
                // set returns the value it replaced, so fromObject holds the old pFrom item;
                // swapping 0 and 2 in [A, B, C] gives [C, B, A].
                GMAdapterDataItem fromObject = this.mAdapterDataItemList.set(pFrom, getItem(pTo));
                this.mAdapterDataItemList.set(pTo, fromObject);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 将某个position的数据移动到顶部
     */
    public void moveAdapterDataToTop(int pWhichOne) {
        moveAdapterDataToSpecPos(pWhichOne, 0);
    }

    /**
     * 将某个position的数据移动到尾部
     */
    public void moveAdapterDataToBottom(int pWhichOne) {
        // getCount() is one past the last index, which moveAdapterDataToSpecPos accepts as
        // "append".
        moveAdapterDataToSpecPos(pWhichOne, getCount());
    }

    /**
     * 将对应位置的数据移动到指定的位置,即先删除,然后在插入.
     */
    public void moveAdapterDataToSpecPos(int pWhichOne, int pSpecPos) {
        synchronized (mLock) {
            if (pWhichOne >= 0 && pSpecPos >= 0 && pWhichOne != pSpecPos && pWhichOne < getCount()
                    && pSpecPos <= getCount()) {
                // The count is taken before the removal shortens the list by one. On [A, B, C],
                // moving 0 to 3 matches the old count and appends, giving [B, C, A]; moving 3 to 0
                // on [A, B, C, D] inserts at 0, giving [D, A, B, C].
                int currentTotalItemCount = getCount();
                GMAdapterDataItem objectCur = this.mAdapterDataItemList.remove(pWhichOne);
                if (pSpecPos == currentTotalItemCount) {
                    this.mAdapterDataItemList.add(objectCur);
                } else if (pSpecPos < currentTotalItemCount) {
                    this.mAdapterDataItemList.add(pSpecPos, objectCur);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除所有的数据
     */
    public void deleteAllData() {
        synchronized (mLock) {
            if (this.mAdapterDataItemList != null) {
                mAdapterDataItemList.clear();
                // Clearing the flags makes every view type read as needing a refresh again.
                cleanUpdateArrayRefreshState();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新一个item位置的数据项，pPosition从0开始.
     */
    public void updateAdapterDataItem(int pPosition, GMAdapterDataItem pDataItem) {
        synchronized (mLock) {
            // Only replaces an existing slot; a position at or past the size is ignored rather
            // than appended.
            if (this.mAdapterDataItemList != null && !this.mAdapterDataItemList.isEmpty() && pDataItem != null
                    && pPosition < this.mAdapterDataItemList.size()) {
                this.mAdapterDataItemList.set(pPosition, pDataItem);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取数据中的数据集
     */
    public List<GMAdapterDataItem> getmAdapterDataItemList() {
        // Returns the live internal list, not a copy; changes made through it skip the lock and do
        // not notify the view.
        return mAdapterDataItemList;
    }

    /**
     * 在列表末尾添加一组数据项
     */
    public void addMoreAdapterDataItemList(List<GMAdapterDataItem> pAdapterDataItemList) {
        synchronized (mLock) {
            this.mAdapterDataItemList.addAll(pAdapterDataItemList);
            notifyDataSetChanged();
        }
    }

    /**
     * 在指定position处添加数据列表
     */
    public void addMoreAdapterDataItemList(int pSpecPos, List<GMAdapterDataItem> pAdapterDataItemList) {
        synchronized (mLock) {
            // pSpecPos must be in 0..getCount(); the list throws otherwise, and the value
            // getCount() appends.
            this.mAdapterDataItemList.addAll(pSpecPos, pAdapterDataItemList);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加一条数据item到列表末尾
     */
    public void addMoreAdapterDataItem(GMAdapterDataItem pAdapterData) {
        synchronized (mLock) {
            this.mAdapterDataItemList.add(pAdapterData);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加一条数据到list的指定位置
     */
    public void addMoreAdapterDataItem(int pSpecPos, GMAdapterDataItem pDataItem) {
        synchronized (mLock) {
            // A position equal to getCount() appends; anything outside 0..getCount() is ignored.
            if (pSpecPos >= 0 && pSpecPos <= getCount()) {
                this.mAdapterDataItemList.add(pSpecPos, pDataItem);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return this.mAdapterDataItemList.size();
    }

    @Override
    public GMAdapterDataItem getItem(int position) {
        return this.mAdapterDataItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot, not the item, after moves or
        // deletions.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is used, so it must stay below getViewTypeCount().
        return this.mAdapterDataItemList.get(position).getViewType();
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        return null;
    }

    /**
     * 更新viewtype对应的view的刷新状态
     */
    public void updateItemViewRefreshDataState(int pViewType, boolean pState) {
        // Flags are kept per view type, not per position, so every row of one type shares a single
        // state.
        updateArrary.put(pViewType, pState);
    }

    /**
     * 获取某种viewtype对应的view的刷新状态
     *
     * @return 返回对应状态
     */
    public boolean getItemViewRefreshDataState(int pViewType) {
        // 这里不要使用get(pViewType)方法，因为默认值会产生错觉
        return updateArrary.get(pViewType, true);
    }

    /**
     * 刷新状态改成需要刷新
     */
    private void cleanUpdateArrayRefreshState() {
        // With no entries left, getItemViewRefreshDataState falls back to its default of true for
        // every type.
        updateArrary.clear();
    }

}

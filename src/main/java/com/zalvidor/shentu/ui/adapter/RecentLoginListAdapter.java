/*
 * Backs a two-level expandable list held in two parallel lists. addGroupItem appends a title and
 * an empty child list at the same index, so getChildrenCount works for a group with no children
 * yet. addChildItem later swaps in that group's names by index. One group/child pair marks the
 * highlighted row, and child views compare both indexes, so the same child index in another group
 * stays plain. setSelectItem redraws nothing; the caller refreshes the list to show the change.
 */
package com.zalvidor.shentu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.shentu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理服列表左边的分组列表(最近登录、我的收藏),每组的子项是代理服务器名字,选中的子项换颜色和背景
 */
public class RecentLoginListAdapter extends BaseExpandableListAdapter {
    private ArrayList<String> mGroupList;
    private ArrayList<List<String>> mChildList;
    private Context mContext = null;
    private int mSelectGroupIndex = -1;
    private int mSelectChildIndex = -1;

    public RecentLoginListAdapter(Context context) {
        this.mContext = context;
        mGroupList = new ArrayList<>();
        mChildList = new ArrayList<>();
    }

    public void addGroupItem(String name) {
        mGroupList.add(name);
        // Keeps mChildList the same length as mGroupList, since every group lookup indexes both by
        // the same position.
        mChildList.add(new ArrayList<String>());
    }

    // 替换这一组的全部子项
    public void addChildItem(int group, List<String> names) {
        // The group must already exist through addGroupItem, otherwise set throws
        // IndexOutOfBoundsException. The list passed in is held by reference, not copied.
        mChildList.set(group, names);
    }

    /**
     * Positions start at 0, so -1 for either index clears the highlight.
     */
    public void setSelectItem(int group, int child) {
        mSelectGroupIndex = group;
        mSelectChildIndex = child;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_recent_group, null);
        }
        // Group rows cache no view-holder; the title view is looked up on every bind.
        TextView textTitle = (TextView)convertView.findViewById(R.id.TextTitle);
        textTitle.setText(mGroupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_center, null);
        }
        TextView textTitle = (TextView)convertView.findViewById(R.id.TextTitle);
        ImageView imgBg = (ImageView)convertView.findViewById(R.id.ImageBg);
        textTitle.setText(mChildList.get(groupPosition).get(childPosition));
        // Example: with the selection at group 1, child 0, child 0 of group 0 takes the plain
        // branch because its group index differs.
        if (mSelectGroupIndex == groupPosition && mSelectChildIndex == childPosition) {
            textTitle.setTextColor(mContext.getResources().getColor(R.color.colorFont2));
            imgBg.setBackgroundResource(R.drawable.launcher_1851400107);
        } else {
            textTitle.setTextColor(mContext.getResources().getColor(R.color.colorFont6));
            imgBg.setBackgroundResource(R.drawable.launcher_1851400106);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child-click handling.
        return true;
    }
}

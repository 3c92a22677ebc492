/*
 * Backs a grid of server cells. addTitle appends entries. getView binds a new or recycled cell
 * from its entry through a view-holder kept in the cell's tag. clear empties the entries and drops
 * the highlight together. Only status 0 and 1 get their own title color and icon; any other status
 * value falls to the last branch.
 */
package com.zalvidor.shentu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.shentu.R;

import java.util.ArrayList;

/**
 * 区服格子:名字和状态图标按状态着色(0 正常, 1 爆满, 其他 维护),新服/推荐标记,选中的格子换背景。
 * mSelectItemIndex 为 -1 时没有选中项。
 */
public class ServerList2Adapter extends BaseAdapter {
    private ArrayList<ListItem> mList;
    private Context mContext = null;
    private int mSelectItemIndex = -1;

    public ServerList2Adapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_server, null);

            // Views are found once per inflated cell and reused through the tag afterwards.
            listItemView = new ListItemView();
            listItemView.TextTitle = (TextView)convertView.findViewById(R.id.TextTitle);
            listItemView.TextTag = (TextView)convertView.findViewById(R.id.TextTag);
            listItemView.ImgStatus = (ImageView)convertView.findViewById(R.id.ImageStatus);
            listItemView.ImgBg = (ImageView)convertView.findViewById(R.id.ImageBg);

            convertView.setTag(listItemView);
        }
        else {
            listItemView = (ListItemView)convertView.getTag();
        }

        ListItem item = mList.get(position);
        listItemView.TextTitle.setText(item.title);
        // Status picks the color and the icon together. For example, status 2 or -1 both take the
        // else branch.
        if (item.status == 0) {
            listItemView.TextTitle.setTextColor(mContext.getResources().getColor(R.color.colorFont9));
            listItemView.ImgStatus.setBackgroundResource(R.drawable.image03);
        } else if (item.status == 1) {
            listItemView.TextTitle.setTextColor(mContext.getResources().getColor(R.color.colorFont8));
            listItemView.ImgStatus.setBackgroundResource(R.drawable.image05);
        } else {
            listItemView.TextTitle.setTextColor(mContext.getResources().getColor(R.color.colorFont));
            listItemView.ImgStatus.setBackgroundResource(R.drawable.image04);
        }
        // New wins over recommended: an entry with both flags shows 新. An entry with neither gets
        // an empty string, so a recycled cell loses its old mark.
        listItemView.TextTag.setText(item.isNew ? "新" : (item.isRecommand ? "荐" : ""));

        // Both branches set the background, so a recycled cell never keeps an old highlight.
        if (mSelectItemIndex == position) {
            listItemView.ImgBg.setBackgroundResource(R.drawable.launcher_1851400107);
        } else {
            listItemView.ImgBg.setBackgroundResource(R.drawable.launcher_1851400106);
        }

        return convertView;
    }

    public void setSelectItem(int index) {
        // The index is not checked against the list and nothing is redrawn here; the caller
        // refreshes the grid.
        this.mSelectItemIndex = index;
    }

    public void addTitle(String title, boolean isNew, int status, boolean isRecommand) {
        ListItem item = new ListItem();
        item.title = title;
        item.isNew = isNew;
        item.status = status;
        item.isRecommand = isRecommand;
        mList.add(item);
    }

    public void clear() {
        // The selection is reset first, so the old index cannot highlight a cell in the next list
        // that gets filled in.
        mSelectItemIndex = -1;
        mList.clear();
    }

    private class ListItemView {
        TextView TextTitle;
        TextView TextTag;
        ImageView ImgStatus;
        ImageView ImgBg;
    }

    private class ListItem {
        String title;
        boolean isNew;
        int status;
        boolean isRecommand;
    }
}

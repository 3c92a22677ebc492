/*
 * Backs a ListView with rows that each hold only a title string, one of which may be shown as
 * selected. Titles are appended with addTitle, and getView draws every row with one of two text
 * colours and backgrounds depending on whether its position equals the stored selection index. The
 * selection starts at row 0 after construction, becomes -1 (no row) after clear, and changes only
 * through setSelectItem.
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

public class ServerListAdapter extends BaseAdapter {
    private ArrayList<ListItem> mList;
    private Context mContext = null;
    private int mSelectItemIndex = -1;
    public ServerListAdapter(Context context) {
        this.mContext = context;
        mSelectItemIndex = 0;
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
        // The row's child views are found once when a row is inflated and then cached in the
        // view's tag, so recycled rows skip the findViewById lookups.
        ListItemView listItemView = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_center, null);

            listItemView = new ListItemView();
            listItemView.TextTitle = (TextView)convertView.findViewById(R.id.TextTitle);
            listItemView.ImgBg = (ImageView)convertView.findViewById(R.id.ImageBg);

            convertView.setTag(listItemView);
        }
        else {
            listItemView = (ListItemView)convertView.getTag();
        }

        String title = mList.get(position).getTitle();
        listItemView.TextTitle.setText(title);

        // Colours and backgrounds are set in both branches because a recycled row may still carry
        // the other state from its previous position.
        if(mSelectItemIndex == position) {
            listItemView.TextTitle.setTextColor(mContext.getResources().getColor(R.color.colorFont2));
            listItemView.ImgBg.setBackgroundResource(R.drawable.launcher_1851400107);
        }else{
            listItemView.TextTitle.setTextColor(mContext.getResources().getColor(R.color.colorFont6));
            listItemView.ImgBg.setBackgroundResource(R.drawable.launcher_1851400106);
        }

        return convertView;
    }

    /**
     * Only stores the index and does not redraw. The caller must call notifyDataSetChanged for the
     * highlight to move; an index outside the list highlights nothing.
     */
    public void setSelectItem(int index) {
        this.mSelectItemIndex = index;
    }


    public void addTitle(String title) {
        ListItem item = new ListItem();
        item.setTitle(title);
        mList.add(item);
    }

    public void clear() {
        // After clearing, the selection is -1 rather than 0, so titles added later show no
        // highlighted row until setSelectItem is called.
        mSelectItemIndex = -1;
        mList.clear();
    }

    private class ListItemView {
        TextView TextTitle;
        ImageView ImgBg;
    }

    private class ListItem {
        private String title;
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}

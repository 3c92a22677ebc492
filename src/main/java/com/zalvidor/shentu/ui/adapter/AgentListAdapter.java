/*
 * Backs a list view of proxy-server rows kept in memory. addItem appends an entry. getView
 * inflates a new row or reuses one through its view-holder, then fills it from the entry at that
 * position. A tap on the star hands that row's position to the registered listener. The
 * highlighted position and each favorite flag live only in this adapter. setSelectItem and
 * changeFavoriteStatus change them without calling notifyDataSetChanged, so the list shows the new
 * state only after the caller asks it to redraw.
 */
package com.zalvidor.shentu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.shentu.R;

import java.util.ArrayList;

/**
 * 代理服务器列表:名字、开服时间、介绍、新/热标记和收藏按钮(星),选中的行换颜色和背景。
 * 收藏按钮点击时把行号交给 onItemBtnListener。
 */
public class AgentListAdapter extends BaseAdapter {
    /**
     * Receives the position of the row whose star was tapped. The click itself leaves the favorite
     * flag unchanged; changeFavoriteStatus with that position is what flips it.
     */
    public interface onItemBtnListener {
        void onBtnClick(int pos);
    }

    private ArrayList<ListItem> mList;
    private Context mContext = null;
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem is called.
     */
    private int mSelectItemIndex = -1;
    /**
     * While this is null, star taps are dropped by the null check in the click handler.
     */
    private onItemBtnListener mListener = null;

    public AgentListAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public void setOnItemBtnClickListener(onItemBtnListener listener) {
        mListener = listener;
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
        // Ids are the positions themselves. Since addItem only appends, an entry keeps its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_agent, null);

            // Views are looked up once per inflated row and kept in the row's tag, so recycled
            // rows skip findViewById and read the holder back in the else branch.
            listItemView = new ListItemView();
            listItemView.TextTitle = (TextView)convertView.findViewById(R.id.TextTitle);
            listItemView.TextTime = (TextView)convertView.findViewById(R.id.TextTime);
            listItemView.TextDesc = (TextView)convertView.findViewById(R.id.TextDesc);
            listItemView.TextTag = (TextView)convertView.findViewById(R.id.TextTag);
            listItemView.BtnFavorite = (Button)convertView.findViewById(R.id.BtnFavorite);
            listItemView.ImgBg = (ImageView)convertView.findViewById(R.id.ImageBg);
            // 行号放在按钮的tag里,复用的行也能拿到正确的行号
            listItemView.BtnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBtnClick((Integer)v.getTag());
                    }
                }
            });

            convertView.setTag(listItemView);
        }
        else {
            listItemView = (ListItemView)convertView.getTag();
        }

        ListItem item = mList.get(position);
        listItemView.TextTitle.setText(item.name);
        listItemView.TextTime.setText(item.startTime);
        listItemView.TextDesc.setText(item.desc);
        // Hot wins over new: an entry with both flags shows 热. An entry with neither gets an empty
        // string, so a recycled row drops the mark it showed before.
        listItemView.TextTag.setText(item.isHot ? "热" : (item.isNew ? "新" : ""));
        // The star text is set on every bind, because a recycled row would otherwise keep the
        // previous entry's star.
        listItemView.BtnFavorite.setText(item.isFavorite ? "★" : "☆");
        listItemView.BtnFavorite.setTag(position);

        // Both branches set the title color and the background, so a row recycled from the
        // highlighted one is reset when it shows another position.
        if (mSelectItemIndex == position) {
            listItemView.TextTitle.setTextColor(mContext.getResources().getColor(R.color.colorFont2));
            listItemView.ImgBg.setBackgroundResource(R.drawable.launcher_1851400107);
        } else {
            listItemView.TextTitle.setTextColor(mContext.getResources().getColor(R.color.colorFont6));
            listItemView.ImgBg.setBackgroundResource(R.drawable.launcher_1851400106);
        }

        return convertView;
    }

    public void setSelectItem(int index) {
        this.mSelectItemIndex = index;
    }

    public void changeFavoriteStatus(int index) {
        // Throws IndexOutOfBoundsException for a position outside the list. Calling it twice with
        // the same index restores the original flag.
        mList.get(index).isFavorite = !mList.get(index).isFavorite;
    }

    public void addItem(String name, String startTime, String desc, boolean isFavorite, boolean isNew, boolean isHot) {
        ListItem item = new ListItem();
        item.name = name;
        item.startTime = startTime;
        item.desc = desc;
        item.isFavorite = isFavorite;
        item.isNew = isNew;
        item.isHot = isHot;
        mList.add(item);
    }

    private class ListItemView {
        TextView TextTitle;
        TextView TextTime;
        TextView TextDesc;
        TextView TextTag;
        Button BtnFavorite;
        ImageView ImgBg;
    }

    private class ListItem {
        String name;
        String startTime;
        String desc;
        boolean isFavorite;
        boolean isNew;
        boolean isHot;
    }
}

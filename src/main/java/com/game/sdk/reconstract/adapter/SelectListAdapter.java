/*
 * Lists saved accounts for the login screen, reading them straight from the list the caller passed
 * in. Each row shows a phone number or nickname. A tap on the row or on its delete button reports
 * the row position to the matching listener, if one is set.
 */
package com.game.sdk.reconstract.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.model.User;

import java.util.List;

/**
 * 登录界面已保存账号的下拉列表。
 * 列表用调用方传入的那一个：调用方删除账号后只需 notifyDataSetChanged
 */
public class SelectListAdapter extends BaseAdapter {

    /**
     * 选中某个账号
     */
    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * 点击删除某个账号
     */
    public interface OnDelBtnClickListener {
        void onDelBtnClicked(int position);
    }

    private Context mContext;
    /**
     * The caller's own list object; removals the caller makes show up after a redraw.
     */
    private List<User> mUserList;
    private OnItemClickListener onItemClickListener;
    private OnDelBtnClickListener onDelBtnClickListener;

    public SelectListAdapter(Context context, List<User> userList) {
        this.mContext = context;
        this.mUserList = userList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnDelBtnClickListener(OnDelBtnClickListener listener) {
        this.onDelBtnClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mUserList == null ? 0 : mUserList.size();
    }

    @Override
    public User getItem(int position) {
        return mUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an account is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(Config.getLayoutByName("adapter_item_login_list_item_for_username_select_view_guaimao"), parent, false);
            holder = new ViewHolder();
            holder.name_TV = (TextView) convertView.findViewById(Config.getIdByName("tv_adapter_item_username_select_name_guaimao"));
            holder.delete_V = convertView.findViewById(Config.getIdByName("iv_adapter_item_username_select_delete_guaimao"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = getItem(position);
        // 显示手机号，没有手机号（空或 "null"）时显示昵称
        String phone = user.getPhone();
        // For example, a phone of "null" or "" shows the nickname instead.
        holder.name_TV.setText(TextUtils.isEmpty(phone) || "null".equals(phone) ? user.getNickName() : phone);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is captured at bind time, so it is the index as of the last
                    // redraw.
                    onItemClickListener.onItemClicked(position);
                }
            }
        });
        // Set again on each bind so a recycled row reports its current position.
        holder.delete_V.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelBtnClickListener != null) {
                    onDelBtnClickListener.onDelBtnClicked(position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView name_TV;
        View delete_V;
    }
}

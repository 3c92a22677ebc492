/*
 * Shows the signed-in user's header in the user center: avatar, nickname, ID, VIP badge and coupon
 * count, filled by setData from a User. initViews binds the children and wires two clicks: the
 * hide text asks the registered FragmentChangeListener to close the user center, and the coupon
 * area sends a local broadcast so another component can open the coupon list. The listener is
 * attached separately through setFragmentChangeListener and may still be null when clicked.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.network.HttpProxy;
import com.game.sdk.reconstract.listeners.FragmentChangeListener;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.widget.GMLinearLayout;

/**
 * Description: 个人中心用户信息的控件
 */

public class UserInfoView extends GMLinearLayout {
    private ImageView avatar_IV;
    private ImageView vipLevel_IV;
    private TextView name_TV;
    private TextView id_TV;
    private TextView hide_TV;
    private TextView couponCount_TV;
    /**
     * Public, unlike the other children, so outside code can reach the coupon icon directly.
     */
    public ImageView couponIcon_IV;
    private LinearLayout couponContainer_LL;
    private FragmentChangeListener fragmentChangeListener;

    public UserInfoView(Context context) {
        super(context);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("view_user_info_guaimao"), this);
        avatar_IV = (ImageView) contentView.findViewById(getIdByName("iv_user_info_avatar_gm"));
        vipLevel_IV = (ImageView) contentView.findViewById(getIdByName("iv_user_info_vip_level_icon_guaimao"));
        name_TV = (TextView) contentView.findViewById(getIdByName("tv_user_info_name_gm"));
        id_TV = (TextView) contentView.findViewById(getIdByName("tv_user_info_id_gm"));
        hide_TV = (TextView) contentView.findViewById(getIdByName("tv_user_info_hide_gm"));
        couponCount_TV = (TextView) contentView.findViewById(getIdByName("tv_user_info_coupon_count_gm"));
        couponContainer_LL = (LinearLayout) contentView.findViewById(getIdByName("ll_user_info_coupon_container"));
        couponIcon_IV = (ImageView) contentView.findViewById(getIdByName("iv_user_info_coupon_icon_guaimao"));

        hide_TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setFragmentChangeListener is called, or after it is given null,
                // are ignored.
                if (fragmentChangeListener != null) {
                    fragmentChangeListener.closeUserCenter();
                }
            }
        });

        couponContainer_LL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Communicates by broadcast action rather than a direct callback, so the coupon
                // list opens only if some receiver registered for this action.
                LocalBroadcasts.sendLocalBroadcast("bc_intent_go_to_coupon_list");
            }
        });
    }

    /**
     * Requires a non-null user. The avatar is requested only for a non-empty URL, so with an empty
     * one the previous image stays; empty nickname and ID show blank, and a uid of 1024 displays
     * as "ID: 1024".
     */
    public void setData(User user) {
        if (!TextUtils.isEmpty(user.getAvatarUrl())) {
            HttpProxy.displayImage(user.getAvatarUrl(), avatar_IV);
        }
        name_TV.setText(TextUtils.isEmpty(user.getNickName()) ? "" : user.getNickName());
        id_TV.setText(String.format("ID: %s", TextUtils.isEmpty(user.getUid()) ? "" : user.getUid()));
        couponCount_TV.setText(user.getPay_coupon_count());
        // The VIP level is converted with Integer.valueOf, so a value that is not a whole number
        // throws here after the text fields are already set.
        showVipLevel(Integer.valueOf(user.getVip_level()));
    }

    /**
     * Levels of 0 or below make the badge INVISIBLE, keeping its space in the layout. The drawable
     * is still looked up by a name built from the level, e.g. level 3 gives
     * ic_user_info_vip_level_3_guaimao.
     */
    private void showVipLevel(int vip_level) {
        vipLevel_IV.setVisibility(vip_level > 0 ? View.VISIBLE : View.INVISIBLE);
        String drawableName = "ic_user_info_vip_level_" + vip_level + "_guaimao";
        vipLevel_IV.setImageResource(getDrawableByName(drawableName));
    }

    public void setFragmentChangeListener(FragmentChangeListener listener) {
        this.fragmentChangeListener = listener;
    }
}

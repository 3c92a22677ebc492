/*
 * Renders one VIP gift row and attaches its get action. initViews looks up the badge, title,
 * end-date and get views by resource name. setData then fills them from a gift entity and installs
 * a new click handler on the get view on every call, so a reused row always acts on the entity
 * bound most recently. A gift whose gift_type is upgrade is treated differently both in the
 * end-date text and in the toast that the click shows.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.reconstract.model.VipGiftItemEntity;
import com.game.sdk.reconstract.ui.GiftCodeDialogFragment;
import com.game.sdk.reconstract.ui.GuideDownloadAppDialogFragment;
import com.game.sdk.reconstract.ui.VipGetGiftDialogFragment;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.GMLinearLayout;

/**
 * 用户界面VIP礼包框架列表
 */
public class PlatformVipGiftListItemView extends GMLinearLayout {

    private TextView endDate_TV, title_TV, get_TV;

    private ImageView platformSend_IV;

    private VipGetGiftDialogFragment noRightDialog;

    private GuideDownloadAppDialogFragment downloadDialog;

    private GiftCodeDialogFragment dialogFragment;

    public PlatformVipGiftListItemView(Context context) {
        super(context);
    }

    public PlatformVipGiftListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("view_plat_form_vip_gift_list_item_guaimao"), this);

        platformSend_IV = (ImageView) contentView.findViewById(getIdByName("iv_vip_gift_list_item_view_platform_send_guaimao"));
        title_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_gift_list_item_view_title_guaimao"));
        endDate_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_gift_list_item_view_end_date_guaimao"));
        get_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_gift_list_item_view_get_guaimao"));
    }

    public void setData(final VipGiftItemEntity entity) {
        if (entity != null) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the row does
            // not shift when the gift is not platform-sent.
            platformSend_IV.setVisibility(entity.is_platform_send ? VISIBLE : INVISIBLE);
            title_TV.setText(String.valueOf(entity.gift_title));
            // For upgrade gifts the end-date field repeats the title instead of showing a date.
            // Other types get the 截至： prefix in front of end_date.
            if ("upgrade".equals(entity.gift_type)) {
                endDate_TV.setText(entity.gift_title);
            } else {
                endDate_TV.setText(String.format("截至：%s", String.valueOf(entity.end_date)));
            }
            get_TV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("upgrade".equals(entity.gift_type)) {
                        GlobalUtil.shortToast("跳转到App的升级礼包界面");
                    } else {
                        GlobalUtil.shortToast("跳转到App的周礼包界面");
                    }
                }
            });
        }
    }

    private void showNoRightDialog() {
    }

    private void showDownloadDialog() {
    }


}

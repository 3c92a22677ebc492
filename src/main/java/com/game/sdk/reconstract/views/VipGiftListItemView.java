/*
 * Renders one VIP gift row: title, deadline or upgrade tip, a platform-sent mark, and either a get
 * button or a claimed icon. setData copies fields from a VipGiftItemEntity and attaches a click on
 * the get button that sends the user out to the companion app, choosing the upgrade or weekly gift
 * page by gift type. If the app is not installed, a download guide dialog appears instead. Dialogs
 * are created lazily once per row, kept in fields and reused, and shown through the fragment
 * manager of the Activity this view's context must be.
 */
package com.game.sdk.reconstract.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.reconstract.listeners.DialogGeneralButtonClickListener;
import com.game.sdk.reconstract.model.VipGiftItemEntity;
import com.game.sdk.reconstract.ui.GiftCodeDialogFragment;
import com.game.sdk.reconstract.ui.GuideDownloadAppDialogFragment;
import com.game.sdk.reconstract.ui.VipGetGiftDialogFragment;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.widget.GMLinearLayout;

/**
 * Description: VIP 礼包列表 item 的视图
 */

public class VipGiftListItemView extends GMLinearLayout {
    private TextView get_TV;
    private TextView title_TV;
    private TextView endDate_TV;
    private TextView vipGiftTips_TV;
    private ImageView platformSend_IV;
    private ImageView alreadyGet_IV;

    /**
     * Each dialog field starts null and is filled on first use, so repeated clicks reuse the same
     * fragment instance.
     */
    private GuideDownloadAppDialogFragment downloadDialog;
    private VipGetGiftDialogFragment noRightDialog;
    private GiftCodeDialogFragment dialogFragment;

    public VipGiftListItemView(Context context) {
        super(context);
    }

    public VipGiftListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("view_user_center_vip_gift_list_item_guaimao"), this);
        platformSend_IV = (ImageView) contentView.findViewById(getIdByName("iv_vip_gift_list_item_view_platform_send_guaimao"));
        title_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_gift_list_item_view_title_guaimao"));
        endDate_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_gift_list_item_view_end_date_guaimao"));
        get_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_gift_list_item_view_get_guaimao"));
        alreadyGet_IV = (ImageView) contentView.findViewById(getIdByName("iv_vip_gift_list_item_view_already_get_guaimao"));
        vipGiftTips_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_gift_list_item_view_vip_tips_guaimao"));
    }

    /**
     * A null entity leaves the row unchanged, including the click listener from any earlier call.
     */
    public void setData(final VipGiftItemEntity entity) {
        if (entity != null) {
            platformSend_IV.setVisibility(entity.is_platform_send ? View.VISIBLE : View.INVISIBLE);
            // get_status "1" marks the gift as claimed: the button turns INVISIBLE and the claimed
            // icon shows; any other value, null included, shows the button.
            get_TV.setVisibility("1".equals(entity.get_status) ? View.INVISIBLE : View.VISIBLE);
            alreadyGet_IV.setVisibility("1".equals(entity.get_status) ? View.VISIBLE : View.INVISIBLE);
            // String.valueOf turns a null title or end date into the literal text null rather than
            // throwing.
            title_TV.setText(String.valueOf(entity.gift_title));
            endDate_TV.setText(String.format("至%s前", String.valueOf(entity.end_date)));
            // Upgrade gifts have no deadline line; the tip line takes its place and repeats the
            // gift title.
            if ("upgrade".equals(entity.gift_type)) {
                endDate_TV.setVisibility(View.INVISIBLE);
                vipGiftTips_TV.setVisibility(View.VISIBLE);
                vipGiftTips_TV.setText(entity.gift_title);
            } else {
                vipGiftTips_TV.setVisibility(View.INVISIBLE);
                endDate_TV.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the old one on each call, so a reused row always acts on the
            // entity it was last given.
            get_TV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The installed-app check runs at click time, so installing the app while the
                    // list is open takes effect on the next tap.
                    if (!GlobalUtil.hasInstallGMApp()) {
                        showDownloadDialog();
                    } else {
                        //升级礼包和周礼包跳转的页面不同
                        if ("upgrade".equals(entity.gift_type)) {
                            GlobalUtil.goToAppVipUpdateGift(mContext, entity.vip_level);
                        } else {
                            GlobalUtil.goToAppVipWeekGift(mContext);
                        }
                    }
                }
            });
        }
    }

    /**
     * Casts the context to Activity, so this row must be inflated with an Activity context or the
     * tap throws ClassCastException.
     */
    private void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new GuideDownloadAppDialogFragment();
        }
        downloadDialog.show(((Activity) mContext).getFragmentManager(), "download_guaimao_app");
    }

    private void showNoRightDialog() {
        if (noRightDialog == null) {
            noRightDialog = new VipGetGiftDialogFragment();
            noRightDialog.setListener(new DialogGeneralButtonClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    Intent intent = new Intent();
                    intent.setAction("bc_intent_go_to_vip_view");
                    LocalBroadcasts.sendLocalBroadcast(intent);
                }
            });
        }
        noRightDialog.show(((Activity) mContext).getFragmentManager(), "no_right_get_code");
    }
}

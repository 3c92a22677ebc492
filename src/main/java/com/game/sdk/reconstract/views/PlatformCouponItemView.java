/*
 * Renders one platform coupon row in a list and routes its taps. initViews inflates the row
 * layout, looks up each child by resource name and makes this view the click handler for the main
 * container and the get button. setData must come after that, since it writes into those children
 * and keeps the entity for later clicks. A tap on the container hands the stored entity to the
 * listener set through setListener, while a tap on the get button only shows a toast.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.listeners.CouponItemClickListener;
import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.GMLinearLayout;

/** 优惠券列表的平台项
 */
public class PlatformCouponItemView extends GMLinearLayout implements View.OnClickListener {

    /**
     * Child views are resolved in initViews and stay null until then, so setData and onClick
     * depend on initViews having run first.
     */
    private TextView valueTips_TV, condition_TV, validate_TV, name_TV, get_TV;

    private ImageView invalid_IV, alreadyGet_IV;

    private RelativeLayout content_RL;

    /**
     * Holds the last non-null entity given to setData and is null until then; a container tap
     * passes exactly this value to the listener.
     */
    private CouponItemEntity entity;

    // 优惠券点击回调
    private CouponItemClickListener listener;
    public void setListener(CouponItemClickListener listener) {
        this.listener = listener;
    }

    public PlatformCouponItemView(Context context) {
        super(context);
    }

    public PlatformCouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("adapter_item_platform_coupon_list_item_guaimao"), this);

        valueTips_TV = (TextView) contentView.findViewById(getIdByName("tv_adapter_item_coupon_value"));
        condition_TV = (TextView) contentView.findViewById(getIdByName("tv_adapter_item_coupon_condition_tips"));
        validate_TV = (TextView) contentView.findViewById(getIdByName("tv_adapter_item_coupon_validate_time"));
        invalid_IV = (ImageView) contentView.findViewById(getIdByName("iv_adapter_item_coupon_item_invalid"));
        name_TV = (TextView) contentView.findViewById(getIdByName("tv_adapter_item_coupon_item_name"));
        content_RL = (RelativeLayout) contentView.findViewById(getIdByName("rl_adapter_item_coupon_item_main_container"));
        // 领取
        get_TV = (TextView) contentView.findViewById(getIdByName("tv_adapter_item_coupon_get_guaimao"));
        // 已领取
        alreadyGet_IV = (ImageView) contentView.findViewById(getIdByName("iv_adapter_item_coupon_already_get_guaimao"));

        content_RL.setOnClickListener(this);
        get_TV.setOnClickListener(this);

    }

    /**
     * A null entity is ignored, so the row keeps whatever an earlier call wrote. For example,
     * need_amount 100 gives the condition text 满100元使用, and an empty end_time gives 至  日前 with a
     * blank date. The expiring badge and the already-got badge are either shown or removed with
     * GONE, according to their boolean flags.
     */
    public void setData(CouponItemEntity entity, boolean isForPurchase) {
        if (entity != null) {
            this.entity = entity;
            valueTips_TV.setText(String.valueOf(entity.deduct_amount));
            condition_TV.setText(String.format("满%s元使用", String.valueOf(entity.need_amount)));
            validate_TV.setText(String.format("至 %s 日前", TextUtils.isEmpty(entity.end_time) ? "" : entity.end_time));
            invalid_IV.setVisibility(entity.is_expiring ? VISIBLE : GONE);
            name_TV.setText(TextUtils.isEmpty(entity.pay_coupon_name) ? "" : entity.pay_coupon_name);
            alreadyGet_IV.setVisibility(entity.has_get ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == content_RL.getId()) {
            if (listener != null) {
                listener.onItemClicked(false, entity);
            }

        } else if (v.getId() == get_TV.getId()) {
            GlobalUtil.shortToast("跳转到app领取优惠券界面");
        }
    }
}

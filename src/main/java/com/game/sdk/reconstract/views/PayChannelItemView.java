/*
 * One payment method row whose label and tips follow the vType layout attribute. The two-argument
 * constructor reads vType and applies it through setViewType. setData then fills the tips line
 * with the price and the user's coin balance, and only the coin type shows that line.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.widget.GMLinearLayout;

/**
 * Description: 支付界面的一个支付方式（支付宝 / 微信 / 猫币），类型由布局属性 vType 给出
 */
public class PayChannelItemView extends GMLinearLayout {

    public static final int VIEW_TYPE_ALIPAY = 1;
    public static final int VIEW_TYPE_WECHAT = 2;
    public static final int VIEW_TYPE_COIN = 3;

    private TextView name_TV;
    private TextView tips_TV;

    /**
     * When the row is built from code, no view type is applied, so the label and tips stay as
     * inflated.
     */
    public PayChannelItemView(Context context) {
        super(context);
    }

    public PayChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取类型资源
        int attrId = context.getResources().getIdentifier("vType", "attr", Config.getPackageName());
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{attrId});
        // A missing attribute yields 0, which matches no case and leaves the row as inflated.
        int viewType = ta.getInt(0, 0);
        ta.recycle();
        // Requires name_TV and tips_TV to be bound already; initViews binds them.
        setViewType(viewType);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("view_pay_channel_item_guaimao"), this);
        name_TV = (TextView) contentView.findViewById(getIdByName("tv_pay_channel_item_name_guaimao"));
        tips_TV = (TextView) contentView.findViewById(getIdByName("tv_pay_channel_item_tips_guaimao"));
    }

    private void setViewType(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ALIPAY:
                name_TV.setText("支付宝支付");
                tips_TV.setVisibility(GONE);
                break;
            case VIEW_TYPE_WECHAT:
                name_TV.setText("微信支付");
                tips_TV.setVisibility(GONE);
                break;
            case VIEW_TYPE_COIN:
                name_TV.setText("猫币支付");
                tips_TV.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 猫币支付：显示本次需要的猫币和当前余额
     * @param price 扣除优惠券后的价格
     */
    public void setData(double price) {
        String coin = UserModel.getInstance().getCoin();
        // String.valueOf prints the double the Java way, so a price of 12 shows as "12.0". A null
        // or empty balance shows as "0".
        tips_TV.setText(String.format("需%s猫币，余额%s猫币", String.valueOf(price), TextUtils.isEmpty(coin) ? "0" : coin));
    }
}

/*
 * Shows a fixed page of coupon usage rules with a return button. onCreateView binds the text view
 * and return listener; onViewCreated fills the text from a string built in code, so changing the
 * rules means editing this class.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CouponUseRuleInfoFragment extends UserBaseFragment implements View.OnClickListener{

    private TextView contents_TV;
    private RelativeLayout return_RL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_user_center_coupon_use_rules"), null, false);
        contents_TV = (TextView)view.findViewById(getIdByName("tv_coupon_list_use_rule_contents"));
        return_RL = (RelativeLayout)view.findViewById(getIdByName("rl_coupon_use_rule_return_guaimao"));
        return_RL.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rules are separated by newline characters so the text view shows one per line; rule 6
        // spans two concatenated pieces without a break.
        String info = "1. 优惠券仅用于星辰平台游戏使用，其他平台无法使用；\n" +
        "2. 每笔订单只可使用一张优惠券，优惠券不可合并或叠加；\n" +
        "3. “满减优惠”类型的优惠券必须满足一定的指定金额才能使用；\n" +
        "4. 使用时请注意有效期是否正常，在使用时系统默认显示当前可用（未过期）的优惠券；\n" +
        "5. 若一张优惠券存在多个使用规则，则必须满足全部规则才可使用优惠券；\n" +
        "6. 如有待支付订单（未完成订单），则限首次下单使用的优惠券将暂时不能使用，订单会在一定时间内自动关闭。" +
        " 如已完成支付，则限首次下单使用的优惠券将自动失效。工作人员有权关闭重复订单；\n" +
        "7. 如若在支付时遇到无法解决的问题，可联系星辰官方客服进行处理，客服电话：400 000 0000\n" +
        "8. 祝您游戏愉快！\n";
        contents_TV.setText(info);
    }

    @Override
    public void onClick(View v) {
        // The return row is the only clickable view, and it goes back through onBackPressed.
        if(v.getId() == return_RL.getId()) {
            onBackPressed();
        }
    }
}

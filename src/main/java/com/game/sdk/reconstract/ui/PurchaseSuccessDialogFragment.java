/*
 * Payment-success dialog with only a confirm button, so it cannot be cancelled. onBindView reads
 * the Purchase, the payment type and the balance from the arguments. Confirm forwards to the
 * listener.
 */
package com.game.sdk.reconstract.ui;

import android.view.View;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.model.Purchase;

/**
 * 支付成功的提示框
 * 参数：支付信息、支付类型（1 支付宝/微信，2 猫币）、猫币余额；确定后回调 onSuccessConfirm
 */
public class PurchaseSuccessDialogFragment extends GeneralDialogFragment {

    private PurchaseSuccessDialogListener listener;

    public PurchaseSuccessDialogFragment() {
        super("dialog_purchase_success_guaimao", "tv_purchase_success_confirm_guaimao", null);
    }

    public void setListener(PurchaseSuccessDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindView(View view) {
        TextView productName_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_success_product_name_guaimao"));
        TextView cost_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_success_cost_guaimao"));
        TextView balance_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_success_balance_guaimao"));

        Purchase purchase = (Purchase) getArguments().getSerializable("data_for_purchase_entity");
        // A missing type defaults to 1, so the price is shown in yuan with no balance.
        int type = getArguments().getInt("data_for_purchase_success_type", 1);
        productName_TV.setText(String.format("商品：%s", purchase.getProductName()));
        // Only type 2 counts as a cat-coin payment; any other value takes the yuan branch.
        if (type == 2) {
            // 猫币支付显示支付后的余额
            cost_TV.setText(String.format("商品金额：%s猫币", String.valueOf(purchase.getCoins())));
            // The balance is shown exactly as the caller passed it; no formatting is applied.
            balance_TV.setText(String.format("猫币余额：%s", getArguments().getString("data_for_purchase_success_balance")));
            balance_TV.setVisibility(View.VISIBLE);
        } else {
            cost_TV.setText(String.format("商品金额：%s元", String.valueOf(purchase.getCoins())));
            // GONE rather than INVISIBLE, so the hidden balance takes up no space.
            balance_TV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onConfirm() {
        listener.onSuccessConfirm();
    }

    public interface PurchaseSuccessDialogListener {
        void onSuccessConfirm();
    }
}

/*
 * Confirm dialog shown before paying with cat coins. onBindView reads the Purchase and an optional
 * deduction from the arguments and shows the product name and the amount to pay. Both buttons
 * forward to the PurchaseDialogListener.
 */
package com.game.sdk.reconstract.ui;

import android.view.View;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.model.Purchase;

/**
 * 猫币支付的二次确认框
 * 参数：支付信息、优惠金额；确定后由调用方发起支付
 */
public class PurchaseConfirmDialogFragment extends GeneralDialogFragment {

    private PurchaseDialogListener listener;

    public PurchaseConfirmDialogFragment() {
        super("dialog_purchase_confirm_guaimao", "tv_purchase_confirm_confirm_guaimao", "tv_purchase_confirm_cancel_guaimao");
    }

    public void setListener(PurchaseDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindView(View view) {
        TextView productName_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_confirm_product_name_guaimao"));
        TextView cost_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_confirm_cost_guaimao"));
        // Arguments must carry the Purchase under this key before the view is created.
        Purchase purchase = (Purchase) getArguments().getSerializable("data_for_purchase_entity");
        // A missing deduction defaults to 0, so the full price is shown.
        double deductAmount = getArguments().getDouble("data_for_purchase_confirm_decut_amount", 0);
        productName_TV.setText(String.format("商品：%s", purchase.getProductName()));
        // Example: coins 60 and deduction 10 give 50.0, shown as "需支付：50.0猫币". String.valueOf on a
        // double always prints the decimal part.
        cost_TV.setText(String.format("需支付：%s猫币", String.valueOf(purchase.getCoins() - deductAmount)));
    }

    @Override
    protected void onConfirm() {
        // Cancel also reaches the listener, so the caller learns when the payment is declined
        // here.
        listener.onConfirm();
    }

    @Override
    protected void onCancel() {
        listener.onCancel();
    }

    public interface PurchaseDialogListener {
        void onConfirm();

        void onCancel();
    }
}

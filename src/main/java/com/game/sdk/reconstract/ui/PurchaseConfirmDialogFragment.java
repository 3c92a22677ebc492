package com.game.sdk.reconstract.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.model.Purchase;

/**
 * 猫币支付的二次确认框
 * 参数：支付信息、优惠金额；确定后由调用方发起支付
 */
public class PurchaseConfirmDialogFragment extends DialogFragment implements View.OnClickListener {

    private PurchaseDialogListener listener;

    private TextView productName_TV;
    private TextView cost_TV;
    private TextView confirm_TV;
    private TextView cancel_TV;

    public void setListener(PurchaseDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Config.getLayoutByName("dialog_purchase_confirm_guaimao"), container, false);
        productName_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_confirm_product_name_guaimao"));
        cost_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_confirm_cost_guaimao"));
        confirm_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_confirm_confirm_guaimao"));
        cancel_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_confirm_cancel_guaimao"));
        confirm_TV.setOnClickListener(this);
        cancel_TV.setOnClickListener(this);

        Purchase purchase = (Purchase) getArguments().getSerializable("data_for_purchase_entity");
        double deductAmount = getArguments().getDouble("data_for_purchase_confirm_decut_amount", 0);
        productName_TV.setText(String.format("商品：%s", purchase.getProductName()));
        cost_TV.setText(String.format("需支付：%s猫币", String.valueOf(purchase.getCoins() - deductAmount)));
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == confirm_TV.getId()) {
            listener.onConfirm();
        } else if (v.getId() == cancel_TV.getId()) {
            listener.onCancel();
        }
    }

    public interface PurchaseDialogListener {
        void onConfirm();

        void onCancel();
    }
}

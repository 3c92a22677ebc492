/*
 * Shows a coin payment screen. onViewCreated asks PurchasePresenter for the balance and hooks up
 * the pay button, setCoins displays the balance and sets the button label, and a click either pays
 * with coins through the presenter or opens CoinPayLeftFragment. isEnough chooses between those
 * two paths in both setCoins and onClick.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.reconstract.presenter.PurchasePresenter;

public class PayByCoinFragment extends PurchaseBaseFragment implements View.OnClickListener {
    private TextView gameName_TV;
    private TextView costCoin_TV;
    private TextView myCoin_TV;
    private TextView pay_TV;
    private int cur_my_balance=0;
    /**
     * Read by setCoins and onClick to choose between paying with coins and moving to
     * CoinPayLeftFragment; it starts false and this class never assigns it.
     */
    private boolean isEnough=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(getLayoutByName("fragment_pay_by_coin"),null,false);
        gameName_TV=view.findViewById(getIdByName("tv_pay_coin_game_name"));
        costCoin_TV=view.findViewById(getIdByName("tv_pay_coin_game_cost"));
        myCoin_TV=view.findViewById(getIdByName("tv_pay_coin_my_coin_balance"));
        pay_TV=view.findViewById(getIdByName("tv_pay_coin_confirm"));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the balance before attaching the click listener.
        PurchasePresenter.getCoins(this);
        pay_TV.setOnClickListener(this);
    }

    @Override
    public void setCoins(int coins) {
        super.setCoins(coins);
        myCoin_TV.setText(String.valueOf(coins));
        if (isEnough){
            pay_TV.setText("确认支付");
        }else {
            // The amount in this label is the constant 10, not a value computed from the balance.
            pay_TV.setText(String.format("还需支付%d猫币",10));
        }


    }
    private void coinsPay(){
        PurchasePresenter.coinsPay(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        if (v.getId()==pay_TV.getId()){
            if (isEnough){
                coinsPay();
            }else {
                goToChooseLeftPay();
            }
        }
    }

    private void goToChooseLeftPay() {
        CoinPayLeftFragment coinPayLeftFragment=CoinPayLeftFragment.getFragmentByName(baseActivity,CoinPayLeftFragment.class);
        redirectFragment(coinPayLeftFragment);

    }
}

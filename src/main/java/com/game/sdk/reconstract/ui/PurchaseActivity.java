/*
 * Hosts the payment flow and starts with PayInfoFragment. While that page shows, bind-phone info
 * is requested through PurchaseManager. getPhoneInfoEntity returns null until the request
 * succeeds, and stays null if it fails. Pressing back on the first page reports a cancel to the
 * game's purchase callback. JRTTLogUtils is told about resume and pause.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;

import com.game.sdk.reconstract.listeners.CallbackManager;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.PurchaseManager;
import com.game.sdk.reconstract.model.BindPhoneInfoEntity;
import com.game.sdk.reconstract.utils.JRTTLogUtils;

/**
 * 支付的Activity
 * 支付信息由 PurchasePresenter.doPay 存入 ConfigManager，PayInfoFragment 从那里读取
 */
public class PurchaseActivity extends BaseActivity {

    /**
     * 支付成功后是否引导绑定手机
     */
    private BindPhoneInfoEntity phoneInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayInfoFragment payInfoFragment = PayInfoFragment.getFragmentByName(this, PayInfoFragment.class);
        initFragment(payInfoFragment);
        // The request runs after the first fragment is set, so the page shows without waiting for
        // it.
        loadBindPhoneInfo();
    }

    private void loadBindPhoneInfo() {
        PurchaseManager.getInstance().getBindPhoneInfo(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Only onSuccess is overridden, so a failure leaves phoneInfoEntity as it was.
                phoneInfoEntity = (BindPhoneInfoEntity) data;
            }
        });
    }

    public BindPhoneInfoEntity getPhoneInfoEntity() {
        return phoneInfoEntity;
    }

    @Override
    public void onBackPressed() {
        // 在支付页面返回即取消支付
        if (getBaseActivityFM().getBackStackEntryCount() == 0 && CallbackManager.getPurchaseCallback() != null) {
            // Reached only when the back stack is empty, that is, when back would leave the first
            // payment page. Going back from deeper pages does not report a cancel.
            CallbackManager.getPurchaseCallback().onCancel("支付取消~");
        }
        // Called in every case, so the normal back handling still runs after the cancel is
        // reported.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JRTTLogUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JRTTLogUtils.onPause(this);
    }
}

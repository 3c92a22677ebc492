/*
 * Hosts BindIdCardInfoWithoutPhoneFragment as its first fragment and reports pause and resume to
 * JRTTLogUtils. Each call to finish() first sends the local broadcast
 * "bc_for_pay_info_bind_close", so a listening payment screen learns that the bind page has
 * closed.
 */
package com.game.sdk.reconstract.ui;

import android.content.Intent;
import android.os.Bundle;

import com.game.sdk.reconstract.utils.JRTTLogUtils;
import com.game.sdk.reconstract.utils.LocalBroadcasts;

/**
 * 支付界面提示进行绑定身份信息的Activity
 */
public class BindIdCardActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIdInfoTipsView();
    }

    private void showIdInfoTipsView() {
        // The fragment is created and added after super.onCreate has set up the container and
        // fragment manager that initFragment needs.
        BindIdCardInfoWithoutPhoneFragment bindIdCardInfoWithoutPhoneFragment = BindIdCardInfoWithoutPhoneFragment.getFragmentByName(this, BindIdCardInfoWithoutPhoneFragment.class);
        initFragment(bindIdCardInfoWithoutPhoneFragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JRTTLogUtils.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JRTTLogUtils.onResume(this);
    }

    @Override
    public void finish() {
        // The broadcast is sent before super.finish(), so receivers hear it while the activity is
        // closing.
        notifyPayInfoView();
        super.finish();
    }

    private void notifyPayInfoView() {
        Intent intent = new Intent();
        intent.setAction("bc_for_pay_info_bind_close");
        LocalBroadcasts.sendLocalBroadcast(intent);
    }
}

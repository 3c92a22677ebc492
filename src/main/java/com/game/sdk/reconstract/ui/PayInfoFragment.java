/*
 * Runs the payment screen for one purchase. It shows the product name and price, loads the user's
 * info and matching coupons through NewPurchasePresenter, and lets the user pay by Alipay, WeChat
 * or coins. A tap on a channel goes through checkIdCard, which either calls goToPay or opens the
 * ID-binding activity; when binding closes, a broadcast retries goToPay with the remembered
 * selectType. The chosen coupon, from the presenter callback or a broadcast, is held in
 * defaultCoupon, which drives calculatePrice, getCouponId and the coin tip. On success a result
 * dialog appears after a short delay, then either phone binding is shown or the activity finishes.
 */
package com.game.sdk.reconstract.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.DialogGeneralButtonClickListener;
import com.game.sdk.reconstract.manager.ConfigManager;
import com.game.sdk.reconstract.model.BindPhoneInfoEntity;
import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.model.GetIdCardInfoEty;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.presenter.NewPurchasePresenter;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.JRTTLogUtils;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.game.sdk.reconstract.views.PayChannelItemView;
import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayInfoFragment extends PurchaseBaseFragment implements
        View.OnClickListener, DialogGeneralButtonClickListener {
    private static final String TAG = PayInfoFragment.class.getName();

    private TextView productName_TV;
    private TextView price_TV;
    private TextView coupon_TV;

    private RelativeLayout saveCost_LL;

    private PayChannelItemView alipay_PIV;
    private PayChannelItemView wechat_PIV;
    private PayChannelItemView coin_PIV;

    /**
     * Replaced on each non-null coupon-list result and handed to the coupon selection fragment;
     * its size decides whether the savings row is shown.
     */
    private List<CouponItemEntity> matchConditionCoupons = new ArrayList<CouponItemEntity>();

    private NewPurchasePresenter newPurchasePresenter;

    /**
     * Coupon applied to the price; null means no coupon, so calculatePrice deducts 0 and
     * getCouponId returns "0".
     */
    private CouponItemEntity defaultCoupon;

    private PurchaseConfirmDialogFragment.PurchaseDialogListener listener;
    private PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener successDialogListener;

    // 1 表示支付宝 2 表示微信 3 表示余额
    private int cur_pay_type = -1;

    /**
     * Latest coupon picked by the user; read only inside onMessageReceive before being copied into
     * defaultCoupon.
     */
    private CouponItemEntity hasSelectCoupon;

    // 强制实名判断逻辑 1 表示支付宝  2表示 微信   3表示 币
    private int selectType = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inherited field; onViewCreated and calculatePrice check it for null before use.
        purchase = ConfigManager.getInstance().getmPurchase();
        newPurchasePresenter = new NewPurchasePresenter(this);
        // Used by the confirm dialog; in this class only the coin path shows that dialog, so
        // onConfirm normally lands on doPayByCoin.
        listener = new PurchaseConfirmDialogFragment.PurchaseDialogListener() {
            @Override
            public void onConfirm() {
                switch (cur_pay_type) {
                    case 1:
                        newPurchasePresenter.doPayByAlipay();
                        break;
                    case 2:
                        newPurchasePresenter.doPayByWechat();
                        break;
                    case 3:
                        newPurchasePresenter.doPayByCoin();
                        break;
                    default:
                }
            }

            @Override
            public void onCancel() {

            }
        };

        successDialogListener = new PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener() {
            @Override
            public void onSuccessConfirm() {
                // Casts the host to PurchaseActivity; phone binding is offered only when binding
                // is open and bindType is 2, otherwise the activity is closed.
                BindPhoneInfoEntity phoneInfoEntity = ((PurchaseActivity) getActivity()).getPhoneInfoEntity();
                if (phoneInfoEntity != null && phoneInfoEntity.isOpenBind && phoneInfoEntity.bindType == 2) {
                    showBindPhoneFragment();
                } else {
                    finishActivity();
                }
            }
        };
    }

    private boolean isShowBehind = true;
    private int gotopay = 0;
    private void showBindPhoneFragment() {
        PurchaseBindPhoneFragment bindPhoneFragment =PurchaseBaseFragment.
                getFragmentByName(baseActivity,PurchaseBindPhoneFragment.class);
        redirectFragment(bindPhoneFragment);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout and view ids are looked up by resource name at runtime, so these names must exist
        // in the host's resources.
        View view = inflater.inflate(getLayoutByName("fragment_pay_info_guaimao"), null, false);
        productName_TV = (TextView) view.findViewById(getIdByName("tv_pay_info_product_name_guaimao"));
        price_TV = (TextView) view.findViewById(getIdByName("tv_pay_info_product_price_guaimao"));
        coupon_TV = (TextView) view.findViewById(getIdByName("tv_pay_info_save_cost_guaimao"));
        saveCost_LL = (RelativeLayout) view.findViewById(getIdByName("ll_pay_info_save_cost_guaimao"));
        alipay_PIV = (PayChannelItemView) view.findViewById(getIdByName("piv_pay_info_channel_item_alipay_guaimao"));
        wechat_PIV = (PayChannelItemView) view.findViewById(getIdByName("piv_pay_info_channel_item_wechat_guaimao"));
        coin_PIV = (PayChannelItemView) view.findViewById(getIdByName("piv_pay_info_channel_item_coin_guaimao"));
        // Runs before coupons or user info arrive, so the coin item first shows the full price (or
        // 0 if there is no purchase) and is refreshed by the later callbacks.
        refreshCoinsTips();

        alipay_PIV.setOnClickListener(this);
        wechat_PIV.setOnClickListener(this);
        coin_PIV.setOnClickListener(this);
        saveCost_LL.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (purchase != null) {
            productName_TV.setText(TextUtils.isEmpty(purchase.getProductName()) ? "" : purchase.getProductName());
            price_TV.setText(String.valueOf(purchase.getCoins()));
        }
        // Results come back through onLoadUserInfoSuccess and onLoadCouponListResult, which both
        // refresh the coin tip.
        newPurchasePresenter.doLoadUserInfo();
        newPurchasePresenter.doLoadCouponList();
    }

    @Override
    public void onResume() {
        super.onResume();
        GDTAction.logAction("PAGE_VIEW");
    }

    @Override
    public void onLoadCouponListResult(List<CouponItemEntity> matchCoupons, CouponItemEntity targetEntity) {
        if (matchCoupons != null) {
            matchConditionCoupons.clear();
            matchConditionCoupons.addAll(matchCoupons);
        }
        if (targetEntity != null) {
            defaultCoupon = targetEntity;
            hasSelectCoupon = targetEntity;
            saveCost_LL.setVisibility(matchCoupons.size() > 0 ? View.VISIBLE : View.GONE);
            coupon_TV.setText(String.format("已优惠%s元", String.valueOf(defaultCoupon.deduct_amount)));
            price_TV.setText(String.valueOf(purchase.getCoins() - targetEntity.deduct_amount));
        }
        refreshCoinsTips();
    }

    @Override
    public void onClick(View v) {
        // The loading indicator is shown before branching; goToPay dismisses it, and the
        // coupon-row branch dismisses it at once.
        showLoading("支付中~");
        if(v.getId() == alipay_PIV.getId()) {
            selectType = 1;
            // 检测是否实名
            checkIdCard(selectType);

        } else if(v.getId() == wechat_PIV.getId()){
            selectType = 2;
            checkIdCard(selectType);
        } else if(v.getId() == coin_PIV.getId()){
            selectType = 3;
            // 判断是否实名
            checkIdCard(selectType);
        } else if(v.getId() == saveCost_LL.getId()){
            dismissLoading();
            goToCouponSelectFragment();
        }
    }

    /**
     * When the user needs no ID binding, payment starts at once. Otherwise the forced-verification
     * level decides: 0 pays; 1 decrements the counter and opens binding; 2 and 3 open binding. Any
     * other value does nothing. After binding, the "bc_for_pay_info_bind_close" broadcast
     * re-enters goToPay.
     */
    private void checkIdCard(int type){
        if(!UserModel.getInstance().isNeedBindIdCardInfo()){
            goToPay(type);
        }else {
            GetIdCardInfoEty etu = ConfigManager.getInstance().getmGetIdCardInfoEty();
            switch (etu.getForcedVerified()){
                case 0:
                    goToPay(type);
                    break;
                case 1:
                    etu.forcedVerifiedReduce();
                    goToBindIdCardInfo();
                    break;
                case 2:
                    goToBindIdCardInfo();
                    break;
                case 3:
                    goToBindIdCardInfo();
                    break;
            }
        }

    }

    private void goToBindIdCardInfo(){
        Intent i = new Intent();
        i.setClass(baseActivity, BindIdCardActivity.class);
        baseActivity.startActivity(i);
    }

    /**
     * Sets cur_pay_type before paying so later callbacks and analytics report the right channel.
     * At forced level 3, payment proceeds only once ID binding is no longer needed; otherwise the
     * tap silently stops. checkPurchaseParams only shows a toast and does not halt the flow.
     */
    private void goToPay(int type){
        dismissLoading();
        switch (type) {
            case 1:
                cur_pay_type = 1;
                // 检测购买参数
                checkPurchaseParams();
                if(ConfigManager.getInstance().getmGetIdCardInfoEty().getForcedVerified() ==3 ){
                    if(!UserModel.getInstance().isNeedBindIdCardInfo()){
                        newPurchasePresenter.doPayByAlipay();
                    }
                }else{
                    newPurchasePresenter.doPayByAlipay();
                }

                break;
            case 2:
                cur_pay_type = 2;
                // 检测购买参数
                checkPurchaseParams();
                if(ConfigManager.getInstance().getmGetIdCardInfoEty().getForcedVerified() ==3 ){
                    if(!UserModel.getInstance().isNeedBindIdCardInfo()){
                        newPurchasePresenter.doPayByWechat();
                    }
                }else{
                    newPurchasePresenter.doPayByWechat();

                }

                break;
            case 3:
                cur_pay_type = 3;
                // 检测购买参数
                checkPurchaseParams();
                ULogUtil.d(TAG,"isNeedBindIdCardInfo --- > "+UserModel.getInstance().isNeedBindIdCardInfo());
                ULogUtil.d(TAG,"getForcedVerified --- > "+ConfigManager.getInstance().getmGetIdCardInfoEty().getForcedVerified());
                if(ConfigManager.getInstance().getmGetIdCardInfoEty().getForcedVerified() ==3 ){
                    if(!UserModel.getInstance().isNeedBindIdCardInfo()){
                        // Compares the discounted price with the coin balance string parsed as a
                        // double, e.g. price 90 against "50" shows the no-balance dialog, against
                        // "100" the confirm dialog. The balance must be a numeric string.
                        if(calculatePrice() > Double.parseDouble(UserModel.getInstance().getCoin())){
                            showNoBalanceDialog();
                        }else{
                            showConfirmDialog();
                        }
                    }
                }else{
                    if(calculatePrice() > Double.parseDouble(UserModel.getInstance().getCoin())){
                        showNoBalanceDialog();
                    }else{
                        showConfirmDialog();
                    }
                }

                break;
            default:
        }
    }

    /**
     * Returns the purchase coins minus the default coupon's deduction, e.g. 100 - 10 = 90; 0 when
     * there is no purchase.
     */
    private double calculatePrice(){
        return  purchase != null ? (purchase.getCoins() - (defaultCoupon == null ? 0 : defaultCoupon.deduct_amount)) : 0;
    }

    /**
     * Passes the current coupon and the matching list; the user's choice comes back through the
     * "bc_for_purchase_update_coupon" broadcast.
     */
    private void goToCouponSelectFragment() {
        PurchaseCouponListFragment couponListFragment = new PurchaseCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_for_select_coupon_cur_selected_coupon", defaultCoupon);
        bundle.putSerializable("data_for_select_coupon_match_coupons", (Serializable) matchConditionCoupons);
        couponListFragment.setArguments(bundle);
        redirectFragment(couponListFragment);
    }

    @Override
    public Purchase getPurchase() {
        return purchase;
    }

    @Override
    public double getCoins() {
        return purchase.getCoins();
    }

    // 币值购买展示弹框
    private void showConfirmDialog() {
        // Builds the coin-payment confirm dialog only when coins are the chosen channel, wiring
        // its confirm back to the listener made in onCreate.
        if(cur_pay_type == 3) {
            PurchaseConfirmDialogFragment dialogFragment = new PurchaseConfirmDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data_for_purchase_entity", purchase);
            if(cur_pay_type == 1 || cur_pay_type == 2)
                bundle.putInt("data_for_purchase_confirm_type", 1);
            else {
                bundle.putInt("data_for_purchase_confirm_type", 2);
            }

            bundle.putInt("data_for_purchase_confirm_type", 1);

            // The deduction is passed only when a coupon is set, so the dialog receives no deduct
            // amount otherwise.
            if(null != defaultCoupon)
            {
                bundle.putDouble("data_for_purchase_confirm_decut_amount",
                        defaultCoupon.deduct_amount);
            }
            dialogFragment.setArguments(bundle);
            dialogFragment.setListener(listener);
            dialogFragment.show(getActivity().getFragmentManager(), "purchaseConfirm");
        }
    }

    /**
     * Success type 1 covers Alipay and WeChat, type 2 covers coins; the balance string is
     * forwarded for display.
     */
    private void showSuccessDialog(String balance) {
        PurchaseSuccessDialogFragment successDialogFragment = new PurchaseSuccessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_for_purchase_entity", purchase);
        if(cur_pay_type== 1 || cur_pay_type == 2) {
            bundle.putInt("data_for_purchase_success_type", 1);
        }
        else {
            bundle.putInt("data_for_purchase_success_type", 2);
        }

        bundle.putString("data_for_purchase_success_balance", balance);
        successDialogFragment.setArguments(bundle);
        successDialogFragment.setListener(successDialogListener);
        successDialogFragment.show(baseActivity.getFragmentManager(), "purchaseSuccess");
    }

    @Override
    public void onPaySuccess(final String orderId, final String balance) {

        ULogUtil.d(TAG,"[onPaySuccess....]");
        super.onPaySuccess(orderId, balance);
        // Posts to the calling thread's looper and shows the success dialog 800 ms later. The
        // analytics calls below run immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSuccessDialog(balance);
            }
        }, 800);

        // Both trackers receive the undiscounted coin amount truncated to int, e.g. 6.5 becomes 6.
        JRTTLogUtils.doLogPay(purchase.getProductName(), 1, getPayType(), true, (int)purchase.getCoins());
        Tracking.setPayment(purchase.getDeveloperInfo(), getPayType(), "CNY", (int)purchase.getCoins());
    }

    /**
     * Maps 1, 2 and 3 to channel names; any other value, including the initial -1, reports
     * "alipay".
     */
    private String getPayType(){
        String payType = "alipay";
        switch (cur_pay_type) {
            case 1:
                payType = "alipay";
                break;
            case 2:
                payType = "wechatpay";
                break;
            case 3:
                payType = "coinpay";
                break;
            default:
                payType = "alipay";
                break;
        }

        return payType;
    }
    @Override
    public void onPayFailed() {
        super.onPayFailed();
        ULogUtil.d(TAG,"[onPayFailed]...");
        // Logs the same event as success but with the success flag false.
        JRTTLogUtils.doLogPay(purchase.getProductName(), 1, getPayType(), false, (int)purchase.getCoins());
    }

    @Override
    public void onPayCancle() {
        super.onPayCancle();
        ULogUtil.d(TAG,"[onPayCancle....]");
    }

    @Override
    public String getCouponId() {
        // "0" stands for no coupon when sent with the payment.
        return defaultCoupon != null ? defaultCoupon.pay_coupon_id : "0";
    }

    @Override
    public String[] listReceiveActions() {
        // Subscribes to coupon changes and to the ID-binding close signal, both handled in
        // onMessageReceive.
        return new String[]{"bc_for_purchase_update_coupon", "bc_for_pay_info_bind_close"};
    }

    @Override
    protected void onMessageReceive(String action, Intent intent) {
        super.onMessageReceive(action, intent);
        if ("bc_for_purchase_update_coupon".equals(action)) {
            // A null extra means the coupon was cleared. A placeholder with id "0" and deduction 0
            // is then stored, so the price returns to full and getCouponId still yields "0".
            hasSelectCoupon = (CouponItemEntity) intent.getSerializableExtra("data_for_purchase_coupon_entity");
            saveCost_LL.setVisibility(matchConditionCoupons.size() > 0 ? View.VISIBLE : View.GONE);
            coupon_TV.setText(String.format("已优惠%s元", String.valueOf(hasSelectCoupon != null ? hasSelectCoupon.deduct_amount : 0)));
            price_TV.setText(String.valueOf(purchase.getCoins() - (hasSelectCoupon == null ? 0 : hasSelectCoupon.deduct_amount)));

            if(hasSelectCoupon == null) {
                defaultCoupon = new CouponItemEntity();
                defaultCoupon.pay_coupon_id = "0";
                defaultCoupon.deduct_amount = 0;
            }
            else {
                defaultCoupon = hasSelectCoupon;
            }
            refreshCoinsTips();
        } else if("bc_for_pay_info_bind_close".equals(action)){
            // Waits 300 ms, then retries payment on the remembered channel; goToPay rechecks the
            // level-3 binding rule, so an unbound user gets no payment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToPay(selectType);

                }
            }, 300);
        }
    }

    private void refreshCoinsTips() {
        // Gives the coin item the amount payable after the coupon.
        coin_PIV.setData(calculatePrice());
    }

    private void showNoBalanceDialog() {
        // Registers this fragment as listener, so confirming opens the recharge page in onConfirm.
        QuickLoginTipsDialogFragment tipsDialogFragment = new QuickLoginTipsDialogFragment();
        tipsDialogFragment.setListener(this);
        tipsDialogFragment.show(baseActivity.getFragmentManager(), "quick_tips");
    }

    @Override
    public void onConfirm() {
        // The recharge URL is the configured pay-bill base with the user's session id appended.
        final String payUrl = Config.getPaybill() + UserModel.getInstance().getSid();
        GlobalUtil.openUrl(baseActivity, payUrl);
    }

    @Override
    public void onCancel() {
        ULogUtil.d(TAG,"[onCancel] ....");
    }

    @Override
    public void onLoadUserInfoSuccess() {
        super.onLoadUserInfoSuccess();
        // The coin balance may have changed, so the coin tip is recomputed.
        refreshCoinsTips();
    }

    /**
     * Only warns the user; callers continue whether or not a purchase exists.
     */
    private void checkPurchaseParams(){
        if(getPurchase() == null){
            // 购买信息不合法
            GlobalUtil.shortToast("支付信息不合法~");
        }
    }
}

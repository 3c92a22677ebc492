/*
 * Drives a purchase screen by turning view requests into manager calls and reporting the results
 * back to the view. It reads the context, purchase and coin amount from the view once, at
 * construction. Coupon loading keeps the coupons whose threshold fits that coin amount and hands
 * them to the view along with one chosen default. Coin and promote-point payments go through HTTP
 * callbacks that save the new balance on success. Alipay and WeChat pay pass this object as the
 * callback, so their results return through paySuccess, payFailed and payCancel.
 */
package com.game.sdk.reconstract.presenter;

import android.content.Context;

import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.CouponManager;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.manager.PurchaseManager;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.CoinPayResultEntity;
import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.model.CouponListResultEntity;
import com.game.sdk.reconstract.model.PromotePointPayResultEntity;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.qq.gdt.action.GDTAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the presenter the view calls and as the callback for third-party payments.
 */
public class NewPurchasePresenter implements PurchaseManager.ThirdPayCallback,INewPurchasePresenter{

    private CouponManager couponManager;
    private Purchase purchase;
    /**
     * Read once from the view, so later changes in the view are not seen here; pickBestCoupon
     * checks each coupon's threshold against it.
     */
    private double curCoins;
    private static final String TAG = NewPurchasePresenter.class.getName();
    private Context mContext;
    private IPurchaseView purchaseView;
    /**
     * Filled by pickBestCoupon and handed to the view as the same list object. It is cleared and
     * refilled only when a non-empty list arrives; a null or empty result leaves the previous
     * contents in place.
     */
    private List<CouponItemEntity> matchConditionCoupons = new ArrayList<>();

   /**
    * Pulls context, purchase and coins from the view at once, so the view must already hold them
    * when the presenter is built.
    */
   public NewPurchasePresenter(IPurchaseView purchaseView){
       this.purchaseView = purchaseView;
       mContext = purchaseView.getContext();
       couponManager = new CouponManager();
       purchase = purchaseView.getPurchase();
       curCoins = purchaseView.getCoins();
    }



    @Override
    public void doLoadCouponList() {
        // On success the default coupon may be null when no coupon fits the coin amount. On
        // failure only a toast is shown, and the view gets no callback.
        couponManager.getCouponList(new HttpRequestCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                CouponItemEntity defaultCoupon = pickBestCoupon((CouponListResultEntity)data);
                purchaseView.onLoadCouponListResult(matchConditionCoupons,defaultCoupon);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                GlobalUtil.shortToast(msg);
            }
        });
    }

    @Override
    public void doPayByPromotePoint() {
        // Does not show a loading view itself, but dismisses one in both callbacks.
        PurchaseManager.getInstance().promotePointPay(purchase, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                purchaseView.dismissLoading();
                PromotePointPayResultEntity resultEntity = (PromotePointPayResultEntity)data;
                // Without a result object the pay still succeeded: nothing is saved, and the view
                // gets an empty order id and balance.
                if(resultEntity!=null){
                    UserModel.getInstance().saveUserPromoteCoin(resultEntity.promote_coins);
                }
                purchaseView.onPaySuccess(resultEntity != null ? String.valueOf(resultEntity.order_id) : "",
                        resultEntity != null ? resultEntity.promote_coins : "");
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                purchaseView.dismissLoading();
                GlobalUtil.shortToast(msg);
                purchaseView.onPayFailed();
            }
        });
    }

    @Override
    public void doPayByCoin() {
        ULogUtil.d(TAG,"[doPayByCoin   ...start]" );
        purchaseView.showLoading("支付中....");
        JSONObject actionParam=new JSONObject();
        try {
            // Puts the product of coins and 100 as a double, so 6 coins gives 600.0. A JSON error
            // only prints, and the action is still logged with whatever was already put.
            actionParam.put("price",purchase.getCoins()*100d);//转化成分
            actionParam.put("name",purchase.getProductName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GDTAction.logAction("PURCHASE",actionParam);
        // Takes the view's current purchase and coupon id, not the purchase field read at
        // construction.
        PurchaseManager.getInstance().coinPay(purchaseView.getPurchase(),purchaseView.getCouponId(),
                new HttpRequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        ULogUtil.d(TAG,"[doPayByCoin ....   succ]" );
                        super.onSuccess(data);
                        purchaseView.dismissLoading();
                        CoinPayResultEntity resultEntity = (CoinPayResultEntity)data;
                        // The balance from the server is saved before the view is told, so the
                        // view can read the updated model.
                        UserModel.getInstance().saveUserCoins(resultEntity.coins);
                        purchaseView.onPaySuccess(String.valueOf(resultEntity.order_id),resultEntity.coins);
                    }

                    // Neither fail nor error calls onPayFailed on the view; they only dismiss
                    // loading and show the message.
                    @Override
                    public void onFail(String msg) {
                        ULogUtil.d(TAG,"[doPayByCoin ....   onFail]" );
                        super.onFail(msg);
                        purchaseView.dismissLoading();
                        GlobalUtil.shortToast(msg);
                    }
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ULogUtil.d(TAG,"[doPayByCoin ....   onError]" );
                        purchaseView.dismissLoading();
                        GlobalUtil.shortToast(msg);

                    }
                });
    }

    @Override
    public void doPayByAlipay() {
        // Passes this presenter as the callback, so the outcome arrives through paySuccess,
        // payFailed or payCancel.
        PurchaseManager.getInstance().startAlipay(purchaseView.getPurchase(),purchaseView.getCouponId(),this);
    }

    @Override
    public void doPayByWechat() {
        PurchaseManager.getInstance().startWeChatPay(purchaseView.getPurchase(),purchaseView.getCouponId(),this);
    }

    @Override
    public void doLoadBindPhoneInfo() {

    }

    @Override
    public void doLoadUserInfo() {
        // Only success is handled here. The user is stored in the model, then the model's user is
        // written to file, and the view is told only if it is set.
        UserCenterManager.requestGetUserInfo(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                User userInfoEntity = (User) data;
                UserModel.getInstance().setUserInfo(userInfoEntity);
                FileUserInfoManager.getInstance().saveUser(UserModel.getInstance().getUser());
                if(purchaseView!=null){
                    purchaseView.onLoadUserInfoSuccess();
                }
            }
        });
    }

    /**
     * Picks the highest deduct_amount among the fitting coupons and breaks ties by the higher
     * need_amount; when both values are equal, the earlier coupon stays. For example, with
     * curCoins 50 and coupons (need 30, deduct 5), (need 60, deduct 10) and (need 40, deduct 5),
     * the need-60 coupon is dropped, the two deduct-5 coupons tie, and need 40 wins. Returns null
     * for a null or empty list, or when every threshold exceeds curCoins.
     */
    private CouponItemEntity pickBestCoupon(CouponListResultEntity data) {
        CouponItemEntity entity = null;

        if(data!=null&&data.list!=null){
            if(data.list.size()>0){
                //在满足使用门槛的券中，抵扣金额高的优先；抵扣金额相同时，门槛高的优先
                List<CouponItemEntity> couponList = new ArrayList<>();
                couponList.addAll(data.list);
                matchConditionCoupons.clear();
                for (CouponItemEntity couponItemEntity : couponList) {
                    if(couponItemEntity.need_amount<=curCoins){
                        matchConditionCoupons.add(couponItemEntity);
                    }
                }
                for(int i = 0;i<matchConditionCoupons.size();i++){
                    if(i==0){
                        entity = matchConditionCoupons.get(i);
                    }else if(entity.deduct_amount<matchConditionCoupons.get(i).deduct_amount){
                        entity = matchConditionCoupons.get(i);
                    }else if(entity.deduct_amount==matchConditionCoupons.get(i).deduct_amount){
                        if(entity.need_amount<matchConditionCoupons.get(i).need_amount){
                            entity = matchConditionCoupons.get(i);
                        }
                    }
                }
            }
        }

        return entity;
    }



    /**
     * Third-party payments carry no balance back, so the view gets an empty balance string.
     */
    @Override
    public void paySuccess(String orderId,Purchase purchase) {
        purchaseView.onPaySuccess(orderId,"");
    }

    @Override
    public void payFailed(String msg) {
        purchaseView.onPayFailed();
    }

    @Override
    public void payCancel(String msg) {
        // As with failure, the cancel message is not shown or passed on.
        purchaseView.onPayCancle();
    }
}

/*
 * Runs the first-login screen's two server requests, a version check and a banner fetch, for the
 * view passed in at construction. Each request shows a loading message, calls SystemManager with a
 * callback, dismisses the dialog when the callback fires, then hands the cast result or null to
 * the view.
 */
package com.game.sdk.reconstract.presenter;

import android.content.Context;

import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.SystemManager;
import com.game.sdk.reconstract.model.BannerResultEntity;
import com.game.sdk.reconstract.model.VersionCheckResultEntity;
import com.game.sdk.reconstract.uiinterface.IUserFirstLoginView;
import com.game.sdk.reconstract.utils.GlobalUtil;

public class SystemPresenter implements ISystemPresenter {

    private Context mContext;

    private IUserFirstLoginView firstLoginView;


    /**
     * The view must be non-null, since its context is read immediately.
     */
    public SystemPresenter(IUserFirstLoginView firstLoginView) {
        this.firstLoginView = firstLoginView;
        mContext = firstLoginView.getContext();
    }

    @Override
    public void doCheckVersion() {
        firstLoginView.showLoading("获取中...");
        SystemManager.getCheckVersion(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                firstLoginView.dismissLoadingDialog();
                // Successful but null data produces no result callback, so the view is not
                // notified.
                if (data != null) {
                    firstLoginView.onCheckVersionResult((VersionCheckResultEntity) data);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                firstLoginView.dismissLoadingDialog();
                GlobalUtil.shortToast(msg);
                // Failure still reports a result, as null, after the toast.
                firstLoginView.onCheckVersionResult(null);
            }
        });
    }

    @Override
    public void doGetBanner() {
        firstLoginView.showLoading("正在获取活动信息~");
        SystemManager.getBannerInfo( new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                firstLoginView.dismissLoadingDialog();
                // Null success data is forwarded as null to the view.
                if (null != data) {
                    firstLoginView.onLoadBannerInfoResult((BannerResultEntity) data);
                }else{
                    firstLoginView.onLoadBannerInfoResult(null);
                }
            }

            @Override
            public void onFail(String msg) {
                // Failure only shows a toast; onLoadBannerInfoResult is not called here.
                super.onFail(msg);
                firstLoginView.dismissLoadingDialog();
                GlobalUtil.shortToast(msg);
            }
        });
    }
}

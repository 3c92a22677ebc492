/*
 * Callback contract a view implements so its presenter can deliver banner and version-check
 * results, show or hide a loading indicator, and obtain a Context.
 */
package com.game.sdk.reconstract.uiinterface;

import android.content.Context;

import com.game.sdk.reconstract.model.BannerResultEntity;
import com.game.sdk.reconstract.model.VersionCheckResultEntity;

public interface IUserFirstLoginView {


    void onLoadBannerInfoResult(BannerResultEntity entity);

    void onCheckVersionResult(VersionCheckResultEntity data);

    void showLoading(String loading);

    void dismissLoadingDialog();

    Context getContext();
}

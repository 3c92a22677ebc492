/*
 * Both calls return void, so an implementation decides where each result is delivered.
 */
package com.game.sdk.reconstract.presenter;

/**
 * 版本检查和活动banner
 */
public interface ISystemPresenter {

    void doCheckVersion();

    void doGetBanner();
}

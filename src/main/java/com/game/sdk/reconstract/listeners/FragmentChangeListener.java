/*
 * Navigation contract for the user center. Each method asks the implementer to close it, show
 * login or switch to one page, and three of them report a tab or button tap.
 */
package com.game.sdk.reconstract.listeners;

/**
 * 个人中心内的页面跳转，由 UserCenterFragment 实现
 */
public interface FragmentChangeListener {

    void closeUserCenter();

    void goToLogin();

    void goToActivityListFragment();

    void goToActivityDetailFragment();

    void goToBindPhone();

    void goToChooseBindTypeFragment();

    void goToCouponListFragment();

    void goToGiftListFragment();

    void goToMessageFragment();

    void goToCSFragment();

    void goToVipInfoFragment();

    void gotoIdInfoView();

    void onMessageTabClick();

    void onDownloadButtonClick();

    void onIdButtonClick();
}

/*
 * Click handlers for the entries on the user center main screen. Two of them carry an item type or
 * message id, and onMessageItemClick is overloaded, with and without the tapped MessageItemEntity.
 */
package com.game.sdk.reconstract.listeners;

import com.game.sdk.reconstract.model.MessageItemEntity;

/**
 * 个人中心主界面各条目的点击，由 UserCenterMainContentView 实现
 */
public interface MainContentItemListener {

    void accountListItemViewClick(int itemType);

    void messageListItemViewClick(int messageId);

    void onGiftItemClick();

    void onActivityItemClick();

    void onAccountItemClick();

    void onMessageItemClick();

    void onMessageItemClick(MessageItemEntity entity);

    void onLogoutClick();

    void onChangeAccount();

    void onCSItemClick();

    void onVipItemClick();

    void onBindAccountClick();

    void onBindPhoneClick();

    void onIdItemClick();

    void onDownloadItemClick();
}

/*
 * Holds one gift pack's title, its description text and its redemption code.
 */
package com.game.sdk.reconstract.model;

/**
 * 游戏礼包
 */
public class GiftItemEntity {
    public String gift_title;
    public String gift_content;
    public String gift_code;
}

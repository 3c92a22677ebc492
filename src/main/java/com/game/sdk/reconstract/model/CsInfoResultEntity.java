/*
 * Holds the customer service text that the server sends for display.
 */
package com.game.sdk.reconstract.model;

/**
 * 客服信息，contents 为显示的文字
 */
public class CsInfoResultEntity {
    public String contents;
}

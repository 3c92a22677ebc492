/*
 * Plain display row with public name and count text and no logic.
 */
package com.game.sdk.reconstract.model;

/**
 * 账户列表中的一行：名称和数量（数量是显示用的文字）
 */
public class AccountItemEntity {
    public String name;
    public String num;
}

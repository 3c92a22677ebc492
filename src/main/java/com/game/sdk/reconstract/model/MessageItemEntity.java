/*
 * Implements Serializable, so a whole message can be stored in a Bundle or an Intent extra.
 */
package com.game.sdk.reconstract.model;

import java.io.Serializable;

/**
 * 消息；msg_link 不为空时以网页打开
 */
public class MessageItemEntity implements Serializable {
    public String msg_id;
    public String title;
    public String content;
    public String msg_link;
    public int msg_type;//消息类型，见 MessageIconView.setData
}

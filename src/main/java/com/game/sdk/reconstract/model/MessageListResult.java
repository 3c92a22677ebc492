/*
 * Serializable wrapper around a list of MessageItemEntity messages.
 */
package com.game.sdk.reconstract.model;

import java.io.Serializable;
import java.util.List;

public class MessageListResult implements Serializable {
    public List<MessageItemEntity> list;
}

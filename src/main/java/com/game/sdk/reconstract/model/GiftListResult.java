/*
 * Wraps a list of GiftItemEntity gift packs in one result object.
 */
package com.game.sdk.reconstract.model;

import java.util.List;

public class GiftListResult {
    public List<GiftItemEntity> list;
}

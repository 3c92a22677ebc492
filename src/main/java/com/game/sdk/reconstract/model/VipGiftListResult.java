/*
 * Wraps a list of VipGiftItemEntity entries in one result object.
 */
package com.game.sdk.reconstract.model;

import java.util.List;

public class VipGiftListResult {
    public List<VipGiftItemEntity> list;
}

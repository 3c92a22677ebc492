/*
 * Holds one process-wide CountTipsEntity in a static field that callers read and replace.
 * updateMessageUpdateStatus changes that shared object in place, and it does nothing until an
 * entity has been set.
 */
package com.game.sdk.reconstract.base;

import com.game.sdk.reconstract.model.CountTipsEntity;

/**
 * 保存最近一次获取的个人中心提示数（新消息、即将过期的优惠券）
 */
public class CountTipsEntityHolder {
    private static CountTipsEntity entity;

    public static CountTipsEntity getEntity() {
        return entity;
    }

    public static void setEntity(CountTipsEntity tipsEntity) {
        entity = tipsEntity;
    }

    /**
     * 更新是否有新消息，例如进入消息列表后关闭红点
     */
    public static void updateMessageUpdateStatus(boolean hasNewMsg) {
        if (entity != null) {
            entity.has_new_msg = hasNewMsg;
        }
    }
}

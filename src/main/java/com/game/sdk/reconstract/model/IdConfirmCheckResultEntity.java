/*
 * Lazily created singleton that holds no state of its own; getForcedVerified reads ConfigManager's
 * GetIdCardInfoEty on every call, so a level lowered by forcedVerifiedReduce shows up here at
 * once.
 */
package com.game.sdk.reconstract.model;

import com.game.sdk.reconstract.manager.ConfigManager;

/**
 * 实名认证要求，与 ConfigManager 保存的 GetIdCardInfoEty 是同一份配置
 */
public class IdConfirmCheckResultEntity {
    private static IdConfirmCheckResultEntity instance;

    public static IdConfirmCheckResultEntity getInstance() {
        if (instance == null) {
            instance = new IdConfirmCheckResultEntity();
        }
        return instance;
    }

    private IdConfirmCheckResultEntity() {
    }

    public int getForcedVerified() {
        return ConfigManager.getInstance().getmGetIdCardInfoEty().getForcedVerified();
    }
}

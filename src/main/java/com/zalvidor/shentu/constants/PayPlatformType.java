/*
 * Payment channels, each with a fixed integer code (WECHAT 1, ALIPAY 2), which equals(int)
 * compares against.
 */
package com.zalvidor.shentu.constants;

public enum PayPlatformType {
    WECHAT(1),
    ALIPAY(2);
    private int value = 0;

    PayPlatformType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int value) {
        return this.value == value;
    }
}

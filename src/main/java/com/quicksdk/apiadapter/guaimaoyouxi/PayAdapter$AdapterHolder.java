package com.quicksdk.apiadapter.guaimaoyouxi;

/**
 * Lazy holder, so the one PayAdapter is created on first getInstance.
 */
class PayAdapter$AdapterHolder {
    static PayAdapter instance = new PayAdapter();

    private PayAdapter$AdapterHolder() {}
}

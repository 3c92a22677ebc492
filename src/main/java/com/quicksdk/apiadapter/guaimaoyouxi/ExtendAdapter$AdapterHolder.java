package com.quicksdk.apiadapter.guaimaoyouxi;

/**
 * Lazy holder, so one ExtendAdapter is built on first getInstance.
 */
class ExtendAdapter$AdapterHolder {
    static ExtendAdapter instance = new ExtendAdapter();

    private ExtendAdapter$AdapterHolder() {}
}

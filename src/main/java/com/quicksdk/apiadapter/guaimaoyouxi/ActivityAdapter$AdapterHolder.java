package com.quicksdk.apiadapter.guaimaoyouxi;

/**
 * The holder is loaded only when getInstance first runs, so the single instance is created lazily
 * once.
 */
class ActivityAdapter$AdapterHolder {
    static ActivityAdapter instance = new ActivityAdapter();

    private ActivityAdapter$AdapterHolder() {}
}

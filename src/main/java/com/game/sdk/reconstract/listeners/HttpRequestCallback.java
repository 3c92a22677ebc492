package com.game.sdk.reconstract.listeners;

/**
 * 网络请求回调，HttpProxy 在主线程上调用。
 * A class, not an interface: callers override only what they need and call super first, so the
 * base bodies do nothing. Every failure (network, HTTP error, unreadable answer) arrives in
 * onFail; onError is not raised by HttpProxy.
 */
public class HttpRequestCallback {

    /**
     * data is an instance of the class passed to HttpProxy; overrides cast it to that type.
     */
    public void onSuccess(Object data) {
    }

    public void onFail(String msg) {
    }

    public void onError(String msg) {
    }
}

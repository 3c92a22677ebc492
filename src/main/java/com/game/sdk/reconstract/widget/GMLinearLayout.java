/*
 * Base linear layout for SDK views that keeps the creating context, calls an initViews hook from
 * its constructors and offers name-based resource lookups. Subclasses may register one local
 * broadcast receiver, whose intents are forwarded to onReceiveBroadCast. That receiver is
 * unregistered when the view leaves the window.
 */
package com.game.sdk.reconstract.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.widget.loadingdialog.DialogFactory;

/**
 * Description：自定义BaseLayout
 */
public class GMLinearLayout extends LinearLayout {

    protected Context mContext;
    protected View contentView;
    private MyBroadCastReceiver mLocalBroadCastReceiver;
    private boolean hasRegisterBroadCast = false;
    private String[] actions;

    public DialogFactory dialogFactory;

    public GMLinearLayout(Context context) {
        super(context);
        this.mContext = context;
        this.hasRegisterBroadCast = false;
        // Only this constructor creates the dialog factory; views inflated from XML through the
        // two-argument constructor keep dialogFactory null.
        dialogFactory = new DialogFactory(mContext);
        // Subclass overrides of initViews run before their own field initializers and constructor
        // bodies, so subclass fields assigned there must not have initializers.
        initViews();
    }

    public GMLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.hasRegisterBroadCast = false;
        initViews();
    }

    protected void initViews() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // When registerBroadCast was never called there is nothing to unregister.
        if (mLocalBroadCastReceiver != null) {
            LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
        }
    }

    /**
     * 注册广播
     */
    protected void registerBroadCast(String... action) {
        // Registration happens at most once per instance. The flag is not reset on detach, so
        // calling again after detaching does not register again.
        if (!hasRegisterBroadCast) {
            // A null or empty argument keeps the previously stored actions, which are still null
            // on a first call.
            if (action != null && action.length > 0) {
                actions = action;
            }
            mLocalBroadCastReceiver = new MyBroadCastReceiver();
            LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, actions);
            hasRegisterBroadCast = true;
        }
    }


    /**
     * 本地广播接收器
     */
    protected class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadCast(intent);
        }
    }

    /**
     * 接收廣播：需要判斷呼叫
     */
    protected void onReceiveBroadCast(Intent intent) {
    }

    public int getLayoutByName(String resourceName) {
        return Config.getLayoutByName(resourceName);
    }

    public int getIdByName(String resourceName) {
        return Config.getIdByName(resourceName);
    }

    /**
     * Style, drawable and color ids are resolved in the SDK's configured package; getIdentifier
     * returns 0 when the name is not found.
     */
    public int getStyleByName(String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "style", Config.getPackageName());
    }

    public int getDrawableByName(String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "drawable", Config.getPackageName());
    }

    public int getColorByName(String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "color", Config.getPackageName());
    }
}

package com.game.sdk.reconstract.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.utils.JRTTLogUtils;
import com.game.sdk.reconstract.utils.LocalBroadcasts;

import org.json.JSONObject;

/**
 * Fragment 基类
 * 提供了一些公用的方法，页面切换、加载框、日志都交给所在的 BaseActivity
 */
public class BaseFragment extends Fragment {

    protected BaseActivity baseActivity;

    protected MyBroadCastReceiver mLocalBroadCastReceiver;

    /**
     * 按类名创建一个新的 Fragment，带一个空的 Bundle（调用方可以再 setArguments）
     */
    public static <T extends Fragment> T getFragmentByName(Context context, Class<T> clazz) {
        // Fragment.instantiate calls the no-arg constructor, so every subclass needs a public one.
        return clazz.cast(Fragment.instantiate(context, clazz.getName(), new Bundle()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        baseActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播
        mLocalBroadCastReceiver = new MyBroadCastReceiver();
        LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, listReceiveActions());
    }

    @Override
    public void onDestroy() {
        LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
        super.onDestroy();
    }

    public int getLayoutByName(String layoutName) {
        return Config.getLayoutByName(layoutName);
    }

    public int getIdByName(String idName) {
        return Config.getIdByName(idName);
    }

    public int getDrawableByName(String drawableName) {
        return Config.getDrawableByName(drawableName);
    }

    /**
     * 返回上一页，没有上一页时关闭 Activity
     */
    protected void onBackPressed() {
        baseActivity.onBackPressed();
    }

    protected void finishActivity() {
        baseActivity.finish();
    }

    /**
     * 隐藏当前页面，跳转到目标页面（可返回）
     */
    protected void redirectFragment(Fragment fragment) {
        baseActivity.redirectFragment(this, fragment);
    }

    /**
     * 前一步已完成时跳转到目标页面，从目标页面返回（完成或跳过）即关闭界面
     */
    protected void redirectFragmentThenFinish(Fragment fragment) {
        final FragmentManager fragmentManager = baseActivity.getBaseActivityFM();
        // Counted before redirecting. Example: with 2 entries, the redirect makes 3; going back to
        // 2 finishes the activity.
        final int backStackCount = fragmentManager.getBackStackEntryCount();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (fragmentManager.getBackStackEntryCount() == backStackCount) {
                    finishActivity();
                }
            }
        });
        redirectFragment(fragment);
    }

    public void showLoading(String msg) {
        baseActivity.showLoading(msg);
    }

    public void dismissLoading() {
        baseActivity.dismissLoading();
    }

    /**
     * 需要接收的本地广播，由子类进行重写
     */
    public String[] listReceiveActions() {
        // By default no actions, so the receiver gets nothing until a subclass lists some.
        return new String[0];
    }

    /**
     * 接收到本地广播时的回调，由子类进行重写
     */
    protected void onMessageReceive(String action, Intent intent) {
    }

    protected class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMessageReceive(intent.getAction(), intent);
        }
    }

    /**
     * 记录页面进入或离开
     *
     * @param class_name 页面名称
     * @param status     "0" 进入，"1" 离开
     */
    public void logMyPageName(String class_name, String status) {
        baseActivity.logMyPageName(class_name, status);
    }

    /**
     * 记录点击事件
     */
    public void logMyClickEvent(String event) {
        // Click events are logged with empty parameters.
        JRTTLogUtils.doGmEvent(event, new JSONObject());
    }
}

/*
 * Connects the QuickSDK init and exit calls to GM. init registers one GmListener that maps each
 * Message.what code to a call on the SdkAdapter, UserAdapter or PayAdapter singleton, and only
 * then calls GM.init. Login, logout and pay results reach the other adapters through that
 * listener, so they arrive only once init has set it. The success and failure helpers forward to
 * whichever QuickSDK notifier is set at the time, and only log when none is. An exception thrown
 * synchronously is reported to ExCollector and becomes a failure callback.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.gm88.gmcore.GM;
import com.gm88.gmcore.GmListener;
import com.gm88.gmutils.SDKLog;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Singleton built with the holder idiom: the instance is created the first time getInstance loads
 * AdapterHolder, and the JVM's class initialisation makes that creation happen once.
 */
public class SdkAdapter implements ISdkAdapter {
	/**
	 * Static because printThrowableInfo is static and is also used by UserAdapter; it is copied
	 * from ActivityAdapter.tag when this class initialises.
	 */
	static String logTag = ActivityAdapter.tag;
    private SdkAdapter() {

    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    private static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();

        private AdapterHolder() {
        }
    }

    @Override
    public void init(final Activity activity) {
        Log.d(logTag, "init");
        // The try covers both setListener and GM.init, so a failure in either ends in
        // initFailed(Throwable) instead of reaching the caller.
        try {

            //初始化sdk
            GM.setListener(new GmListener() {

                @Override
                public void onCallBack(final Message msg) {

                    // Each handled code calls exactly one adapter method or shows one toast; any
                    // code not listed falls to default and is ignored.
                    switch (msg.what) {
                        case 200:
                            // msg.obj is expected to be a JSON string holding uid and token; if
                            // either key is missing, getString throws, the stack trace is printed
                            // and no login callback of any kind is made.
                            String loginRes = (String) msg.obj;
                            try {
                                final JSONObject jsonObject = new JSONObject(loginRes);
                                String uid = jsonObject.getString("uid");
                                String token= jsonObject.getString("token");
                                // The user name is passed as an empty string because the payload
                                // read here carries only uid and token.
                                UserAdapter.getInstance().loginSuccessed(activity, uid, "", token);

                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                            break;

                        case 201:
                            UserAdapter.getInstance().loginFailed("登录失败");
                            break;

                        case 202:
                            UserAdapter.getInstance().loginCanceled();
                            break;

                        // Code 500 is the only path that reports exit success, since exit() itself
                        // just shows the quit dialog.
                        case 500:
                            SdkAdapter.getInstance().exitSuccessed();
                            break;

                        // Code 501 shows the quit dialog again rather than reporting a failure.
                        case 501:
                            //显示退出弹窗
                            GM.showQuitDialg();
                            break;

                        case 300:
                            UserAdapter.getInstance().logoutSuccessed();

                            break;

                        case 301:
                            UserAdapter.getInstance().logoutFailed("注销账号失败");

                            break;

                        case 400:
                            PayAdapter.getInstance().paySuccessed();

                            break;

                        case 401:

                            PayAdapter.getInstance().payFailed("支付失败");
                            break;

                        case 402:

                            PayAdapter.getInstance().payCanceled();
                            break;
                        // Codes 100 and 101 decide the init result: 100 reports success, and 101
                        // passes msg.obj on as the failure text.
                        case 100:
                            String str_suc = (String) msg.obj;
                            SDKLog.d(logTag, "初始化sdk成功回调  " + str_suc);

                            SdkAdapter.getInstance().initSuccessed();

                            break;
                        case 101:
                            String str_failed = (String) msg.obj;
                            SDKLog.d(logTag, "初始化sdk失败回调  " + str_failed);

                            SdkAdapter.getInstance().initFailed(str_failed);
                            break;
                        // The 6xx codes only show a toast on the activity given to init; nothing
                        // is forwarded to QuickSDK.
                        case 610:
                            Toast.makeText(activity,"用户实名认证成功",Toast.LENGTH_SHORT).show();
                            break;
                        case 611:
                            Toast.makeText(activity,"用户实名认证失败",Toast.LENGTH_SHORT).show();
                            break;
                        case 600:
                            Toast.makeText(activity,"用户未进行实名认证",Toast.LENGTH_SHORT).show();
                            break;
                        case 601:
                            Toast.makeText(activity,"用户未成年，需要收到防沉迷系统限制",Toast.LENGTH_SHORT).show();
                            break;
                        case 602:
                            Toast.makeText(activity,"用户已成年",Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                }
            });

            // The listener is registered first, so it is already in place when GM.init runs.
            GM.init(activity);


        } catch (Exception e) {
            //上报异常
            ExCollector.reportError(e, ExNode.INIT);
            //通知init失败
            initFailed(e);
        }
    }

    //若支持退出游戏弹窗，返回 true；否则返回false
    @Override
    public boolean isShowExitDialog() {
        // Returning true means the game relies on exit() below, which shows GM's quit dialog, with
        // the result arriving later as code 500.
        return true;
    }


    @Override
    public void exit(final Activity activity) {
        Log.d(logTag, "exit");
        try {
            // No success is reported here; only an exception from this call produces a failure
            // callback.
            GM.showQuitDialg();
        } catch (Exception e) {
            //上报异常
            ExCollector.reportError(e, ExNode.EXIT);
            //通知exit失败
            exitFailed(e);
        }

    }

    /**
     * Left empty, so checkUpdate triggers no work and no callback.
     */
    @Override
    public void checkUpdate(final Activity activity) {
    }

    //初始化sdk子版本号
    @Override
    public String getSdkSubVersion() {
        return "31";
    }

    //获取渠道sdk的内容版本号
    @Override
    public String getChannelSdkVersion() {
        return "3.4.6";
    }

    public void initSuccessed() {
        Log.d(logTag, "init successed");
        // The notifier may not be set; in that case the result is only logged.
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void initFailed(final String content) {
        Log.e(logTag, "init failed: " + content);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            //补齐异常码和错误描述，参数不能为null
            QuickSDK.getInstance().getInitNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    /**
     * Logs the full stack trace before notifying, and replaces a null message with "" because the
     * notifier parameters must not be null.
     */
    public void initFailed(final Throwable t) {
        Log.e(logTag, "init failed ");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            //补齐异常码和错误描述，参数不能为null
            QuickSDK.getInstance().getInitNotifier().onFailed(t.getMessage() == null ? "" : t.getMessage(), "");
        }
    }

    public void exitSuccessed() {
        Log.d(logTag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(final String content) {
        Log.e(logTag, "exit failed: " + content);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            //补齐异常码和错误描述，参数不能为null
            QuickSDK.getInstance().getExitNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void exitFailed(final Throwable t) {
        Log.e(logTag, "exit failed ");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            //补齐异常码和错误描述，参数不能为null
            QuickSDK.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
        }
    }

    /**
     * Writes the stack trace into a StringWriter so it goes to Log.e as a single entry between the
     * begin and end markers.
     */
    public static void printThrowableInfo(final Throwable t) {
        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        Log.e(logTag, sw.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }

}

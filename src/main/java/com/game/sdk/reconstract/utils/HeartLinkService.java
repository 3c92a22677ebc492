/*
 * Background Service that sends heartbeat reports. Each onStartCommand starts a thread that
 * advances the interval and posts a self-reposting Runnable on the handler. Each run calls
 * GameInfoManager.heartLink with the foreground flag from isBackground and the current interval,
 * then advances the interval and posts itself again. The interval grows 5, 10, 20 and on up to 60
 * seconds, then stays at 60. onDestroy removes pending callbacks, which ends the loop.
 */
package com.game.sdk.reconstract.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.manager.GameInfoManager;

import java.util.Iterator;
import java.util.List;

/**
 * 心跳上报服务
 */
public class HeartLinkService extends Service {
    public static final String TAG = HeartLinkService.class.getName();
    /**
     * Seconds between heartbeats; zero until getInterval first runs, and shared by every loop that
     * onStartCommand starts.
     */
    private int intervalTime = 0;
    private static final String SELNUMBER = "由于您的账号多次违反了《示例平台服务使用协议》第x条，现给予永久封号处理；" +
            "若有疑问或需解封，请咨询QQ：10000000，或者联系客服热线：400-000-0000";


    @Override
    public void onCreate() {
        super.onCreate();
        ULogUtil.d(TAG, "[HeartLinkService is onCreat] ....");

    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returns null so the service cannot be bound and only runs when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Moves the interval from 0 to 5, so the first report goes out 5 seconds after
                // start.
                getInterval();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ULogUtil.d(TAG, "[intervalTime..] :   " + intervalTime);

                        // With no platform context the report is skipped, but the loop is still
                        // rescheduled.
                        if (Platform.getInstance().getContext() != null) {
                            GameInfoManager.heartLink(isBackground(Platform.getInstance().getContext().getApplicationContext()), intervalTime);
                        }
                        getInterval();
                        // Converts seconds to milliseconds for postDelayed.
                        handler.postDelayed(this, intervalTime * 1000);
                    }
                }, intervalTime * 1000);
            }
        }.start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Created along with the service object, so posted runnables run on the looper of the thread
     * that constructed the service, not on the worker thread that posts them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };


    /**
     * 获取上传间隔，逐步递增，最大60s
     */
    private void getInterval() {
        // Trace from zero: 0→5→10→20→30→40→50→60, and 60 then repeats on every later call.
        if (intervalTime == 0) {
            intervalTime = 5;
        } else if (intervalTime == 5) {
            intervalTime = 10;
        } else if (intervalTime == 60) {
            intervalTime = 60;
        } else {
            intervalTime += 10;
        }

    }

    /**
     * 判断App是否处于后台
     *
     * @return "0" 后台，"1" 前台
     */
    public static String isBackground(Context context) {
        // Returns "0" when the app's process importance is anything but IMPORTANCE_FOREGROUND; it
        // returns "1" when the process is in the foreground, when no matching process is listed,
        // or when any exception occurs, such as a null process list.
        String isActive = "1";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only the process whose name equals the package name is checked, which is the
                // app's default process.
                if (appProcess.processName.equals(context.getPackageName())) {
                    ULogUtil.d(TAG, context.getPackageName() + "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());

                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        ULogUtil.d(TAG, context.getPackageName() + "处于后台" + appProcess.processName);
                        isActive = "0";
                        return isActive;
                    } else {
                        ULogUtil.d(TAG, context.getPackageName() + "处于前台" + appProcess.processName);
                        isActive = "1";
                        return isActive;
                    }
                }
            }
            isActive = "1";
        } catch (Exception e) {
            isActive = "1";
        }
        return isActive;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
        // Removing all callbacks stops the repeating heartbeat Runnable.
        handler.removeCallbacksAndMessages(null);
    }


}

/*
 * Static wrappers around the TeaAgent analytics SDK. initLog configures it with the app name,
 * channel and numeric app id from ConfigManager. onResume, onPause and doGmEvent forward only when
 * ConfigManager reports the SDK as enabled, while doLogPay and doRegister forward without that
 * check.
 */
package com.game.sdk.reconstract.utils;

import android.content.Context;

import com.game.sdk.reconstract.manager.ConfigManager;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONObject;

/**
 * @des 今日头条
 */
public class JRTTLogUtils {

    private static String TAG = JRTTLogUtils.class.getName();


    /**
     * 初始化
     * @param context
     */
    public static void initLog(Context context){
        ULogUtil.d(TAG,"开始进行今日头条初始化");
        // Integer.parseInt throws NumberFormatException if the configured id is not a decimal
        // integer, and init then does not happen.
        TeaAgent.init(TeaConfigBuilder.create(context)
                .setAppName(ConfigManager.getInstance().getAppName(context)) //设置appname
                .setChannel(ConfigManager.getInstance().getChannel(context)) //设置app推广渠道
                .setAid(Integer.parseInt(ConfigManager.getInstance().getAId(context))) //设置app id
                .createTeaConfig());
    }


    /**
     * 记录onResume的次数
     */
    public static void onResume(Context context){
        // Skipped entirely when the SDK flag is off, so callers can invoke this from any lifecycle
        // method without checking first.
        if(ConfigManager.getInstance().ismHasJrtt()){
            TeaAgent.onResume(context);
        }
    }

    /**
     * 记录onPause的次数
     */
    public static void onPause(Context context){
        if(ConfigManager.getInstance().ismHasJrtt()){
            TeaAgent.onPause(context);
        }
    }
    /**
     * 接入充值的数据
     * [doLogPay] : purchase帝王之章040108支付宝RMB1999
     * 第一个参数 支付唯一标识  第二个参数 购买的数量 第三个参数 充值渠道 第四个参数充值是否成功 第五个参数充值金额
     * : purchase+上面的数据
     */
    public static void doLogPay(String orderNo,int buyNum,String payChannel, boolean isFullWay ,int payNum) {
        // The order number is passed in two argument positions and the currency is fixed to "RMB".
        EventUtils.setPurchase("purchase",orderNo,orderNo,buyNum,payChannel,"RMB",isFullWay,payNum);
        ULogUtil.d(TAG,"[doLogPay] : "+"purchase"+orderNo+buyNum+payChannel+"RMB"+isFullWay +payNum+"");

    }

    /**
     * doRegister()
     * 第一个参数 注册的类型  第二个参数 是否注册成功
     */
    public static void doRegister(String regChannel,boolean isFullRegister){
        // Forwards with no enabled check, unlike onResume, onPause and doGmEvent.
        EventUtils.setRegister(regChannel,isFullRegister);
    }

    /**
     * 上报自定义事件
     *
     * @param event_name 事件名称
     * @param params     事件参数
     */
    public static void doGmEvent(String event_name, JSONObject params){
        if(ConfigManager.getInstance().ismHasJrtt()){
            AppLogNewUtils.onEventV3(event_name,params); //使用EventUtils.onEventV3或 AppLogNewUtils.onEventV3
        }
    }

}

package com.gm88.gmcore;

import android.os.Message;

/**
 * SDK事件回调接口<br/>
 * msg.what 为事件码（100 初始化，150 服务器列表，200-202 登录，300-301 登出，400-402 支付，500 退出），msg.obj 为结果字符串
 */
public interface GmListener {

    /**
     * msg.what is one of the event codes above; msg.obj holds the result string.
     */
    void onCallBack(Message msg);
}

package com.game.sdk.reconstract.base;

/**
 * 接口返回结果的基类。HttpProxy 把返回的 JSON 按字段名填进结果类的 public 字段，这里是各接口
 * 共有的字段：服务器推送的事件（心跳时的警告/封号）和验证码接口返回的 firstNum。
 */
public class BaseResult {
    public String event_type;//"1" 警告 "2" 封号
    public String event_data_title;
    public String event_data_message;
    /**
     * Stays null in any answer that has no firstNum key.
     */
    public String firstNum;
}

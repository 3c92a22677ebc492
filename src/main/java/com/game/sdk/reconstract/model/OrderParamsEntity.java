/*
 * Serializable holder of payment order parameters with no logic: every field is a public string
 * except the integer order amount, so callers set and read the values directly.
 */
package com.game.sdk.reconstract.model;

import java.io.Serializable;

public class OrderParamsEntity implements Serializable {
    public String appId;
    public String mhtOrderNo;//订单编号
    public String mhtOrderName;//订单名称
    public String mhtCharset;
    public String mhtCurrencyType;//交易币种
    public String mhtOrderType;//交易类型
    public int mhtOrderAmt;
    public String mhtOrderDetail;//订单详细信息
    public String mhtSignType;
    public String mhtSignature;//签名
    public String notifyUrl;//通知url
    public String funcode;
    public String mhtOrderStartTime;
    public String payChannelType;//渠道类型

}

/*
 * The static nested class gives channel_order_info its own object, which holds the params.
 */
package com.game.sdk.reconstract.model;

/**
 * 下单结果；channel_order_info.params 是交给支付插件的订单参数
 */
public class OrderResultEntity {
    public String order_id;
    public ChannelOrderInfo channel_order_info;

    public static class ChannelOrderInfo {
        public OrderParamsEntity params;
    }
}

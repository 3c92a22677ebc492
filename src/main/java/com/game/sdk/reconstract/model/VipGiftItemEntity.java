package com.game.sdk.reconstract.model;

/**
 * VIP 礼包；get_status 为 "1" 表示已领取，gift_type 为 "upgrade" 是升级礼包，其他是每周礼包
 */
public class VipGiftItemEntity {
    public boolean is_platform_send;
    public String get_status;
    public String gift_title;
    public String gift_type;
    public String end_date;
    public String vip_level;
}

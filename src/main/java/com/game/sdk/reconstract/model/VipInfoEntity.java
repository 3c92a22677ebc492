/*
 * Plain holder of VIP-related values, all kept as strings, so any numeric use needs parsing by
 * whoever reads them.
 */
package com.game.sdk.reconstract.model;

public class VipInfoEntity {
    public String growth;
    public String vip_level;
    public String vip_growth;
    public String privilege_level;
    public String next_vip_growth;
    public String wait_to_get_vip_gift;
    public String wait_to_get_week_vip_gift;
    public String vip_activity_count;
    public String wait_to_get_upgrade_vip_gift;
}

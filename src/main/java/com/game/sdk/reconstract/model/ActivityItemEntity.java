/*
 * Plain serializable data holder for one activity entry, with its times and link kept as strings.
 */
package com.game.sdk.reconstract.model;

import java.io.Serializable;

public class ActivityItemEntity implements Serializable {
    public int id;
    public String title;
    public String main_img;
    public String start_time;
    public String end_time;
    public String more_url;
    public boolean hasRead;
    public int expire_day_count;
}

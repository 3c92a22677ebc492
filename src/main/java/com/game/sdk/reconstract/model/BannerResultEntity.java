/*
 * Extends BaseResult with a banner flag, a string width and height, and a link.
 */
package com.game.sdk.reconstract.model;

import com.game.sdk.reconstract.base.BaseResult;

public class BannerResultEntity extends BaseResult {
    public boolean hasBanner;
    public String banner_w;
    public String banner_h;
    public String link_url;
}

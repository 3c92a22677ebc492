/*
 * Serializable pair of a url string and a title string.
 */
package com.game.sdk.reconstract.model;

import java.io.Serializable;

public class InnerUrlEntity implements Serializable{
    public String url;
    public String title;
}

/*
 * Plain holder for a status flag and a last uid string.
 */
package com.game.sdk.reconstract.model;

public class LastFastLogin {
    public boolean status;
    public String last_uid;
}

package com.appsflyer;

/** A right the player holds: the product id and when it expires (ms). */
public class wLwpUrs_mushroomb_2 {
    public String id;
    public long expireTime;
}

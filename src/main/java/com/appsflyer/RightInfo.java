package com.appsflyer;

/** A right the player holds: the product id and when it expires (ms). */
public class RightInfo {
    public String id;
    public long expireTime;
}

/*
 * Holds public string constants whose values are computed by StringDecoder.decode from a byte
 * array and a key. The existing comments group them into four ad event names and five
 * extension-type labels.
 */
package com.appsflyer.ad.newbyear.icon;

import decoder.StringDecoder;

/**
 * Each field is static final, so every decode runs only once, in declaration order, when the class
 * is first initialized.
 */
public class AdEvents {
    /* 曝光事件*/
    public static final String IMPRESSION = StringDecoder.decode(new byte[]{}, "");

    /* 广告点击事件*/
    public static final String CLICK = StringDecoder.decode(new byte[]{}, "");

    /* 广告提交奖励事件，如：倒计时完成*/
    public static final String REWARDED = StringDecoder.decode(new byte[]{}, "");

    /* 广告提交奖励按钮点击事件*/
    public static final String REWARDED_CLICK = StringDecoder.decode(new byte[]{}, "");


    /* 无类型*/
    public static final String NONE = StringDecoder.decode(new byte[]{}, "");

    /* 类型：应用商店*/
    public static final String STORE = StringDecoder.decode(new byte[]{}, "");

    /* 类型：网页*/
    public static final String URL = StringDecoder.decode(new byte[]{}, "");

    /* 类型：盲盒*/
    public static final String BOX = StringDecoder.decode(new byte[]{}, "");

    /* 类型：appluck*/
    public static final String APPLUCK = StringDecoder.decode(new byte[]{}, "");
}

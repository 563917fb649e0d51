/*
 * Holds public static string constants that other code reads by field name. Each one is computed
 * once, when the class is initialized, by passing a byte array and a string to StringCodec.decode.
 */
package com.appsflyer;

import codec.StringCodec;

public class AppKeys {

    /**
     * Static initializers run in declaration order the first time the class is used, so every
     * constant here is set before any of them can be read from outside.
     */
    public static final String urlsWeightKey = StringCodec.decode(new byte[]{}, "");

    public static final String idfaKey = StringCodec.decode(new byte[]{}, "");

    public static final String fileConfKey = StringCodec.decode(new byte[]{}, "");

    public static final String iapConsumedOrderSetKey = StringCodec.decode(new byte[]{}, "");

    public static final String gameSettingsKey = StringCodec.decode(new byte[]{}, "");

    public static final String msgIapVerifyTokenKey = StringCodec.decode(new byte[]{}, "");

    public static final String msgIapVerifyTokenMm2Key = StringCodec.decode(new byte[]{}, "");

    public static final String userStuffTurnKey = StringCodec.decode(new byte[]{}, "");

    public static final String emptyKey = StringCodec.decode(new byte[]{}, "");

    public static final String ipCountryKey = StringCodec.decode(new byte[]{}, "");

    public static final String mm2FileConfKey = StringCodec.decode(new byte[]{}, "");

    public static final String firstLauncherKey = StringCodec.decode(new byte[]{}, "");

    public static final String appLaunchTimeKey = StringCodec.decode(new byte[]{}, "");

    public static final String installReferrerKey = StringCodec.decode(new byte[]{}, "");

    public static final String appSdkConfigKey = StringCodec.decode(new byte[]{}, "");
}

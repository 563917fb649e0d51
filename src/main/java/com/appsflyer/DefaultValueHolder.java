/*
 * Exposes one public string constant, decoded once at class initialization.
 */
package com.appsflyer;

import codec.StringCodec;

public class DefaultValueHolder {
    public static final String defaultValue = StringCodec.decode(new byte[]{}, "");

}

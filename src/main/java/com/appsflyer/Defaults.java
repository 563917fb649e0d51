package com.appsflyer;

import LIg74Ea_mushroomb.Decoder;

public class Defaults {
    public static final String DEFAULT_KEY = Decoder.decode(new byte[]{},
            "");
    public static final int DEFAULT_LEVEL = 1;
}

package com.appsflyer;

import LIg74Ea_mushroomb.Decoder;

public class Placeholders {

    public static final String PLACEHOLDER = Decoder.decode(new byte[]{},
            "");
}

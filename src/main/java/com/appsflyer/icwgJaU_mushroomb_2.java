package com.appsflyer;

import com.google.gson.Gson;

/** Holds the one Gson that the SDK shares. */
public class icwgJaU_mushroomb_2 {

    private static final Gson GSON = new Gson();

    public static Gson gIr7vkQ_mushroomb() {
        return GSON;
    }
}

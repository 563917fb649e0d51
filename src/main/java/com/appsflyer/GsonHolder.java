package com.appsflyer;

import com.google.gson.Gson;

/** Holds the one Gson that the SDK shares. */
public class GsonHolder {

    /**
     * Gson instances are thread-safe, so one shared copy serves every caller.
     */
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}

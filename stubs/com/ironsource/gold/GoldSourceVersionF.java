package com.ironsource.gold;

import com.ironsource.conf.DebugSettings;

/** Stand-in for the gold source module (not served by a registry here): it keeps how it was started. */
public final class GoldSourceVersionF {

    private static final GoldSourceVersionF INSTANCE = new GoldSourceVersionF();

    private DebugSettings settings;
    private String appKey;
    private String gameId;

    public static GoldSourceVersionF getInstance() {
        return INSTANCE;
    }

    public GoldSourceVersionF setDebugSettings(DebugSettings settings) {
        this.settings = settings;
        return this;
    }

    public void initialize(String appKey, String gameId) {
        this.appKey = appKey;
        this.gameId = gameId;
    }
}

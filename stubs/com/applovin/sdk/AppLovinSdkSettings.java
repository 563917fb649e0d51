package com.applovin.sdk;

/** Stand-in for AppLovin's settings. */
public class AppLovinSdkSettings {
    boolean verbose;

    public void setVerboseLogging(boolean verbose) {
        this.verbose = verbose;
    }
}

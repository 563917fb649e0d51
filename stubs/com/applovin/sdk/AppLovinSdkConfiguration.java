package com.applovin.sdk;

/** Stand-in for AppLovin's configuration after start. */
public interface AppLovinSdkConfiguration {
}

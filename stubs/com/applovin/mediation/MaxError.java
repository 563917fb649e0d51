package com.applovin.mediation;

/** Stand-in for AppLovin MAX's load or display error. */
public interface MaxError {
    String getMessage();

    String getAdLoadFailureInfo();
}

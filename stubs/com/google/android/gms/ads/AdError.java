package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' error (not served by a registry here). */
public class AdError {
    private final String message;

    /**
     * Message only; Google's also takes a code and domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

package com.facebook.ads;

/** Stand-in for the Facebook Audience Network load error, an ad service that is not rebuilt here. */
public class AdError {

    /** No ad network is reachable here, so every load that is not filled for a test ends with this. */
    public static final AdError NO_FILL = new AdError();
}

package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads callbacks, an ad service that is not rebuilt here. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network interstitial, an ad service that is not rebuilt here.
 * No ad network is reachable, so loadAd reports onError on the main thread after it returns, as
 * the SDK does when it gets no ad. Only a test may set fillForTests, which makes loads fill; a
 * filled ad that is shown is displayed and dismissed by the user SHOWN_MILLIS later.
 */
public class InterstitialAd implements Ad {

    public static boolean fillForTests;

    /** How long the user looks at a shown ad before closing it. */
    private static final long SHOWN_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fillForTests;
                if (loaded) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        }, SHOWN_MILLIS);
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}

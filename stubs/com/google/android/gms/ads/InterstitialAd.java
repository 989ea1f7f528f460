package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the old Google Mobile Ads interstitial, an ad service that is not rebuilt here. No
 * ad network is reachable, so loadAd reports onAdFailedToLoad (no fill) on the main thread after
 * it returns. Only a test may set fillForTests, which makes loads succeed; a loaded ad that is
 * shown is closed by the user SHOWN_MILLIS later.
 */
public class InterstitialAd {

    public static boolean fillForTests;

    /** How long the user looks at a shown ad before closing it. */
    private static final long SHOWN_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fillForTests;
                if (!loaded) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAdClosed();
                }
            }, SHOWN_MILLIS);
        }
    }
}

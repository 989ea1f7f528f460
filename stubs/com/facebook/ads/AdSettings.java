package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network settings, an ad service that is not rebuilt here.
 * With no ad network there is no device to mark as a test device.
 */
public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}

/*
 * Stand-in for the ad service's SDK, which no registry here serves. This ad service never has an
 * ad: see InterstitialAd.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here, while the public class starts the SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}

/* Stand-in for the ad service's SDK, which no registry here serves: told how a load ended. */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad was loaded. */
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

// Stand-in for the Google Mobile Ads SDK's AdListener, which no package registry serves.
// It carries the callbacks that the app overrides; the stand-in ads report only failed loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The user left the app from the ad. */
    public void onAdLeftApplication() {
    }

    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** The ad was opened. */
    public void onAdOpened() {
    }
}

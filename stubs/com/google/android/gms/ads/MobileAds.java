// Stand-in for the Google Mobile Ads SDK's MobileAds, which no package registry serves.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** The stand-in has no ad network to set up. */
    public static void initialize(Context context, String applicationId) {
    }
}

// Stand-in for the Google Mobile Ads SDK's AdRequest, which no package registry serves.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code that a load without an ad reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

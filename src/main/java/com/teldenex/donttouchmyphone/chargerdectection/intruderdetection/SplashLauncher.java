/*
 * Starts MainActivity from Splash, shows the splash's interstitial ad only if it has already
 * loaded, without waiting for it, and finishes the splash.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Intent;

class SplashLauncher
        implements Runnable {
    final Splash splash;

    SplashLauncher(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splash, MainActivity.class);
        splash.startActivity(intent);
        if (splash.interstitialAd.isLoaded()) {
            splash.interstitialAd.show();
        }

        splash.finish();
    }
}

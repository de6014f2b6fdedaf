/*
 * Full-screen launch screen that starts the ads SDK, requests an interstitial and, after 4000 ms,
 * hands control to SplashLauncher.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Splash extends Activity {
    final int SPLASH_DELAY = 4000;
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why the window is set
        // up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        MobileAds.initialize(this, getResources()
                .getString(R.string.appid));
        interstitialAd = new InterstitialAd(Splash.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interrr));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

        // The Handler is bound to the main thread's looper, so SplashLauncher runs on the UI
        // thread once SPLASH_DELAY milliseconds have passed.
        new Handler().postDelayed(new SplashLauncher(Splash.this),
                SPLASH_DELAY);
    }
}

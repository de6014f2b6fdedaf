package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener
{

    final MainActivity activity;

    final RelativeLayout adlayout;

    AdVisibilityListener(MainActivity mainactivity, RelativeLayout relativelayout)
    {
        activity = mainactivity;
        adlayout = relativelayout;
    }

    @Override
    public void onAdClosed()
    {
        // GONE, so a hidden banner leaves no empty space.
        adlayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
    	// A failed load hides the container, like every callback here except onAdLoaded().
    	adlayout.setVisibility(View.GONE); //hiding banner if no ad
    }

    @Override
    public void onAdLeftApplication()
    {
        adlayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded()
    {
        // This is the only callback that shows the banner.
        adlayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened()
    {
        adlayout.setVisibility(View.GONE);
    }
}

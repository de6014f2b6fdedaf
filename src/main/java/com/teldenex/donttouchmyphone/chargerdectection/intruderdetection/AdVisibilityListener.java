package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

// Filename: AdVisibilityListener.java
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
    public void a()
    {
        // 8 is View.GONE, so a hidden banner leaves no empty space.
        adlayout.setVisibility(8);
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
    	// A failed load hides the container, like every callback here except d().
    	adlayout.setVisibility(8); //hiding banner if no ad
    }

    @Override
    public void c()
    {
        adlayout.setVisibility(8);
    }

    @Override
    public void d()
    {
        // 0 is View.VISIBLE. This is the only callback that shows the banner.
        adlayout.setVisibility(0);
    }

    @Override
    public void e()
    {
        adlayout.setVisibility(8);
    }
}

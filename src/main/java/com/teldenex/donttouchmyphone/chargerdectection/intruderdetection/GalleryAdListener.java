package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Intent;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;
import com.google.android.gms.ads.AdListener;

class GalleryAdListener extends AdListener
{

    final ToggleAlarmClickListener listener;

    GalleryAdListener(ToggleAlarmClickListener togglealarmclicklistener)
    {
        
    	listener = togglealarmclicklistener;
    }

    @Override
    public void onAdClosed() //opens the photo gallery
    {
        Intent intent = new Intent(listener.activity, Photogrid.class); //go to gallery to view photos
        listener.activity.startActivity(intent);
        listener.activity.adminImage.setImageResource(R.drawable.gallery); //change image of gallery image button
        listener.activity.loadAd(); //load interstitial ad
    }
}

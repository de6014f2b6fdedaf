package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Intent;
import android.view.View;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

class ToggleAlarmClickListener
    implements View.OnClickListener
{

    final MainActivity activity; //main activity

    ToggleAlarmClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        // "thieftecttt" equal to 1 means detection is on, so the button opens the gallery. Any
        // other value activates detection instead.
        if(activity.prefs2.getInt("thieftecttt", 0) == 1) //toggling gallery and thief detecttion 
        {
            // When isLoaded() returns true, show() is called and GalleryAdListener opens the gallery later.
            // Otherwise the gallery opens directly.
            if(activity.interstitialAd.isLoaded())
            {
                activity.interstitialAd.show();
            } else
            {
                Intent intent = new Intent(activity, Photogrid.class);  //opening photo grid activity
                activity.startActivity(intent);
                activity.adminImage.setImageResource(R.drawable.gallery);  //changing image
                activity.loadAd();
            }
            // The listener is attached after show() has already been called.
            activity.interstitialAd.setAdListener(new GalleryAdListener(this));
        } else
        {
        	activity.showAdminDialog(); //if thief detection not activated then activate it
            activity.adminImage.setImageResource(R.drawable.activate);
        }
    }
}

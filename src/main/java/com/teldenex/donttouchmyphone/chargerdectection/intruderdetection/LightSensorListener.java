package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

class LightSensorListener
 implements SensorEventListener
{

 final Lightsensor service;

    LightSensorListener(Lightsensor lightsensor)
    {
        service = lightsensor;
    }
   //calls when sensor's accuracy changes
    @Override
    public void onAccuracyChanged(Sensor sensor, int i)
    {
    }

  //calls when sensor's value changes
    @Override
    public void onSensorChanged(SensorEvent sensorevent)  
    {
        // values[0] is illuminance in lux, and anything above 10 lux triggers the alarm.
        if(sensorevent.values[0] > 10F) //if threshhold exceeded
        {
            // Readings above the threshold arrive repeatedly. While the alarm sounds they only
            // reset maximum volume, so the sound is not restarted on each event.
            if(service.player.isPlaying()) //if alarm is running, keep volume at maximum
            {
                AudioManager audiomanager = (AudioManager)service.getSystemService(Context.AUDIO_SERVICE);
                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);//set to maximum volume level
            } 
            else
            {
           
            	service.playAlarm(); //if alarm not running run it
               service.showNotification(); //and show notification
               
            }
        }
        // Readings at or below the threshold change nothing.
    }
}

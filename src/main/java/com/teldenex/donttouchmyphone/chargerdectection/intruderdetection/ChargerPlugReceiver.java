package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.widget.Toast;

/**
 * Charger alarm trigger: unplugging sounds the alarm, and plugging in only shows a toast.
 */
class ChargerPlugReceiver
    extends BroadcastReceiver
{

    final Chargersensor service;

    ChargerPlugReceiver(Chargersensor chargersensor)
    {
        service = chargersensor;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Plug values are 1 for AC, 2 for USB and 0 for unplugged, and -1 means the extra is
        // missing. Any other value reaches the "error" toast.
        int plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        if(plugType != BatteryManager.BATTERY_PLUGGED_AC && plugType != BatteryManager.BATTERY_PLUGGED_USB) //if device is not plugged into AC or USB
        {
            if(plugType == 0) //if device is not plugged 
            {
            	 // While the alarm already sounds, this only restores maximum volume on the music
            	 // stream.
            	 if(service.player.isPlaying()) //if alarm is running, keep volume at maximum
                 {
                     AudioManager audiomanager = (AudioManager)service.getSystemService(Context.AUDIO_SERVICE);
                     audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0); //set to maximum
                 } else
                 {
                        
                	
                	 service.playAlarm();  //if alarm not running run it 
                     service.showNotification();  //and show notification
                   
                     
                 }
            } else
            {
                Toast.makeText(service.getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
            }
        } else
        {
            Toast.makeText(service.getApplicationContext(), "Device is Charging", Toast.LENGTH_SHORT).show(); //if device is charging
        }
    }
}

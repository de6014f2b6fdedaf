package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;

class BatteryStatusReceiver extends BroadcastReceiver
{

    /**
     * Supplies the player and the alarm and notification calls.
     */
    final Batteryfullnotification service;

        BatteryStatusReceiver(Batteryfullnotification batteryfullnotification)
        {
       
    	 service = batteryfullnotification;
        }

	
	//calls when broadcast receives
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Acts only on battery-changed broadcasts with a full status. A missing status reads as
        // Integer.MIN_VALUE and is ignored.
        if(intent != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()) && intent.getIntExtra(BatteryManager.EXTRA_STATUS, Integer.MIN_VALUE) == BatteryManager.BATTERY_STATUS_FULL) //if device in fully charged state
        {
            // Repeated broadcasts while the alarm sounds only push the music stream back to
            // maximum rather than restarting the alarm.
            if(service.player.isPlaying())  //if alarm is running
            {
                AudioManager audiomanager = (AudioManager)service.getSystemService(Context.AUDIO_SERVICE);
                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0); //set volume of alarm at maximum
            } else
            {
            	service.playAlarm();  //playing alarm
                service.showNotification(); //showing notification
            }
        }
    }
}

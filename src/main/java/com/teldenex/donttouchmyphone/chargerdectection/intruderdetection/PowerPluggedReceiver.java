/*
 * Broadcast receiver that records in MainActivity.chargingState whether power is connected: 1 for
 * AC or USB, 0 otherwise.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class PowerPluggedReceiver
    extends BroadcastReceiver
{

	 final MainActivity activity; 

    PowerPluggedReceiver(MainActivity mainactivity)
    {
       
    	activity = mainactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        int plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);  //getting plug status
        // Any other value counts as unplugged, such as -1 when the intent has no plug extra, or a
        // wireless charger.
        activity.chargingState = plugType == BatteryManager.BATTERY_PLUGGED_AC || plugType == BatteryManager.BATTERY_PLUGGED_USB ? 1 : 0; //if plugged then two conditions
    }
}
